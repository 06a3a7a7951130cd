/*
 * A row view for one feedback choice: a clickable container, two text labels, and a round image
 * that switches between checked and unchecked drawables. The fields are assigned only after the
 * layout is inflated and bound, so every setter needs that to have happened first.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

public class FeedbackItem extends LinearLayout {

	LinearLayout feedBack;
	
	ImageView imageView2;
	TextView txtLeft;
	TextView txtMiddle;
	
	/**
	 * The listener is set on the inner feedBack layout rather than on this view itself.
	 */
	public void setonFeedbackListener( View.OnClickListener click){
		feedBack.setOnClickListener(click);

		
	}
	
	/**
	 * Takes a string resource id, not literal text.
	 */
	public void setTitle(int strId){
		txtLeft.setText(strId);
	}
	public void setMiddle(int strId){
		txtMiddle.setText(strId);
	}
	
	public void setselect(){
		imageView2.setImageResource(R.drawable.ic_check_round);
	}
	
	public void setunselect(){
		imageView2.setImageResource(R.drawable.ic_unselected_round);
	}
	
	/**
	 * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
	 */
	public  void setImgVisiable(int visiable){
		imageView2.setVisibility(visiable);
	}
	
	public FeedbackItem(Context context) {
		super(context);
	}

	public FeedbackItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
