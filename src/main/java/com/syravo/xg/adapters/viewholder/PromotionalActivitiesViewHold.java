/*
 * Shows one promotional activity inside the preferential dialog and passes detail taps on to a
 * listener. bind keeps both the activity and the listener in fields. That lets seeDetail, which
 * PromotionalActivitiesViewHold_ wires to the detail text and arrow, hand the same activity to the
 * listener later.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.interfaces.PreferentialDialogClickListener;
import com.syravo.xg.models.PreferentialDialogModel;
import com.syravo.xg.utils.Utils;

public class PromotionalActivitiesViewHold extends LinearLayout {
    TextView tv_title;
    TextView tvActivityTime;
    TextView tvActivityTimeInfo;
    TextView tvDetail;
    ImageView ivGoto;

    TextView tvCountType;
    TextView tvCountTypeInfo;
    LinearLayout llCount;

    PreferentialDialogClickListener preferentialDialogClickListener;

    PreferentialDialogModel.ActivityBean object;
    public PromotionalActivitiesViewHold(Context context) {
        super(context);
    }

    public PromotionalActivitiesViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(PreferentialDialogModel.ActivityBean object, PreferentialDialogClickListener preferentialDialogClickListener) {
        this.object = object;
        this.preferentialDialogClickListener = preferentialDialogClickListener;

        // A show flag of "2" hides the count block. Any other value, including null, fills the
        // block's two texts and shows it.
        if ("2".equals(object.getShowFlag())) {
            llCount.setVisibility(GONE);
        } else {
            tvCountType.setText(""+ object.getPreferentialTypeDesc());
            tvCountTypeInfo.setText(""+ object.getPreferentialInfo());
            llCount.setVisibility(VISIBLE);
        }

        StringBuffer buffer = new StringBuffer();
        // The end time must parse with Long.valueOf, or a NumberFormatException is thrown. The
        // pattern starts with a space, and the 结束 suffix follows the formatted time.
        buffer.append(Utils.formatData(" yyyy-MM-dd HH:mm",Long.valueOf(object.getActivityEndTime()))).append(" 结束");
        tvActivityTimeInfo.setText(buffer.toString());
    }

    /**
     * Does nothing until bind has supplied a non-null listener.
     */
    public void seeDetail() {
        if(preferentialDialogClickListener !=null) preferentialDialogClickListener.seeDetail(object);
    }
}
