/*
 * Forwards the order list string carried by the command to the assist manager, and skips the
 * hand-off when the list is missing.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.assist.AssistManager;

public class QueryOrderCallback extends Callback {
    private static final String TAG = "QueryOrderCallback";
    private static final String KEY_ORDER_LIST = "orderList";
    public QueryOrderCallback() {
        super(30005);
    }

    @Override
    protected void doExec(Context context, boolean success) {
        String orderString = getParam(KEY_ORDER_LIST);
        // TextUtils.isEmpty is true for both null and a zero-length string, so neither one reaches
        // onQueryOrder.
        if(!TextUtils.isEmpty(orderString)) {
            AssistManager.getInstance().onQueryOrder(orderString);
        }
    }

    @Override
    protected void doExecCompat(Context context, String pkgName) {
        super.doExecCompat(context, pkgName);
    }
}
