/*
 * Authentication step that passes at age 18 or over; at 17 the flow fails with code 1.
 */
package com.vivo.sdkplugin.authentic;

import com.acme.gameservice.GameService;

/**
 * The player must be an adult.
 */
public class AgeVerifyStep extends AuthenticStep {
    public static final int FAILED_CODE = 1;

    @Override
    protected boolean passes(GameService.Account account) {
        return account.age >= 18;
    }

    @Override
    protected int getFailedCode() {
        return FAILED_CODE;
    }
}
