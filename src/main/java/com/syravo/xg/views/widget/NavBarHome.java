/*
 * Home screen toolbar with a search field, a marquee flipper, and message and sign-in icon items;
 * its view fields are filled through setters or by a subclass. onMenuClick dispatches taps by view
 * id. The message and sign-in icons check the cached login state and open login, phone binding,
 * messages or a web page. The rule icon opens the platform rules screen, and search taps go to the
 * HomeToolbarListener. Every activity is started from the context passed to the constructor.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MessageActivity_;
import com.syravo.xg.activities.MyCenterPlatformRuleActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.interfaces.HomeToolbarListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.LoginResponse;

public class NavBarHome extends Toolbar {

    /**
     * Kept so onMenuClick can start activities; both constructors set it.
     */
    Context context;
    EditText txtSearchMsg;
    RelativeLayout relaStatic,relaSearch;
    public HomeToolbarListener listener;
    ViewFlipper marqueeView;
    ItemNewHomeIcTeIc itemIconMessage,itemIconSign;

    public NavBarHome(Context context) {
        super(context);
        this.context = context;
    }

    public NavBarHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        this.context = context;
    }

    public void initView(){

    }

    /**
     * Passes the count to the sign-in item, so itemIconSign must be set before this is called.
     */
    public void setCicleText(int count) {
        itemIconSign.setCicleText(count);
    }

    private void initAttr(Context context, AttributeSet attrs) {

    }

    void init() {

    }

    void onMenuClick(View view) {
        Intent intent;
        // An id not listed here does nothing.
        switch (view.getId()) {
            case R.id.itemIconMessage:
                String token = UserSpreManager.getInstance().getUserId();
                String mMemberType = UserSpreManager.getInstance().getMemberType();

                boolean isMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                // A member type of "3" without a bound mobile goes to phone binding, with
                // resultLogin true and hindeRegist false, before the user id is checked. For
                // example, type "3" with no mobile opens BindPhoneActivity_ whether or not the
                // user is logged in.
                if (!isMobile && mMemberType.equals("3")) {
                    intent = new Intent(context, BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    context.startActivity(intent);
                } else {
                    // For the other users, an empty user id opens login. A user without a bound
                    // mobile opens phone binding with isFromMain and hindeRegist true. Only a user
                    // with a bound mobile reaches the message list.
                    if (TextUtils.isEmpty(token)) {
                        intent = new Intent(context, LoginNewActivity_.class);
                        context.startActivity(intent);
                    } else if (!isMobile) {
                        intent = new Intent(context, BindPhoneActivity_.class);
                        intent.putExtra("isFromMain", true);
                        intent.putExtra("visitor", true);
                        intent.putExtra("hindeRegist", true);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, MessageActivity_.class);
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.itemIconSign:
                LoginResponse loginResponse = UserSpreManager.getInstance().getLoginResponseCache();
                // No member id, or a cached login type of "4", sends the user to login. Otherwise
                // the sign-in page opens in WebActivity_ at the stored sign URL, with the given
                // bar title.
                if (TextUtils.isEmpty(loginResponse.getMemberId())
                        || loginResponse.getType().equals("4")) {
                    intent = new Intent(context, LoginNewActivity_.class);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, WebActivity_.class);
                    intent.putExtra("ActionbarTitle", "签到");
                    intent.putExtra("URL", UserSpreManager.getInstance().getSignUrl());
                    context.startActivity(intent);
                }
                break;
            // Opens the rules screen with no login check, unlike the two icon cases above.
            case R.id.iv_tab_static_rule:
                intent = new Intent(context, MyCenterPlatformRuleActivity_.class);
                context.startActivity(intent);
                break;
            // Taps on the search row and on the search field share one path; without a listener
            // they are ignored.
            case R.id.relaSearch:
            case R.id.txtSearchMsg:
                if (listener != null)
                    listener.onSearchClick();
                break;
        }
    }

    public RelativeLayout getRelaStatic() {
        return relaStatic;
    }

    public void setRelaStatic(RelativeLayout relaStatic) {
        this.relaStatic = relaStatic;
    }

    public HomeToolbarListener getListener() {
        return listener;
    }

    public void setListener(HomeToolbarListener listener) {
        this.listener = listener;
    }

    public ViewFlipper getMarqueeView() {
        return marqueeView;
    }

    public void setMarqueeView(ViewFlipper marqueeView) {
        this.marqueeView = marqueeView;
    }

    public EditText getTxtSearchMsg() {
        return txtSearchMsg;
    }

    public void setTxtSearchMsg(EditText txtSearchMsg) {
        this.txtSearchMsg = txtSearchMsg;
    }

    public RelativeLayout getRelaSearch() {
        return relaSearch;
    }

    public void setRelaSearch(RelativeLayout relaSearch) {
        this.relaSearch = relaSearch;
    }

    public ItemNewHomeIcTeIc getItemIconMessage() {
        return itemIconMessage;
    }

    public void setItemIconMessage(ItemNewHomeIcTeIc itemIconMessage) {
        this.itemIconMessage = itemIconMessage;
    }

    public ItemNewHomeIcTeIc getItemIconSign() {
        return itemIconSign;
    }

    public void setItemIconSign(ItemNewHomeIcTeIc itemIconSign) {
        this.itemIconSign = itemIconSign;
    }
}
