package com.vivo.unionsdk.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    // SKELETON: filled in its issue

    public static void report(HashMap params, Context context) {
    }

    public static void report(HashMap params, Context context, int idType, String packageName, Map extra) {
    }
}
