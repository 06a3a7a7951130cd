/*
 * Shows one featured activity entry. bind sizes the banner image from the screen width, loads the
 * picture and shows or hides a top view. It fills the date, title and text, using empty strings
 * when the model's values are empty, and makes the whole row report taps with its model. All view
 * fields must have been set by the inflating subclass before bind is called.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.SelectedActivitiesModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

public class SelectedActivitiesViewHold extends LinearLayout{

    private Context mContext;
    View viewTop;
    TextView tvTime;
    TextView tvActivitiesTitle;
    ImageView imgActivities;
    TextView tvActivitiesDec;
    LinearLayout llActivitiesContent;
    LinearLayout llSelectedactivities;

    public SelectedActivitiesViewHold(Context context){
        super(context);
        mContext = context;
    }

    public SelectedActivitiesViewHold(Context context, AttributeSet attrs){
        super(context,attrs);
        mContext = context;
    }

    public void bind(final SelectedActivitiesModel model, boolean isshow,
                     final SelectedActivitiesClickListener selectedActivitiesclicklistener){

        ViewGroup.LayoutParams layoutParams = imgActivities.getLayoutParams();
        // The width is the screen width minus 96dp, and the height is a third of it, giving a 3:1
        // banner. With a 1080px screen and 96dp converting to 288px, the image is 792 by 264
        // pixels. The division is integer, so a width of 793 also gives a height of 264.
        layoutParams.width = Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 96);
        layoutParams.height = layoutParams.width / 3;
        imgActivities.setLayoutParams(layoutParams);
        ImageLoader.loadImage(model.getPic(),imgActivities);
        if (isshow){
            viewTop.setVisibility(VISIBLE);
        }else{
            viewTop.setVisibility(GONE);
        }
        // Setting the text in both branches clears any leftover text when this view is bound again
        // to another model.
        if (!TextUtils.isEmpty(model.getMsgDate())){
            tvTime.setText(model.getMsgDate());
        }else{
            tvTime.setText("");
        }

        if (!TextUtils.isEmpty(model.getTitle())){
            tvActivitiesTitle.setText(model.getTitle());
        }else{
            tvActivitiesTitle.setText("");
        }

        if (!TextUtils.isEmpty(model.getContent())){
            tvActivitiesDec.setText(model.getContent());
        }else{
            tvActivitiesDec.setText("");
        }

        llSelectedactivities.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedActivitiesclicklistener != null){
                    selectedActivitiesclicklistener.onLookActivitiesDetail(model);
                }
            }
        });
    }

    public interface SelectedActivitiesClickListener<T>{
        void onLookActivitiesDetail(SelectedActivitiesModel selectedActivitiesModel);
    }
}
