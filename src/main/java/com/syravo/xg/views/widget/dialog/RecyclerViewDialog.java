/*
 * Coupon picker dialog that shows ItemModel rows through RecyclerDialogAdapter and reports the
 * chosen entry to the caller's GetCouponListener. Items can arrive before the views exist. setList
 * keeps a copy in couponidList, initView loads that copy into the new adapter during onCreate, and
 * later setList calls update the adapter directly. A pick from the adapter goes through
 * adapterListener, which forwards the id or value to the caller and closes the dialog. The close
 * icon closes it without any callback. The header row is shown or hidden once, using the
 * constructor flag.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.RecyclerDialogAdapter;
import com.syravo.xg.interfaces.GetCouponListener;
import com.syravo.xg.models.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选优惠券dialog
 */

public class RecyclerViewDialog extends Dialog {
    /**
     * Buffer that keeps rows set before onCreate so they are not lost. initView copies it into the
     * adapter.
     */
    private List<ItemModel> couponidList = new ArrayList<>();

    private RecyclerDialogAdapter adapter_dialog;


    private Context mContext;
    private boolean showTopView = true;

    private RelativeLayout tvTop;

    private GetCouponListener mListener;


    /**
     * mListener must be non-null, because every adapter pick calls it.
     */
    public RecyclerViewDialog(Context context, boolean showTopView, GetCouponListener mListener) {
        super(context, R.style.MyDialogTheme);
        couponidList.clear();
        mContext = context;
        this.showTopView = showTopView;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recyclerview);
        setViewLocation();
        this.setCanceledOnTouchOutside(true);
        initView();

    }

    private void initView() {
        tvTop = findViewById(R.id.relativeLayout2);

        RecyclerView mRecycleView = findViewById(R.id.mRecycleView);
        ImageView ivClose = findViewById(R.id.imageView7);

        adapter_dialog = new RecyclerDialogAdapter(adapterListener);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(adapter_dialog);


        // Clearing first keeps the adapter contents equal to the buffer; for example, two buffered
        // items give exactly two rows.
        adapter_dialog.clear();
        adapter_dialog.addAll(couponidList);

        setTOpVisiable(showTopView);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;//以像素为单位
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.x = 0;
        params.y = height;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(params);
    }

    /**
     * Created together with the dialog object, so it already exists when initView passes it to the
     * adapter. Each callback reports first and then dismisses.
     */
    GetCouponListener adapterListener = new GetCouponListener() {

        @Override
        public void getId(String id) {
            mListener.getId(id);

            dismiss();
        }

        @Override
        public void getValue(String value) {
            mListener.getValue(value);
            dismiss();
        }
    };

    /**
     * May be called before or after the dialog has been shown. Before that, the list is only
     * stored and initView fills the adapter from it.
     */
    public void setList(List<ItemModel> itemModels) {
        couponidList.clear();
        couponidList.addAll(itemModels);

        if (adapter_dialog != null) {
            adapter_dialog.clear();
            adapter_dialog.addAll(itemModels);
        }
    }

    /**
     * GONE also frees the header's space, unlike INVISIBLE. This runs only from initView, after
     * tvTop is bound.
     */
    private void setTOpVisiable(boolean flag){
        if (flag) {
            tvTop.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.GONE);
        }
    }
}
