/*
 * Creates an object from a class name through a public constructor that takes one String, and
 * returns null on any failure.
 */
package com.melrizo.bridge.tool;

import android.util.Log;

import static com.melrizo.bridge.define.LogDefine.LOG_TAG;

public class ReflectTool {

    /**
     * Creates className through its one-String constructor; null, and a log line, when the class
     * or that constructor is missing or fails.
     */
    public static Object regInstance(String className, String arg) {
        try {
            // getConstructor finds only public constructors, so a class whose one-String
            // constructor is not public also gives null.
            return Class.forName(className).getConstructor(String.class).newInstance(arg);
        } catch (Exception e) {
            Log.e(LOG_TAG, "no module class " + className + ": " + e);
            return null;
        }
    }
}
