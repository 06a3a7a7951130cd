package com.syravo.xg.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.UserInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share pages: the app share to the system sheet, and the red packet card with its QR code saved as a picture. */
@RunWith(RobolectricTestRunner.class)
public class SharePagesTest extends Screens {

    @Before
    public void setUp() throws Exception {
        UserSpreManager.getInstance().setUserInfoResponseCache(new Gson().fromJson("{\"shareAppTitle\":\"星购\","
                + "\"shareAppContent\":\"一起来星购\",\"shareAppUrl\":\"" + server.baseUrl() + "/pages/download.html\"}", UserInfoResponse.class));
    }

    @Test
    public void theAppShareOpensTheShareSheetWithItsLink() {
        ShareAppActivity_ activity = Robolectric.buildActivity(ShareAppActivity_.class).setup().get();
        activity.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.baseUrl() + "/pages/download.html"));
    }

    @Test
    public void theRedPacketCardIsSavedAsAPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareLoadBitmapActivity_.class)
                .putExtra("fromType", ShareLoadBitmapActivity.ACTIVITY_TYPE_REDPACKET)
                .putExtra("redpacketPic", server.baseUrl() + "/pictures/redpacket.png")
                .putExtra("qrcodePath", server.baseUrl() + "/pictures/qrcode.png");
        ShareLoadBitmapActivity_ activity = Robolectric.buildActivity(ShareLoadBitmapActivity_.class, intent).setup().get();
        assertEquals("长按识别下载", ((TextView) activity.findViewById(R.id.tv_qrcode_text)).getText().toString());

        activity.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
