package com.syravo.xg.activities;

import androidx.fragment.app.Fragment;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The mall, merchant and promotion screens as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest extends Screens {

    @Test
    public void theSvipSaveRecordAddsUpTheSavedOrders() {
        MineIntegralActivity_ host = Robolectric.buildActivity(MineIntegralActivity_.class).setup().get();
        host.showFragment(com.syravo.xg.fragments.SVIPSaveRecordFragment_.builder().build());
        Fragment record = fragment(host, com.syravo.xg.fragments.SVIPSaveRecordFragment.class);
        OrderSession.waitFor(() -> ScreenTexts.of(record.getView()).contains("累计已省¥36.50"));
        assertEquals(2, rowCount(record.getView().findViewById(R.id.mAutoLoadRecycler)));
    }
}
