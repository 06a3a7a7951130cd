/* Stand-in for the UnionPay payment plug-in (com.unionpay), a vendor jar that no registry serves. Payment is not rebuilt: the plug-in is never found, so nothing is paid. */
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
