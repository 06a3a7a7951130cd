package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the screen that an entry of the signed-in member's "mine" tab opens when tapped, by the entry's name. */
public final class MineEntries {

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

    /** The view of the signed-in member's mine tab that shows text, once it shows. */
    public static View shows(String text) {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(4).select();
        MineFragment mine = Screens.fragment(main, MineFragment.class);
        View[] shown = new View[1];
        Screens.settle(() -> (shown[0] = OrderSession.withText(mine.getView(), text)) != null, () -> text + " not on the mine tab");
        return shown[0];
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
