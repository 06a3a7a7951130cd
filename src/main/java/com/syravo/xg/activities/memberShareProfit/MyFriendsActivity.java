/*
 * Shows the member's own friend list in a fragment, under a nav bar whose back button closes the
 * screen.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.os.Bundle;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.memberShareProfit.MyFriendsFragment;
import com.syravo.xg.fragments.memberShareProfit.MyFriendsFragment_;
import com.syravo.xg.views.widget.NavBar2;

/**
 * 我的好友: the member's own friend list.
 */
public class MyFriendsActivity extends BaseActivity {

    /**
     * Assigned by MyFriendsActivity_ before it calls afterView, so it must not be used earlier.
     */
    NavBar2 mNavbar;

    void afterView() {
        mNavbar.setMiddleTitle("我的好友");
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                // The base click handling runs first, then the activity is closed.
                super.onLeftMenuClick(v);
                finish();
            }
        });
        BaseFragment friendsFragment = MyFriendsFragment_.builder().build();
        Bundle bundle = new Bundle();
        // The same constant goes in both "type" and "reqType", and "isLoadData" true comes with
        // them.
        bundle.putString("type", MyFriendsFragment.TYPE_MY_FRIEND);
        bundle.putString("reqType", MyFriendsFragment.TYPE_MY_FRIEND);
        bundle.putBoolean("isLoadData", true);
        // Arguments are set before the fragment is shown, since a fragment's arguments should be
        // in place before it is attached.
        friendsFragment.setArguments(bundle);
        showActivityFragment(friendsFragment);
    }
}
