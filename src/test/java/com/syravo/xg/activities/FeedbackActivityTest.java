/*
 * Robolectric tests of the feedback screen, built in setUp from the mine tab's feedback entry
 * after launch(). One test walks validation: an empty description and then a five-digit phone are
 * each refused with a toast, and a valid entry finishes the screen and is kept by the backend with
 * the member's id. Another picks pictures in two rounds through the grid's add cell, checks that
 * the add cell is drawn with visible marks, deletes one picture and expects the other three
 * addresses in the sent feedback. The last checks the hotline dialog's texts, that cancel starts
 * nothing, and that 拨打 starts a dial intent.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.living.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from the "mine" tab: a description is required, a wrong contact phone is refused, the sent one is kept with each picked picture once; 拨打 dials the hotline. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends Screens {

    private FeedbackActivity_ feedback;

    @Before
    public void setUp() throws Exception {
        launch();
        // MineEntries.open yields the intent for the feedback entry, so the screen starts as the
        // mine tab would open it.
        feedback = Robolectric.buildActivity(FeedbackActivity_.class, MineEntries.open(R.string.tab_mine_feedback_shorthand)).setup().get();
    }

    @Test
    public void anEmptyDescriptionIsRefusedAndAFilledOneSent() {
        feedback.findViewById(R.id.commitFeed).performClick();
        OrderSession.waitFor(() -> "请输入问题描述".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edtContent)).setText("结算页打不开");
        ((EditText) feedback.findViewById(R.id.edtPhone)).setText("12345");
        feedback.findViewById(R.id.commitFeed).performClick();
        // 12345 is no valid mobile number, so the feedback is refused even with a description.
        OrderSession.waitFor(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edtPhone)).setText("13912345678");
        feedback.findViewById(R.id.commitFeed).performClick();
        OrderSession.waitFor(feedback::isFinishing);
        JsonObject kept = server.shop().feedbacks().get(0);
        assertEquals("结算页打不开", kept.get("content").getAsString());
        // The contact phone is kept in relatedId.
        assertEquals("13912345678", kept.get("relatedId").getAsString());
        assertEquals("1", kept.get("memberId").getAsString());
    }

    /** Two pictures through the add cell, which shows its word, then two more: each shows once; the first deleted by its mark, the feedback carries the other three addresses. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesPickedInTwoRoundsAreSentOnceEach() throws Exception {
        // Picking pictures needs the camera and storage permissions, granted here up front.
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = feedback.findViewById(R.id.mRecyclerView);
        Gallery.tapAddCell(grid);
        // The add cell reads as a button: a mark and a word (+ 添加图片) on its ground, not one flat square.
        View add = grid.getChildAt(0).findViewById(R.id.iv_photo);
        Bitmap drawn = Bitmap.createBitmap(add.getWidth(), add.getHeight(), Bitmap.Config.ARGB_8888);
        add.draw(new Canvas(drawn));
        // Counts pixels that differ from the top-left one, taken as the ground colour.
        int ink = 0;
        for (int i = 0; i < drawn.getWidth() * drawn.getHeight(); i++) {
            ink += drawn.getPixel(i % drawn.getWidth(), i / drawn.getWidth()) != drawn.getPixel(0, 0) ? 1 : 0;
        }
        // More than a twentieth must differ: a 200 by 200 cell needs over 2000 marked pixels.
        assertTrue(ink > drawn.getWidth() * drawn.getHeight() / 20);
        Gallery.pick(feedback, "cart", "checkout");
        // Each round's pictures must be uploaded and shown, two after the first round and four
        // after the second.
        Gallery.uploaded(grid, server.baseUrl(), 2);
        Gallery.tapAddCell(grid);
        Gallery.pick(feedback, "order", "payment");
        // Copied into a mutable list so the deleted picture can be dropped.
        List<String> pictures = new ArrayList<>(Gallery.uploaded(grid, server.baseUrl(), 4));
        tapShown(grid.getChildAt(0).findViewById(R.id.iv_delete));
        // Deleting the first cell removes the first address, so the list matches what should be
        // sent.
        pictures.remove(0);

        ((EditText) feedback.findViewById(R.id.edtContent)).setText("付款后订单不显示");
        tap(feedback.findViewById(R.id.commitFeed));
        OrderSession.waitFor(feedback::isFinishing);
        // The remaining addresses go out comma-joined, in the order shown, in the mobile field.
        assertEquals(String.join(",", pictures), server.shop().feedbacks().get(0).get("mobile").getAsString());
    }

    @Test
    public void theHotlinesCallButtonDialsAndTheOtherCancels() {
        tap(feedback.findViewById(R.id.itemIcon_complaint_hotline));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's texts in order: the question, the number, the hours and both buttons.
        assertEquals(java.util.Arrays.asList("是否拨打", "400-826-5588", "周一至周日 9:00-21:00", "取消", "拨打"), texts(dialog));
        click(dialog, "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel closes the dialog without starting any activity.
        assertEquals(null, shadowOf(feedback).getNextStartedActivity());

        tap(feedback.findViewById(R.id.itemIcon_complaint_hotline));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打");
        Intent dial = shadowOf(feedback).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer, with the number as a tel: address.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-826-5588", dial.getData().toString());
    }
}
