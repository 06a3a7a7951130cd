/*
 * Displays one person in a friend or follow list: avatar, nickname, region, gender icon,
 * relationship label and, for one list type, an order count. bind stores the model, position and
 * listener. clickmethod later reports taps on the row or the more icon back through that listener,
 * using the stored values.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.MyFriendAdapterClickListener;
import com.syravo.xg.models.MemberAttentionModel;
import com.syravo.xg.utils.ImageLoader;

public class MyFriendViewHold extends LinearLayout {
    MyFriendAdapterClickListener adapterClickListener;
    ImageView ivMore;
    TextView tvName;
    TextView tvCity;
    TextView tvPayNum;
    ImageView ivGender;
    ImageView topCiclePic;
    TextView tvfriendRelationship;
    MemberAttentionModel model;
    int position;
    public MyFriendViewHold(Context context) {
        super(context);
    }

    public MyFriendViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * addType is parsed with Integer.valueOf on every call, so it must be a decimal integer
     * string; null or text such as "a" throws NumberFormatException. With addType "3" the order
     * count is shown and the more icon is hidden.
     */
    public void bind(MemberAttentionModel model, int position, String addType, MyFriendAdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
        this.position = position;
        this.model = model;
        if (3 == Integer.valueOf(addType)) {
            tvPayNum.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getPayOrderCountStr())) {
                tvPayNum.setText(model.getPayOrderCountStr());
            } else {
                tvPayNum.setText("");
            }
        } else {
            tvPayNum.setVisibility(View.GONE);
        }
        // The more icon is hidden when the follow status is the string "4" or the list type is 3;
        // any other combination shows it.
        if ("4".equals(model.getFollowStatus()) || 3 == Integer.valueOf(addType)) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }
        // Every text view is set explicitly in both branches, clearing values a recycled row may
        // still hold from an earlier model.
        if (!TextUtils.isEmpty(model.getFriendRelationship())) {
            tvfriendRelationship.setText(model.getFriendRelationship());
            tvfriendRelationship.setVisibility(VISIBLE);
        } else {
            tvfriendRelationship.setText("");
            tvfriendRelationship.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(model.getPic())) {
            ImageLoader.loadCircleImage(model.getPic(), topCiclePic, R.drawable.icon_default);
        } else {
            ImageLoader.loadCircleImage("", topCiclePic, R.drawable.icon_default);
        }
        if (!TextUtils.isEmpty(model.getNick())) {
            tvName.setText(model.getNick());
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(model.getRegArea())) {
            tvCity.setText(model.getRegArea());
        } else {
            tvCity.setText("");
        }
        //0/2 女 1男
        if (TextUtils.isEmpty(model.getSexType())) {
            ivGender.setVisibility(GONE);
        } else {
            if (model.getSexType().equals("1")) {
                ivGender.setVisibility(VISIBLE);
                ivGender.setImageResource(R.drawable.icon_man);
            } else if (model.getSexType().equals("0") || model.getSexType().equals("2")) {
                ivGender.setVisibility(VISIBLE);
                ivGender.setImageResource(R.drawable.icon_feman);
            } else {
                ivGender.setVisibility(GONE);
            }
        }
    }

    /**
     * Taps on rl_left report position and model, and taps on iv_more report only position. Other
     * ids do nothing, and so does any tap when bind never supplied a listener.
     */
    public void clickmethod(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rl_left:
                if (adapterClickListener != null) {
                    adapterClickListener.setOnItemClickListener(position, model);
                }
                break;
            case R.id.iv_more:
                if (adapterClickListener != null) {
                    adapterClickListener.setOnMoreClickListener(position);
                }
                break;
        }
    }
}
