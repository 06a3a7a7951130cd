/*
 * Opens the withdrawal page from the plan page reached through MemberPagesTest, and waits for the
 * 100.00 balance before each test. submit fills the amount, name and account, resets toasts,
 * clicks commit and returns the newest toast, or null when none was shown. The first test walks
 * the validation messages in order. The second confirms a 36.5 withdrawal in its dialog, waits for
 * the balance to drop, and checks both record tabs.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.fragments.memberShareProfit.DetailRecordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cash withdrawal of the profit balance (100.00 for the seeded member, 10.00 at least), from the plan, and its records. */
@RunWith(RobolectricTestRunner.class)
public class CashWithdrawalActivityTest extends Screens {

    private CashWithdrawalActivity_ activity;

    @Before
    public void setUp() {
        NewStarActivity_ plan = MemberPagesTest.newStar("新星计划");
        // Clearing the earlier started intents makes openStarted return the page this click
        // starts.
        shadowOf(plan).clearNextStartedActivities();
        plan.findViewById(R.id.ictetc_cash_withdrawal).performClick();
        activity = (CashWithdrawalActivity_) openStarted(plan);
        // The balance loads asynchronously, so the tests start only once it shows.
        OrderSession.waitFor(() -> balance().contains("100.00"));
    }

    private String balance() {
        return ((TextView) activity.findViewById(R.id.tv_money)).getText().toString();
    }

    private String submit(String amount, String name, String account) {
        ((EditText) activity.findViewById(R.id.edtcash)).setText(amount);
        ((EditText) activity.findViewById(R.id.edtName)).setText(name);
        ((EditText) activity.findViewById(R.id.edtbankCard)).setText(account);
        // Resetting first means a null return shows the click raised no toast, rather than handing
        // back one left from before.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theAmountRulesRefuseBeforeAnythingIsSent() {
        assertEquals("提现金额不可为空~", submit("", "小星", "xiaoxing@example.com"));
        assertEquals("姓名不可为空~", submit("50", "", "xiaoxing@example.com"));
        assertEquals("支付宝账号不可为空~", submit("50", "小星", ""));
        // "." holds no number, so it fails the amount check even though the field is not empty.
        assertEquals("请输入正确的提现金额", submit(".", "小星", "xiaoxing@example.com"));
        // 100.5 is above the 100.00 balance and is refused with the maximum.
        assertEquals("您当前最多可提现100.00元~", submit("100.5", "小星", "xiaoxing@example.com"));
        // 5 is below the 10.00 minimum.
        assertEquals("10.00元起提，请重新输入~", submit("5", "小星", "xiaoxing@example.com"));
        // After these refusals the amount field is left empty.
        assertEquals("", ((EditText) activity.findViewById(R.id.edtcash)).getText().toString());
    }

    /** The rows that the records page lists under its tab of reqType. */
    private static List<String> records(DetailRecordActivity_ page, String reqType) {
        for (Fragment each : page.getSupportFragmentManager().getFragments()) {
            // Each tab is a DetailRecordFragment told apart by its "reqType" argument, and the
            // first match is used.
            if (each instanceof DetailRecordFragment && reqType.equals(each.getArguments().getString("reqType"))) {
                View list = each.getView().findViewById(R.id.mAutoLoadRecycler);
                // Each tab loads its records asynchronously, so the wait lasts until rows exist.
                settle(() -> rowCount(list) > 0);
                return texts(list);
            }
        }
        // Reached only when no fragment carries the asked tab.
        throw new AssertionError("no records tab " + reqType);
    }

    @Test
    public void aConfirmedWithdrawalLowersTheBalanceAndIsRecorded() {
        // Valid input shows no toast and opens a confirm dialog instead. Confirming 36.5 leaves
        // 100.00 − 36.50 = 63.50.
        assertNull(submit("36.5", "李雷", "lilei@example.com"));
        ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        OrderSession.waitFor(() -> balance().contains("63.50"));
        assertEquals("已提交审核，请耐心等待~", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clearNextStartedActivities();
        click(activity.getWindow().getDecorView(), "明细记录");
        DetailRecordActivity_ page = (DetailRecordActivity_) openStarted(activity);
        List<String> changes = records(page, "1");
        // Tab "1" holds both the -36.50 row and the 100.00 row, plus the pending line naming the
        // account. Tab "2" holds the withdrawal but not the 100.00 row.
        assertTrue(changes.toString(), changes.contains("-36.50") && changes.contains("100.00"));
        assertTrue(changes.contains("提现到 lilei@example.com 审核中"));
        List<String> withdrawals = records(page, "2");
        assertTrue(withdrawals.toString(), withdrawals.contains("-36.50"));
        assertFalse(withdrawals.contains("100.00"));
    }
}
