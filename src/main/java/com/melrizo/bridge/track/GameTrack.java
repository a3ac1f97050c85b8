package com.melrizo.bridge.track;

public class GameTrack {
    // SKELETON: filled in issue 5

    public static String GetSsDistinctId() {
        return "";
    }

    public static void track(String jsonParams) {
    }
}
