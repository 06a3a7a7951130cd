package com.syravo.xg.activities.living;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.living.balance.LiveBalanceHomeActivity;
import com.syravo.xg.activities.living.beforeBroadcastSetting.LivePayAttentionToRemindActivity;
import com.syravo.xg.activities.living.preview.LivingPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

/** The anchor's own pages: managing lives, announced lives, balance and the before-broadcast reminder. */
@RunWith(RobolectricTestRunner.class)
public class LiveManagementTest extends Screens {

    @Test
    public void theManagerListsTheMembersLives() {
        LivingManagerActivity manager = Robolectric.buildActivity(LivingManagerActivity.class).setup().get();
        OrderSession.waitFor(() -> rowCount(manager.findViewById(R.id.recyclerView)) == 1);
    }

    @Test
    public void anAnnouncedLiveCanBeReminded() {
        LivingPreviewActivity preview = Robolectric.buildActivity(LivingPreviewActivity.class).setup().get();
        RecyclerView list = preview.findViewById(R.id.recyclerView);
        OrderSession.waitFor(() -> rowCount(list) == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAction).performClick();
        OrderSession.waitFor(() -> ScreenTexts.of(list).contains("已提醒"));
    }

    @Test
    public void theBalanceListsTheCommissionsOfTheLive() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBalanceHomeActivity.class);
        intent.putExtra("liveSceneId", "live1");
        LiveBalanceHomeActivity balance = Robolectric.buildActivity(LiveBalanceHomeActivity.class, intent).setup().get();
        OrderSession.waitFor(() -> {
            View list = balance.findViewById(R.id.recyclerView);
            return list != null && rowCount(list) == 1;
        });
    }

    @Test
    public void theReminderSecondsAreSavedAndAnEmptyValueIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePayAttentionToRemindActivity.class);
        intent.putExtra("liveSceneId", "live1");
        LivePayAttentionToRemindActivity remind = Robolectric.buildActivity(LivePayAttentionToRemindActivity.class, intent).setup().get();
        EditText seconds = remind.findViewById(R.id.etContent);
        OrderSession.waitFor(() -> seconds.getText().length() > 0);
        seconds.setText("");
        remind.findViewById(R.id.tvSubmit).performClick();
        assertFalse(remind.isFinishing());
        seconds.setText("30");
        remind.findViewById(R.id.tvSubmit).performClick();
        OrderSession.waitFor(remind::isFinishing);
    }
}
