/*
 * Drives the settings screen that the mine tab's settings entry opens, built for each test from
 * that entry's intent. setUp first checks that the intent targets SettingActivity_. The tests
 * check where three rows lead and that the back arrow closes the screen. They also check that
 * logging out clears the saved member and login state, and that clearing the cache deletes a
 * cached file and resets the shown size.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.AddressManageFragment;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.views.widget.NavBar2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen that the "mine" tab opens: its rows, logging out and clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends Screens {

    /**
     * Built again in each setUp, so no test sees the screen another test finished.
     */
    private SettingActivity_ setting;

    @Before
    public void setUp() throws Exception {
        // The intent the mine tab's settings entry would start. It is checked here before the
        // screen is built from it.
        Intent open = MineEntries.open(R.string.app_setting);
        assertEquals(SettingActivity_.class.getName(), open.getComponent().getClassName());
        setting = Robolectric.buildActivity(SettingActivity_.class, open).setup().get();
    }

    @Test
    public void eachRowsLabelNamesWhatItOpens() {
        // getNextStartedActivity removes the intent it returns, so each assert sees only the
        // activity started by the click just before it.
        click(setting.getWindow().getDecorView(), "个人信息");
        assertEquals(PersonalSettingActivity_.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting.getWindow().getDecorView(), "账号与安全");
        assertEquals(UserSafeActivity_.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting.getWindow().getDecorView(), "收货地址");
        // The address row shows a fragment inside this screen instead of starting another
        // activity.
        assertTrue(fragment(setting, AddressManageFragment.class).isVisible());
    }

    @Test
    public void theBarShowsItsBackArrowAndTitleAndTheArrowCloses() {
        NavBar2 bar = setting.findViewById(R.id.mNavbar);
        assertTrue(bar.getmTitleTextView().isShown());
        assertEquals("设置", bar.getmTitleTextView().getText().toString());
        ImageView back = bar.findViewById(R.id.ivMenuLeft);
        assertTrue(back.isShown() && back.getDrawable() != null);
        tap(back);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void loggingOutForgetsTheMember() {
        setting.findViewById(R.id.textView200).performClick();
        // The logout tap finishes the screen once it is done, so the stored state is read only
        // after that.
        OrderSession.waitFor(setting::isFinishing);
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // The member id may be cleared either to null or to an empty string, so both pass.
        assertTrue(memberId == null || memberId.isEmpty());
        assertFalse(UserSpreManager.getInstance().isLoginConnect());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // 4096 bytes written into the app's cache directory give clearing something to delete and
        // a non-zero size beforehand.
        File cached = new File(setting.getCacheDir(), "picture.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        setting.findViewById(R.id.relaClearup).performClick();
        OrderSession.waitFor(() -> !cached.exists());
        // Only the leading "0" of the size label is checked, not its full text.
        OrderSession.waitFor(() -> ((TextView) setting.findViewById(R.id.txtCachnum)).getText().toString().startsWith("0"));
    }
}
