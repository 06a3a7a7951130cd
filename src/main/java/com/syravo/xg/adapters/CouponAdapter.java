/*
 * Serves two row kinds from one Object list. An EmptyPage entry becomes the shared placeholder,
 * and any other entry is cast to CouponResponst and bound as a coupon card. One couponStatus,
 * shared by all rows, sets the status text and whether the button shows. The owner therefore sets
 * it to match the page before rows are bound. The button reports through setOnViewClickListener
 * and the row through setOnItemClickListener, so the owner can tell the two taps apart.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.CouponSVIPPersentActivity;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.PageExtraListener;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.models.responses.CouponResponst;
import com.syravo.xg.utils.Tool;

/**
 * Coupons of one status page, each with its amount, name, minimum spend and validity. An unused
 * coupon (status "1") offers a use button (a give button on the SVIP gift page); a tap on a row
 * reports the coupon. An empty page shows a placeholder, with a refresh button after a failure.
 */
public class CouponAdapter extends BaseRecyclerAdapter<Object, View> {
    private static final int TYPE_COUPON = 0;
    private static final int TYPE_EMPTY = 1;

    private final AdapterClickListener<CouponResponst> adapterClickListener;
    private final PageExtraListener pageExtraListener;
    private final Context context;
    private final String pageType;
    private String couponStatus;

    public CouponAdapter(AdapterClickListener<CouponResponst> adapterClickListener, PageExtraListener pageExtraListener, Context context, String pageType) {
        this.adapterClickListener = adapterClickListener;
        this.pageExtraListener = pageExtraListener;
        this.context = context;
        this.pageType = pageType;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the item's class, not its position, so an EmptyPage may sit anywhere in
        // the list.
        return list.get(position) instanceof EmptyPage ? TYPE_EMPTY : TYPE_COUPON;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The placeholder view is built by EmptyViewHold_ directly, so no layout is inflated
            // for this type.
            return EmptyViewHold_.build(parent.getContext());
        }
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
    }

    @Override
    protected void onBindView(View view, Object item, final int position) {
        if (view instanceof EmptyViewHold) {
            EmptyViewHold emptyViewHold = (EmptyViewHold) view;
            emptyViewHold.bind("暂无优惠券", R.drawable.icon_empty_order);
            // Only the failure return code adds a refresh button wired to pageExtraListener. Any
            // other code hides the button, which also clears it from a reused placeholder.
            if (EmptyPage.RETURNCODE_FIALED.equals(((EmptyPage) item).getReturnCode())) {
                emptyViewHold.setEmptyContent("点击刷新", pageExtraListener);
            } else {
                emptyViewHold.goneEmptyButtom();
            }
            return;
        }
        // Every item that is not an EmptyPage must be a CouponResponst, or this cast throws
        // ClassCastException.
        final CouponResponst coupon = (CouponResponst) item;
        // Status "1" means unused, "2" means used, and any other value, null included, falls to
        // the expired text. For example, status "3" shows expired and hides the button.
        boolean unused = "1".equals(couponStatus);
        ((TextView) view.findViewById(R.id.tv_coupon_money)).setText("¥" + Tool.formatPrice(coupon.getMoney(), 2));
        ((TextView) view.findViewById(R.id.tv_coupon_name)).setText(coupon.getName());
        ((TextView) view.findViewById(R.id.tv_coupon_condition)).setText("满" + coupon.getMinimum() + "元可用");
        ((TextView) view.findViewById(R.id.tv_coupon_time)).setText(coupon.getExpiryBeginDate() + " - " + coupon.getExpiryEndDate());
        ((TextView) view.findViewById(R.id.tv_coupon_status)).setText(unused ? "未使用" : "2".equals(couponStatus) ? "已使用" : "已过期");
        TextView useButton = view.findViewById(R.id.tv_coupon_use);
        // The label reads as give only when the context is the SVIP gift activity; any other
        // context gets the use label.
        useButton.setText(context instanceof CouponSVIPPersentActivity ? R.string.coupon_give : R.string.coupon_use);
        useButton.setVisibility(unused ? View.VISIBLE : View.GONE);
        useButton.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnViewClickListener(coupon);
            }
        });
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, coupon);
            }
        });
    }
}
