/*
 * Shows a list of coupons in a full-width dialog and hands the coupon the user picks back to the
 * caller. The constructor copies the given list into listCoupon, and onCreate builds the
 * RecyclerView adapter from that copy, so the list passed at construction is what appears when the
 * dialog is first shown. A pick travels from the adapter through adapterListener to the caller's
 * listener, and then the dialog closes. setList and setStateChange replace the contents and both
 * use the adapter, so they only work after onCreate has run.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.CouponLisetAdapter;
import com.syravo.xg.interfaces.GetIdListener;
import com.syravo.xg.network.models.responses.CouponSingleResponse;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends Dialog {

    private ImageView cancleButtom;
    private RecyclerView mRecycleView;

    private CouponLisetAdapter adapter;
    /**
     * Holds the dialog's own copy of the coupons. It is filled in the constructor and read in
     * initView, so a list given before show() still reaches the adapter.
     */
    List<CouponSingleResponse> listCoupon = new ArrayList<>();
    /**
     * Forwards the chosen coupon to the caller's listener first and only then dismisses. The
     * listener given to the constructor must be non-null for a pick to go through.
     */
    GetIdListener adapterListener = new GetIdListener() {
        @Override
        public void getId(CouponSingleResponse s) {
            mListener.getId(s);
            dismiss();
        }
    };

    private Context mContext;
    private GetIdListener mListener;

    public CouponDialog(Context context, List<CouponSingleResponse> list, GetIdListener listener) {
        super(context, R.style.MyDialogTheme);
        // The list is copied entry by entry, so adding to or removing from the caller's list later
        // does not change what the dialog holds.
        listCoupon.clear();
        listCoupon.addAll(list);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        mRecycleView = findViewById(R.id.mRecycleView);
        cancleButtom = findViewById(R.id.imageView7);
        adapter = new CouponLisetAdapter(adapterListener);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(adapter);

        // Clearing and then filling keeps the adapter's contents equal to listCoupon in the same
        // order.
        adapter.clear();
        adapter.addAll(listCoupon);

        cancleButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    /**
     * Casts the context to AppCompatActivity, so the dialog must be built with an activity context
     * or this throws ClassCastException. The window is set to full width and wrap-content height,
     * and its y offset is set to the display height in pixels, for example 1920 on a 1080x1920
     * display.
     */
    private void setViewLocation() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        p.y = screenWidth;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(p);
    }


    /**
     * Replaces both the local copy and the adapter contents from the same list. Unlike
     * setStateChange, it makes no notifyDataSetChanged call. adapter is null until onCreate, so
     * this must be called after the dialog is shown.
     */
    public void setList(List<CouponSingleResponse> list) {
        listCoupon.clear();
        listCoupon.addAll(list);
        adapter.clear();
        adapter.addAll(list);
    }

    /**
     * Replaces the contents like setList, but fills the adapter from the refreshed listCoupon and
     * then forces a full redraw with notifyDataSetChanged.
     */
    public void setStateChange(List<CouponSingleResponse> list) {
        listCoupon.clear();
        listCoupon.addAll(list);
        adapter.clear();
        adapter.addAll(listCoupon);
        adapter.notifyDataSetChanged();
    }
}
