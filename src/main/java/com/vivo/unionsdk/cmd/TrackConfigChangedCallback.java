/*
 * Refreshes the tracking configuration for the context's own package, but only when the command
 * reports success; on failure it does nothing.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.track.PluginContextWrapper;

public class TrackConfigChangedCallback extends Callback {
    public TrackConfigChangedCallback() {
        super(12);
    }

    @Override
    protected void doExec(Context context, boolean success) {
        if (success) {
            PluginContextWrapper.updateTrackConfig(context, context.getPackageName());
        }
    }
}
