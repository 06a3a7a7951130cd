/*
 * A dialog that lists coupons of a given type in a RecyclerView and has one bottom button that
 * closes it, optionally opening the coupon screen first. Both constructors copy the supplied
 * coupons into listCoupon, so later changes to the caller's list do not reach the dialog. onCreate
 * then binds that copy to a HomeCustomDIalogCouponAdapter built with the coupon type. The
 * four-argument constructor also decides whether the button opens CouponActivity_ before closing.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.CouponActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.HomeCustomDIalogCouponAdapter;
import com.syravo.xg.network.models.responses.NewUserCoupon;

import java.util.ArrayList;
import java.util.List;

public class HomeCustomCouponDialog extends Dialog {

    /**
     * The dialog's own copy of the coupons, filled at construction and handed to the adapter once
     * in initView.
     */
    List<NewUserCoupon> listCoupon = new ArrayList<>();
    private String couponType;
    private RecyclerView mRecycleView;
    private HomeCustomDIalogCouponAdapter adapter;
    private BaseActivity baseActivity;
    private TextView cancleButtom;
    /**
     * Stays false unless the four-argument constructor passes true, so the three-argument form
     * only dismisses.
     */
    private boolean isGotoCounpon=false;

    public HomeCustomCouponDialog(final BaseActivity context, String type, List<NewUserCoupon> list) {
        super(context, R.style.MyDialogTheme);
        listCoupon.clear();
        // list must be non-null, because ArrayList.addAll throws NullPointerException on null.
        listCoupon.addAll(list);
        this.baseActivity = context;
        this.couponType = type;
    }

    public HomeCustomCouponDialog(final BaseActivity context, String type, List<NewUserCoupon> list,boolean isGotoCounpon) {
        super(context, R.style.MyDialogTheme);
        listCoupon.clear();
        listCoupon.addAll(list);
        this.baseActivity = context;
        this.couponType = type;
        this.isGotoCounpon = isGotoCounpon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_custom_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        mRecycleView = (RecyclerView) findViewById(R.id.mRecycleView);
        cancleButtom = (TextView)findViewById(R.id.textView54);
        mRecycleView.setLayoutManager(new LinearLayoutManager(baseActivity));
        // The type string is fixed at construction and passed to the adapter here.
        mRecycleView.setAdapter(adapter = new HomeCustomDIalogCouponAdapter(couponType));
        adapter.clear();
        adapter.addAll(listCoupon);
        cancleButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isGotoCounpon){
                    // The BaseActivity is the launch context and the activity starts before
                    // dismiss() runs, so the coupon screen opens from the same activity the dialog
                    // was shown over.
                    Intent toCoupon=new Intent(baseActivity,CouponActivity_.class);
                    baseActivity.startActivity(toCoupon);
                }
                dismiss();
            }
        });

    }

    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        Display d = baseActivity.getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        p.y = screenHeight;
        p.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        p.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        onWindowAttributesChanged(p);
    }

}
