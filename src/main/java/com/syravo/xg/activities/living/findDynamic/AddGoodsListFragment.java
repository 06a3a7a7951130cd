/*
 * Shows a paged list of products for a live scene, filtered by search text, and lets each row be
 * added or removed. initView reads the arguments, builds the adapter, sets load-more mode and
 * fetches page 0 through getList. Later pages come from load-more, and a new search comes from an
 * "0001" event. What an add or remove tap does depends on addGoodType: "1" and "2" only post
 * EventBus events ("1" also opens PublishDynamicActivity), while "3" calls the server through
 * editLiveSceneProduct, then updates the static maps in AddGoodHomeFragment and posts an event.
 * searchUpdate keeps addGoodIds, the comma-separated id string the adapter uses, in step with
 * "0003" and "0004" events.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.adapters.living.AddGoodsAdapter;
import com.syravo.xg.eventbus.AddGoodsEventBus;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.living.findDynamic.AddGoodHomeFragment;
import com.syravo.xg.interfaces.AddGoodsItemClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.ProductForLiveSceneModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.EditLiveSceneProductRequest;
import com.syravo.xg.network.models.requests.living.GetReleaseProductListRequest;
import com.syravo.xg.network.models.responses.living.EditLiveSceneProductResponse;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description (列表请求和列表的展示)
 */
@EFragment(R.layout.fragment_add_goods_list)
public class AddGoodsListFragment extends BaseFragment {
    @ViewById(R.id.tv_search)
    protected TextView tvSearch;// 搜索
    @ViewById(R.id.mAutoLoadRecycler)
    protected AutoLoadMoreRecyclerView mAutoLoadRecycler;//商品列表
    private AddGoodsAdapter adapter;
    /**
     * Zero-based page index sent with each request. Load-more raises it before fetching, and a
     * failed fetch lowers it again.
     */
    private int CURTURPAGE = 0;//列表的页码
    /**
     * Starts at 10 and is replaced by the number parsed from each successful response's message.
     */
    private int pageSize = 10;// 每页的数量
    /**
     * Compared with pageSize after each response and in load-more to decide whether more pages
     * remain.
     */
    private int totalPage = 0;// 当前页返回的数量
    private String searchName;// 搜索商品的名称
    private String reqType;// 请求类型
    private String addGoodType;// 添加商品的类型
    private String liveSceneId;
    /**
     * Handed to the adapter. "0003" events append an id to it, and "0004" events cut one out.
     */
    private String addGoodIds = "";// 选择添加的所有商品ID
    private String mechatId = "";// 商户ID
    /**
     * updatePosition and updateItem carry the tapped row from the click listener to
     * editLiveSceneProduct and its callback. A second tap before the response replaces them.
     */
    private int updatePosition;
    private ProductForLiveSceneModel updateItem;

    @AfterViews
    public void initView() {
        if (getArguments() != null) {
            addGoodType = getArguments().getString("add_good_type");
            addGoodIds = getArguments().getString("publishLiveGoodsId");
            mechatId = getArguments().getString("publishLiveMechat");
            reqType = getArguments().getString("reqType");
            searchName = getArguments().getString("searchName");
            liveSceneId = getArguments().getString("liveSceneId");
        }

        // A null or empty search becomes "", so neither the request nor the search box gets null.
        if (TextUtils.isEmpty(searchName)) {
            searchName = "";
        }
        tvSearch.setText(searchName);
        defaultView();
        initEvent();
        getList();
    }

    /**
     * 初始化数据适配器
     */
    private void defaultView() {
        // The adapter gets addGoodIds at creation, and later changes reach it through
        // setAddGoodIds.
        adapter = new AddGoodsAdapter(adapterClickListener, reqType, addGoodType, addGoodIds);
        //设置数据适配器
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
    }

