/*
 * Records revoked SDK versions in SdkPreferences and answers whether a version is among them; all
 * state lives in the preferences, so every instance sees the same set.
 */
package com.vivo.unionsdk.dynamic.version;

import android.content.Context;

import com.vivo.unionsdk.SdkPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which SDK versions are revoked, in SdkPreferences.
 */
public class SdkVersionManager {
    private final SdkPreferences prefs;

    private SdkVersionManager(Context context) {
        prefs = SdkPreferences.getInstance(context);
    }

    /**
     * Returns a new object on every call; none of them holds state of its own.
     */
    public static SdkVersionManager getInstance(Context context) {
        return new SdkVersionManager(context);
    }

    public boolean isVersionRevoked(String version) {
        return prefs.getSdkRevokedVersions().contains(version);
    }

    /**
     * Adds the version to the revoked set and drops its version info, so it is not loaded again.
     */
    public void revokeVersion(String version) {
        // Copies the stored set so the one read from prefs is not changed in place; revoking the
        // same version twice leaves a single entry.
        Set<String> revoked = new HashSet<String>(prefs.getSdkRevokedVersions());
        revoked.add(version);
        prefs.setSdkRevokedVersions(revoked);
        prefs.removeSdkVersionInfo(version);
    }
}
