/*
 * Builds a bottom-anchored pay sheet in code: optional title and tip rows, an amount row, a
 * RecyclerView over the caller's PayTypeAdapter, and a confirm button. The amount is held as a
 * string in mPayAmount. setPayAmount can change it at any time, and showAmount writes it to the
 * view once that exists. The confirm button passes the current amount string to the listener and
 * does not dismiss the sheet.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.PayTypeAdapter;

/**
 * The pay sheet: an optional title and tip, the amount to pay, the pay types of the adapter and a
 * confirm button that hands the amount to the SurePayListener.
 */
public class PayTypeDialog extends AlertDialog {
    private final PayTypeAdapter payTypeAdapter;
    private final String mTitle;
    private final String mTip;
    private final SurePayListener mListener;
    /**
     * Not final, since setPayAmount replaces it. Confirm always reports the latest value.
     */
    private String mPayAmount;
    private TextView tvAmount;

    public interface SurePayListener {
        void suerPay(String payAmount);
    }

    /**
     * Passes null title and tip, so onCreate adds neither row.
     */
    public PayTypeDialog(Context context, PayTypeAdapter payTypeAdapter, String payAmount, SurePayListener listener) {
        this(context, payTypeAdapter, null, null, payAmount, listener);
    }

    public PayTypeDialog(Context context, PayTypeAdapter payTypeAdapter, String title, String tip, String payAmount, SurePayListener listener) {
        super(context, R.style.MyDialogTheme);
        this.payTypeAdapter = payTypeAdapter;
        this.mTitle = title;
        this.mTip = tip;
        this.mPayAmount = payAmount;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        root.setPadding(30, 30, 30, 30);
        if (!TextUtils.isEmpty(mTitle)) addText(root, mTitle, R.color.color_333333);
        if (!TextUtils.isEmpty(mTip)) addText(root, mTip, R.color.color_999999);
        // Created empty; showAmount at the end of onCreate fills it, including any amount set
        // before show().
        tvAmount = addText(root, "", R.color.colorPrimary);
        tvAmount.setTextSize(20);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(payTypeAdapter);
        root.addView(recyclerView);
        TextView sure = addText(root, "确认支付", R.color.white);
        sure.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        sure.setPadding(0, 30, 0, 30);
        // The sheet stays open after this call, so the listener must dismiss it if needed.
        sure.setOnClickListener(v -> {
            if (mListener != null) mListener.suerPay(mPayAmount);
        });
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        showAmount();
    }

    /**
     * Adds a full-width, centred row, for example the title, and returns it so the caller can
     * style it further.
     */
    private TextView addText(LinearLayout root, String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getContext().getResources().getColor(color));
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Before onCreate tvAmount is null and nothing is drawn; the stored amount is shown later.
     */
    private void showAmount() {
        if (tvAmount != null) tvAmount.setText("¥" + mPayAmount);
    }

    /**
     * Formats with String.valueOf, so 12.5 shows as ¥12.5 and 10 shows as ¥10.0. The listener then
     * receives that same string.
     */
    public void setPayAmount(double payAmount) {
        mPayAmount = String.valueOf(payAmount);
        showAmount();
    }
}
