/*
 * Binds one filter condition to a titled tag grid. bind fills the title, sets how many tags may be
 * chosen, preselects tags whose values were picked earlier, and wires the callbacks. The
 * propid_propvalue map, keyed by condition type, supplies the earlier picks; this view only reads
 * it and reports changes through OnSelectListener. Only conditions of type APP_PRODUCT_TYPE get
 * the right-hand toggle, whose click flips the model's isShowoing flag and calls refreshdata so
 * the next bind shows or hides the grid.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.CondutionModel;
import com.syravo.xg.models.NameAndValueMode;
import com.syravo.xg.models.ShaixuanModel;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlowSelectProductViewHold extends LinearLayout {

    private Context mContext;
    TagFlowLayout flowlayout;
    TextView title;
    RelativeLayout relaRight;
    ImageView imgAlow;

    public FlowSelectProductViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public FlowSelectProductViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void bind(final CondutionModel standardMapModle, final OnSelectListener tabSelectListener, final HashMap<String, ShaixuanModel> propid_propvalue) {
        // A null model returns early and leaves the views with whatever an earlier bind put in
        // them.
        if (null == standardMapModle) {
            return;
        }
        // The showing flag lives on the model, so the expanded or collapsed state carries over to
        // later binds.
        if (standardMapModle.getType().equals("APP_PRODUCT_TYPE")) {
            relaRight.setVisibility(View.VISIBLE);
            if (standardMapModle.isShowoing()) {
                flowlayout.setVisibility(View.VISIBLE);
                imgAlow.setImageResource(R.drawable.ic_arrow_on);
            } else {
                flowlayout.setVisibility(View.GONE);
                imgAlow.setImageResource(R.drawable.ic_arrow_under);
            }
        } else {
            relaRight.setVisibility(View.GONE);
        }
        title.setText(standardMapModle.getName());
        // Other types allow one tag at a time; the product type allows as many tags as it has
        // items, and falls back to one when it has no list.
        if (!standardMapModle.getType().equals("APP_PRODUCT_TYPE")) {
            flowlayout.setMaxSelectCount(1);
        } else {
            if (null == standardMapModle.getProductList()) {
                flowlayout.setMaxSelectCount(1);
            } else {
                flowlayout.setMaxSelectCount(standardMapModle.getProductList().size());
            }
        }
        // Collects the indices to preselect: for the entry whose key equals this condition's type,
        // each stored value is matched against every item's value. For stored values [a, c] and
        // items with values a, b, c, the set becomes {0, 2}; an index matched twice is kept once.
        final HashSet<Integer> set = new HashSet<>();
        for (Map.Entry<String, ShaixuanModel> mapEntity : propid_propvalue.entrySet()) {
            String key = mapEntity.getKey();
            ShaixuanModel model = mapEntity.getValue();
            if (key.equals(standardMapModle.getType())) {
                if (null != model) {
                    if (model.listValue.size() > 0) {
                        for (int i = 0; i < model.listValue.size(); i++) {
                            String value = model.listValue.get(i);
                            for (int j = 0; j < standardMapModle.getProductList().size(); j++) {
                                NameAndValueMode nameAndValueMode = standardMapModle.getProductList().get(j);
                                if (nameAndValueMode.getValue().equals(value)) {
                                    set.add(j);
                                }
                            }
                        }
                    }
                }
            }
        }
        TagAdapter<NameAndValueMode> tagAdapter = new TagAdapter<NameAndValueMode>(standardMapModle.getProductList()) {
            @Override
            public View getView(FlowLayout parent, int position, NameAndValueMode mode) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tabflowlayout, parent, false);
                // Each tag is a third of the screen width less Utils.dip2px(mContext, 80); with a
                // 1080-pixel screen and 240 returned, that is 840 / 3 = 280 pixels.
                float wid = (float) (Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 80)) / (float) 3;
                ViewGroup.LayoutParams params = tv.getLayoutParams();
                params.width = (int) (wid);
                tv.setLayoutParams(params);
                tv.setText(mode.getName());
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // An empty set skips setSelectedList, leaving no tag checked.
        if (set.size() > 0) {
            tagAdapter.setSelectedList(set);
        }
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Clearing every tag reports a cancel for this condition instead of an empty
                // selection.
                if (selectPosSet.size() == 0) {
                    tabSelectListener.cancleSelect(standardMapModle);
                    return;
                }
                // Names and value IDs are gathered side by side, in the set's iteration order,
                // into a new ShaixuanModel for the listener.
                List<String> listStringId = new ArrayList<>();
                List<String> listStringName = new ArrayList<>();
                for (int pos : selectPosSet) {
                    NameAndValueMode nameAndValueMode = standardMapModle.getProductList().get(pos);
                    listStringId.add(nameAndValueMode.getValue());
                    listStringName.add(nameAndValueMode.getName());
                }
                ShaixuanModel shaixuanModel = new ShaixuanModel(listStringName, listStringId);
                tabSelectListener.onSelected(standardMapModle, shaixuanModel);
            }
        });
        relaRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the product type reacts, matching the visibility set in bind; refreshdata
                // lets the caller rebind so the flipped flag takes effect.
                if (standardMapModle.getType().equals("APP_PRODUCT_TYPE")) {
                    if (standardMapModle.isShowoing()) {
                        standardMapModle.setShowoing(false);
                    } else {
                        standardMapModle.setShowoing(true);
                    }
                    tabSelectListener.refreshdata();
                }
            }
        });
    }

    /**
     * Callbacks for a chosen set of tags, a cleared selection, and a redraw request after the
     * toggle.
     */
    public interface OnSelectListener {
        void onSelected(CondutionModel condutionModel, ShaixuanModel shaixuanModel);

        void cancleSelect(CondutionModel condutionModel);

        void refreshdata();
    }

}
