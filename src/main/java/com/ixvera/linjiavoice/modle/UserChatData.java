package com.ixvera.linjiavoice.modle;

import java.io.Serializable;

/** The other party of a 1-to-1 call, handed to the call screen as extra "obj". */
public class UserChatData implements Serializable {
}
