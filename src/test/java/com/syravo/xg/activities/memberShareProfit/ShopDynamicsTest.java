package com.syravo.xg.activities.memberShareProfit;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.AnnouncedRows;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MineEntries;
import com.syravo.xg.views.widget.dialog.SharePlatformDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dynamics under the mine tab: a shop's dynamic opens its page and its shop; a member's forward of a shop's dynamic
 * is liked there and opens its page with the shop's products, where it is forwarded into the member's own dynamics,
 * which the member deletes from its options; a friend's dynamic's options follow the friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDynamicsTest extends Screens {

    /** The first feed row of the mine tab that shows text, scrolled to. */
    private static View feedRow(RecyclerView feed, String text) {
        View[] row = new View[1];
        settle(() -> {
            List<View> rows = rows(feed);
            for (int i = 0; i < rows.size() && row[0] == null; i++) {
                if (ScreenTexts.of(rows.get(i)).contains(text)) {
                    feed.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idle();
                    RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
                    row[0] = holder == null ? null : holder.itemView;
                }
            }
            return row[0] != null;
        }, () -> text + " not in " + texts(feed));
        return row[0];
    }

    /** The signed-in member's feed on the mine tab. */
    public static RecyclerView mineFeed() {
        return (RecyclerView) MineEntries.shows("联系客服").getRootView().findViewById(R.id.dynamicRecycView);
    }

    /** Opens the page of the feed's member forward from its text and forwards it; the mine tab's feed shown again. */
    private static RecyclerView forwardFromItsPage(RecyclerView feed) {
        Activity main = (Activity) feed.getContext();
        tap(feedRow(feed, "夏季新款T恤上架，纯棉透气").findViewById(R.id.tv_detail));
        Activity page = openStarted(main);
        assertEquals(DynamicShopDetailActivity_.class, page.getClass());
        View screen = page.getWindow().getDecorView();
        settle(() -> texts(screen).containsAll(Arrays.asList("阿购", "纯棉短袖T恤")), () -> texts(screen).toString());
        tap(screen.findViewById(R.id.tv_transpond));
        settle(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        return mineFeed();
    }

    /** The options that the menu of the feed's row of text offers, once they are these. */
    private static View options(RecyclerView feed, String text, String... shown) {
        View down = feedRow(feed, text).findViewById(R.id.iv_down);
        assertTrue("the options button has its picture", down.getWidth() > 0 && down.getHeight() > 0);
        tap(down);
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settle(() -> ScreenTexts.of(options).equals(Arrays.asList(shown)), () -> ScreenTexts.of(options).toString());
        return options;
    }

    @Test
    public void aMembersForwardIsLikedOnTheMineTabAndForwardedAgainFromItsPage() {
        RecyclerView feed = mineFeed();
        tap(feedRow(feed, "夏季新款T恤上架，纯棉透气").findViewById(R.id.ll_like));
        settle(() -> "1".contentEquals(((TextView) feedRow(feed, "夏季新款T恤上架，纯棉透气").findViewById(R.id.tv_like_num)).getText()),
                () -> texts(feedRow(feed, "夏季新款T恤上架，纯棉透气")).toString());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        View forward = feedRow(forwardFromItsPage(feed), "小星");
        assertTrue(texts(forward).toString(), texts(forward).contains("夏季新款T恤上架，纯棉透气"));
    }

    /** The member's own forward offers only its deletion; deleted, it leaves the feed. */
    @Test
    public void aMembersOwnForwardIsDeletedFromTheMineTab() {
        RecyclerView feed = forwardFromItsPage(mineFeed());
        click(options(feed, "小星", "删除此条动态", "取消"), "删除此条动态");
        settle(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        settle(() -> !texts(feed).contains("小星"), () -> texts(feed).toString());
    }

    /** A friend's dynamic offers following; followed, it offers shielding its dynamics and unfollowing. */
    @Test
    public void aFriendsDynamicOffersFollowingThenShieldingAndUnfollowing() {
        RecyclerView feed = mineFeed();
        click(options(feed, "今天的穿搭", "关注", "取消"), "关注");
        settle(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        options(feed, "今天的穿搭", "屏蔽动态", "不再关注", "取消");
    }

    /** A shop's dynamic offers collecting its shop; collected, its menu offers uncollecting and its page shows it collected. */
    @Test
    public void aShopsDynamicOffersCollectingThenUncollecting() {
        RecyclerView feed = mineFeed();
        click(options(feed, "坚果礼盒限时优惠", "收藏", "取消"), "收藏");
        settle(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        options(feed, "坚果礼盒限时优惠", "屏蔽动态", "取消收藏", "取消");
        tap(feedRow(feed, "坚果礼盒限时优惠").findViewById(R.id.tv_detail));
        Activity page = openStarted((Activity) feed.getContext());
        settle(() -> texts(page).contains("已收藏"), () -> texts(page).toString());
    }

    @Test
    public void aShopsDynamicOnTheMineTabOpensItsPageAndItsShop() {
        RecyclerView feed = mineFeed();
        assertTrue(texts(feedRow(feed, "坚果礼盒限时优惠")).contains("星购美食小铺"));
        Activity main = (Activity) feed.getContext();
        tap(feedRow(feed, "坚果礼盒限时优惠").findViewById(R.id.tv_detail));
        Activity page = openStarted(main);
        assertEquals(DynamicShopDetailActivity_.class, page.getClass());
        settle(() -> texts(page).containsAll(Arrays.asList("坚果礼盒限时优惠", "坚果礼盒", "46阅读")), () -> texts(page).toString());

        tap(feedRow(feed, "坚果礼盒限时优惠").findViewById(R.id.tv_gotoshop));
        assertEquals("m2", shadowOf(main).getNextStartedActivity().getStringExtra("mchtId"));
    }

    /** A shop's dynamic's page announces each row that it lists to its list. */
    @Test
    public void aShopsDynamicsPageAnnouncesItsRows() {
        RecyclerView feed = mineFeed();
        tap(feedRow(feed, "坚果礼盒限时优惠").findViewById(R.id.tv_detail));
        Intent next = shadowOf((Activity) feed.getContext()).getNextStartedActivity();
        ActivityController<DynamicShopDetailActivity_> page = Robolectric.buildActivity(DynamicShopDetailActivity_.class, next).create();
        AnnouncedRows rows = new AnnouncedRows(page.get().mAdapter);
        page.start().postCreate(null).resume().visible();
        settle(() -> texts(page.get()).contains("坚果礼盒"), () -> texts(page.get()).toString());
        assertTrue(rows.toString(), rows.addUp());
    }

    @Test
    public void aShopsDynamicIsSharedFromTheMineTab() {
        tap(feedRow(mineFeed(), "坚果礼盒限时优惠").findViewById(R.id.ll_forward));
        settle(() -> ShadowDialog.getLatestDialog() instanceof SharePlatformDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ScreenTexts.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享动态"));
        assertTrue(first(ShadowDialog.getLatestDialog().findViewById(R.id.relaWeichatFriend), ImageView.class).getDrawable() != null);
    }
}
