/*
 * Builds an SDK page of a given int type for an activity, with its params, or returns null.
 */
package com.vivo.unionsdk.dynamic.provider;

import android.app.Activity;

import com.vivo.unionsdk.ui.FakeActivity;

import java.util.HashMap;

/**
 * Makes SDK pages beyond the built-in ones; null for a type it does not know.
 */
public interface FakeProvider {
    FakeActivity createFake(int fakeType, Activity activity, HashMap params);
}
