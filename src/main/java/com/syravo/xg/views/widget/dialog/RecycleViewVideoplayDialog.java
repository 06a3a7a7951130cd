/*
 * Same bottom list dialog as RecycleViewDialog but with its own layout and no cancel row or height
 * cap. onCreate inflates the layout, sizes the window, lets an outside touch cancel the dialog,
 * and attaches the given adapter to a vertical RecyclerView.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;

public class RecycleViewVideoplayDialog extends Dialog {
    private Context mContext;
    private BaseRecyclerAdapter adapter;

    /**
     * Nothing is bound here. The adapter is attached in initView when the dialog is first shown.
     */
    public RecycleViewVideoplayDialog(Context context, BaseRecyclerAdapter adpter) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
        this.adapter = adpter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recycleview_videoplay);
        setViewLocation();
        this.setCanceledOnTouchOutside(true);
        initView();
    }


    private void initView() {
        RecyclerView mRecycleView = findViewById(R.id.mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(adapter);
    }

    /**
     * Requires the context to be an AppCompatActivity because of the cast. Sets full width,
     * content height and a y offset equal to the screen height in pixels, then passes the window's
     * own attribute object on.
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

}
