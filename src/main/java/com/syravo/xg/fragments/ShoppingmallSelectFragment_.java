/*
 * Adds view binding and click wiring to ShoppingmallSelectFragment, a screen of five lists, their
 * row containers, two arrows, several text views and a low/high price pair. onCreate registers the
 * instance with its own notifier. onViewCreated fires that notifier so onViewChanged can look up
 * each widget, route five clickable views to a single methodClick handler, and then call
 * afterView. onDestroyView releases everything bound, clearAllJob runs the parent's clean-up on a
 * worker thread, and builder() makes instances with arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShoppingmallSelectFragment_
    extends ShoppingmallSelectFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Owned by this instance; it is current only while onCreate registers and is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class; each class holds at most one bean, the most recently put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this one is installed just before
        // and the previous one saved.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps it from catching registrations by fragments
        // created afterwards.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups yield null whenever no root view is held, that is, before onCreateView and after
        // onDestroyView.
        return ((this.contentView_ == null)?null:((T) this.contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes priority; otherwise the select layout is inflated with
        // attachToRoot false, leaving attachment to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shoppingmall_select, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each field bound in onViewChanged is nulled here, after the parent's teardown, so no
        // destroyed widget stays referenced; anything running later must expect nulls.
        contentView_ = null;
        recyCatory = null;
        recyBrand = null;
        recySex = null;
        recyPeople = null;
        recySenson = null;
        relaTotalCategory = null;
        relaBrand = null;
        relaSex = null;
        relaPeople = null;
        relaSenson = null;
        relaPriceBetween = null;
        imgArrow = null;
        imgBrandArrow = null;
        textView227 = null;
        textView230 = null;
        textView228 = null;
        textView229 = null;
        textView231 = null;
        txtPriceBetweenTitle = null;
        txtTotalCatoryDes = null;
        txtBrandDes = null;
        txtPeopleDes = null;
        txtSensonDes = null;
        txtSexDes = null;
        edtLowPrice = null;
        edtHighPrice = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Comes after the parent's onViewCreated, so binding and afterView run against the
        // complete view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShoppingmallSelectFragment_.FragmentBuilder_ builder() {
        return new ShoppingmallSelectFragment_.FragmentBuilder_();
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
        // The casts are checked at runtime: a view of another type under one of these ids throws
        // ClassCastException, while a missing id just leaves the field null.
        recyCatory = ((RecyclerView) hasViews.internalFindViewById(R.id.recyCatory));
        recyBrand = ((RecyclerView) hasViews.internalFindViewById(R.id.recyBrand));
        recySex = ((RecyclerView) hasViews.internalFindViewById(R.id.recySex));
        recyPeople = ((RecyclerView) hasViews.internalFindViewById(R.id.recyPeople));
        recySenson = ((RecyclerView) hasViews.internalFindViewById(R.id.recySenson));
        // The row containers, including the price row, are bound separately from the lists they
        // surround.
        relaTotalCategory = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaTotalCategory));
        relaBrand = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaBrand));
        relaSex = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaSex));
        relaPeople = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaPeople));
        relaSenson = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaSenson));
        relaPriceBetween = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaPriceBetween));
        // Two arrow images are bound, one by the plain name and one for the brand row.
        imgArrow = ((ImageView) hasViews.internalFindViewById(R.id.imgArrow));
        imgBrandArrow = ((ImageView) hasViews.internalFindViewById(R.id.imgBrandArrow));
        textView227 = ((TextView) hasViews.internalFindViewById(R.id.textView227));
        textView230 = ((TextView) hasViews.internalFindViewById(R.id.textView230));
        textView228 = ((TextView) hasViews.internalFindViewById(R.id.textView228));
        textView229 = ((TextView) hasViews.internalFindViewById(R.id.textView229));
        textView231 = ((TextView) hasViews.internalFindViewById(R.id.textView231));
        txtPriceBetweenTitle = ((TextView) hasViews.internalFindViewById(R.id.txtPriceBetweenTitle));
        txtTotalCatoryDes = ((TextView) hasViews.internalFindViewById(R.id.txtTotalCatoryDes));
        txtBrandDes = ((TextView) hasViews.internalFindViewById(R.id.txtBrandDes));
        txtPeopleDes = ((TextView) hasViews.internalFindViewById(R.id.txtPeopleDes));
        txtSensonDes = ((TextView) hasViews.internalFindViewById(R.id.txtSensonDes));
        txtSexDes = ((TextView) hasViews.internalFindViewById(R.id.txtSexDes));
        // The low and high price boxes are bound as EditText, so any view at these ids must be an
        // EditText or subclass.
        edtLowPrice = ((EditText) hasViews.internalFindViewById(R.id.edtLowPrice));
        edtHighPrice = ((EditText) hasViews.internalFindViewById(R.id.edtHighPrice));
        // The brand title, category title, submit, reset and left translucent views all call
        // methodClick. Each passes the clicked view, so the single handler receives the view that
        // was pressed. None of these five views is stored in a field.
        View view_relaBrandTitle = hasViews.internalFindViewById(R.id.relaBrandTitle);
        if (view_relaBrandTitle != null) {
            view_relaBrandTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoppingmallSelectFragment_.this.methodClick(view);
                }
            });
        }
        View view_relaTotalCategoryTitle = hasViews.internalFindViewById(R.id.relaTotalCategoryTitle);
        if (view_relaTotalCategoryTitle != null) {
            view_relaTotalCategoryTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoppingmallSelectFragment_.this.methodClick(view);
                }
            });
        }
        // As with the title rows, a layout without this id simply gets no handler instead of
        // failing.
        View view_txtSubmit = hasViews.internalFindViewById(R.id.txtSubmit);
        if (view_txtSubmit != null) {
            view_txtSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoppingmallSelectFragment_.this.methodClick(view);
                }
            });
        }
        View view_txtReset = hasViews.internalFindViewById(R.id.txtReset);
        if (view_txtReset != null) {
            view_txtReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoppingmallSelectFragment_.this.methodClick(view);
                }
            });
        }
        View view_txtLeftTranslucent = hasViews.internalFindViewById(R.id.txtLeftTranslucent);
        if (view_txtLeftTranslucent != null) {
            view_txtLeftTranslucent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoppingmallSelectFragment_.this.methodClick(view);
                }
            });
        }
        // Invoked only after every field is bound and all five handlers are attached.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Hands the parent's clearAllJob to the background executor with no delay, so the caller
        // returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShoppingmallSelectFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Anything thrown on the worker thread is passed to the default uncaught
                    // handler instead of being lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShoppingmallSelectFragment_.FragmentBuilder_, ShoppingmallSelectFragment>
    {

        @Override
        public ShoppingmallSelectFragment build() {
            // The builder's collected Bundle becomes the fragment's arguments before the subclass
            // is returned as the parent type.
            ShoppingmallSelectFragment_ fragment_ = new ShoppingmallSelectFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
