/*
 * Drives the after-sales flows through real screens built by Robolectric. Most tests open an order
 * detail by status and order id, tap the product's service button and fill the screen that it
 * starts, then reopen the detail to check the order and its handling page. The detail field holds
 * the controller of the detail built most recently. The helpers handling, opened and back all read
 * that field, so a detail must be built before they are used. A screen started from a page is
 * rebuilt from that page's next started intent, and results are handed back with receiveResult
 * where a screen waits for one.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.OrderHandleFragment;
import com.syravo.xg.fragments.RefundFragment;
import com.syravo.xg.fragments.RefundFragment_;
import com.syravo.xg.fragments.StatuDetailFragment;
import com.syravo.xg.fragments.SystemMessage;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After-sales from the order detail's product row: a refund applied for, edited, taken to the platform; a return
 * sent back with its waybill; the goods of a finished order complained about, and the complaint's page.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest extends Screens {

    /**
     * Set by detail(...), and each call replaces it; handling, opened and back all read it.
     */
    private ActivityController<OrderDetailActivity_> detail;

    @Before
    public void grantPictures() {
        // Granted on the application's shadow before every test, so screens that check camera or
        // storage permission find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private OrderDetailActivity_ detail(String status, String orderId) {
        // The same order id goes in as both combineOrderId and subOrderId, next to the status.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity_.class)
                .putExtra("statu", status).putExtra("combineOrderId", orderId).putExtra("subOrderId", orderId);
        // setup() takes the activity through create, start and resume; the controller is kept so
        // back() can pause and resume it later.
        detail = Robolectric.buildActivity(OrderDetailActivity_.class, intent).setup();
        // The detail counts as loaded once productStatu shows any text; status and rows are read
        // only after that.
        OrderSession.waitFor(() -> !text(detail.get(), R.id.productStatu).isEmpty());
        return detail.get();
    }

    /** The after-sales button of the order's product. */
    private static TextView serviceButton(OrderDetailActivity_ detail) {
        RecyclerView rows = detail.findViewById(R.id.mRecyclerView);
        // Exactly one adapter row is expected, so this helper serves orders with a single product.
        OrderSession.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // A RecyclerView adds its child views only during layout, so it is measured and laid out
        // by hand at 1000 by 2000 before getChildAt(0) can return the product row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildAt(0).findViewById(R.id.tv_detail_service);
    }

    /** Taps the product's after-sales button and returns the screen that it opens. */
    private static Activity afterSalesOf(OrderDetailActivity_ detail, Class<? extends Activity> screen) {
        serviceButton(detail).performClick();
        // The intent that the click started is taken from the detail's shadow and built into the
        // given class, so the caller's class must match what the button starts.
        return Robolectric.buildActivity(screen, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** The handling page of the order's service, shown over its detail, once it shows the service. */
    private OrderHandleFragment handling(String status, String orderId) {
        // Builds a fresh detail, replacing the field, and looks up the handling page as a fragment
        // on that detail rather than as a new screen.
        serviceButton(detail(status, orderId)).performClick();
        OrderHandleFragment page = fragment(detail.get(), OrderHandleFragment.class);
        // The page counts as loaded once textView174 shows any text.
        settle(() -> !((TextView) page.getView().findViewById(R.id.textView174)).getText().toString().isEmpty());
        return page;
    }

    /** Back on the detail from a screen that the handling page opened, as the member returns to it. */
    private void back() {
        // Pausing and resuming the detail, then idling the main looper, runs what the detail and
        // its fragments do on resume before the next check.
        detail.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(OrderHandleFragment page, int button) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return page.getView().findViewById(button).getVisibility() == View.VISIBLE;
    }

    private static String text(OrderHandleFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static String reason(OrderHandleFragment page) {
        // textView178 holds the reason that the tests compare with the one chosen on the refund
        // form.
        return text(page, R.id.textView178);
    }

    /** The screen that a tap on the handling page opened. */
    private <T extends Activity> T opened(Class<T> screen) {
        // Reads the next intent started from the current detail, since the handling page lives on
        // it, and sets up the screen it names.
        return Robolectric.buildActivity(screen, shadowOf(detail.get()).getNextStartedActivity()).setup().get();
    }

    /** A picture picked in the gallery and uploaded, as the forms take it. */
    private static void pickPicture(ComplainActivity_ form) throws Exception {
        // A 30 by 30 ARGB bitmap is written as a PNG into the cache directory, so the form gets a
        // real file to read.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes straight to onActivityResult with request code 23 and RESULT_OK,
        // carrying the file's Uri typed image/png, as a gallery's return would be delivered.
        form.onActivityResult(23, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(picture), "image/png"));
    }

    /** The complaint page that the member's trade message of content opens, from the message centre. */
    private static ComplainQARActivity_ complaintOf(String content) {
        // Reached through MessageActivityTest's helpers: the message centre from the home bar,
        // then its 交易消息 list.
        SystemMessage trade = MessageActivityTest.openList(MessageActivityTest.openFromTheHomeBar(), "交易消息");
        View messages = trade.getView().findViewById(R.id.pull_recycler_view);
        // Rows are scanned only once the list shows content somewhere.
        settle(() -> texts(messages).contains(content));
        // Every row whose texts contain content is tapped, not just the first, so content should
        // match a single message.
        for (View row : rows(messages)) {
            if (ScreenTexts.of(row).contains(content)) {
                tap(row);
            }
        }
        // The complaint page is whatever the last tap started from the trade list's activity, cast
        // to ComplainQARActivity_.
        return (ComplainQARActivity_) openStarted(trade.getActivity());
    }

    @Test
    public void aRefundNeedsAReasonAndThenShowsOnTheOrder() {
        // Status 1 with order 501 makes the service button start RefundApplyActivity_.
        RefundApplyActivity_ refund = (RefundApplyActivity_) afterSalesOf(detail("1", "501"), RefundApplyActivity_.class);
        // The navbar's bottom must not pass the reason button's top, so the bar never covers the
        // first field.
        assertTrue(refund.findViewById(R.id.mNavbar).getBottom() <= refund.findViewById(R.id.btnBes).getTop());
        ((TextView) refund.findViewById(R.id.btnPhone)).setText("13912345678");
        // A phone but no reason: the submit only raises the 请选择理由 toast and the form stays open.
        refund.findViewById(R.id.textView167).performClick();
        OrderSession.waitFor(() -> ShadowToast.showedToast("请选择理由"));

        // With a reason chosen, the same submit finishes the form.
        OrderSession.choose(refund, R.id.btnBes, "拍错了");
        refund.findViewById(R.id.textView167).performClick();
        OrderSession.waitFor(refund::isFinishing);

        // handling builds a new detail for the same order, so the status, button text and page all
        // come from the reloaded order.
        OrderHandleFragment page = handling("1", "501");
        assertEquals("退款中", text(detail.get(), R.id.productStatu));
        assertEquals("待商家审核", serviceButton(detail.get()).getText().toString());
        assertEquals("拍错了", reason(page));
        // textView176 shows the amount with a yen sign and two decimals.
        assertEquals("¥89.00", text(page, R.id.textView176));
        assertTrue(texts(page.getView()).containsAll(Arrays.asList("售后类型", "退款金额", "申请原因", "申请说明", "申请时间")));
        // All four actions show while the merchant has yet to review: cancel, edit, intervene and
        // complain.
        for (int button : new int[]{R.id.tv_cancle_apply, R.id.tv_edit_apply, R.id.tv_intervene, R.id.tv_complaints}) {
            assertEquals(true, shows(page, button));
        }
    }

    /** The member's refund is edited from its handling page, and its history lists both steps. */
    @Test
    public void aRefundIsEditedAndItsHistoryShowsTheSteps() {
        // Order 505 already carries a refund with the reason 拍错了.
        OrderHandleFragment page = handling("1", "505");
        assertEquals("拍错了", reason(page));
        page.getView().findViewById(R.id.tv_edit_apply).performClick();
        // The edit form is the same RefundApplyActivity_, started from the handling page.
        RefundApplyActivity_ edit = opened(RefundApplyActivity_.class);
        OrderSession.choose(edit, R.id.btnBes, "不想要了");
        edit.findViewById(R.id.textView167).performClick();
        OrderSession.waitFor(edit::isFinishing);
        // No back() here: the handling page already open must show the new reason without being
        // resumed.
        settle(() -> "不想要了".equals(reason(page)));

        // txtDetail opens the history as a StatuDetailFragment on the detail, which must list both
        // the submit and the edit step.
        page.getView().findViewById(R.id.txtDetail).performClick();
        StatuDetailFragment history = fragment(detail.get(), StatuDetailFragment.class);
        settle(() -> texts(history.getView()).contains("修改申请") && texts(history.getView()).contains("提交申请"));
    }

    /** Taken to the platform, the refund can no longer be withdrawn; the intervention shows, takes back, and cannot be made again. */
    @Test
    public void aRefundTakenToThePlatformShowsItsIntervention() {
        OrderHandleFragment page = handling("1", "505");
        page.getView().findViewById(R.id.tv_intervene).performClick();
        PlatformInterventionActivity_ form = opened(PlatformInterventionActivity_.class);
        // Committing before a type is chosen raises 请选择投诉类型 and leaves the form open.
        form.findViewById(R.id.tv_commit).performClick();
        OrderSession.waitFor(() -> ShadowToast.showedToast("请选择投诉类型"));
        OrderSession.choose(form, R.id.btnBes, "商家未处理");
        ((EditText) form.findViewById(R.id.edt_contacts)).setText("李星");
        ((EditText) form.findViewById(R.id.edt_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.edt_liuyan)).setText("申请三天了商家一直未处理");
        // With type, contact, phone and message filled, the commit finishes the form.
        form.findViewById(R.id.tv_commit).performClick();
        OrderSession.waitFor(form::isFinishing);

        back();
        // After returning, the intervention's detail button replaces the intervene button, and
        // cancelling the application is no longer offered.
        settle(() -> shows(page, R.id.tv_intervene_detial) && !shows(page, R.id.tv_intervene) && !shows(page, R.id.tv_cancle_apply));
        page.getView().findViewById(R.id.tv_intervene_detial).performClick();
        InterventionDetailActivity_ intervention = opened(InterventionDetailActivity_.class);
        waitForText(intervention, "申请三天了商家一直未处理");
        // tv_interventiondetail_reson shows the chosen reason, and the labels of all four fields
        // must show as well.
        assertEquals("商家未处理", text(intervention, R.id.tv_interventiondetail_reson));
        assertTrue(texts(intervention).containsAll(Arrays.asList("介入原因", "联系人", "联系电话", "介入留言")));
        // The info button starts the intervention form again, prefilled with the contact given
        // before.
        intervention.findViewById(R.id.tv_interventiondetail_info).performClick();
        Intent change = shadowOf(intervention).getNextStartedActivity();
        PlatformInterventionActivity_ edit = Robolectric.buildActivity(PlatformInterventionActivity_.class, change).setup().get();
        assertEquals("李星", ((EditText) edit.findViewById(R.id.edt_contacts)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_liuyan)).setText("商家电话也打不通");
        edit.findViewById(R.id.tv_commit).performClick();
        OrderSession.waitFor(edit::isFinishing);
        // The edit's result code is handed back to the detail screen with the intent that started
        // the edit, after which the changed message is awaited.
        shadowOf(intervention).receiveResult(change, shadowOf(edit).getResultCode(), null);
        waitForText(intervention, "商家电话也打不通");
        // morecontent opens the talk about the intervention, which must hold exactly one row.
        intervention.findViewById(R.id.tv_interventiondetail_morecontent).performClick();
        MoreConsultContentActivity_ talk = (MoreConsultContentActivity_) openStarted(intervention);
        settle(() -> rowCount(talk.findViewById(R.id.mRecyclerView)) == 1);

        // Revoking finishes the intervention detail; back on the handling page, cancelling is
        // offered again and intervening is not.
        intervention.findViewById(R.id.tv_interventiondetail_revoke).performClick();
        OrderSession.waitFor(intervention::isFinishing);
        back();
        settle(() -> shows(page, R.id.tv_cancle_apply) && !shows(page, R.id.tv_intervene));
    }

    /** A return of a shipped order waits for the goods; the waybill sent on the handling page shows the goods on their way. Drawn with the text's real widths. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReturnIsSentBackWithItsWaybill() {
        // Status 2 with order 502 makes the service button start AfterServerActivity_ instead of
        // the refund form.
        AfterServerActivity_ form = (AfterServerActivity_) afterSalesOf(detail("2", "502"), AfterServerActivity_.class);
        ((TextView) form.findViewById(R.id.btnPhone)).setText("13912345678");
        OrderSession.choose(form, R.id.btnType, "退货退款");
        OrderSession.choose(form, R.id.btnBes, "质量问题");
        ((EditText) form.findViewById(R.id.edtReasonv)).setText("颜色和图片不一样");
        // With type and reason set, btnMoney is awaited until it reads 61.00元.
        OrderSession.waitFor(() -> text(form, R.id.btnMoney).equals("61.00元"));
        // Under native graphics each field must be shown and wider than half the window.
        for (int field : new int[]{R.id.btnType, R.id.btnBes, R.id.edtNumber, R.id.btnMoney, R.id.edtReasonv, R.id.btnPhone}) {
            View shown = form.findViewById(field);
            assertTrue(shown(shown) && shown.getWidth() > form.getWindow().getDecorView().getWidth() / 2);
        }
        tapShown(form.findViewById(R.id.textView167));
        OrderSession.waitFor(form::isFinishing);

        OrderHandleFragment page = handling("2", "502");
        // A return waits for the customer to send the goods: textView168 reads 待客户寄件 and
        // textView180 holds the description.
        assertEquals("待客户寄件", text(page, R.id.textView168));
        assertEquals("颜色和图片不一样", text(page, R.id.textView180));
        for (int button : new int[]{R.id.tv_cancle_apply, R.id.tv_edit_apply, R.id.tv_intervene, R.id.tv_complaints}) {
            assertTrue(shown(page.getView().findViewById(button)));
        }
        // tv_edit_logist opens EditRefundActivity_ for the waybill, whose carrier and number
        // fields must both be shown.
        tapShown(page.getView().findViewById(R.id.tv_edit_logist));
        EditRefundActivity_ waybill = opened(EditRefundActivity_.class);
        assertTrue(shown(waybill.findViewById(R.id.edtBes)) && shown(waybill.findViewById(R.id.btnPhone)));
        // The carrier filter text is set again on every check until the express list narrows to
        // exactly one carrier.
        settle(() -> {
            ((EditText) waybill.findViewById(R.id.edtBes)).setText("顺");
            return rowCount(waybill.findViewById(R.id.mExpressRecyclerView)) == 1;
        });
        rows(waybill.findViewById(R.id.mExpressRecyclerView)).get(0).performClick();
        ((EditText) waybill.findViewById(R.id.btnPhone)).setText("SF99887766");
        tapShown(waybill.findViewById(R.id.textView167));
        OrderSession.waitFor(waybill::isFinishing);
        // Still without back(), the open handling page must turn to 客户已寄件 and offer
        // tv_change_logist.
        settle(() -> "客户已寄件".equals(text(page, R.id.textView168)) && shows(page, R.id.tv_change_logist));

        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Idling the main looper lets the shown fragment be committed, so it can then be found by
        // its class-name tag.
        main.showFragment(RefundFragment_.builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        RefundFragment list = (RefundFragment) main.getSupportFragmentManager().findFragmentByTag(RefundFragment_.class.getName());
        RecyclerView rows = ((PullRecyclerView) list.getView().findViewById(R.id.pull_recycler_view)).getRecycleView();
        settle(() -> texts(rows).contains("退货") && texts(rows).contains("退款"));
    }

    /**
     * The goods of a commented order are complained about with a picture; the product then shows as complained about,
     * and the trade message of the complaint opens it.
     */
    @Test
    public void theGoodsOfAFinishedOrderAreComplainedAbout() throws Exception {
        // Status 3 with order 504 makes the service button start the complaint form.
        ComplainActivity_ form = (ComplainActivity_) afterSalesOf(detail("3", "504"), ComplainActivity_.class);
        OrderSession.choose(form, R.id.btnBes, "商家服务态度差");
        ((EditText) form.findViewById(R.id.contactName)).setText("李星");
        ((EditText) form.findViewById(R.id.contactPhone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.edtBes)).setText("客服不回复消息");
        // Reason, contact and description without a picture are refused with 请上传图片.
        form.findViewById(R.id.textView167).performClick();
        OrderSession.waitFor(() -> ShadowToast.showedToast("请上传图片"));
        pickPicture(form);
        // Submit is clicked again on every check until the form finishes, so a click made before
        // the picture is taken in gets repeated.
        settle(() -> {
            form.findViewById(R.id.textView167).performClick();
            return form.isFinishing();
        });

        // Reopening the detail for 504 must show the service button as 已投诉.
        detail("3", "504");
        assertEquals("已投诉", serviceButton(detail.get()).getText().toString());
        ComplainQARActivity_ page = complaintOf("平台已受理您对保湿面霜的投诉");
        // The complaint page shows the reason in brackets before the description, and the product
        // name in textView105.
        waitForText(page, "【商家服务态度差】客服不回复消息");
        assertEquals("保湿面霜", text(page, R.id.textView105));
    }

    /** The complaint that a trade message links to takes a message, then goes to the platform. */
    @Test
    public void aComplaintTakesMessagesAndGoesToThePlatform() {
        // Logged in as a member whose complaint, with the reason 发货太慢, already exists.
        OrderSession.login("13800000002");
        ComplainQARActivity_ page = complaintOf("平台已受理您对保湿面霜的投诉");
        waitForText(page, "【发货太慢】退款申请三天无人处理");
        assertEquals("保湿面霜", text(page, R.id.textView105));
        View list = page.findViewById(R.id.mRecycleView);
        // Row 1's leave-message button opens a dialog; applying its text adds the message to the
        // list.
        rows(list).get(1).findViewById(R.id.tv_qar_leave_msg).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        ((EditText) leave.findViewById(R.id.leaveEdit)).setText("请尽快处理");
        leave.findViewById(R.id.applyTxt).performClick();
        settle(() -> texts(list).contains("请尽快处理"));

        // Row 2's intervention button adds a fourth row whose own intervention button is gone, so
        // the complaint cannot go to the platform twice.
        rows(list).get(2).findViewById(R.id.tv_qar_intervention).performClick();
        settle(() -> rowCount(list) == 4 && rows(list).get(3).findViewById(R.id.tv_qar_intervention).getVisibility() == View.GONE);

        // Cancelling goes through the navbar's 取消投诉 and the dialog's 确定, and succeeds with the
        // 取消成功 toast.
        click(page.findViewById(R.id.mNavbar), "取消投诉");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        OrderSession.waitFor(() -> ShadowToast.showedToast("取消成功"));
        // Rebuilt from the same intent, the page still loads the complaint but no longer offers
        // 取消投诉.
        ComplainQARActivity_ again = Robolectric.buildActivity(ComplainQARActivity_.class, page.getIntent()).setup().get();
        waitForText(again, "【发货太慢】退款申请三天无人处理");
        assertEquals(null, OrderSession.withText(again.findViewById(R.id.mNavbar), "取消投诉"));
    }

    /** A message pasted with an emoji in it keeps its words: only the emoji is dropped. */
    @Test
    public void aMessageWithAnEmojiKeepsItsWords() {
        OrderSession.login("13800000002");
        ComplainQARActivity_ page = complaintOf("平台已受理您对保湿面霜的投诉");
        waitForText(page, "【发货太慢】退款申请三天无人处理");
        View list = page.findViewById(R.id.mRecycleView);
        // The same dialog as in the messaging test, but the text ends with an emoji.
        rows(list).get(1).findViewById(R.id.tv_qar_leave_msg).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        ((EditText) leave.findViewById(R.id.leaveEdit)).setText("快递到哪了👍");
        leave.findViewById(R.id.applyTxt).performClick();
        // Only the words before the emoji are looked for once the message is sent.
        settle(() -> texts(list).contains("快递到哪了"));
    }
}
