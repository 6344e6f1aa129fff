// Stand-in for the MSA OAID SDK's MdidSdk (com.bun.miitmdid, a vendor SDK that is not served). Device
// ids are a service that is not rebuilt: this device is one the SDK does not support, so InitSdk
// answers INIT_ERROR_DEVICE_NOSUPPORT at once and, as the real SDK then does, never calls the
// listener: there is no OAID.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public int InitSdk(Context context, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
