/* Stand-in for the JiYan one-click login SDK (com.xuanwu.jiyansdk), a vendor SDK that no registry serves. Sign-in is not rebuilt: init ends FAILED and every one-click step reports a JiYanException, so the app falls back to its own login screens. */
package com.xuanwu.jiyansdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The SIM's operator, read from the telephony service of the context handed to AuthHelper.initJiYanSDK. */
public class NetworkInfo {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static OperatorType getOperatorType() {
        if (sContext == null) {
            return OperatorType.UNKNOW;
        }
        TelephonyManager manager = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return OperatorType.NOSIM;
        }
        String code = manager.getSimOperator();
        if (code == null) {
            return OperatorType.UNKNOW;
        }
        switch (code) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return OperatorType.CMCC;
            case "46001": case "46006": case "46009":
                return OperatorType.CUCC;
            case "46003": case "46005": case "46011":
                return OperatorType.CTCC;
            default:
                return OperatorType.UNKNOW;
        }
    }
}
