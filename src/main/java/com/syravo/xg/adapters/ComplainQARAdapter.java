/*
 * Binds complaint messages into inflated rows, rebuilding the picture strip on every bind and
 * adding the two action buttons only on the final row. The jieru and remark flags start true and
 * decide which of those buttons appear. Their setters only store the value and refresh no rows, so
 * a change shows on rows bound afterwards. Button taps go to the ButtonClickListener given at
 * construction.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.models.CommentModel;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Utils;

/**
 * Messages of a complaint: sender, date, text and pictures. Under the last message, a
 * leave-message button (when remarks are allowed) and an apply-for-intervention button (when
 * intervention is allowed).
 */
public class ComplainQARAdapter extends BaseRecyclerAdapter<CommentModel, View> {

    /**
     * Receives taps on the two buttons under the last message. Neither callback is told which
     * message was tapped.
     */
    public interface ButtonClickListener {
        void leaveMsg();

        void applyIntervention();
    }

    private final ButtonClickListener buttonClickListener;
    private boolean jieru = true;
    private boolean remark = true;
    private boolean isExist;

    public ComplainQARAdapter(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setJieru(boolean jieru) {
        this.jieru = jieru;
    }

    public void setRemark(boolean remark) {
        this.remark = remark;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complain_qar, parent, false);
    }

    @Override
    protected void onBindView(View view, CommentModel item, int position) {
        ((TextView) view.findViewById(R.id.tv_qar_name)).setText(item.getNickName());
        ((TextView) view.findViewById(R.id.tv_qar_date)).setText(item.getCreateDate());
        ((TextView) view.findViewById(R.id.tv_qar_content)).setText(item.getContent());
        LinearLayout pictures = view.findViewById(R.id.ll_qar_pictures);
        // Earlier thumbnails are removed first because the row may be recycled from another
        // message. Without this step, pictures from several messages would pile up in one strip.
        pictures.removeAllViews();
        if (item.getPicList() != null) {
            // One pixel size is computed per bind and used for both the width and height of every
            // thumbnail.
            int size = Utils.dip2px(view.getContext(), 60);
            for (PictureModel picture : item.getPicList()) {
                ImageView imageView = new ImageView(view.getContext());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                ImageLoader.loadImage(picture.getPic(), imageView);
                pictures.addView(imageView);
            }
        }
        // Only the row at the last index of the base list counts as last. For example, with three
        // messages only position 2 can show buttons.
        boolean last = position == list.size() - 1;
        View leaveMsg = view.findViewById(R.id.tv_qar_leave_msg);
        leaveMsg.setVisibility(last && remark ? View.VISIBLE : View.GONE);
        // The handlers call buttonClickListener without a null check, so the constructor must
        // receive a non-null listener.
        leaveMsg.setOnClickListener(v -> buttonClickListener.leaveMsg());
        View intervention = view.findViewById(R.id.tv_qar_intervention);
        intervention.setVisibility(last && jieru ? View.VISIBLE : View.GONE);
        intervention.setOnClickListener(v -> buttonClickListener.applyIntervention());
    }
}
