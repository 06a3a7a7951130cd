package com.syravo.xg.activities.memberShareProfit;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member profit sharing pages as the new star plan and the friend pages open them. */
@RunWith(RobolectricTestRunner.class)
public class MemberPagesTest extends Screens {

    private static String tabTitle(HomeTaobaokeSlidingTabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.homeTitle)).getText().toString();
    }

    @Test
    public void theNewStarPlanShowsTheBalanceAndItsTasks() {
        NewStarActivity_ activity = Robolectric.buildActivity(NewStarActivity_.class).setup().get();
        OrderSession.waitFor(() -> "100.00元".equals(text(activity, R.id.tvMoney)));
        RecyclerView tasks = activity.findViewById(R.id.recycleviewTask);
        assertEquals(7, tasks.getAdapter().getItemCount());

        activity.findViewById(R.id.ictetc_cash_withdrawal).performClick();
        assertEquals(CashWithdrawalActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOpenRecordShowsTheEmptyLogOfANewMember() {
        NewStarPlanOpenRecordActivity_ activity = Robolectric.buildActivity(NewStarPlanOpenRecordActivity_.class).setup().get();
        OrderSession.waitFor(() -> activity.findViewById(R.id.imageView50) != null);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aFriendFollowedOnItsHomeIsAmongMyFriends() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), FriendHomeActivity_.class).putExtra("friend_id", "2");
        FriendHomeActivity_ friendHome = Robolectric.buildActivity(FriendHomeActivity_.class, home).setup().get();
        friendHome.findViewById(R.id.ll_notice).performClick();
        OrderSession.waitFor(() -> "取消关注".equals(text(friendHome, R.id.tv_notice)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        MyFriendsActivity_ friends = Robolectric.buildActivity(MyFriendsActivity_.class).setup().get();
        RecyclerView list = friends.findViewById(R.id.mRecycleView);
        OrderSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("阿购", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theTaskProgressListsTheRenewalTasks() {
        TaskProgressActivity_ activity = Robolectric.buildActivity(TaskProgressActivity_.class).setup().get();
        RecyclerView tasks = activity.findViewById(R.id.mRecyclerView);
        OrderSession.waitFor(() -> tasks.getAdapter().getItemCount() == 2);
    }

    @Test
    public void promoteOrdersAndDetailRecordsShowTheirTabs() {
        PromoteOrderActivity_ orders = Robolectric.buildActivity(PromoteOrderActivity_.class).setup().get();
        assertEquals(5, ((HomeTaobaokeSlidingTabLayout) orders.findViewById(R.id.tab)).getTabCount());

        DetailRecordActivity_ records = Robolectric.buildActivity(DetailRecordActivity_.class).setup().get();
        HomeTaobaokeSlidingTabLayout tabs = records.findViewById(R.id.mTabLayout);
        assertEquals("余额明细", tabTitle(tabs, 0));
        assertEquals("提现记录", tabTitle(tabs, 1));
    }

    @Test
    public void othersNoticeAndFansShowTheFriendsTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OthersNoticeAndFanActivity_.class).putExtra("friend_id", "2");
        OthersNoticeAndFanActivity_ activity = Robolectric.buildActivity(OthersNoticeAndFanActivity_.class, intent).setup().get();
        HomeTaobaokeSlidingTabLayout tabs = activity.findViewById(R.id.mTabLayout);
        assertEquals("Ta关注", tabTitle(tabs, 0));
        assertEquals("Ta粉丝", tabTitle(tabs, 1));
    }

    @Test
    public void goodRecommendationHasATabPerCategory() {
        GoodRecommendationActivity_ activity = Robolectric.buildActivity(GoodRecommendationActivity_.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.mSlidingTabLayout);
        OrderSession.waitFor(() -> tabs.getTabCount() == 2);
    }

    @Test
    public void aFriendsDynamicOpensUnderTheFriendTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicShopDetailActivity_.class)
                .putExtra(DynamicShopDetailActivity.DYNAMIC_TYPE, DynamicShopDetailActivity.DYNAMIC_Friend)
                .putExtra(DynamicShopDetailActivity.DYNAMIC_FRIEND_ID, "d1");
        DynamicShopDetailActivity_ activity = Robolectric.buildActivity(DynamicShopDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> "好友动态".equals(text(activity, R.id.tv_title)));
    }
}
