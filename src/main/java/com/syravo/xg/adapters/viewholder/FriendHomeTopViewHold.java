/*
 * Shows a user's profile header, with avatar, name, fan and follow counts, gender icon and VIP
 * badge, taken from a FriendHomeTopBean. bind fills the widgets and stores the position, bean and
 * listener. clickmethod later reports fan and follow taps back through that listener. The widget
 * fields are not assigned in this class, so they must be set before bind runs, as
 * FriendHomeTopViewHold_ does in onViewChanged.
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
import com.syravo.xg.interfaces.DynamicInfoAdapterClickListener;
import com.syravo.xg.models.FriendHomeTopBean;
import com.syravo.xg.utils.ImageLoader;

public class FriendHomeTopViewHold extends LinearLayout {

    /**
     * Widget fields stay null until a subclass binds them, and calling bind before that would
     * throw a NullPointerException.
     */
    ImageView topCiclePic;

    ImageView ivVip;

    TextView tvName;

    TextView tvNoticeNum;

    TextView tvFanNum;


    ImageView ivGender;


    Context context;
    int position;
    DynamicInfoAdapterClickListener adapterClickListener;
    /**
     * The last bean given to bind, handed back unchanged to the listener on every tap.
     */
    Object object;

    public FriendHomeTopViewHold(Context context) {
        super(context);
        this.context = context;
    }


    public FriendHomeTopViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public void bind(FriendHomeTopBean friendHomeTopBean, int position, DynamicInfoAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
        this.position = position;
        this.object=friendHomeTopBean;
        // icon_default is the placeholder used for the avatar.
        ImageLoader.loadCircleImage(friendHomeTopBean.getPic(), topCiclePic, R.drawable.icon_default);
        // Each empty branch sets an empty string so a reused view does not keep the previous
        // bean's text.
        if (!TextUtils.isEmpty(friendHomeTopBean.getName())) {
            tvName.setText(friendHomeTopBean.getName() );
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(friendHomeTopBean.getFan())) {
            // The count follows a label and a space, so getFan() returning "12" shows as "粉丝 12".
            tvFanNum.setText("粉丝 "+ friendHomeTopBean.getFan());
        } else {
            tvFanNum.setText("");
        }
        if (!TextUtils.isEmpty(friendHomeTopBean.getNotice())) {
            tvNoticeNum.setText("关注 "+ friendHomeTopBean.getNotice());
        } else {
            tvNoticeNum.setText("");
        }

        // A gender of "1" shows the man icon, while "2" or "0" show the feman icon. Any other
        // value, including empty, hides the icon.
        if (!TextUtils.isEmpty(friendHomeTopBean.getGender()) && "1".equals(friendHomeTopBean.getGender())) {
            ivGender.setVisibility(VISIBLE);
            ivGender.setImageResource(R.drawable.icon_man);
        } else if (!TextUtils.isEmpty(friendHomeTopBean.getGender()) &&
                ("2".equals(friendHomeTopBean.getGender()) || "0".equals(friendHomeTopBean.getGender()))
                ) {
            ivGender.setVisibility(VISIBLE);
            ivGender.setImageResource(R.drawable.icon_feman);

        } else {
            ivGender.setVisibility(GONE);
        }
        // The badge is visible only for exactly "1" and is hidden for empty or any other value.
        if (!TextUtils.isEmpty(friendHomeTopBean.getIsVip()) && "1".equals(friendHomeTopBean.getIsVip())) {
            ivVip.setVisibility(VISIBLE);
        } else {
            ivVip.setVisibility(GONE);
        }
    }


    /**
     * Taps are ignored while no listener is set. A tap before any bind reports position 0 and a
     * null object.
     */
    public void clickmethod(View view) {
        switch (view.getId()) {
            case R.id.tv_fan_num:
                if (adapterClickListener != null) {
                    adapterClickListener.fanClick(position,object);
                }
                break;
            case R.id.tv_notice_num:
                if (adapterClickListener != null) {
                    adapterClickListener.noticeClick(position,object);
                }
                break;
        }
    }
}
