package com.vivo.unionsdk;

import android.content.Context;

public class DurationStore {
    // SKELETON: filled in its issue

    public static DurationStore getInstance(Context context) {
        return new DurationStore();
    }

    public long getDuration(long defValue) {
        return defValue;
    }

    public void clearDuration() {
    }

    public void addDuration(long duration) {
    }
}
