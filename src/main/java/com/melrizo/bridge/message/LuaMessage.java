/*
 * Holds the static entry points that Lua calls in Java. PopLuaEvent parses a JSON request, builds
 * the event object for its name, attaches the params and hands the event to ModuleManager.
 * GetSdkParams and GetAndroidVersionInfo read ids and version data and return them as strings.
 * Every other method only forwards to PlatformTool or GameTrack and returns their result
 * unchanged.
 */
package com.melrizo.bridge.message;

import android.util.Log;

import com.game.mix.sdk.utils.GameMixParam;
import com.melrizo.bridge.define.EventDefine;
import com.melrizo.bridge.event.IEvent;
import com.melrizo.bridge.event.account.EventAccount;
import com.melrizo.bridge.event.account.EventAccountData;
import com.melrizo.bridge.event.game.EventGameData;
import com.melrizo.bridge.event.pay.EventIAP;
import com.melrizo.bridge.event.pay.EventIAPData;
import com.melrizo.bridge.module.ModuleManager;
import com.melrizo.bridge.tool.ActivityTool;
import com.melrizo.bridge.tool.AppUtils;
import com.melrizo.bridge.tool.PlatformTool;
import com.melrizo.bridge.track.GameTrack;

import org.json.JSONException;
import org.json.JSONObject;

import static com.melrizo.bridge.define.LogDefine.LOG_TAG;

public class LuaMessage {

