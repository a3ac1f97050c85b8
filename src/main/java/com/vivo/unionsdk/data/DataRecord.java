/*
 * Wraps one string key, set once by the constructor and exposed through getKey.
 */
package com.vivo.unionsdk.data;

/**
 * One keyed record of the SDK's data cache.
 */
public class DataRecord {
    private final String key;

    public DataRecord(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
