/*
 * Builds and parses URL query strings for requests and attaches signature and device parameters.
 * getUriQueryMap reads a query into a map, and appendParams writes a map back by chaining
 * appendParam, which URL-encodes each key and value as UTF-8. Signing goes through RequestSigner:
 * a GET URL gets an s parameter appended, and a POST request gets an {"s", sign} pair built from
 * its parameter values.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.RequestSigner;
import com.vivo.unionsdk.open.IdInfo;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlHelpers {
    private static final String PROTOCOL_CHARSET = "utf-8";

    public static HashMap getUriQueryMap(String url) {
        HashMap queryMap = new HashMap();
        if (!TextUtils.isEmpty(url)) {
            // Takes the text after the first '?', or the whole string when there is none; anything
            // after a second '?' is dropped. A null or empty url gives an empty map.
            String[] parts = url.split("[?]");
            if (parts.length > 1) {
                url = parts[1];
            } else {
                url = parts[0];
            }
            parts = url.split("[&]");
            int length = parts.length;
            for (int i = 0; i < length; i++) {
                String pair = parts[i];
                String value = "";
                // Only the text between the first and second '=' becomes the value, so "a=b=c"
                // gives "b". A pair with no '=' maps to an empty string, and a repeated key keeps
                // its last value. For example, "h?a=1&b=x%20y" gives {a=1, b=x y}.
                String[] keyValue = pair.split("[=]");
                if (keyValue.length > 1) {
                    value = keyValue[1];
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            value = URLDecoder.decode(value, "UTF-8");
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            // 解码失败时保留原值
                        }
                    }
                }
                queryMap.put(keyValue[0], value);
            }
        }

        return queryMap;
    }

    /**
     * 填充param到actionUrl
     */
    public static String appendParams(String actionUrl, Map param) {
        if (actionUrl == null || param == null) {
            return actionUrl;
        }

        String result = actionUrl;

        for (Map.Entry keyValue : (Set<Map.Entry>) param.entrySet()) {
            String key = (String) keyValue.getKey();
            String value = (String) keyValue.getValue();
            if (key != null) {
                // Each entry adds "&key=value" to the running URL. Entries with a null key are
                // skipped, and the order follows the map's iteration.
                result = appendParam(actionUrl, key, value);
                actionUrl = result;
            }
        }

        if (!result.contains("?")) {
            result = result.replaceFirst("&", "?");
        }

        return result;
    }

    /**
     * 填充param到actionUrl
     */
    private static String appendParam(String actionUrl, String key, String value) {
        if (key != null) {
            String encodeKey = key;
            String encodeValue = "";

            try {
                encodeKey = URLEncoder.encode(encodeKey, PROTOCOL_CHARSET);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // A null value is sent as an empty value, as in "k=". URLEncoder turns spaces into
            // '+'.
            if (value != null) {
                encodeValue = value;

                try {
                    encodeValue = URLEncoder.encode(encodeValue, PROTOCOL_CHARSET);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            actionUrl += "&" + encodeKey + "=" + encodeValue;
        }

        return actionUrl;
    }

    /**
     * get请求为url追加签名参数的url 使用该方法的请求都要签名
     */
    public static String appendSignParamForGetRequest(String url) {
        String sign = RequestSigner.signGetUrl(url);
        if (TextUtils.isEmpty(sign)) {
            return url;
        }
        // The signature covers the URL as given and is joined with '&', so the URL is expected to
        // already carry a query.
        return url + "&" + "s" + "=" + sign;
    }

    /**
     * 为post请求的签名参数,每个post请求都要带上参数，以防服务器验证 post请求签名
     * values包含请求参数的所有值 保证与params的值一一对应
     */
    public static String[] getSignParamForPostRequest(HashMap params) {
        ArrayList paramValues = new ArrayList();
        if (params != null) {
            // Only the values are signed, in the map's iteration order, with null sent as an empty
            // string.
            for (Map.Entry<String, String> entry : ((Map<String, String>) params).entrySet()) {
                String value = entry.getValue();
                if (value != null) {
                    paramValues.add(value);
                } else {
                    paramValues.add("");
                }
            }
        }
        String sign = RequestSigner.signPostValues(paramValues);
        try {
            sign = URLDecoder.decode(sign, PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new String[]{"s", sign};
    }

    /**
     * 获取url对应的不带参数的url
     *
     * @param url 原始url
     * @return 不带参数的url
     */
    public static String getPureUrl(String url) {
        try {
            URI selectedUri = new URI(url);
            URI pureUri = new URI(selectedUri.getScheme(), selectedUri.getAuthority(), selectedUri.getPath(), null, selectedUri.getFragment());
            return pureUri.toString();
        } catch (URISyntaxException e) {
            throw rethrow(e);
        }
    }

    /**
     * 拼接账号的通用参数
     */
    public static void appendAccountGeneralParams(Context context, HashMap params) {
        if (params == null) {
            params = new HashMap();
        }

        // An imei entry is added only below Android 10; model and androidVer are always put.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            params.put("imei", Device.getImei(context));
        }

        params.put("model", Device.getProductName());
        params.put("androidVer", String.valueOf(Build.VERSION.SDK_INT));
    }

    /**
     * 拼接设备参数
     */
    public static void appendDeviceParams(Context context, HashMap params) {
        if (params == null) {
            return;
        }

        // imei is added only below Android 10 and vaid only from Android 9 up, so Android 9 gets
        // both. vaid is empty when no IdInfo is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            params.put("imei", Device.getImei(context));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            IdInfo idInfo = Device.getDeviceAvalidIds(context);
            if (idInfo != null) {
                params.put("vaid", idInfo.getVaid());
            } else {
                params.put("vaid", "");
            }
        }
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the checked exception is thrown as
        // is. The RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
