/*
 * Loads the cart through UserManager into items, keeps the ticked rows as a set of cart ids, and
 * redraws the list, empty text, select-all box and total through showCart after every change. Each
 * reload drops ids that are no longer present, so ticks survive only for rows still in the cart.
 * Quantity changes, deletion and settling call the server first and change local state or open the
 * next screen only on success; failures leave the screen as it was. afterView registers on
 * EventBus, and a RefreshListener tagged "Shoppingcar" with isfresh set triggers a reload.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.SureOrderActivity;
import com.syravo.xg.activities.SureOrderActivity_;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.network.models.responses.ShoppingCarResponse;
import com.syravo.xg.network.models.responses.ShoppingCarResponse.ShoppingCarItem;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shopping cart: the cart tab of MainActivity, or a page of its own when "nothome" is set.
 * Rows are ticked for settling or deleting; the total is the sum of sale price times quantity of
 * the ticked rows, and settling opens SureOrderActivity for them.
 */
@EFragment(R.layout.fragment_shoppingcart)
public class ShoppingcartFragment extends BaseFragment {

    @ViewById
    NavBar2 mNavbar;
    @ViewById
    RecyclerView mRecyclerView;
    @ViewById
    CheckBox checkAll;
    @ViewById
    TextView txtTotal;
    @ViewById
    TextView txtEmpty;

    private final List<ShoppingCarItem> items = new ArrayList<>();
    private final Set<Integer> selected = new HashSet<>();
    private final CartAdapter adapter = new CartAdapter();

