/*
 * Shows a row of tabs built from MineDynamicTableData's titles, plus a publish entry. bind creates
 * custom tab views the first time it sees a non-empty table. It colors the selected tab red with a
 * visible underline and the others grey, and it passes selection and reselection on to the
 * listener. When select is true, it selects the first tab. The subclass wires the publish view to
 * publishDynamicClick, which starts PublishDynamicActivity.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.living.findDynamic.PublishDynamicActivity;
import com.syravo.xg.interfaces.HomeMineAdapterClickListener;
import com.syravo.xg.models.MineDynamicTableData;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;

public class MineDyanmicTableViewHold extends LinearLayout {
    /**
     * Assigned by the subclass's view lookup, so bind needs the layout to be inflated first.
     */
    HomeTaobaokeSlidingTabLayout mTabLayoutStatic;

    Context context;

    public MineDyanmicTableViewHold(Context context) {
        super(context);
        this.context = context;
    }

    public MineDyanmicTableViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Tabs are built only while the layout has none. Later binds with different data do not
     * rebuild them, and the selection listener keeps the data and listener from this first build.
     * An empty table skips this setup block, so it runs on the next bind with a non-empty table.
     */
    public void bind(final MineDynamicTableData data, int position, final HomeMineAdapterClickListener adapterClickListener, boolean select) {
        if (mTabLayoutStatic.getTabCount() <= 0 && data.getTable().size() > 0) {
            mTabLayoutStatic.setTabMode(TabLayout.MODE_FIXED);
            mTabLayoutStatic.setLastTabVisible(false);
            mTabLayoutStatic.setTabVisibleCount(2);
            mTabLayoutStatic.setPaddingRightz(0);
            // 200 dp is converted to pixels for the current screen density before it is handed to
            // the tab strip.
            mTabLayoutStatic.setmScreenWidth(Utils.dip2px(context, 200));
            for (int i = 0; i < data.getTable().size(); i++) {
                TabLayout.Tab tab = mTabLayoutStatic.newTab();
                View view = getTabView(i, data.getTable().get(i));
                tab.setCustomView(view);
                // Only index 0 is added as selected. The selection listener is attached after this
                // loop, so this first selection does not run it; getTabView therefore pre-styles
                // position 0 red with its underline.
                mTabLayoutStatic.addTab(tab, i == 0);
            }
            // Both slide sizes are converted from 0 dp, so they come out as 0 px at any density.
            mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(context, 0), Utils.dip2px(context, 0));
            mTabLayoutStatic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (adapterClickListener != null) {
                        adapterClickListener.onTabSelected(tab.getPosition());
                    }
                    mTabLayoutStatic.redrawIndicator(tab.getPosition(), 0);
                    // The loop runs over the table captured at the first build, and it checks the
                    // tab count so that getTabAt is never asked for an index past the tabs that
                    // were added.
                    for (int i = 0; i < data.getTable().size(); i++) {
                        if (mTabLayoutStatic.getTabCount() > i) {
                            if (tab.getPosition() == i) {
                                TextView textView = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                                textView.setTextColor(getResources().getColor(R.color.color_ff5050));
                                mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                            } else {
                                TextView textView = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                                textView.setTextColor(getResources().getColor(R.color.color_333333));
                                mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.line).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (adapterClickListener != null) {
                        adapterClickListener.onTabReselected();
                    }
                }
            });
        }
        // Selecting tab 0 when it is already selected makes TabLayout report a reselection, so the
        // listener gets onTabReselected rather than onTabSelected.
        if (select && mTabLayoutStatic != null && mTabLayoutStatic.getTabCount() > 0)
            mTabLayoutStatic.getTabAt(0).select();
    }


    /**
     * 发布动态
     */
    void publishDynamicClick() {
        context.startActivity(new Intent(context, PublishDynamicActivity.class));
    }

    /**
     * Inflates a tab view with no parent, at text size 16. Position 0 starts red with its
     * underline, and other positions keep the layout's own look until a selection restyles them.
     * Titles longer than 5 characters are cut, so "ABCDEFG" is shown as "ABCDE".
     */
    public View getTabView(int position, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_svip_product_tab, null);
        TextView textView = view.findViewById(R.id.homeTitle);
        textView.setTextSize(16);
        if (position == 0) {
            textView.setTextColor(getResources().getColor(R.color.color_ff5050));
            view.findViewById(R.id.line).setVisibility(VISIBLE);
        }
        if (title.length() > 5) {
            title = title.substring(0, 5);
        }
        textView.setText(title);
        return view;
    }
}
