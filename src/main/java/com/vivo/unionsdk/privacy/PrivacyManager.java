/*
 * Holds one process-wide flag that agree sets and nothing clears.
 */
package com.vivo.unionsdk.privacy;

/**
 * Whether the player agreed to the privacy terms in this process; device ids are read only after.
 */
public class PrivacyManager {
    private static final PrivacyManager INSTANCE = new PrivacyManager();

    /**
     * Marked volatile so that an agree on one thread is seen by isAgreed on any other.
     */
    private volatile boolean agreed;

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void agree() {
        agreed = true;
    }

    public boolean isAgreed() {
        return agreed;
    }
}
