/*
 * Sends game events to an analytics library under a random id for this install. The id is created
 * on first use, stored in private preferences and reused on every later call, including the calls
 * made from track.
 */
package com.melrizo.bridge.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.acme.analytics.Analytics;
import com.melrizo.bridge.tool.ActivityTool;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import static com.melrizo.bridge.define.LogDefine.LOG_TAG;

/**
 * Hands the game's events to analytics under one distinct id for this install, made at the first
 * call and kept in the app's preferences.
 */
public class GameTrack {

    private static final String PREFS = "game_track";
    private static final String KEY_DISTINCT_ID = "distinct_id";

    /**
     * This is synchronized so that two first calls cannot each create and store a different id.
     */
    public static synchronized String GetSsDistinctId() {
        SharedPreferences prefs = ActivityTool.getCocos2dxActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DISTINCT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, but the preferences object already holds the new
            // value for the next read.
            prefs.edit().putString(KEY_DISTINCT_ID, id).apply();
        }
        return id;
    }

    /**
     * Tracks {"name":...,"properties":{...}}; JSON that cannot be read or has no name is logged
     * and dropped.
     */
    public static void track(String jsonParams) {
        try {
            JSONObject jo = new JSONObject(jsonParams);
            // A missing or non-object "properties" becomes null through optJSONObject; only a
            // missing name or unreadable JSON drops the event.
            Analytics.track(GetSsDistinctId(), jo.getString("name"), jo.optJSONObject("properties"));
        } catch (JSONException e) {
            Log.e(LOG_TAG, "GameTrack dropped " + jsonParams + ": " + e);
        }
    }
}
