/*
 * Shows a share screen with a nav bar and a share image, and also reports it as a tracked screen.
 * initView expects mNavbar and img_share to be assigned already, which ShareAppActivity_ does in
 * onViewChanged. Its back button finishes the screen, and a tap on the image opens the share sheet
 * using title, content, link and logo read from UserSpreManager. The ScreenTracker methods return
 * fixed page values plus the member and device ids from that same manager.
 */
package com.syravo.xg.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareAppActivity extends BaseActivity  implements ScreenTracker {

    NavBar2 mNavbar;
    ImageView img_share;



    void initView() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                // The parent handler runs before finish, so any default behaviour of NavBar2 is
                // kept.
                super.onLeftMenuClick(v);
                finish();
            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title, content and URL must all be non-empty; the logo is not checked and the
                // fifth argument is always an empty string.
                if(!TextUtils.isEmpty(UserSpreManager.getInstance().getShareAppTitle())&&
                        !TextUtils.isEmpty(UserSpreManager.getInstance().getShareAppContent())&&
                        !TextUtils.isEmpty(UserSpreManager.getInstance().getShareAppUrl()))
                {
                    Tool.showShare(getActivity(), UserSpreManager.getInstance().getShareAppContent(), UserSpreManager.getInstance().getShareAppUrl(), UserSpreManager.getInstance().getShareAppTitle(),
                            "", UserSpreManager.getInstance().getShareLogo());
                    // The share action is recorded only after the share sheet has been requested,
                    // keyed by this activity's hashCode and the cached member and device ids.
                    StatisticalDataAPI.sharedInstance().trackPVAction(ShareAppActivity.this.hashCode(), UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), "5","",UserSpreManager.getInstance().getDeviceId());
                }else{
                    // Tells the user the share link is missing and that logging in again should
                    // fetch it.
                    ToastUtil.showToast("分享链接不存在，请重新登录获取");
                }
            }
        });
    }


    @Override
    public String getPageType() {
        // Fixed page type string reported for this screen through ScreenTracker.
        return "52";
    }

    @Override
    public String getColumnType() {
        return "";
    }

    @Override
    public String getMemberId() {
        // Reads the member id from the cached login response on every call rather than storing it.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
