/*
 * Carries the page choice from UnionActivity to FakeFactory in final fields: the j_type value
 * already parsed to an int (-1 when missing or not a number) and the whole query map.
 */
package com.vivo.unionsdk.ui;

import java.util.HashMap;

/**
 * Which SDK page to show (the link's j_type) and the link's query, which the page reads.
 */
public class FakeRequest {
    private final int fakeType;
    private final HashMap params;

    public FakeRequest(int fakeType, HashMap params) {
        this.fakeType = fakeType;
        this.params = params;
    }

    public int getFakeType() {
        return fakeType;
    }

    public HashMap getParams() {
        return params;
    }
}
