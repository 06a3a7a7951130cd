package com.syravo.xg.activities;

import android.app.Activity;

import com.syravo.xg.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** More promotion screens as the app's own links open them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsExtraTest extends Screens {

    @Test
    public void selectedActivitiesListTheActivityMessages() {
        MessageActivity_ messages = Robolectric.buildActivity(MessageActivity_.class).setup().get();
        messages.messageClickListener.onSelectedActivitiesClickListener(null);
        Activity page = openStarted(messages);
        waitForText(page, "五一狂欢节");
        assertTrue(texts(page).contains("全场满199减50"));
    }

    @Test
    public void singleExplosionShowsTheCategoryTabsAndTheFirstTabsGoods() {
        Activity page = openLink(6, "2");
        waitForText(page, "坚果礼盒");
        assertTrue(texts(page).contains("美妆"));
    }

    @Test
    public void perlityGoodsListTheFirstCategorysGoods() {
        Activity page = openLink(6, "10");
        waitForText(page, "纯棉短袖T恤");
        assertTrue(texts(page).contains("服装"));
    }

    @Test
    public void newUserShareListsTheNewcomerGoods() {
        Activity page = openLink(6, "1");
        waitForText(page, "保湿面霜");
    }

    @Test
    public void trailerItemsListTheActivitysGoods() {
        Activity page = openLink(2, "a1");
        waitForText(page, "纯棉短袖T恤");
        assertTrue(texts(page).contains("星购服饰特卖"));
    }

    @Test
    public void anUnknownActivityShowsNoGoods() {
        waitForText(openLink(2, "a9"), "暂无商品");
    }

    @Test
    public void svipRightsShowOneTabPerRight() {
        SvipRightActivity_ page = Robolectric.buildActivity(SvipRightActivity_.class).setup().get();
        waitForText(page, "专属折扣");
        assertTrue(texts(page).contains("免费包邮"));
    }
}
