/*
 * Hands the result code, agreement number and cp agreement number to the assist manager as
 * unparsed strings, in that order, whatever the success flag says; the compat path only defers to
 * the superclass.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.assist.AssistManager;

public class SignPayCallback extends Callback {
    private static final String RESULT_CODE = "resultCode";
    private static final String AGREEMENT_NO = "agreementNo";
    private static final String CP_AGREEMENT_NO = "cpAgreementNo";

    public SignPayCallback() {
        super(30006);
    }

    @Override
    protected void doExec(Context context, boolean success) {
        AssistManager.getInstance().onSignPay(getParam(RESULT_CODE), getParam(AGREEMENT_NO), getParam(CP_AGREEMENT_NO));
    }

    @Override
    protected void doExecCompat(Context context, String pkgName) {
        super.doExecCompat(context, pkgName);
    }
}
