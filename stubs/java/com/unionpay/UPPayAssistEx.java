/* Stand-in for the UnionPay payment plug-in (com.unionpay), a vendor jar that no registry serves. Payment is not rebuilt: the plug-in is never found, so nothing is paid. */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** Answers that the payment plug-in is missing; no payment screen opens and the order stays unpaid. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError("", "", "01", "no secure element payment available");
        return PLUGIN_NOT_FOUND;
    }
}
