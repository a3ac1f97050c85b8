package com.vivo.unionsdk.ui;

import java.util.HashMap;

public class FakeRequest {
    // SKELETON: filled in its issue

    public int getFakeType() {
        return 0;
    }

    public HashMap getParams() {
        return new HashMap();
    }
}
