/*
 * Shows a points mall screen in which a vertical category list drives a non-swipeable ViewPager
 * that holds one IntegralMallChildFragment per category. Once views are bound, afterView registers
 * for EventBus, styles the nav bar, attaches listeners and calls getSuperDeducty. That call
 * fetches the member's points and category list, writes the points into the title, and builds the
 * category pages the first time; on later calls it only asks each existing child page to refresh.
 * Refresh events arriving through refreshDate repeat the fetch. The top ad pictures from a
 * response are logged as page-view details, and trackADPageViewDetailClick later matches clicks
 * against them.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.HuaweiReceiveActivity;
import com.syravo.xg.activities.IntegralMallActivity;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.OppoReceiveActivity;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.adapters.IntegralMallCategroryAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.IntegralMallRefreshListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.IntegralMallRequest;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.IntegralMallProductTypeModel;
import com.syravo.xg.network.models.responses.IntegralMallResponseModel;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.views.verticalviewpager.VerticalPageTransformer;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntegralMallFragment extends BaseStatisticalFragment {
    /**
     * These view references are filled in by the IntegralMallFragment_ subclass in onViewChanged
     * and set to null in its onDestroyView, so code running after the view is gone sees null here.
     */
    FrameLayout frameLayout;
    TextView tvSubmit;
    NavBar2 mNavbar;
    NoScrollViewPager viewPager;
    RecyclerView rvCategory;
    TextView tvViewIntegral;
    /**
     * Detail beans recorded for the latest tracked response's top pictures; the list is cleared
     * and rebuilt on each such response so click tracking matches the current ads.
     */
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();
    /**
     * One child page per category, in the same order as the category list, so index i is both
     * ViewPager page i and adapter row i; the casts to IntegralMallChildFragment elsewhere rely on
     * every entry being that type.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<IntegralMallProductTypeModel> mTbList = new ArrayList<>();
    private ComFragmentAdapter comFragmentAdapter;
    /**
     * Also acts as the "tabs already built" marker: setupTabLayout returns early once it is
     * non-null, and getSuperDeducty takes the refresh-only path when it holds items.
     */
    private IntegralMallCategroryAdapter integralMallCategroryAdapter;
    /**
     * Page-view record looked up lazily by this fragment's hashCode on a successful response and
     * reused afterwards; while it stays null, ad details are not logged.
     */
    private PageViewBean thisPV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once the views are bound; initEvent and initData dereference the view fields, so they
     * must come after binding. The EventBus registration here is paired with the unregister in
     * onDestroy.
     */
    void afterView() {
        EventBus.getDefault().register(this);
        defaultView();
        initEvent();
        initData();
    }

    private void defaultView() {
        // Only above KitKat does this clear the translucent flag and let content draw under the
        // status bar; the transparent colour is further guarded because setStatusBarColor needs
        // Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, getActivity(), true);
        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setRightTxtColor(getResources().getColor(R.color.color_333333));
        mNavbar.setRightTxt("签到");
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finishActivity();
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                // An empty member id or a cached login of type "4" counts as not logged in, so the
                // user is sent to login instead of opening the sign URL in WebActivity_.
                LoginResponse loginResponse = UserSpreManager.getInstance().getLoginResponseCache();
                if (TextUtils.isEmpty(loginResponse.getMemberId()) || loginResponse.getType().equals("4")) {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("ActionbarTitle", "签到");
                intent.putExtra("URL", UserSpreManager.getInstance().getSignUrl());
                startActivity(intent);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Keeps the category list scrolled to the page index reported while the pager
                // moves.
                rvCategory.scrollToPosition(i);
            }

            @Override
            public void onPageSelected(int i) {
                // The bounds check guards against an index outside fragmentList; the selected
                // child loads its first data here, because only page 0 is created with isLoadData
                // true.
                if (fragmentList != null && i >= 0 && fragmentList.size() > i) {
                    ((IntegralMallChildFragment) fragmentList.get(i)).initFirstData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A logged-in member opens the points detail fragment; otherwise login is started with
        // resultLogin set.
        tvViewIntegral.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId()))
                showFragment(getActivity(), IntegralFragment_.builder().build());
            else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
        });
        // Retrying passes typeStatue 1, so the empty/error frame visibility is recalculated from
        // the new response.
        tvSubmit.setOnClickListener(v -> getSuperDeducty(1));
    }

    private void initData() {
        getSuperDeducty(1);
    }

    /**
     * 网络请求活动列表
     */
    private void getSuperDeducty(int typeStatue) {
        // showProgress is balanced by hideProgress in both the success and failure callbacks. The
        // request carries the cached user id, the fixed value "5" and "0".
        showProgress();
        String memberId = UserSpreManager.getInstance().getUserId();
        IntegralMallRequest integralMallRequest = new IntegralMallRequest(memberId, "5", String.valueOf(0));
        addSubscription(new InterfaceManager().getSingleIntegralMallActivityList(integralMallRequest, new ResultResponseListener<IntegralMallResponseModel>() {
            @Override
            public void success(IntegralMallResponseModel result, String status, String message, String statusDesc) {
                hideProgress();
                if (result != null) {
                    SpannableString spannableString = new SpannableString("你有" + result.getIntegral() + "积分");
                    // The orange span covers only the points number: it starts at index 2, just
                    // after the two-character prefix, and ends at 2 plus the number's length; for
                    // 120 points the span is [2, 5).
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8B19")), 2, String.valueOf(result.getIntegral()).length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mNavbar.setMiddleTitle(spannableString);
                    // Only when typeStatue is 1 does the response decide the frame up front;
                    // refresh events pass 0 and skip this step.
                    if (typeStatue == 1) {
                        if (result.getProductTypeList().size() > 0) {
                            if (frameLayout != null) {
                                frameLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (frameLayout != null) {
                                frameLayout.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                    // Once categories exist, a later response does not rebuild the pages; each
                    // child is told to refresh and the method returns. As a result, the ad
                    // tracking below runs only when the tabs were not yet built.
                    if (integralMallCategroryAdapter != null && integralMallCategroryAdapter.getItemCount() > 0) {
                        for (int i = 0; i < fragmentList.size(); i++) {
                            ((IntegralMallChildFragment) fragmentList.get(i)).refreshData();
                        }
                        return;
                    } else {
                        if (result.getProductTypeList().size() > 0) {
                            if (frameLayout != null) {
                                frameLayout.setVisibility(View.GONE);
                            }
                            setupTabLayout(result.getProductTypeList(), result.getTopPic());
                        } else {
                            if (frameLayout != null) {
                                frameLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The page-view record is fetched once and then kept in thisPV for later
                    // responses.
                    if (thisPV == null) {
                        thisPV = StatisticalDataAPI.sharedInstance().getPVforPvKey(IntegralMallFragment.this.hashCode());
                    }
                    if (thisPV != null) {
                        List<BundlePictureResponse> adPictures = result.getTopPic();
                        // Clearing first keeps only the current response's pictures; each picture
                        // is tracked and stored with its list index as the position string.
                        adPageViewDetailBeans.clear();
                        for (int i = 0; i < adPictures.size(); i++) {
                            BundlePictureResponse bundlePictureResponse = adPictures.get(i);
                            PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), thisPV.getPv_id(), StatisticalConstants.DTL_ITEM_TYPE_AD, bundlePictureResponse.getId(),
                                    String.valueOf(i), UserSpreManager.getInstance().getDeviceId(), bundlePictureResponse);
                            StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                            adPageViewDetailBeans.add(pageViewDetailBean);
                        }
                    }
                } else {
                    // A null result is handled like a failure, so the empty/error frame is shown.
                    setEmpyOrError();
                }
            }

            @Override
            public void fialed(String resultCode, String message, boolean isCache) {
                hideProgress();
                setEmpyOrError();
            }
        }));
    }

    private void setEmpyOrError() {
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupTabLayout(List<IntegralMallProductTypeModel> productTypeList, List<BundlePictureResponse> mTopPic) {
        // Tabs are built at most once; a call after the category adapter exists does nothing.
        if (integralMallCategroryAdapter != null) return;
        viewPager.setNoScroll(true);
        for (int i = 0; i < productTypeList.size(); i++) {
            BaseFragment baseFragment = IntegralMallChildFragment_.builder().build();
            Bundle bundle = new Bundle();
            if (productTypeList.get(i) != null) {
                // Only the last category gets isLastFragment true. A null category gets no id or
                // name, but it still gets isLoadData and a page.
                bundle.putBoolean("isLastFragment", productTypeList.size() == i + 1);
                bundle.putString("productTypeId", productTypeList.get(i).getProductTypeId());
                bundle.putString("productTypeName", productTypeList.get(i).getName());
            }
            // Only the first page loads at once; the other pages load when onPageSelected fires
            // for them.
            bundle.putBoolean("isLoadData", i == 0 ? true : false);
            mTbList.add(productTypeList.get(i));
            baseFragment.setArguments(bundle);
            fragmentList.add(baseFragment);
        }
        // On the first build the pager adapter is created and attached; if one already exists,
        // removeAllFragment is given the new list instead.
        if (comFragmentAdapter != null) {
            comFragmentAdapter.removeAllFragment(fragmentList);
        } else {
            comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragmentList);

            viewPager.setPageTransformer(false, new VerticalPageTransformer());
            viewPager.setAdapter(comFragmentAdapter);
        }
        // Keeps every category page alive, so switching categories never recreates a child and
        // loses its loaded data.
        viewPager.setOffscreenPageLimit(productTypeList.size());
        integralMallCategroryAdapter = new IntegralMallCategroryAdapter(new AdapterClickListener<IntegralMallProductTypeModel>() {
            @Override
            public void setOnItemClickListener(int position, IntegralMallProductTypeModel data) {
                // Clicking a category row moves the pager to the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void setOnViewClickListener(IntegralMallProductTypeModel data) {

            }
        });
        integralMallCategroryAdapter.addAll(productTypeList);
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCategory.setAdapter(integralMallCategroryAdapter);
        rvCategory.setItemAnimator(null);
        // Categories with an empty productTypeId receive the top ad pictures, provided there are
        // any.
        for (int i = 0; i < productTypeList.size(); i++) {
            if (productTypeList.get(i) != null && TextUtils.isEmpty(productTypeList.get(i).getProductTypeId()) && mTopPic.size() > 0) {
                ((IntegralMallChildFragment) fragmentList.get(i)).setAdBundlePictureResponse(mTopPic);
            }
        }

    }


    void finishActivity() {
        // When hosted by one of these activities the whole activity closes; otherwise only this
        // fragment is removed through finishFragment.
        if (getActivity() instanceof JupshReceiveActivity || getActivity() instanceof HuaweiReceiveActivity || getActivity() instanceof OppoReceiveActivity || getActivity() instanceof IntegralMallActivity) {
            getActivity().finish();
        } else {
            finishFragment();
        }
    }

    /**
     * Inflates a tab view with 14sp text; only index 0 gets the highlight colour.
     */
    public View getTabView(int i, String title) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_taoke_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.homeTitle);
        textView.setTextSize(14);
        if (i == 0) {
            textView.setTextColor(getResources().getColor(R.color.color_ff5050));
        }
        textView.setText(title);
        return view;
    }

    public void toNextCategrory() {
        // Paging is unlocked only for this programmatic move and locked again before the method
        // returns, so the user still cannot swipe between categories.
        viewPager.setNoScroll(false);
        if (integralMallCategroryAdapter != null) {
            int position = integralMallCategroryAdapter.getSelectPosition();
            int size = integralMallCategroryAdapter.getItemCount();
            if (viewPager != null)
                if (position < size - 1) {
                    viewPager.setCurrentItem(position + 1, true);
                    integralMallCategroryAdapter.setSelectPosition(position + 1);
                    ((IntegralMallChildFragment) fragmentList.get(position + 1)).scrollToTop();
                }
        }
        viewPager.setNoScroll(true);
    }

    /**
     * Any IntegralMallRefreshListener event posted on EventBus refetches with typeStatue 0, which
     * leaves the up-front frame check skipped.
     */
    @Subscribe
    public void refreshDate(IntegralMallRefreshListener refreshListener) {
        getSuperDeducty(0);
    }

    /**
     * These overrides give BaseStatisticalFragment its page and column identifiers; the value and
     * merchant ids are empty strings and the column id is null.
     */
    @Override
    protected String getPageType() {
        return StatisticalConstants.PAGE_TYPE_NEW_SINGLE_INTEGRAL_MALL;
    }

    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getColumnType() {
        return StatisticalConstants.COLUMN_TYPE_INTEGRAL_MALL;
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    /**
     * Matches a clicked ad picture against the detail beans logged for the latest tracked
     * response; data of any other type is ignored.
     */
    public void trackADPageViewDetailClick(Object data) {
        if (data instanceof BundlePictureResponse) {
            BundlePictureResponse adData = (BundlePictureResponse) data;
            StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, adData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to pair with the registration made in afterView.
        EventBus.getDefault().unregister(this);
    }
}
