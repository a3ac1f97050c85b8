/*
 * Template for one authentication check. verify looks up the game service's current account and
 * calls the subclass's passes test only once the account exists and its openId matches the flow's,
 * so subclasses may read account fields without null checks. A pass hands control to
 * flow.nextStep(); any failure reports getFailedCode() through the flow's callback and goes no
 * further.
 */
package com.vivo.sdkplugin.authentic;

import com.acme.gameservice.GameService;
import com.vivo.sdkplugin.AuthenticFlow;

/**
 * One check of the authentication flow, asked of the game service about its signed-in player: it
 * goes on with flow.nextStep() or ends the flow with this step's failure code.
 */
public abstract class AuthenticStep {

    public interface AuthenticStepCallback {
        void nextStep();
    }

    /**
     * A flow for a player other than the signed-in one fails at the step it reaches.
     */
    public void verify(AuthenticFlow flow) {
        GameService.Account account = GameService.getInstance().getAccount();
        if (account != null && account.openId.equals(flow.getOpenId()) && passes(account)) {
            flow.nextStep();
        } else {
            flow.getCallback().verifyFailed(getFailedCode());
        }
    }

    protected abstract boolean passes(GameService.Account account);

    protected abstract int getFailedCode();
}
