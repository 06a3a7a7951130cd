/*
 * Shows a list of ad pictures in an auto-playing MyRollPagerView. The mRollPagerView field must be
 * set from outside before bind is called. bind sets up the pager and its adapter only on its first
 * call, so later calls keep showing the first data.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.syravo.xg.adapters.BundlePictureAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.AdInfosResponse;
import com.syravo.xg.views.widget.EmptyShapHintView;
import com.syravo.xg.views.widget.MyRollPagerView;

public class BundleViewHold extends LinearLayout{
    private Context mContext;
    MyRollPagerView mRollPagerView;
    private BundlePictureAdapter testAdapter;

    public BundleViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public BundleViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    void afaterView(){

    }

    public void bind(AdInfosResponse model, int position, AdapterClickListener adapterClick){
        // testAdapter doubles as a first-call flag, so every later bind is a no-op, even when the
        // model holds different pictures.
        if (testAdapter == null) {
            // With zero or one picture an empty hint view replaces the dots. For example, a list
            // of two pictures gets white and gray point hints.
            if (model.getData().size() <= 1){
                EmptyShapHintView emptyViewPagerHintView = new EmptyShapHintView(mContext);
                mRollPagerView.setHintView(emptyViewPagerHintView);
            }else {
                ColorPointHintView colorPointHintView = new ColorPointHintView(mContext, Color.WHITE, Color.GRAY);
                mRollPagerView.setHintView(colorPointHintView);
            }
            // Both values are in milliseconds: a 2000 ms pause between pages and a 1000 ms page
            // animation.
            mRollPagerView.setPlayDelay(2000);
            mRollPagerView.setAnimationDurtion(1000);
            testAdapter = new BundlePictureAdapter(mContext, adapterClick);
            mRollPagerView.setAdapter(testAdapter);
            // The pictures are handed over after the adapter is attached to the pager.
            testAdapter.setPicture(model.getData());
        }
    }
}
