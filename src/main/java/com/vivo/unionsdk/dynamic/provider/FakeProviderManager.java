/*
 * Shares one process-wide list of FakeProviders; every caller reads and adds to the same list,
 * which keeps the order of adding.
 */
package com.vivo.unionsdk.dynamic.provider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the FakeProviders registered at run time; a provider is registered by adding it to
 * getProviders().
 */
public class FakeProviderManager {
    private static final FakeProviderManager INSTANCE = new FakeProviderManager();

    private final List providers = new ArrayList();

    public static FakeProviderManager getInstance() {
        return INSTANCE;
    }

    public List getProviders() {
        return providers;
    }
}
