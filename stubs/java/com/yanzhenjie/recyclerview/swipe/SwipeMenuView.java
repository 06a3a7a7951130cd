/* Stand-in for recyclerview-swipe 1.1.4 (com.yanzhenjie.recyclerview.swipe) over androidx RecyclerView: the served build extends the support RecyclerView. Only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The buttons of one side of a row, side by side; each button's tag is its SwipeMenuBridge. */
public class SwipeMenuView extends LinearLayout {

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void createMenu(SwipeMenu menu, int direction, final SwipeMenuLayout layout, RecyclerView.ViewHolder holder,
                    int headerCount, final SwipeMenuItemClickListener listener) {
        removeAllViews();
        int position = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            LayoutParams params = new LayoutParams(item.getWidth(), item.getHeight());
            if (item.getImage() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getImage());
                button.addView(icon);
            }
            TextView text = null;
            if (item.getText() != null) {
                text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(item.getText());
                text.setTextColor(item.getTextColor());
                if (item.getTextSize() > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
                }
                button.addView(text);
            }
            final SwipeMenuBridge bridge = new SwipeMenuBridge(direction, position++, layout, holder, headerCount, text);
            button.setTag(bridge);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && layout.isMenuOpen()) {
                        listener.onItemClick(bridge);
                    }
                }
            });
            addView(button, params);
        }
    }
}
