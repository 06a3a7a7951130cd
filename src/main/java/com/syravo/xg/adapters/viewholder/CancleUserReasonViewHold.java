/*
 * Shows one cancellation-reason row: a round check icon that follows the model's selection flag,
 * next to the reason text. Both view fields must be set before bind is called.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.CancleUserModel;

public class CancleUserReasonViewHold extends LinearLayout {
    ImageView img_select;

    TextView tv_reasondes;

    public CancleUserReasonViewHold(Context context) {
        super(context);
    }

    public CancleUserReasonViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void bind(CancleUserModel model){

        // Both branches set an image, so a reused row never keeps the icon from its previous
        // model.
        if (model.isSelection()){
            img_select.setImageResource(R.drawable.ic_check_round);
        }else{
            img_select.setImageResource(R.drawable.ic_unselected_roundnew);
        }

        tv_reasondes.setText(model.getContent());
    }
}
