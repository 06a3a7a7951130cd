/*
 * A member who logged in by code goes through real-name authentication with both sides of an ID
 * card, and the permissions page and the 直播 entry then show that member as an anchor. cardShot
 * writes a small PNG to the cache and wraps its path the way the card camera returns a shot.
 * permissions builds the permissions page, waits for its two rows and lays them out so their texts
 * can be read in order. One test follows the camera through a content URI; the other submits the
 * whole form and checks the results.
 */
package com.syravo.xg.activities.living;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MineEntries;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.living.openuppremission.LivingOpenUpPermissionsActivity;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.views.idcardcamera.camera.IDCardCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new member becomes an anchor: the real-name authentication with both ID card sides, and the permissions page and the mine tab's 直播 row that show it. */
@RunWith(RobolectricTestRunner.class)
public class AnchorAuthenticationTest extends Screens {

    /**
     * Writes a blank 40 by 25 PNG named after the card side and returns an intent carrying its
     * path under IDCardCamera.IMAGE_PATH, as the card camera's result would.
     */
    private static Intent cardShot(String name) throws Exception {
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra(IDCardCamera.IMAGE_PATH, shot.getPath());
    }

    /**
     * Returns the texts of both rows in order, name then status, so index 1 is the status of the
     * first row and a full list has four entries.
     */
    private static List<String> permissions() {
        LivingOpenUpPermissionsActivity page = Robolectric.buildActivity(LivingOpenUpPermissionsActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        OrderSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates and binds rows only after measure and layout; without these two
        // calls the texts would be empty.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ScreenTexts.of(list);
    }

    @Test
    public void theCardsCameraGetsAFileItMayWriteTheShotTo() throws Exception {
        OrderSession.loginWithCode(server, "13912345678");
        MineEntries.shows("联系客服");
        // Waits until the member's cached info has a real-name status before any authentication
        // screen is built.
        settle(() -> UserSpreManager.getInstance().getUserInfoResponseCache().getRealStatus() != null);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that taking a photo goes on without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An activity answering ACTION_IMAGE_CAPTURE in the default category is registered so that
        // the capture intent resolves to a camera; implicit intents match only filters with that
        // category.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);

        RealNameAuthenticationActivity auth = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        tapShown(auth.findViewById(R.id.iv_signature_card_one_take_phone));
        // Picks the take-photo choice in the dialog the card's control opens.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Activity cardCamera = openStarted(auth);
        Intent capture = started(cardCamera);
        // The camera app may only write through a content URI that it is granted, not to a plain file path.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue((capture.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // Writes a shot through the granted URI, as a camera app would.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera's result goes to the card camera screen first, whose own result is then
        // handed back to the authentication screen with the intent it was started with.
        shadowOf(cardCamera).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(auth).receiveResult(cardCamera.getIntent(), shadowOf(cardCamera).getResultCode(), shadowOf(cardCamera).getResultIntent());
        // The shot is uploaded and shows on the card, whose take-photo control gives way to its close control.
        settle(() -> shown(auth.findViewById(R.id.iv_signature_card_one_take_phone_close)));
        // The width of 40 matches the bitmap written above, so the card shows that shot.
        assertEquals(40, ((BitmapDrawable) ((ImageView) auth.findViewById(R.id.iv_signature_card_one)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void anApprovedRealNameMakesANewMemberAnAnchor() throws Exception {
        OrderSession.loginWithCode(server, "13912345678");
        MineEntries.shows("联系客服");
        settle(() -> UserSpreManager.getInstance().getUserInfoResponseCache().getRealStatus() != null);
        // Before authentication the first row's status reads 未开通.
        assertEquals("未开通", permissions().get(1));

        RealNameAuthenticationActivity auth = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        // Saving with empty fields is refused with a toast about the missing name.
        auth.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) auth.findViewById(R.id.et_name)).setText("王小星");
        ((EditText) auth.findViewById(R.id.et_id_card)).setText("310104199505010012");
        // Both card sides arrive as card camera results, one made from the front shot and one from
        // the back.
        auth.onActivityResult(39201, IDCardCamera.RESULT_CODE, cardShot("front"));
        auth.onActivityResult(39202, IDCardCamera.RESULT_CODE, cardShot("back"));
        // Save becomes enabled only once both shots are handled, so it is waited for and not
        // assumed.
        OrderSession.waitFor(() -> auth.findViewById(R.id.tv_save).isEnabled());
        assertFalse(auth.isFinishing());
        auth.findViewById(R.id.tv_save).performClick();
        // The screen finishes only after the submission has been answered.
        OrderSession.waitFor(auth::isFinishing);

        List<String> texts = permissions();
        // Both rows now read 已开通.
        assertEquals(Arrays.asList("实名认证", "已开通", "直播带货", "已开通"), texts);
        LivingManagerActivity manager = (LivingManagerActivity) MineEntries.tap("直播");
        // Now that the member is an anchor, the 直播 entry opens the live manager with its publish
        // button showing.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tvPushLive).getVisibility());
        // Back from the publish screen with no live yet, the empty list is not left under a loading dialog.
        tap(manager.findViewById(R.id.tvPushLive));
        // Pausing and resuming stand for leaving to the publish screen and coming back to the
        // manager.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(manager);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(manager);
        // Two seconds let any delayed reload and its loading dialog run their course before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(manager.progressViewIsShowing());
    }
}
