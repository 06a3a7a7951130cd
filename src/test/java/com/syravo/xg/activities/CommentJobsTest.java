/*
 * Walks the comment flows through the mine tab's order lists. orderRow finds a row on one page of
 * my orders, and tapInOrder taps text in that row and builds the screen the tap starts. comment
 * fills and sends the comment form with optional star ratings. The orders field holds the order
 * list opened last, and the tests read it to build the next screen, so orderRow must run before it
 * is used. Checks cover the comment form, the lucky draw, my comments, the detail's append form,
 * and the product's page and comment list.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.MyOrderAllFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments from my orders on the mine tab (the member's seed orders: 503 received, under 待评价; 504 commented): a
 * comment and the lucky draw that it earns, my comments changed, and an append from the order detail that shows in my
 * comments and in the product's comment list.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest extends Screens {

    /**
     * Set by orderRow each time it opens my orders; openStarted(orders) takes the screen that a
     * tap in that list started.
     */
    private Activity orders;

    /** The row that shows text on the page of state ("" for all) of my orders, opened from the mine tab's entry. */
    private View orderRow(int entry, String state, String text) {
        // Each call opens the order list afresh from the given mine-tab entry.
        orders = MineEntries.startedBy(entry);
        View[] found = new View[1];
        settle(() -> {
            for (Fragment page : ((MyOrderActivity_) orders).getSupportFragmentManager().getFragments()) {
                // Only MyOrderAllFragment pages whose orderStatus argument equals state and whose
                // view exists are searched; "" picks the all-orders page.
                if (page instanceof MyOrderAllFragment && state.equals(page.getArguments().getString("orderStatus")) && page.getView() != null) {
                    for (View row : rows(page.getView())) {
                        // A later match overwrites an earlier one, so the last row showing text
                        // across the matching pages is returned.
                        found[0] = ScreenTexts.of(row).contains(text) ? row : found[0];
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps text in the row that shows it on the page of state, and opens the screen that the tap starts. */
    private Activity tapInOrder(int entry, String state, String text) {
        // click finds text inside the row, so the tap lands on that text rather than on the whole
        // row.
        click(orderRow(entry, state, text), text);
        return openStarted(orders);
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    @Test
    public void aCommentEarnsALuckyDrawThatPaysOneOfTheRulesPrizes() {
        // itemIconTextView5 opens the 待评价 page, whose 评价 row starts the comment form.
        Activity comment = tapInOrder(R.id.itemIconTextView5, "待评价", "评价");
        RecyclerView lines = comment.findViewById(R.id.mRecyclerView);
        // The form holds two rows: the first takes the product's words, and together they show the
        // shop and delivery labels.
        settle(() -> rowCount(lines) == 2);
        assertTrue(texts(lines).containsAll(Arrays.asList("店铺服务", "物流服务")));
        type(rows(lines).get(0).findViewById(R.id.et_content), "尺码正合适，面料透气");
        tap(comment.findViewById(R.id.tv_commit));
        settle(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您的评价成功发布啦，恭喜您获得一次抽奖机会~"));
        // relaSure on the success dialog starts the draw screen from the comment form.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.relaSure));
        Activity draw = openStarted(comment);

        tap(draw.findViewById(R.id.tv_rule));
        // The rule dialog must list the four prize tiers before the draw.
        settle(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("随机抽中5、10、20、50积分中的一档"));
        OrderSession.nextSecond();
        tap(draw.findViewById(R.id.tv_commit));
        TextView won = draw.findViewById(R.id.tv_integral);
        // The text must name one of 5, 10, 20 or 50 points, and the draw button is then disabled,
        // so one comment draws only once.
        settle(() -> won.getText().toString().matches("恭喜您获得(5|10|20|50)积分"), () -> won.getText().toString());
        assertFalse(draw.findViewById(R.id.tv_commit).isEnabled());
    }

    /** Taps the star of bar that gives it stars, as a finger does. */
    private static void rate(RatingBar bar, int stars) {
        // The bar must be shown with a width before x can be placed on it.
        settle(() -> bar.isShown() && bar.getWidth() > 0);
        // x is the middle of the chosen star: width 250, no padding, 5 stars and stars 2 give 250
        // × 1.5 / 5 = 75, half-way across the second star.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / bar.getNumStars();
        long now = SystemClock.uptimeMillis();
        // A down, then an up 50 ms later at the same point half-way down the bar, make one tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /**
     * Sends the comment of the order waiting for one with words and the stars given (product, shop, delivery; those not
     * given left as shown), until the lucky draw is offered.
     */
    private void comment(String words, int... stars) {
        Activity comment = tapInOrder(R.id.itemIconTextView5, "待评价", "评价");
        RecyclerView lines = comment.findViewById(R.id.mRecyclerView);
        settle(() -> rowCount(lines) == 2);
        type(rows(lines).get(0).findViewById(R.id.et_content), words);
        // stars[i] goes to bars[i] in the order product, shop, delivery; bars past stars.length
        // are left alone, and each bar is the first with its id found under the list.
        int[] bars = {R.id.rb_product_score, R.id.rb_mcht_score, R.id.rb_wuliu_score};
        for (int i = 0; i < stars.length; i++) {
            rate(lines.findViewById(bars[i]), stars[i]);
        }
        tap(comment.findViewById(R.id.tv_commit));
        settle(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您的评价成功发布啦，恭喜您获得一次抽奖机会~"));
    }

    /**
     * The product's page shows the newest comment, the one just given, and averages each of its stars with those of the
     * seed's comment (4, 4, 5); its way to the product's comments shows.
     */
    @Test
    public void aCommentAndItsStarsShowOnTheProductsPage() {
        // The expected figures are averages with the seed's 4, 4 and 5: (2+4)/2 = 3.0, (1+4)/2 =
        // 2.5, (3+5)/2 = 4.0.
        comment("颜色和图片一样", 2, 1, 3);

        Activity product = openHomeBanner(3, "101");
        View page = product.getWindow().getDecorView();
        settle(() -> ScreenTexts.of(page).contains("颜色和图片一样"), () -> ScreenTexts.of(page).toString());
        assertTrue(ScreenTexts.of(page).toString(), ScreenTexts.of(page).containsAll(Arrays.asList("商品描述：3.0", "卖家服务：2.5", "物流服务：4.0")));
        View entry = OrderSession.withText(page, "查看全部评价");
        // The entry to all comments must be shown with a real height, not merely present.
        assertTrue(entry != null && entry.isShown() && entry.getHeight() > 0);
        click(page, "查看全部评价");
        Activity comments = openStarted(product);
        settle(() -> texts(comments).contains("颜色和图片一样"), () -> texts(comments).toString());
    }

    /** Stars left at the five that they show count 5, averaged with the seed's comment (4, 4, 5). */
    @Test
    public void starsLeftAsShownCountFiveOnTheProductsPage() {
        // With no stars given all three stay at five: (5+4)/2 = 4.5, (5+4)/2 = 4.5, (5+5)/2 = 5.0.
        comment("发货快，包装完好");

        View page = openHomeBanner(3, "101").getWindow().getDecorView();
        settle(() -> ScreenTexts.of(page).contains("发货快，包装完好"), () -> ScreenTexts.of(page).toString());
        assertTrue(ScreenTexts.of(page).toString(), ScreenTexts.of(page).containsAll(Arrays.asList("商品描述：4.5", "卖家服务：4.5", "物流服务：5.0")));
    }

    @Test
    public void theDrawIsRefusedBeforeTheOrderIsCommented() {
        // The draw is opened straight for order 503, still uncommented, with 20 as integral, and
        // must be refused with 评价后才能抽奖.
        Intent intent = new Intent(orders = MineEntries.startedBy(R.id.itemIconTextView5), LuckAdrwActivity_.class)
                .putExtra("integral", "20").putExtra("subOrderId", "503");
        Activity draw = Robolectric.buildActivity(LuckAdrwActivity_.class, intent).setup().get();
        tap(draw.findViewById(R.id.tv_commit));
        settle(() -> "评价后才能抽奖".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myCommentsShowTheCommentAndTakeAChange() {
        // mid_my_order with state "" is the all-orders page, where the commented order's 查看评价
        // opens my comments.
        Activity mine = tapInOrder(R.id.mid_my_order, "", "查看评价");
        waitForText(mine, "面霜很滋润，冬天用正好");
        tap(mine.findViewById(R.id.ivMenuRightTxt));
        // The intent is kept so the edit's result can be handed back with it below.
        Intent change = shadowOf(mine).getNextStartedActivity();
        AddCommentActivity_ edit = Robolectric.buildActivity(AddCommentActivity_.class, change).setup().get();
        RecyclerView lines = edit.findViewById(R.id.mRecyclerView);
        settle(() -> rowCount(lines) == 2);
        EditText content = rows(lines).get(0).findViewById(R.id.et_content);
        // The first row shows the existing words before they are replaced.
        assertEquals("面霜很滋润，冬天用正好", content.getText().toString());
        type(content, "用了一个月，皮肤不再干了");
        tap(edit.findViewById(R.id.tv_commit));
        settle(() -> "修改评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The edit's result code goes back to my comments with the original intent, and the
        // changed words are then awaited there.
        shadowOf(mine).receiveResult(change, shadowOf(edit).getResultCode(), null);
        waitForText(mine, "用了一个月，皮肤不再干了");
    }

    @Test
    public void anAppendFromTheOrderDetailShowsInMyCommentsAndTheProductsComments() {
        // This time the whole row is tapped, which opens the order detail rather than my comments.
        View commented = orderRow(R.id.mid_my_order, "", "查看评价");
        tap(commented);
        Activity detail = openStarted(orders);
        RecyclerView items = detail.findViewById(R.id.mRecyclerView);
        settle(() -> rowCount(items) == 1);
        // tv_detail_comment on the single product row starts the append form, which must show the
        // earlier comment.
        tap(rows(items).get(0).findViewById(R.id.tv_detail_comment));
        Intent opened = shadowOf(detail).getNextStartedActivity();
        AppendCommentActivity_ append = Robolectric.buildActivity(AppendCommentActivity_.class, opened).setup().get();
        waitForText(append, "面霜很滋润，冬天用正好");
        ((EditText) append.findViewById(R.id.edt_append_describe)).setText("一个月后再来说，依旧好用");
        tap(append.findViewById(R.id.tv_commit));
        // The form finishing is taken as the append being saved.
        settle(append::isFinishing);

        Activity mine = tapInOrder(R.id.mid_my_order, "", "查看评价");
        // My comments must show the append next to its 当天追评 label.
        settle(() -> texts(mine).containsAll(Arrays.asList("当天追评", "一个月后再来说，依旧好用")), () -> texts(mine).toString());

        // items still belongs to the detail opened above; tapping its product row starts the
        // product page.
        tap(rows(items).get(0));
        Activity product = openStarted(detail);
        // The page counts as loaded once relaLookPingjia exists and the product name shows.
        settle(() -> product.findViewById(R.id.relaLookPingjia) != null && OrderSession.withText(product.getWindow().getDecorView(), "保湿面霜") != null);
        click(product.getWindow().getDecorView(), "查看全部评价");
        Activity comments = openStarted(product);
        // The list shows the append after a 追评： prefix, beside the first words, and the toolbar's
        // bottom must not overlap the list's top.
        settle(() -> texts(comments).contains("追评：一个月后再来说，依旧好用"), () -> texts(comments).toString());
        assertTrue(texts(comments).contains("面霜很滋润，冬天用正好"));
        assertTrue(comments.findViewById(R.id.mToolbar).getBottom() <= comments.findViewById(R.id.mRecyclerView).getTop());
    }

    /** Words typed at the start of an append that is nearly full are cut to the 200 that it takes, and the rest stays. */
    @Test
    public void wordsTypedAtTheStartOfAFullAppendStopAtTwoHundred() {
        tap(orderRow(R.id.mid_my_order, "", "查看评价"));
        Activity detail = openStarted(orders);
        RecyclerView items = detail.findViewById(R.id.mRecyclerView);
        settle(() -> rowCount(items) == 1);
        tap(rows(items).get(0).findViewById(R.id.tv_detail_comment));
        AppendCommentActivity_ append = Robolectric.buildActivity(AppendCommentActivity_.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitForText(append, "面霜很滋润，冬天用正好");
        EditText words = append.findViewById(R.id.edt_append_describe);
        // 198 characters plus 3 inserted at the start make 201, one over the limit; the last
        // inserted one, 很, is cut and the 198 stay.
        words.setText("好".repeat(198));
        words.getText().insert(0, "真的很");
        assertEquals("真的" + "好".repeat(198), words.getText().toString());
        // The cut must also raise the 200-character toast.
        settle(() -> "亲最多输入200个中文哟".equals(ShadowToast.getTextOfLatestToast()));
    }
}
