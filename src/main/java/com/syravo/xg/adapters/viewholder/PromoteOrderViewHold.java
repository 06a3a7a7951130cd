/*
 * Fills one promoted-order row from a GetSubMemberHistoryOrderListItemResponse: a round avatar,
 * the member nickname, pay time, item count, paid amount, distribution amount, sub-order code and
 * a status tag. The view fields are not set here, and bind relies on them already being assigned.
 * PromoteOrderViewHold_ assigns them after it inflates its layout.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.GetSubMemberHistoryOrderListItemResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

public class PromoteOrderViewHold extends LinearLayout {

    TextView tvName;
    TextView tvPayTime;
    TextView tvBuyNum;
    TextView tvPayMoney;
    TextView tvGetMoney;
    TextView tvOrderCode;
    TextView tvOrderStatus;
    ImageView topCiclePic;
    public PromoteOrderViewHold(Context context) {
        super(context);
    }

    public PromoteOrderViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each text is set on every call, either to the value or to an empty string, so a reused row
     * does not keep the previous order's text. For example, quantity "3" becomes 共3件商品, and an
     * empty quantity clears that line.
     */
    public void bind(GetSubMemberHistoryOrderListItemResponse object, int position) {
        ImageLoader.loadCircleImage(object.getMemberPic(), topCiclePic, R.drawable.icon_default);
        if (!TextUtils.isEmpty(object.getMemberNick())) {
            tvName.setText(object.getMemberNick());
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(object.getPayDateStr())) {
            tvPayTime.setText(object.getPayDateStr());
        } else {
            tvPayTime.setText("");
        }
        if (!TextUtils.isEmpty(object.getQuantity())) {
            tvBuyNum.setText("共"+object.getQuantity()+"件商品");
        } else {
            tvBuyNum.setText("");
        }
        if (!TextUtils.isEmpty(object.getPayAmount())) {
            // The amount goes through Tool.formatPrice with 2 as its second argument and is
            // prefixed with the 实付 label and a ¥ sign.
            tvPayMoney.setText("实付："+"¥ "+ Tool.formatPrice(object.getPayAmount(),2));
        } else {
            tvPayMoney.setText("");
        }
        // An empty status text hides the tag rather than clearing it, so its old text stays set
        // but is not shown.
        if (!TextUtils.isEmpty(object.getSubOrderStatusStr())) {
            tvOrderStatus.setText(object.getSubOrderStatusStr());
            tvOrderStatus.setVisibility(VISIBLE);
        } else {
            tvOrderStatus.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(object.getDistributionAmountStr())) {
            tvGetMoney.setText(object.getDistributionAmountStr());
        } else {
            tvGetMoney.setText("");
        }
        if (!TextUtils.isEmpty(object.getSubOrderCode())) {
            String mOrderCode = object.getSubOrderCode();
            tvOrderCode.setText(mOrderCode);
        } else {
            tvOrderCode.setText("");
        }

        // The status code chooses only the tag background. "1" and "2" share one drawable, while
        // "3" and "4" each have their own. Any other code, or an empty one, leaves whatever
        // background the view already had.
        String status = object.getStatus();

        if (!TextUtils.isEmpty(status)) {
            if ("1".equals(status) ||"2".equals(status)) {
                tvOrderStatus.setBackground(getResources().getDrawable(R.drawable.shape_radio_color_46e6b7));
            } else if ("3".equals(status)) {
                tvOrderStatus.setBackground(getResources().getDrawable(R.drawable.shape_radio_color_ff5050));
            } else if ("4".equals(status)) {
                tvOrderStatus.setBackground(getResources().getDrawable(R.drawable.shape_radio_color_bbbbbb));
            }
        }
    }
}
