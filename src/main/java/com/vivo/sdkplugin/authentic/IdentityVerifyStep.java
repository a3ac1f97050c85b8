/*
 * Authentication step that passes only when the account's identity is verified; otherwise the flow
 * fails with code 3.
 */
package com.vivo.sdkplugin.authentic;

import com.acme.gameservice.GameService;

/**
 * The player's identity must be verified.
 */
public class IdentityVerifyStep extends AuthenticStep {
    public static final int FAILED_CODE = 3;

    @Override
    protected boolean passes(GameService.Account account) {
        return account.identityVerified;
    }

    @Override
    protected int getFailedCode() {
        return FAILED_CODE;
    }
}
