package com.syravo.xg.activities.living.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.living.player.LivePushstreanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a live: name, cover and introduction are required, then the pushing screen opens on the new scene. */
@RunWith(RobolectricTestRunner.class)
public class LivingPublishActivityTest extends Screens {

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aCompleteLiveIsPublishedAndPushed() throws Exception {
        LivingPublishActivity publish = Robolectric.buildActivity(LivingPublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_live_name)).setText("周末上新");
        publish.findViewById(R.id.tv_creat_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择直播封面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(publish).getNextStartedActivity());

        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        publish.onActivityResult(23, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(cover), "image/png"));
        OrderSession.waitFor(() -> publish.findViewById(R.id.iv_live_cover_close).getVisibility() == View.VISIBLE);
        ((EditText) publish.findViewById(R.id.et_live_introduct)).setText("新款T恤");
        publish.findViewById(R.id.tv_creat_live).performClick();
        OrderSession.waitFor(publish::isFinishing);
        Intent pushing = shadowOf(publish).getNextStartedActivity();
        assertEquals(LivePushstreanActivity.class.getName(), pushing.getComponent().getClassName());
        assertTrue(pushing.getStringExtra("liveSceneId").matches("live\\d+"));
    }
}
