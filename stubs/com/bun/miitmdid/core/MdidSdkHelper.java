// Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid, not served): the same answer as
// MdidSdk.InitSdk.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
