/*
 * Builds signatures by turning each request into one text, hashing its UTF-8 bytes with
 * MessageDigest MD5 and handing the digest bytes to Helpers.toHexString.
 */
package com.vivo.unionsdk;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.Helpers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

/**
 * Request signatures: the MD5 digest, in hex, of what is signed. An empty string when no digest
 * can be made.
 */
public class RequestSigner {

    /**
     * Signs a GET url.
     */
    public static String signGetUrl(String url) {
        return url == null ? "" : md5(url);
    }

    /**
     * Signs the values of a POST request, joined with '&' in the order given.
     */
    public static String signPostValues(List values) {
        // The values are joined in list order, so [a, b] and [b, a] sign different texts, "a&b"
        // and "b&a".
        return md5(TextUtils.join("&", values));
    }

    private static String md5(String text) {
        try {
            // Any failure to get the digest or format it ends in the empty-string result below.
            return Helpers.toHexString(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }
}
