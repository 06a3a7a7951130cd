/*
 * Builds three full-width text rows in code and anchors the window to the bottom of the screen.
 * Each row dismisses the sheet before calling its ListListener method, so the listener runs with
 * the sheet already closed. The visibility setters rely on the row fields set in onCreate.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;

/**
 * The photo source sheet: "拍照", "从相册选择" and "取消", each reported to the ListListener and
 * closing the sheet. After show(), setCameraSelet and setPhoneSelet leave only that one choice.
 */
public class PhotoSelectDialog extends AlertDialog {
    /**
     * Must not be null: each row calls it unconditionally on click.
     */
    private final ListListener mListener;
    private TextView tvCamera;
    private TextView tvPhone;

    public interface ListListener {
        void photo();

        void takephoto();

        void cancle();
    }

    public PhotoSelectDialog(Context context, ListListener listener) {
        super(context, R.style.MyDialogTheme);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        // Camera and album rows are kept in fields so the visibility setters can hide one of them.
        // The cancel row is not kept.
        tvCamera = addItem(root, "拍照", v -> mListener.takephoto());
        tvPhone = addItem(root, "从相册选择", v -> mListener.photo());
        // Only this row reports cancle. Back or an outside touch closes the sheet without calling
        // the listener.
        addItem(root, "取消", v -> mListener.cancle());
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private TextView addItem(LinearLayout root, String text, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 36, 0, 36);
        item.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        // Dismisses first, then forwards the click.
        item.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
        root.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /**
     * Throws NullPointerException before onCreate, because tvCamera and tvPhone are assigned
     * there.
     */
    public void setCameraSelet() {
        tvCamera.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.GONE);
    }

    public void setPhoneSelet() {
        tvPhone.setVisibility(View.VISIBLE);
        tvCamera.setVisibility(View.GONE);
    }
}
