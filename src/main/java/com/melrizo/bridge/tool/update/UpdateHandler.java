package com.melrizo.bridge.tool.update;

import android.content.Context;

public class UpdateHandler {
    // SKELETON: filled in issue 6

    public static void init(Context ctx) {
    }

    public static void update(String url) {
    }
}
