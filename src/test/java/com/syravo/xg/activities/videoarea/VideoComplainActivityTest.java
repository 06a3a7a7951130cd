package com.syravo.xg.activities.videoarea;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a video as the play screen opens it: a screenshot is required, then the report is sent. */
@RunWith(RobolectricTestRunner.class)
public class VideoComplainActivityTest extends Screens {

    @Test
    public void aReportNeedsAScreenshotAndIsThenSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoComplainActivity_.class);
        intent.putExtra(VideoComplainActivity.VIDEO_ID, "v1");
        VideoComplainActivity_ complain = Robolectric.buildActivity(VideoComplainActivity_.class, intent).setup().get();
        complain.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请上传视频截图", ShadowToast.getTextOfLatestToast());
        assertFalse(complain.isFinishing());

        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().setDataAndType(Uri.fromFile(shot), "image/png");
        complain.onActivityResult(23, Activity.RESULT_OK, picked);
        RecyclerView shots = complain.findViewById(R.id.mRecyclerView);
        OrderSession.waitFor(() -> shots.getAdapter().getItemCount() == 3);
        complain.findViewById(R.id.tv_commit).performClick();
        OrderSession.waitFor(complain::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
