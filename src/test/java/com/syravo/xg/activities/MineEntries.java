package com.syravo.xg.activities;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.MineFragment;
import com.syravo.xg.models.MineFragmentItemModel;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the screen that a row of the signed-in member's "mine" tab opens, as the tab starts it. */
public final class MineEntries {

    private MineEntries() {
    }

    /** The view of the signed-in member's mine tab that shows text, once it shows. */
    public static View shows(String text) {
        return shows(mine(), text);
    }

    private static View shows(MineFragment mine, String text) {
        View[] shown = new View[1];
        Screens.settle(() -> (shown[0] = OrderSession.withText(mine.getView(), text)) != null, () -> text + " not on the mine tab");
        return shown[0];
    }

    /** The screen that a tap on the mine tab's row named text opens, once the tab shows that row. */
    public static Intent tap(String text) {
        MineFragment mine = mine();
        View row = shows(mine, text);
        shadowOf(mine.getActivity()).clearNextStartedActivities();
        Screens.tap(row);
        return shadowOf(mine.getActivity()).getNextStartedActivity();
    }

    static Intent open(int nameStringId) {
        MineFragment mine = mine();
        shadowOf(mine.getActivity()).clearNextStartedActivities();
        mine.setClickItem(new MineFragmentItemModel(nameStringId, 0));
        return shadowOf(mine.getActivity()).getNextStartedActivity();
    }

    /** The mine tab of a new main screen, once it shows. */
    private static MineFragment mine() {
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
        return mine[0];
    }
}
