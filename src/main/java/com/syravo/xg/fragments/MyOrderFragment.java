package com.syravo.xg.fragments;

import com.syravo.xg.fragments.base.BaseFragment;

/**
 * 我的订单
 **/
@Deprecated
public class MyOrderFragment extends BaseFragment {
}
