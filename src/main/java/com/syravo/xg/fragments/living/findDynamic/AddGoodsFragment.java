package com.syravo.xg.fragments.living.findDynamic;

import com.syravo.xg.activities.living.findDynamic.AddGoodsListFragment;
import com.syravo.xg.R;

import org.androidannotations.annotations.EFragment;

/**
 * One tab of the goods picker (own window, whole site or shop, by reqType). The first tab loads at
 * once ("isLoadData"); the others load when they are first selected.
 */
@EFragment(R.layout.fragment_add_goods_list)
public class AddGoodsFragment extends AddGoodsListFragment {
    private boolean loaded;

    @Override
    public void getList() {
        if (!loaded && (getArguments() == null || !getArguments().getBoolean("isLoadData"))) {
            return;
        }
        loaded = true;
        super.getList();
    }

    public void initFirstData() {
        if (!loaded && mAutoLoadRecycler != null) {
            loaded = true;
            super.getList();
        }
    }
}
