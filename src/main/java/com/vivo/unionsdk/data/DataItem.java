/*
 * Holds one string key, set at construction and only read afterwards.
 */
package com.vivo.unionsdk.data;

/**
 * One keyed value of the SDK's data cache.
 */
public class DataItem {
    private final String key;

    public DataItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
