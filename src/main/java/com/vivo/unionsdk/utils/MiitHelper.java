/*
 * Requests OAID and VAID from the MdidSdkHelper library on Android P (API 28) and later, and
 * passes them to an AppIdsUpdater as an OaidInfo, or null on failure. getDeviceIds starts InitSdk
 * with this object as the IIdentifierListener; the library then calls OnSupport, which builds the
 * result. Below P the listener is never called, and without privacy consent it gets null at once.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.unionsdk.model.OaidInfo;
import com.vivo.unionsdk.privacy.PrivacyManager;
import com.vivo.unionsdk.open.AppIdsUpdater;

public class MiitHelper implements IIdentifierListener {
    private static final String TAG = "MiitHelper";
    private AppIdsUpdater mListener;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        mListener = appIdsUpdater;
    }

    public static boolean isOutward() {
        return true;
    }

    public static void initMiitLibrary() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        
        Log.d(TAG, "initMiitLibrary: " + (isOutward() ? "outward " : "inward"));
    }

    public void getDeviceIds(Context cxt) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        if (!PrivacyManager.getInstance().isAgreed()) {
            Log.d(TAG, "getDeviceIds, not agree privacy");
            if (mListener != null) {
                mListener.OnIdsAvalid(null);
            }
            return;
        }
        
        int nres = 0;
        try {
            nres = CallFromReflect(cxt);
        } catch (Exception e) {
            Log.e(TAG, "getDeviceIds Exception : " + e.toString());
        }
        // 1008614 and any unlisted non-zero code leave the result to OnSupport. The other listed
        // codes and 0, including the 0 left after an exception, report null immediately.
        if (nres == 1008612) {
            returnError();
        } else if (nres == 1008613) {
            returnError();
        } else if (nres == 1008611) {
            returnError();
        } else if (nres == 1008614) {
            // 不做处理
        } else if (nres == 1008615) {
            returnError();
        } else if (nres == 0) {
            returnError();
        }

        Log.d(TAG, "getDeviceIds nres: " + nres);
    }

    private void returnError() {
        if (mListener != null) {
            mListener.OnIdsAvalid(null);
        }
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Only a null supplier counts as failure; isSupport false still forwards whatever OAID and
        // VAID the supplier returns.
        if (_supplier == null) {
            returnError();
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        Log.d(TAG, "support: " + (isSupport ? "true" : "false"));
        if (mListener != null) {
            OaidInfo info = new OaidInfo();
            info.setOaid(oaid);
            info.setVaid(vaid);
            mListener.OnIdsAvalid(info);
        }
    }

}
