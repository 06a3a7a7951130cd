/*
 * Bottom list dialog that shows a caller-supplied BaseRecyclerAdapter in a vertical RecyclerView
 * inside a MaxHeightView, with a cancel row that closes it. onCreate inflates the layout, sizes
 * the window, lets an outside touch cancel the dialog, and then binds the views in initView.
 * setMaxHeight only stores a value that initView reads, so call it before the dialog is first
 * shown. setVisiableCancle uses a view bound in initView, so it needs the opposite order.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.views.widget.MaxHeightView;

public class RecycleViewDialog extends Dialog {
    private RecyclerView mRecycleView;
    private TextView tv_cancel;

    private MaxHeightView mMaxHeightView;
    private LinearLayout liCancle;

    /**
     * Zero means no limit is passed on. Only values above zero reach MaxHeightView in initView;
     * for example, 600 is handed to setmMaxHeight as 600.
     */
    private int maxHeight = 0;

    private Context mContext;
    private BaseRecyclerAdapter adapter;

    /**
     * The adapter is only stored here. initView attaches it during the first show.
     */
    public RecycleViewDialog(Context context,BaseRecyclerAdapter adpter) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
        this.adapter = adpter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recycleview);
        setViewLocation();
        this.setCanceledOnTouchOutside(true);
        initView();

    }

    private void initView() {
        mRecycleView = findViewById(R.id.mRecycleView);
        tv_cancel = findViewById(R.id.tv_cancel);
        liCancle = findViewById(R.id.liCancle);
        mMaxHeightView = findViewById(R.id.mMaxHeightView);

        if(maxHeight>0){
            mMaxHeightView.setmMaxHeight(maxHeight);
        }

        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(adapter);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * The cast requires the context to be an AppCompatActivity, otherwise a ClassCastException is
     * thrown. The window gets full width, content height and a y offset equal to the screen height
     * in pixels. The changes are written into the window's own attribute object and then passed to
     * onWindowAttributesChanged.
     */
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
     * Takes a View visibility constant such as View.GONE. liCancle is null until onCreate has run,
     * so call this after show().
     */
    public void setVisiableCancle(int visiable) {
        liCancle.setVisibility(visiable);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
