/*
 * Maps a request's integer fake type to the FakeActivity subclass that serves it, passing the host
 * Activity and the request's parameters to the chosen constructor. Built-in types are tried first,
 * and registered providers are consulted only when none of them matched. Null is returned when
 * nothing handles the type.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.util.Log;

import com.vivo.sdkplugin.fake.PluginFakeActivity;
import com.vivo.sdkplugin.fake.PluginFakePage;
import com.vivo.unionsdk.SdkFakeActivity;
import com.vivo.unionsdk.dynamic.provider.FakeProvider;
import com.vivo.unionsdk.dynamic.provider.FakeProviderManager;
import com.vivo.unionsdk.fake.UnionFakeActivity;

import java.util.HashMap;
import java.util.List;

public class FakeFactory {

    public static FakeActivity createFake(Activity activity, FakeRequest request) {
        int fakeType = request.getFakeType();
        HashMap params = request.getParams();
        FakeActivity fake = null;
        // For example, type 1000 yields a DialogHost, while an unknown type such as 5 only logs
        // and leaves fake null.
        switch(fakeType) {
            case 26:
                fake = new SdkFakeActivity(activity, params);
                break;
            case 1000:
                fake = new DialogHost(activity, params);
                break;
            case 1001:
                fake = new UnionFakeActivity(activity, params);
                break;
            case 1002:
                fake = new PluginFakeActivity(activity, params);
                break;
            case 1003:
                fake = new PermissionDialog(activity, params);
                break;
            case 1004:
                fake = new PluginFakePage(activity, params);
                break;
            default:
                Log.e("FakeFactory", "non matched fake type! fakeType = " + fakeType);
        }

        // Dynamically registered providers get a chance when no built-in type matched
        for (FakeProvider providerExt : (List<FakeProvider>) FakeProviderManager.getInstance().getProviders()) {
            // Checked before each provider call, so the first provider that returns non-null wins
            // and later providers are never asked.
            if (fake != null) {
                break;
            }

            fake = providerExt.createFake(fakeType, activity, params);
        }

        return fake;
    }
}
