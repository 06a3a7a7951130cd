/*
 * Checks three share paths against the running server's base URL. The app share sends a text
 * ending in the download page link. Sharing a product leads to a card whose QR code encodes the
 * product link with the sharer's invitation, both on screen and in the saved picture, and to
 * WeChat with the title, link, account id and mini program path. The red packet card saves itself
 * and closes. shareProduct is the common start for the two product tests: it opens a product page,
 * waits for its name, and leaves the share dialog open. Native graphics mode lets the QR bitmaps
 * be drawn and decoded.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.Pictures;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.ProductdetailsFragment;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.views.widget.dialog.SharePlatformDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share pages: the app share from the "mine" tab, the product card with its QR code saved as a picture, and the red packet card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePagesTest extends Screens {

    @Test
    public void theAppShareOpensTheShareSheetWithTheMembersLink() {
        Activity share = MineEntries.tap("分享给好友");
        share.findViewById(R.id.img_share).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the text
        // is read from the inner intent.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the ending is checked, so any text before the link passes.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.baseUrl() + "/pages/download.html"));
    }

    /** The product page of productId as a product list opens it, once its share button has opened the share sheet. */
    private static ProductDetailActivity_ shareProduct(String productId) {
        // The product id goes in as propValId with an empty activity area.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", productId).putExtra("activityAreaId", "");
        ProductDetailActivity_ product = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        // Sharing waits until the product's name has loaded, so the share has its data.
        settle(() -> !((TextView) product.findViewById(R.id.txtProductName)).getText().toString().isEmpty());
        tap(product.findViewById(R.id.imgRight1));
        // Returns only once the latest dialog is the share platform dialog, so callers can look up
        // its rows.
        settle(() -> ShadowDialog.getLatestDialog() instanceof SharePlatformDialog);
        return product;
    }

    @Test
    public void theProductCardShowsTheQrCodeOfTheProductsLinkAndIsSaved() {
        // Storage permissions are granted first so saving the picture can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProductDetailActivity_ product = shareProduct("103");
        View save = ShadowDialog.getLatestDialog().findViewById(R.id.relaSaveLocalPic);
        int[] at = new int[2];
        save.getLocationOnScreen(at);
        assertTrue("保存图片 lies off the screen", save.getWidth() > 0 && at[1] >= 0
                && at[1] + save.getHeight() <= save.getResources().getDisplayMetrics().heightPixels);
        assertTrue(first(save, ImageView.class).getDrawable() != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.relaSaveLocalPic));

        // Tapping save opens the card screen instead of saving directly from the dialog.
        ShareLoadBitmapActivity_ card = (ShareLoadBitmapActivity_) openStarted(product);
        ImageView qrCode = card.findViewById(R.id.iv_qrcode);
        // If no bitmap appears, the failure shows the latest toast to explain why.
        settle(() -> qrCode.getDrawable() instanceof BitmapDrawable, () -> "no QR code: " + ShadowToast.getTextOfLatestToast());
        String link = server.baseUrl() + "/pages/product.html?productId=103&invitationCode=1";
        // For product "103" the decoded QR must read the base URL plus
        // "/pages/product.html?productId=103&invitationCode=1".
        assertEquals(link, Pictures.qrText(((BitmapDrawable) qrCode.getDrawable()).getBitmap()));

        card.findViewById(R.id.tv_save).performClick();
        // Runs the work posted to the main looper so the save finishes before its toast and file
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The saved file must carry the same QR link as the card on screen.
        assertEquals(link, Pictures.qrText(Pictures.lastSaved()));
    }

    /** Sharing a product to WeChat hands on its title, the link of its QR code with the sharer's invitation and its mini program page. */
    @Test
    public void aProductIsSharedToWechatWithItsLink() {
        ProductDetailActivity_ product = shareProduct("102");
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.relaWeichat));
        // Choosing WeChat closes the share sheet.
        assertFalse(sheet.isShowing());

        // The values handed to WeChat are read from the product fragment's data.
        ProductinfolistResponse shared = fragment(product, ProductdetailsFragment.class).getData();
        assertEquals("保湿面霜", shared.getShareMainTitle());
        assertEquals(server.baseUrl() + "/pages/product.html?productId=102&invitationCode=1", shared.getShareUrl());
        assertEquals("gh_xg", shared.getOriginalId());
        assertEquals("pages/product/detail?productId=102", shared.getWxPath());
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
        // After saving, the red packet card closes itself.
        assertTrue(activity.isFinishing());
    }
}
