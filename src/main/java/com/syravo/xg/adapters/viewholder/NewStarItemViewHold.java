/*
 * Fills one star-task list row from a NewStarItemModel: icon, title, content and a right-side
 * status label whose visibility, colours and row height follow the model's task type and status.
 * NewStarItemViewHold_ assigns the child view fields after it inflates the layout, so bind must
 * run only after that.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.NewStarAdapter;
import com.syravo.xg.models.NewStarItemModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Utils;

public class NewStarItemViewHold extends LinearLayout {
    ImageView ivIcon;
    TextView tvItemName;
    TextView tvItemStatus;
    TextView tvRightItemStatus;
    TextView tvRightItemStatusHint;
    View line;
    View line2;
    RelativeLayout root;


    NewStarAdapter.OnClickListener onClickListener;
    Context mContext;

    public NewStarItemViewHold(Context context) {
        super(context);
        mContext =context;
    }

    public NewStarItemViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext =context;
    }

    /**
     * Every text view is set on each call, to an empty string when the model value is empty, so a
     * reused row shows nothing left over from an earlier item.
     */
    public void bind(final NewStarItemModel model, final NewStarAdapter.OnClickListener onClickListener, int pos, int total, String taskType) {
        this.onClickListener =onClickListener;
        ImageLoader.loadResourceImage(model.getPic(), ivIcon);
        if (!TextUtils.isEmpty(model.getTitle())){
            tvItemName.setText(model.getTitle()); //名称
        }else{
            tvItemName.setText("");
        }
        if (!TextUtils.isEmpty(model.getContent())){
            tvItemStatus.setText(model.getContent());
        }else{
            tvItemStatus.setText("");
        }
        if (!TextUtils.isEmpty(model.getStatusText())){ //跳转或者已完成
            tvRightItemStatus.setText(model.getStatusText());
        }else{
            tvRightItemStatus.setText("");
        }
        // With total 0 the first divider shows and the second is hidden; with total 3, or any
        // other non-zero value, it is the reverse.
        if (total==0){
            line.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        }
        if ("1".equals(model.getTaskType())){
            tvRightItemStatus.setVisibility(View.GONE);
        }else{
            tvRightItemStatus.setVisibility(View.VISIBLE);
        }
        // Status "1" gets the grey background and grey text colour; any other status, null
        // included, gets the red pair.
        if ("1".equals(model.getStatus())){//0去完成  1,已完成
            tvRightItemStatus.setBackgroundResource(R.drawable.shape_white_grey);
            tvRightItemStatus.setTextColor(getResources().getColor(R.color.color_ff999999));
        }else{
            tvRightItemStatus.setBackgroundResource(R.drawable.shape_white_red);
            tvRightItemStatus.setTextColor(getResources().getColor(R.color.color_ff5050));
        }
        // The height is rewritten on each bind because rows are reused: task type "1" gets 80 and
        // any other type 70. Each value goes through Utils.dip2px with mContext and is stored into
        // the root's existing layout params.
        if ("1".equals(model.getTaskType())){
            ViewGroup.LayoutParams layoutParams=  root.getLayoutParams();
            layoutParams.height= Utils.dip2px(mContext,80.0F);
            root.setLayoutParams(layoutParams);
        }else{
            ViewGroup.LayoutParams layoutParams=  root.getLayoutParams();
            layoutParams.height= Utils.dip2px(mContext,70.0F);
            root.setLayoutParams(layoutParams);
        }
    }
}
