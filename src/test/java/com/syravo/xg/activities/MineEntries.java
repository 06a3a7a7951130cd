package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.MineFragment;
import com.syravo.xg.models.MineFragmentItemModel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the screen that a row of the signed-in member's "mine" tab opens, as the tab starts it. */
final class MineEntries {

    private MineEntries() {
    }

    /** The main screen on its mine tab, once the tab shows its entry viewId (优惠券, 我的收藏, 我的足迹, 收货地址). */
    static ActivityController<MainActivity_> mineTab(int viewId) {
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        ((TabLayout) main.get().findViewById(R.id.mTab)).getTabAt(4).select();
        OrderSession.waitFor(() -> main.get().findViewById(viewId) != null);
        return main;
    }

    /** The screen that the mine tab's entry viewId starts (优惠券). */
    static Activity startedBy(int viewId) {
        ActivityController<MainActivity_> main = mineTab(viewId);
        Screens.tap(main.get().findViewById(viewId));
        return Screens.openStarted(main.get());
    }

    static Intent open(int nameStringId) {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(4).select();
        MineFragment[] mine = new MineFragment[1];
        OrderSession.waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MineFragment && fragment.getView() != null) {
                    mine[0] = (MineFragment) fragment;
                }
            }
            return mine[0] != null;
        });
        shadowOf(main).clearNextStartedActivities();
        mine[0].setClickItem(new MineFragmentItemModel(nameStringId, 0));
        return shadowOf(main).getNextStartedActivity();
    }
}
