/*
 * Binds one product property to a single-choice tag grid. bind builds an adapter whose getView
 * styles each value as available or unavailable and records in the shared propid_propvalue map,
 * keyed by property ID, which value ID is chosen. The matching position is kept in curtunPoition
 * and checked once setAdapter returns. Taps on available values go to OnSelectListener; taps on
 * unavailable ones restore the old selection.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.ColorModle;
import com.syravo.xg.models.StandardMapModle;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Set;

public class FlowSelectViewHold extends LinearLayout {

    private Context mContext;
    TagAdapter tagAdapter;
    TagFlowLayout flowlayout;
    TextView title;
    RelativeLayout relaRight;
    /**
     * Position of the chosen value as text, where empty means none. It is reset on each bind and
     * filled inside getView.
     */
    private String curtunPoition = "";

    public FlowSelectViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public FlowSelectViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void bind(final StandardMapModle standardMapModle, final OnSelectListener tabSelectListener, final HashMap<Integer, String> propid_propvalue) {
        relaRight.setVisibility(View.GONE);
        curtunPoition = "";
        propid_propvalue.get(standardMapModle.getPropId());
        title.setText(standardMapModle.getPropName());
        flowlayout.setMaxSelectCount(1);
        tagAdapter = new TagAdapter<ColorModle>(standardMapModle.getPropValueMapList()) {
            @Override
            public View getView(FlowLayout parent, int position, ColorModle mode) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tabflowlayout_color, flowlayout, false);
                tv.setText(mode.getPropValue());
                // Unavailable values get another background and the color_cccccc text color;
                // available ones use the selector background.
                if (!mode.isStatus()) {
                    tv.setBackgroundResource(R.drawable.shape_tabflowlayout_allseller);
                    tv.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));

                } else {
                    tv.setBackgroundResource(R.drawable.selector_tabflowlayout);
                }
                // A value flagged as selected is written into the caller's map once; clearing the
                // flag stops later getView calls from writing it again.
                if (mode.isSelection()) {
                    mode.setSelection(false);
                    propid_propvalue.put(standardMapModle.getPropId(), mode.getPropValId());
                }
                // The value ID held under this property's key marks this position. If several positions match,
                // the last one wins.
                if (TextUtils.equals(propid_propvalue.get(standardMapModle.getPropId()), mode.getPropValId())) {
                    curtunPoition = String.valueOf(position);
                }

                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // curtunPoition is read after setAdapter, because the tag views, and with them getView,
        // are built there; the single position goes through the int varargs form of
        // setSelectedList.
        if (!TextUtils.isEmpty(curtunPoition)) {
            int k = Integer.valueOf(curtunPoition);
            int arr[] = {k};
            tagAdapter.setSelectedList(arr);
        }

        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty set reports a cancel, and the loop below then does nothing.
                if (selectPosSet.size() == 0) {
                    tabSelectListener.cancleSelect(standardMapModle);
                }
                for (int pos : selectPosSet) {
                    ColorModle colorModle = standardMapModle.getPropValueMapList().get(pos);
                    // With at most one tag selectable, the loop handles one position: for an
                    // available value the listener gets the position, the property and the value.
                    if (colorModle.isStatus()) {
                        tabSelectListener.onSelected(pos, standardMapModle, colorModle);
                    } else {
                        // an unavailable value was tapped: restore the previous selection
                        if (!TextUtils.isEmpty(curtunPoition)) {
                            int m = Integer.valueOf(curtunPoition);
                            int arr[] = {m};
                            tagAdapter.setSelectedList(arr);
                        }
                    }
                }

            }
        });
    }

    /**
     * Callbacks for a chosen available value, with its position, and for a cleared selection.
     */
    public interface OnSelectListener {
        void onSelected(int position, StandardMapModle name, ColorModle value);

        void cancleSelect(StandardMapModle standardMapModle);
    }

}
