/*
 * Connects the parent fragment to its view lifecycle. onCreate briefly installs this fragment's
 * own notifier so that init_ registers the fragment with it. onViewCreated then fires that
 * notifier, which calls onViewChanged to bind recycleView and run initView. The class also keeps a
 * bean map keyed by class, runs clearAllJob on a background executor, and offers a builder that
 * passes arguments to a new instance.
 */
package com.syravo.xg.fragments.living.findDynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFunySendCircleBusinessCollegeFragment_
    extends FindFunySendCircleBusinessCollegeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{
	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

	@Override
	public void onCreate(Bundle bundle) {
		// The static notifier is swapped so that init_ registers this fragment with
		// onViewChangedNotifier_. The previous notifier is restored afterwards, so any outer
		// registration keeps its own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_((bundle));
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// This returns null before onCreateView and after onDestroyView, so view lookups succeed
		// only while the content view exists.
		return ((contentView_ == null)?null:contentView_.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		// The parent's view takes priority, and this layout is inflated only when the parent
		// returns null. attachToRoot is false because the fragment manager attaches the returned
		// view itself.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_find_funy_send_circle_business_college_hot, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both references are cleared after destroy, so the old view is not retained and later
		// lookups return null.
		contentView_ = null;
		recycleView = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This runs after super.onViewCreated, so recycleView is bound and initView called only
		// once the content view is stored.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FindFunySendCircleBusinessCollegeFragment_.FragmentBuilder_ builder() {
		return new FindFunySendCircleBusinessCollegeFragment_.FragmentBuilder_();
	}

	@Override
	@SuppressWarnings("unchecked")
	public<T >T getBean(Class<T> clazz) {
		// The cast is unchecked, and the result is null when no bean was stored for that class.
		return ((T) beans_.get(clazz));
	}

	@Override
	public<T >void putBean(Class<T> clazz, T bean) {
		beans_.put(clazz, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The cast requires the recycleView id to be an AutoLoadMoreRecyclerView, and the field is
		// null if the id is absent. initView runs afterwards so that it sees the bound field.
		recycleView = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.recycleView));
		initView();
	}

	@Override
	protected void clearAllJob() {
		// The parent's clearAllJob runs on a BackgroundExecutor task with an empty id, zero delay
		// and an empty serial. Any throwable is handed to the default uncaught handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					FindFunySendCircleBusinessCollegeFragment_.super.clearAllJob();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			} 
		});
	}

	public static class FragmentBuilder_
	    extends FragmentBuilder<FindFunySendCircleBusinessCollegeFragment_.FragmentBuilder_, FindFunySendCircleBusinessCollegeFragment>
	{


		@Override
		public FindFunySendCircleBusinessCollegeFragment build() {
			FindFunySendCircleBusinessCollegeFragment_ fragment_ = new FindFunySendCircleBusinessCollegeFragment_();
			// Arguments collected by the builder become the new fragment's arguments.
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
