/*
 * Fills a section header row from a NewStarTitleModel with a title, a subtitle and an optional
 * divider. NewStarTitleItemViewHold_ assigns the child fields after inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.NewStarTitleModel;

public class NewStarTitleItemViewHold extends LinearLayout {

    View line;
    TextView tvTitleName;
    TextView tvSubTitleName;



    public NewStarTitleItemViewHold(Context context) {
        super(context);
    }

    public NewStarTitleItemViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(final NewStarTitleModel model, int pos) {
        // An empty or null title falls back to a fixed default label, while the subtitle is passed
        // through as it is.
        if (TextUtils.isEmpty(model.getTitleName())){
            tvTitleName.setText("日常任务");
        }else{
            tvTitleName.setText(model.getTitleName());
        }
        tvSubTitleName.setText(model.getSubtitleName());
        if (model.isShowLine()){
            line.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.GONE);
        }
    }
}
