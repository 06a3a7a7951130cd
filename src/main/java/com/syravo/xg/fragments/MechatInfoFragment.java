/*
 * Shows a shop's information screen: name, logo, opening date, company details, three average
 * scores with progress bars, a licence row and the collect state. Taps from here lead to login,
 * phone binding, the licence photo or a web page. Shop data comes either from the fragment
 * arguments or from a presenter fetch, which reports back through setMechatView and
 * setCollectView. mchtShopInfoResponse keeps the latest copy for the click handlers, and
 * setPresenter must have run before the views are bound because afterView uses the presenter
 * straight away. Most actions pass one shared gate built from the stored user id, member type and
 * phone-binding flag, and the nav bar's right menu opens a popup with shortcuts to home, messages,
 * cart and collections.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.CollectActivity_;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.MessageActivity_;
import com.syravo.xg.activities.ShoppingcarActivity_;
import com.syravo.xg.activities.ShowPhotoAcitivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.contract.MechatInfoContract;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.MchtShopInfoResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_mechatinfo)
public class MechatInfoFragment extends BaseFragment implements MechatInfoContract.View {
    @ViewById
    NavBar mNavbar;

    /**
     * Not injected by annotations; it is assigned only through setPresenter, so a host must call
     * that before the fragment's views are created.
     */
    MechatInfoContract.MechatInfoPresenter presenter;
    @ViewById
    TextView tv_mechat_name, tv_openmechat_time, tv_mechat_address, tv_mechat_companyname, tv_logist, tv_sever,
            tv_savemechat, tv_info_servername, tv_miaoshupf, tv_mechat_product_commit, tv_mechat_type;
    @ViewById
    RelativeLayout relaBusinessCertificate, rlMechtName; //营业执照

    @ViewById
    ProgressBar pb_logist, pb_sever, pb_miaoshu;

    @ViewById
    ImageView imglogo;
    /**
     * Latest shop data, either from the arguments or from setMechatView; it is null until one of
     * those supplies it, which the click handlers check before use.
     */
    private MchtShopInfoResponse mchtShopInfoResponse;
    /**
     * Each right-menu tap builds a new window and overwrites this field, so canclePopWindows
     * dismisses only the most recent one.
     */
    PopupWindow popupWindow;
    /**
     * Set by getMchtShopInfo; while true, every setMechatView call also routes to phone binding or
     * the intelligence page, and nothing in this class clears it.
     */
    private boolean loginSuccess = false; //登录成功

    @AfterViews
    void afterView() {
        // The shop id must be given to the presenter before either branch below, since
        // getMchtShopInfo fetches by that id.
        String mchtId = getArguments().getString("mchtId");
        presenter.initMechatId(mchtId);
        String userId = UserSpreManager.getInstance().getUserId();
        mchtShopInfoResponse = (MchtShopInfoResponse) getArguments().getSerializable("mchtShopInfoResponse");
        // The passed-in response is used only when there is no logged-in user id; with a user id,
        // or with no response argument, the presenter fetches fresh data instead.
        if (mchtShopInfoResponse != null&&TextUtils.isEmpty(userId)) {
            presenter.setCollect(mchtShopInfoResponse.isCollectuonShop());
            presenter.setCustomerServiceSoftType(mchtShopInfoResponse.getCustomerServiceSoftType());
            setMechatView(mchtShopInfoResponse);
        } else {
            presenter.getMchtShopInfo();
        }
        // The nav bar listeners are attached only after the first content branch has run.
        initEvent();
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // Returns the current collect flag under result code 12019, so the opening screen
                // can update its own collect state without reloading.
                Intent data = new Intent();
                data.putExtra("isCollect", presenter.isCollect());
                getActivity().setResult(12019, data);
                getActivity().finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                showPopupWindow(mNavbar);
            }
        });
    }

    /**
     * Exposes the presenter's collect flag to a host, for example so it can build the same result
     * on a back press.
     */
    public boolean getCollect() {
        return presenter.isCollect();
    }

    @Override
    public void setCollectView(boolean isCllect) {
        String str = isCllect ? "已收藏" : "收藏";
        tv_savemechat.setText(str);
    }

    @Override
    public void setMechatView(MchtShopInfoResponse mchtShopInfoResponse) {
        this.mchtShopInfoResponse = mchtShopInfoResponse;
        // Runs the post-login routing before the views are bound: an unverified shop opens phone
        // binding for result 20711, and a verified one opens the intelligence URL in WebActivity_.
        if (loginSuccess) {
            if (!this.mchtShopInfoResponse.getmVerfiyFlag().equals("1")) {//1:实名认证
                Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                intent.putExtra("visitor", true);
                intent.putExtra("hindeRegist", false);
                startActivityForResult(intent, 20711);
            } else {
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("URL", this.mchtShopInfoResponse.getIntelligenceUrl());
                intent.putExtra("POPWINDOWSHOW", true);
                startActivity(intent);
            }
        }
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("店铺信息");
        mNavbar.setRightMenuEnabled(true);
        mNavbar.setRightMenuIcon(R.drawable.ic_more_operations);
        // The company row is hidden when the company name is null or empty.
        rlMechtName.setVisibility(TextUtils.isEmpty(this.mchtShopInfoResponse.getCompanyName()) ? View.GONE : View.VISIBLE);
        tv_openmechat_time.setText(this.mchtShopInfoResponse.getShopOpenDate());//开店时间
        tv_mechat_address.setText(this.mchtShopInfoResponse.getCompanyAddress());//公司地址
        tv_mechat_companyname.setText(this.mchtShopInfoResponse.getCompanyName());//公司名称
        tv_info_servername.setText(this.mchtShopInfoResponse.getShopName());//服务商

        tv_logist.setText(this.mchtShopInfoResponse.getWuliuAvgScore());//物流评分
        // Scores arrive as decimal strings and are scaled by ten for the progress bar, so "4.8"
        // becomes 48.0, which is cast to progress 48; the cast drops any fraction left after
        // scaling.
        double probity = Double.valueOf(this.mchtShopInfoResponse.getWuliuAvgScore()) * 10;
        pb_logist.setProgress((int) probity);//物流
        tv_sever.setText(this.mchtShopInfoResponse.getMchtAvgScore());
        double keepcontact = Double.valueOf(this.mchtShopInfoResponse.getMchtAvgScore()) * 10;
        pb_sever.setProgress((int) keepcontact);//服务满意度
        tv_miaoshupf.setText(this.mchtShopInfoResponse.getProductAvgScore());
        double erase = Double.valueOf(this.mchtShopInfoResponse.getProductAvgScore()) * 10;
        pb_miaoshu.setProgress((int) erase);//描述相符
        tv_mechat_product_commit.setText(this.mchtShopInfoResponse.getGoodProductScoreCountStr());
        // The settlement type is shown after a fixed "type:" prefix.
        tv_mechat_type.setText("类型：" + this.mchtShopInfoResponse.getMchtSettledType());
        // The initial collect label comes from the response; setCollectView replaces it after each
        // toggle.
        String str = mchtShopInfoResponse.isCollectuonShop() ? "已收藏" : "收藏";
        tv_savemechat.setText(str);
        tv_mechat_name.setText(this.mchtShopInfoResponse.getShopName());//店铺名称
        // The placeholder drawable is used while the logo loads, and also when the loader cannot
        // show it.
        ImageLoader.loadImage(this.mchtShopInfoResponse.getShopLogo(), imglogo, R.drawable.comment_shop_logo);

        // The licence row is shown only when a licence image path exists, so a tap on it always
        // has a picture to open.
        if (!TextUtils.isEmpty(this.mchtShopInfoResponse.getBusinessLicensePic())) {//营业执照图片
            relaBusinessCertificate.setVisibility(View.VISIBLE);
        } else {
            relaBusinessCertificate.setVisibility(View.GONE);
        }

    }

    /**
     * One handler serves four views; the view id picks the branch.
     */
    @Click({R.id.relaBusinessCertificate, R.id.relaMechatLicence, R.id.tv_savemechat, R.id.rela_server})
    public void clickListener(View v) {

        final String userId = UserSpreManager.getInstance().getUserId();
        final String memberType = UserSpreManager.getInstance().getMemberType();
        switch (v.getId()) {
            case R.id.relaBusinessCertificate://营业执照
                boolean isBindPhone = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                // Shared gate: it passes if the phone is bound or the member type is not "3".
                // Inside, no user id goes to login, and a user id with no bound phone goes to
                // binding with hindeRegist true. For example, type "2", unbound and logged in
                // opens binding, while type "3" and unbound skips the login check and opens
                // binding with resultLogin set.
                if(isBindPhone || !memberType.equals("3")){
                    if (TextUtils.isEmpty(userId)) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        startActivity(intent);
                    } else {
                        if (!isBindPhone){
                            Intent intent = new Intent(getActivity(),BindPhoneActivity_.class);
                            intent.putExtra("isFromMain",true);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            startActivity(intent);
                        }else {
                            // The licence is shown as a one-image list starting at index 0 in the
                            // photo viewer; with no data or no picture the tap does nothing.
                            if (mchtShopInfoResponse != null) {
                                if (!TextUtils.isEmpty(mchtShopInfoResponse.getBusinessLicensePic())) {
                                    List<String> imageList = new ArrayList<>();
                                    imageList.add(mchtShopInfoResponse.getBusinessLicensePic());
                                    Intent intent = new Intent(getActivity(), ShowPhotoAcitivity_.class);
                                    intent.putExtra("from", "MechatInfoFragment");
                                    intent.putExtra("imagepathList", (ArrayList) imageList);
                                    intent.putExtra("position", 0);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }else {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                }
                break;
            case R.id.relaMechatLicence:
                // The user id is read again here rather than from userId above; both come from the
                // same store in the same call.
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("fromActivity", "MechatInfoActivity");
                    intent.putExtra("resultLogin", true);
                    // Request code 20710 marks the login started from this row, and resultLogin
                    // asks that screen to return a result rather than just finishing.
                    startActivityForResult(intent, 20710);
                } else if (this.mchtShopInfoResponse != null) {
                    // Nothing happens until mchtShopInfoResponse has loaded.
                    if (!this.mchtShopInfoResponse.getmVerfiyFlag().equals("1")) {//1:实名认证
                        Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                        intent.putExtra("visitor", true);
                        intent.putExtra("hindeRegist", false);
                        startActivityForResult(intent, 20711);
                    } else {
                        Intent intent = new Intent(getActivity(), WebActivity_.class);
                        intent.putExtra("URL", this.mchtShopInfoResponse.getIntelligenceUrl());
                        intent.putExtra("POPWINDOWSHOW", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_savemechat://收藏
                // The presenter owns the collect state and the request, and it reports back
                // through setCollectView.
                presenter.collectuonShop();
                break;
            case R.id.rela_server://咨询客服
                // The presenter handles the customer-service route, using the soft type set in
                // afterView or by its own fetch.
                presenter.connectServer();
                break;
        }
    }

    @Override
    public void intentLogin() {
        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
        startActivity(intent);
    }

    /**
     * Opens the same page as the verified branch; it reads the stored response without a null
     * check, so it needs shop data to be loaded.
     */
    public void intentShowIntelligenceUrl() {
        Intent intent = new Intent(getActivity(), WebActivity_.class);
        intent.putExtra("URL", this.mchtShopInfoResponse.getIntelligenceUrl());
        intent.putExtra("POPWINDOWSHOW", true);
        startActivity(intent);
    }

    /**
     * Marks that login has happened and refetches, so the next setMechatView call routes the user
     * by the shop's verification flag.
     */
    public void getMchtShopInfo() {
        loginSuccess = true;
        presenter.getMchtShopInfo();
    }

    private void showPopupWindow(View v) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The popup layout is inflated with no parent because the PopupWindow supplies its own
        // container.
        View view_popwindow = inflater.inflate(R.layout.dialog_mechat_popwindow, null);
        RelativeLayout rela_home = (RelativeLayout) view_popwindow.findViewById(R.id.rela_home);
        RelativeLayout rela_message = (RelativeLayout) view_popwindow.findViewById(R.id.rela_message);
        RelativeLayout rela_shopcar = (RelativeLayout) view_popwindow.findViewById(R.id.rela_shopcar);
        RelativeLayout rela_collect = (RelativeLayout) view_popwindow.findViewById(R.id.rela_collect);
        RelativeLayout rela_mechatinfo = (RelativeLayout) view_popwindow.findViewById(R.id.rela_mechatinfo);
        RelativeLayout rela_sahre = (RelativeLayout) view_popwindow.findViewById(R.id.rela_sahre);

        // The shop-info and share entries are hidden because the user is already on the shop-info
        // screen.
        rela_mechatinfo.setVisibility(View.GONE);
        rela_sahre.setVisibility(View.GONE);
        rela_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean isBindPhone = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                // Same gate as the licence row. The popup is dismissed only on the path that
                // reaches the messages screen; when the user is sent to login or binding, it stays
                // open.
                if (isBindPhone || !memberType.equals("3")){
                    if (TextUtils.isEmpty(userId)) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        startActivity(intent);
                    } else {
                        if (!isBindPhone){
                            Intent intent = new Intent(getActivity(),BindPhoneActivity_.class);
                            intent.putExtra("isFromMain",true);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), MessageActivity_.class);
                            startActivity(intent);
                            canclePopWindows();
                        }
                    }
                }else {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                }

            }
        });
        //首页
        rela_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 selects the home tab in the broadcast built by
                // startMainAndSetTabPosition.
                startMainAndSetTabPosition(0);
                canclePopWindows();
            }
        });

        //购物车
        rela_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean isBindPhone = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                // Same gate again; on success the cart opens with nothome set, and only then is
                // the popup dismissed.
                if (isBindPhone || !memberType.equals("3")){
                    if (TextUtils.isEmpty(userId)) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        startActivity(intent);
                    } else {
                        if (!isBindPhone){
                            Intent intent = new Intent(getActivity(),BindPhoneActivity_.class);
                            intent.putExtra("isFromMain",true);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), ShoppingcarActivity_.class);
                            intent.putExtra("nothome", true);
                            startActivity(intent);
                            canclePopWindows();
                        }
                    }
                }else {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                }

            }
        });
        //收藏
        rela_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean isBindPhone = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                // Same gate again; on success the collections list opens, and only then is the
                // popup dismissed.
                if (isBindPhone || !memberType.equals("3")){
                    if (TextUtils.isEmpty(userId)) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        startActivity(intent);
                    } else {
                        if (!isBindPhone){
                            Intent intent = new Intent(getActivity(),BindPhoneActivity_.class);
                            intent.putExtra("isFromMain",true);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), CollectActivity_.class);
                            startActivity(intent);
                            canclePopWindows();
                        }
                    }
                }else {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                }
            }
        });

        // The popup is a fixed 115 by 140 dp, converted to pixels for this screen's density.
        int w = Utils.dip2px(getActivity(), 115);
        int h = Utils.dip2px(getActivity(), 140);
        // The final true makes the window focusable, so it takes key events such as back while it
        // is open.
        popupWindow = new PopupWindow(view_popwindow, w, h, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch continue to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_main_item));

        ColorDrawable dw = new ColorDrawable(getActivity().getResources().getColor(R.color.transparent));    // 设置背景色为透明
        // The transparent drawable set last is the background the window is shown with.
        popupWindow.setBackgroundDrawable(dw);
        // The horizontal offset is screen width minus popup width minus 10 dp. On a 1080 px screen
        // at density 3 that is 1080 - 345 - 30 = 705 px, which puts the popup's right edge 10 dp
        // from the screen edge when the anchor starts at the left edge of the screen.
        int xoff = Tool.getScreenWidth(getActivity()) - w - Utils.dip2px(getActivity(), 10);
        popupWindow.showAsDropDown(v, xoff, 0);
    }

    /***************
     * 隐藏弹窗
     ******************/
    private void canclePopWindows() {
        // The null check covers clicks that arrive before any popup has been created.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    //广播通知主页切换到指定的底部tab
    private void startMainAndSetTabPosition(final int position) {
        // Opened from a shop that a push opened, the page may have no main screen beneath it: that
        // is opened first, so the broadcast, which finishes this page, leaves the user on it.
        if (!MyApplication.getInstance().isMainActivityIsStart()) {
            startActivity(new Intent(getActivity(), MainActivity_.class));
        }
        // The broadcast waits 100 ms on the nav bar's handler, so it is sent after any
        // MainActivity_ start requested just above.
        mNavbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("android.intent.action.SetTab");
                // Each of the five positions maps to a tab name under the curturnPage extra; any
                // other value sends the broadcast with no tab extra.
                switch (position) {
                    case 0:
                        intent.putExtra("curturnPage", "homefragment");
                        break;
                    case 1:
                        intent.putExtra("curturnPage", "shopmallfragment");
                        break;
                    case 2:
                        intent.putExtra("curturnPage", "messagefragment");
                        break;
                    case 3:
                        intent.putExtra("curturnPage", "shopcarfragment");
                        break;
                    case 4:
                        intent.putExtra("curturnPage", "minefragment");
                        break;
                }
                // LocalBroadcastManager delivers only within this app's process, to receivers
                // registered for the SetTab action.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }, 100);
    }


    @Override
    public void setPresenter(MechatInfoContract.MechatInfoPresenter presenter) {
        // Stores the presenter that afterView, the clicks and the nav-bar callbacks all use.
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
        // Reports whether the fragment is attached, letting the presenter check before it touches
        // the views after a request finishes.
        return isAdded();
    }

    @Override
    public void showToast(String msg) {
        // Toasts use the host activity as their context.
        ToastUtil.showToast(getActivity(), msg);
    }
}
