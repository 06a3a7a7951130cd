/*
 * Fills a one-button dialog with fixed rule text, start-aligned, plus a fixed title and button
 * label. All of it is set in onCreate, after the base views exist.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

/**
 * The rules of the new-user seckill, in a one-button dialog.
 */
public class NewUserSkillRuleDialog extends MyAlertDialog {

    public NewUserSkillRuleDialog(Context context) {
        super(context, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("活动规则");
        setGravity(Gravity.START);
        setContent("1. 新人专享秒杀仅限未在平台下过单的新用户参与；\n2. 每位新用户限购一件；\n3. 秒杀商品数量有限，先到先得。");
        setLeftText("我知道了");
    }
}
