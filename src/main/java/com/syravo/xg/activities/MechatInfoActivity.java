/*
 * Hosts the shop info fragment in a plain container layout and passes the shop id and the already
 * loaded shop info from the intent as fragment arguments.
 */
package com.syravo.xg.activities;

import android.os.Bundle;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.MechatInfoFragment;
import com.syravo.xg.fragments.MechatInfoFragment_;
import com.syravo.xg.presenterimpl.MechatInfoPresenterImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Shop info page of the shop mchtId; the shop page passes the ShopInfoResponse it already has.
 */
@EActivity(R.layout.activity_nomal)
public class MechatInfoActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        MechatInfoFragment fragment = MechatInfoFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("mchtId", getIntent().getStringExtra("mchtId"));
        // Read from the extra "ShopInfoResponse" but stored under "mchtShopInfoResponse", the key
        // the fragment receives; a missing extra stores null.
        bundle.putSerializable("mchtShopInfoResponse", getIntent().getSerializableExtra("ShopInfoResponse"));
        fragment.setArguments(bundle);
        // Not kept in a field here, and created before the fragment is shown.
        new MechatInfoPresenterImpl(fragment);
        showActivityFragment(fragment);
    }
}
