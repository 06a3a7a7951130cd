/*
 * Builds in code a bottom-pinned dialog with a confirm text over five NumberPickers for year,
 * month, day, hour and minute, hiding the last two for YEAR_MONTH_DAY. Every wheel change runs
 * clamp, which fits the day wheel to the chosen month. If the assembled date falls outside an
 * optional lower or upper bound, clamp moves all wheels to that bound through show.
 * getSelectedDate turns the wheels back into a Date, which confirm passes to the listener.
 */
package com.syravo.xg.wheel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syravo.xg.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom sheet of date wheels (year, month, day; with Type.ALL also hour and minute), kept
 * within a lowest and a highest date; "确定" reports the chosen date.
 */
public class TimePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog mDialog;
    private final NumberPicker year, month, day, hour, minute;
    /**
     * Scratch calendar shared by getSelectedDate and clamp; each call overwrites its fields.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    /**
     * Lower and upper bounds; null means no bound on that side.
     */
    private Date mMin;
    private Date mMax;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        mDialog = new Dialog(context, R.style.MyDialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setPadding(30, 24, 30, 24);
        sure.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        bar.addView(sure);
        root.addView(bar);
        LinearLayout wheelBox = new LinearLayout(context);
        year = addWheel(wheelBox, 1900, 2100);
        month = addWheel(wheelBox, 1, 12);
        day = addWheel(wheelBox, 1, 31);
        hour = addWheel(wheelBox, 0, 23);
        minute = addWheel(wheelBox, 0, 59);
        if (type == Type.YEAR_MONTH_DAY) {
            // Hidden wheels keep their values, but getSelectedDate reads them as 0.
            hour.setVisibility(NumberPicker.GONE);
            minute.setVisibility(NumberPicker.GONE);
        }
        root.addView(wheelBox);
        mDialog.setContentView(root);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        NumberPicker.OnValueChangeListener change = (picker, oldVal, newVal) -> clamp();
        year.setOnValueChangedListener(change);
        month.setOnValueChangedListener(change);
        day.setOnValueChangedListener(change);
        hour.setOnValueChangedListener(change);
        minute.setOnValueChangedListener(change);
        sure.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null) mListener.onTimeSelect(getSelectedDate());
        });
        // Starts on the current time, which clamp pulls into range.
        setTime(new Date());
    }

    private NumberPicker addWheel(LinearLayout box, int min, int max) {
        NumberPicker wheel = new NumberPicker(box.getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        box.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public Date getSelectedDate() {
        // clear zeroes seconds, milliseconds and every other field not set below.
        mCalendar.clear();
        // The day starts at 1 so that getActualMaximum measures the chosen month rather than a
        // later month that a too-large day would roll into.
        mCalendar.set(year.getValue(), month.getValue() - 1, 1, hour.getVisibility() == NumberPicker.GONE ? 0 : hour.getValue(),
                minute.getVisibility() == NumberPicker.GONE ? 0 : minute.getValue());
        // Caps the day at the month's length; a day wheel of 31 in February 2023 gives the 28th.
        mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return mCalendar.getTime();
    }

    private void clamp() {
        mCalendar.set(year.getValue(), month.getValue() - 1, 1);
        // Lowering the maximum pulls a larger day value down with it, so switching from 31 January
        // to February leaves the day at 28 or 29.
        day.setMaxValue(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date date = getSelectedDate();
        if (mMin != null && date.before(mMin)) {
            // show moves every wheel to the bound, including hidden hour and minute, and does not
            // run clamp again.
            show(mMin);
        } else if (mMax != null && date.after(mMax)) {
            show(mMax);
        }
    }

    private void show(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day maximum is set before the day itself so that, for example, the 31st can be shown
        // after a 30-day month.
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    protected void setRange(Date min, Date max) {
        mMin = min;
        mMax = max;
        // Pulls the current selection into the new range at once.
        clamp();
    }

    public void setTime(Date date) {
        show(date == null ? new Date() : date);
        clamp();
    }

    public void setNowTime(Date date) {
        // Replaces the whole range: the date becomes the upper bound and any lower bound set
        // earlier is dropped.
        setRange(null, date);
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : new NumberPicker[]{year, month, day, hour, minute}) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }
}
