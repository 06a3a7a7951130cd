/*
 * Shows one color option: its picture, its name, a tvTop badge and a selected or unselected style.
 * bind sets the display and a picture tap handler from the model's status and click flags and the
 * saleType. The handler hands a selection or a cancel to OnColorSelectListener. Applying the
 * change and binding again is left to the listener.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.OnColorSelectListener;
import com.syravo.xg.models.ColorModle;
import com.syravo.xg.utils.ImageLoader;

public class ColorPictureViewHold extends LinearLayout {
    ImageView ivColorPicture;

    TextView tvBack;

    TextView tvColor;

    View viewLine;

    TextView tvTop;


    public ColorPictureViewHold(Context context) {
        super(context);
    }

    public ColorPictureViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void bind(final ColorModle model, final int position, final String saleType, final OnColorSelectListener onColorSelectListener){
        ImageLoader.loadImage(model.getSpecPic(),ivColorPicture);
        tvColor.setText(model.getPropValue());

        // The badge shows only when status is false and saleType equals "1". For example, status
        // false with saleType "2" or null still takes this branch, which shows the selection
        // style.
        if (model.isStatus() || (saleType == null || !saleType.equals("1"))){
            tvTop.setVisibility(View.GONE);

            // A selected color gets white text on the red-stroke background plus tvBack. An
            // unselected one gets dark text on the light background, with tvBack hidden.
            if (model.isClick()){
                viewLine.setVisibility(View.INVISIBLE);
                tvBack.setVisibility(View.VISIBLE);
                tvColor.setTextColor(getResources().getColor(R.color.white));
                tvColor.setBackgroundResource(R.drawable.shape_color_red_stroke);
            }else{
                viewLine.setVisibility(View.INVISIBLE);
                tvBack.setVisibility(View.INVISIBLE);
                tvColor.setTextColor(getResources().getColor(R.color.color_333333));
                tvColor.setBackgroundResource(R.drawable.shape_color_fafafa);
            }

        }else{
            tvTop.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            tvBack.setVisibility(View.GONE);
        }

        ivColorPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the same rule as the display, so a tap on a color whose badge is shown
                // does nothing.
                if (!model.isStatus() && (saleType != null && saleType.equals("1"))){
                    return;
                }

                // A tap on a selected color asks to cancel it. A tap on an unselected one selects
                // it and passes the position.
                if (model.isClick()){
                    onColorSelectListener.cancleSelect(model,false);
                }else{
                    onColorSelectListener.onSelected(position, model, true);
                }

            }
        });

    }
}
