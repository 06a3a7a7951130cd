/*
 * Renders one SVIP purchase option. bind picks the selected or plain background, fills in the
 * title and price, shows the saving text only when it is non-empty, and joins up to two
 * preferential lines into the bottom text. The view fields are not assigned here. The
 * SvipLevelViewHold_ subclass fills them after it inflates its layout, so bind works only on an
 * instance that has finished inflating.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageBuySvipModel;

public class SvipLevelViewHold extends LinearLayout {

    LinearLayout llSvipLevel;
    TextView tvTitle;
    TextView tvYuan;
    TextView tvNum;
    TextView tvBottom;
    TextView tvSaveMoney;

    public SvipLevelViewHold(Context context) {
        super(context);
    }

    public SvipLevelViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(boolean isSelect, GetPurchaseSvipPageBuySvipModel getPurchaseSvipPageBuySvipModel) {
        if (isSelect) {
            llSvipLevel.setBackground(getResources().getDrawable(R.drawable.shape_cicle_svip_buy_bg_select));
        } else {
            llSvipLevel.setBackground(getResources().getDrawable(R.drawable.shape_cicle_svip_buy_bg));
        }

        tvTitle.setText(getPurchaseSvipPageBuySvipModel.getTitle());
        tvNum.setText(getPurchaseSvipPageBuySvipModel.getPrice());

        if (!TextUtils.isEmpty(getPurchaseSvipPageBuySvipModel.getSaveContent())) {
            tvSaveMoney.setVisibility(View.VISIBLE);
            tvSaveMoney.setText(getPurchaseSvipPageBuySvipModel.getSaveContent());
        } else {
            // INVISIBLE rather than GONE keeps the saving label's space, so options with and
            // without a saving text line up the same way.
            tvSaveMoney.setVisibility(View.INVISIBLE);
        }

        // Cases for the bottom text: both parts present gives "A\nB"; only the first gives "A\n"
        // with a trailing newline; only the second gives "B"; neither gives "", which clears any
        // earlier text.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(getPurchaseSvipPageBuySvipModel.getPreferentialContent())) {
            stringBuffer.append(getPurchaseSvipPageBuySvipModel.getPreferentialContent());
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(getPurchaseSvipPageBuySvipModel.getPreferentialContent2())) {
            stringBuffer.append(getPurchaseSvipPageBuySvipModel.getPreferentialContent2());
        }

        tvBottom.setText(stringBuffer.toString());
    }
}
