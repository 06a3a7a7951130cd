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

/** Setting a password from settings, "user and safety": the two entries must match before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class SettingPasswordActivityTest extends Screens {

    @Test
    public void matchingEntriesSetThePassword() {
        SettingActivity_ setting = Robolectric.buildActivity(SettingActivity_.class, MineEntries.open(R.string.app_setting)).setup().get();
        setting.findViewById(R.id.itemIconTextIcon2).performClick();
        UserSafeActivity_ safe = Robolectric.buildActivity(UserSafeActivity_.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        safe.findViewById(R.id.itemIconTextIcon1).performClick();
        Intent open = shadowOf(safe).getNextStartedActivity();
        SettingPasswordActivity_ screen = Robolectric.buildActivity(SettingPasswordActivity_.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.edtnewPwd)).setText("abc1234");
        ((EditText) screen.findViewById(R.id.edtsurePwd)).setText("abc1235");
        screen.findViewById(R.id.textView3).performClick();
        OrderSession.waitFor(() -> "两次密码不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.edtsurePwd)).setText("abc1234");
        screen.findViewById(R.id.textView3).performClick();
        OrderSession.waitFor(screen::isFinishing);
        assertEquals(10001, shadowOf(screen).getResultCode());
        shadowOf(safe).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("已设置", ((ItemIconTextIcon) safe.findViewById(R.id.itemIconTextIcon1)).getRightText());
    }
}
