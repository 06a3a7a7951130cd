package com.syravo.xg.activities.memberShareProfit;

import android.app.Activity;
import android.widget.EditText;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MineEntries;
import com.syravo.xg.activities.OrderSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's plan from its row on the "mine" tab, its renewal tasks and its opening record. */
@RunWith(RobolectricTestRunner.class)
public class MemberPagesTest extends Screens {

    /** The plan as the entry of the signed-in member's "mine" tab opens it, once it has loaded. */
    static NewStarActivity_ newStar(String entry) {
        NewStarActivity_ plan = (NewStarActivity_) MineEntries.tap(entry);
        settle(() -> !text(plan, R.id.tvMoney).isEmpty() && texts(plan).contains("开通进度"));
        return plan;
    }

    /** The screen that tapping text on from opens. */
    static Activity tapOpen(Activity from, String text) {
        shadowOf(from).clearNextStartedActivities();
        click(from.getWindow().getDecorView(), text);
        return openStarted(from);
    }

    /** A new member signs in with the SMS code and enters code under 填写邀请码 of its plan. */
    static void newMemberEnters(BackendServer server, String phone, String code) {
        OrderSession.loginWithCode(server, phone);
        EnterInviteCodeActivity_ enter = (EnterInviteCodeActivity_) tapOpen(newStar("新星计划"), "填写邀请码");
        ((EditText) enter.findViewById(R.id.edtInviteCode)).setText(code);
        enter.findViewById(R.id.tv_commit).performClick();
        OrderSession.waitFor(enter::isFinishing);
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
        assertEquals("0.00元", text(plan, R.id.tvMoney));
        assertTrue(texts(plan).contains("关于醒购店长"));
    }

    @Test
    public void theRenewalTasksCountTheFriendsWhoBoundTheCodeAndTheDaysSignedIn() {
        newMemberEnters(server, "13912345678", "XG0001");
        OrderSession.login("13800000001");
        TaskProgressActivity_ tasks = (TaskProgressActivity_) tapOpen(newStar("新星计划"), "开通进度");
        waitForText(tasks, "已邀请1/3人");
        assertTrue(texts(tasks).contains("已签到1/7天"));
    }

    @Test
    public void theOpeningRecordListsTheCodeBoundAndTheFriendsWhoBoundOnes() {
        newMemberEnters(server, "13987654321", "XG0001");
        Activity agreement = tapOpen(newStar("新星计划"), "醒购新星计划协议");
        waitForText(tapOpen(agreement, "开通记录"), "填写了小星的邀请码XG0001");

        OrderSession.login("13800000001");
        agreement = tapOpen(newStar("新星计划"), "醒购新星计划协议");
        waitForText(tapOpen(agreement, "开通记录"), "用户4321填写了您的邀请码");
    }
}
