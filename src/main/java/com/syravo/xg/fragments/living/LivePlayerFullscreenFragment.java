/*
 * Shows the live_player_fullscreen layout as a fragment and adds no views, data loading or click
 * handling of its own.
 */
package com.syravo.xg.fragments.living;

import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.fragments.base.BaseCommonFragment;

public class LivePlayerFullscreenFragment extends BaseCommonFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.live_player_fullscreen;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewClick() {

    }
}
