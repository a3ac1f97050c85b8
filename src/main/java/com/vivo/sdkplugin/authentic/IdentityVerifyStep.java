package com.vivo.sdkplugin.authentic;

import com.vivo.sdkplugin.AuthenticFlow;

public class IdentityVerifyStep extends AuthenticStep {
    // SKELETON: filled in its issue

    @Override
    public void verify(AuthenticFlow flow) {
        flow.nextStep();
    }
}
