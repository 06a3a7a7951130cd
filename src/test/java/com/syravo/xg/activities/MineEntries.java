package com.syravo.xg.activities;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.MineFragment;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the screen that an entry of the signed-in member's "mine" tab opens when tapped, by the entry's name. */
final class MineEntries {

    private MineEntries() {
    }

    static Intent open(int nameStringId) {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(4).select();
        MineFragment mine = Screens.fragment(main, MineFragment.class);
        String name = main.getString(nameStringId);
        Screens.settle(() -> OrderSession.withText(mine.getView(), name) != null, () -> name + " not in " + Screens.texts(mine.getView()));
        shadowOf(main).clearNextStartedActivities();
        Screens.click(mine.getView(), name);
        return shadowOf(main).getNextStartedActivity();
    }
}
