package com.syravo.xg.activities.memberShareProfit;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cash withdrawal of the profit balance (100.00 for the seeded member, 10.00 at least). */
@RunWith(RobolectricTestRunner.class)
public class CashWithdrawalActivityTest extends Screens {

    private CashWithdrawalActivity_ activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(CashWithdrawalActivity_.class).setup().get();
        OrderSession.waitFor(() -> balance().contains("100.00"));
    }

    private String balance() {
        return ((TextView) activity.findViewById(R.id.tv_money)).getText().toString();
    }

    private String submit(String amount, String name, String account) {
        ((EditText) activity.findViewById(R.id.edtcash)).setText(amount);
        ((EditText) activity.findViewById(R.id.edtName)).setText(name);
        ((EditText) activity.findViewById(R.id.edtbankCard)).setText(account);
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
        assertEquals("请输入正确的提现金额", submit(".", "小星", "xiaoxing@example.com"));
        assertEquals("您当前最多可提现100.00元~", submit("100.5", "小星", "xiaoxing@example.com"));
        assertEquals("10.00元起提，请重新输入~", submit("5", "小星", "xiaoxing@example.com"));
        assertEquals("", ((EditText) activity.findViewById(R.id.edtcash)).getText().toString());
    }

    @Test
    public void aConfirmedWithdrawalLowersTheBalance() {
        assertNull(submit("30", "小星", "xiaoxing@example.com"));
        ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        OrderSession.waitFor(() -> balance().contains("70.00"));
        assertEquals("已提交审核，请耐心等待~", ShadowToast.getTextOfLatestToast());
    }
}
