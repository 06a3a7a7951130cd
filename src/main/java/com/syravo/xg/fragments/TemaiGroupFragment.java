/*
 * Shows a paged, pull-to-refresh list of activities for the brand group whose id arrives in the
 * fragment arguments, and routes taps on its rows. onAttach reads the arguments, and afterView
 * then builds the views, loads page 0 and wires the listeners. Every load goes through
 * getBrandGroupData, whose callback replaces the adapter contents on page 0 and appends on later
 * pages. CurtutnPage is shared by the refresh and load-more listeners and the callback: load-more
 * raises it before the request, and a failed request lowers it again. The empty view is inflated
 * lazily the first time page 0 comes back with no rows.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.adapters.BrandGrouHomeAdaper;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.ActivityCustomResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.EaseCommonTitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_temai)
public class TemaiGroupFragment extends BaseFragment {

    @ViewById(R.id.mTitleBar)
    EaseCommonTitleBar commonTitleBar;

    @ViewById(R.id.mAutoLoadRecycler)
    AutoLoadMoreRecyclerView mAutoLoadRecycler;

    @ViewById(R.id.emptyView)
    ViewStub stubEmpty;
    private View emptyView;

    private BrandGrouHomeAdaper temaiGroupAdapter;
    private int CurtutnPage = 0;
    private int totalPage =0;
    private int pageSize = 0;

    private String activityBrandGroupId;

    private  String gropName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must already be set, so a fragment created without an arguments bundle
        // throws here before any view exists.
        activityBrandGroupId = getArguments().getString("activityBrandGroupId");
        gropName = getArguments().getString("gropName");
    }

    @AfterViews
    void afterView(){
        // initView has to run first, because initData's callback and initEvent's item-click wiring
        // both use the adapter that initView creates.
        initView();
        initData();
        initEvent();
    }

    /**
     * When isback is true the left image is shown, and tapping the left area finishes this
     * fragment.
     */
    public void setTitleBar(EaseCommonTitleBar commonTitleBar, String title, boolean isback) {
        commonTitleBar.setTitle(title);
        commonTitleBar.setTitleColor(R.color.color_333333);
        if(isback)
        {
            commonTitleBar.setLeftImageVisable(View.VISIBLE);
        }else{
            commonTitleBar.setLeftImageVisable(View.GONE);
        }

        commonTitleBar.setLeftLayoutClickListener(v -> {
        finishFragment();
        });
        commonTitleBar.setLeftLayoutClickListener(view -> {
      finishFragment();
        });
    }


    private void initView() {
        //默认设置标题栏

        setTitleBar(commonTitleBar,gropName,true);

        temaiGroupAdapter = new BrandGrouHomeAdaper();
        // The view hierarchy may be new, so the old reference is dropped and showEmptyView
        // inflates the stub of the current hierarchy.
        emptyView = null;
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(temaiGroupAdapter);
    }


    private void initData() {
        CurtutnPage = 0;
        getBrandGroupData();
    }

    private void getBrandGroupData() {
        // The page index is read when the request is sent, and the callback compares against its
        // value when the response comes back.
        UserManager.getActivityBrandGroupActivityList(activityBrandGroupId,CurtutnPage, new ResponseResultExtendListener<ActivityCustomResponse>() {
            @Override
            public void success(ActivityCustomResponse response, String pageSize, String totalSize, String endDate) {
                // The view fields are set to null in onDestroyView, so a response that arrives
                // after the view is gone is ignored here.
                if(mAutoLoadRecycler == null) return;
                // The page size comes from the response as a string; Integer.parseInt throws if it
                // is null or not numeric.
                TemaiGroupFragment.this.pageSize = Integer.parseInt(pageSize);
                // Despite its name, totalPage holds the number of rows in this one response.
                totalPage = response.getActivityList().size();
                // Page 0 is a first load or a refresh, so the old rows are cleared and the new
                // ones replace them instead of being appended.
                if (CurtutnPage == 0) {
                    if (!TextUtils.isEmpty(response.getAspectRatio())) {
                        temaiGroupAdapter.setAspectRatio(response.getAspectRatio());
                    }
                    temaiGroupAdapter.clear();
                }
                temaiGroupAdapter.addAll(response.getActivityList());

                // The empty view is decided only on page 0, so an empty later page leaves the rows
                // already shown on screen.
                if (CurtutnPage == 0) {

                    if(temaiGroupAdapter.size() == 0){
                        showEmptyView();
                    }else{
                        hideEmptyView();
                    }
                }
                // With pageSize 10, a response of 7 rows gives 7 < 10 and marks everything loaded.
                // With 10 rows, load-more stays enabled, and if the next page comes back with 0
                // rows it is marked loaded then.
                if(totalPage < TemaiGroupFragment.this.pageSize){
                    mAutoLoadRecycler.setLoadAll(true);
                }
                mAutoLoadRecycler.refreshCompleted();
            }

            // Lowering the page index means the next load-more asks for the same page again; page
            // 0 is never lowered. This runs before the view check, so the index stays consistent
            // even after the view is gone.
            public void fialed(String code, String msg) {
                if (CurtutnPage > 0) {
                    CurtutnPage--;
                }
                if(mAutoLoadRecycler == null) return;
                mAutoLoadRecycler.refreshCompleted();
            }
        });
    }

    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Resetting to page 0 makes the callback clear the adapter, so a refresh replaces
                // the list.
                CurtutnPage = 0;
                getBrandGroupData();
            }

            @Override
            public void onLoadMoreBegin() {
                // The row count of the last response decides whether a further page exists, using
                // the same test as the callback.
                if(totalPage < pageSize){
                    mAutoLoadRecycler.setLoadAll(true);
                }else{
                    CurtutnPage++;
                    getBrandGroupData();
                }
            }

            @Override
            public void setScrollY(float scrollY) {

            }
        });
        // Only CustomListResponse rows are handled. Source "1" opens a web page and source "2"
        // pushes TrailerItemNewFragment; any other source does nothing, and getSource() must not
        // be null.
        temaiGroupAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View itemView, Object data, int position) {
                if(data instanceof  CustomListResponse){
                    CustomListResponse customListResponse = (CustomListResponse) data;
                    String SOURCE_NATIVE = "1";
                    String SOURCE_COURSE = "2";
                    if(customListResponse.getSource().equals(SOURCE_NATIVE)) {
                        String userId = UserSpreManager.getInstance().getUserId();
                        Intent mIntent = new Intent(getActivity(), WebActivity_.class);
                        mIntent.putExtra("activityAreaId", customListResponse.getActivityAreaId()+"");
                        mIntent.putExtra("show_share", "1");
                        mIntent.putExtra("ActionbarTitle", "");
                        // The user id is appended straight to the area URL, with no separator
                        // added.
                        mIntent.putExtra("URL", customListResponse.getAreaUrl() + userId);
                        startActivity(mIntent);
                    }else if(customListResponse.getSource().equals(SOURCE_COURSE)){
                        TrailerItemNewFragment mTrailerItemFragment = TrailerItemNewFragment_.builder().build();
                        Bundle b = new Bundle();
                        b.putString("activityName", customListResponse.getName());
                        b.putString("activityId", customListResponse.getActivityId());
                        mTrailerItemFragment.setArguments(b);
                        showFragment(getActivity(), mTrailerItemFragment);
                    }
                }
            }
        });
    }


    /**
     * A ViewStub can be inflated only once, so later calls just make the already inflated view
     * visible again.
     */
    private void showEmptyView() {
        if(emptyView != null){
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = stubEmpty.inflate();

        ImageView icon = emptyView.findViewById(R.id.imageView50);
        TextView text = emptyView.findViewById(R.id.textView191);
        icon.setImageResource(R.drawable.icon_empty_order);
        text.setText("当前暂无数据");
    }

    /**
     * If the stub was never inflated there is nothing to hide, and the call does nothing.
     */
    private void hideEmptyView() {
        if( emptyView != null ){
            emptyView.setVisibility(View.GONE);
        }
    }
}
