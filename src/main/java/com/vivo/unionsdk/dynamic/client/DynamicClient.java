/*
 * Implements the client interface on top of GameService. Most calls turn their arguments into a
 * string map and send it. Answers come back either through a per-call Answer that calls the game's
 * callback at once, or later as commands that onCommand hands to CommandDispatcher, whose handlers
 * reach the callbacks kept in AssistManager. initSdk must run first: it sets the context used by
 * onCommand, packageName, vibration and channel info.
 */
package com.vivo.unionsdk.dynamic.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.util.Log;

import com.acme.gameservice.GameService;
import com.vivo.sdkplugin.AuthenticFlow;
import com.vivo.sdkplugin.account.SdkPluginUserInfo;
import com.vivo.unionsdk.AppStoreDialogHelper;
import com.vivo.unionsdk.SdkPreferences;
import com.vivo.unionsdk.assist.AssistManager;
import com.vivo.unionsdk.cmd.CommandDispatcher;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.core.AppStateManager;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.dynamic.core.DynamicRealNameHelper;
import com.vivo.unionsdk.dynamic.stability.CrashManager;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.privacy.PrivacyManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's client: it asks the game service for each call and carries the answers, directly or
 * through AssistManager, back to the game's callbacks. NativeClient and H5Client differ only in
 * the h5 flag that DynamicClientManager keeps.
 */
public class DynamicClient implements ISdkClient, GameService.CommandListener {
    private static final String TAG = "DynamicClient";
    /** verifyFailed code of user info that cannot be read. */
    public static final int AUTH_BAD_USER_INFO = -1;

    private final GameService service = GameService.getInstance();
    private Context context;
    /**
     * Set by registerLoginInfo and cleared by reset; it is held only here, not sent to the
     * service.
     */
    private SdkPluginUserInfo session;

    @Override
    public SdkPluginUserInfo getUserInfo(String uuid) {
        // No session or a different open id gives null.
        return session != null && session.getOpenId().equals(uuid) ? session : null;
    }

    @Override
    public String getVersion() {
        return DynamicClientManager.getInstance().getVersion();
    }

    @Override
    public void onCrash(Throwable throwable) {
        CrashManager.getInstance().recordCrash(throwable, true);
    }

    @Override
    public void doCall(final SdkCall call) {
        // The answer code is not passed on; only the result map reaches the call's callback, and a
        // call with no callback is still sent.
        service.command(call.getCall(), call.getCallParams(), new GameService.Answer() {
            @Override
            public void onAnswer(int code, Map<String, String> result) {
                if (call.getCallback() != null) {
                    call.getCallback().onSdkResult(result);
                }
            }
        });
    }

    @Override
    public void initSdk(Context context, String appKey, Map configInfo, SdkInitCallback initCallback, InitCallback cpInitCallback) {
        this.context = context;
        // AssistManager gets the context and the init callback before the service is contacted.
        AssistManager.getInstance().init(context, initCallback);
        // Registers this object as the command listener for this package; from then on, commands
        // arrive at onCommand.
        service.connect(context.getPackageName(), this);
        service.checkAppId(context.getPackageName(), appKey);
    }

    @Override
    public void onCommand(int code, Map<String, String> params, String pkgName) {
        // Relies on the context from initSdk, which every handler's package check reads.
        CommandDispatcher.dispatch(context, code, params, pkgName);
    }

    @Override
    public void queryOrderResult(String cpOrderNumber) {
        service.queryOrders(packageName(), cpOrderNumber);
    }

    @Override
    public void reportOrderComplete(List cpOrderNumbers, boolean isUnmatchOrder) {
        service.reportOrderComplete(cpOrderNumbers);
    }

    @Override
    public void login(Activity context) {
        service.login(new GameService.LoginListener() {
            @Override
            public void onLogin(GameService.Account account) {
                AssistManager.getInstance().onLogin(account.openId, account.authToken, account.userName);
            }

            @Override
            public void onCancel() {
                AssistManager.getInstance().onLoginCancel();
            }
        });
    }

    @Override
    public void registerLoginInfo(Activity context, String userName, String openId, String token, String authToken) {
        // Only the local session changes; nothing is sent to the service.
        session = new SdkPluginUserInfo(userName, openId, token);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        Map<String, String> role = new HashMap<>();
        role.put("roleId", roleInfo.getRoleId());
        role.put("roleLevel", roleInfo.getRoleLevel());
        role.put("roleName", roleInfo.getRoleName());
        role.put("serviceAreaId", roleInfo.getServiceAreaId());
        role.put("serviceAreaName", roleInfo.getServiceAreaName());
        // Every role field travels as text; the type is converted with String.valueOf.
        role.put("type", String.valueOf(roleInfo.getType()));
        role.put("extInfo", roleInfo.getExtInfo());
        service.reportRole(role);
    }

