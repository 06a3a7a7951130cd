/*
 * A centred dialog where the user types a redeem code and submits it to an AdapterClickListener.
 * Input passes through the input filter from Utils. An empty entry shows a toast and stops, and
 * any other text goes to the listener as it is. The dialog stays open after a submit, so the
 * listener decides when to dismiss. A tap outside or the back key closes it.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.ToastUtil;

public class ExchangeDialog extends Dialog {

    private ImageView cancleButtom;
    private EditText etExchangCode;
    private TextView tvExchange;

    private Context mContext;
    private AdapterClickListener mListener;

    public ExchangeDialog(Context context, AdapterClickListener listener) {
        super(context, R.style.MyDialogTheme3);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_exchange);
        setViewLocation();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        cancleButtom = findViewById(R.id.imageView7);
        etExchangCode = findViewById(R.id.etExchangCode);
        tvExchange = findViewById(R.id.tvExchange);

        // The close icon is hidden, which leaves a tap outside and the back key as the ways to
        // close. The click handler below still dismisses if the icon is shown later.
        cancleButtom.setVisibility(View.GONE);
        cancleButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        etExchangCode.setFilters(new InputFilter[]{Utils.getInputFilter()});
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only catches zero length. Text made only of spaces, if the
                // filter lets it through, is sent as is, untrimmed.
                String code = etExchangCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入兑换码");
                    return;
                }
                // The listener must be non-null for a submit to go through. The dialog is not
                // dismissed here.
                mListener.setOnViewClickListener(code);
            }
        });

    }

    /**
     * The context is still cast to AppCompatActivity to read display metrics, so it must be an
     * activity. Unlike the bottom dialogs, the window is centred by gravity with wrap-content
     * width and height, and no x or y offset is set.
     */
    private void setViewLocation() {

        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(p);
    }

}
