/*
 * Loads one announced live by the "liveSceneId" extra and shows its cover, its name, start time
 * and introduction, plus a reminder button. The presenter answers either through setAdapterData,
 * which stores the detail and makes the cover and button visible, or through setErrorView. The
 * button asks the presenter for setAttentionReminder only after a detail has loaded and when it is
 * not yet marked "1". Success relabels the button and shows a toast with the start time.
 */
package com.syravo.xg.activities.living.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.base.BaseVPActivity;
import com.syravo.xg.contract.living.LivePreviewDetailPresenter;
import com.syravo.xg.contract.living.view.LivePreviewDetailView;
import com.syravo.xg.network.models.responses.living.LivingNoticeDetailInfoResopnse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

/**
 * One announced live ("liveSceneId") and its reminder button.
 */
public class LivingPreviewDetailActivity extends BaseVPActivity<LivePreviewDetailPresenter> implements LivePreviewDetailView {
    private ImageView ivCover;
    private TextView tvDetail;
    private TextView tvSubmit;
    /**
     * Stays null until setAdapterData runs. The button's click handler checks this before sending
     * anything.
     */
    private LivingNoticeDetailInfoResopnse detail;

    @Override
    protected LivePreviewDetailPresenter getPresenter() {
        return new LivePreviewDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_detail;
    }

    @Override
    protected void creatView() {
        NavBar2 mNavbar = findViewById(R.id.mNavbar);
        mNavbar.setMiddleTitle("直播预告");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        ivCover = findViewById(R.id.ivCover);
        tvDetail = findViewById(R.id.tvDetail);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    @Override
    protected void setViewClick() {
        tvSubmit.setOnClickListener(v -> {
            if (detail != null && !"1".equals(detail.getIsReminder())) {
                mPresenter.setAttentionReminder(detail);
            }
        });
    }

    @Override
    protected void initSetData() {
        // Gets null if the screen was opened without the extra. The value is passed on unchanged.
        mPresenter.getLivingNoticeInfoDetail(getIntent().getStringExtra("liveSceneId"));
    }

    @Override
    public void setAdapterData(LivingNoticeDetailInfoResopnse response) {
        detail = response;
        // The cover and the button become visible only once data has arrived.
        ivCover.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(response.getLiveSceneCover(), ivCover);
        // For example, name "A", time "20:00" and introduction "B" give three lines: "A",
        // "开播时间：20:00" and "B".
        tvDetail.setText(response.getLiveSceneName() + "\n开播时间：" + response.getLiveTime() + "\n" + response.getIntroduction());
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText("1".equals(response.getIsReminder()) ? "已设置提醒" : "开播提醒我");
    }

    @Override
    public void setAttentionReminderSuccess(String msg, String liveTime) {
        tvSubmit.setText("已设置提醒");
        ToastUtil.showToast(this, "将于" + liveTime + "开播时提醒您");
    }

    @Override
    public void setAttentionReminderFail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void setErrorView() {
        tvDetail.setText("暂无预告信息");
        // The button is hidden so no reminder can be requested for a detail that is missing.
        tvSubmit.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public String contextAddressName() {
        return getClass().getSimpleName();
    }

    @Override
    public void handleErrorMsg(boolean isShow, String code, String errorMsg) {
        onErrorHandle(isShow, code, errorMsg);
    }
}