    /**
     * 添加或移除直播场景的商品
     */
    public void editLiveSceneProduct() {
        showProgress();
        EditLiveSceneProductRequest request = new EditLiveSceneProductRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        // Type is "1" when the item is currently marked added and "0" otherwise. The flag itself
        // is flipped only after the server succeeds.
        request.setType(updateItem.isAdded() ? "1" : "0");
        request.setLiveSceneId(liveSceneId);
        request.setProductId(updateItem.getProductId());

        addSubscription(new InterfaceManager().editLiveSceneProduct(request, new ResultResponseListener<EditLiveSceneProductResponse>() {
            @Override
            public void success(EditLiveSceneProductResponse response, String message, String response2, String code) {
                closeProgress();
                // Flipping first means the checks below read the new state, so a false flag here
                // means the item was just removed.
                updateItem.setAdded(!updateItem.isAdded());
                adapter.update(updatePosition, updateItem);


                // Keys are the product id as a string. Removal drops the key from all three maps,
                // and adding puts "1" under it in each.
                if (!updateItem.isAdded()) {
                    AddGoodHomeFragment.ADD_MAP_FROM_LIST.remove("" + updateItem.getProductId());
                    AddGoodHomeFragment.ADD_MAP_FROM_MY.remove("" + updateItem.getProductId());
                    AddGoodHomeFragment.ADD_MAP_FROM_ALL.remove("" + updateItem.getProductId());
                    ToastUtil.showToast("移除成功");
                    // The event carries the row position as its message and the item as its
                    // object.
                    AddGoodsEventBus addGoodsEventBus = new AddGoodsEventBus("0004", String.valueOf(updatePosition), "");
                    addGoodsEventBus.setObject(updateItem);
                    EventBus.getDefault().post(addGoodsEventBus);
                } else {
                    //更新选择商品列表 数据
                    AddGoodHomeFragment.ADD_MAP_FROM_LIST.put("" + updateItem.getProductId(), "1");
                    AddGoodHomeFragment.ADD_MAP_FROM_MY.put("" + updateItem.getProductId(), "1");
                    AddGoodHomeFragment.ADD_MAP_FROM_ALL.put("" + updateItem.getProductId(), "1");

                    ToastUtil.showToast("添加成功");
                    AddGoodsEventBus addGoodsEventBus = new AddGoodsEventBus("0003", String.valueOf(updatePosition), "");
                    addGoodsEventBus.setObject(updateItem);
                    EventBus.getDefault().post(addGoodsEventBus);
                }
            }

            @Override
            public void fialed(String message, String response, boolean isNetError) {
                // On failure the flag and the maps are left unchanged and no message is shown.
                closeProgress();
            }
        }));
    }


    public void getList() {
        showProgress();
        GetReleaseProductListRequest request = new GetReleaseProductListRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        // Scene and merchant ids are set only when non-empty, while member id, page, type and
        // search text are always sent.
        if (!TextUtils.isEmpty(liveSceneId)) {
            request.setLiveSceneId(liveSceneId);
        }

        if (!TextUtils.isEmpty(mechatId)) {
            request.setMchtId(mechatId);
        }
        request.setCurrentPage(String.valueOf(CURTURPAGE));
        request.setType(reqType);
        request.setSearchContent(searchName);

        addSubscription(new InterfaceManager().findProductForLiveScene(request, new ResultResponseListener<List<ProductForLiveSceneModel>>() {
            @Override
            public void success(List<ProductForLiveSceneModel> result, String message, String response, String code) {
                closeProgress();
                // When the list view is null, the result is dropped after closing the progress
                // dialog.
                if (mAutoLoadRecycler == null) {
                    return;
                }

                mAutoLoadRecycler.refreshCompleted();
                // pageSize comes from the message text, and Integer.valueOf throws
                // NumberFormatException if it is not a decimal integer.
                pageSize = Integer.valueOf(message);
                totalPage = result.size();
                // Page 0 clears the adapter first, so the first load or a new search replaces rows
                // instead of appending.
                if (CURTURPAGE == 0) {
                    adapter.clear();
                }
                adapter.addAll(result);
                // An empty first page shows one EmptyPage placeholder row.
                if (CURTURPAGE == 0 && result.size() <= 0) {
                    adapter.add(new EmptyPage());
                }
                // A short page ends loading: with pageSize 10, a page of 7 items sets load-all,
                // while a page of 10 allows another load.
                mAutoLoadRecycler.setLoadAll((totalPage < pageSize));
            }

            @Override
            public void fialed(String message, String response, boolean isNetError) {
                closeProgress();
                // The page index is rolled back so the next load-more asks for the same page
                // again.
                if (CURTURPAGE > 0) {
                    CURTURPAGE--;
                }
                if (mAutoLoadRecycler == null) {
                    return;
                }
                // A failed first load with no rows shows the EmptyPage placeholder.
                if (CURTURPAGE == 0 && adapter != null && adapter.size() == 0) {
                    adapter.add(new EmptyPage());
                }
                mAutoLoadRecycler.refreshCompleted();
            }
        }));
    }

    /**
     * 初始化mAutoLoadRecycler事件
     */
    private void initEvent() {
        // Only load-more is enabled, and onRefreshBegin is left empty.
        mAutoLoadRecycler.refreshLoadMode(PtrFrameLayout.Mode.LOAD_MORE);
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
            }

            @Override
            public void onLoadMoreBegin() {
                // Before any response totalPage is 0, below the starting pageSize of 10, so
                // load-more then only marks the list as fully loaded.
                if (totalPage < Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    // The index is raised before getList, which reads it. On failure getList
                    // lowers it again.
                    CURTURPAGE++;
                    getList();
                }
            }