    @Override
    public void payV2(Activity context, VivoPayInfo orderInfo, VivoPayCallback payCallback) {
        // payV2 and payForGame send the same map; payNowV2, payWithhold and recharge add one entry
        // to it.
        pay(order(orderInfo), payCallback);
    }

    @Override
    public void payNowV2(Activity context, VivoPayInfo orderInfo, VivoPayCallback payCallback, int passLoadingPage) {
        Map<String, String> order = order(orderInfo);
        order.put("passLoadingPage", String.valueOf(passLoadingPage));
        pay(order, payCallback);
    }

    @Override
    public void payForGame(Activity context, VivoPayInfo orderInfo, VivoPayCallback payCallback) {
        pay(order(orderInfo), payCallback);
    }

    @Override
    public void payWithhold(Activity context, VivoPayInfo orderInfo, VivoPayCallback payCallback) {
        Map<String, String> order = order(orderInfo);
        order.put("withhold", "true");
        pay(order, payCallback);
    }

    @Override
    public void recharge(Activity context, VivoRechargeInfo orderInfo, VivoPayCallback payCallback) {
        // A recharge carries only the order number, the amount and the recharge flag, not the
        // product and role fields.
        Map<String, String> order = new HashMap<>();
        order.put("cpOrderNumber", orderInfo.getCpOrderNumber());
        order.put("orderAmount", orderInfo.getOrderAmount());
        order.put("recharge", "true");
        pay(order, payCallback);
    }

    /**
     * HashMap accepts nulls, so a field the info leaves null is sent as a null value rather than
     * dropped.
     */
    private static Map<String, String> order(VivoPayInfo info) {
        Map<String, String> order = new HashMap<>();
        order.put("cpOrderNumber", info.getCpOrderNumber());
        order.put("orderAmount", info.getOrderAmount());
        order.put("productName", info.getProductName());
        order.put("productDesc", info.getProductDesc());
        order.put("extInfo", info.getExtInfo());
        order.put("roleId", info.getRoleId());
        order.put("roleName", info.getRoleName());
        order.put("roleGrade", info.getRoleGrade());
        order.put("serverName", info.getServerName());
        return order;
    }

    private void pay(Map<String, String> order, final VivoPayCallback payCallback) {
        service.pay(order, new GameService.Answer() {
            @Override
            public void onAnswer(int code, Map<String, String> result) {
                // The answer code goes to the callback unchanged; any field missing from the
                // result map becomes null in the OrderResultInfo.
                payCallback.onVivoPayResult(code, new OrderResultInfo(result.get("cpOrderNumber"),
                        result.get("transNo"), result.get("productPrice")));
            }
        });
    }

