/*
 * Holds a quantity stepper made of reduce and add buttons around a number label, with setters for
 * their click listeners, colors and the displayed value.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

public class NumberSelectView extends LinearLayout {
    /**
     * These three fields stay null until a subclass binds them, so every method below depends on
     * that binding being done first.
     */
    TextView reduce;
    TextView add;
    TextView number;
    public NumberSelectView(Context context) {
        super(context);
    }

    public NumberSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setReduceListener(onReduceListener listener){
        reduce.setOnClickListener(listener);
    }

    public void setAddListener(onAddListener listener){
        add.setOnClickListener(listener);
    }

    public void setAddTextColor(){
        add.setTextColor(getResources().getColor(R.color.color_333333));
    }

    public void setReduce(){
        reduce.setTextColor(getResources().getColor(R.color.color_999999));
    }
    public String getNumber(){
        // Returns the label text as it is; callers parse it if they need an int.
        return number.getText().toString();
    }

    public void setNumber(int num){
        // For example, 3 becomes the text "3".
        number.setText(num+"");
    }
    public interface  onReduceListener extends View.OnClickListener{
        @Override
        void onClick(View view);
    }
    public interface  onAddListener extends View.OnClickListener{
        @Override
        void onClick(View view);
    }
}
