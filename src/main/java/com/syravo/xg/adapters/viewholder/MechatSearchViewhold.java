/*
 * Shows a titled group of tags in which only one tag can be selected, built from the model's data
 * list. bind sets up a TagFlowLayout adapter, preselects the first item marked as selected, and
 * sends each tag click to the listener along with the clicked item and the whole model. The two
 * view fields are assigned by MechatSearchViewhold_ after inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.MechatSearchClickListener;
import com.syravo.xg.models.MechatListModel;
import com.syravo.xg.models.NameAndValueMode;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MechatSearchViewhold extends LinearLayout {
    TextView tv_itemname;
    TagFlowLayout mFlowLayout;

    private Context mContext;

    public MechatSearchViewhold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MechatSearchViewhold(Context context) {
        super(context);
        this.mContext = context;
    }

    public void bind(final MechatListModel model, final MechatSearchClickListener mechatSearchClickListener) {

        tv_itemname.setText(model.getName());


        final TagAdapter<NameAndValueMode> tagAdapter = new TagAdapter<NameAndValueMode>(model.getDataList()) {
            @Override
            public View getView(FlowLayout parent, int position, NameAndValueMode o) {
                // Each tag is inflated with attachToRoot false, so the view is returned unattached
                // and the flow layout adds it.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tabflowlayout_mechatsearch,
                        parent, false);
                tv.setText(o.getName());
                return tv;
            }
        };

        mFlowLayout.setMaxSelectCount(1);
        mFlowLayout.setAdapter(tagAdapter);
        //默认选中
        if (selectPosition(tagAdapter) >= 0) {
            // selectPosition is run twice, once for the check and once here. It gives -1 when no
            // item is selected or the list is empty, and then nothing is preselected.
            tagAdapter.setSelectedList(selectPosition(tagAdapter));
        }
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mechatSearchClickListener.setFlowClickListener(model.getDataList().get(position), model);
                return false;
            }
        });

    }

    /**
     * Returns the index of the first item whose isSelect is true; for flags false, true, true it
     * returns 1, and it returns -1 when none is set.
     */
    private int selectPosition(TagAdapter tagAdapter) {
        int index = -1;
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            NameAndValueMode game = (NameAndValueMode) tagAdapter.getItem(i);
            if (game.isSelect()) {
                index = i;
                break;
            }
        }
        return index;
    }
}
