package com.game.mix.sdk.sdk;

import android.app.Activity;

import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;
import com.game.mix.sdk.define.bean.GameMixUserData;
import com.game.mix.sdk.interfaces.GameMixExitListener;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.utils.GameMixParam;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Stand-in for the channel aggregator (outside code). It hands each call on to this project's
 * VivoUnionSDK, which does the channel's work, and answers the listener from its callbacks.
 */
public class GameMixSdk {
    public static final int LANDSCAPE = 0;
    public static final int Success = 0;
    public static final int Failed = 1;
    public static final int CREATE_ROLE = 1;
    public static final int ENTER_GAME = 2;
    public static final int LEVEL_UP = 3;
    public static final int JOIN_GROUP = 4;

    private static final GameMixSdk INSTANCE = new GameMixSdk();

    private Activity activity;
    private GameMixListener listener;

    public static GameMixSdk getInstance() {
        return INSTANCE;
    }

    public void onCreate(final Activity activity, int orientation) {
        if (this.activity != null) {
            return;
        }
        this.activity = activity;
        VivoUnionSDK.initSdk(activity, GameMixParam.getAppId(activity));
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openid, String authtoken, String username) {
                VivoUnionSDK.reportLoginResult(activity.getApplicationContext(), openid, authtoken);
                listener.onLogin(Success, new GameMixUserData(openid, authtoken));
            }

            @Override
            public void onVivoAccountLogout(int code) {
                listener.onLogout();
            }

            @Override
            public void onVivoAccountLoginCancel() {
                listener.onLogin(Failed, null);
            }
        });
    }

    public void setGameMixListener(GameMixListener listener) {
        this.listener = listener;
    }

    public void login() {
        VivoUnionSDK.login(activity);
    }

    public void logout() {
        listener.onLogout();
    }

    public void pay(final GameMixPayData data) {
        VivoPayInfo info = new VivoPayInfo();
        info.setCpOrderNumber(data.getOrderId());
        info.setOrderAmount(data.getMoney());
        info.setProductName(data.getGoodsName());
        info.setProductDesc(data.getAppName());
        info.setExtInfo(data.getExtension());
        info.setRoleId(data.getRoleId());
        info.setRoleName(data.getRoleName());
        info.setRoleGrade(data.getRoleLevel());
        info.setServerName(data.getServerName());
        VivoUnionSDK.payV2(activity, info, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                if (resultCode == VivoConstants.PAYMENT_RESULT_CODE_SUCCESS) {
                    listener.onPay(Success, orderResultInfo.getCpOrderNumber());
                } else {
                    listener.onPay(Failed, "");
                }
            }
        });
    }

    public void report(GameMixData data) {
        VivoRoleInfo roleInfo = new VivoRoleInfo(data.getRoleId(), data.getRoleLevel(), data.getRoleName(),
                data.getServerId(), data.getServerName());
        roleInfo.setType(data.getType());
        roleInfo.setExtInfo(data.getExtra());
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    public void exit(final GameMixExitListener exitListener) {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                exitListener.onSdkExit(false);
            }

            @Override
            public void onExitCancel() {
            }
        });
    }
}
