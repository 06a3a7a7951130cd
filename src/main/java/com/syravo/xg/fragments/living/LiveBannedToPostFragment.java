/*
 * Lists the audience of one live scene and lets the user toggle each viewer's comment ban.
 * afterView reads the scene id, sets up the nav bar and a one-layout adapter, then requests the
 * list. A row's button sends the opposite ban state and updates only that row once the server
 * confirms. Both calls go through addSubscription, and on failure the server message is shown as a
 * toast.
 */
package com.syravo.xg.fragments.living;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.LiveIsForbiddenWordsRequest;
import com.syravo.xg.network.models.requests.living.LiveSceneAudienceListRequest;
import com.syravo.xg.network.models.responses.living.LiveSceneAudienceListResponse;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.EFragment;

/**
 * The viewers of the anchor's room ("liveSceneId"); each can be banned from commenting, or let
 * comment again.
 */
@EFragment(R.layout.live_fragment_banned_to_post)
public class LiveBannedToPostFragment extends BaseFragment {
    /**
     * Set by LiveBannedToPostFragment_ before afterView runs and cleared to null when the view is
     * destroyed.
     */
    NavBar2 mNavbar;
    RecyclerView recyclerView;
    private String liveSceneId;
    /**
     * Holds the audience rows; setForbiddenWords edits one item in place rather than reloading the
     * list.
     */
    private BaseQuickAdapter<LiveSceneAudienceListResponse.Audience, BaseViewHolder> adapter;

    void afterView() {
        // With no arguments the id becomes an empty string, and with arguments that lack the key
        // getString gives null; either value is sent as is in both requests.
        liveSceneId = getArguments() == null ? "" : getArguments().getString("liveSceneId");
        mNavbar.setMiddleTitle("禁言");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finishFragment();
            }
        });
        adapter = new BaseQuickAdapter<LiveSceneAudienceListResponse.Audience, BaseViewHolder>(R.layout.live_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, LiveSceneAudienceListResponse.Audience item) {
                helper.setText(R.id.tvName, item.getNickName());
                // "1" means banned, so the button offers to lift the ban; any other value, null
                // included, offers to ban.
                helper.setText(R.id.tvAction, "1".equals(item.getIsForbiddenWords()) ? "解除禁言" : "禁言");
                // The position is read when the button is tapped, not when the row was bound.
                helper.getView(R.id.tvAction).setOnClickListener(v -> setForbiddenWords(item, helper.getAdapterPosition()));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        getAudienceList();
    }

    private void getAudienceList() {
        LiveSceneAudienceListRequest request = new LiveSceneAudienceListRequest();
        request.liveSceneId = liveSceneId;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        addSubscription(new InterfaceManager().liveSceneAudienceList(request, new ResultResponseListener<LiveSceneAudienceListResponse>() {
            @Override
            public void success(LiveSceneAudienceListResponse result, String returnSize, String extra1, String extra2) {
                // Replaces the whole list with the server's each time.
                adapter.setNewData(result.getAudienceList());
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                ToastUtil.showToast(getActivity(), msg);
            }
        }));
    }

    private void setForbiddenWords(LiveSceneAudienceListResponse.Audience audience, int position) {
        // Requests the opposite of the current state: "1" becomes "0", and anything else becomes
        // "1".
        final String target = "1".equals(audience.getIsForbiddenWords()) ? "0" : "1";
        LiveIsForbiddenWordsRequest request = new LiveIsForbiddenWordsRequest();
        request.liveSceneId = liveSceneId;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.audienceMemberId = audience.getMemberId();
        request.isForbiddenWords = target;
        addSubscription(new InterfaceManager().liveIsForbiddenWords(request, new ResultResponseListener<Boolean>() {
            @Override
            public void success(Boolean result, String returnSize, String extra1, String extra2) {
                // The local item changes only on a true result; false or null leaves the row
                // unchanged and shows no message.
                if (Boolean.TRUE.equals(result)) {
                    audience.setIsForbiddenWords(target);
                    // Rebinds just this row, so convert redraws the button text from the updated
                    // flag.
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                ToastUtil.showToast(getActivity(), msg);
            }
        }));
    }
}
