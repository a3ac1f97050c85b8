/*
 * Groups Activity instances under string keys so that all activities registered under one key can
 * be finished together. A lazily created singleton holds a map from each key to a HashSet of
 * activities. register adds an activity to its key's set, and unregister removes it. finishAll
 * finishes each activity in the set and then empties it, leaving the empty set in the map for
 * later registrations.
 */
package com.vivo.unionsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;

public class ActivityRegistry {
    private static ActivityRegistry sInstance;

    /**
     * Raw map from key to HashSet<Activity>, so each lookup casts the value back to that set type.
     */
    private HashMap activitiesByKey = new HashMap();

    private ActivityRegistry() {
    }

    public static synchronized ActivityRegistry getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityRegistry();
        }
        return sInstance;
    }

    /**
     * Returns false and stores nothing when the activity is null or the key is empty, and adding
     * the same activity twice keeps one entry.
     */
    public boolean register(String key, Activity activity) {
        boolean registered = false;
        if (activity != null && !TextUtils.isEmpty(key)) {
            HashSet<Activity> set = (HashSet<Activity>) activitiesByKey.get(key);
            if (set == null) {
                set = new HashSet<Activity>();
                activitiesByKey.put(key, set);
            }

            set.add(activity);

            registered = true;
        }
        return registered;
    }

    public boolean unregister(String key, Activity activity) {
        boolean unregistered = false;
        if (activity != null && !TextUtils.isEmpty(key)) {
            HashSet<Activity> set = (HashSet<Activity>) activitiesByKey.get(key);
            if (set == null) {
                unregistered = false;
            } else {
                // Returns true whenever a set exists for the key, whether or not the activity was
                // in it.
                set.remove(activity);
                unregistered = true;
            }
        }
        return unregistered;
    }

    public void finishAll(String key) {
        HashSet<Activity> set = (HashSet<Activity>) activitiesByKey.get(key);
        if (set != null) {
            try {
                for (Activity activity : set) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } catch (Exception e) {
                Log.d("UnionActivityManager", "exit vivo game exception, e = " + e);
            } finally {
                set.clear();
            }
        }
    }
}
