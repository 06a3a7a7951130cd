package com.syravo.xg.activities;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.AddressManageFragment;
import com.syravo.xg.views.widget.MyItemTwoTextview;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My addresses, from the mine tab's 收货地址: added and edited on the address form, the default marked and moved. */
@RunWith(RobolectricTestRunner.class)
public class AddAdressActivityTest extends Screens {

    /**
     * A controller rather than the activity, so that fillIn can pause and resume the main screen
     * around the form.
     */
    private ActivityController<MainActivity_> main;
    private AddressManageFragment addresses;

    private void openAddresses() {
        main = MineEntries.mineTab(R.id.ictetc_address);
        tap(main.get().findViewById(R.id.ictetc_address));
        addresses = fragment(main.get(), AddressManageFragment.class);
    }

    /** Taps tapped, which opens the address form, picks the region that the form offers first, types the rest and saves. */
    private void fillIn(View tapped, String consignee, String phone, String detail) {
        OrderSession.nextSecond();
        // Clearing the earlier starts makes openStarted build the form that this tap starts, not
        // an older screen.
        shadowOf(main.get()).clearNextStartedActivities();
        tap(tapped);
        main.pause();
        AddAdressActivity_ form = (AddAdressActivity_) openStarted(main.get());
        ((MyItemTwoTextview) form.findViewById(R.id.myItemTwoTextview1)).setEditText(consignee);
        ((MyItemTwoTextview) form.findViewById(R.id.myItemTwoTextview2)).setEditText(phone);
        ((MyItemTwoTextview) form.findViewById(R.id.myItemTwoTextview4)).setEditText(detail);
        // relaAddress is tapped only once pvOptions is set, so the dialog read next is the picker
        // that this tap opens.
        settle(() -> form.pvOptions != null);
        tap(form.findViewById(R.id.relaAddress));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling keeps the region the picker offers first, which gives the
        // 上海市上海市徐汇区 prefix the tests expect.
        tap(OrderSession.withText(picker.getWindow().getDecorView(), "确定"));
        tap(form.findViewById(R.id.tvSaveAddress));
        // The form finishing is the sign that the save went through before the main screen comes
        // back.
        settle(form::isFinishing);
        main.resume();
    }

    private void waitForRows(String... texts) {
        // On timeout the message lists what the page shows, so a failure names the texts that were
        // there.
        settle(() -> texts(addresses.getView()).containsAll(Arrays.asList(texts)), () -> texts(addresses.getView()).toString());
    }

    /** 新增收货地址 is a filled button across the page; the first address added is the default, and a tap moves it. */
    @Test
    public void theFirstAddressIsTheDefaultAndATapMovesIt() {
        openAddresses();
        View add = addresses.getView().findViewById(R.id.tvAddAddress);
        settle(add::isShown);
        // A button filled across the page has a background and is wider than nine tenths of the
        // fragment, e.g. wider than 972 px on a 1080 px page.
        assertTrue(add.getBackground() != null && add.getWidth() > addresses.getView().getWidth() * 9 / 10);
        fillIn(addresses.getView().findViewById(R.id.tvAddAddress), "王小明", "13912345678", "漕溪北路88号");
        waitForRows("王小明  13912345678", "上海市上海市徐汇区漕溪北路88号", "默认地址");

        fillIn(addresses.getView().findViewById(R.id.tvAddAddress), "李华", "13698765432", "虹桥路1号");
        // The second address shows 设为默认 instead of 默认地址, because only the first one added is the
        // default.
        waitForRows("李华  13698765432", "设为默认");
        List<View> rows = rows(addresses.getView());
        assertEquals(2, rows.size());
        // Tapping 设为默认 on the second row must move the default. A toast confirms it, the second
        // row then shows 默认地址 and the first row's tvDefault turns back to 设为默认.
        click(rows.get(1), "设为默认");
        settle(() -> "已设为默认地址".equals(ShadowToast.getTextOfLatestToast()));
        // rows creates and binds fresh rows from the adapter on each call, so the list is read
        // after the tap, not from the views taken before it.
        settle(() -> texts(rows(addresses.getView()).get(1)).contains("默认地址"));
        assertEquals("设为默认", ((android.widget.TextView) rows(addresses.getView()).get(0).findViewById(R.id.tvDefault)).getText().toString());
    }

    @Test
    public void anEditedAddressShowsItsNewDetailOnce() {
        openAddresses();
        fillIn(addresses.getView().findViewById(R.id.tvAddAddress), "王小明", "13912345678", "漕溪北路88号");
        waitForRows("上海市上海市徐汇区漕溪北路88号");

        // The edit goes through the first row's tvEdit and changes only the detail.
        fillIn(rows(addresses.getView()).get(0).findViewById(R.id.tvEdit), "王小明", "13912345678", "天钥桥路5号");
        waitForRows("上海市上海市徐汇区天钥桥路5号");
        // The old detail must be gone, which shows the edit replaced the address rather than
        // adding a second one.
        assertFalse(texts(addresses.getView()).contains("上海市上海市徐汇区漕溪北路88号"));
    }

    @Test
    public void anEmptyAddressIsRefused() {
        // Built without an intent, the form starts with every field empty.
        AddAdressActivity_ activity = Robolectric.buildActivity(AddAdressActivity_.class).setup().get();
        activity.oNsaveAddress();
        shadowOf(Looper.getMainLooper()).idle();
        // The checks run in order: an empty contact is refused first. Once contact and phone are
        // filled, the missing region and detail give the address message, and the form stays open.
        assertEquals("联系人不能为空~", ShadowToast.getTextOfLatestToast());

        ((MyItemTwoTextview) activity.findViewById(R.id.myItemTwoTextview1)).setEditText("小星");
        ((MyItemTwoTextview) activity.findViewById(R.id.myItemTwoTextview2)).setEditText("13800000001");
        activity.oNsaveAddress();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("地址不能为空~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