    // 弹出 lua 事件
    public static void PopLuaEvent(String jsData) {
        // The raw payload is logged before parsing, so malformed input still shows up in the log.
        Log.i(LOG_TAG, jsData);

        try {
            // Example input: {"LuaEventName":"IAP_PAY","Params":{...}} builds an EventIAP named
            // IAP_PAY. Invalid JSON throws here, and the catch only prints the stack trace, so
            // nothing is dispatched.
            JSONObject jo = new JSONObject(jsData);

            // optString returns an empty string when the key is missing. An empty name matches no
            // case, reaches default, and so the switch never gets null.
            String luaEventName = jo.optString("LuaEventName");
            // optJSONObject returns null when Params is missing or is not an object. That null is
            // still set on the event, so wrapper methods can receive null params.
            JSONObject params = jo.optJSONObject("Params");

            IEvent luaEvent = null;
            // Names map to classes by group. The pay request goes to EventIAP and the pay reports
            // to EventIAPData. Login and logout go to EventAccount, account reports to
            // EventAccountData, and the six game names to EventGameData.
            switch (luaEventName) {
                case EventDefine.IAP_PAY:
                    luaEvent = new EventIAP(luaEventName);
                    break;

                case EventDefine.IAP_DATA_ON_PAY_START:
                    luaEvent = new EventIAPData(luaEventName);
                    break;
                case EventDefine.IAP_DATA_ON_PAY_SUCCESS:
                    luaEvent = new EventIAPData(luaEventName);
                    break;

                case EventDefine.ACCOUNT_LOGIN:
                    luaEvent = new EventAccount(luaEventName);
                    break;
                case EventDefine.ACCOUNT_LOGOUT:
                    luaEvent = new EventAccount(luaEventName);
                    break;

                case EventDefine.ACCOUNT_DATA_ON_LOGIN:
                    luaEvent = new EventAccountData(luaEventName);
                    break;
                case EventDefine.ACCOUNT_DATA_ON_REGISTER:
                    luaEvent = new EventAccountData(luaEventName);
                    break;

                case EventDefine.GAME_DATA_ON_ROLE_CREATE:
                    luaEvent = new EventGameData(luaEventName);
                    break;
                case EventDefine.GAME_DATA_ON_ENTER_GAME:
                    luaEvent = new EventGameData(luaEventName);
                    break;
                case EventDefine.GAME_DATA_ON_LEVEL_UP:
                    luaEvent = new EventGameData(luaEventName);
                    break;
                case EventDefine.GAME_DATA_ON_EXTRA:
                    luaEvent = new EventGameData(luaEventName);
                    break;
                case EventDefine.GAME_DATA_ON_LOG:
                    luaEvent = new EventGameData(luaEventName);
                    break;
                case EventDefine.GAME_JIGUANG_BIND:
                    luaEvent = new EventGameData(luaEventName);
                    break;

                // An unknown name is only logged; luaEvent stays null, and the check below
                // returns.
                default:
                    Log.i(LOG_TAG, "not defined event name " + luaEventName);

            }

            // A null here means the name matched no case, and the method returns without
            // dispatching.
            if (luaEvent == null) {
                Log.e(LOG_TAG, "event might have been initialized...");
                return;
            }

            // Params must be set before dispatch, because each event's AttachModule passes
            // eventParams to the wrapper method.
            luaEvent.setEventParams(params);

            ModuleManager.getInstance().dispatchEventToModule(luaEvent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String GetDeviceUniqueSymbol() {
        return PlatformTool.GetDeviceUniqueSymbol();
    }

    /**
     * jsData is passed on unparsed; PlatformTool reads it.
     */
    public static void OpenUrl(String jsData) {
        PlatformTool.OpenUrl(jsData);
    }

    public static String GetDeviceIp() {
        return PlatformTool.GetDeviceIp();
    }

    public static boolean GetIsEmulator() {
        return PlatformTool.GetIsEmulator();
    }

    public static String GetNetworkType() {
        return PlatformTool.GetNetworkType();
    }

    public static String GetSdCardPath() {
        return PlatformTool.GetSdCardPath();
    }

    public static String GetElectricity() {
        return PlatformTool.GetElectricity();
    }

    /**
     * The JSON string is passed through as is, and PlatformTool's string result goes straight back
     * to Lua.
     */
    public static String GetCommonDataByTagName(String jsData) {
        return PlatformTool.GetCommonDataByTagName(jsData);
    }

    public static String GetMetaDataString(String key) {
        return PlatformTool.GetMetaDataString(key);
    }

    public static int GetMetaDataInt(String key) {
        return PlatformTool.GetMetaDataInt(key);
    }

    public static void UpdateApk(String url) {
        Log.i("UpdateApk", url);
        PlatformTool.UpdateApk(url);
    }

    public static String GetProValue(String jsData) {
        return PlatformTool.GetProValue(jsData);
    }

    public static String GetPaymentItems() {
        return PlatformTool.GetPaymentItems();
    }

    public static String GetMobileInfo() {
        return PlatformTool.GetMobileInfo();
    }

    public static String GetMacAddress() {
        return PlatformTool.GetMacAddress();
    }

    public static void LuaLog(final String jsData) {
        PlatformTool.LuaLog(jsData);
    }

    public static String GetSsDistinctId() {
        return GameTrack.GetSsDistinctId();
    }

    /**
     * jsonParams reaches GameTrack.track as one JSON string.
     */
    public static void GameTrack(String jsonParams) {
        GameTrack.track(jsonParams);
    }

    public static void ChatVerify(String openId) {
        Log.i("ChatVerify", openId);
        PlatformTool.ChatVerify(openId);
    }

    public static String GetSdkParams(String name) {
        // The argument is a JSON string such as {"name":"VERSION_CODE"}, not a bare name. The
        // method returns "0" when the name is none of APP_ID, PACKAGE_ID, VERSION_CODE or
        // VERSION_NAME, when the field is missing, or when the JSON does not parse.
        String s = "0";
        Log.i("xxxxxx", name);

        try {
            JSONObject jo = new JSONObject(name);
            // The name parameter is reused to hold the extracted field. A missing field gives an
            // empty string, which matches no branch, so s stays "0".
            name = jo.optString("name");

            if (name.equals("APP_ID")) {
                Log.i("xxxxxx APP_ID", GameMixParam.getAppId(ActivityTool.getCocos2dxActivity()));
                s = GameMixParam.getAppId(ActivityTool.getCocos2dxActivity());
            }else if(name.equals("PACKAGE_ID")){
                Log.i("xxxxxx PACKAGE_ID", GameMixParam.getPackageId(ActivityTool.getCocos2dxActivity()));
                s = GameMixParam.getPackageId(ActivityTool.getCocos2dxActivity());
            }else if(name.equals("VERSION_CODE")){
                Log.i("xxxxxx VERSION_CODE", AppUtils.getVersionCode(ActivityTool.getCocos2dxActivity())+"");
                // Concatenating with "" gives the string form of the version code, so a code of 12
                // is returned as "12".
                s = AppUtils.getVersionCode(ActivityTool.getCocos2dxActivity())+"";
            }else if(name.equals("VERSION_NAME")){
                Log.i("xxxxxx VERSION_NAME", AppUtils.getVersionName(ActivityTool.getCocos2dxActivity()));
                s = AppUtils.getVersionName(ActivityTool.getCocos2dxActivity());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return s;
    }

    public static String GetAndroidVersionInfo() {
        // Returns a JSON object with VersionCode and VersionName keys. If put throws, the catch
        // prints the trace and whatever was already added is still returned.
        JSONObject jsonObject  = new JSONObject();
        try {
            jsonObject.put("VersionCode", AppUtils.getVersionCode(ActivityTool.getCocos2dxActivity()));
            jsonObject.put("VersionName", AppUtils.getVersionName(ActivityTool.getCocos2dxActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("GetAndroidVersionInfo", jsonObject.toString());
        return jsonObject.toString();
    }
}
