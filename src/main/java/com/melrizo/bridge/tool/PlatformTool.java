/*
 * Static calls for Lua that reach the device, the manifest and the plugin config through the
 * activity held by ActivityTool, so none of them works before that activity is set. Nothing is
 * cached: each config query parses PluginConfig.xml again, and each meta-data query asks the
 * package manager again. Failures the device reports, such as a missing permission or no app to
 * open a link, are caught and logged and turned into "" or into nothing. Other exceptions reach
 * the caller.
 */
package com.melrizo.bridge.tool;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.melrizo.bridge.parser.DomXmlParser;
import com.melrizo.bridge.tool.update.UpdateHandler;
import com.vivo.unionsdk.utils.Helpers;
import com.xf.chat.track.ChatVerify;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;

import static com.melrizo.bridge.define.LogDefine.LOG_TAG;

/**
 * Device, manifest and config queries for Lua, read from the game's activity at each call. What
 * the device cannot tell (no network, no permission, no storage, no battery level) reads as "".
 */
public class PlatformTool {

    private static final String CONFIG = "PluginConfig.xml";

    public static void copy(String text) {
        // The label "text" is only the clip's description; the copied content is the text alone.
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Opens the QQ group of this key through the join link that QQ documents for apps.
     */
    public static void joinQQGroup(String key) {
        // The key is appended as given, without encoding, as the last query value. When no app
        // handles the link, view only logs it.
        view("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key);
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String GetDeviceUniqueSymbol() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null is turned into "" so that Lua always gets a string.
        return id == null ? "" : id;
    }

    public static void OpenUrl(String url) {
        view(url);
    }

    /**
     * The first IPv4 address of the active network.
     */
    public static String GetDeviceIp() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With several link addresses, the first IPv4 one is returned; a network with only
            // IPv6 addresses gives "".
            LinkProperties link = cm.getLinkProperties(cm.getActiveNetwork());
            if (link != null) {
                for (LinkAddress address : link.getLinkAddresses()) {
                    if (address.getAddress() instanceof Inet4Address) {
                        return address.getAddress().getHostAddress();
                    }
                }
            }
        } catch (SecurityException e) {
            Log.e(LOG_TAG, "GetDeviceIp: " + e);
        }
        return "";
    }

    /**
     * True on the emulator's virtual hardware or a generic build.
     */
    public static boolean GetIsEmulator() {
        // Any one test is enough; for example, hardware "ranchu" returns true whatever the
        // fingerprint says.
        return "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE) || Build.FINGERPRINT.startsWith("generic");
    }

    /**
     * The type name of the connected network, such as WIFI or MOBILE.
     */
    public static String GetNetworkType() {
        try {
            NetworkInfo info = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A network that exists but is not connected gives "", the same as no network.
            return info != null && info.isConnected() ? info.getTypeName() : "";
        } catch (SecurityException e) {
            Log.e(LOG_TAG, "GetNetworkType: " + e);
            return "";
        }
    }

    /**
     * The external storage directory while it is mounted.
     */
    public static String GetSdCardPath() {
        // When storage is not mounted, the directory is never read and "" is returned.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getAbsolutePath() : "";
    }

    /**
     * The battery level in percent.
     */
    public static String GetElectricity() {
        BatteryManager battery = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
        int level = battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // An unsupported property reads as Integer.MIN_VALUE, or 0 before API 28.
        return level <= 0 ? "" : String.valueOf(level);
    }

    public static String GetCommonDataByTagName(String tagName) {
        // Example: a common child <channel>abc</channel> makes tag "channel" give "abc". An
        // unknown tag or an unreadable config gives "".
        String text = new DomXmlParser(CONFIG).parseCommon().get(tagName);
        return text == null ? "" : text;
    }

    public static String GetMetaDataString(String key) {
        Object value = metaData().get(key);
        // String.valueOf turns a number into its digits, so an integer meta-data entry also reads
        // here. A missing key gives "".
        return value == null ? "" : String.valueOf(value);
    }

    public static int GetMetaDataInt(String key) {
        // Bundle.getInt returns 0 for a missing key or a value of another type, so a 0 here cannot
        // be told apart from an absent entry.
        return metaData().getInt(key);
    }

    public static void UpdateApk(String url) {
        // This returns at once; the download and the install happen later through UpdateHandler.
        UpdateHandler.update(url);
    }

    /**
     * The system property named in {"name":...}; an unset one or unreadable JSON gives "".
     */
    public static String GetProValue(String jsData) {
        try {
            // JSON without a "name" key throws JSONException and gives "", the same as unreadable
            // JSON.
            return Helpers.getSystemProperties(new JSONObject(jsData).getString("name"), "");
        } catch (JSONException e) {
            Log.e(LOG_TAG, "GetProValue: " + e);
            return "";
        }
    }

    /**
     * A JSON array with the attributes of each payments item.
     */
    public static String GetPaymentItems() {
        // Each item map becomes a JSON object, so with no items or no readable config the result
        // is "[]".
        return new JSONArray(new DomXmlParser(CONFIG).parsePayments()).toString();
    }

    /**
     * {"Brand":...,"Model":...,"Release":...} of the device.
     */
    public static String GetMobileInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("Brand", Build.BRAND).put("Model", Build.MODEL).put("Release", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "GetMobileInfo: " + e);
        }
        return info.toString();
    }

    /**
     * The Wi-Fi MAC address as the system reports it to apps.
     */
    public static String GetMacAddress() {
        try {
            WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (SecurityException e) {
            Log.e(LOG_TAG, "GetMacAddress: " + e);
            return "";
        }
    }

    public static void LuaLog(String jsData) {
        Log.i("LuaLog", jsData);
    }

    public static void ChatVerify(String openId) {
        ChatVerify.verify(ActivityTool.getCocos2dxActivity(), openId);
    }

    private static Context context() {
        return ActivityTool.getCocos2dxActivity();
    }

    private static void view(String uri) {
        try {
            // Only ActivityNotFoundException is caught. No new-task flag is set because the intent
            // is started from the activity itself.
            context().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Log.e(LOG_TAG, "no app opens " + uri);
        }
    }

    private static Bundle metaData() {
        try {
            Bundle metaData = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app without meta-data gets Bundle.EMPTY, so both getters read nothing instead of
            // failing on null.
            return metaData == null ? Bundle.EMPTY : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is of the app's own package; a miss reads as no meta-data.
            return Bundle.EMPTY;
        }
    }
}
