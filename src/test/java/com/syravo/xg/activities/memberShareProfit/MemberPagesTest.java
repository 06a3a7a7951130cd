/*
 * Tests the member plan screen that the signed-in member's entry on the mine tab opens, and holds
 * helpers that other tests call too. newStar opens the plan and waits until it has loaded. tapOpen
 * and shortcut clear the activities already started, click, and return the one the click starts.
 * enterCode and newMemberEnters build on these to bind an invite code. Tests that bind a code as
 * another account sign in again through OrderSession before checking the code owner's pages.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MineEntries;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.living.findDynamic.PersonalHomepageActivity;
import com.syravo.xg.fragments.memberShareProfit.PromoteOrderFragment;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's plan from its row on the "mine" tab, its renewal tasks and its opening record. */
@RunWith(RobolectricTestRunner.class)
public class MemberPagesTest extends Screens {

    /** The plan as the entry of the signed-in member's "mine" tab opens it, once it has loaded. */
    static NewStarActivity_ newStar(String entry) {
        NewStarActivity_ plan = (NewStarActivity_) MineEntries.tap(entry);
        // Both the balance and the 开通进度 label must be present before returning, so callers never
        // read a half-loaded plan.
        settle(() -> !text(plan, R.id.tvMoney).isEmpty() && texts(plan).contains("开通进度"));
        return plan;
    }

    /** The screen that tapping text on from opens. */
    static Activity tapOpen(Activity from, String text) {
        // Clearing the queue first means openStarted returns the activity this click starts, not
        // one an earlier step left.
        shadowOf(from).clearNextStartedActivities();
        click(from.getWindow().getDecorView(), text);
        return openStarted(from);
    }

    /** Enters code under 填写邀请码 of the plan that the signed-in member's entry opens. */
    static void enterCode(String entry, String code) {
        EnterInviteCodeActivity_ enter = (EnterInviteCodeActivity_) tapOpen(newStar(entry), "填写邀请码");
        assertEquals("填写邀请码，没有邀请码请联系客服 400-826-5588", text(enter, R.id.tv_detail));
        ((EditText) enter.findViewById(R.id.edtInviteCode)).setText(code);
        enter.findViewById(R.id.tv_commit).performClick();
        // Finishing is the only sign of acceptance waited on; a refused code leaves the screen
        // open, as InviteCodeTest shows, so this wait would not end.
        OrderSession.waitFor(enter::isFinishing);
    }

    /** A new member signs in with the SMS code and enters code under 填写邀请码 of its plan. */
    static void newMemberEnters(BackendServer server, String phone, String code) {
        OrderSession.loginWithCode(server, phone);
        enterCode("新星计划", code);
    }

    /** The screen that the plan's shortcut button opens. */
    static Activity shortcut(int button) {
        NewStarActivity_ plan = newStar("新星计划");
        shadowOf(plan).clearNextStartedActivities();
        plan.findViewById(button).performClick();
        return openStarted(plan);
    }

    @Test
    public void theMineTabOpensTheMembersPlanWithItsBalance() {
        NewStarActivity_ plan = newStar("新星计划");
        assertEquals("100.00元", text(plan, R.id.tvMoney));
        assertTrue(texts(plan).contains("关于新星计划"));
    }

    @Test
    public void aShopManagerFindsThePlanUnderItsOwnName() {
        OrderSession.login("13800000002");
        NewStarActivity_ plan = newStar("店长");
        // The second account's entry is labelled 店长, and its plan starts with a zero balance and
        // its own about text.
        assertEquals("0.00元", text(plan, R.id.tvMoney));
        assertTrue(texts(plan).contains("关于醒购店长"));
    }

    @Test
    public void theRenewalTasksCountTheFriendsWhoBoundTheCodeAndTheDaysSignedIn() {
        newMemberEnters(server, "13912345678", "XG0001");
        // Back to the account that owns XG0001, whose tasks now count the one new member who bound
        // it.
        OrderSession.login("13800000001");
        TaskProgressActivity_ tasks = (TaskProgressActivity_) tapOpen(newStar("新星计划"), "开通进度");
        waitForText(tasks, "已邀请1/3人");
        assertTrue(texts(tasks).contains("已签到1/7天"));
    }

    @Test
    public void theOpeningRecordListsTheCodeBoundAndTheFriendsWhoBoundOnes() {
        newMemberEnters(server, "13987654321", "XG0001");
        Activity agreement = tapOpen(newStar("新星计划"), "醒购新星计划协议");
        // The new member's record names the code it filled in; the owner's record below names the
        // friend by the last four digits of its number, so 13987654321 shows as 用户4321.
        waitForText(tapOpen(agreement, "开通记录"), "填写了小星的邀请码XG0001");

        OrderSession.login("13800000001");
        agreement = tapOpen(newStar("新星计划"), "醒购新星计划协议");
        waitForText(tapOpen(agreement, "开通记录"), "用户4321填写了您的邀请码");
    }

