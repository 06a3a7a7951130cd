/*
 * Binds the member's addresses to a RecyclerView whose rows carry edit, delete and set-default
 * actions. Delete and set-default go through UserManager with a subscriber from changed, which
 * toasts a fixed text and reloads the whole list on success; edit and add open AddAdressActivity_.
 * An empty list reveals a lazily inflated empty view.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.AddAdressActivity_;
import com.syravo.xg.activities.AddressManageActivity;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.AddressResponse;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import rx.Subscriber;

/**
 * The member's delivery addresses: add, edit, delete, and choose the default one. The list is
 * read again each time the page shows, so an address added or edited elsewhere appears.
 */
@EFragment(R.layout.fragment_address_list)
public class AddressManageFragment extends BaseFragment {
    @ViewById
    NavBar2 mNavbar;
    @ViewById
    RecyclerView mRecyclerView;
    @ViewById
    ViewStub stubEmpty;
    private View emptyView;

    /**
     * Rows inflate item_address_manage and leave all binding to bindAddress, so row content and
     * click handlers live in one place.
     */
    final BaseRecyclerAdapter<AddressResponse, View> adapter = new BaseRecyclerAdapter<AddressResponse, View>() {
        @Override
        protected View onCreateItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_manage, parent, false);
        }

        @Override
        protected void onBindView(View view, AddressResponse item, int position) {
            bindAddress(view, item);
        }
    };

    String title() {
        return "收货地址管理";
    }

    /**
     * Sets fresh click listeners on every bind, so a recycled row always acts on the address now
     * bound to it.
     */
    void bindAddress(View view, AddressResponse item) {
        ((TextView) view.findViewById(R.id.tvRecipient)).setText(item.getRecipient() + "  " + item.getPhone());
        ((TextView) view.findViewById(R.id.tvAddress)).setText(item.getProvinceName() + item.getCityName() + item.getCountyName() + item.getAddress());
        TextView tvDefault = view.findViewById(R.id.tvDefault);
        // An address counts as default only when isPrimary is exactly "Y"; any other value, null
        // included, shows the set-default label.
        tvDefault.setText("Y".equals(item.getIsPrimary()) ? "默认地址" : "设为默认");
        // The new default appears once the reload that follows a successful request returns.
        tvDefault.setOnClickListener(v -> UserManager.updateDefaultAddress(item.getId(), changed("已设为默认地址")));
        view.findViewById(R.id.tvEdit).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddAdressActivity_.class);
            // The edit screen receives the whole address under the key addressRes; tvAddAddress
            // opens the same screen without it.
            intent.putExtra("addressRes", item);
            startActivity(intent);
        });
        view.findViewById(R.id.tvDelete).setOnClickListener(v -> UserManager.deleteAddress(item.getId(), changed("已删除")));
    }

    @AfterViews
    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle(title());
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                close();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // The empty view belonged to the previous layout, so it is forgotten whenever views are
        // bound again and re-inflated from the new stub if needed.
        emptyView = null;
    }

    /**
     * Finishes the host activity when it is an AddressManageActivity, otherwise removes just this
     * fragment.
     */
    void close() {
        if (getActivity() instanceof AddressManageActivity) {
            getActivity().finish();
        } else {
            finishFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is also the first load on display; afterView itself fetches nothing.
        loadAddresses();
    }

    @Click
    void tvAddAddress() {
        startActivity(new Intent(getActivity(), AddAdressActivity_.class));
    }

    void loadAddresses() {
        Subscriber subscriber = new PostSubscriber<List<AddressResponse>>().getSubscriber(new ResponseResultListener<List<AddressResponse>>() {
            @Override
            public void success(List<AddressResponse> list) {
                // The reply can arrive after the view is destroyed, when the bound fields are
                // null; the update is then skipped.
                if (mRecyclerView == null) return;
                // Clear then addAll replaces the rows rather than appending to them.
                adapter.clear();
                adapter.addAll(list);
                showAddresses(list);
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
        UserManager.getAddressList(0, subscriber);
    }

    void showAddresses(List<AddressResponse> list) {
        // The stub is inflated at most once, on the first empty result; later calls only toggle
        // its visibility.
        if (list.isEmpty() && emptyView == null) {
            emptyView = stubEmpty.inflate();
            ((TextView) emptyView.findViewById(R.id.textView191)).setText("暂无收货地址");
        }
        if (emptyView != null) {
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds a subscriber that toasts the given text and reloads the list on success, or toasts
     * the server message on failure.
     */
    private Subscriber changed(final String done) {
        return new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
            @Override
            public void success(String data) {
                ToastUtil.showToast(done);
                loadAddresses();
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
