/*
 * Shows a paged promotion list for one category: an optional banner header, activity entries, and
 * group items spliced in at positions keyed by the server. afterView sets up the views and starts
 * a chain of calls. getBundlePic fetches banner data, and its callback, on success or failure,
 * calls getCustomData. That callback appends activities and calls addGroupIntoList, which inserts
 * groups, hands mListObject to PLAdapter and ends the refresh. CURTURNPAGE, mListObject, hasTop
 * and hashTemai are shared by these callbacks and are reset by pull-to-refresh and the retry
 * button.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.debug.hv.ViewServer;
import com.syravo.xg.R;
import com.syravo.xg.activities.PLActivity;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.PLAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.PLAdapterListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.GroupTeMaiModle;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.ActivityCustomResponse;
import com.syravo.xg.network.models.responses.AdByproductTypeIdResponse;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class PLFragment extends BaseFragment {
    NavBar2 mNavbar;
    AutoLoadMoreRecyclerView mAutoLoadRecycler;// 自动刷新RecyclerView
    FrameLayout frameLayout;
    ImageView imgEmpty;
    TextView txtEmpty;
    TextView txtGoshopping;
    /**
     * Zero-based page index sent to getActivityCustomList. It is raised before a load-more request
     * and lowered again when that request fails.
     */
    private int CURTURNPAGE = 0;
    /**
     * Holds the item count of the latest activity page, not a page count. onLoadMoreBegin compares
     * it with pageSize to decide whether more pages exist.
     */
    private int totalPage=0;
    private List<Object> mListObject = new ArrayList<>();//数据源 模板数据
    /**
     * Kept as a string because the success callback overwrites it with the size value from the
     * server. It starts at 10.
     */
    private String pageSize = String.valueOf(10);
    /**
     * Keys are list positions written as strings, matched in addGroupIntoList against page*10 plus
     * an index.
     */
    private HashMap<String, List<GroupTeMaiModle>> hashTemai = new HashMap<String, List<GroupTeMaiModle>>(); //专场
    private boolean hasTop = false;//顶部有否轮播
    private String categoryId;
    private String adCatalog;
    private String tabTitle;//标题
    private String productTypeId;//二级分类
    private PLAdapter adapter_pl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must be non-null here. Any of the four values may be missing, and they are
        // checked with TextUtils.isEmpty before use.
        Bundle args = getArguments();
        categoryId = args.getString("categoryId");
        adCatalog = args.getString("adCatalog");
        tabTitle = args.getString("tabTitle");
        productTypeId = args.getString("productTypeId");
    }

    void afterView() {
        // The order matters: initView creates the adapter before initEvent registers listeners,
        // and initData sends the first request, whose callbacks use both.
        showProgress();
        initView();
        initEvent();
        initData();
        // Registers the host activity's window with ViewServer. onDestroy removes it and onResume
        // marks it as focused.
        ViewServer.get(getActivity()).addWindow(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewServer.get(getActivity()).removeWindow(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewServer.get(getActivity()).setFocusedWindow(getActivity());
    }

    private void initData() {
        // Every full load starts with the banner request. The activity request is sent only after
        // the banner result arrives.
        getBundlePic();
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // Inside PLActivity the whole activity is closed; anywhere else only this fragment
                // is removed.
                if(getActivity()!=null&&getActivity() instanceof PLActivity){
                    getActivity().finish();
                }else{
                    finishFragment();
                }
            }
        });
        //刷新控件的监听
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {

            @Override
            public void onRefreshBegin() {
                // A refresh restarts at page 0 and drops the groups, so they are replaced from the
                // next response.
                CURTURNPAGE = 0;
                hashTemai.clear();
                initData();
            }

            @Override
            public void onLoadMoreBegin() {
                if (mAutoLoadRecycler == null) {
                    return;
                }
                // A page with fewer items than the page size counts as the last one. For example,
                // with size 10, 7 items marks everything loaded, while 10 items requests page
                // CURTURNPAGE+1.
                if (totalPage < Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                }else{
                    // Emptied before the next page, so the offsets computed in addGroupIntoList
                    // cover only the new page's items.
                    mListObject.clear();
                    CURTURNPAGE++;
                    getCustomData();
                }
            }

            @Override
            public void setScrollY(float Y) {
            }
        });

        // The retry button repeats a full reload from page 0, the same as pull-to-refresh.
        txtGoshopping.setOnClickListener(view -> {
            CURTURNPAGE = 0;
            hashTemai.clear();
            initData();
        });
    }

    private void initView() {
        txtEmpty.setText("暂无数据");
        imgEmpty.setImageResource(R.drawable.icon_empty_order);
        if (TextUtils.isEmpty(tabTitle)) {
            mNavbar.setMiddleTitle("疯抢");
        } else {
            mNavbar.setMiddleTitle(tabTitle);
        }
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);//左侧返回
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter_pl = new PLAdapter(getActivity(), mListObject, plAdapterListener, onBannerListener);
        mAutoLoadRecycler.setAdapter(adapter_pl);
    }

    //获取bundle和轮播图
    private void getBundlePic() {
        // This local variable shadows the field. It takes categoryId, unless the productTypeId
        // field is non-empty, which wins. If both are empty it stays an empty string.
        String productTypeId = "";
        if (!TextUtils.isEmpty(categoryId))
            productTypeId = categoryId;
        if (!TextUtils.isEmpty(this.productTypeId))
            productTypeId = this.productTypeId;
        // A null or empty adCatalog is normalised to an empty string in the field itself.
        if (TextUtils.isEmpty(adCatalog))
            adCatalog = "";
        Subscriber subscriber = new PostSubscriber<AdByproductTypeIdResponse>().getSubscriber(callback_bundle);
        UserManager.getAdByproductTypeId("1", adCatalog, productTypeId, subscriber);
    }

    OnBannerListener onBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if(adapter_pl==null){
                return;
            }
            // Acts only when the first element of the adapter list is the banner header. position
            // indexes that header's topPic list.
            if(adapter_pl.getObjectList().size()>0&&adapter_pl.getObjectList().size()>=position
                    &&adapter_pl.getObjectList().get(0) instanceof AdByproductTypeIdResponse){
                List<BundlePictureResponse> listPic1 = ((AdByproductTypeIdResponse)adapter_pl.getObjectList().get(0)).getTopPic();
                BundlePictureResponse pr = listPic1.get(position);
                new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), pr.getLinkType(), pr.getLinkValue());
            }
        }
    };

    //自定义集合
    private void getCustomData() {
        Subscriber subscriber = new PostSubscriber<ActivityCustomResponse>().getSubscriber(callback_custom);
        String productTypeId = "";
        if (!TextUtils.isEmpty(categoryId))
            productTypeId = categoryId;
        if (!TextUtils.isEmpty(this.productTypeId))
            productTypeId = this.productTypeId;
        // productTypeId 二级产品分类Id
        if (TextUtils.isEmpty(adCatalog))
            adCatalog = "";
        // The page index is sent as is, so page 0 is the first page.
        UserManager.getActivityCustomList(productTypeId, adCatalog, CURTURNPAGE, subscriber);
    }

    ResponseResultListener callback_bundle = new ResponseResultListener<AdByproductTypeIdResponse>() {
        @Override
        public void success(AdByproductTypeIdResponse response) {
            // On page 0 the list and hasTop are reset before any header is added, which drops
            // items from an earlier load.
            if (CURTURNPAGE == 0) {
                mListObject.clear();
                hasTop = false;
            }
            // The header is inserted at index 0 only if at least one of its three picture lists is
            // non-empty. If all three are empty, hasTop stays false and no header row appears.
            if (!(response.getTopPic().size() == 0 && response.getTopPic1().size() == 0 && response.getTopPic2().size() == 0)) {
                mListObject.add(0, response);
                // hasTop is set here and reset on page 0 above.
                hasTop = true;
            }
            getCustomData();
        }

        @Override
        public void fialed(String rtCode, String msg) {
            // A failed banner request still loads the activity list, just without a header.
            if (CURTURNPAGE == 0) {
                mListObject.clear();
                hasTop = false;
            }
            getCustomData();
        }
    };

    ResponseResultExtendListener callback_custom = new ResponseResultExtendListener<ActivityCustomResponse>() {
        @Override
        public void success(ActivityCustomResponse response, String size, String totalPage, String pageNum) {
            // Only the first page sets the title. A blank title from the server falls back to the
            // default.
            if (CURTURNPAGE == 0) {
                if (TextUtils.isEmpty(response.getTitle())) {
                    mNavbar.setMiddleTitle("疯抢");
                } else {
                    mNavbar.setMiddleTitle(response.getTitle());
                }
            }
            if (mAutoLoadRecycler == null) {
                return;
            }
            pageSize = size;
            // Stores the count of returned items. For example, 10 items with size "10" keeps
            // load-more enabled, while 3 items ends it.
            PLFragment.this.totalPage = Integer.valueOf(response.getActivityList().size());
            if (response.getActivityList().size() != 0) {
                mListObject.addAll(response.getActivityList());
            }
            // The empty view appears only when page 0 produced nothing at all, header included.
            // The retry button is hidden here and shown only after a failure.
            if (CURTURNPAGE == 0 && mListObject.size() == 0) {
                frameLayout.setVisibility(View.VISIBLE);
                txtGoshopping.setVisibility(View.GONE);
            } else {
                frameLayout.setVisibility(View.GONE);
            }
            // On page 0 the adapter is cleared and the group map is replaced by the one in the
            // response. Later pages keep any groups not yet placed, so their keys can match
            // positions on the new page.
            if(CURTURNPAGE==0){
                adapter_pl.clearList();
                if (response.getBrandGroupMap() != null) {
                    hashTemai = response.getBrandGroupMap();
                }
            }
            addGroupIntoList();
        }

        @Override
        public void fialed(String rtCode, String msg) {
            // A failed page rolls CURTURNPAGE back so the next load-more repeats the same page. It
            // also ends the refresh indicator here, because addGroupIntoList is not reached.
            if (mAutoLoadRecycler == null) {
                return;
            }
            if (CURTURNPAGE == 0 && (mListObject.size() == 0)) {
                frameLayout.setVisibility(View.VISIBLE);
                txtGoshopping.setVisibility(View.VISIBLE);
            }
            hideProgress();
            if (CURTURNPAGE > 0) CURTURNPAGE--;
            mAutoLoadRecycler.refreshCompleted();
        }
    };

    /**
     * 把专场加入列表中
     */
    private void addGroupIntoList() {
        // Collects the keys placed during this pass so they can be removed after the loop instead
        // of while iterating.
        List<String> ll = new ArrayList<>();
        int offset = 0;
        // Keys are page*10 + j, and j runs up to and including the list size so that a group can
        // follow the last item. For example, page 2 with j = 3 gives key "23".
        for (int j = 0; j <= mListObject.size(); j++) {
            String sort = (CURTURNPAGE * 10 + j) + "";
            // For j below 10 the tens digit of the key equals the page, so the test passes. For
            // larger j it passes only on multiples of ten. For example, page 0 with 15 items
            // accepts "0" to "9" and "10" but rejects "11" to "15".
            boolean sort_list = Integer.valueOf(sort) / 10 == CURTURNPAGE ? true
                    : Integer.valueOf(sort) % 10 == 0 ? true : false;
            if (hashTemai.containsKey(sort) && sort_list) {//有专场
                ll.add(sort);
                List<GroupTeMaiModle> list_temai = hashTemai.get(sort);//专场列表
                // offset counts the group items already inserted, so each key still refers to a
                // position among the original items. On page 0 with a header, one more slot is
                // skipped. For example, key "0" with 2 groups goes to index 1, and a later key "3"
                // then goes to 3+2+1 = 6.
                if (mListObject.size() >= j + offset + (CURTURNPAGE == 0 && hasTop ? 1 : 0)) {
                    if (CURTURNPAGE == 0) {
                        if (hasTop) {
                            mListObject.addAll(j + offset + 1, list_temai);//顶部有轮播，值+1
                        } else
                            mListObject.addAll(j + offset, list_temai);//否则不需要+1
                    } else {
                        mListObject.addAll((j + offset), list_temai);
                    }
                    offset += list_temai.size();
                }
            }
        }
        // Placed groups are removed from the map so later pages do not insert them again.
        for (String ss : ll) {
            if (hashTemai.containsKey(ss)) {
                hashTemai.remove(ss);
            }
        }
        // The successful end of every load: the adapter gets the merged list, then the refresh
        // indicator and progress are cleared.
        adapter_pl.setList(mListObject);
        mAutoLoadRecycler.refreshCompleted();
        hideProgress();
    }

    PLAdapterListener plAdapterListener = new PLAdapterListener() {
        @Override
        public void setOnItemClickListener(int position,final Object object) {
            // Activity entries arrive as CustomListResponse. Any other object is handled as a
            // group item.
            if (object instanceof CustomListResponse) {
                CustomListResponse cr = (CustomListResponse) object;
                // Source "1" opens a web page whose URL is the area URL followed directly by the
                // user id. Source "2" opens the activity's item fragment. Any other source does
                // nothing.
                if (cr.getSource().equals("1")) {
                    String userid = UserSpreManager.getInstance().getUserId();
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("activityAreaId", cr.getActivityAreaId() + "");
                    intent.putExtra("show_share", "1");
                    intent.putExtra("ActionbarTitle", "");
                    intent.putExtra("URL", cr.getAreaUrl() + userid);
                    startActivity(intent);
                } else if (cr.getSource().equals("2")) {
                    TrailerItemNewFragment frag = TrailerItemNewFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    bundle.putString("activityName", cr.getName());
                    bundle.putString("activityId", cr.getActivityId());
                    frag.setArguments(bundle);
                    showFragment(getActivity(), frag);
                }
            } else {
                // A group item opens TemaiGroupFragment with the group's id, name and poster.
                TemaiGroupFragment frag = TemaiGroupFragment_.builder().build();
                Bundle bundle = new Bundle();
                GroupTeMaiModle gg = (GroupTeMaiModle) object;
                bundle.putString("activityBrandGroupId", gg.getActivityBrandGroupId());
                bundle.putString("gropName", gg.getName());
                bundle.putString("posterPic", gg.getPosterPic());
                frag.setArguments(bundle);
                showFragment(getActivity(), frag);
            }
        }

        @Override
        public void setOnViewClickListener(BundlePictureResponse response) {
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), response.getLinkType(), response.getLinkValue());
        }

        @Override
        public void setOnRightListener(BundlePictureResponse response) {
            // A side banner without a picture ignores clicks, and the same holds for the left one
            // below.
            if(TextUtils.isEmpty(response.getPic())){
                return;
            }
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), response.getLinkType(), response.getLinkValue());
        }

        @Override
        public void setOnLeftListener(BundlePictureResponse response) {
            if(TextUtils.isEmpty(response.getPic())){
                return;
            }
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), response.getLinkType(), response.getLinkValue());
        }
    };
}
