/*
 * Receives the result map produced for a dispatched SdkCall.
 */
package com.vivo.unionsdk.open.template;

import java.util.Map;

public interface SdkCallback {

    void onSdkResult(Map result);
}
