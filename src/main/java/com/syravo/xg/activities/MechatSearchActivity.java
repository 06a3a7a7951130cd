/*
 * Reads the shop id, the status and any current filter from the intent, asks the presenter for the
 * shop's filter groups and lists them. Tapping a value or the search button packs the choice into
 * an intent. backWithCondition is the single exit: it returns that intent as a result when there
 * is a calling activity, otherwise it starts the result list with it, and it finishes either way.
 * The presenter reaches this view through setPresenter and calls back into setAdapterData,
 * clearAdapterData and showEmptyView.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.MechatSearchViewhold;
import com.syravo.xg.adapters.viewholder.MechatSearchViewhold_;
import com.syravo.xg.contract.MechatSearchContract;
import com.syravo.xg.interfaces.MechatSearchClickListener;
import com.syravo.xg.models.MechatListModel;
import com.syravo.xg.models.NameAndValueMode;
import com.syravo.xg.presenterimpl.MechatSearchPresenterImpl;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * Search within one shop: a name, or one of the shop's filter groups (brand, class, product type).
 * Opened for a result by MechatActivity (request 12018) it hands the choice back; opened from the
 * shop's result list it opens that list again with the choice.
 */
@EActivity(R.layout.activity_mechat_search)
public class MechatSearchActivity extends BaseActivity implements MechatSearchContract.View {
    @ViewById
    EditText edtSearch;
    @ViewById
    RecyclerView mRecyclerView;
    @ViewById
    ViewStub stubEmpty;
    /**
     * Inflated from stubEmpty the first time an empty result arrives; null until then.
     */
    private View emptyView;
    private String mchtId;
    private String repStatus;
    /**
     * Assigned only through setPresenter, which the presenter constructor in afterView has to call
     * before the presenter is used there.
     */
    MechatSearchContract.MechatSearchPresenter presenter;

    /**
     * The listener is read when a row binds, not when this field is built, so declaring it after
     * this field is fine.
     */
    private final BaseRecyclerAdapter<MechatListModel, MechatSearchViewhold> adapter = new BaseRecyclerAdapter<MechatListModel, MechatSearchViewhold>() {
        @Override
        protected MechatSearchViewhold onCreateItemView(ViewGroup parent, int viewType) {
            return MechatSearchViewhold_.build(parent.getContext());
        }

        @Override
        protected void onBindView(MechatSearchViewhold view, MechatListModel item, int position) {
            view.bind(item, clickListener);
        }
    };

    private final MechatSearchClickListener clickListener = new MechatSearchClickListener() {
        @Override
        public void setFlowClickListener(Object item, MechatListModel group) {
            // Every tapped item is cast to NameAndValueMode. The group's type becomes the key, so
            // it must be one of the four filter keys to fill a slot in backWithCondition.
            NameAndValueMode value = (NameAndValueMode) item;
            backWithCondition(group.getType(), value.getValue(), value.getName());
        }
    };

    @AfterViews
    void afterView() {
        mchtId = getIntent().getStringExtra(MechatSearchMallListActivity.KEY_MCHTID);
        repStatus = getIntent().getStringExtra(MechatSearchMallListActivity.KEY_REPSTATUS);
        String searchName = getIntent().getStringExtra(MechatSearchMallListActivity.KEY_SEARCHNAME);
        if (!TextUtils.isEmpty(searchName)) {
            edtSearch.setText(searchName);
        }
        String resourceTag = "";
        String keyWord = "";
        // The first non-empty extra in this order wins: with brand id "12" and class id "7" both
        // set, resourceTag is KEY_BRANDID and keyWord is "12". With none set, both stay empty.
        for (String key : new String[]{MechatSearchMallListActivity.KEY_BRANDID, MechatSearchMallListActivity.KEY_CLASSID, MechatSearchMallListActivity.KEY_PRODUCTTYPEID}) {
            String value = getIntent().getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                resourceTag = key;
                keyWord = value;
                break;
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        new MechatSearchPresenterImpl(this);
        presenter.initParam(mchtId, resourceTag, keyWord);
        presenter.getShopProductScreeningConditions("");
    }

    @Click
    void tvSearch() {
        // The trimmed text serves as both value and display name, and an empty box is still sent,
        // which clears all four filters.
        backWithCondition(MechatSearchMallListActivity.KEY_SEARCHNAME, edtSearch.getText().toString().trim(), edtSearch.getText().toString().trim());
    }

    @Click
    void ivBack() {
        finish();
    }

    private void backWithCondition(String key, String value, String name) {
        Intent data = new Intent();
        data.putExtra(MechatSearchMallListActivity.KEY_MCHTID, mchtId);
        data.putExtra(MechatSearchMallListActivity.KEY_REPSTATUS, repStatus);
        // Exactly one of the four keys gets the value and the rest get "", so the receiver drops
        // any earlier filter. For example, key KEY_CLASSID with "7" gives brand "", class "7",
        // product type "" and search name "". A key outside these four leaves all of them empty.
        for (String each : new String[]{MechatSearchMallListActivity.KEY_BRANDID, MechatSearchMallListActivity.KEY_CLASSID, MechatSearchMallListActivity.KEY_PRODUCTTYPEID, MechatSearchMallListActivity.KEY_SEARCHNAME}) {
            data.putExtra(each, each.equals(key) ? value : "");
        }
        data.putExtra(MechatSearchMallListActivity.KEY_SEARCHNAMEDES, name);
        // Non-null only when this screen was started for a result.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, data);
        } else {
            data.setClass(this, MechatSearchMallListActivity_.class);
            // CLEAR_TOP with SINGLE_TOP reuses a list activity already in the task: it delivers
            // this intent to that activity and removes the screens above it, instead of stacking a
            // new list.
            data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(data);
        }
        finish();
    }

    @Override
    public void setAdapterData(List<MechatListModel> mDatas) {
        // Appends to the current rows; clearAdapterData must run first to replace the list.
        adapter.addAll(mDatas);
    }

    @Override
    public void clearAdapterData() {
        adapter.clear();
    }

    @Override
    public void showEmptyView(boolean networkOff, boolean isEmpty) {
        // A ViewStub inflates only once, hence the null check. The message is chosen from
        // networkOff only at that first inflation, so a later call with a different networkOff
        // keeps the first text.
        if (isEmpty && emptyView == null) {
            emptyView = stubEmpty.inflate();
            ((TextView) emptyView.findViewById(R.id.textView191)).setText(networkOff ? "网络异常，请稍后重试" : "暂无筛选条件");
        }
        // If no empty result has ever arrived, the view stays uninflated and nothing is shown.
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPresenter(MechatSearchContract.MechatSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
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
        // False from finish onward, so callers can tell the screen is closing.
        return !isFinishing();
    }
}
