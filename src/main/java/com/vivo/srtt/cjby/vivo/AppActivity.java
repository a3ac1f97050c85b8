/*
 * Launcher activity that starts the engine and the SDK's app state tracking at once, and puts off
 * SDK privacy consent and bridge setup until the terms dialog's OK button. The back key is left
 * entirely to the modules.
 */
package com.vivo.srtt.cjby.vivo;

import android.os.Bundle;
import android.view.View;

import com.melrizo.bridge.BridgeEntry;
import com.melrizo.bridge.module.ModuleManager;
import com.vivo.unionsdk.core.AppStateManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

import plugin.TermsDialog;

/**
 * The game's launcher: it asks for the privacy terms first; once they are accepted the SDK may
 * read device ids and the bridge loads its modules.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised only after the terms, but follows the game's activities from
        // this first one, so the time before init counts as the game in the foreground.
        AppStateManager.getInstance().init(this);
        new TermsDialog(this).builder().setOkOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is given before BridgeEntry.init, so work the bridge starts already runs
                // with the SDK allowed to read ids.
                VivoUnionSDK.onPrivacyAgreed(getApplicationContext());
                BridgeEntry.init(AppActivity.this);
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the activity by itself; leaving
        // is up to the modules' Exit.
        ModuleManager.getInstance().exitModules();
    }
}
