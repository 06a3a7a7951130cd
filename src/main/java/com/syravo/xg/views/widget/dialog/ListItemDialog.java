/*
 * A picker dialog for the after-sale order type: refund, return or exchange. onCreate inflates the
 * rows. Each option reports a fixed code and label to the ListListener given at construction and
 * then closes the dialog, while cancel only closes it.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;

/**
 * 售后订单列表选择
 *
 */

public class ListItemDialog extends Dialog{

    private Context mContext;
    /**
     * Must be non-null, because every option row calls it without a check.
     */
    private ListListener mListener;

    public ListItemDialog(final Context context, ListListener listener) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_handleorder_list);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        TextView txtTuikuan = (TextView) findViewById(R.id.txtTuikuan);
        TextView txtTuihuo = (TextView) findViewById(R.id.txtTuihuo);
        TextView txtExchange = (TextView) findViewById(R.id.txtExchange);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        txtTuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code "A" goes with the refund-order label, "B" below with return-order and "C"
                // with exchange-order; the callback runs before dismiss().
                mListener.setOnItemClickListener("A","退款单");
                dismiss();
            }
        });

        txtTuihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setOnItemClickListener("B","退货单");
                dismiss();
            }
        });

        txtExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setOnItemClickListener("C","换货单");
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener, so the caller receives no selection.
                dismiss();
            }
        });
    }

    /**
     * Callback for a chosen option: id is the single-letter code, and name is the Chinese label
     * passed with it.
     */
    public interface ListListener{

        void setOnItemClickListener(String id,String name);

    }


    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        // Requires an AppCompatActivity context, or this cast throws.
        Display d = ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        // Offsets the window by the screen height in pixels; the width fills the screen and the
        // height wraps the content.
        p.y = screenHeight;
        p.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        p.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }


}
