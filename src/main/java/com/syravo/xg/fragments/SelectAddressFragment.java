package com.syravo.xg.fragments;

import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.EmptyChange;
import com.syravo.xg.interfaces.SelectAddress;
import com.syravo.xg.network.models.responses.AddressResponse;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Picks the delivery address of an order: tapping an address posts it as SelectAddress and closes
 * the page; the address in use (argument addressId) is marked. When the list turns out empty the
 * order page hears EmptyChange.
 */
@EFragment(R.layout.fragment_address_list)
public class SelectAddressFragment extends AddressManageFragment {

    @Override
    String title() {
        return "选择收货地址";
    }

    @Override
    void bindAddress(View view, AddressResponse item) {
        super.bindAddress(view, item);
        ((TextView) view.findViewById(R.id.tvEdit)).setText(item.getId().equals(getArguments().getString("addressId")) ? "当前地址" : "编辑");
        view.setOnClickListener(v -> {
            EventBus.getDefault().post(new SelectAddress(item));
            finishFragment();
        });
    }

    @Override
    void close() {
        finishFragment();
    }

    @Override
    void showAddresses(List<AddressResponse> list) {
        super.showAddresses(list);
        if (list.isEmpty()) {
            EventBus.getDefault().post(new EmptyChange(true));
        }
    }
}
