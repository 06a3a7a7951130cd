/*
 * Lists the member's selected-activity messages in a pull-to-refresh list that loads more at its
 * end. afterView sets up the nav bar and the list, stores the read time and requests page zero.
 * Refresh resets the shared currentPage to zero, load more advances it, and loadMessages sends
 * that page to the server. The response callbacks clear the adapter on page zero, append rows, set
 * whether all pages are loaded, and show or hide a lazily inflated empty view.
 */
package com.syravo.xg.activities;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.SelectedActivitiesViewHold;
import com.syravo.xg.adapters.viewholder.SelectedActivitiesViewHold_;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.SelectedActivitiesModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.MemberMsgResponse;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;

import rx.Subscriber;

/**
 * The selected-activities messages (message type "3"), newest first, a page at a time. Opening
 * the list records the time it was read.
 */
public class SelectedActivitiesActivity extends BaseActivity {
    public static final String MESSAGE_TYPE = "3";

    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    NavBar2 mNavbar;
    ViewStub emptyViewStub;
    ViewStub viewstub_gotop;
    private View emptyView;
    /**
     * Zero-based page sent with every request; a failed load-more steps it back so the same page
     * is asked for again.
     */
    private int currentPage = 0;

    private final BaseRecyclerAdapter<SelectedActivitiesModel, SelectedActivitiesViewHold> adapter = new BaseRecyclerAdapter<SelectedActivitiesModel, SelectedActivitiesViewHold>() {
        @Override
        protected SelectedActivitiesViewHold onCreateItemView(ViewGroup parent, int viewType) {
            return SelectedActivitiesViewHold_.build(parent.getContext());
        }

        @Override
        protected void onBindView(SelectedActivitiesViewHold view, SelectedActivitiesModel item, int position) {
            // lookDetail is read here at bind time, after construction, so declaring it after the
            // adapter is fine; position 0 flags the first row.
            view.bind(item, position == 0, lookDetail);
        }
    };

    /** 查看详情 opens the activity that the message links to, as a banner's link opens. */
    private final SelectedActivitiesViewHold.SelectedActivitiesClickListener lookDetail = model ->
            new IntentMethod().intentResourceBannerMethod(this, model.getLinkType(), model.getLinkValue());

    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("精选活动");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finish();
            }
        });
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                currentPage = 0;
                loadMessages();
            }

            @Override
            public void onLoadMoreBegin() {
                currentPage++;
                loadMessages();
            }
        });
        // Stored before the request, so the read time is recorded even if loading fails.
        UserSpreManager.getInstance().setSelectedActivitiesTimeLocal(System.currentTimeMillis());
        loadMessages();
    }

    private void loadMessages() {
        Subscriber subscriber = new PostSubscriber<MemberMsgResponse>().getSubscriber(new ResponseResultExtendListener<MemberMsgResponse>() {
            @Override
            public void success(MemberMsgResponse response, String arg1, String arg2, String arg3) {
                if (mAutoLoadRecycler == null) return;
                mAutoLoadRecycler.refreshCompleted();
                // No more pages once the page just loaded is the last. With totalPage 3 and
                // currentPage 2, 3 <= 3 holds and load more stops; with currentPage 1 it is 3 <=
                // 2, and load more stays on.
                mAutoLoadRecycler.setLoadAll(response.getTotalPage() <= currentPage + 1);
                // Page zero comes from a refresh or the first load, so its rows replace the list
                // rather than add to it.
                if (currentPage == 0) {
                    adapter.clear();
                }
                if (response.getActivitySelectionList() != null) {
                    adapter.addAll(response.getActivitySelectionList());
                }
                showEmptyView(adapter.size() == 0, "暂无精选活动");
            }

            @Override
            public void fialed(String errorCode, String errorMsg) {
                if (mAutoLoadRecycler == null) return;
                mAutoLoadRecycler.refreshCompleted();
                // Undoes the increment made by load more; page zero is never stepped below zero.
                if (currentPage > 0) {
                    currentPage--;
                }
                // Rows already shown stay; the error text only appears when the list is empty.
                showEmptyView(adapter.size() == 0, "网络异常，请稍后重试");
            }
        });
        UserManager.getAppMemberMessageByType(MESSAGE_TYPE, currentPage, subscriber);
    }

    private void showEmptyView(boolean show, String text) {
        // The stub is inflated only the first time the empty view must show, and the result is
        // kept because a ViewStub cannot inflate twice; hiding before that does nothing.
        if (show && emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
            ((TextView) emptyView.findViewById(R.id.textView191)).setText(text);
        }
    }
}
