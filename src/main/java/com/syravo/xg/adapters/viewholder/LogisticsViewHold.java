/*
 * Renders one logistics tracking row: bind shows the station text and time, and gives the first
 * row a red dot with topText hidden while every other row gets a grey circle with topText shown.
 * The four view fields stay unset until LogisticsViewHold_ inflates its layout and assigns them,
 * so bind needs an instance built through that class.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.TactInfoModel;

public class LogisticsViewHold extends LinearLayout {

    TextView topText;

    ImageView imageView37;

    TextView textView144;

    TextView textView145;

    public LogisticsViewHold(Context context) {
        super(context);
    }

    public LogisticsViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(TactInfoModel model, int position) {
        // The station text is parsed as HTML, so any markup in it is rendered as styled text
        // rather than shown as raw tags.
        textView144.setText(Html.fromHtml(model.getAcceptStation()));
        textView145.setText(model.getAcceptTime());

        // Only position 0 takes the first branch; every other value, including a negative one,
        // gets the grey marker and a visible topText.
        if(position == 0) {
            imageView37.setImageResource(R.drawable.ic_red_dot);
            topText.setVisibility(View.GONE);
        }else{
            imageView37.setImageResource(R.drawable.shape_cicle_grey_dddddd);
            topText.setVisibility(View.VISIBLE);
        }
    }
}
