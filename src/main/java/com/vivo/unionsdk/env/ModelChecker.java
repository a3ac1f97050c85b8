/*
 * Picks h5 whenever Helpers.isVivoMobile() is false and native otherwise, through one shared
 * instance.
 */
package com.vivo.unionsdk.env;

import android.content.Context;

import com.vivo.unionsdk.utils.Helpers;

/**
 * Chooses the client kind for this device: native on the channel's own phones, h5 elsewhere.
 */
public class ModelChecker {
    private static final ModelChecker INSTANCE = new ModelChecker();

    public static ModelChecker getInstance() {
        return INSTANCE;
    }

    public boolean shouldUseH5(Context context, int ssoAppAid) {
        return !Helpers.isVivoMobile();
    }
}
