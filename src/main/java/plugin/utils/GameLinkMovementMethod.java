/*
 * A single instance is made on the first getInstance call and returned to every later caller; the
 * class adds nothing to LinkMovementMethod's handling.
 */
package plugin.utils;

import android.text.method.LinkMovementMethod;

/**
 * The movement method that passes taps on the terms text to its clickable spans.
 */
public class GameLinkMovementMethod extends LinkMovementMethod {
    private static GameLinkMovementMethod sInstance;

    public static GameLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new GameLinkMovementMethod();
        }
        return sInstance;
    }
}