    @AfterViews
    void afterView() {
        // Missing arguments count as the home tab, which keeps the nav bar without a back action.
        boolean nothome = getArguments() != null && getArguments().getBoolean("nothome");
        mNavbar.setMiddleTitle("购物车");
        if (nothome) {
            mNavbar.setLeftMenuIcon(R.drawable.back_icon);
            mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
                @Override
                public void onLeftMenuClick(View view) {
                    super.onLeftMenuClick(view);
                    // In this mode going back finishes the hosting activity.
                    getActivity().finish();
                }
            });
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // afterView runs on each view creation while unregistering happens only in onDestroy; the
        // check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getShoppingCart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in afterView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshListener refreshListener) {
        // Both must hold; the tag match is exact and case-sensitive, and a null Tag fails it.
        if (refreshListener.isfresh && "Shoppingcar".equals(refreshListener.Tag)) {
            getShoppingCart();
        }
    }

    void getShoppingCart() {
        UserManager.getShoppingCart(new PostSubscriber<ShoppingCarResponse>().getSubscriber(new ResponseResultListener<ShoppingCarResponse>() {
            @Override
            public void success(ShoppingCarResponse data) {
                // Items are replaced wholesale; a null response or list leaves the cart empty,
                // which shows txtEmpty.
                items.clear();
                if (data != null && data.getDataList() != null) {
                    items.addAll(data.getDataList());
                }
                Set<Integer> ids = new HashSet<>();
                for (ShoppingCarItem item : items) {
                    ids.add(item.getShoppingCartId());
                }
                // Keeps ticks only for ids still present: ticked {4, 9} with a reply holding ids 4
                // and 5 leaves {4}, so the total never counts a row that is gone.
                selected.retainAll(ids);
                showCart();
            }

            // On failure the previous list and ticks stay on screen unchanged.
            @Override
            public void fialed(String code, String msg) {
            }
        }));
    }

    private void showCart() {
        // The single redraw path; the select-all box is checked only when the cart is non-empty
        // and every row is ticked.
        adapter.notifyDataSetChanged();
        txtEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        checkAll.setChecked(!items.isEmpty() && selected.size() == items.size());
        txtTotal.setText(Tool.formatPrice(getTotal(), 2));
    }

    /**
     * Sums sale price times quantity over ticked rows, e.g. 12.5 x 2 and 3 x 1 both ticked give
     * 28.0; a sale price that is not a number makes parseDouble throw NumberFormatException.
     */
    double getTotal() {
        double total = 0;
        for (ShoppingCarItem item : items) {
            if (selected.contains(item.getShoppingCartId())) {
                total += Double.parseDouble(item.getSalePrice()) * item.getQuantity();
            }
        }
        return total;
    }

    private String getSelectedIds() {
        // Comma-joins ticked ids in cart order with no leading comma: ticked 4 and 9 give "4,9";
        // nothing ticked gives "", which txtSettle treats as no selection.
        StringBuilder ids = new StringBuilder();
        for (ShoppingCarItem item : items) {
            if (selected.contains(item.getShoppingCartId())) {
                ids.append(ids.length() == 0 ? "" : ",").append(item.getShoppingCartId());
            }
        }
        return ids.toString();
    }

    @Click
    void checkAll() {
        // The box has already toggled when this runs, so checked ticks every row and unchecked
        // clears them all.
        selected.clear();
        if (checkAll.isChecked()) {
            for (ShoppingCarItem item : items) {
                selected.add(item.getShoppingCartId());
            }
        }
        showCart();
    }

    private void changeQuantity(final ShoppingCarItem item, final int quantity) {
        // Values below one are ignored, so minus on a quantity of 1 does nothing; no upper bound
        // is applied here.
        if (quantity < 1) {
            return;
        }
        UserManager.editShoppingCart(item.getProductType(), String.valueOf(item.getShoppingCartId()), String.valueOf(quantity),
                new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
                    @Override
                    public void success(String data) {
                        // The local quantity changes only once the server accepts, and showCart
                        // then recomputes the total with it.
                        item.setQuantity(quantity);
                        showCart();
                    }

                    @Override
                    public void fialed(String code, String msg) {
                    }
                }));
    }

    @Click
    void txtDelete() {
        if (selected.isEmpty()) {
            ToastUtil.showToast("请选择要删除的商品");
            return;
        }
        // Sends the ticked cart ids, not list positions.
        UserManager.delShoppingCartList(new ArrayList<>(selected), new ResponseResultExtendListener<Boolean>() {
            @Override
            public void success(Boolean data, String returnSize, String extra1, String extra2) {
                // Clears the ticks and reloads from the server instead of removing rows locally.
                selected.clear();
                getShoppingCart();
            }

            @Override
            public void fialed(String code, String msg) {
            }
        });
    }

    @Click
    void txtSettle() {
        // Ids and total are worked out once and captured, so the order screen gets the values as
        // they were at the tap even if ticks change while waiting.
        final String shopCardIds = getSelectedIds();
        if (TextUtils.isEmpty(shopCardIds)) {
            ToastUtil.showToast("请选择要结算的商品");
            return;
        }
        // Formatted to two decimals; the same string goes to the server and later serves as both
        // totalAmount and payAmount.
        final String total = Tool.formatPrice(getTotal(), 2);
        showProgress();
        UserManager.gerPayOrderInfo("", shopCardIds, total, "", "", "", "",
                new PostSubscriber<PayOrderInfoResponse>().getSubscriber(new ResponseResultListener<PayOrderInfoResponse>() {
                    @Override
                    public void success(PayOrderInfoResponse data) {
                        // Progress is closed on both outcomes; the cart itself is left unchanged
                        // here.
                        closeProgress();
                        Intent intent = new Intent(getActivity(), SureOrderActivity_.class);
                        intent.putExtra("formType", SureOrderActivity.SUREORDER_FORMTYPE_SHOPCART);
                        intent.putExtra("orderDetail", data);
                        intent.putExtra("totalAmount", total);
                        intent.putExtra("payAmount", total);
                        intent.putExtra("couponAmount", "0");
                        intent.putExtra("shopCardIds", shopCardIds);
                        intent.putExtra("mermberPlatformCouponId", "");
                        startActivity(intent);
                    }

                    @Override
                    public void fialed(String code, String msg) {
                        closeProgress();
                    }
                }));
    }

    /**
     * Reads items and selected from the enclosing fragment directly, so every change to them has
     * to be followed by showCart to keep the rows in step.
     */
    private class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous holder that caches no child views; onBindViewHolder finds each child on
            // every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shoppingcart, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ShoppingCarItem item = items.get(position);
            View view = holder.itemView;
            final CheckBox cbSelect = view.findViewById(R.id.cbSelect);
            // The state is set before the listener is attached, and the listener reads isChecked
            // after the tap has toggled it.
            cbSelect.setChecked(selected.contains(item.getShoppingCartId()));
            cbSelect.setOnClickListener(v -> {
                if (cbSelect.isChecked()) {
                    selected.add(item.getShoppingCartId());
                } else {
                    selected.remove(item.getShoppingCartId());
                }
                // showCart calls notifyDataSetChanged, so ticking one row rebinds every row and
                // updates the select-all box and the total.
                showCart();
            });
            ImageLoader.loadImage(item.getSkuPic(), (ImageView) view.findViewById(R.id.imgProduct));
            ((TextView) view.findViewById(R.id.txtName)).setText(item.getProductName());
            ((TextView) view.findViewById(R.id.txtPropDesc)).setText(item.getProductPropDesc());
            ((TextView) view.findViewById(R.id.txtPrice)).setText(item.getSalePrice());
            ((TextView) view.findViewById(R.id.txtQuantity)).setText(String.valueOf(item.getQuantity()));
            // Quantity is read from the item at tap time, so repeated taps step from the last
            // accepted value rather than the value at bind time.
            view.findViewById(R.id.txtMinus).setOnClickListener(v -> changeQuantity(item, item.getQuantity() - 1));
            view.findViewById(R.id.txtPlus).setOnClickListener(v -> changeQuantity(item, item.getQuantity() + 1));
        }

        @Override
        public int getItemCount() {
            // One row per cart item, read straight from the fragment's list.
            return items.size();
        }
    }
}
