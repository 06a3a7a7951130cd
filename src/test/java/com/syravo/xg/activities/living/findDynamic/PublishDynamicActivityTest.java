package com.syravo.xg.activities.living.findDynamic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MainActivity;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.adapters.living.PublishDynamicPictureAdapter;
import com.syravo.xg.models.PublishDynamicPictureModel;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a dynamic: an uploaded picture and ten characters are required; a product picked in the goods picker goes with it. */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicActivityTest extends Screens {

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lays view out on a phone screen, so that lists bind their rows and pagers make their pages. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDynamicWithAPictureAndAPickedProductIsPublished() throws Exception {
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        publish.findViewById(R.id.tv_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片至少选择一张", ShadowToast.getTextOfLatestToast());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dynamic.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        publish.onActivityResult(23, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(picture), "image/png"));
        RecyclerView pictures = publish.findViewById(R.id.mRecyclerView);
        OrderSession.waitFor(() -> {
            layOut(pictures);
            return ((PublishDynamicPictureModel.Picture) ((PublishDynamicPictureAdapter) pictures.getAdapter()).get(0)).getStatus() == 3;
        });
        EditText content = publish.findViewById(R.id.et_content);
        content.setText("太短");
        publish.findViewById(R.id.tv_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文章内容不可少于10个字符", ShadowToast.getTextOfLatestToast());

        publish.findViewById(R.id.rl_no_select_goods).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals("1", pick.getStringExtra("add_good_type"));
        AddGoodsActivity goods = Robolectric.buildActivity(AddGoodsActivity.class, pick).setup().get();
        View screen = goods.getWindow().getDecorView();
        OrderSession.waitFor(() -> {
            layOut(screen);
            return OrderSession.withText(screen, "纯棉短袖T恤") != null;
        });
        View row = (View) OrderSession.withText(screen, "纯棉短袖T恤").getParent();
        while (row.findViewById(R.id.tv_add) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_add).performClick();
        assertEquals(PublishDynamicActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        assertEquals("纯棉短袖T恤", ((TextView) publish.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rl_has_select_goods).getVisibility());

        content.setText("今天穿了一件很舒服的短袖");
        publish.findViewById(R.id.tv_publish).performClick();
        OrderSession.waitFor(publish::isFinishing);
        Intent main = shadowOf(publish).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("gotoFind"));
        List<JsonObject> dynamics = server.shop().dynamics();
        JsonObject published = dynamics.get(dynamics.size() - 1);
        assertEquals("今天穿了一件很舒服的短袖", published.get("content").getAsString());
        assertEquals("101", published.get("productId").getAsString());
        assertFalse(published.getAsJsonArray("picList").get(0).getAsString().isEmpty());
    }
}
