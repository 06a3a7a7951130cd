/*
 * Subclass of NavBarFaultCode2 that inflates R.layout.view_nav_bar_fault_code2 into itself and
 * assigns the toolbar's view fields. The constructors register the instance with a private
 * notifier. The first onFinishInflate inflates the layout and notifies, which runs onViewChanged
 * to look up views, attach click handlers and call init. The parent's setters can be used only
 * after that chain has run, which is why both build factories call onFinishInflate before
 * returning.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavBarFaultCode2_ extends NavBarFaultCode2 implements HasViews,
    OnViewChangedListener {

  /**
   * Prevents inflating twice when onFinishInflate runs from build and again from the framework.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public NavBarFaultCode2_(Context context) {
    super(context);
    init_();
  }

  public NavBarFaultCode2_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public static NavBarFaultCode2 build(Context context) {
    NavBarFaultCode2_ instance = new NavBarFaultCode2_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_nav_bar_fault_code2, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Registration goes to whichever notifier is current, so this one is swapped in just for the
    // call and the previous one is then restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static NavBarFaultCode2 build(Context context, AttributeSet attrs) {
    NavBarFaultCode2_ instance = new NavBarFaultCode2_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    top = (RelativeLayout) hasViews.internalFindViewById(R.id.top);
    ivMenuLeft = (ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft);
    ivMenuRightTxt = (TextView) hasViews.internalFindViewById(R.id.ivMenuRightTxt);
    imgMenuRight = (ImageView) hasViews.internalFindViewById(R.id.imgMenuRight);
    root = hasViews.internalFindViewById(R.id.root);
    mTitleTextView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
    // Each listener is attached only if the layout contains that view, and it forwards to the
    // matching parent handler.
    if (ivMenuLeft != null) {
      ivMenuLeft.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          NavBarFaultCode2_.this.onLeftMenuClick(view);
        }

      });
    }
    if (ivMenuRightTxt != null) {
      ivMenuRightTxt.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          NavBarFaultCode2_.this.onRightMenuClick(view);
        }

      });
    }
    if (imgMenuRight != null) {
      imgMenuRight.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          NavBarFaultCode2_.this.onRightClick(view);
        }

      });
    }

    // Runs last because init writes the configured left icon and title into views assigned just
    // above.
    init();
  }

}
