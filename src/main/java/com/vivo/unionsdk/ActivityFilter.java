/*
 * Keeps a fixed set of four activity class names and answers whether a given class name falls
 * outside that set.
 */
package com.vivo.unionsdk;

import java.util.HashSet;

public class ActivityFilter {

    private static final HashSet activityWhitelist;

    static {
        activityWhitelist = new HashSet();
        activityWhitelist.add("com.vivo.unionsdk.ui.UnionActivity");
        activityWhitelist.add("com.alipay.sdk.auth.AuthActivity");
        activityWhitelist.add("com.alipay.sdk.app.H5PayActivity");
        activityWhitelist.add("com.unionpay.uppay.PayActivity");
    }

    /**
     * Matching is exact and case-sensitive; a null name is never in the set, so it counts as not
     * whitelisted.
     */
    public static boolean isNotWhitelisted(String className) {
        return !activityWhitelist.contains(className);
    }
}
