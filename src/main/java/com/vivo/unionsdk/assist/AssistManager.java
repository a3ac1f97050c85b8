/*
 * A process-wide singleton between the game's registered callbacks and the replies the game
 * service sends. Each setter stores one callback of its kind, replacing the previous one. Each on*
 * method parses a reply and forwards it, dropping it silently while no callback is registered.
 * init must come first, because it supplies the context that onRealName and requestSettings rely
 * on.
 */
package com.vivo.unionsdk.assist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.utils.Helpers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the game registered with the SDK and turns each reply of the game service into the
 * matching callback. It also holds the SDK view on screen, so it can be released.
 */
public class AssistManager {
    private static final String TAG = "AssistManager";
    private static final AssistManager INSTANCE = new AssistManager();

    /**
     * Set only by init; while it is null, onRealName and requestSettings do nothing.
     */
    private Context context;
    private SdkInitCallback initCallback;
    /**
     * Makes onInitFinished fire at most once per init, however many app id checks arrive; init
     * re-arms it.
     */
    private boolean initFinished;
    private VivoAccountCallback accountCallback;
    private MissOrderEventHandler missOrderEventHandler;
    private SignPayResultCallback signPayCallback;
    /**
     * The amount of the sign-pay order, kept beside its callback so onSignPay can hand it back
     * with the result.
     */
    private String signPayAmount;
    private FillRealNameCallback fillRealNameCallback;
    private SecretaryHandler secretaryHandler;
    private VibrateStatusCallback vibrateStatusCallback;
    /**
     * Starts at 0, which reads as vibration on until the service pushes a status.
     */
    private int vibrateEnableStatus;
    /**
     * Only one dialog is tracked; setting another replaces the reference without dismissing the
     * old one.
     */
    private Dialog assistView;

    public static AssistManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, SdkInitCallback initCallback) {
        this.context = context;
        this.initFinished = false;
        setInitCallback(initCallback);
    }

    public void setInitCallback(SdkInitCallback initCallback) {
        // A null argument keeps the previously registered callback, so calling init again without
        // a callback still reports to the old one.
        if (initCallback != null) {
            this.initCallback = initCallback;
        }
    }

    /**
     * The service accepted the app id: init is finished, once.
     */
    public void onAppIdChecked(String appId) {
        Log.d(TAG, "onAppIdChecked " + appId);
        if (initFinished) {
            return;
        }
        initFinished = true;
        if (initCallback != null) {
            initCallback.onInitFinished();
        }
    }

    public void setAccountCallback(VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public void onLogin(String openId, String authToken, String userName) {
        if (accountCallback != null) {
            accountCallback.onVivoAccountLogin(openId, authToken, userName);
        }
    }

    public void onLoginCancel() {
        if (accountCallback != null) {
            accountCallback.onVivoAccountLoginCancel();
        }
    }

    public void onLogout(int logoutCode) {
        if (accountCallback != null) {
            accountCallback.onVivoAccountLogout(logoutCode);
        }
    }

    public void setMissOrderEventHandler(MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    /**
     * orderList is a JSON array of orders with cpOrderNumber, transNo and productPrice.
     */
    public void onQueryOrder(String orderList) {
        // Untyped list; every element added is an OrderResultInfo.
        List orders = new ArrayList();
        try {
            JSONArray array = new JSONArray(orderList);
            for (int i = 0; i < array.length(); i++) {
                JSONObject order = array.getJSONObject(i);
                // optString gives an empty string for a missing field, so a missing field never
                // aborts the list. Only a malformed array or an entry that is not an object does.
                orders.add(new OrderResultInfo(order.optString("cpOrderNumber"), order.optString("transNo"),
                        order.optString("productPrice")));
            }
        } catch (Exception e) {
            Log.e(TAG, "onQueryOrder, bad order list: " + e);
            // On a parse failure the handler gets nothing, not even the orders read before the bad
            // entry.
            return;
        }
        // An empty JSON array still reaches the handler, as an empty list.
        if (missOrderEventHandler != null) {
            missOrderEventHandler.process(orders);
        }
    }

    public void setSignPayCallback(SignPayResultCallback callback, String orderAmount) {
        signPayCallback = callback;
        signPayAmount = orderAmount;
    }

    public void onSignPay(String resultCode, String agreementNo, String cpAgreementNo) {
        Log.d(TAG, "onSignPay " + resultCode + " agreementNo=" + agreementNo + " cpAgreementNo=" + cpAgreementNo);
        if (signPayCallback != null) {
            // A result code that is not a number is passed as -1. The amount is the one stored
            // with the callback, not one taken from the reply.
            signPayCallback.onSignPayResult(Helpers.stringToInt(resultCode, -1), signPayAmount);
        }
    }

    public void setFillRealNameCallback(FillRealNameCallback callback) {
        fillRealNameCallback = callback;
    }

    /**
     * Only a reply for this app reaches the game.
     */
    public void onRealName(String clientPkgName, String realNameType) {
        // Without init there is no package to compare with, so every reply is dropped.
        if (fillRealNameCallback != null && context != null && TextUtils.equals(clientPkgName, context.getPackageName())) {
            // A missing or non-numeric type is passed as 0.
            fillRealNameCallback.onRealNameStatus(Helpers.stringToInt(realNameType, 0));
        }
    }

    public void setSecretaryHandler(SecretaryHandler handler) {
        secretaryHandler = handler;
    }

    public void onSecretaryUnread(int count) {
        if (secretaryHandler != null) {
            secretaryHandler.onMessageCountChanged(count);
        }
    }

    public void setVibrateStatusCallback(VibrateStatusCallback callback) {
        vibrateStatusCallback = callback;
    }

    /**
     * 0: vibration on, 3: off.
     */
    public void setVibrateEnableStatus(int status) {
        vibrateEnableStatus = status;
        // The status is stored even when no callback is registered, so DynamicClient's vibrate
        // check can still read it.
        if (vibrateStatusCallback != null) {
            vibrateStatusCallback.onReceivedVibrateStatus(status);
        }
    }

    public int getVibrateEnableStatus() {
        return vibrateEnableStatus;
    }

    /**
     * The SDK view now on screen, which releaseView takes down.
     */
    public void setAssistView(Dialog view) {
        assistView = view;
    }

    public void releaseView() {
        if (assistView != null) {
            assistView.dismiss();
            // Clearing the reference makes a second call do nothing.
            assistView = null;
        }
    }

    /**
     * The service asks for the settings: this app's details page in system settings.
     */
    public void requestSettings() {
        // Before init there is no context to start the screen from, so the request is ignored.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK is needed because the stored context need not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package URI selects this app's page in the details screen.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Takes down the view and lets go of every callback the game registered.
     */
    public void releaseAll() {
        // The context, the init callback, its finished flag and the vibrate status survive this,
        // so they stay in effect until init or a new status replaces them.
        releaseView();
        accountCallback = null;
        missOrderEventHandler = null;
        signPayCallback = null;
        fillRealNameCallback = null;
        secretaryHandler = null;
        vibrateStatusCallback = null;
    }
}
