/*
 * Binds the views and the commit click for AppendCommentActivity, and provides intent builders
 * that start this subclass. onCreate makes its own notifier current, registers itself with it,
 * then restores the previous notifier. Each setContentView override then fires notifyViewChanged,
 * which calls onViewChanged. That method looks up every field by id, wires tv_commit to commit and
 * calls afterView last. Screens should be started with this class, because the field binding is
 * done here.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppendCommentActivity_
  extends AppendCommentActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans are stored by class, and getBean returns null for any class that was never put.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration happens while this activity's notifier is current, and the previous notifier is
    // restored afterwards so registrations made elsewhere are left unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers onViewChanged, so afterView and the data fetch run during
    // onCreate.
    setContentView(R.layout.activity_append_comment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a view of the wrong type fails with ClassCastException only when
    // the result is assigned to a typed field.
    return ((T)(findViewById(id)));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static AppendCommentActivity_.IntentBuilder_ intent(Context context) {
    return new AppendCommentActivity_.IntentBuilder_(context);
  }

  public static AppendCommentActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new AppendCommentActivity_.IntentBuilder_(fragment);
  }

  public static AppendCommentActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new AppendCommentActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  @SuppressWarnings("unchecked")
  public<T >T  getBean(Class<T >beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public<T >void  putBean(Class<T >beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
    stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
    tv_commit = ((TextView) hasViews.internalFindViewById(R.id.tv_commit));
    scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
    myImageView = ((ImageView) hasViews.internalFindViewById(R.id.myImageView));
    tv_append_title = ((TextView) hasViews.internalFindViewById(R.id.tv_append_title));
    tv_append_content = ((TextView) hasViews.internalFindViewById(R.id.tv_append_content));
    tv_append_info = ((TextView) hasViews.internalFindViewById(R.id.tv_append_info));
    edt_append_describe = ((EditText) hasViews.internalFindViewById(R.id.edt_append_describe));
    mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
    rv_appendcomment = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_appendcomment));
    // If the layout has no tv_commit, no click handler is attached and commit cannot be reached
    // from the UI.
    if (tv_commit!= null) {
      tv_commit.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppendCommentActivity_.this.commit();
        }

      }
      );
    }
    // Called after every assignment above, so initView and initData see bound views.
    afterView();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<AppendCommentActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AppendCommentActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), AppendCommentActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), AppendCommentActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Picks the launcher in this order: support fragment, then platform fragment, then an Activity
     * context. The result can then be delivered to whichever of these started the screen.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // With a context that is not an Activity, the request code is dropped and no result
            // will come back.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
