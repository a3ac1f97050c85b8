/*
 * Declares the operations a concrete SDK client provides. VivoUnionSDK and SdkCall obtain an
 * instance through DynamicSdkManager.getClient() and invoke these methods. Most methods mirror a
 * VivoUnionSDK entry point one to one. They receive the wrapped callbacks, which must therefore be
 * assignable to the public callback types declared here. doCall is the generic route: an SdkCall
 * passes itself, carrying a call name, a context, string parameters and a callback.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.account.SdkPluginUserInfo;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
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
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/**
 * SDK的功能接口
 * @see com.vivo.unionsdk.open.VivoUnionSDK
 */
public interface ISdkClient {

    SdkPluginUserInfo getUserInfo(String uuid);

    String getVersion();

    void onCrash(Throwable throwable);

    /**
     * Receives SdkCall instances from SdkCall.call(). The name, context, params and callback are
     * read through SdkCall's getters.
     */
    void doCall(SdkCall call);

    /**
     * Takes its config as a raw Map plus two separate init callbacks. VivoUnionSDK never calls
     * this directly; its initSdk goes through the manager instead.
     */
    void initSdk(Context context,
                 String appKey,
                 Map configInfo,
                 SdkInitCallback initCallback,
                 InitCallback cpInitCallback);
    
    void queryOrderResult(final String cpOrderNumber);
    
    /**
     * VivoUnionSDK passes false here unless its deprecated two-argument overload is used.
     */
    void reportOrderComplete(final List cpOrderNumbers, final boolean isUnmatchOrder);
    
    void login(Activity context);
    
    void registerLoginInfo(Activity context, String userName, String openId, String token, String authToken);
    
    void reportRoleInfo(VivoRoleInfo roleInfo);

    void payV2(Activity context, VivoPayInfo orderInfo, final VivoPayCallback payCallback);

    /**
     * passLoadingPage receives the value that VivoUnionSDK.payNowV2 calls showPreOrder.
     */
    void payNowV2(Activity context, VivoPayInfo orderInfo, final VivoPayCallback payCallback, int passLoadingPage);

    void exit(Activity context, final VivoExitCallback callback);
    
    void registerOrderResultEventHandler(Context context, final MissOrderEventHandler missOrderEventHandler);
    
    void registerAccountCallback(Activity context, final VivoAccountCallback callback);
    
    void requestCommunityInfo(VivoCommunityCallback communityCallback);
    
    void payForGame(Activity context, VivoPayInfo orderInfo, final VivoPayCallback payCallback);

    void payWithhold(Activity context, VivoPayInfo orderInfo, final VivoPayCallback payCallback);

    void paySign(Activity context, SignPayInfo orderInfo, final SignPayResultCallback payCallback);

    void recharge(Activity context, VivoRechargeInfo orderInfo, final VivoPayCallback payCallback);

    void fillRealNameInfo(Activity context, final FillRealNameCallback fillRealNameCallback);
    
    void jumpGameCenter(Activity context);

    /**
     * VivoUnionSDK.getRealNameInfo goes through DynamicRealNameHelper rather than calling this
     * method.
     */
    void getRealNameInfo(Activity context, final VivoRealNameInfoCallback fillRealNameCallback);

    void sendCommand(Context context, String command, String params, VivoCallback callback);
    
    void reset();
    
    void getChannelInfo(ChannelInfoCallback callback);

    void jumpTo(VivoConstants.JumpType jumpType);

    void registerSecretaryHandler(Context context, SecretaryHandler callback);

    void showCoolLight(int lightType);

    void queryVibrateStatus(VibrateStatusCallback callback);

    void gameVibrate(int type);

    void cancelVibrate();

    void doAuthentication(AuthenticCallback authCallback, Activity context, String userInfo);

    void onPrivacyAgreed(Context applicationContext);
}
