package com.vivo.sdkplugin.authentic;

import com.vivo.sdkplugin.AuthenticFlow;

/**
 * One check of the authentication flow: it goes on with flow.nextStep() or ends the flow with
 * verifyFailed on its callback.
 */
public abstract class AuthenticStep {

    public interface AuthenticStepCallback {
        void nextStep();
    }

    public abstract void verify(AuthenticFlow flow);
}
