/*
 * Shows a search box with tappable hot-search words and passes the chosen term on to a results
 * view. afterView reads the origin and the initial terms from the arguments, then asks UserManager
 * for hot words and fills the tag layout when the reply arrives. A typed search and a tapped tag
 * both go through search(). That method either hands the term to a fragment that already exists or
 * closes this one and opens a new ShopMallListFragment. closefragment removes this page by popping
 * the back stack by name.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.syravo.xg.R;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.HotSearchWordModel;
import com.syravo.xg.network.models.requests.GetHotSearchWordRequest;
import com.syravo.xg.network.models.responses.HotSearchWordResponse;
import com.syravo.xg.utils.Tool;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Mall search page with the hot words. The search goes where the page was opened from
 * (argument fromtype): "101" home opens a result list, "102" the mall tab hands it to
 * ShoppingMallSecondFragment, "103" a result list searches again in place.
 */
@EFragment(R.layout.fragment_shoppingmall_search)
public class ShoppingmallSearchFragment extends BaseFragment {
    @ViewById
    EditText edtSearch;
    @ViewById
    TagFlowLayout flowlayout;
    /**
     * fromtype picks the branch in search(); searchNameFromList is both the hint shown and the
     * term used when the box is left empty.
     */
    private String fromtype;
    private String searchNameFromList;

    @AfterViews
    void afterView() {
        // getArguments() must not be null here; a missing key only leaves the matching field null.
        fromtype = getArguments().getString("fromtype");
        searchNameFromList = getArguments().getString("searchNameFromList");
        String searchName = getArguments().getString("searchName");
        // searchName fills in the box as text, while searchNameFromList only appears as hint text.
        if (!TextUtils.isEmpty(searchName)) {
            edtSearch.setText(searchName);
        }
        if (!TextUtils.isEmpty(searchNameFromList)) {
            edtSearch.setHint(searchNameFromList);
        }
        GetHotSearchWordRequest request = new GetHotSearchWordRequest();
        // Only the first page of hot words is requested.
        request.setHotSearchPage("1");
        UserManager.getHotSearchWord(request, new ResponseResultExtendListener<HotSearchWordResponse>() {
            @Override
            public void success(HotSearchWordResponse result, String arg1, String arg2, String arg3) {
                // The reply can arrive after the view is gone; the subclass nulls flowlayout in
                // onDestroyView, so this check skips the update then.
                if (flowlayout == null) return;
                flowlayout.setAdapter(new TagAdapter<HotSearchWordModel>(result.getDataList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, HotSearchWordModel word) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview_shoppingmallsearch, flowlayout, false);
                        ((TextView) view.findViewById(R.id.tvHotSearch)).setText(word.getSearchName());
                        return view;
                    }
                });
                flowlayout.setOnTagClickListener((view, position, parent) -> {
                    // position indexes the same list the adapter was built from, so it picks the
                    // word the tapped tag shows; returning true marks the tap handled.
                    search(result.getDataList().get(position).getSearchName());
                    return true;
                });
            }

            @Override
            public void fialed(String errorCode, String errorMsg) {
            }
        });
    }

    @Click
    void tvSearch() {
        String text = edtSearch.getText().toString().trim();
        // An empty or whitespace-only entry falls back to searchNameFromList, which may itself be
        // null.
        search(TextUtils.isEmpty(text) ? searchNameFromList : text);
    }

    @Click
    void ivBack() {
        closefragment();
    }

    private void search(String searchName) {
        Tool.hideInputMethod(getActivity(), edtSearch);
        // Inside a ShopMallListFragment opened from a result list, the parent takes the term and
        // nothing new is opened; otherwise control falls through.
        if (ShopMallListFragment.SEARCHRESULTFRAGMENT_TYPE_LIST.equals(fromtype) && getParentFragment() instanceof ShopMallListFragment) {
            ((ShopMallListFragment) getParentFragment()).getSearchName(searchName);
            return;
        }
        if (ShopMallListFragment.SEARCHRESULTFRAGMENT_TYPE_MALL.equals(fromtype)) {
            // The first ShoppingMallSecondFragment in the same manager shows the results; if none
            // is found, a new list fragment opens as for any other origin.
            for (Fragment fragment : getFragmentManager().getFragments()) {
                if (fragment instanceof ShoppingMallSecondFragment) {
                    ((ShoppingMallSecondFragment) fragment).showShoppingListFragment(fromtype, searchName);
                    return;
                }
            }
        }
        ShopMallListFragment listFragment = ShopMallListFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("fromtype", fromtype);
        bundle.putBoolean("isLoadSearchName", true);
        bundle.putString("searchName", searchName);
        listFragment.setArguments(bundle);
        // The activity is captured before closing, because popping this fragment detaches it and
        // getActivity() then returns null.
        FragmentActivity activity = getActivity();
        closefragment();
        showFragment(activity, listFragment);
    }

    public void closefragment() {
        if (isAdded()) {
            // Pops back to and including the entry named ShoppingmallSearchFragment, removing
            // anything stacked above it; the isAdded guard skips fragments already detached.
            getFragmentManager().popBackStackImmediate("ShoppingmallSearchFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
