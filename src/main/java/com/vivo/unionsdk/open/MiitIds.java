/*
 * Reads device ids through a new MiitHelper on each call.
 */
package com.vivo.unionsdk.open;

import android.content.Context;

import com.vivo.unionsdk.utils.MiitHelper;

/**
 * Device ids through MiitHelper, with a callback or, where the service answers at once, directly.
 */
public class MiitIds {

    public static void getDeviceIdsWithCallback(Context context, AppIdsUpdater updater) {
        new MiitHelper(updater).getDeviceIds(context);
    }

    /**
     * The ids the service gave while this call ran, or null.
     */
    public static IdInfo getDeviceAvalidIds(Context context) {
        // A one-slot array lets the anonymous callback write a result the method can return. Only
        // an answer given before getDeviceIds returns is seen; a later one lands in an array no
        // longer read, and null comes back.
        final IdInfo[] result = new IdInfo[1];
        getDeviceIdsWithCallback(context, new AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(IdInfo idInfo) {
                result[0] = idInfo;
            }
        });
        return result[0];
    }
}
