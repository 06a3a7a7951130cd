/*
 * Builds in code a dialog pinned to the window bottom, with a cancel, title and confirm bar above
 * three equal-width NumberPickers, and fills the wheels from up to three levels of nested lists.
 * Filling cascades downward: wheel 0 is filled from items1, then fillSecond fills wheel 1 from the
 * children of wheel 0's index and calls fillThird for wheel 2. Scrolling wheel 0 or 1 reruns the
 * cascade from the level below it, which resets the lower wheels to their first entry.
 */
package com.syravo.xg.wheel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.WheelOption1Listener;
import com.syravo.xg.interfaces.WheelOption2Listener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of up to three linked wheels: the second lists the children of the first
 * wheel's item, the third those of the second's. "确定" reports the three indexes; a change of the
 * first or second wheel goes to its WheelOption1Listener.
 */
public class OptionsPickerView<T> {
    private final Dialog mDialog;
    private final TextView tvTitle;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final WheelOption1Listener option1Listener;
    private final WheelOption2Listener option2Listener;
    private ArrayList<T> items1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private OnOptionsSelectListener mListener;
    /**
     * When false, "确定" reports the selection but leaves the dialog open for
     * dissmissOptionsPickerView to close.
     */
    private boolean sureDismiss = true;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context, WheelOption1Listener option1Listener, WheelOption2Listener option2Listener) {
        // 16 is the title's text size, which setTextSize reads as scaled pixels.
        this(context, option1Listener, option2Listener, 16);
    }

    public OptionsPickerView(Context context, WheelOption1Listener option1Listener, WheelOption2Listener option2Listener, int textSize) {
        this.option1Listener = option1Listener;
        this.option2Listener = option2Listener;
        mDialog = new Dialog(context, R.style.MyDialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(30, 24, 30, 24);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(textSize);
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setPadding(30, 24, 30, 24);
        sure.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        bar.addView(cancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);
        LinearLayout wheelBox = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // Keeps the wheel's inner text field from taking focus, so values change by scrolling
            // rather than by typing.
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheelBox.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelBox);
        mDialog.setContentView(root);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            // A new first-level item resets the second wheel, and through fillSecond the third, to
            // their first entries before the listener is told.
            fillSecond(newVal, 0);
            if (option1Listener != null) option1Listener.onItemSelected(0, newVal);
        });
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Reads wheel 0's current value to find which second-level list the new index belongs
            // to.
            fillThird(wheels[0].getValue(), newVal, 0);
            if (option2Listener != null) option2Listener.onItemSelected(0, newVal);
        });
        cancel.setOnClickListener(v -> mDialog.dismiss());
        sure.setOnClickListener(v -> {
            if (mListener != null) {
                // A hidden wheel holds one blank entry at index 0, so it reports 0.
                mListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
            }
            if (sureDismiss) mDialog.dismiss();
        });
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, null, false, 0, 0, Gravity.CENTER, 5);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage,
                          int option1, int option2, int gravity, int visibleCount) {
        // A null first level is kept as an empty list, which fill shows as one blank entry.
        items1 = options1Items == null ? new ArrayList<>() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(wheels[0], items1, option1);
        // Receives option1 as passed; the third wheel always starts at its first entry here.
        fillSecond(option1, option2);
    }

    private void fillSecond(int option1, int option2) {
        // The second wheel shows only when a children list exists for the selected first item; for
        // example, items2 of size 2 with option1 of 2 hides it.
        boolean has = items2 != null && option1 < items2.size();
        wheels[1].setVisibility(has ? TextView.VISIBLE : TextView.GONE);
        fill(wheels[1], has ? items2.get(option1) : null, option2);
        // Passes wheel 1's clamped value, or 0 when that wheel is hidden, and resets the third
        // wheel to its first entry.
        fillThird(option1, has ? wheels[1].getValue() : 0, 0);
    }

    private void fillThird(int option1, int option2, int option3) {
        // Needs all three: a third level, an entry for option1 in it, and within that entry a list
        // for option2.
        boolean has = items3 != null && option1 < items3.size() && option2 < items3.get(option1).size();
        wheels[2].setVisibility(has ? TextView.VISIBLE : TextView.GONE);
        fill(wheels[2], has ? items3.get(option1).get(option2) : null, option3);
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(size, 1)];
        // An empty or null list becomes one blank label at value 0, because a NumberPicker always
        // holds at least one value; when there are items, the loop overwrites this label.
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            texts[i] = text(items.get(i));
        }
        // Clearing the labels first keeps the old label array from being matched against the new
        // range while min and max change.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        // Clamps the requested index into range; with three labels, 5 selects 2 and -1 selects 0.
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    private static String text(Object item) {
        try {
            // Uses an item's public no-argument getPickerViewText when it has one. If it has none,
            // or the call fails, the label falls back to String.valueOf of the item.
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wheels[0], items1, option1);
        fillSecond(wheels[0].getValue(), option2);
        // Needed because fillSecond always resets the third wheel to 0; this second pass applies
        // option3 to the wheel-1 value that fillSecond settled on.
        fillThird(wheels[0].getValue(), wheels[1].getValue(), option3);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setSureDismiss(boolean sureDismiss) {
        this.sureDismiss = sureDismiss;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dissmissOptionsPickerView() {
        mDialog.dismiss();
    }
}
