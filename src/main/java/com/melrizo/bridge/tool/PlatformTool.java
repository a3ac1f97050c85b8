package com.melrizo.bridge.tool;

import com.melrizo.bridge.tool.update.UpdateHandler;
import com.xf.chat.track.ChatVerify;

public class PlatformTool {
    // SKELETON: filled in issue 5 / 6

    public static void copy(String text) {
    }

    public static void joinQQGroup(String key) {
    }

    public static String GetDeviceUniqueSymbol() {
        return "";
    }

    public static void OpenUrl(String url) {
    }

    public static String GetDeviceIp() {
        return "";
    }

    public static boolean GetIsEmulator() {
        return false;
    }

    public static String GetNetworkType() {
        return "";
    }

    public static String GetSdCardPath() {
        return "";
    }

    public static String GetElectricity() {
        return "";
    }

    public static String GetCommonDataByTagName(String tagName) {
        return "";
    }

    public static String GetMetaDataString(String key) {
        return "";
    }

    public static int GetMetaDataInt(String key) {
        return 0;
    }

    public static void UpdateApk(String url) {
        UpdateHandler.update(url);
    }

    public static String GetProValue(String jsData) {
        return "";
    }

    public static String GetPaymentItems() {
        return "";
    }

    public static String GetMobileInfo() {
        return "";
    }

    public static String GetMacAddress() {
        return "";
    }

    public static void LuaLog(String jsData) {
    }

    public static void ChatVerify(String openId) {
        ChatVerify.verify(ActivityTool.getCocos2dxActivity(), openId);
    }
}
