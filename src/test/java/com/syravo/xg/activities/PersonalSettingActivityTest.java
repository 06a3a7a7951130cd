/*
 * Drives the personal data page the way a member reaches it. Each test builds the settings screen,
 * clicks its 个人信息 row, builds the started activity from that intent, and waits until the nickname
 * row shows the expected name. Sex, nickname, region and head picture are each changed through
 * their own dialog, page or picker. Every test then opens the page afresh, so the change must come
 * back from the backend rather than from the first page's views. Helpers walk view trees to find
 * the region picker's NumberPicker wheels and turn them a step at a time.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.views.widget.ItemIconTextIcon;
import com.syravo.xg.views.widget.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member's own data, opened from the settings screen's 个人信息 row: shown from the backend, changed there. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest extends Screens {

    /**
     * Returns only once the nickname row shows nick, that is, once the member data has arrived.
     * Because the expected nickname is passed in, reopening also asserts that a saved nickname was
     * read back; a wrong name makes waitFor run out.
     */
    private PersonalSettingActivity_ open(String nick) {
        SettingActivity_ setting = Robolectric.buildActivity(SettingActivity_.class, MineEntries.open(R.string.app_setting)).setup().get();
        click(setting.getWindow().getDecorView(), "个人信息");
        Intent next = shadowOf(setting).getNextStartedActivity();
        PersonalSettingActivity_ personal = Robolectric.buildActivity(PersonalSettingActivity_.class, next).setup().get();
        OrderSession.waitFor(() -> nick.equals(rightText(personal, R.id.itemIconTextIcon5)));
        return personal;
    }

    private static String rightText(PersonalSettingActivity_ activity, int id) {
        // The cast is unchecked, so id must name an ItemIconTextIcon row; the result is that row's
        // right-hand text.
        return ((ItemIconTextIcon) activity.findViewById(id)).getRightText();
    }

    @Test
    public void theChosenSexIsStoredByTheBackend() {
        PersonalSettingActivity_ personal = open("小星");
        // Before any change the sex row reads 男; choosing relaWomen in the sex dialog then
        // switches it.
        assertEquals("男", rightText(personal, R.id.itemIconTextIcon2));
        personal.findViewById(R.id.itemIconTextIcon2).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.relaWomen).performClick();
        OrderSession.waitFor(() -> "女".equals(rightText(personal, R.id.itemIconTextIcon2)));

        // A fresh page instance reads the sex again from the backend, so this checks what was
        // stored, not just the first page's row.
        PersonalSettingActivity_ again = open("小星");
        assertEquals("女", rightText(again, R.id.itemIconTextIcon2));
    }

    @Test
    public void theNicknameIsEditedOnItsOwnPage() {
        PersonalSettingActivity_ personal = open("小星");
        personal.findViewById(R.id.itemIconTextIcon5).performClick();
        Intent edit = shadowOf(personal).getNextStartedActivity();
        // The nickname row starts the edit page with the current nickname in the content extra.
        assertEquals("小星", edit.getStringExtra("content"));
        UpdatePageActivity_ page = Robolectric.buildActivity(UpdatePageActivity_.class, edit).setup().get();
        ((android.widget.EditText) page.findViewById(R.id.edtContent)).setText("星星");
        page.save();
        // The edit page finishes with result code 10100, not RESULT_OK; the personal page is
        // handed exactly that code next.
        assertEquals(10100, shadowOf(page).getResultCode());

        // Robolectric does not route the result back on its own, so it is handed to the personal
        // page by hand, with the edit page's code and data.
        shadowOf(personal).receiveResult(edit, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        OrderSession.waitFor(() -> "星星".equals(rightText(personal, R.id.itemIconTextIcon5)));
        // Reopening waits for 星星 in the nickname row, so the test fails by timeout if the backend
        // kept the old name.
        open("星星");
    }

    /** The wheels of the region picker, once it shows. */
    private static List<NumberPicker> wheels() {
        // The latest dialog must be showing and must contain 选择城市 before any wheels are collected.
        // This keeps the wheels from being taken from some other dialog that happened to be shown
        // last.
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && OrderSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择城市") != null);
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels come back in depth-first tree order; the tests take the first as the province
        // wheel and the second as the city wheel.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, wheels);
        return wheels;
    }

    /**
     * Depth-first walk: a matching view is added and its children are not searched. Otherwise, a
     * ViewGroup's children are visited in index order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(view, type, found);
        // Throws IndexOutOfBoundsException when no view of type is under view; when several match,
        // the first in depth-first order wins.
        return found.get(0);
    }

    /** Drags wheel up a row at a time until it shows text, as the user turns it. */
    private static void turn(NumberPicker wheel, String text) {
        // Each attempt that has not yet reached text scrolls by minus a third of the wheel's
        // height. It then idles the main looper so the scroll and the value change run before the
        // value is read again. settle repeats the lambda until it returns true.
        settle(() -> {
            // Indexing displayed values by getValue assumes the wheel's minimum value is 0.
            if (!text.equals(wheel.getDisplayedValues()[wheel.getValue()])) {
                wheel.scrollBy(0, -wheel.getHeight() / 3);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return text.equals(wheel.getDisplayedValues()[wheel.getValue()]);
        }, () -> text + " not on " + java.util.Arrays.toString(wheel.getDisplayedValues()));
    }

    @Test
    public void theChosenRegionIsKeptAndShownAgain() {
        PersonalSettingActivity_ personal = open("小星");
        personal.findViewById(R.id.itemIconTextIcon4).performClick();
        List<NumberPicker> wheels = wheels();
        turn(wheels.get(0), "浙江省");
        // Turning the province wheel refills the city wheel. Waiting until the city list starts
        // with 杭州市 makes sure it holds 浙江省's cities before the city wheel is turned.
        settle(() -> wheels.get(1).getDisplayedValues()[0].equals("杭州市"));
        turn(wheels.get(1), "宁波市");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The row joins province and city with two spaces.
        assertEquals("浙江省  宁波市", rightText(personal, R.id.itemIconTextIcon4));

        PersonalSettingActivity_ again = open("小星");
        assertEquals("浙江省  宁波市", rightText(again, R.id.itemIconTextIcon4));
        again.findViewById(R.id.itemIconTextIcon4).performClick();
        List<NumberPicker> shown = wheels();
        // On the reopened page the picker opens on the stored region. The city wheel is settled
        // first, since it can be set only after the province wheel has filled it.
        settle(() -> "宁波市".equals(shown.get(1).getDisplayedValues()[shown.get(1).getValue()]));
        assertEquals("浙江省", shown.get(0).getDisplayedValues()[shown.get(0).getValue()]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureBecomesTheHeadPicture() throws Exception {
        PersonalSettingActivity_ personal = open("小星");
        String before = personal.userInfoResponse.getPic();
        // The camera and storage permissions are granted before the tap; the test then expects the
        // tap to start an ACTION_GET_CONTENT intent.
        shadowOf(personal.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        personal.findViewById(R.id.imgChange).performClick();
        Intent gallery = shadowOf(personal).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        // A 40 by 40 solid red PNG in the cache directory is the picked picture; its colour is
        // what the final pixel check looks for.
        File picture = new File(personal.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result is delivered by hand, with the file's Uri as its data.
        shadowOf(personal).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The ProgressDialog is a view in the page's own tree; the upload counts as finished once
        // that view is no longer visible.
        View progress = find(personal.getWindow().getDecorView(), ProgressDialog.class);
        settle(() -> progress.getVisibility() != View.VISIBLE);
        PersonalSettingActivity_ again = open("小星");
        assertNotEquals(before, again.userInfoResponse.getPic());
        // Reopened, the page shows the picked picture from the backend: red in its middle.
        View head = again.topCiclePic;
        settle(() -> {
            // A head view not yet laid out has width 0 and cannot be drawn into a bitmap, so the
            // check returns false and settle retries.
            if (head.getWidth() == 0) {
                return false;
            }
            Bitmap shown = Bitmap.createBitmap(head.getWidth(), head.getHeight(), Bitmap.Config.ARGB_8888);
            head.draw(new Canvas(shown));
            // The centre pixel is sampled. Red above 220 and green below 40 accept a near-red
            // colour, so small shifts from decoding and scaling still pass.
            int middle = shown.getPixel(head.getWidth() / 2, head.getHeight() / 2);
            return Color.red(middle) > 220 && Color.green(middle) < 40;
        });
    }
}
