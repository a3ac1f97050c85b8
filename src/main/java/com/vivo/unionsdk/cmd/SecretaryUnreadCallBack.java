package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.assist.AssistManager;
import com.vivo.unionsdk.utils.Helpers;

public class SecretaryUnreadCallBack extends Callback {
    private static final String SECRETARY_UNREAD = "secretaryUnread";

    public SecretaryUnreadCallBack() {
        super(50003);
    }

    @Override
    protected void doExec(Context context, boolean serverReplied) {
        // 0 is the default given for an absent or unreadable count; the flag serverReplied is never read.
        int secretaryUnread = Helpers.stringToInt(getParam(SECRETARY_UNREAD), 0);
        AssistManager.getInstance().onSecretaryUnread(secretaryUnread);
    }
}
