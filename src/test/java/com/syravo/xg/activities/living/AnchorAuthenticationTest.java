package com.syravo.xg.activities.living;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.living.openuppremission.LivingOpenUpPermissionsActivity;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.views.idcardcamera.camera.IDCardCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Before going live: the real-name authentication with both ID card sides, and the permissions page that shows it. */
@RunWith(RobolectricTestRunner.class)
public class AnchorAuthenticationTest extends Screens {

    @Before
    public void setUp() throws Exception {
        AtomicReference<UserInfoResponse> info = new AtomicReference<>();
        UserManager.getUserInfo(new PostSubscriber<UserInfoResponse>().getSubscriber(new ResponseResultListener<UserInfoResponse>() {
            @Override
            public void success(UserInfoResponse response) {
                info.set(response);
            }

            @Override
            public void fialed(String code, String msg) {
            }
        }));
        OrderSession.waitFor(() -> info.get() != null);
        UserSpreManager.getInstance().setUserInfoResponseCache(info.get());
    }

    private static Intent cardShot(String name) throws Exception {
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra(IDCardCamera.IMAGE_PATH, shot.getPath());
    }

    private static List<String> permissions() {
        LivingOpenUpPermissionsActivity page = Robolectric.buildActivity(LivingOpenUpPermissionsActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        OrderSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ScreenTexts.of(list);
    }

    @Test
    public void theAuthenticatedNameOpensThePermission() throws Exception {
        assertEquals("未开通", permissions().get(1));

        RealNameAuthenticationActivity auth = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        auth.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) auth.findViewById(R.id.et_name)).setText("王小星");
        ((EditText) auth.findViewById(R.id.et_id_card)).setText("310104199505010012");
        auth.onActivityResult(39201, IDCardCamera.RESULT_CODE, cardShot("front"));
        auth.onActivityResult(39202, IDCardCamera.RESULT_CODE, cardShot("back"));
        OrderSession.waitFor(() -> auth.findViewById(R.id.tv_save).isEnabled());
        assertFalse(auth.isFinishing());
        auth.findViewById(R.id.tv_save).performClick();
        OrderSession.waitFor(auth::isFinishing);
        assertEquals("1", UserSpreManager.getInstance().getUserInfoResponseCache().getRealStatus());

        List<String> texts = permissions();
        assertEquals("实名认证", texts.get(0));
        assertEquals("已开通", texts.get(1));
    }
}
