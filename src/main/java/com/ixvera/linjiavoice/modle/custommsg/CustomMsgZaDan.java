/*
 * A global prize message whose two flags choose where it appears, as a banner, a chat line, or
 * both.
 */
package com.ixvera.linjiavoice.modle.custommsg;

/** Global message type 90: a prize banner (is_all_channel 1) and/or chat line (is_male_screen 1). */
public class CustomMsgZaDan extends CustomMsg {
    /**
     * The two flags are independent, so a message may be shown in both places or in neither.
     */
    public int is_all_channel;
    public int is_male_screen;

    public CustomMsgZaDan() { type = 90; }

    public int getIs_all_channel() { return is_all_channel; }
    public int getIs_male_screen() { return is_male_screen; }
}
