/*
 * Bottom-anchored dialog fragment that shows a title and a scrollable block of text. Both are kept
 * in its arguments so a recreated dialog shows them again. The title comes from the constructor
 * and the text from setServiceText, and initData reads both when the view is built.
 */
package com.syravo.xg.views.widget.dialog;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.syravo.xg.R;
import com.syravo.xg.base.BaseDialogFragment;

public class TrailerServiceDialog extends BaseDialogFragment {

    /**
     * For the system, which recreates the dialog with its arguments; the title and text live
     * there so that they come back with it.
     */
    public TrailerServiceDialog() {
    }

    public TrailerServiceDialog(String title) {
        setArguments(new Bundle());
        getArguments().putString("dialogTitle", title);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Same window sizing as the coupon dialog: -1 is MATCH_PARENT, and the height is 260dp
        // converted to pixels.
        setWinSize(-1, SizeUtils.dp2px(260f));
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void initData(View view) {
        TextView title = view.findViewById(R.id.serviceTitle);
        TextView text = view.findViewById(R.id.tv_service);
        ImageView cancel = view.findViewById(R.id.serviceCancle);
        // Lets text longer than the view scroll inside it.
        text.setMovementMethod(ScrollingMovementMethod.getInstance());
        text.setText(getArguments().getString("serviceText"));
        title.setText(getArguments().getString("dialogTitle"));
        cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Must run before the view is built, since initData reads the text only once; later calls
     * change nothing on screen.
     */
    public void setServiceText(String serviceText) {
        getArguments().putString("serviceText", serviceText);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_trailer_service;
    }
}
