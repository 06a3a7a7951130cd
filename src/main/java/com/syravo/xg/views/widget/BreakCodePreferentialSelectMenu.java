/*
 * Builds a centered title-plus-arrow sort control in code and keeps its sort state in index, which
 * the click handler and the three icon setters all write. setMenuIcon installs the click cycle, so
 * until it is called a click does nothing. The icon setters can show a state chosen elsewhere, and
 * the next click then continues from that state.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * One sort item of the clearance menu: a title and an arrow; each click steps its sort from none
 * (0) to descending (1) to ascending (2) and back to none, and tells the listener the new index.
 */
public class BreakCodePreferentialSelectMenu extends LinearLayout {
    private final TextView tvTitle;
    private final ImageView ivIcon;
    /**
     * Current sort state, 0, 1 or 2. Each icon setter writes it, so the next click continues the
     * cycle from whatever state is shown.
     */
    private int index;

    public interface BreakCodePreferentialSelectMenuListener {
        void menuListener(int index);
    }

    public BreakCodePreferentialSelectMenu(Context context) {
        this(context, null);
    }

    public BreakCodePreferentialSelectMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        tvTitle = new TextView(context);
        addView(tvTitle);
        ivIcon = new ImageView(context);
        addView(ivIcon);
        // Starts in the unsorted state: index 0, the default title color and the plain sort icon.
        resertIcon(true);
    }

    public void setMenuTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMenuIcon(final BreakCodePreferentialSelectMenuListener listener) {
        setOnClickListener(v -> {
            // Steps the state modulo 3. For example, from 2 the next click gives (2 + 1) % 3 = 0
            // and restores the plain icon.
            index = (index + 1) % 3;
            if (index == 1) {
                setDownIcon(true);
            } else if (index == 2) {
                setupIcon(true);
            } else {
                resertIcon(true);
            }
            // The listener gets the new index after the icon already shows it.
            listener.menuListener(index);
        });
    }

    /**
     * Shows a fixed direction and sets index to match, so a click after setDAsc(true) moves from 1
     * to 2. This method never returns to state 0.
     */
    public void setDAsc(boolean isDesc) {
        if (isDesc) {
            setDownIcon(true);
        } else {
            setupIcon(true);
        }
    }

    /**
     * highlight picks the primary or the default title color. The arrow and index change either
     * way.
     */
    public void setDownIcon(boolean highlight) {
        index = 1;
        setTitleColor(highlight);
        ivIcon.setImageResource(R.drawable.ic_sorting_under);
    }

    public void setupIcon(boolean highlight) {
        index = 2;
        setTitleColor(highlight);
        ivIcon.setImageResource(R.drawable.ic_sorting_on);
    }

    /**
     * Whatever the argument, this resets to state 0 with the default title color and the plain
     * icon.
     */
    public void resertIcon(boolean reset) {
        index = 0;
        tvTitle.setTextColor(getResources().getColor(R.color.color_333333));
        ivIcon.setImageResource(R.drawable.ic_sorting);
    }

    private void setTitleColor(boolean highlight) {
        tvTitle.setTextColor(getResources().getColor(highlight ? R.color.colorPrimary : R.color.color_333333));
    }
}
