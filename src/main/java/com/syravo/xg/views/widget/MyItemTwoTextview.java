/*
 * Form row with a label on the left, an edit field and an optional right-hand image, wrapped in a
 * clickable container. Every method dereferences these child views, and none of them is assigned
 * in this class, so they must be set before any call.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.utils.EmojiFilter;

public class MyItemTwoTextview extends LinearLayout {




    EditText editText;

    ImageView imageRight;

    TextView leftText;


    RelativeLayout relaItem;

    public MyItemTwoTextview(Context context) {
        super(context);
    }

    public MyItemTwoTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Takes a string resource id, not text.
     */
    public void setLeftText(int leftText){
        this.leftText.setText(leftText);
    }
    public void setRightVisiable(boolean video){
        if (video) {
            imageRight.setVisibility(View.VISIBLE);
        }else {
           // INVISIBLE keeps the image's space, so the row layout does not shift.
           imageRight.setVisibility(View.INVISIBLE);
        }
    }

    public void setEditEnable(boolean editEnable){
        editText.setEnabled(editEnable);
    }

    public void setEditText(String editText) {
        this.editText.setText(editText);
    }
    public String getEditText() {
        return editText.getText().toString();
    }

    public void setEditHint(final int editText) {
        // Replaces any filters already on the field with just the emoji filter; the parameter is a
        // string resource id for the hint.
        this.editText.setFilters(new InputFilter[]{new EmojiFilter()});
        this.editText.setHint(editText);
    }

    public void setOnClickItemListener(OnClickListener onClickItemListener) {

        // The row container takes the click instead of the field.
        editText.setClickable(false);
        relaItem.setOnClickListener(onClickItemListener);

    }

    public void setNumberEnable(boolean enable) {
        // Only switches to numeric input; false leaves the current input type unchanged.
        if (enable){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void setRightShow() {
        editText.setGravity(Gravity.RIGHT);
    }
}
