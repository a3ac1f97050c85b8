package com.vivo.unionsdk.dynamic.provider;

import java.util.ArrayList;
import java.util.List;

public class FakeProviderManager {
    // SKELETON: filled in its issue
    private static final FakeProviderManager INSTANCE = new FakeProviderManager();

    public static FakeProviderManager getInstance() {
        return INSTANCE;
    }

    public List getProviders() {
        return new ArrayList();
    }
}
