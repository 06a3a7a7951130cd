package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.MineFragment;
import com.syravo.xg.models.MineFragmentItemModel;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the screen that a row of the signed-in member's "mine" tab opens, as the tab starts it. */
public final class MineEntries {

    private MineEntries() {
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

    /**
     * Taps the entry that shows text on the signed-in member's "mine" tab, chosen a second after the main screen opened,
     * once the tab shows it, and again while the tab still waits for the member's info to act on it; the screen it opens.
     */
    public static Activity tap(String text) {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(4).select();
        MineFragment mine = Screens.fragment(main, MineFragment.class);
        Screens.settle(() -> OrderSession.withText(mine.getView(), text) != null, () -> text + " not in " + ScreenTexts.of(mine.getView()));
        shadowOf(main).clearNextStartedActivities();
        Screens.settle(() -> {
            Screens.click(mine.getView(), text);
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        return Screens.openStarted(main);
    }
}
