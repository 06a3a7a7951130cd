/*
 * Container activity that places AddGoodHomeFragment in R.id.container, passing four string extras
 * from its intent on as arguments and setting isLiveScenePage to false.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.os.Bundle;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.living.findDynamic.AddGoodHomeFragment;

/**
 * 添加商品容器Activity
 */

public class AddGoodsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_parent);
        // On recreation the fragment manager restores the fragment already added, so adding it
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            findView();
        }
    }

    /**
     * 初始化View
     */
    private void findView() {
        // Missing extras come through as null and are stored as null arguments.
        String addGoodTypeStr = getIntent().getStringExtra("add_good_type");
        String addGoodIds = getIntent().getStringExtra("publishLiveGoodsId");
        String mechatId = getIntent().getStringExtra("publishLiveMechat");
        String liveSceneId = getIntent().getStringExtra("liveSceneId");

        AddGoodHomeFragment fragment = new AddGoodHomeFragment();
        Bundle args = new Bundle();
        args.putString("add_good_type", addGoodTypeStr);
        args.putString("publishLiveGoodsId", addGoodIds);
        args.putString("publishLiveMechat", mechatId);
        args.putString("liveSceneId", liveSceneId);
        args.putBoolean("isLiveScenePage", false);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
