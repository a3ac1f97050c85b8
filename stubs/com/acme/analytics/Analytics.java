package com.acme.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK behind GameTrack (outside code): it keeps each event it is
 * handed, as {"distinct_id","event","properties"}, in place of sending it.
 */
public class Analytics {

    private static final List<JSONObject> events = new ArrayList<>();

    public static synchronized void track(String distinctId, String event, JSONObject properties) throws JSONException {
        events.add(new JSONObject().put("distinct_id", distinctId).put("event", event).put("properties", properties));
    }

    public static synchronized List<JSONObject> getEvents() {
        return new ArrayList<>(events);
    }
}
