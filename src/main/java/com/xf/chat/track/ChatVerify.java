package com.xf.chat.track;

import android.app.Activity;

public class ChatVerify {
    // SKELETON: filled in issue 6

    public static void verify(Activity activity, String openId) {
    }
}
