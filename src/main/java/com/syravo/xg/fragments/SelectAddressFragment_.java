/*
 * Connects SelectAddressFragment to the fragment_address_list layout. onCreate registers this
 * fragment with a notifier of its own, and onCreateView returns the inherited view or inflates the
 * layout. onViewCreated makes the notifier call onViewChanged, which finds the bar, the list and
 * the empty stub, hooks the add-address button to tvAddAddress and calls afterView last.
 * onDestroyView releases the views, clearAllJob goes to a background thread, and builder() creates
 * instances with the bundle that bindAddress reads for addressId.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import com.syravo.xg.views.widget.NavBar2;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectAddressFragment_
    extends SelectAddressFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed first so that init_ registers with this fragment's notifier; the previous
        // notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null whenever no content view is held, before onCreateView and after onDestroyView.
        return ((this.contentView_ == null)?null:((T) this.contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_address_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mNavbar = null;
        mRecyclerView = null;
        // From here until a new view is bound, these fields read as null.
        stubEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SelectAddressFragment_.FragmentBuilder_ builder() {
        return new SelectAddressFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.stubEmpty));
        View view_tvAddAddress = hasViews.internalFindViewById(R.id.tvAddAddress);
        // The button is optional: without a tvAddAddress view in the layout, no click listener is
        // set and nothing fails.
        if (view_tvAddAddress != null) {
            view_tvAddAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap is forwarded to the fragment's own tvAddAddress method.
                    SelectAddressFragment_.this.tvAddAddress();
                }
            });
        }
        // Called only once every view field and the click listener are in place.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Does not block the caller: the inherited clearAllJob runs as a zero-delay
        // BackgroundExecutor task, and its errors go to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SelectAddressFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SelectAddressFragment_.FragmentBuilder_, SelectAddressFragment>
    {

        @Override
        public SelectAddressFragment build() {
            SelectAddressFragment_ fragment_ = new SelectAddressFragment_();
            // The arguments set here include the addressId that bindAddress compares against each
            // address to mark the current one.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
