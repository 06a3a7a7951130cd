/*
 * Clickable menu cell with a title and an arrow icon, tracking the arrow direction in toup.
 * setMenuIcon toggles the flag and icon on each click and reports the new direction.
 * setShopMenuIcon reports the current flag and only redraws the icon to match it. The icon setters
 * force a direction, and resertIcon restores the neutral look.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * 拖尾菜单，常见于在综合排序，价格，筛选的所在的菜单条
 */
public class TrailerSelectMenu extends LinearLayout{
    ImageView imageView23;
    TextView textView65;
    /**
     * True while the up arrow is shown. setupIcon, setDownIcon, setToup and setMenuIcon's click
     * change it; resertIcon does not.
     */
    private boolean toup =false;  // 向上的箭头

    public TrailerSelectMenu(Context context) {
        super(context);
    }

    public TrailerSelectMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToup(boolean v){
        toup =v;
    }
    /**
     * 设置标题
     */
    public  void  setMenuTitle(String title){
        textView65.setText(title);
    }


    /**
     * Reports the flag before redrawing and never flips it, so repeated clicks report the same
     * direction until a setter changes it.
     */
    public void setShopMenuIcon(final ShopMenuView.ShopMenuListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.menuListener(toup);
                if (toup){
                    setupIcon();
                }else {
                    setDownIcon();
                }

            }
        });
    }




    /**
     * Both direction setters highlight the title with colorPrimary.
     */
    public void setupIcon() {
        toup = true;
        textView65.setTextColor(getResources().getColor(R.color.colorPrimary));
        imageView23.setImageResource(R.drawable.ic_sorting_on);
    }

    public void setDownIcon() {
        toup = false;
        textView65.setTextColor(getResources().getColor(R.color.colorPrimary));
        imageView23.setImageResource(R.drawable.ic_sorting_under);
    }
    /**
     * Greys the title and shows the neutral icon. toup keeps its value, so a following setMenuIcon
     * click flips from the last direction.
     */
    public void resertIcon(){
        textView65.setTextColor(getResources().getColor(R.color.color_333333));
        imageView23.setImageResource(R.drawable.ic_sorting);
    }

    /**
     * Replaces any earlier click listener on this cell, including one set by setShopMenuIcon.
     */
    public void setMenuIcon(final TrailerMenuListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView65.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (toup) {
                    toup = false;
                    imageView23.setImageResource(R.drawable.ic_sorting_under);
                } else {
                    toup = true;
                    imageView23.setImageResource(R.drawable.ic_sorting_on);
                }
                // Called after the flag is flipped: starting from false, the first click shows
                // ic_sorting_on and passes true.
                listener.menuListener(toup);
            }
        });
    }

    public interface TrailerMenuListener {
        public void menuListener(boolean toup);
    }

    public TextView getTextView65() {
        return textView65;
    }

    public void setTextView65(TextView textView65) {
        this.textView65 = textView65;
    }
}
