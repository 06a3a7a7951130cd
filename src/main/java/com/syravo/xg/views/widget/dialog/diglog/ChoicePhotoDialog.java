/*
 * Builds its view in code as a vertical stack of three text rows, with addItem giving each row its
 * text, centring, padding and click. The two choices pass their number through select, which only
 * calls back and leaves the sheet open. The cancel row dismisses it.
 */
package com.syravo.xg.views.widget.dialog.diglog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.syravo.xg.R;

/**
 * The chat's picture source sheet: camera (1), album (2) or cancel; the choice goes to the
 * SelectedCallBack, and the caller dismisses.
 */
public class ChoicePhotoDialog extends DialogFragment {
    private SelectedCallBack mCallBack;

    public interface SelectedCallBack {
        void onSelected(int selectedType);
    }

    /**
     * Set this before the user taps. With none set, the two choices do nothing and the sheet stays
     * open.
     */
    public void setSelectedCallBack(SelectedCallBack callBack) {
        mCallBack = callBack;
    }

    public void show(FragmentManager manager) {
        // Shows under a fixed tag, so a caller can find it in the FragmentManager by that name.
        show(manager, "ChoicePhotoDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getResources().getColor(R.color.white));
        addItem(root, "拍照", v -> select(1));
        addItem(root, "从相册选择", v -> select(2));
        addItem(root, "取消", v -> dismiss());
        return root;
    }

    private void select(int type) {
        if (mCallBack != null) mCallBack.onSelected(type);
    }

    private void addItem(LinearLayout root, String text, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 36 pixels above and below each row, not scaled for density, set the row's height.
        item.setPadding(0, 36, 0, 36);
        item.setTextColor(getResources().getColor(R.color.color_333333));
        item.setOnClickListener(listener);
        root.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
