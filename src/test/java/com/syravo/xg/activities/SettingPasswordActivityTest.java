/*
 * Walks from settings through the account-and-security screen to the set-password screen, each
 * built from the intent the previous tap started. It submits two differing entries, which are
 * refused, and then two matching ones. The result is handed back to the account screen by hand,
 * and that screen must then show the password as set. Finally the old password for the signed-in
 * number must fail and the new one must sign in.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.widget.EditText;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.views.widget.ItemIconTextIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Setting a password from settings, 账号与安全: the two entries must match, and the new password then signs in. */
@RunWith(RobolectricTestRunner.class)
public class SettingPasswordActivityTest extends Screens {

    @Test
    public void theSetPasswordSignsInAndTheOldOneNoLonger() {
        SettingActivity_ setting = Robolectric.buildActivity(SettingActivity_.class, MineEntries.open(R.string.app_setting)).setup().get();
        click(setting.getWindow().getDecorView(), "账号与安全");
        // Each screen is built from the intent the last click started, following the app's own
        // path.
        UserSafeActivity_ safe = Robolectric.buildActivity(UserSafeActivity_.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        click(safe.getWindow().getDecorView(), "设置密码");
        Intent open = shadowOf(safe).getNextStartedActivity();
        SettingPasswordActivity_ screen = Robolectric.buildActivity(SettingPasswordActivity_.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.edtnewPwd)).setText("abc1234");
        ((EditText) screen.findViewById(R.id.edtsurePwd)).setText("abc1235");
        screen.findViewById(R.id.textView3).performClick();
        // "abc1234" against "abc1235" is refused with the mismatch toast, and the screen stays
        // open.
        OrderSession.waitFor(() -> "两次密码不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.edtsurePwd)).setText("abc1234");
        screen.findViewById(R.id.textView3).performClick();
        OrderSession.waitFor(screen::isFinishing);
        // The finished screen's result is delivered to the account screen explicitly, so the test
        // can see what that screen does with the result.
        shadowOf(safe).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("已设置", ((ItemIconTextIcon) safe.findViewById(R.id.itemIconTextIcon1)).getRightText());

        // The old password "123456" is turned down with the wrong-credentials toast, and the login
        // screen stays open.
        FastAndPwdLoginActivity_ old = OrderSession.tryLogin("13800000001", "123456");
        OrderSession.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        // The new password "abc1234" signs in, and the login screen finishes.
        FastAndPwdLoginActivity_ login = OrderSession.tryLogin("13800000001", "abc1234");
        OrderSession.waitFor(login::isFinishing);
    }
}
