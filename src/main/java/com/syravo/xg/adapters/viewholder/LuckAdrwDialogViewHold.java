/*
 * Shows one lottery rule: bind writes the title, the content and a 1-based number, so position 0
 * shows 1. LuckAdrwDialogViewHold_ assigns the three text fields after it inflates the layout.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.network.models.responses.GetLuckDrawRuleResponse;

//抽奖规则
public class LuckAdrwDialogViewHold extends LinearLayout {

    TextView tv_num;

    TextView tv_content;

    TextView tv_title;

    public LuckAdrwDialogViewHold(Context context) {
        super(context);
    }

    public LuckAdrwDialogViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(GetLuckDrawRuleResponse getLuckDrawRuleResponse, int position) {
        tv_num.setText(String.valueOf(position + 1));
        tv_title.setText(getLuckDrawRuleResponse.getTitle());
        tv_content.setText(getLuckDrawRuleResponse.getContent());
    }
}
