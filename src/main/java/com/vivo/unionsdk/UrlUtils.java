/*
 * Holds the service endpoint URLs and wraps UTF-8 URL encoding and decoding so that they never
 * throw.
 */
package com.vivo.unionsdk;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlUtils {
    private static String payHost = "https://pay.vivo.com.cn";
    /**
     * The joint and account hosts can be overridden by system properties. These are read once,
     * when the class loads.
     */
    public static String jointHost = System.getProperty("union.jointHost", "https://joint.vivo.com.cn");
    private static String accountHost = System.getProperty("union.accountHost", "https://joint-account.vivo.com.cn");
    /**
     * These constants are built at class initialisation, so a later change to jointHost does not
     * change commonConfigUrl.
     */
    public static final String channelReportUrl = payHost + "/vcoin/reportchannelinfo";
    public static final String commonConfigUrl = jointHost + "/base/commonConfig";
    public static final String queryNotReportUrl = payHost + "/prop/queryNotReport";
    public static final String reportPropUrl = payHost + "/prop/report";
    public static final String gameLoginUrl = accountHost + "/account-event/union/game-login";
    public static final String gameEchoUrl = accountHost + "/account-event/union/game-echo";

    /**
     * A null or empty input returns an empty string, and so does a decoding failure. Example:
     * "a%20b" becomes "a b", and a "+" also becomes a space.
     */
    public static String urlDecode(String url) {
        String result = "";
        if (!TextUtils.isEmpty(url)) {
            try {
                result = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same contract as urlDecode. Example: "a b&c" becomes "a+b%26c".
     */
    public static String urlEncode(String url) {
        String result = "";
        if (!TextUtils.isEmpty(url)) {
            try {
                result = URLEncoder.encode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
