/*
 * Robolectric tests of the static LuaMessage calls the Lua side makes: device and network queries,
 * their empty results, opening links, QQ and clipboard extras, manifest and version data, and
 * event tracking. Each test starts a fresh AppActivity through GameRun, sets device state through
 * Robolectric shadows and then checks the exact strings LuaMessage returns.
 */
package com.melrizo.bridge;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.acme.analytics.Analytics;
import com.melrizo.bridge.message.LuaMessage;
import com.vivo.srtt.cjby.vivo.AppActivity;
import com.vivo.srtt.cjby.vivo.GameRun;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlatformToolTest {

    private AppActivity a;
    private ConnectivityManager cm;
    private WifiManager wifi;

    @Before
    public void start() {
        // The connectivity and Wi-Fi managers are kept so the tests can set network state through
        // their shadows.
        a = GameRun.start();
        cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifi = (WifiManager) a.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Test
    public void deviceQueriesReadTheDevice() throws Exception {
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // GetNetworkType is expected to return this type name, so it is written straight into the
        // NetworkInfo.
        ReflectionHelpers.setField(network, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(network);
        LinkProperties link = new LinkProperties();
        // The IPv6 link-local address comes first, yet GetDeviceIp must return the IPv4 one,
        // 10.0.0.7.
        link.addLinkAddress(new LinkAddress("fe80::1/64"));
        link.addLinkAddress(new LinkAddress("10.0.0.7/24"));
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), link);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf((BatteryManager) a.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowBuild.setModel("X9");
        // Checked before the hardware changes: model X9 alone does not make the device an
        // emulator, while after ranchu is set the same call must return true.
        assertFalse(LuaMessage.GetIsEmulator());
        ShadowBuild.setHardware("ranchu");

        assertEquals("a1b2c3", LuaMessage.GetDeviceUniqueSymbol());
        assertEquals("10.0.0.7", LuaMessage.GetDeviceIp());
        assertEquals("WIFI", LuaMessage.GetNetworkType());
        assertEquals("aa:bb:cc:dd:ee:ff", LuaMessage.GetMacAddress());
        // The battery capacity comes back as a decimal string.
        assertEquals("57", LuaMessage.GetElectricity());
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), LuaMessage.GetSdCardPath());
        // GetMobileInfo returns JSON whose Model field carries Build.MODEL.
        assertEquals("X9", new JSONObject(LuaMessage.GetMobileInfo()).getString("Model"));
        assertTrue(LuaMessage.GetIsEmulator());
    }

    @Test
    public void noNetworkPermissionStorageOrBatteryGivesEmpty() {
        // No active network and no Wi-Fi state permission, with no battery capacity or mounted
        // storage set: every query must return an empty string, not null or an exception.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(wifi).setAccessWifiStatePermission(false);
        assertEquals("", LuaMessage.GetDeviceIp());
        assertEquals("", LuaMessage.GetNetworkType());
        assertEquals("", LuaMessage.GetMacAddress());
        assertEquals("", LuaMessage.GetElectricity());
        assertEquals("", LuaMessage.GetSdCardPath());
    }

    @Test
    public void urlQqGroupAndCopyFromLua() {
        LuaMessage.OpenUrl("https://example.com/a");
        Intent url = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.com/a", url.getDataString());

        extra("copy_qq", "123456");
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // copy_qq puts its data on the clipboard as the first item of the primary clip.
        assertEquals("123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        extra("add_qq", "k3y");
        Intent qq = shadowOf(a).getNextStartedActivity();
        assertEquals("mqqopensdkapi", qq.getData().getScheme());
        // The key goes into the link URL-encoded, so k=k3y appears as k%3Dk3y.
        assertTrue(qq.getDataString().endsWith("k%3Dk3y"));

        // Without QQ installed the link is logged, not thrown.
        shadowOf(a.getApplication()).checkActivities(true);
        extra("add_qq", "k3y");
        // The line checked is the newest BridgeEntry log entry.
        assertTrue(ShadowLog.getLogsForTag("BridgeEntry").get(ShadowLog.getLogsForTag("BridgeEntry").size() - 1).msg.startsWith("no app opens"));
    }

    @Test
    public void manifestConfigAndVersionData() throws Exception {
        // These values come from the meta-data of the test app's manifest; an absent key gives ""
        // for strings and 0 for ints.
        assertEquals("vivo", LuaMessage.GetMetaDataString("union_channel"));
        assertEquals("105573462", LuaMessage.GetMetaDataString("GAME_MIX_APP_ID"));
        assertEquals(10086, LuaMessage.GetMetaDataInt("GAME_MIX_PACKAGE_ID"));
        assertEquals("", LuaMessage.GetMetaDataString("NO_KEY"));
        assertEquals(0, LuaMessage.GetMetaDataInt("NO_KEY"));
        assertEquals("vivo", LuaMessage.GetCommonDataByTagName("channel"));
        assertEquals("", LuaMessage.GetCommonDataByTagName("noTag"));
        JSONArray items = new JSONArray(LuaMessage.GetPaymentItems());
        assertEquals(3, items.length());
        // Items are indexed from 0, so this is the third payment item.
        assertEquals("98", items.getJSONObject(2).getString("money"));
        // GetProValue takes JSON naming a system property and returns its value.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), LuaMessage.GetProValue("{\"name\":\"ro.build.version.sdk\"}"));
        assertEquals("1", LuaMessage.GetSdkParams("{\"name\":\"VERSION_CODE\"}"));
        assertEquals("1.0.0", LuaMessage.GetSdkParams("{\"name\":\"VERSION_NAME\"}"));
        // Any name other than VERSION_CODE or VERSION_NAME gives "0".
        assertEquals("0", LuaMessage.GetSdkParams("{\"name\":\"OTHER\"}"));
        // Compared as a whole string, so key order and number formatting matter.
        assertEquals("{\"VersionCode\":1,\"VersionName\":\"1.0.0\"}", LuaMessage.GetAndroidVersionInfo());
    }

    @Test
    public void gameTrackKeepsOneIdAndDropsMalformedJson() throws Exception {
        String id = LuaMessage.GetSsDistinctId();
        // The id is stored under distinct_id in the game_track preferences.
        assertEquals(id, a.getSharedPreferences("game_track", 0).getString("distinct_id", null));
        // Counting first keeps events recorded before this test out of the check.
        int before = Analytics.getEvents().size();
        LuaMessage.GameTrack("{\"name\":\"level_up\",\"properties\":{\"level\":3}}");
        LuaMessage.GameTrack("{oops");
        List<JSONObject> events = Analytics.getEvents();
        // Only the well-formed event is recorded; the malformed one adds nothing and throws
        // nothing.
        assertEquals(before + 1, events.size());
        JSONObject event = events.get(before);
        assertEquals(id, event.getString("distinct_id"));
        assertEquals("level_up", event.getString("event"));
        assertEquals(3, event.getJSONObject("properties").getInt("level"));
    }

    private void extra(String type, String data) {
        // The data goes into the JSON unescaped, so it must hold no quote or backslash.
        LuaMessage.PopLuaEvent("{\"LuaEventName\":\"GAME_DATA_ON_EXTRA\",\"Params\":{\"type\":\"" + type + "\",\"data\":\"" + data + "\"}}");
        // Runs what the event posted to the main looper before the asserts read the clipboard or
        // started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
