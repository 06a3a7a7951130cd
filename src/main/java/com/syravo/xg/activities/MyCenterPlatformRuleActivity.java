/*
 * Shows two rows, about-us and platform rules, under a navigation bar whose back icon closes the
 * screen; tapping a row opens the matching activity. The subclass assigns the fields and then
 * calls afterView once the layout is set, so initView expects them to be non-null.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.ItemIconTextIconMine;
import com.syravo.xg.views.widget.NavBar2;

public class MyCenterPlatformRuleActivity extends BaseActivity {

    NavBar2 mNavbar;

    ItemIconTextIconMine itemIconTextIconAbout;

    ItemIconTextIconMine itemIconTextIconRule;

    void afterView() {
        initView();
        initData();
    }

    public void initData() {

    }

    public void initView() {
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                MyCenterPlatformRuleActivity.this.finish();
            }
        });
        itemIconTextIconAbout.setTitle(getString(R.string.tab_mine_about_us));
        // Both rows get the same left width, 15.0f passed through Utils.dip2px.
        itemIconTextIconAbout.setLeftWidth(Utils.dip2px(getActivity(), 15.0f));
        itemIconTextIconRule.setTitle(getString(R.string.tab_mine_rule));
        itemIconTextIconRule.setLeftWidth(Utils.dip2px(getActivity(), 15.0f));
    }

    public void clickmethod(View view) {
        // Dispatches on the tapped view's id. Only the two row ids bound by the subclass start
        // anything; any other id does nothing.
        switch (view.getId()) {
            case R.id.itemIconTextIcon8: //关于我们
                startActivity(new Intent(getActivity(), AboutusActivity_.class));
                break;
            case R.id.itemIconTextIcon11: //平台规则
                startActivity(new Intent(getActivity(), RuleActivity_.class));
                break;
        }
    }
}
