/*
 * Forwards IM login to the Tencent IM SDK singleton; the outcome arrives on the given callback,
 * not as a return value.
 */
package com.ixvera.linjiavoice.helper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class TxLogin {

    /**
     * Logs the user in to IM with the signature the server issued.
     */
    public static void loginIm(String identifier, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(identifier, userSig, callBack);
    }
}
