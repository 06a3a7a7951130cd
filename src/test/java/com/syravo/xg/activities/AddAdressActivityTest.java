package com.syravo.xg.activities;

import android.os.Looper;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.views.widget.MyItemTwoTextview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The address form refuses empty fields before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class AddAdressActivityTest extends Screens {

    @Test
    public void anEmptyAddressIsRefused() {
        AddAdressActivity_ activity = Robolectric.buildActivity(AddAdressActivity_.class).setup().get();
        activity.oNsaveAddress();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("联系人不能为空~", ShadowToast.getTextOfLatestToast());

        ((MyItemTwoTextview) activity.findViewById(R.id.myItemTwoTextview1)).setEditText("小星");
        ((MyItemTwoTextview) activity.findViewById(R.id.myItemTwoTextview2)).setEditText("13800000001");
        activity.oNsaveAddress();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("地址不能为空~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
