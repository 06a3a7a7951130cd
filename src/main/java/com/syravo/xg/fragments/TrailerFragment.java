/*
 * Lists pre-sale entries page by page, lets the user add or remove a reminder per row, and opens a
 * detail page when a row is tapped. The fragment listens on EventBus between onCreate and
 * onDestroy, and a RefreshColletion event can trigger a reload. Loads go through getPreheatList
 * into callback_prehealist, which rebuilds mList and pushes it into the adapter. A reminder tap
 * stores the row and its position, and callback_alert later flips that row's isExist flag and
 * redraws it.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.TrailerItemActivity;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.adapters.TrailerAdapter;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.RefreshColletion;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.models.PreheatModle;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.ListRowsRequest;
import com.syravo.xg.network.models.responses.PreheatListResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.SpaceItemDecoration;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

@EFragment
public class TrailerFragment extends BaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration here is paired with unregistration in onDestroy. EventBus throws if the
		// same object is registered twice.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void refreshData(RefreshColletion refreshColletion) {
		// The stored flag stays set after the reload, and while it is true callback_prehealist
		// clears mList on every page, not just page 0.
		this.refreshColletion = refreshColletion.isRefreshColletion();
		if (refreshColletion.isRefreshColletion()) {
			initData();
		}
	}

	@ViewById(R.id.mNavbar)
	NavBar mNavbar;
	@ViewById(R.id.mAutoLoadRecycler)
	AutoLoadMoreRecyclerView mAutoLoadRecycler;

	TrailerAdapter mTrailerAdapter;
	private int curturnpageSize = 0;
	private boolean refreshColletion;

	@ViewById(R.id.emptyView)
	ViewStub viewStub;

	private View emptyView;

	@AfterViews
	void initView() {
		initViews();
		initData();
		initEvent();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can run before the views are bound; the response callback then returns early
		// because mAutoLoadRecycler is still null.
		if (isVisibleToUser && mList.size() == 0) {
			initData();
		}
	}

	private int mPosition = 0;

	private PreheatModle mPreheatModle;

	List<PreheatModle> mList = new ArrayList<PreheatModle>();

	private void initViews() {
		emptyView = null;
		mNavbar.setLeftMenuIcon(R.drawable.back_icon);
		mNavbar.setMiddleTitle(getArguments().getString("tabTitle"));
		mTrailerAdapter = new TrailerAdapter(adapterClickListener);
		mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAutoLoadRecycler.getRecycleView().addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), SpaceItemDecoration.Direction.BOTTOM));
		mAutoLoadRecycler.setAdapter(mTrailerAdapter);
		// mList lives longer than the views, so rows loaded before the view was recreated are
		// shown again immediately.
		mTrailerAdapter.addAll(mList);
	}

	private int CURTURNPAGE = 0;
	/**
	 * Starts at "10" and is replaced by the page size the server returns with each successful
	 * response.
	 */
	private String pageSize = String.valueOf(10);
	private String preheatTime = "";

	private void initData() {
		CURTURNPAGE = 0;
		getPreheatList();
	}

	private void initEvent() {

		mNavbar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {

			@Override
			public void onLeftMenuClick(View v) {
				super.onLeftMenuClick(v);

				// When the fragment is hosted by TrailerItemActivity, the back button closes that
				// whole activity instead of popping the fragment.
				if (getActivity() instanceof TrailerItemActivity) {
					getActivity().finish();
				} else {
					finishFragment();
				}

			}
		});

		mTrailerAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PreheatModle>() {
			@Override
			public void onItemClick(View itemView, PreheatModle data, int position) {

				// Source "1" opens the web page with the user id appended to the area URL. Source
				// "2" pushes the pre-sale detail fragment with starttime set to true.
				if(data.getSource().equals("1")){
					String userId = UserSpreManager.getInstance().getUserId();
					Intent mIntent = new Intent(getActivity(), WebActivity_.class);
					mIntent.putExtra("activityAreaId", data.getActivityAreaId()+"");
					mIntent.putExtra("show_share", "1");
					mIntent.putExtra("ActionbarTitle", "");
					mIntent.putExtra("URL", data.getAreaUrl() +  userId);
					startActivity(mIntent);

				}else  if(data.getSource().equals("2")){
					//预售
					TrailerItemNewFragment mTrailerItemFragment = TrailerItemNewFragment_.builder().build();
					Bundle b = new Bundle();
					b.putString("activityName", data.getName());
					b.putBoolean("starttime", true);
					b.putString("activityId", data.getActivityId());
					mTrailerItemFragment.setArguments(b);
					showFragment(getActivity(), mTrailerItemFragment);
				}

			}
		});

		mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
			@Override
			public void onRefreshBegin() {
				// Both lists are emptied before the request, so the refresh starts from nothing.
				mList.clear();
				mTrailerAdapter.clear();
				CURTURNPAGE = 0;
				getPreheatList();
			}

			@Override
			public void onLoadMoreBegin() {
				if(mAutoLoadRecycler == null) return;
				// With pageSize "10", a last page of 4 rows marks everything loaded, while a full
				// page of 10 requests the next one. Integer.valueOf throws if the server sent a
				// non-numeric size.
				if (curturnpageSize < Integer.valueOf(pageSize)) {
					mAutoLoadRecycler.setLoadAll(true);
				} else {
					// mList is cleared so that the callback, which adds all of mList to the
					// adapter, appends only the new page's rows and does not repeat earlier ones.
					mList.clear();
					CURTURNPAGE++;
					getPreheatList();
				}
			}

			@Override
			public void setScrollY(float y) {

			}
		});
	}

	/**
	 * The row and its position are saved for callback_alert. Users with no id, or with member type
	 * "4" or "3", are sent to login instead. Otherwise the current isExist flag decides whether
	 * the reminder is removed or added.
	 */
	AdapterClickListener adapterClickListener = new AdapterClickListener<PreheatModle>() {

		@Override
		public void setOnItemClickListener(int position, PreheatModle data) {

			mPosition = position;
			mPreheatModle = data;
			if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())
					|| "3".equals(UserSpreManager.getInstance().getMemberType())) {

				Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
				startActivity(intent);
				return;
			}
			if (data.isExist()) {
				cancleAlert(data);
			} else {
				addAlert(data);
			}
		}


		@Override
		public void setOnViewClickListener(PreheatModle data) {

		}
	};

	private void addAlert(PreheatModle mPreheatModle) {
		Subscriber mSubscriber = new PostSubscriber<>().getSubscriber(callback_alert);
		// The reminder is keyed by the row's activityAreaId, and the result goes to
		// callback_alert.
		UserManager.addRemindSale(EnumRemindType.ActivityStartSale, mPreheatModle.getActivityAreaId(), mSubscriber);
	}

	/**
	 * Removes the reminder by the row's activityAreaId, and callback_alert handles the result just
	 * as it does for addAlert.
	 */
	private void cancleAlert(PreheatModle mPreheatModle) {
		Subscriber mSubscriber = new PostSubscriber<>().getSubscriber(callback_alert);
		String activityId = "";
		if(mPreheatModle.getSource().equals("1")){
			activityId = mPreheatModle.getActivityAreaId();
		}else  if(mPreheatModle.getSource().equals("2")){
			activityId = mPreheatModle.getActivityId();
		}

		UserManager.deleteRemindSale(mPreheatModle.getActivityAreaId(), "1", mSubscriber);
	}

	/**
	 * 获取预热分类
	 */
	private void getCatatoryTittle() {
		Subscriber mSubscriber = new PostSubscriber<>().getSubscriber(callback_catalogtitle);
		UserManager.getActivityPreheatCategory(mSubscriber);
	}


	/**
	 * The response body is ignored; a successful category request simply starts the list request.
	 */
	ResponseResultListener callback_catalogtitle = new ResponseResultListener<ListRowsRequest>() {

		@Override
		public void success(ListRowsRequest response) {

			getPreheatList();
		}

		public void fialed(String code, String msg) {
			LogUtil.E("fialed", "fialed");
			hideProgress();
		};
	};

	/**
	 * 获取预热列表
	 */
	private void getPreheatList() {
		// The progress indicator is hidden again by both branches of callback_prehealist.
		showProgress();
		Subscriber mSubscriber = new PostSubscriber<>().getSubscriber(callback_prehealist);
		UserManager.getActivityPreheatList("", CURTURNPAGE, pageSize, mSubscriber);
	}

	ResponseResultExtendListener callback_prehealist = new ResponseResultExtendListener<PreheatListResponse>() {

		@Override
		public void success(PreheatListResponse response, String pageSize, String totalSize, String endDate) {
			hideProgress();
			TrailerFragment.this.pageSize = pageSize;
			// The row count is stored before the view check, so onLoadMoreBegin still sees it even
			// after the view has been recreated.
			curturnpageSize = response.getRows().size();
			if(mAutoLoadRecycler == null) return;
			// On page 1 after a load-more, mList was cleared by onLoadMoreBegin, so it ends up
			// holding only that page's rows.
			if (refreshColletion || CURTURNPAGE == 0) {
				mList.clear();
			}
			mList.addAll(response.getRows());
			// The empty view appears only when the first page has no rows; an empty later page
			// just hides it.
			if (response.getRows().size() == 0 && CURTURNPAGE == 0) {
				showEmptyView();
			} else {
				hideEmptyView();
			}
			// The adapter is cleared only on page 0, so on later pages the new rows in mList are
			// appended after those already shown.
			if (CURTURNPAGE == 0) {

				mTrailerAdapter.clear();
			}
			mTrailerAdapter.addAll(mList);
			mAutoLoadRecycler.refreshCompleted();
			hideProgress();
		}

		@Override
		public void fialed(String code, String msg) {
			// Rolling the page back means a retried load-more requests the same page again.
			if (CURTURNPAGE > 0) CURTURNPAGE--;
			hideProgress();
			if(mAutoLoadRecycler == null) return;
			mAutoLoadRecycler.refreshCompleted();
		}
	};

	ResponseResultListener callback_alert = new ResponseResultListener<String>() {

		@Override
		public void success(String response) {

			// After the server accepts the change, the saved row's flag is flipped and the toast
			// reports the new state. mPosition must still match that row in the adapter for the
			// redraw to hit it.
			if (mPreheatModle != null) {
				if (mPreheatModle.isExist()) {
					mPreheatModle.setExist(false);
				} else {
					mPreheatModle.setExist(true);
				}
				ToastUtil.showToast(mPreheatModle.isExist() ? "收藏成功" : "已取消收藏");
			}

			mTrailerAdapter.notifyItemChanged(mPosition);

		}

		public void fialed(String code, String msg) {
			ToastUtil.showToast(msg);

		};
	};

	/**
	 * The stub is inflated only once; after that its view is only made visible again.
	 */
	private void showEmptyView() {

		if(emptyView != null){
			emptyView.setVisibility(View.VISIBLE);
			return;
		}

		View view = viewStub.inflate();
		emptyView = view;
		TextView text = (TextView) view.findViewById(R.id.textView191);
		ImageView icon = (ImageView) view.findViewById(R.id.imageView50);
		text.setText("当前暂无预售列表");
		icon.setImageResource(R.drawable.icon_empty_order);
	}

	private void hideEmptyView() {
		if(emptyView != null)
		{
			emptyView.setVisibility(View.GONE);
		}
	}

}
