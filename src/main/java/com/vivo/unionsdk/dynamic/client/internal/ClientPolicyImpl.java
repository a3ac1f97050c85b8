/*
 * Builds the SDK client by asking ModelChecker whether this context and app id should run in H5
 * mode, and creating an H5Client if so or a NativeClient otherwise. The choice, context and
 * version are stored in the DynamicClientManager singleton, and channel config is set up before
 * the client is returned. createDegradeClient skips all of this and hands back a bare H5Client.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.vivo.unionsdk.dynamic.client.DynamicClient;
import com.vivo.unionsdk.dynamic.client.H5Client;
import com.vivo.unionsdk.dynamic.client.NativeClient;
import com.vivo.unionsdk.env.ModelChecker;
import com.vivo.unionsdk.env.config.ChannelConfig;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;

/** @noinspection unused*/
public class ClientPolicyImpl implements IClientPolicy {

    private final static String TAG = "ClientPolicyImpl";

    @Override
    public ISdkClient createClient(Context context, String version, SparseArray broadcastArray, int ssoAppAid) {
        // The mode decided here drives both the client type and the flag stored in
        // DynamicClientManager, so the two always agree.
        final boolean h5Model = ModelChecker.getInstance().shouldUseH5(context, ssoAppAid);
        Log.d(TAG, "isVivoMobile:" + Helpers.isVivoMobile() + " H5Model:" + h5Model);
        final DynamicClient client;
        if (h5Model) {
            client = new H5Client();
        } else {
            client = new NativeClient();
        }
        // Each createClient call overwrites the singleton's state, so the most recent client's
        // context, mode and version are the ones readers see.
        DynamicClientManager.getInstance().init(context, client, h5Model, version);
        ChannelConfig.getInstance().init(context, broadcastArray);
        return client;
    }

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new H5Client();
    }
}
