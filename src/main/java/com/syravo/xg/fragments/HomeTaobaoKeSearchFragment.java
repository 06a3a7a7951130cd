/*
 * Runs a product search screen: hot search words from the server appear as tags, and past searches
 * are kept as a serialized list in a file and shown in a swipeable list. afterView must run
 * initView, initEvent and initData in that order, because initView creates historyAdapter, which
 * the other two use. Every search path (typed text, a history row or a hot tag) ends the same way.
 * When from is "home" it opens HomeTaobaoListActivity_ with searchName, when it is "list" it posts
 * a refresh event on EventBus, and then it finishes the hosting activity.
 */
package com.syravo.xg.fragments;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.HomeTaobaoListActivity_;
import com.syravo.xg.adapters.ShoppingMallSearchHistoryAdapter;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.constants.Constant;
import com.syravo.xg.contract.HomeTaobaoKeSearchContract;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.HotSearchWordModel;
import com.syravo.xg.models.SearchHistoryIOModel;
import com.syravo.xg.network.models.requests.GetHotSearchWordRequest;
import com.syravo.xg.network.models.responses.HotSearchWordResponse;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBarTaobaoShop;
import com.syravo.xg.views.widget.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the View side of HomeTaobaoKeSearchContract; the contract's loading, toast and
 * active-state calls are forwarded to the base fragment and ToastUtil.
 */
public class HomeTaobaoKeSearchFragment extends BaseFragment implements HomeTaobaoKeSearchContract.View {

    TagFlowLayout flowlayout;
    SwipeMenuRecyclerView mMenuRecycleView;
    NavBarTaobaoShop navBarTaobaoShop;
    ImageView ivHelp;
    RelativeLayout relaTabStatic;
    ViewStub stubEmpty;
    RelativeLayout relaTop;
    RelativeLayout relaHistory;
    /**
     * Stays null until the first showEmptyView call inflates stubEmpty; after that it is only
     * shown or hidden.
     */
    private View emptyView;
    HomeTaobaoKeSearchContract.TaobaokePresenter presenter;

    /**
     * Created in initView, so it is null before that runs. Its last row is always the
     * clear-records entry added by addClearRecord, so a size of one or less means no stored
     * history.
     */
    private ShoppingMallSearchHistoryAdapter historyAdapter;
    /**
     * The last successful hot-word response. Tag selection indexes into its data list, which lines
     * up with the tags because both are set from the same callback.
     */
    private HotSearchWordResponse hotSearchWordResponse;
    /**
     * The three values below are read from the fragment arguments in initView and drive both the
     * search-bar text and where a search result goes.
     */
    private String searchNameFromList;
    private String searchName;
    private String from;
    /**
     * Gives every valid row a red right-side delete action; mMenuItemClickListener handles the
     * tap.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The delete button is dp_75 wide and fills the row's height.
            final int halfItemWidth = getResources().getDimensionPixelSize(R.dimen.dp_75);
            if (position != RecyclerView.NO_POSITION) {
                SwipeMenuItem deleHistorycouponItem = new SwipeMenuItem(getActivity()).setBackground(R.drawable.selector_red).setText("删除").setTextColor(Color.WHITE).setWidth(halfItemWidth).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleHistorycouponItem);
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getView();
        }
    }

    /**
     * item的点击事件
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the adapter is cleared and refilled below.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {

                SearchHistoryIOModel remove = historyAdapter.get(adapterPosition);
                // The full, uncapped list is read (isAll true) because it is written back in full.
                // A capped read would cut the file down to 20 entries on every delete.
                List<SearchHistoryIOModel> searchHistoryIOModels = readHistoryData(true);

                for (SearchHistoryIOModel item : searchHistoryIOModels) {

                    // Only the first entry with the same name is removed. The break also stops the
                    // for-each loop right after the removal, which avoids a
                    // ConcurrentModificationException from the ArrayList iterator.
                    if (item.getSearchName().equals(remove.getSearchName())) {
                        searchHistoryIOModels.remove(item);
                        break;
                    }
                }
                writeHistoryData(searchHistoryIOModels);

                // The view is rebuilt from the capped list plus the clear-records row. The history
                // section is hidden when only that row is left.
                historyAdapter.clear();
                historyAdapter.addAll(readHistoryData(false));
                addClearRecord();
                if (historyAdapter.size() <= 1) {
                    relaHistory.setVisibility(View.GONE);
                } else {
                    relaHistory.setVisibility(View.VISIBLE);
                }

                Tool.hideInputMethod(getActivity(), navBarTaobaoShop);

            }
        }
    };

    /**
     * The order matters: initView creates historyAdapter and sets up the list, initEvent attaches
     * listeners to it, and initData fills it.
     */
    void afterView() {
        initView();
        initEvent();
        initData();
    }