    @Override
    public void exit(Activity context, final VivoExitCallback callback) {
        // The buttons only report the choice to the game's callback; an AlertDialog closes itself
        // after either button.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                // The back key or a touch outside cancels the dialog: that answers cancel too.
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onExitCancel();
                    }
                })
                .create();
        // Registered so releaseView or releaseAll can take it down while it is still showing; the
        // next registered dialog replaces this reference.
        AssistManager.getInstance().setAssistView(dialog);
        dialog.show();
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        AssistManager.getInstance().setMissOrderEventHandler(missOrderEventHandler);
    }

    @Override
    public void registerAccountCallback(Activity context, VivoAccountCallback callback) {
        AssistManager.getInstance().setAccountCallback(callback);
    }

    @Override
    public void requestCommunityInfo(final VivoCommunityCallback communityCallback) {
        service.communityInfo(new GameService.Answer() {
            @Override
            public void onAnswer(int code, Map<String, String> result) {
                // Boolean.parseBoolean ignores case, so "TRUE" counts, while a missing or other
                // value reads as false.
                communityCallback.onCommunityResult(Boolean.parseBoolean(result.get("status")),
                        result.get("action"), result.get("message"));
            }
        });
    }

    @Override
    public void paySign(Activity context, SignPayInfo orderInfo, SignPayResultCallback payCallback) {
        // The amount is stored with the callback because AssistManager.onSignPay hands it back
        // together with the result.
        AssistManager.getInstance().setSignPayCallback(payCallback, orderInfo.getOrderAmount());
        // No Answer is given here; the stored callback is called only from
        // AssistManager.onSignPay.
        service.paySign(packageName(), orderInfo.getCpAgreementNo());
    }

    @Override
    public void fillRealNameInfo(Activity context, FillRealNameCallback fillRealNameCallback) {
        AssistManager.getInstance().setFillRealNameCallback(fillRealNameCallback);
        // The stored callback is called from AssistManager.onRealName, and only for a reply
        // carrying this app's package.
        service.fillRealName(packageName());
    }

    @Override
    public void jumpGameCenter(Activity context) {
        // The same jump as jumpTo, but with the activity the game passes instead of the tracked
        // current one.
        jump(context, VivoConstants.JumpType.GAME_CENTER);
    }

    @Override
    public void getRealNameInfo(Activity context, VivoRealNameInfoCallback fillRealNameCallback) {
        DynamicRealNameHelper.getRealNameInfo(context, fillRealNameCallback);
    }

    @Override
    public void sendCommand(Context context, String command, String params, final VivoCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("params", params);
        service.command(command, args, new GameService.Answer() {
            @Override
            public void onAnswer(int code, Map<String, String> result) {
                // The code is passed as text, and the whole result map, its command entry
                // included, is passed again as a JSON string.
                callback.onCallbackResult(result.get("command"), String.valueOf(code), new JSONObject(result).toString());
            }
        });
    }

    @Override
    public void reset() {
        // Only the session is cleared; the context and the AssistManager callbacks stay.
        session = null;
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback callback) {
        // Before initSdk there is no context, so the callback receives null.
        callback.onReadResult(context == null ? null : SdkPreferences.getInstance(context).getChannelInfo());
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        // The last activity AppStateManager saw resumed; it is null when none has resumed or that
        // one has been destroyed.
        jump(AppStateManager.getInstance().getCurrentActivity(), jumpType);
    }

    /**
     * Opens the target app, or asks to get it from the app store when it is not installed.
     */
    private void jump(Activity activity, VivoConstants.JumpType jumpType) {
        // A missing package and one without a launcher activity both lead to the store dialog.
        if (!JumpUtils.jumpToApp(activity, jumpType.getPackageName())) {
            new AppStoreDialogHelper(activity).show(jumpType.getPackageName());
        }
    }

    @Override
    public void registerSecretaryHandler(Context context, final SecretaryHandler callback) {
        AssistManager.getInstance().setSecretaryHandler(callback);
        // The answer only reports whether the feature exists; unread counts arrive separately
        // through AssistManager.onSecretaryUnread to the same handler.
        service.registerSecretary(packageName(), new GameService.Answer() {
            @Override
            public void onAnswer(int code, Map<String, String> result) {
                // hasSecretary reads false when missing; secretaryEnable must be an integer
                // string.
                callback.onSecretaryEnable(Boolean.parseBoolean(result.get("hasSecretary")),
                        Integer.parseInt(result.get("secretaryEnable")));
            }
        });
    }

    @Override
    public void showCoolLight(int lightType) {
        service.showCoolLight(lightType);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        AssistManager.getInstance().setVibrateStatusCallback(callback);
        // The status reaches the callback through AssistManager.setVibrateEnableStatus, which also
        // stores it for gameVibrate.
        service.queryVibrate(packageName());
    }

    /**
     * Vibrates for 100 ms per type step, unless the player turned vibration off (status 3).
     */
    @Override
    public void gameVibrate(int type) {
        if (context != null && AssistManager.getInstance().getVibrateEnableStatus() != 3) {
            // Math.max sets a 100 ms floor: type 3 vibrates 300 ms, while type 0 or a negative
            // type vibrates 100 ms.
            vibrator().vibrate(100L * Math.max(1, type));
        }
    }

    @Override
    public void cancelVibrate() {
        if (context != null) {
            // Skipped before initSdk, since there is no context to get the vibrator from.
            vibrator().cancel();
        }
    }

    private Vibrator vibrator() {
        // Needs the context from initSdk; both callers check it first.
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * userInfo is JSON with appId, openId and token; the package is this app's.
     */
    @Override
    public void doAuthentication(AuthenticCallback authCallback, Activity context, String userInfo) {
        try {
            JSONObject info = new JSONObject(userInfo);
            // A missing appId, openId or token makes getString throw, which ends in verifyFailed
            // instead of starting the flow. Exceptions from creating the flow or from its first
            // step are reported the same way.
            AuthenticFlow.create(authCallback, context, info.getString("appId"), info.getString("openId"),
                    context.getPackageName(), info.getString("token")).nextStep();
        } catch (Exception e) {
            Log.e(TAG, "doAuthentication, bad user info: " + e);
            authCallback.verifyFailed(AUTH_BAD_USER_INFO);
        }
    }

    @Override
    public void onPrivacyAgreed(Context applicationContext) {
        PrivacyManager.getInstance().agree();
    }

    /**
     * Before init (the degrade client) there is no app to address, so the service answers nothing.
     */
    private String packageName() {
        // Used as the address of queries such as queryOrders, paySign, fillRealName and
        // queryVibrate.
        return context == null ? "" : context.getPackageName();
    }
}
