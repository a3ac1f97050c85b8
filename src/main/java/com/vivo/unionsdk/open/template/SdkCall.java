/*
 * Describes one generic request by name, with an optional context, string key-value parameters and
 * a result callback, and sends it to the current client's doCall. Instances can only be built
 * through newCall, which returns a Builder. The builder's setters change the single SdkCall it
 * owns, and call() dispatches it. Parameters go into a HashMap, so adding the same key twice keeps
 * the last value.
 */
package com.vivo.unionsdk.open.template;

import android.content.Context;

import com.vivo.unionsdk.dynamic.core.DynamicSdkManager;

import java.util.HashMap;
import java.util.Map;

public class SdkCall {
    private Map mCallParams = new HashMap();
    
    private SdkCallback mCallback;
    
    private Context mContext;
    
    private String mCall;

    private SdkCall() {

    }

    public String getCall() {
        return mCall;
    }

    public Context getContext() {
        return mContext;
    }

    public Map getCallParams() {
        return mCallParams;
    }

    public SdkCallback getCallback() {
        return mCallback;
    }

    public static Builder newCall(String call) {
        return new Builder(call);
    }

    private void call() {
        DynamicSdkManager.getInstance().getClient().doCall(this);
    }

    public static class Builder {
        
        private final SdkCall mSdkCall = new SdkCall();

        private Builder(String call) {
            mSdkCall.mCall = call;
        }

        public Builder withContext(Context context) {
            this.mSdkCall.mContext = context;
            return this;
        }

        public Builder addParam(String key, String value) {
            this.mSdkCall.mCallParams.put(key, value);
            return this;
        }

        public Builder setCallback(SdkCallback sdkCallback) {
            this.mSdkCall.mCallback = sdkCallback;
            return this;
        }

        public void call() {
            mSdkCall.call();
        }
    }
}
