package com.vivo.unionsdk.data;

import java.util.Map;

/**
 * One keyed record of the SDK's data cache: a group of named values.
 */
public class DataRecord {
    private final String key;
    private final Map values;

    public DataRecord(String key, Map values) {
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public Map getValues() {
        return values;
    }
}
