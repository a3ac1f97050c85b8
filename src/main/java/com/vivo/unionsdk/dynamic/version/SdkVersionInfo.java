package com.vivo.unionsdk.dynamic.version;

public class SdkVersionInfo {
    // SKELETON: filled in its issue
    public String key;

    public static String serialize(SdkVersionInfo info) {
        return "";
    }

    public static SdkVersionInfo parse(String text) {
        return null;
    }
}