            @Override
            public void setScrollY(float scrollDy) {
            }
        });
    }

    /**
     * 通过EventBus获取到AddGoodsEventBus更新对象，如果AddGoodsEventBus的Type为0001，则更新列表数据及搜索的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchUpdate(AddGoodsEventBus bus) {
        // Events are dropped while the list view is null.
        if (mAutoLoadRecycler == null) {
            return;
        }

        // An "0001" event takes the search text from its message (null or empty becomes "") and
        // reloads from page 0.
        if (bus != null && "0001".equals(bus.getType())) {
            if (!TextUtils.isEmpty(bus.getMessage())) {
                searchName = bus.getMessage();
            } else {
                searchName = "";
            }
            tvSearch.setText(searchName);
            CURTURPAGE = 0;
            getList();
        }

        if (bus != null && "0003".equals(bus.getType())) {
            Object object = bus.getObject();
            if (object != null && object instanceof ProductForLiveSceneModel) {
                ProductForLiveSceneModel model = (ProductForLiveSceneModel) object;
                //更新商品数据
                if (model != null) {
                    // Each "0003" event appends the id and a comma, for example "" becomes "12,".
                    addGoodIds = addGoodIds + model.getProductId() + ",";
                    adapter.setAddGoodIds(addGoodIds);
                }
            }
        } else if (bus != null && "0004".equals(bus.getType())) {
            //同步其他列表的商品移除状态
            Object object = bus.getObject();
            if (object != null && object instanceof ProductForLiveSceneModel) {
                ProductForLiveSceneModel model = (ProductForLiveSceneModel) object;
                //更新商品数据
                if (model != null && !TextUtils.isEmpty(model.getProductId())) {
                    // Removal matches an id with a comma on each side; a list without a leading
                    // comma is matched as if it had one. For example, removing 12 from "12,34,"
                    // gives "34,".
                    boolean leading = addGoodIds.startsWith(",");
                    String ids = (leading ? "" : ",") + addGoodIds;
                    ids = ids.replace("," + model.getProductId() + ",", ",");
                    addGoodIds = leading ? ids : ids.substring(1);
                    adapter.setAddGoodIds(addGoodIds);
                }
            }
        }
    }

    @Click({R.id.iv_tab_back, R.id.tv_search})
    public void onClick(View view) {
        // Back closes this fragment. Search opens AddGoodsSearchFragment_ with the current request
        // type, search text, add type and scene id.
        switch (view.getId()) {
            case R.id.iv_tab_back:
                finishFragment();
                break;
            case R.id.tv_search:
                BaseFragment searchFragment = AddGoodsSearchFragment_.builder().build();
                Bundle args = new Bundle();
                args.putString("reqType", reqType);
                args.putString("from", "AddGoodsActivity");
                args.putString("searchName", searchName);
                args.putString("add_good_type", addGoodType);
                args.putString("liveSceneId", liveSceneId);
                searchFragment.setArguments(args);
                showFragment(getActivity(), searchFragment);
                break;
        }
    }

    AddGoodsItemClickListener adapterClickListener = new AddGoodsItemClickListener() {
        @Override
        public void addGoodsClick(int position, ProductForLiveSceneModel bean) {
            // Type "1" posts an "0002" event with the product and opens PublishDynamicActivity,
            // "2" posts "0003", and "3" sends a server request through editLiveSceneProduct. Any
            // other value does nothing.
            if ("1".equals(addGoodType)) {
                //通过EventBus传递选中的商品
                AddGoodsEventBus addGoodsEventBus = new AddGoodsEventBus("0002", "", "");
                addGoodsEventBus.setObject(bean);
                EventBus.getDefault().post(addGoodsEventBus);
                Intent intent = new Intent(getActivity(), PublishDynamicActivity.class);
                startActivity(intent);
            } else if ("2".equals(addGoodType)) {
                //通过EventBus传递选中的商品
                AddGoodsEventBus addGoodsEventBus = new AddGoodsEventBus("0003", "", "");
                addGoodsEventBus.setObject(bean);
                EventBus.getDefault().post(addGoodsEventBus);
            } else if ("3".equals(addGoodType)) {
                updatePosition = position;
                updateItem = bean;
                editLiveSceneProduct();
            }
        }

        @Override
        public void removeGoodsClick(int position, ProductForLiveSceneModel bean) {
            // Removal has no branch for type "1": "2" posts "0004" with an empty message, and "3"
            // goes through the same server toggle as adding.
            if ("2".equals(addGoodType)) {
                //通过EventBus传递移除的商品
                AddGoodsEventBus addGoodsEventBus = new AddGoodsEventBus("0004", "", "");
                addGoodsEventBus.setObject(bean);
                EventBus.getDefault().post(addGoodsEventBus);
            } else if ("3".equals(addGoodType)) {
                updatePosition = position;
                updateItem = bean;
                editLiveSceneProduct();
            }
        }
    };
}
