package com.syravo.xg.activities;

import android.app.Dialog;
import android.content.Intent;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.views.widget.ItemIconTextIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member's own data, opened from the settings screen: shown from the backend, the sex changed there. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest extends Screens {

    private PersonalSettingActivity_ open(String nick) {
        SettingActivity_ setting = Robolectric.buildActivity(SettingActivity_.class, MineEntries.open(R.string.app_setting)).setup().get();
        setting.findViewById(R.id.itemIconTextIcon1).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        PersonalSettingActivity_ personal = Robolectric.buildActivity(PersonalSettingActivity_.class, next).setup().get();
        OrderSession.waitFor(() -> nick.equals(rightText(personal, R.id.itemIconTextIcon5)));
        return personal;
    }

    private static String rightText(PersonalSettingActivity_ activity, int id) {
        return ((ItemIconTextIcon) activity.findViewById(id)).getRightText();
    }

    @Test
    public void theChosenSexIsStoredByTheBackend() {
        PersonalSettingActivity_ personal = open("小星");
        assertEquals("男", rightText(personal, R.id.itemIconTextIcon2));
        personal.findViewById(R.id.itemIconTextIcon2).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.relaWomen).performClick();
        OrderSession.waitFor(() -> "女".equals(rightText(personal, R.id.itemIconTextIcon2)));

        PersonalSettingActivity_ again = open("小星");
        assertEquals("女", rightText(again, R.id.itemIconTextIcon2));
    }

    @Test
    public void theNicknameIsEditedOnItsOwnPage() {
        PersonalSettingActivity_ personal = open("小星");
        personal.findViewById(R.id.itemIconTextIcon5).performClick();
        Intent edit = shadowOf(personal).getNextStartedActivity();
        assertEquals("小星", edit.getStringExtra("content"));
        UpdatePageActivity_ page = Robolectric.buildActivity(UpdatePageActivity_.class, edit).setup().get();
        ((android.widget.EditText) page.findViewById(R.id.edtContent)).setText("星星");
        page.save();
        assertEquals(10100, shadowOf(page).getResultCode());

        shadowOf(personal).receiveResult(edit, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        OrderSession.waitFor(() -> "星星".equals(rightText(personal, R.id.itemIconTextIcon5)));
        open("星星");
    }
}
