/*
 * Maps the enable parameter to a vibrate status code for the assist manager.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.assist.AssistManager;

public class VibrateEnableStatusCallbackCommand extends Callback{
    private static final String KEY_ENABLE = "enable";

    public VibrateEnableStatusCallbackCommand() {
        super(50103);
    }

    @Override
    protected void doExec(Context context, boolean success) {
        String enable = getParam(KEY_ENABLE);
        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing or
        // different value counts as disabled and maps to 3.
        boolean enabled = Boolean.parseBoolean(enable);
        //0:默认, 3:关闭
        AssistManager.getInstance().setVibrateEnableStatus(enabled ? 0 : 3);
    }
}
