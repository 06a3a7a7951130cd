/*
 * Drives the report screen opened from a live room's 更多 menu through three submit outcomes: no
 * picture, a picture but no violation kind, and both. The picture arrives by calling
 * onActivityResult directly with a PNG written to the cache directory. The kinds are chosen by
 * real touch events rather than clicks. The last check reads back, through reflection into the
 * shop object, the violation text each stored report carries. The test therefore confirms both the
 * toast and what was kept.
 */
package com.syravo.xg.activities.living.complain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;
import com.syravo.xg.server.living.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a live room from its 更多 → 举报: a picture and a violation kind are required, then the report is sent. */
@RunWith(RobolectricTestRunner.class)
public class LiveComplainActivityTest extends Screens {

    @Test
    public void aReportNeedsAPictureAndAViolationAndIsThenSent() throws Exception {
        OrderSession.login("13800000002");
        LivingPlayerActivity room = LiveRoom.openRoom();
        click(room.findViewById(R.id.liveBottom), "更多");
        View report = room.findViewById(R.id.tv_complain);
        // The report entry must be visible with a nonzero size, so opening the 更多 panel without
        // laying it out fails here.
        assertTrue(report.isShown() && report.getWidth() > 0 && report.getHeight() > 0);
        tap(report);
        LiveComplainActivity complain = (LiveComplainActivity) openStarted(room);
        RecyclerView kinds = complain.findViewById(R.id.mImpeachRecyclerView);
        // The three violation kinds load asynchronously, so the wait makes sure their rows exist
        // before the later taps.
        OrderSession.waitFor(() -> kinds.getAdapter().getItemCount() == 3);

        complain.findViewById(R.id.tv_commit).performClick();
        // Idling the main looper runs the work the click posted, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请上传图片，以便平台更好的核实。", ShadowToast.getTextOfLatestToast());

        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "live.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The request code and result are passed straight to the activity. The URI points at a
        // real 20x20 PNG written just above.
        complain.onActivityResult(23, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(shot), "image/png"));
        complain.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择违规行为", ShadowToast.getTextOfLatestToast());
        // The screen stays open while a required field is missing.
        assertFalse(complain.isFinishing());

        // The width is EXACTLY 1080 and the height is AT_MOST 1920, so the list sizes itself to
        // its rows. Layout then uses that measured height, so each of the three rows gets a holder
        // and real coordinates.
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        kinds.layout(0, 0, 1080, kinds.getMeasuredHeight());
        // Positions 1 and 2 are tapped and position 0 is left unselected. The single stored report
        // is expected to carry both chosen kind names joined by a comma.
        for (int kind = 1; kind <= 2; kind++) {
            View row = kinds.findViewHolderForAdapterPosition(kind).itemView;
            // Row left and top are relative to the list, so the touch lands 5 pixels inside the
            // row's left edge, at its vertical middle, in the list's own coordinates.
            tap(kinds, row.getLeft() + 5, row.getTop() + row.getHeight() / 2f);
        }
        complain.findViewById(R.id.tv_commit).performClick();
        // A successful submit finishes the screen, and waitFor polls until it does.
        OrderSession.waitFor(complain::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("虚假宣传,诱导私下交易"), reported());
    }

    /** The violation kinds of each report that the stand-in keeps on its lives. */
    private List<String> reported() {
        List<String> kinds = new ArrayList<>();
        // Keeps only the objects in the "desks" field whose class simple name is LiveDesk. For
        // each scene in their "scenes" map it collects every report's "violationAction". A scene
        // without "impeachments" contributes nothing, so an empty result means no report was
        // stored.
        for (Object desk : (List<?>) ReflectionHelpers.getField(server.shop(), "desks")) {
            if (desk.getClass().getSimpleName().equals("LiveDesk")) {
                for (JsonObject scene : ((Map<String, JsonObject>) ReflectionHelpers.getField(desk, "scenes")).values()) {
                    for (JsonElement report : scene.has("impeachments") ? scene.getAsJsonArray("impeachments") : new JsonArray()) {
                        kinds.add(report.getAsJsonObject().get("violationAction").getAsString());
                    }
                }
            }
        }
        return kinds;
    }

    /** A tap a while after the last one, so that two taps on rows close together are two, not a double tap. */
    private static void tap(View view, float x, float y) {
        // Moving the clock past the double-tap timeout by 100 ms separates this tap from the one
        // before. With the platform's usual 300 ms timeout, the clock moves 400 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share a down time, with UP 50 ms later, which is short enough to count as a
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling posted from the UP event before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
