/*
 * Keeps a crash tally per day and SDK version, stored as JSON in SdkPreferences. recordCrash sends
 * the root-cause stack trace through DynamicStatsReporter up to a cap, counts fatal crashes, and
 * after repeated fatal ones revokes that version through SdkVersionManager. If init was never
 * called, recordCrash initializes lazily, taking the context from DynamicClientManager in the
 * dynamic environment. The tally is written back after each recorded crash.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.SdkPreferences;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.dynamic.core.DynamicSdkManager;
import com.vivo.unionsdk.dynamic.version.SdkVersionManager;
import com.vivo.unionsdk.utils.Helpers;

import org.json.JSONObject;

public class CrashManager {

    private Context context;
    private CrashInfo info;

    public static CrashManager getInstance() {
        return CrashManagerHolder.INSTANCE;
    }

    private CrashManager() {
    }

    public void init(Context context) {
        this.context = context;
        info = CrashInfo.fromJson(SdkPreferences.getInstance(context).getCrashCount());
        // Milliseconds divided by 86,400,000 give whole UTC days since the epoch, e.g. 172,800,000
        // ms is day 2.
        long day = System.currentTimeMillis() / (1000 * 3600 * 24); // 统计一天内的场景
        // 一天或版本已经变了, 以新版本为准
        boolean matched = info != null && info.day == day && TextUtils.equals(DynamicSdkManager.SDK_VERSION, info.version);
        if (matched) {
            Log.d("CrashManager", "load crash info : " + info);
        } else {
            info = null;
        }

        if (info == null) {
            info = new CrashInfo();
            info.day = System.currentTimeMillis() / (1000 * 3600 * 24);// 统计一天内的场景
            info.version = DynamicSdkManager.SDK_VERSION;
        }

    }

    public void recordCrash(Throwable e, boolean fatal) {
        // These are passed straight back to the caller, neither logged nor counted.
        if (e instanceof SdkRethrowException) {
            throw ((SdkRethrowException) e);
        }
        Log.e("CrashManager", "sdk crashed, fatal=" + fatal, e);
        // Without any context the crash is only logged; nothing is counted, reported or saved.
        if (ensureInitialized()) {
            // 获取异常根因
            while (e.getCause() != null) {
                e = e.getCause();
            }
            String crashInfo = Log.getStackTraceString(e);
            info.crashCount++;

            // reportCount runs 0 to 9 before this check fails, so at most 10 logs are reported per
            // day and version.
            if (info.reportCount < 10) {
                info.reportCount += 1;
                DynamicStatsReporter.reportBrokenLog(context, crashInfo);
            }
            // Only fatal crashes count toward revoking the version; non-fatal ones just raise
            // crashCount.
            if (fatal) {
                info.versionCount += 1;
                handleRepeatedCrash();
            }
            SdkPreferences.getInstance(context).setCrashCount(CrashInfo.toJson(info));
        }
    }

    private void handleRepeatedCrash() {
        // init only keeps a tally whose version equals SDK_VERSION, so once it has run this
        // reduces to: outside the dynamic environment, the crash is only logged and nothing is
        // revoked.
        if (!Helpers.isDynamicEnv() && TextUtils.equals(DynamicSdkManager.SDK_VERSION, info.version)) {
            Log.e("CrashManager", "origin version crashed");
        } else if (info.versionCount > 5) {
            if (!SdkVersionManager.getInstance(context).isVersionRevoked(info.version)) {
                SdkVersionManager.getInstance(context).revokeVersion(info.version);
                DynamicStatsReporter.reportUpdateState(context, 2);
            }
        }

    }

    /**
     * Returns true if a context exists or can be found, in which case init has loaded or created
     * the tally.
     */
    private boolean ensureInitialized() {
        if (context == null) {
            if (Helpers.isDynamicEnv()) {
                context = DynamicClientManager.getInstance().getContext();
            }

            if (context == null) {
                Log.e("CrashManager", "check init failure, context is null");
                return false;
            }
            init(context);
        }
        return true;
    }

    /**
     * Serialized under the JSON keys day, report, count, version and versionCount.
     */
    private static class CrashInfo {
        long day;
        int reportCount;
        int crashCount;
        int versionCount;
        String version;

        @Override
        public String toString() {
            return "CrashInfo{" +
                    "count=" + crashCount +
                    ", report=" + reportCount +
                    ", day=" + day +
                    ", version='" + version + '\'' +
                    ", versionCount=" + versionCount +
                    '}';
        }

        /**
         * Returns null for null or empty text, or if any key is missing or mistyped, so the caller
         * falls back to a fresh tally.
         */
        public static CrashInfo fromJson(String text) {
            CrashInfo ret = null;
            if (!TextUtils.isEmpty(text)) {
                try {
                    ret = new CrashInfo();
                    JSONObject json = new JSONObject(text);
                    ret.day = json.getLong("day");
                    ret.reportCount = json.getInt("report");
                    ret.crashCount = json.getInt("count");
                    ret.version = json.getString("version");
                    ret.versionCount = json.getInt("versionCount");
                } catch (Exception e) {
                    ret = null;
                }
            }
            return ret;
        }

        /**
         * Returns null for null data or if a put fails.
         */
        public static String toJson(CrashInfo data) {
            String ret = null;
            if (data != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("day", data.day);
                    json.put("report", data.reportCount);
                    json.put("count", data.crashCount);
                    json.put("version", data.version);
                    json.put("versionCount", data.versionCount);
                    ret = json.toString();
                } catch (Exception ignore) {
                }
            }
            return ret;
        }
    }

    private static class CrashManagerHolder {
        @SuppressLint("StaticFieldLeak")
        private static final CrashManager INSTANCE = new CrashManager();
    }

}
