package com.syravo.xg.models;

import java.util.Comparator;

/**
 * Puts the default pay type first; the others keep their order.
 */
public class PayTypeModelComparator implements Comparator<PayTypeModel> {
    @Override
    public int compare(PayTypeModel o1, PayTypeModel o2) {
        return Boolean.compare(o2.getDefaultPay(), o1.getDefaultPay());
    }
}
