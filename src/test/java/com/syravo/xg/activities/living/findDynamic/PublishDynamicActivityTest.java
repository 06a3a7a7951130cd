/*
 * Runs the publish flow from the mine tab's feed. The page first refuses to publish without a
 * picture. A picture is then picked through Gallery, and products are chosen in AddGoodsActivity
 * by climbing from their name to their list row. Publishing finishes the page and opens
 * MainActivity, whose mine tab shows the new text. The same text is then found on member "1"'s
 * page and in its detail, where a share raises the count and a delete finishes the detail and
 * removes the text from a freshly opened page. The second test answers the recorded picker request
 * with a 12-second video and waits for the cover control on the last grid cell.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MainActivity;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.living.Gallery;
import com.syravo.xg.activities.memberShareProfit.ShopDynamicsTest;
import com.syravo.xg.adapters.living.PublishDynamicPictureAdapter;
import com.syravo.xg.models.PublishDynamicPictureModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a dynamic from the mine tab's 发布动态, tapping what the page shows: a picked picture is uploaded, a product
 * picked in the goods picker shows its commission and is taken off for another; after 发布成功 the main screen that the
 * page opens shows the dynamic in the mine tab's feed, as do the member's page and its detail, where it is shared and
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicActivityTest extends Screens {

    /** Lays view out on a phone screen, so that lists bind their rows and pagers make their pages. */
    static void layOut(View view) {
        // Both dimensions are EXACTLY, unlike measure(0, 0), so views that match their parent get
        // a real size. Idling afterwards runs work posted during layout, such as a pager creating
        // its pages. Other tests in this package call this too.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The member's page, as a tap on a dynamic's avatar opens it. */
    private static PersonalHomepageActivity homepage(String memberId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class).putExtra("releaseMemberId", memberId);
        return Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().get();
    }

    /** Taps the publish page's 添加商品, as shown, and gives the goods picker's row of name. */
    private static View addGoods(PublishDynamicActivity publish, String name) {
        // The entry is found by its text anywhere in the publish window.
        tapShown(OrderSession.withText(publish.getWindow().getDecorView(), "添加商品"));
        Activity goods = openStarted(publish);
        assertEquals(AddGoodsActivity.class, goods.getClass());
        View screen = goods.getWindow().getDecorView();
        // The goods load asynchronously, so the wait lasts until a view with that text exists.
        settle(() -> OrderSession.withText(screen, name) != null);
        View row = OrderSession.withText(screen, name);
        // Climbs from the matching text view to the child whose parent is the RecyclerView, which
        // is the row itself, so the caller can search the whole row for its 添加 button.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void aDynamicWithAnUploadedPictureAndAProductIsPublishedSharedAndDeleted() throws Exception {
        // Granting these to the shadow application makes permission checks for the camera and
        // storage pass for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView feed = ShopDynamicsTest.mineFeed();
        tap(scrollTo(feed, R.id.tv_publish_dynamic));
        PublishDynamicActivity publish = (PublishDynamicActivity) openStarted((Activity) feed.getContext());
        View form = publish.getWindow().getDecorView();
        // With no picture chosen, publishing is refused with the toast read next.
        tapShown(OrderSession.withText(form, "发布"));
        assertEquals("图片至少选择一张", ShadowToast.getTextOfLatestToast());

        RecyclerView pictures = publish.findViewById(R.id.mRecyclerView);
        // Cell 0 of the picture grid is tapped to start picking, so the wait lasts until the grid
        // has bound it.
        settle(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        tap(pictures.findViewHolderForAdapterPosition(0).itemView);
        Gallery.pick(publish, "outfit");
        View row = addGoods(publish, "保湿面霜");
        // The failure message prints the row's texts, so a wrong commission shows what the row
        // held.
        assertTrue(ScreenTexts.of(row).toString(), ScreenTexts.of(row).contains("预估佣金 ¥15.00"));
        click(row, "添加");
        assertEquals("保湿面霜", ((TextView) publish.findViewById(R.id.tv_product_name)).getText().toString());
        // Deleting the selected product hides its name, which leaves room to add the second
        // product.
        tapShown(publish.findViewById(R.id.rl_has_select_goods).findViewById(R.id.iv_delete));
        assertFalse(publish.findViewById(R.id.tv_product_name).isShown());
        click(addGoods(publish, "纯棉短袖T恤"), "添加");
        assertTrue(publish.findViewById(R.id.tv_product_name).isShown());

        EditText content = publish.findViewById(R.id.et_content);
        assertTrue(shown(content) && !TextUtils.isEmpty(content.getHint()));
        content.setText("周末去海边穿的这件短袖");
        // The picked picture is uploaded as the grid shows it; it then stands there uploaded (status 3).
        settle(() -> ((PublishDynamicPictureModel.Picture) ((PublishDynamicPictureAdapter) pictures.getAdapter()).get(0)).getStatus() == 3);
        tapShown(OrderSession.withText(form, "发布"));
        // The page finishes only on success. openStarted then returns the activity it started,
        // which must be MainActivity.
        settle(publish::isFinishing);
        MainActivity main = (MainActivity) openStarted(publish);
        tapTab(main.getWindow().getDecorView(), "我的");
        settle(() -> main.findViewById(R.id.dynamicRecycView) != null);
        RecyclerView again = main.findViewById(R.id.dynamicRecycView);
        // The second supplier builds the failure message from the feed's current texts.
        settle(() -> texts(again).contains("周末去海边穿的这件短袖"), () -> texts(again).toString());

        // Member "1" is the one who published, so their page lists the new dynamic.
        PersonalHomepageActivity page = homepage("1");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        settle(() -> texts(list).contains("周末去海边穿的这件短袖"), () -> texts(list).toString());
        click(list, "周末去海边穿的这件短袖");
        DynamicDetailActivity detail = (DynamicDetailActivity) openStarted(page);
        TextView shares = detail.findViewById(R.id.tv_share_num);
        settle(() -> "周末去海边穿的这件短袖".contentEquals(((TextView) detail.findViewById(R.id.tv_content)).getText()));
        assertEquals("纯棉短袖T恤", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
        // Shares start at 0, so the later wait for "1" shows exactly one counted share.
        assertEquals("0", shares.getText().toString());

        tap(detail.findViewById(R.id.ll_share));
        Dialog share = ShadowDialog.getLatestDialog();
        // Choosing the friend target in the latest dialog is what raises the share count.
        tap(share.findViewById(R.id.relaWeichatFriend));
        settle(() -> "1".contentEquals(shares.getText()));

        tap(detail.findViewById(R.id.iv_more));
        // Deleting takes three taps: the more button, the delete row of the sheet it opens, then
        // the confirm in the next dialog. Each getLatestDialog call reads the dialog the previous
        // tap opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.relaDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        settle(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A new page is opened because the earlier one still holds its list from before the
        // delete. Waiting for the header makes sure its data has loaded, so a list that has not
        // loaded yet cannot pass the absence check.
        PersonalHomepageActivity after = homepage("1");
        settle(() -> after.findViewById(R.id.tvHeader).getVisibility() == View.VISIBLE);
        assertFalse(texts(after.findViewById(R.id.recyclerView)).contains("周末去海边穿的这件短袖"));
    }

    @Test
    public void aPickedShortVideoIsUploadedIntoTheVideoCell() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView feed = ShopDynamicsTest.mineFeed();
        tap(scrollTo(feed, R.id.tv_publish_dynamic));
        PublishDynamicActivity publish = (PublishDynamicActivity) openStarted((Activity) feed.getContext());
        RecyclerView cells = publish.findViewById(R.id.mRecyclerView);
        // Cell 1 of the grid is tapped to start picking a video.
        settle(() -> cells.findViewHolderForAdapterPosition(1) != null);
        tap(cells.findViewHolderForAdapterPosition(1).itemView);

        // A 12-second clip from the phone's camera folder, as the video picker answers.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/emulated/0/DCIM");
        folder.mkdirs();
        File clip = new File(folder, "beach.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // The file holds 2048 zero bytes. Its duration comes only from the metadata registered
            // next, not from its content.
            out.write(new byte[2048]);
        }
        // Registers 12000 ms for this exact path, so a duration read of the clip gives 12 seconds.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        // The request the tap started is fetched and answered with receiveResult, so the result
        // reaches the activity under the request code it used.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(clip), "video/mp4"));

        settle(() -> {
            // The uploaded video is expected in the last cell, so the position is the item count
            // minus one. settle repeats until that cell is bound and its cover control shows.
            RecyclerView.ViewHolder cell = cells.findViewHolderForAdapterPosition(cells.getAdapter().getItemCount() - 1);
            return cell != null && shown(cell.itemView.findViewById(R.id.tv_select_cover));
        });
    }
}