    /** The rows that the page of the promoted orders lists under its tab of type, once that tab is chosen. */
    private static List<String> promoted(PromoteOrderActivity_ page, int tab, String type) {
        ((TabLayout) page.findViewById(R.id.tab)).getTabAt(tab).select();
        // Tab index and reqType are passed separately: the tab is selected first, then the
        // fragment whose reqType argument matches is searched for, e.g. tab 3 with type 3.
        for (Fragment each : page.getSupportFragmentManager().getFragments()) {
            if (each instanceof PromoteOrderFragment && type.equals(each.getArguments().getString("reqType"))) {
                View list = each.getView().findViewById(R.id.mAutoLoadRecycler);
                settle(() -> rowCount(list) > 0);
                // Returns the first of the text lists that lists gives for the recycler, once it
                // has at least one row.
                return lists(list).get(0);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void promotedOrdersAreThoseOfTheFriendsWhoBoundTheCodeInTheirStates() {
        OrderSession.login("13800000002");
        // The shop-manager account binds the first member's code, so its orders should count as
        // promoted for the first member.
        enterCode("店长", "XG0001");
        OrderSession.login("13800000001");
        PromoteOrderActivity_ page = (PromoteOrderActivity_) shortcut(R.id.ictetc_promote_order);

        List<String> all = promoted(page, 0, "0");
        assertTrue(all.toString(), all.containsAll(Arrays.asList("阿购", "已付款", "已收货", "已结算", "已失效")));
        // Order SO501 must not appear on the all tab. The settled tab keeps SO514 but not SO513
        // and has an earnings row.
        assertFalse(all.contains("SO501"));
        List<String> settled = promoted(page, 3, "3");
        assertTrue(settled.toString(), settled.contains("SO514") && !settled.contains("SO513"));
        assertTrue(settled.toString(), settled.stream().anyMatch(row -> row.startsWith("收益：¥")));
    }

    /** Follows the member on their page, as a dynamic's detail opens it. */
    private static void follow(String memberId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class).putExtra("releaseMemberId", memberId);
        PersonalHomepageActivity home = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().get();
        // Waits for the unfollowed label first, so the tap below starts from an unfollowed member.
        settle(() -> "+ 关注".contentEquals(((TextView) home.findViewById(R.id.tvHeader)).getText()));
        tap(home.findViewById(R.id.tvHeader));
        settle(() -> "已关注".contentEquals(((TextView) home.findViewById(R.id.tvHeader)).getText()));
    }

    /** Opens the menu of the friend's row with its more button, then taps the menu's entry text. */
    private static void openMenuAndTap(Activity friends, String text) {
        // findViewById gives the first more button in the list, so the menu opened is the first
        // friend row's.
        View more = friends.findViewById(R.id.iv_more);
        tap(more);
        View row = more;
        // Climbs from the button to its SwipeMenuLayout row; the menu entry is clicked only after
        // the menu reports open.
        while (!(row instanceof SwipeMenuLayout)) {
            row = (View) row.getParent();
        }
        SwipeMenuLayout menu = (SwipeMenuLayout) row;
        settle(menu::isMenuOpen);
        click(menu, text);
        // Callers reset the toast before each call; otherwise an earlier toast would end this wait
        // at once.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aMemberFollowedOnTheirPageIsAmongMyFriendsWhoseDynamicsAreShieldedAndWhoIsUnfollowedThere() {
        follow("2");
        // Cleared so the follow's own toast does not end the wait inside openMenuAndTap.
        ShadowToast.reset();

        Activity friends = shortcut(R.id.ictetc_my_friend);
        waitForText(friends, "阿购");
        openMenuAndTap(friends, "屏蔽动态");
        assertEquals("已屏蔽好友动态", ShadowToast.getTextOfLatestToast());
        // A freshly opened list offers 接收动态 where 屏蔽动态 was, showing the shield was kept.
        waitForText(shortcut(R.id.ictetc_my_friend), "接收动态");
        ShadowToast.reset();

        Activity again = shortcut(R.id.ictetc_my_friend);
        waitForText(again, "取消关注");
        openMenuAndTap(again, "取消关注");
        settle(() -> !texts(again).contains("阿购"));
        // After unfollowing, a fresh list shows its empty-state text.
        waitForText(shortcut(R.id.ictetc_my_friend), "暂无数据，快去动态圈转转~");
    }

    @Test
    public void goodRecommendationHasATabPerCategory() {
        GoodRecommendationActivity_ activity = (GoodRecommendationActivity_) tapOpen(newStar("新星计划"), "好物推荐");
        TabLayout tabs = activity.findViewById(R.id.mSlidingTabLayout);
        // Two tabs are expected, one per category.
        OrderSession.waitFor(() -> tabs.getTabCount() == 2);
    }

    @Test
    public void othersNoticeAndFansShowTheFriendsTabs() {
        // The tab titles are asserted straight after setup, with no wait.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OthersNoticeAndFanActivity_.class).putExtra("friend_id", "2");
        OthersNoticeAndFanActivity_ activity = Robolectric.buildActivity(OthersNoticeAndFanActivity_.class, intent).setup().get();
        HomeTaobaokeSlidingTabLayout tabs = activity.findViewById(R.id.mTabLayout);
        assertEquals("Ta关注", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.homeTitle)).getText().toString());
        assertEquals("Ta粉丝", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.homeTitle)).getText().toString());
    }

    @Test
    public void aFriendsDynamicOpensUnderTheFriendTitle() {
        // With the friend type and a friend dynamic id, the title waited for is 好友动态.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicShopDetailActivity_.class)
                .putExtra(DynamicShopDetailActivity.DYNAMIC_TYPE, DynamicShopDetailActivity.DYNAMIC_Friend)
                .putExtra(DynamicShopDetailActivity.DYNAMIC_FRIEND_ID, "d1");
        DynamicShopDetailActivity_ activity = Robolectric.buildActivity(DynamicShopDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> "好友动态".equals(text(activity, R.id.tv_title)));
    }
}
