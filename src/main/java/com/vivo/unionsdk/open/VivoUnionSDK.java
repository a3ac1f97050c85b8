/*
 * Static entry point a game calls for SDK features. Nearly every method gets the client from the
 * DynamicSdkManager singleton through getClient() and forwards its arguments to it. Each public
 * callback is first wrapped in its matching wrapper type. The exceptions are initSdk,
 * registerInitCallback and reportLoginResult, which go to the manager itself, and getRealNameInfo,
 * which goes to DynamicRealNameHelper. The class holds no fields, so the client is looked up again
 * on each call and reflects the manager's state at that moment.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.dynamic.core.DynamicRealNameHelper;
import com.vivo.unionsdk.dynamic.core.DynamicSdkManager;
import com.vivo.unionsdk.open.wrapper.AuthenticCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.ChannelInfoCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.FillRealNameCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.MissOrderEventHandlerWrapper;
import com.vivo.unionsdk.open.wrapper.SdkInitCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.SecretaryHandlerWrapper;
import com.vivo.unionsdk.open.wrapper.SignPayResultCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.VibrateStatusCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.VivoAccountCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.VivoCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.VivoCommunityCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.VivoExitCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.VivoPayCallbackWrapper;
import com.vivo.unionsdk.open.wrapper.VivoRealNameInfoCallbackWrapper;

import java.util.List;

public class VivoUnionSDK {
    /**
     * 使用默认配置初始化sdk
     * @param context 上下文
     * @param appKey 游戏的key
     */
    public static void initSdk(Context context, String appKey) {
        // Builds a default config: the process name is the app's package name, app type is 1 and
        // self-check is on. Callers who need other values use the three-argument overload.
        VivoConfigInfo configInfo = new VivoConfigInfo();
        configInfo.setProcessName(context.getPackageName());
        configInfo.setAppType(1);
        configInfo.setSelfCheck(true);
        initSdk(context, appKey, configInfo);
    }

    /**
     * 初始化sdk
     * @param context 上下文
     * @param appKey 游戏的key
     * @param configInfo sdk的配置信息
     */
    public static void initSdk(Context context, String appKey, VivoConfigInfo configInfo) {
        // The manager receives the application context rather than the caller's context, so
        // keeping that reference does not tie up an Activity.
        DynamicSdkManager.getInstance().initSdk(context.getApplicationContext(), appKey, configInfo);
    }
    
    /**
     * 注册sdk的初始化回调
     * @param callback SdkInitCallback
     */
    public static void registerInitCallback(SdkInitCallback callback) {
        // Registered on the manager, not the client, so this call does not depend on getClient().
        DynamicSdkManager.getInstance().registerInitCallback(new SdkInitCallbackWrapper(callback));
    }
    
    /**
     * 注册查询漏单的回调
     */
    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        // The public name differs from the client method it reaches,
        // registerOrderResultEventHandler. The context and the wrapped handler are passed
        // together.
        DynamicSdkManager.getInstance().getClient().registerOrderResultEventHandler(context, new MissOrderEventHandlerWrapper(missOrderEventHandler));
    }
    
    /**
     * 查询漏单结果
     */
    public static void queryMissOrderResult(String cpOrderNumber) {
        // The order number goes to the client unchanged, and the result comes back through the
        // handler registered with registerMissOrderEventHandler.
        DynamicSdkManager.getInstance().getClient().queryOrderResult(cpOrderNumber);
    }
    
    /**
     * 上报已经处理成功的订单
     * @param cpOrderNumbers 已出货的CP订单号列表
     */
    public static void reportOrderComplete(List cpOrderNumbers) {
        // Same as the deprecated overload with isUnmatchOrder fixed to false.
        DynamicSdkManager.getInstance().getClient().reportOrderComplete(cpOrderNumbers, false);
    }

    /**
     * 上报已经处理成功的订单
     * @param cpOrderNumbers 已出货的CP订单号列表
     * @param isUnmatchOrder 是否是未匹配上的订单
     */
    @Deprecated
    public static void reportOrderComplete(List cpOrderNumbers, boolean isUnmatchOrder) {
        // Forwards the flag as given. The one-argument overload is the route that always sends
        // false.
        DynamicSdkManager.getInstance().getClient().reportOrderComplete(cpOrderNumbers, isUnmatchOrder);
    }

    /**
     * sdk的退出接口
     * @param callback 退出接口的回调
     */
    public static void exit(Activity activity, final VivoExitCallback callback) {
        // The exit callback is wrapped before the client sees it, so the client only ever receives
        // a VivoExitCallbackWrapper from this path.
        DynamicSdkManager.getInstance().getClient().exit(activity, new VivoExitCallbackWrapper(callback));
    }
    
    /**
     * 登录帐号
     */
    public static void login(Activity activity) {
        // Only starts login. Results reach the callback registered through
        // registerAccountCallback, not this call.
        DynamicSdkManager.getInstance().getClient().login(activity);
    }
    
    /**
     * 注册登录帐号的回调
     */
    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        DynamicSdkManager.getInstance().getClient().registerAccountCallback(activity, new VivoAccountCallbackWrapper(
                callback));
    }
    
    /**
     * 获取VIVO游戏社区信息
     */
    public static void requestCommunityInfo(VivoCommunityCallback communityCallback) {
        // Needs no Activity; only the wrapped callback is passed.
        DynamicSdkManager.getInstance().getClient().requestCommunityInfo(new VivoCommunityCallbackWrapper(communityCallback));
    }
    
    /**
     * 上报游戏角色信息
     * @param roleInfo 角色信息
     */
    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        DynamicSdkManager.getInstance().getClient().reportRoleInfo(roleInfo);
    }
    

    /**
     * 发起支付下单
     * @param activity 当前调用的页面上下文
     * @param orderInfo 订单信息
     * @param payCallback 接收支付结果的回调
     */
    public static void payV2(Activity activity, VivoPayInfo orderInfo, VivoPayCallback payCallback) {
        // Each pay variant below wraps the callback in VivoPayCallbackWrapper and passes the
        // Activity and order info through unchanged.
        DynamicSdkManager.getInstance().getClient().payV2(activity, orderInfo, new VivoPayCallbackWrapper(payCallback));
    }
    
    /**
     * 发起支付下单
     * @param activity 当前调用的页面上下文
     * @param orderInfo 订单信息
     * @param payCallback 接收支付结果的回调
     */
    public static void payWithhold(Activity activity, VivoPayInfo orderInfo, VivoPayCallback payCallback) {
        DynamicSdkManager.getInstance().getClient().payWithhold(activity, orderInfo, new VivoPayCallbackWrapper(payCallback));
    }
    
    /**
     * 发起签约下单
     * @param activity 当前调用的页面上下文
     * @param orderInfo 签约订单信息
     * @param payCallback 接收签约成功或失败的回调
     */
    public static void paySign(Activity activity, SignPayInfo orderInfo, SignPayResultCallback payCallback) {
        // Signing uses its own result callback type and wrapper, unlike the payment methods.
        DynamicSdkManager.getInstance().getClient().paySign(activity, orderInfo, new SignPayResultCallbackWrapper(payCallback));
    }
    
    /**
     * 拉起实名认证
     * @param activity 当前调用的页面上下文
     * @param fillRealNameCallback 实名认证回调
     */
    public static void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback) {
        DynamicSdkManager.getInstance().getClient().fillRealNameInfo(activity, new FillRealNameCallbackWrapper(fillRealNameCallback));
    }
    
    
    /**
     * 发起支付下单
     * @param activity 当前调用的页面上下文
     * @param orderInfo 订单信息
     * @param payCallback 接收支付结果的回调
     */
    public static void payNowV2(Activity activity, VivoPayInfo orderInfo, VivoPayCallback payCallback, int showPreOrder) {
        // showPreOrder is handed to the client's parameter named passLoadingPage; the value is not
        // checked or changed here.
        DynamicSdkManager.getInstance().getClient().payNowV2(activity, orderInfo, new VivoPayCallbackWrapper(payCallback), showPreOrder);
    }
    
    /**
     * 发起充值
     * @param orderInfo 充值信息
     * @param payCallback 接收支付结果的回调
     */
    public static void recharge(Activity activity, VivoRechargeInfo orderInfo, VivoPayCallback payCallback) {
        // Recharge reuses the same pay callback and wrapper as the payment methods, but takes a
        // VivoRechargeInfo instead of a VivoPayInfo.
        DynamicSdkManager.getInstance().getClient().recharge(activity, orderInfo, new VivoPayCallbackWrapper(payCallback));
    }
    
    /**
     * 跳转游戏中心
     */
    public static void jumpGameCenter(Activity activity) {
        DynamicSdkManager.getInstance().getClient().jumpGameCenter(activity);
    }
    
    /**
     * 获取实名认证信息
     * @param fillRealNameCallback 返回实名认证信息的回调
     */
    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback fillRealNameCallback) {
        // Unlike the other calls, real-name info is fetched through DynamicRealNameHelper rather
        // than the client, even though the client declares its own getRealNameInfo.
        DynamicRealNameHelper.getRealNameInfo(activity, new VivoRealNameInfoCallbackWrapper(fillRealNameCallback));
    }
    
    /**
     * SDK提供统一的接口进行逻辑扩展
     * @param command 具体指令字符串
     * @param params 命令参数
     * @param callback 指令返回
     */
    public static void sendCommand(Context context, String command, String params, VivoCallback callback) {
        // The command and params strings are forwarded as given, and any result comes back through
        // the wrapped VivoCallback.
        DynamicSdkManager.getInstance().getClient().sendCommand(context, command, params, new VivoCallbackWrapper(callback));
    }
    
    /**
     * 注册登录信息
     */
    public static void registerLoginInfo(Activity activity, String userName, String openId, String token, String authToken) {
        DynamicSdkManager.getInstance().getClient().registerLoginInfo(activity, userName, openId, token, authToken);
    }
    
    /**
     * 重置SDK状态
     */
    public static void reset() {
        DynamicSdkManager.getInstance().getClient().reset();
    }
    
    public static void getChannelInfo(ChannelInfoCallback channelInfoCallback) {
        // A null callback makes this a no-op: the client is never looked up and no wrapper is
        // built. The other methods here have no such check and wrap whatever they receive.
        if (channelInfoCallback != null) {
            DynamicSdkManager.getInstance().getClient().getChannelInfo(new ChannelInfoCallbackWrapper(channelInfoCallback));
        }
    }

    public static void jumpTo(VivoConstants.JumpType jumpType) {
        // The enum value is passed straight to the client.
        DynamicSdkManager.getInstance().getClient().jumpTo(jumpType);
    }

    /**
     * 注册SecretaryHandler回调
     */
    public static void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        DynamicSdkManager.getInstance().getClient().registerSecretaryHandler(context, new SecretaryHandlerWrapper(secretaryHandler));
    }

    /**
     * 显示灯效
     * @param lightType 灯型
     */

    public static void showCoolLight(int lightType) {
        // lightType is passed without any range check here.
        DynamicSdkManager.getInstance().getClient().showCoolLight(lightType);
    }

    /**
     * 查询震动状态
     * @param callback 可获取震动状态的回调
     */
    public static void queryVibrateStatus(VibrateStatusCallback callback) {
        DynamicSdkManager.getInstance().getClient().queryVibrateStatus(new VibrateStatusCallbackWrapper(callback));
    }


    /**
     * 触发游戏震动
     * @param type 震动类型
     */
    public static void gameVibrate(int type) {
        // The vibration type is forwarded unchanged; stopping it is a separate call,
        // cancelVibrate.
        DynamicSdkManager.getInstance().getClient().gameVibrate(type);
    }

    /**
     * 关闭游戏震动
     */
    public static void cancelVibrate() {
        DynamicSdkManager.getInstance().getClient().cancelVibrate();
    }

    /**
     * 发起认证
     * @param authCallback 认证回调
     * @param activity 当前调用的页面上下文
     * @param userInfo 用户信息
     */
    public static void doAuthentication(AuthenticCallback authCallback, Activity activity, String userInfo) {
        // The callback comes first in both this signature and the client's, ahead of the Activity
        // and the user info string.
        DynamicSdkManager.getInstance().getClient().doAuthentication(new AuthenticCallbackWrapper(authCallback), activity, userInfo);
    }
    /**
     * 通知sdk用户已同意隐私协议
     * @param applicationContext 上下文
     */
    public static void onPrivacyAgreed(Context applicationContext) {
        // The context is passed as received; unlike initSdk, it is not converted to the
        // application context here.
        DynamicSdkManager.getInstance().getClient().onPrivacyAgreed(applicationContext);
    }

    /**
     * 上报登录结果
     * @param context applicationContext
     * @param openId 联机id
     * @param sid 凭证id
     */
    public static void reportLoginResult(Context context, String openId, String sid){
        // Goes to the manager itself rather than the client, like initSdk.
        DynamicSdkManager.getInstance().reportLoginResult(context, openId, sid);
    }
}
