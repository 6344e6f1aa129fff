/*
 * Gets the device OAID from the MSA mdid SDK. getDeviceIds starts the SDK with this object as its
 * listener and logs the SDK's return code. Later the SDK calls OnSupport, which reads the OAID,
 * shuts the supplier down and passes the value to the AppIdsUpdater given to the constructor.
 */
package com.hh.fanliwang.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.hazz.baselibs.utils.LogUtils;

public class OaidUtils implements IIdentifierListener {
    private AppIdsUpdater _listener;

    public OaidUtils(AppIdsUpdater listener)
    {
        this._listener = listener;
    }

    public void getDeviceIds(Context cxt) {
        long timeCost = System.currentTimeMillis();
        int nres = CallFromReflect(cxt);
        timeCost = System.currentTimeMillis() - timeCost;
        LogUtils.d(nres);
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context cxt)
    {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(cxt, this);
    }


    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends the callback before the listener is told anything, so the caller
        // may never receive an id.
        if(_supplier==null) {
            return;
        }
        String oaid =  _supplier.getOAID();
        LogUtils.d("oaId",oaid);
        _supplier.shutDown();

        if(null!=_listener){
            _listener.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
    }
}