    /**
     * Starts the hot-word request, which finishes later, then fills the history list from the
     * file. The empty view chosen here from history alone can be changed again by the request
     * callback.
     */
    private void initData() {
        getHotSearchWord();
        List<SearchHistoryIOModel> strings = readHistoryData(false);
        historyAdapter.clear();
        if (strings.size() > 0) {
            historyAdapter.addAll(strings);
        }
        addClearRecord();
        if (historyAdapter.size() <= 1) {
            relaHistory.setVisibility(View.GONE);
        } else {
            relaHistory.setVisibility(View.VISIBLE);
        }
        if (historyAdapter.size() <= 1) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Returns early when ivHelp is not bound yet. An empty or null URL hides the image.
     */
    public void setHelpPicture(String imgUrl) {
        if (ivHelp == null) return;
        if (TextUtils.isEmpty(imgUrl)) {
            ivHelp.setVisibility(View.GONE);
        } else {
            ivHelp.setVisibility(View.VISIBLE);
            ImageLoader.loadImageAutoFixed(imgUrl, ivHelp, null);
        }
    }

    /**
     * Requests hot search words with the page value set as shown, then fills the tag layout, the
     * help image and the empty-view state from the response.
     */
    void getHotSearchWord() {
        GetHotSearchWordRequest getHotSearchWordRequest = new GetHotSearchWordRequest();
        getHotSearchWordRequest.setHotSearchPage("2");
        UserManager.getHotSearchWord(getHotSearchWordRequest, new ResponseResultExtendListener<HotSearchWordResponse>() {
            @Override
            public void success(HotSearchWordResponse result, String errorMsg, String errorCode, String taskToken) {
                hotSearchWordResponse = result;
                setHelpPicture(result.getPic());
                // With no hot words the whole top section is hidden.
                if (result.getDataList().size() == 0) {
                    relaTop.setVisibility(View.GONE);
                } else {
                    List<HotSearchWordModel> tags = new ArrayList<>();
                    tags.addAll(result.getDataList());
                    flowlayout.setAdapter(new TagAdapter<HotSearchWordModel>(tags) {
                        @Override
                        public View getView(FlowLayout parent, int position, HotSearchWordModel text) {
                            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.textview_shoppingmallsearch, flowlayout, false);
                            TextView tvHotSearch = inflate.findViewById(R.id.tvHotSearch);
                            tvHotSearch.setText(text.getSearchName());
                            ImageView ivTopLabel = inflate.findViewById(R.id.iv_top_label);
                            // Tag "1" and tag "2" each show their own label icon; any other or
                            // empty tag hides the label.
                            if (!TextUtils.isEmpty(text.getTag()) && "1".equals(text.getTag())) {
                                ivTopLabel.setVisibility(View.VISIBLE);
                                ivTopLabel.setImageResource(R.drawable.icon_home_taobaoke_serach_hot);
                            } else if (!TextUtils.isEmpty(text.getTag()) && "2".equals(text.getTag())) {
                                ivTopLabel.setVisibility(View.VISIBLE);
                                ivTopLabel.setImageResource(R.drawable.icon_home_taobaoke_serach_recomment);
                            } else {
                                ivTopLabel.setVisibility(View.GONE);
                            }
                            return inflate;
                        }
                    });
                    // Posted so the height is read after layout. If the tags take more than 120dp,
                    // for example 180dp, the layout height is fixed at 120dp. The null check
                    // covers a view torn down before the post runs.
                    flowlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (flowlayout != null) {
                                int height = flowlayout.getHeight();
                                if (height > Utils.dip2px(getActivity(), 120)) {
                                    ViewGroup.LayoutParams layoutParams = flowlayout.getLayoutParams();
                                    layoutParams.height = Utils.dip2px(getActivity(), 120);
                                    flowlayout.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    });
                    relaTop.setVisibility(View.VISIBLE);
                }
                // The empty view appears only when there is neither real history (adapter size one
                // or less) nor any hot word.
                if( (historyAdapter.size() <= 1 && result.getDataList().size() <= 0)){
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
            }

            @Override
            public void fialed(String errorMsg, String errorCode) {
                // On failure the decision uses whatever the tag layout already holds. The empty
                // view is shown only when there is no history and no tag, and nothing is shown
                // before the fragment's views exist.
                if (historyAdapter != null && flowlayout != null && historyAdapter.size() <= 1 && (flowlayout.getAdapter() == null || flowlayout.getAdapter().getCount() <= 0)) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
            }
        });
    }

    /**
     * Appends the clear-records row with a store time of 0. Clicks on it are recognized by this
     * exact text in initEvent.
     */
    private void addClearRecord() {
        SearchHistoryIOModel cleanSearchHistory = new SearchHistoryIOModel("清空搜索记录", 0);
        historyAdapter.add(cleanSearchHistory);
    }

    /**
     * Reads the stored list, drops null or empty-named entries and sorts it with
     * SearchHistoryIOModel's own ordering. When isAll is false, at most the first 20 entries are
     * returned. If the permission check fails, it returns an empty list.
     */
    public List<SearchHistoryIOModel> readHistoryData(boolean isAll) {

        List<SearchHistoryIOModel> strings = new ArrayList<>();
        String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean isPermissionRead = false;
        // Storage permissions are checked only while the shared flag is set. The flag is cleared
        // as soon as a read starts, so later calls skip the check.
        if (UserSpreManager.getInstance().iSSearchHidtoryEnable()) {
            isPermissionRead = PermissionUtili.checkPermission(getActivity(), permissions);
        } else {
            isPermissionRead = true;
        }

        if (isPermissionRead) {
            try {
                UserSpreManager.getInstance().setSearchHidtoryEnable(false);
                File file = FileUtil.createFile(Constant.SEARCH_WEITAO_HISTORY);

                FileInputStream fis = new FileInputStream(file);
                try {
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    try {
                        // The file is expected to hold one serialized List<SearchHistoryIOModel>,
                        // as written by writeHistoryData.
                        List<SearchHistoryIOModel> strings1 = (List<SearchHistoryIOModel>) ois.readObject();
                        for (SearchHistoryIOModel item : strings1) {
                            if (item != null && !TextUtils.isEmpty(item.getSearchName())) {
                                strings.add(item);
                            }
                        }
                    } finally {
                        ois.close();
                    }
                } finally {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            Collections.sort(strings);
            // The cap applies only to capped reads. For example, 25 stored entries give the first
            // 20 after sorting, while isAll returns all 25.
            if (strings.size() > 20 && !isAll) {
                List<SearchHistoryIOModel> list = new ArrayList<>();
                for (int i = 0; i < strings.size(); i++) {
                    if (i < 20) {
                        list.add(strings.get(i));
                    }
                }
                Collections.sort(strings);
                return list;
            }
        }
        return strings;
    }

    /**
     * Needs non-null arguments. It sets up the search bar and the history list, and it creates
     * historyAdapter at its end.
     */
    private void initView() {
        searchNameFromList = getArguments().getString("searchNameFromList");
        searchName = getArguments().getString("searchName");
        from = getArguments().getString("from");
        // searchNameFromList becomes the hint and searchName becomes the actual text. Both can
        // apply at the same time.
        if (!TextUtils.isEmpty(searchNameFromList)) {
            navBarTaobaoShop.setSearchHintMsg(searchNameFromList);
        }

        if (!TextUtils.isEmpty(searchName)) {
            navBarTaobaoShop.setSearchTextView(searchName);
        }
        relaTabStatic.setVisibility(View.GONE);
        navBarTaobaoShop.setLeftHomeVisible(View.GONE);
        navBarTaobaoShop.setIvMenuLeftVisible(View.GONE);
        navBarTaobaoShop.getIvSearchIconLeft().setVisibility(View.GONE);
        navBarTaobaoShop.getIvSearchIconRight().setVisibility(View.VISIBLE);

        // When the bar asks for focus again, the field is focused, the soft keyboard is shown and
        // the cursor is moved to the end of the current text.
        navBarTaobaoShop.setOnReFocusableListener(new NavBarTaobaoShop.OnReFocusableListener() {
            @Override
            public void onReFocusable(EditText editText) {
                if (getActivity() == null) return;
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().toString().length());
            }
        });

        // Posted so the edit field gets focusable only after the bar has been laid out.
        navBarTaobaoShop.post(new Runnable() {
            @Override
            public void run() {
                if (navBarTaobaoShop != null) {
                    navBarTaobaoShop.setEdittextFoucsEnable(true);
                }
            }
        });

        navBarTaobaoShop.setOnMenuClickListener(new NavBarTaobaoShop.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        navBarTaobaoShop.setEditorAction(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action runs a search, but true is returned for every action,
                // so all editor actions are consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    search();
                }
                return true;
            }
        });

        navBarTaobaoShop.setOnMenuClickListener(new NavBarTaobaoShop.OnSearchListener() {

            @Override
            public void onCancleSearchListener(View v) {
                super.onCancleSearchListener(v);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onSearchListener(View v) {
                super.onSearchListener(v);
                search();
            }
        });
        // Nested scrolling is turned off so the list scrolls together with its parent rather than
        // on its own.
        mMenuRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        mMenuRecycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mMenuRecycleView.setSwipeMenuCreator(swipeMenuCreator);
        mMenuRecycleView.setNestedScrollingEnabled(false);
        mMenuRecycleView.setAdapter(historyAdapter = new ShoppingMallSearchHistoryAdapter());
    }

    /**
     * If the box is empty, the hint text searchNameFromList is used first, then searchName. For
     * example, an empty box with hint "A" and searchName "B" searches "A".
     */
    public void search() {
        String searchContent = navBarTaobaoShop.getSearchContent();
        if (TextUtils.isEmpty(searchContent)) {
            if (TextUtils.isEmpty(searchNameFromList)) {
                searchContent = searchName;
            } else {
                searchContent = searchNameFromList;
            }
        }
        // The search is stored in history before the screen is left.
        resetHitsoryData(searchContent);
        Tool.hideInputMethod(getContext(), navBarTaobaoShop);
        if ("home".equals(from)) {
            Intent intent = new Intent(getActivity(), HomeTaobaoListActivity_.class);
            intent.putExtra("searchName", searchContent);
            startActivity(intent);
        } else if ("list".equals(from)) {
            EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_BUS_REFRESHPAGE_HOME_TAOBAO_LIST, searchContent, ""));
        }
        // The activity finishes for any value of from, even one that matches neither branch.
        getActivity().finish();
    }

    /**
     * Moves a keyword to the top of history by refreshing its store time, or adds it as a new
     * entry. It then writes the full list and reloads the capped view.
     */
    private void resetHitsoryData(String keyword) {
        // A null keyword becomes an empty string, and every run of exactly three spaces is
        // removed.
        keyword = TextUtils.isEmpty(keyword) ? "" : keyword;
        keyword = keyword.replace("   ", "");

        boolean needAdd = true;
        // The full list is used so that entries beyond the display cap of 20 survive the rewrite.
        List<SearchHistoryIOModel> StorHistoryModelList = readHistoryData(true);
        for (int i = 0; i < StorHistoryModelList.size(); i++) {
            SearchHistoryIOModel item = StorHistoryModelList.get(i);
            if (TextUtils.isEmpty(item.getSearchName())) {
                StorHistoryModelList.remove(item);
            }
        }
        // Only the first entry with an equal name gets the current time, so no duplicate name is
        // added.
        for (int i = 0; i < StorHistoryModelList.size(); i++) {
            SearchHistoryIOModel model = StorHistoryModelList.get(i);
            if (!TextUtils.isEmpty(model.getSearchName()) && model.getSearchName().equals(keyword)) {
                model.setStoreTime(System.currentTimeMillis());
                needAdd = false;
                break;
            }
        }
        // An empty keyword is still added here, but writeHistoryData drops empty names, so it
        // never reaches the file.
        if (needAdd) {
            StorHistoryModelList.add(new SearchHistoryIOModel(keyword, System.currentTimeMillis()));
        }
        Collections.sort(StorHistoryModelList);
        writeHistoryData(StorHistoryModelList);
        historyAdapter.clear();
        historyAdapter.addAll(readHistoryData(false));
        addClearRecord();
        // The list is scrolled back to the top after the reload.
        mMenuRecycleView.scrollToPosition(0);
    }


    /**
     * Replaces the whole history file with the given list minus null and empty-named entries. It
     * uses the same permission flag as readHistoryData and clears it the same way.
     */
    public void writeHistoryData(List<SearchHistoryIOModel> searchHistoryIOModels) {

        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean isPermissionRead = false;
        if (UserSpreManager.getInstance().iSSearchHidtoryEnable()) {
            isPermissionRead = PermissionUtili.checkPermission(getActivity(), permissions);
        } else {
            isPermissionRead = true;
        }
        if (isPermissionRead) {
            try {
                List<SearchHistoryIOModel> searchHistoryIOModelList = new ArrayList<>();
                for (SearchHistoryIOModel item : searchHistoryIOModels) {
                    if (item != null && !TextUtils.isEmpty(item.getSearchName())) {
                        searchHistoryIOModelList.add(item);
                    }
                }
                UserSpreManager.getInstance().setSearchHidtoryEnable(false);
                File file = FileUtil.createFile(Constant.SEARCH_WEITAO_HISTORY);

                // FileOutputStream truncates the file, so the list written here is the complete
                // new history.
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    ObjectOutputStream oos = new ObjectOutputStream(fos);
                    try {
                        oos.writeObject(searchHistoryIOModelList);
                    } finally {
                        oos.close();
                    }
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires clicks on history rows and hot-word tags. Both search the chosen text the same way
     * search does and then finish the activity.
     */
    private void initEvent() {
        historyAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchHistoryIOModel>() {
            @Override
            public void onItemClick(View view, SearchHistoryIOModel searchHistoryIOModel, int position) {
                Tool.hideInputMethod(getActivity(), navBarTaobaoShop);
                // The clear-records row is recognized by its text and clears all history instead
                // of searching.
                if (searchHistoryIOModel.getSearchName().equals("清空搜索记录")) {
                    cancleRecord();
                    return;
                }
                if ("home".equals(from)) {
                    Intent intent = new Intent(getActivity(), HomeTaobaoListActivity_.class);
                    intent.putExtra("searchName", searchHistoryIOModel.getSearchName());
                    startActivity(intent);
                } else if ("list".equals(from)) {
                    EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_BUS_REFRESHPAGE_HOME_TAOBAO_LIST, searchHistoryIOModel.getSearchName(), ""));
                }
                getActivity().finish();
            }
        });

        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                for (Integer position : selectPosSet) {
                    // Out-of-range positions stop handling. Only a valid, non-null hot word is
                    // stored in history and searched.
                    if (hotSearchWordResponse.getDataList().size() <= position) {
                        return;
                    }
                    HotSearchWordModel hotSearchWordModel = hotSearchWordResponse.getDataList().get(position);
                    if (hotSearchWordModel == null) {
                        return;
                    }
                    Tool.hideInputMethod(getActivity(), navBarTaobaoShop);
                    //保持最新的历史记录
                    resetHitsoryData(hotSearchWordModel.getSearchName());
                    if ("home".equals(from)) {
                        Intent intent = new Intent(getActivity(), HomeTaobaoListActivity_.class);
                        intent.putExtra("searchName", hotSearchWordModel.getSearchName());
                        startActivity(intent);
                    } else if ("list".equals(from)) {
                        EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_BUS_REFRESHPAGE_HOME_TAOBAO_LIST, hotSearchWordModel.getSearchName(), ""));
                    }
                    getActivity().finish();
                }
            }
        });

    }

    /**
     * Clears the stored history by writing an empty list. The adapter is then left with only the
     * clear-records row, so the history section is hidden.
     */
    void cancleRecord() {
        List<SearchHistoryIOModel> history = readHistoryData(true);
        history.clear();
        writeHistoryData(history);
        historyAdapter.clear();
        historyAdapter.addAll(history);
        addClearRecord();
        if (historyAdapter.size() <= 1) {
            relaHistory.setVisibility(View.GONE);
        } else {
            relaHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The soft keyboard is hidden while the search bar still exists, before the base class
        // tears the fragment down.
        if (navBarTaobaoShop != null) {
            Tool.hideInputMethod(getContext(), navBarTaobaoShop);
        }
        super.onDestroy();
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is cached in emptyView and later
     * calls just make it visible. The first time, it also sets the empty image and text and hides
     * the shopping button.
     */
    private void showEmptyView() {
        if (this.emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = stubEmpty.inflate();
        ImageView imageView50 = (ImageView) emptyView.findViewById(R.id.imageView50);
        TextView textView191 = (TextView) emptyView.findViewById(R.id.textView191);
        TextView txtGoshopping = (TextView) emptyView.findViewById(R.id.txtGoshopping);

        imageView50.setImageResource(R.drawable.icon_empty_order);
        textView191.setText("当前暂无数据");
        txtGoshopping.setVisibility(View.GONE);

    }

    /**
     * Does nothing when the empty view was never inflated.
     */
    private void hideEmptyView() {
        if (this.emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(HomeTaobaoKeSearchContract.TaobaokePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is currently added to its activity.
        return isAdded();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(getActivity(), message);
    }
}
