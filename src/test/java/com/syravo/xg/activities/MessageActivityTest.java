/*
 * Robolectric tests of the message centre opened from the home bar's message icon: each kind's
 * summary row, the list a row opens, the recommended goods, and clearing a kind.
 * openFromTheHomeBar builds the main screen, clicks the icon, checks the started intent and builds
 * MessageActivity_ from it. openList waits for the row titled with a kind, taps it and returns the
 * SystemMessage fragment. The clearing test opens the centre a second time to check that the clear
 * persisted.
 */
package com.syravo.xg.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.HomeParentFragment;
import com.syravo.xg.fragments.SystemMessage;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre that the home bar's message icon opens: the latest message of each kind, and the lists by kind. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends Screens {

    static MessageActivity_ openFromTheHomeBar() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View icon = fragment(main, HomeParentFragment.class).getView().findViewById(R.id.itemIconMessage);
        icon.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The intent is checked before it is built, so a wrong target fails here rather than as a
        // cast or lookup error later.
        assertEquals(MessageActivity_.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(MessageActivity_.class, open).setup().get();
    }

    /** The texts of the message centre's row that is titled name. */
    private static List<String> row(MessageActivity_ messages, String name) {
        for (View row : rows(messages.findViewById(R.id.mRecycleView))) {
            List<String> texts = ScreenTexts.of(row);
            // contains compares whole texts, so a row matches only if one of its texts equals name
            // exactly; with no match the empty list is returned.
            if (texts.contains(name)) {
                return texts;
            }
        }
        return Collections.emptyList();
    }

    static SystemMessage openList(MessageActivity_ messages, String name) {
        SwipeMenuRecyclerView list = messages.findViewById(R.id.mRecycleView);
        // The row is waited for first, since the loop below taps only rows already bound.
        settle(() -> !row(messages, name).isEmpty());
        for (View row : rows(list)) {
            if (ScreenTexts.of(row).contains(name)) {
                tap(row);
            }
        }
        // The same fragment class is returned for every kind; the clearing test gets 交易消息 through
        // it too.
        return fragment(messages, SystemMessage.class);
    }

    @Test
    public void eachRowShowsItsLatestMessageAndTheListsGoByKind() {
        MessageActivity_ messages = openFromTheHomeBar();
        SwipeMenuRecyclerView list = messages.findViewById(R.id.mRecycleView);
        waitForText(messages, "纯棉短袖T恤");
        // Each row's texts come in order: title, date of the latest message, then its text.
        assertEquals(List.of("系统消息", "2024-03-08", "新人优惠券已到账"), row(messages, "系统消息"));
        assertEquals(List.of("交易消息", "2024-02-02", "您的订单已发货"), row(messages, "交易消息"));
        assertEquals(List.of("精选活动", "2024-05-01", "五一狂欢节"), row(messages, "精选活动"));
        // 客服消息 shows only its title, with no date or message.
        assertEquals(List.of("客服消息"), row(messages, "客服消息"));
        // The title 精选活动 must appear exactly once in the list's first group of texts.
        assertEquals(1, Collections.frequency(lists(list).get(0), "精选活动"));

        PullRecyclerView system = openList(messages, "系统消息").getView().findViewById(R.id.pull_recycler_view);
        settle(() -> texts(system).contains("欢迎加入会员"));
        assertTrue(texts(system).contains("新人优惠券已到账"));
        // The system list must not hold trade messages.
        assertFalse(texts(system).contains("您的订单已发货"));

        // Each message is a card: its title inset from the edge and across the width, a gap before the next date.
        RecyclerView rows = system.getRecycleView();
        // Exactly two rows must be bound before measuring.
        settle(() -> rows.getChildCount() == 2);
        TextView title = rows.getChildAt(0).findViewById(R.id.textView153);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // at[0] > 0 means the title is inset from the left edge; with a 1080-pixel list the title
        // must be wider than 810, using integer division.
        assertTrue(at[0] > 0 && title.getWidth() > rows.getWidth() * 3 / 4);
        // The first row's textView154 must end above the second row's top, which leaves a gap
        // between cards.
        assertTrue(rows.getChildAt(0).findViewById(R.id.textView154).getBottom() < rows.getChildAt(1).getTop());
    }

    /** 为你推荐 heads the recommended goods across the whole width, above the first good, which shows its picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRecommendedGoodsFollowTheirHeaderWithTheirPictures() {
        MessageActivity_ messages = openFromTheHomeBar();
        SwipeMenuRecyclerView list = messages.findViewById(R.id.mRecycleView);
        waitForText(messages, "纯棉短袖T恤");
        View[] shown = new View[2];
        // Both texts must be found in the same poll, so the header and the good come from one
        // layout.
        settle(() -> (shown[0] = OrderSession.withText(list, "为你推荐")) != null
                && (shown[1] = OrderSession.withText(list, "纯棉短袖T恤")) != null);
        // The good is the parent of the name's view; the loop below climbs from the header text to
        // the list's direct child.
        View header = shown[0], good = (View) shown[1].getParent();
        while (header.getParent() != list) {
            header = (View) header.getParent();
        }
        assertTrue(header.getWidth() == list.getWidth() && above(header, good));
        ImageView picture = good.findViewById(R.id.iv_mall_pic);
        // Glide's picture from the stand-in in place of the placeholder, a plain BitmapDrawable.
        settle(() -> picture.getDrawable() != null && !(picture.getDrawable() instanceof BitmapDrawable));
        // The picture must be wider than a third of the list, for example more than 360 pixels in
        // a 1080-pixel list.
        assertTrue(picture.isShown() && picture.getWidth() > list.getWidth() / 3 && picture.getHeight() > 0);
    }

    @Test
    public void clearingAKindDeletesItsMessages() {
        MessageActivity_ messages = openFromTheHomeBar();
        SystemMessage trade = openList(messages, "交易消息");
        PullRecyclerView list = trade.getView().findViewById(R.id.pull_recycler_view);
        settle(() -> texts(list).contains("您的订单已发货"));
        click(trade.getView().findViewById(R.id.mNavbar), "清空");
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.getWindow().getDecorView(), "确定");
        // The confirmed clear must leave the trade list with no rows.
        settle(() -> rowCount(list.getRecycleView()) == 0);

        MessageActivity_ again = openFromTheHomeBar();
        settle(() -> !row(again, "交易消息").isEmpty());
        // After the clear, the trade row shows only its title, while the system row keeps its date
        // and latest message.
        assertEquals(List.of("交易消息"), row(again, "交易消息"));
        assertEquals(List.of("系统消息", "2024-03-08", "新人优惠券已到账"), row(again, "系统消息"));
    }
}
