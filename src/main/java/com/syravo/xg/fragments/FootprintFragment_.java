/*
 * Subclass of FootprintFragment that supplies its layout and widget references. onCreateView
 * inflates fragment_footprint when the superclass returns no view. After onViewCreated, the
 * notifier calls onViewChanged, which finds the navbar, tab strip and pager and then calls
 * initView. The listener is registered during onCreate while this fragment's notifier is
 * temporarily current. View references are dropped in onDestroyView, and instances are created
 * through builder().
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FootprintFragment_
		extends FootprintFragment
		implements HasViews, OnViewChangedListener, BeanHolder
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;
	private final Map<Class<? >, Object> beans_ = new HashMap<Class<? >, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this fragment's notifier current so the registration in init_ lands on it, then
		// restores the previous notifier once super.onCreate returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Null before onCreateView and after onDestroyView, so lookups then return null.
		if (contentView_ == null) {
			return null;
		}
		return ((T) contentView_.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			// Not attached to the container here; the fragment manager adds the returned view
			// itself.
			contentView_ = inflater.inflate(R.layout.fragment_footprint, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops every view reference so the destroyed hierarchy is not kept alive by the fragment
		// instance.
		contentView_ = null;
		mNavbar = null;
		mTab = null;
		mPager = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs onViewChanged each time a view is created, so initView and setup run again whenever
		// the view is recreated.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FootprintFragment_.FragmentBuilder_ builder() {
		return new FootprintFragment_.FragmentBuilder_();
	}

	@Override
	public <T> T getBean(Class<T> beanClass) {
		return ((T) beans_.get(beanClass));
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
		mTab = ((TabLayout) hasViews.internalFindViewById(R.id.tab));
		mPager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.pager));
		initView();
	}

	@Override
	protected void clearAllJob() {
		// Runs the superclass clearAllJob on BackgroundExecutor and passes any throwable to the
		// default uncaught exception handler instead of losing it on the worker thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					FootprintFragment_.super.clearAllJob();
				} catch (final Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	public static class FragmentBuilder_
			extends FragmentBuilder<FootprintFragment_.FragmentBuilder_, FootprintFragment>
	{


		@Override
		public FootprintFragment build() {
			// Each build returns a new FootprintFragment_ carrying the builder's arguments.
			FootprintFragment_ fragment_ = new FootprintFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
