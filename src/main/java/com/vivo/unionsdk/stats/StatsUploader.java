package com.vivo.unionsdk.stats;

import android.content.Context;

import java.util.HashMap;

public class StatsUploader {
    // SKELETON: filled in its issue

    public static void report(HashMap<String, String> params, Context context) {
    }

    public static void report(Context context, String key, String[] params) {
    }
}
