package com.syravo.xg.activities.videoarea;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.living.Gallery;
import com.syravo.xg.server.living.LiveRoom;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a video from its play screen's 举报: a screenshot is required; each picked one, also through the add cell, is uploaded and the report is kept. */
@RunWith(RobolectricTestRunner.class)
public class VideoComplainActivityTest extends Screens {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReportNeedsAnUploadedScreenshotAndIsThenSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity area = LiveRoom.openVideoArea();
        View root = area.getWindow().getDecorView();
        settle(() -> texts(root).contains("坚果开箱"));
        RecyclerView videos = ((AutoLoadMoreRecyclerView) root.findViewById(R.id.mAutoLoadRecycler)).getRecycleView();
        // Scrolled down to it, as a user does when the covers have filled the screen above it.
        videos.scrollToPosition(videos.getAdapter().getItemCount() - 1);
        click(root, "坚果开箱");
        Activity play = openStarted(area);
        View pages = play.findViewById(R.id.mRecyclerView);
        settle(() -> OrderSession.withText(pages, "举报") != null);
        tap(OrderSession.withText(pages, "举报"));
        VideoComplainActivity_ complain = (VideoComplainActivity_) openStarted(play);
        assertEquals("203", complain.getIntent().getStringExtra(VideoComplainActivity.VIDEO_ID));

        tap(complain.findViewById(R.id.tv_commit));
        assertEquals("请上传视频截图", ShadowToast.getTextOfLatestToast());
        assertFalse(complain.isFinishing());

        RecyclerView shots = complain.findViewById(R.id.mRecyclerView);
        Gallery.tapAddCell(shots);
        Gallery.pick(complain, "shot");
        // The uploaded screenshot, and the add cell beside it (the screen drops the picked local file): a second joins.
        Gallery.uploaded(shots, server.baseUrl(), 1);
        Gallery.tapAddCell(shots);
        Gallery.pick(complain, "shot2");
        Gallery.uploaded(shots, server.baseUrl(), 2);
        click(complain.findViewById(R.id.video_complain_item_2), complain.getString(R.string.app_video_complain_item_2));
        ((EditText) complain.findViewById(R.id.et_description)).setText("视频与商品不符");
        tapShown(complain.findViewById(R.id.tv_commit));
        settle(complain::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
