package com.syravo.xg.views.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.LivePushstreamStyleListener;
import com.syravo.xg.views.widget.ToastUtil;

public class LivePushsteamStyleDialog extends AlertDialog {
    private Context mContext;
    private RadioGroup mRadioGroup;
    private RadioButton rbOther, rbSelf;
    private TextView tvRtmpUrl, tv_code, tvSubmit, tv_copy_address, tv_copy_code;
    private String rtmpUrl;
    private String pushCode;
    private String streamingAddress;
    private RelativeLayout rl_address, rl_code;
    private LivePushstreamStyleListener styleListener;
    /**
     * A value of 0 routes submit to pushStreamUserOther, and 1 routes it to pushStreamUserSefl.
     */
    private int checkStyle = 0;// 0第三方 1自己开播

    public LivePushsteamStyleDialog(Context context, String rtmpUrl, String pushCode, String streamingAddress, LivePushstreamStyleListener styleListener) {
        super(context, R.style.CommonMyDialogTheme);
        this.mContext = context;
        this.rtmpUrl = rtmpUrl;
        this.pushCode = pushCode;
        this.streamingAddress = streamingAddress;
        this.styleListener = styleListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_pushstream_style);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        mRadioGroup = findViewById(R.id.rg_stype);
        rbOther = findViewById(R.id.rb_other);
        rbSelf = findViewById(R.id.rb_self);
        tvRtmpUrl = findViewById(R.id.tv_rtmpaddress);
        tv_code = findViewById(R.id.tv_code);
        tvSubmit = findViewById(R.id.tv_submit);
        tv_copy_address = findViewById(R.id.tv_copy_address);
        tv_copy_code = findViewById(R.id.tv_copy_code);

        rl_address = findViewById(R.id.rl_address);
        rl_code = findViewById(R.id.rl_code);

        tvRtmpUrl.setText(rtmpUrl);
        tv_code.setText(pushCode);
        RadioButton checkBtn = (RadioButton) mRadioGroup.getChildAt(0);
        checkBtn.setChecked(true);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == rbOther.getId()) {//第三方手机直播
                checkStyle = 0;
                tvSubmit.setText("关闭");
                rl_address.setVisibility(View.VISIBLE);
                rl_code.setVisibility(View.VISIBLE);
                tvSubmit.setTextColor(Color.BLACK);
                tvSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_radio22_grey));
            } else if (checkedId == rbSelf.getId()) {//使用自己开播设备推流
                checkStyle = 1;
                tvSubmit.setText("开启直播");
                // INVISIBLE rather than GONE keeps the space of the address and code rows, so the
                // dialog keeps its height when the option changes.
                rl_address.setVisibility(View.INVISIBLE);
                rl_code.setVisibility(View.INVISIBLE);
                tvSubmit.setTextColor(Color.WHITE);
                tvSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_radio22_red));
            } else {
                // Any other id, such as -1 when the group is cleared, falls back to the
                // third-party state.
                checkStyle = 0;
                tvSubmit.setText("关闭");
                rl_address.setVisibility(View.VISIBLE);
                rl_code.setVisibility(View.VISIBLE);
                tvSubmit.setTextColor(Color.BLACK);
                tvSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_radio22_grey));
            }
        });
        tv_copy_address.setOnClickListener(v -> toCopy(rtmpUrl));
        tv_copy_code.setOnClickListener(v -> toCopy(pushCode));
        tvSubmit.setOnClickListener(v -> {
            if (styleListener != null) {
                if (checkStyle == 0) {
                    styleListener.pushStreamUserOther();
                } else {
                    styleListener.pushStreamUserSefl();
                }
            }
            // This runs even when styleListener is null, so the submit button always closes the
            // dialog.
            dismiss();
        });
    }

    /**
     * 复制
     */
    private void toCopy(String message) {
        // Puts the given text on the system clipboard as plain text labelled copyContent, then
        // confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copyContent", message);
        cmb.setPrimaryClip(clipData);
        ToastUtil.showToast("复制成功");
    }
}
