/*
 * Bridges a Cocos2d-x game's Lua side to the GameMixSdk channel SDK. Login, logout, payment and
 * role-data calls arrive as JSON, are mapped onto SDK objects, and the SDK calls are posted to the
 * Cocos2dx activity's UI thread. onCreate must run first, because it starts the SDK and installs
 * the listener that turns SDK login, logout and payment results back into JavaMessage.CallLuaGL
 * events for Lua. Exit ends the whole process once the SDK's exit callback fires.
 */
package plugin;

import android.util.Log;

import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;
import com.game.mix.sdk.define.bean.GameMixUserData;
import com.game.mix.sdk.interfaces.GameMixExitListener;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.sdk.GameMixSdk;
import com.melrizo.bridge.message.JavaMessage;
import com.melrizo.bridge.module.IModule;
import com.melrizo.bridge.tool.ActivityTool;
import com.melrizo.bridge.tool.PlatformTool;
import com.melrizo.bridge.wrapper.IWrapperAccount;
import com.melrizo.bridge.wrapper.IWrapperGameData;
import com.melrizo.bridge.wrapper.IWrapperIAP;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class Srtt extends IModule implements IWrapperAccount, IWrapperIAP,IWrapperGameData {

    /**
     * Guards onCreate so the SDK is started and the listener registered only once per instance.
     */
    private boolean isInit = false;

    @Override
    public void onJiGuang(JSONObject jParams) {

    }

    @Override
    public void onLogData(JSONObject jParams) {

    }

    public Srtt(String _moduleName) {
        super(_moduleName);
    }

    public void onCreate() {
        Log.i("xf_game", "onCreate");
        if (!isInit) {
            // The SDK is started in landscape mode against the Cocos2dx activity before the
            // listener is set.
            GameMixSdk.getInstance().onCreate(ActivityTool.getCocos2dxActivity(), GameMixSdk.LANDSCAPE);
            //渠道SDK初始化及回调监听
            GameMixSdk.getInstance().setGameMixListener(new GameMixListener() {
                @Override
                public void onLogin(int code, GameMixUserData gameMixUserData) {
                    if (code == GameMixSdk.Success) {
                        JSONObject params = new JSONObject();
                        try {
                            // Lua receives the account and token together as one JSON string.
                            params.putOpt("account", gameMixUserData.getAccount()); // 用户唯一标签
                            params.putOpt("token", gameMixUserData.getToken()); //验证token
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JavaMessage.CallLuaGL(JavaMessage.ON_LOGIN_SUCCESS, params.toString());
                        Log.i("GameMixSdk", "登录成功：" + gameMixUserData.toString());
                    } else if (code == GameMixSdk.Failed) {
                        // On failure the SDK is logged out and a new login is started. Both are
                        // posted to the UI thread in this order, so logout runs before login.
                        // Result codes other than Success and Failed are ignored.
                        logout(new JSONObject());
                        login(new JSONObject());
                        Log.i("GameMixSdk", "登录失败");
                    }
                }

                @Override
                public void onLogout() {
                    JavaMessage.CallLuaGL(JavaMessage.ON_LOGIN_OUT, "");
                    Log.i("GameMixSdk", "SDK登出");
                }

                @Override
                public void onPay(int code, String msg) {
                    if (code == GameMixSdk.Success) {
                        // On success the SDK's message string is forwarded to Lua unchanged; on
                        // failure only the loading view is hidden.
                        JavaMessage.CallLuaGL(JavaMessage.ON_PAY_SUCCESS, msg);
                        Log.i("GameMixSdk", "支付成功：" + msg);
                    } else if (code == GameMixSdk.Failed) {
                        JavaMessage.CallLuaGL(JavaMessage.HIDE_LOADING_VIEW);
                        Log.i("GameMixSdk", "支付失败");
                    }
                }
            });
            isInit = true;
        }
    }

    //登录
    @Override
    public void login(JSONObject jParams) {
        Log.i("xf_game", "login");

        ActivityTool.getCocos2dxActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMixSdk.getInstance().login();
            }


        });
    }

    //登出
    @Override
    public void logout(JSONObject jData) {

        ActivityTool.getCocos2dxActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMixSdk.getInstance().logout();
            }
        });

    }
    //游戏内支付
    @Override
    public void pay(JSONObject jData) {
        // The loading view is hidden as soon as a pay request arrives, before the SDK is called.
        JavaMessage.CallLuaGL(JavaMessage.HIDE_LOADING_VIEW);
        Log.i("xf_game", jData.toString());
        Date date = new Date();
        // While the millisecond clock has 13 digits, its first 10 are the whole seconds. They are
        // appended to the extern token to form the order id, so extern "ab" gives "ab" followed by
        // 10 digits.
        String timestamp = String.valueOf(date.getTime()).substring(0, 10);
        String token = jData.optString("extern");
        String orderId = token + timestamp;
        // money must be an integer string. A missing or non-numeric value makes parseInt throw
        // NumberFormatException before the SDK is called. The amount is multiplied by 100, so "6"
        // becomes "600".
        int money = Integer.parseInt(jData.optString("money"));
        String moneyStr =  "" + (money * 100);
        String pid = jData.optString("pid");//角色ID
        String roleName = jData.optString("pname");//角色昵称
        String serverName = jData.optString("sname");//服務器名稱
        String serverId = jData.optString("sid");//服務器ID
        String roleLevel = jData.optString("level");
        String goodsName = jData.optString("GoodsName");

        GameMixPayData paymentBean = new GameMixPayData();
        paymentBean.setAppName("霸刀传世");
        paymentBean.setExtension(token);
        paymentBean.setGoodsName(goodsName);
        paymentBean.setServerName(serverName);
        paymentBean.setServerId(serverId);
        paymentBean.setRoleName(roleName);
        paymentBean.setRoleId(pid);
        paymentBean.setRoleLevel(roleLevel);
        paymentBean.setOrderId(orderId);
        paymentBean.setMoney(moneyStr);

        // The runnable captures paymentBean, so the SDK reads it on the UI thread after this
        // method has returned.
        ActivityTool.getCocos2dxActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMixSdk.getInstance().pay(paymentBean);
            }
        });

    }
    //游戏数据上报
    @Override
    public void onRoleCreate(JSONObject jParams) {
        // Role creation, game entry and level-up all go through UserInfo and differ only in the
        // report type.
        UserInfo("onRoleCreate", jParams);
        Log.i("xf_game", "onRoleCreate:" + jParams.toString());
    }

    @Override
    public void onEnterGame(JSONObject jParams) {
        UserInfo("onEnterGame", jParams);
        Log.i("xf_game", "onEnterGame:" + jParams.toString());
    }

    @Override
    public void onLevelUp(JSONObject jParams) {
        UserInfo("onLevelUp", jParams);
        Log.i("xf_game", "onLevelUp:" + jParams.toString());
    }


    /**
     * Copies the server, role and creation-time fields from jParams, with missing keys becoming
     * empty strings through optString. It then maps type to a GameMixSdk report constant and posts
     * the report to the UI thread. A type that matches no branch leaves the report type unset.
     */
    public void UserInfo(String type, JSONObject jParams) {

        String serverName, serverId, roleId;
        String roleLevel, roleName, roleCTime;

            serverId = jParams.optString("sid");
            serverName = jParams.optString("sname");
            roleId = jParams.optString("pid");
            roleName = jParams.optString("pname");
            roleLevel = jParams.optString("level");
            roleCTime = jParams.optString("ctime");

        GameMixData userInfo = new GameMixData();
        if (type.equals("onRoleCreate")) {
            userInfo.setType(GameMixSdk.CREATE_ROLE);
        } else if (type.equals("onEnterGame")) {
            userInfo.setType(GameMixSdk.ENTER_GAME);
        } else if (type.equals("onLevelUp")) {
            userInfo.setType(GameMixSdk.LEVEL_UP);
        } else if (type.equals("onJoinGroup")) {
            userInfo.setType(GameMixSdk.JOIN_GROUP);
        }
        // A non-empty guild adds extra JSON holding the guild and its addtime as time; otherwise
        // extra is an empty string.
        if (!jParams.optString("guild").isEmpty()) {//传入的公会名
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("guild", jParams.optString("guild"));
                jsonObject.put("time", jParams.optString("addtime"));//传入的公会加入时间
                userInfo.setExtra(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            userInfo.setExtra("");
        }
        userInfo.setServerId(serverId);
        userInfo.setServerName(serverName);
        userInfo.setRoleId(roleId);
        userInfo.setRoleName(roleName);
        userInfo.setRoleLevel(roleLevel);
        userInfo.setRoleCTime(roleCTime);
        ActivityTool.getCocos2dxActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMixSdk.getInstance().report(userInfo);       //上报
            }
        });

    }



    @Override
    public void onExtra(JSONObject jParams) {
        Log.i("xf_game", "onExtra:" + jParams.toString());
        // Dispatches on type: copy_qq copies data, add_qq joins the group given by data, quanxian
        // and official_pay do nothing, and join_group sends a join-group report.
        String type = jParams.optString("type");
        if ("copy_qq".equals(type)) {
            PlatformTool.copy(jParams.optString("data"));
        } else if ("add_qq".equals(type)) {
            PlatformTool.joinQQGroup(jParams.optString("data"));
        } else if ("quanxian".equals(type)) {

        } else if ("official_pay".equals(type)) {

        } else if("join_group".equals(type)){
            try {
                // join_group expects data to be a nested object and reads the guild from gname and
                // gtime, unlike UserInfo's guild and addtime keys. If data is missing or is not an
                // object, getJSONObject throws JSONException; it is printed and nothing is
                // reported.
                JSONObject   dataParams = jParams.getJSONObject("data");
                Log.e("tsc","dataParams= ="+dataParams.toString());
                String serverId = dataParams.optString("sid");
                String serverName = dataParams.optString("sname");
                String roleId = dataParams.optString("pid");
                String roleName = dataParams.optString("pname");
                String roleLevel = dataParams.optString("level");
                String roleCTime = dataParams.optString("ctime");
                String guild = dataParams.optString("gname");//传入的公会名
                String guildTimes = dataParams.optString("gtime");//传入的公会加入时间
                JSONObject guildObject = new JSONObject();
                guildObject.put("guild", guild);
                guildObject.put("time", guildTimes);


                GameMixData userInfo = new GameMixData();
                userInfo.setType(GameMixSdk.JOIN_GROUP);
                userInfo.setServerId(serverId);
                userInfo.setServerName(serverName);
                userInfo.setRoleId(roleId);
                userInfo.setRoleName(roleName);
                userInfo.setRoleLevel(roleLevel);
                userInfo.setRoleCTime(roleCTime);
                userInfo.setExtra(guildObject.toString());   //传入的公会


                ActivityTool.getCocos2dxActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameMixSdk.getInstance().report(userInfo);       //上报
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    public void Exit() {
        // The process ends only from the SDK's exit callback, whatever isToLogin says. The
        // Cocos2dx side is terminated, the activity is finished, and then System.exit(0) is
        // called.
        GameMixSdk.getInstance().exit(new GameMixExitListener() {
            @Override
            public void onSdkExit(boolean isToLogin) {
                Cocos2dxHelper.terminateProcess();
                ActivityTool.getCocos2dxActivity().finish();
                System.exit(0);
            }
        });
    }

}
