/*
 * Builds a bottom sheet in code with a fixed title, a grey sub-title and a scrolling column of
 * coupon rows. Data can arrive before or after show(): setters store it in fields and call bind,
 * which draws only once the views exist. onCreate calls bind at its end, so earlier data still
 * appears.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.GetContentCouponProductCouponItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The product's coupon sheet: a tip line and one row a coupon with its amount.
 */
public class PorductDetailCouponDialog extends AlertDialog {
    private TextView tvSubTitle;
    private LinearLayout llCoupons;
    private String mSubTitle;
    /**
     * The dialog keeps its own list. setAdapterData copies the elements in, so later changes to
     * the caller's list do not show until it is called again.
     */
    private final List<GetContentCouponProductCouponItem> mList = new ArrayList<>();

    public PorductDetailCouponDialog(Context context) {
        super(context, R.style.MyDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        TextView title = new TextView(getContext());
        title.setText("优惠券");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);
        tvSubTitle = new TextView(getContext());
        tvSubTitle.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        root.addView(tvSubTitle);
        ScrollView scrollView = new ScrollView(getContext());
        llCoupons = new LinearLayout(getContext());
        llCoupons.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(llCoupons);
        root.addView(scrollView);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        bind();
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
        bind();
    }

    public void setAdapterData(List<GetContentCouponProductCouponItem> list) {
        mList.clear();
        // A null list leaves the dialog empty instead of failing.
        if (list != null) mList.addAll(list);
        bind();
    }

    /**
     * Returns early until onCreate has built the views. Each call clears and rebuilds every row,
     * so repeated calls never duplicate coupons.
     */
    private void bind() {
        if (tvSubTitle == null) {
            return;
        }
        tvSubTitle.setText(mSubTitle);
        llCoupons.removeAllViews();
        for (GetContentCouponProductCouponItem item : mList) {
            TextView row = new TextView(getContext());
            row.setPadding(24, 24, 24, 24);
            row.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            // Each row shows only the amount, prefixed with ¥.
            row.setText("¥" + item.getMoney());
            llCoupons.addView(row);
        }
    }
}
