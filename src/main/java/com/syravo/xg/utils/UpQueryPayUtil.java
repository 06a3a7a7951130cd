package com.syravo.xg.utils;

import android.text.TextUtils;

import com.syravo.xg.models.PayTypeModel;

/**
 * Turns the phone wallet (SE pay) that UnionPay's query found into a pay type entry.
 */
public class UpQueryPayUtil {

    private static final String PAY_ID_UNIONPAY = "9";

    /**
     * The entry for the wallet of seType, paid through UnionPay, while status is 1 (ready); null
     * when the phone has none.
     */
    public PayTypeModel getPayType(String bankName, String seType, int status) {
        if (status != 1 || TextUtils.isEmpty(seType)) return null;
        String walletName = walletName(seType);
        if (walletName == null) return null;
        PayTypeModel model = new PayTypeModel();
        model.setPayId(PAY_ID_UNIONPAY);
        model.setSeType(seType);
        model.setPayName(TextUtils.isEmpty(bankName) ? walletName : walletName + "(" + bankName + ")");
        return model;
    }

    private static String walletName(String seType) {
        switch (seType) {
            case "02":
                return "Samsung Pay";
            case "04":
                return "Huawei Pay";
            case "25":
                return "Mi Pay";
            case "27":
                return "Meizu Pay";
            case "29":
                return "OPPO Pay";
            case "33":
                return "vivo Pay";
            default:
                return null;
        }
    }
}
