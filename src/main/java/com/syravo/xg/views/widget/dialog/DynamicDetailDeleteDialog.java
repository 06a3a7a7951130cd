/*
 * A full-width dialog that offers a delete action and a cancel action. Cancel closes the dialog,
 * and so does a tap outside it. tvDelete is only looked up in onCreate, so
 * setOnDeleteItemClickListener must be called after the dialog has been shown. The caller's
 * listener decides what delete does, and the dialog does not close itself when delete is tapped.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;

public class DynamicDetailDeleteDialog extends Dialog {
    private Context mContext;
    TextView tvDelete;

    public DynamicDetailDeleteDialog(Context context){
        super(context, R.style.MyDialogTheme);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_detail_delete);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
    }
    private void initView(){
        tvDelete=findViewById(R.id.tvDelete);
        TextView tvCancle=findViewById(R.id.tv_cancel);
        tvCancle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * tvDelete is null until onCreate has run, so this only works after show(). It replaces any
     * earlier delete listener.
     */
    public void setOnDeleteItemClickListener(View.OnClickListener onDeleteItemClickListener){
        tvDelete.setOnClickListener(onDeleteItemClickListener);
    }

    /**
     * The context is cast to AppCompatActivity to read display metrics, so a non-activity context
     * throws here. The window gets full width, wrap-content height and a y offset equal to the
     * display height in pixels.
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
}
