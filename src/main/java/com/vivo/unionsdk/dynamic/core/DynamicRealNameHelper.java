/*
 * Answers a real-name query from the game service's signed-in account. With no account the
 * callback gets the failure; otherwise it gets the account's realName flag and age. Exactly one
 * callback method runs, on the calling thread.
 */
package com.vivo.unionsdk.dynamic.core;

import android.app.Activity;

import com.acme.gameservice.GameService;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

/**
 * The real-name state of the player signed in to the game service.
 */
public class DynamicRealNameHelper {

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        GameService.Account account = GameService.getInstance().getAccount();
        if (account == null) {
            callback.onGetRealNameInfoFailed();
        } else {
            callback.onGetRealNameInfoSucc(account.realName, account.age);
        }
    }
}
