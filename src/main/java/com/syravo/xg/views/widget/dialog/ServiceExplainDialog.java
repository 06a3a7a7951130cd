/*
 * Shows a list of product service entries in a dialog that spans the full screen width. The
 * constructor copies the given entries. onCreate inflates the layout and positions the window,
 * then initView wires a vertical RecyclerView to a ServerExplainAdapter and gives it that copy.
 * The close icon or a touch outside the dialog dismisses it.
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
import com.syravo.xg.adapters.ServerExplainAdapter;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;

import java.util.ArrayList;
import java.util.List;

public class ServiceExplainDialog extends Dialog {

    private ImageView serviceCancle;
    private Context mContext;
    private RecyclerView mRecycleView;

    private ServerExplainAdapter adapter_server;
    /**
     * Private copy of the caller's entries. It starts empty so the constructor's addAll has a
     * target, and later additions or removals in the caller's list are not seen here.
     */
    private List<ProductinfolistResponse.ProductServiceModel> serverList=new ArrayList<>();

    public ServiceExplainDialog(Context context,List<ProductinfolistResponse.ProductServiceModel> serverList) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
        // A null list throws NullPointerException here; an empty list adds nothing.
        this.serverList.addAll(serverList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        serviceCancle = findViewById(R.id.serviceCancle);
        mRecycleView=findViewById(R.id.mRecycleView);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(adapter_server=new ServerExplainAdapter());

        serviceCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter_server.addAll(serverList);
    }

    /**
     * mContext must be an AppCompatActivity, or the cast throws ClassCastException. Sets y to the
     * display height in pixels (2340 on a 1080 by 2340 screen) with full width and content height,
     * then passes the window's attributes to onWindowAttributesChanged so they take effect.
     */
    private void setViewLocation() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDisplayHeight = metrics.heightPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = mDisplayHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(layoutParams);
    }

}
