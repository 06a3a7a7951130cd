/*
 * Shows one address as name, phone and a joined address line. The three TextView fields must
 * already be set before bind runs, since bind calls setText on each without checking.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.network.models.responses.AddressPageinfoResponse;

/**
 * Address row: recipient, phone and the full address from province down to street.
 */
public class EditAddressViewHold extends LinearLayout {
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;

    public EditAddressViewHold(Context context) {
        super(context);
    }

    public EditAddressViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AddressPageinfoResponse.ProductListBean address) {
        tvName.setText(address.getRecipient());
        tvPhone.setText(address.getRecipientPhone());
        // Null pieces become empty strings before joining. Example: province "A", city "B", null
        // county and address "C" show as "ABC" rather than "ABnullC".
        tvAddress.setText(nonNull(address.getProvinceName()) + nonNull(address.getCityName())
                + nonNull(address.getCountyName()) + nonNull(address.getAddress()));
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
