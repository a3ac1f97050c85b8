/*
 * Stores SDK settings in one private SharedPreferences file behind a singleton, with typed
 * accessors for user, channel, config, version and crash data. Writes normally apply at once.
 * Between beginBatch and endBatch, they collect in one shared editor that is applied when the
 * outermost batch ends. Calls to beginBatch and endBatch must pair up, and nested batches are
 * counted so that only the last endBatch writes.
 */
package com.vivo.unionsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.version.SdkVersionInfo;
import com.vivo.unionsdk.utils.Helpers;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
public class SdkPreferences {
    private static SdkPreferences sInstance;

    private SharedPreferences prefs;
    private Context context;
    private SharedPreferences.Editor editor;
    /**
     * Nesting depth of open batches. For example, begin, begin, end leaves the depth at 1 with the
     * editor still open, and the second end drops it to 0 and applies.
     */
    private int batchDepth = 0;

    private SdkPreferences(Context context) {
        // Keeps the application context so the singleton does not hold a caller's Activity.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("prefs_vivounionsdk", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context builds the instance, and later contexts are ignored.
     */
    public static synchronized SdkPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SdkPreferences(context);
        }
        return sInstance;
    }

    @SuppressLint("CommitPrefEdits")
    public void beginBatch() {
        if (editor == null) {
            editor = prefs.edit();
        }

        batchDepth++;
    }

    public void endBatch() {
        batchDepth--;
        if (editor != null && batchDepth == 0) {
            editor.apply();
            // Clearing the editor sends later single writes back to immediate apply calls.
            editor = null;
        }
    }

    private void putLong(String key, long value) {
        if (editor == null) {
            prefs.edit().putLong(key, value).apply();
        } else {
            editor.putLong(key, value);
        }
    }

    private long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    private boolean readBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    private String getString(String id, String defValue) {
        return prefs.getString(id, defValue);
    }

    private void putString(String id, String value) {
        putStringOrCommit(id, value, false);
    }

    /**
     * Inside a batch, the value joins the shared editor even when sync is true, so it is written
     * only by endBatch's asynchronous apply. Outside a batch, sync chooses a blocking commit over
     * apply.
     */
    private void putStringOrCommit(String id, String value, boolean sync) {
        if (editor != null) {
            editor.putString(id, value);
        } else {
            if (sync) {
                prefs.edit().putString(id, value).commit();
            } else {
                prefs.edit().putString(id, value).apply();
            }
        }
    }

    private void putBoolean(String id, boolean value) {
        if (editor == null) {
            prefs.edit().putBoolean(id, value).apply();
        } else {
            editor.putBoolean(id, value);
        }
    }

    private int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    private void putInt(String key, int value) {
        if (editor == null) {
            prefs.edit().putInt(key, value).apply();
        } else {
            editor.putInt(key, value);
        }
    }

    private void putStringSet(String key, Set<String> set) {
        if (editor == null) {
            prefs.edit().putStringSet(key, set).apply();
        } else {
            editor.putStringSet(key, set);
        }
    }

    /**
     * Always edits directly, even during a batch, and skips the edit when the key is absent.
     */
    private void remove(String key) {
        if (prefs.contains(key)) {
            prefs.edit().remove(key).apply();
        }
    }


    public boolean getReportActivated(String channel, boolean defaultValue) {
        return readBoolean("prefs.ReportActivate." + channel, defaultValue);
    }

    public void setUserId(String uid) {
        putString("prefs.UserId", uid);
    }

    public String getUserId() {
        return getString("prefs.UserId", null);
    }

    public String getChannelInfo() {
        return getString("prefs.channelInfo", null);
    }

    public void setChannelInfo(String info) {
        putString("prefs.channelInfo", info);
    }

    public void setChannelInfoVerifyState(int state) {
        putInt("prefs.channelInfoVerifyState", state);
    }

    public int getChannelInfoVerifyState() {
        return getInt("prefs.channelInfoVerifyState", 0);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return readBoolean(key, false);
    }

    public void setCommonConfig(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            putString("prefs.commonConfig." + key, value);
        }
    }

    /**
     * Unlike setCommonConfig, an empty key is not rejected here and reads the entry
     * "prefs.commonConfig." itself.
     */
    public String getCommonConfig(String key, String defaultConfig) {
        return getString("prefs.commonConfig." + key, defaultConfig);
    }

    public void setConfigLastUpdate(long when) {
        putLong("prefs.configLastUpdate.", when);
    }

    public long getConfigLastUpdate() {
        return getLong("prefs.configLastUpdate.", 0L);
    }

    /**
     * Uses the blocking commit path, so outside a batch the code is persisted by the time this
     * returns.
     */
    public void setFingerOuterCode(String code) {
        putStringOrCommit("prefs.fingerOuterCode", code, true);
    }

    public String getFingerOuterCode() {
        return getString("prefs.fingerOuterCode", null);
    }

    public void setSdkUpdateVersions(Set<String> versions) {
        putStringSet("prefs.sdkUpdateVersion.", versions);
    }

    public Set<String> getSdkUpdateVersions() {
        // An absent key yields a new empty HashSet rather than null.
        return prefs.getStringSet("prefs.sdkUpdateVersion.", new HashSet<String>());
    }

    public void setSdkRevokedVersions(Set<String> versions) {
        putStringSet("prefs.sdkRevokedVersions.", versions);
    }

    public Set<String> getSdkRevokedVersions() {
        return prefs.getStringSet("prefs.sdkRevokedVersions.", new HashSet<String>());
    }

    public void setSdkVersionInfo(SdkVersionInfo versionInfo) {
        // The stored key includes versionInfo.key, so each version's info lives under its own
        // entry, matched by the string passed to getSdkVersionInfo and removeSdkVersionInfo.
        putString("prefs.sdkVersionInfo." + versionInfo.key, SdkVersionInfo.serialize(versionInfo));
    }

    public SdkVersionInfo getSdkVersionInfo(String v) {
        return SdkVersionInfo.parse(getString("prefs.sdkVersionInfo." + v, ""));
    }

    public void removeSdkVersionInfo(String v) {
        remove("prefs.sdkVersionInfo." + v);
    }

    public String getCrashCount() {
        // The key depends on Helpers.isDynamicEnv, so dynamic and non-dynamic environments keep
        // separate counts, stored as strings with an empty default.
        String countKey = Helpers.isDynamicEnv() ? "prefs.crashCount_New" : "prefs.crashCount";
        return getString(countKey, "");
    }

    public void setCrashCount(String count) {
        String countKey = Helpers.isDynamicEnv() ? "prefs.crashCount_New" : "prefs.crashCount";
        putString(countKey, count);
    }
}
