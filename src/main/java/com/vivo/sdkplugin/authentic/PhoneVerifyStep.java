/*
 * Authentication step that passes only when the account has a phone bound; otherwise the flow
 * fails with code 2.
 */
package com.vivo.sdkplugin.authentic;

import com.acme.gameservice.GameService;

/**
 * The player must have a phone number bound.
 */
public class PhoneVerifyStep extends AuthenticStep {
    public static final int FAILED_CODE = 2;

    @Override
    protected boolean passes(GameService.Account account) {
        return account.phoneBound;
    }

    @Override
    protected int getFailedCode() {
        return FAILED_CODE;
    }
}
