/*
 * Binds the hot-selling product list fragment to its layout through the AndroidAnnotations
 * runtime. onCreate makes this instance's notifier current while init_ registers the fragment on
 * it. onCreateView supplies the root view, and onViewCreated then fires the notifier, which calls
 * onViewChanged to bind the widget fields and run afterView. onDestroyView releases those
 * references, and the nested builder produces instances with their arguments attached.
 */
package com.syravo.xg.fragments.hotSellingList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotSellingListFragment_
  extends HotSellingListFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Root view used by internalFindViewById; it is set in onCreateView and cleared in
   * onDestroyView, so lookups outside that window return null.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean with one bean per class key; a second put for the same class
   * replaces the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so this
    // swap must come before init_ and be undone after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return this.contentView_ == null ? null : (T)this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The layout is inflated here only when the superclass builds no view of its own.
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.fragment_hot_selling_list, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    this.contentView_ = null;
    // Nulling the bound widgets stops the fragment, which can outlive its view, from holding the
    // destroyed view hierarchy.
    this.mNavbar = null;
    this.mAutoLoadRecycler = null;
    this.emptyViewStub = null;
    this.viewstub_gotop = null;
    this.noMoreItem = null;
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged with this fragment as the view source, so field binding and afterView
    // run only once the view exists.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static HotSellingListFragment_.FragmentBuilder_ builder()
  {
    return new HotSellingListFragment_.FragmentBuilder_();
  }
  
  public <T> T getBean(Class<T> clazz)
  {
    return (T)this.beans_.get(clazz);
  }
  
  public <T> void putBean(Class<T> clazz, T bean)
  {
    this.beans_.put(clazz, bean);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.mNavbar = ((NavBar2)hasViews.internalFindViewById(R.id.mNavbar));
    this.mAutoLoadRecycler = ((AutoLoadMoreRecyclerView)hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
    this.emptyViewStub = ((ViewStub)hasViews.internalFindViewById(R.id.emptyView));
    this.viewstub_gotop = ((ViewStub)hasViews.internalFindViewById(R.id.viewstub_gotop));
    this.noMoreItem = ((TextView)hasViews.internalFindViewById(R.id.noMoreItem));
    // afterView comes last so that it sees every field already bound; an id missing from the
    // layout leaves its field null.
    afterView();
  }
  
  protected void clearAllJob()
  {
    // The inherited clearAllJob runs on a BackgroundExecutor thread instead of the caller's, with
    // a zero delay.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          HotSellingListFragment_.super.clearAllJob();
        }
        catch (Throwable e)
        {
          // Anything thrown on the worker thread is passed to the default uncaught-exception
          // handler rather than being lost.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, HotSellingListFragment>
  {
    public HotSellingListFragment build()
    {
      HotSellingListFragment_ fragment_ = new HotSellingListFragment_();
      // Arguments collected on the builder are attached before the instance is returned.
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
