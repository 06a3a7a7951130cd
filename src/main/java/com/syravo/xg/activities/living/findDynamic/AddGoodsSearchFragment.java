/*
 * Runs the goods search page of the add-goods flow. afterView fills the box with any "searchName"
 * argument and wires cancel, the search button and the keyboard action, then lists the saved
 * history. Tapping a history row, the search button or the keyboard's search or send key each go
 * through search. History is kept in SecurePreferences as one newline-joined string, read and
 * written by the static readHistory and saveHistory.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.eventbus.AddGoodsEventBus;
import com.syravo.xg.utils.SecurePreferences;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.NavBarAddGoods;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Searching goods to add: the words searched before (newest first, at most 20) and the search box.
 * A search hands its word to the goods list ("0001") and closes this page.
 */
public class AddGoodsSearchFragment extends BaseFragment {
    private static final String ADD_GOODS_SEARCH_HISTORY = "ADD_GOODS_SEARCH_HISTORY";
    private static final int HISTORY_SIZE = 20;
    NavBarAddGoods navBarAddGoods;
    RelativeLayout relaHistory;
    ViewStub stubEmpty;
    SwipeMenuRecyclerView mMenuRecycleView;
    private View emptyView;
    private BaseQuickAdapter<String, BaseViewHolder> historyAdapter;

    void afterView() {
        // Without arguments the box starts empty; a missing "searchName" key gives null, which
        // TextUtils.isEmpty also treats as empty.
        String searchName = getArguments() == null ? "" : getArguments().getString("searchName");
        if (!TextUtils.isEmpty(searchName)) {
            navBarAddGoods.setSearchTextView(searchName);
        }
        navBarAddGoods.setOnMenuClickListener(new NavBarAddGoods.OnSearchListener() {
            @Override
            public void onCancleSearchListener(View v) {
                finishFragment();
            }

            @Override
            public void onSearchListener(View v) {
                search(navBarAddGoods.getSearchContent());
            }
        });
        navBarAddGoods.setEditorAction((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
                search(navBarAddGoods.getSearchContent());
            }
            // Returns true for every action, so the editor treats each one as handled; only search
            // and send start a search.
            return true;
        });
        historyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.live_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvName, item);
                helper.setGone(R.id.tvAction, false);
            }
        };
        // A history row searches again with its word, which saveHistory moves to the front.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> search(historyAdapter.getItem(position)));
        mMenuRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuRecycleView.setAdapter(historyAdapter);
        showHistory();
    }

    private void showHistory() {
        List<String> history = readHistory();
        historyAdapter.setNewData(history);
        relaHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        // A ViewStub can be inflated only once, so the empty view is kept and afterwards only
        // shown or hidden.
        if (history.isEmpty() && emptyView == null) {
            emptyView = stubEmpty.inflate();
        } else if (emptyView != null) {
            emptyView.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    static List<String> readHistory() {
        String saved = SecurePreferences.getInstance().getString(ADD_GOODS_SEARCH_HISTORY, "");
        List<String> history = new ArrayList<>();
        // Without this check an empty saved string would split into one empty entry.
        if (!TextUtils.isEmpty(saved)) {
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        return history;
    }

    /**
     * Puts the word first in the history, once, and keeps the newest 20.
     */
    static void saveHistory(String word) {
        List<String> history = readHistory();
        // Removing first keeps each word once: with history [a, b, c], saving b gives [b, a, c].
        history.remove(word);
        history.add(0, word);
        // A 21st entry pushes out the oldest one, which sits at the end.
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        // apply updates the stored string at once for the next readHistory and writes it to disk
        // in the background.
        SecurePreferences.getInstance().edit().putString(ADD_GOODS_SEARCH_HISTORY, TextUtils.join("\n", history)).apply();
    }

    private void search(String word) {
        word = word == null ? "" : word.trim();
        // An empty word is not recorded, but it is still posted and the page still closes.
        if (!TextUtils.isEmpty(word)) {
            saveHistory(word);
        }
        Tool.hideInputMethod(getActivity(), navBarAddGoods);
        EventBus.getDefault().post(new AddGoodsEventBus("0001", word, ""));
        finishFragment();
    }
}
