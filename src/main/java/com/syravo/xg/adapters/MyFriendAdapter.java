/*
 * Lists MemberAttentionModel rows plus a placeholder row for an EmptyPage. The row kind depends on
 * reqType and on each model's follow and dynamics-shielding states. getItemViewType encodes those
 * states as one number, and onCreateItemView maps every member number to the same friend view.
 * onBindView binds the model with reqType and the click listener, and for the empty row picks a
 * message by reqType. Row taps go to adapterClickListener with the bound position and model.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.MyFriendViewHold;
import com.syravo.xg.adapters.viewholder.MyFriendViewHold_;
import com.syravo.xg.interfaces.MyFriendAdapterClickListener;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.MemberAttentionModel;

public class MyFriendAdapter extends BaseRecyclerAdapter<Object, View> {

    /**
     * These are the public combined ids: the tens digit comes from SHIELDING, RECEIVE or
     * NODYNAMIC, and the units digit from UNATTENTION, ATTENTION or NOATTENTION. The combinations
     * 11 and 21 have no named constant and are matched by their sums in onCreateItemView.
     */
    public static final int VIEWTYPE_ITEM_SHIELDING_ATTENTION = 12;
    public static final int VIEWTYPE_ITEM_RECEIVE_ATTENTION = 22;
    public static final int VIEWTYPE_ITEM_NODYNAMIC_UNATTENTION = 31;
    public static final int VIEWTYPE_ITEM_NODYNAMIC_ATTENTION = 32;
    public static final int VIEWTYPE_ITEM_NODYNAMIC_NOATTENTION = 33;
    private static final int SHIELDING = 10;
    private static final int RECEIVE = 20;
    private static final int NODYNAMIC = 30;
    private static final int UNATTENTION = 1;
    private static final int ATTENTION = 2;
    private static final int NOATTENTION = 3;
    /**
     * The empty-row id 2 is lower than every combined member id (11 to 33), so it cannot collide
     * with them.
     */
    private final int VIEWTYPE_EMPY = 2;
    private String reqType;
    private MyFriendAdapterClickListener adapterClickListener;

    public MyFriendAdapter(MyFriendAdapterClickListener adapterClickListener, String reqType) {
        this.adapterClickListener = adapterClickListener;
        this.reqType = reqType;
    }

    @Override
    public int getItemViewType(int position) {
        Object o = get(position);
        // For reqType "3" the follow and dynamics states are ignored: every member row is 33 and
        // only EmptyPage gets a different id.
        if ("3".equals(reqType)) {
            if (o instanceof EmptyPage) return VIEWTYPE_EMPY;
            return VIEWTYPE_ITEM_NODYNAMIC_NOATTENTION;
        }
        if (o instanceof MemberAttentionModel) {
            // view type = dynamic state (tens) + follow state (units)
            int result = UNATTENTION;
            MemberAttentionModel memberAttentionModel = (MemberAttentionModel) o;
            // Follow status "1" or "2" counts as followed. Status "4" returns 33 at once and skips
            // the dynamics digit. Any other value, including null, counts as not followed.
            if (!"1".equals(memberAttentionModel.getFollowStatus()) && !"2".equals(memberAttentionModel.getFollowStatus())) {
                if ("4".equals(memberAttentionModel.getFollowStatus())) {
                    return VIEWTYPE_ITEM_NODYNAMIC_NOATTENTION;
                }
                result = UNATTENTION;
            } else {
                result = ATTENTION;
            }
            // The dynamics digit changes only when reqType is "1". For example, shielding "1" with
            // follow "2" gives 10 + 2 = 12, VIEWTYPE_ITEM_SHIELDING_ATTENTION, while any other
            // reqType with follow "2" gives 30 + 2 = 32.
            int dynamicType = NODYNAMIC;
            if ("1".equals(reqType)) {
                if ("0".equals(memberAttentionModel.getShieldingDynamics())) {
                    dynamicType = RECEIVE;
                } else if ("1".equals(memberAttentionModel.getShieldingDynamics())) {
                    dynamicType = SHIELDING;
                }
            }
            return result + dynamicType;
        }
        if (o instanceof EmptyPage) return VIEWTYPE_EMPY;

        return super.getItemViewType(position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        // All seven item types share MyFriendViewHold. The distinct types only keep them in
        // separate recycle pools.
        switch (viewType) {
            case SHIELDING + UNATTENTION:
            case RECEIVE + UNATTENTION:
            case VIEWTYPE_ITEM_NODYNAMIC_UNATTENTION:
            case VIEWTYPE_ITEM_NODYNAMIC_ATTENTION:
            case VIEWTYPE_ITEM_NODYNAMIC_NOATTENTION:
            case VIEWTYPE_ITEM_SHIELDING_ATTENTION:
            case VIEWTYPE_ITEM_RECEIVE_ATTENTION:
                return MyFriendViewHold_.build(parent.getContext());
            case VIEWTYPE_EMPY:
                return EmptyViewHold_.build(parent.getContext());
        }
        return null;
    }

    @Override
    protected void onBindView(View view, final Object item, final int position) {
        if (item instanceof MemberAttentionModel) {
            MyFriendViewHold holdSingleExplo = (MyFriendViewHold) view;
            holdSingleExplo.bind((MemberAttentionModel) item, position, reqType, adapterClickListener);
            // The click listener is replaced on each bind and captures the position from that
            // bind, so a tap reports the position where the row was last bound.
            holdSingleExplo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterClickListener.setOnItemClickListener(position, (MemberAttentionModel) item);
                }
            });
        } else if (item instanceof EmptyPage) {
            // Any reqType other than "1" to "5" leaves the empty view unbound here.
            if ("3".equals(reqType)) {
                ((EmptyViewHold) view).bind("暂无数据，快去邀请好友吧~", R.drawable.icon_empty_order);
            } else if ("1".equals(reqType)) {
                ((EmptyViewHold) view).bind("暂无数据，快去动态圈转转~", R.drawable.icon_empty_order);
            } else if ("2".equals(reqType)) {
                ((EmptyViewHold) view).bind("竟然没有粉丝，快去参与互动圈粉吧~", R.drawable.icon_empty_order);
            } else if ("4".equals(reqType) || "5".equals(reqType)) {
                ((EmptyViewHold) view).bind("空空如也~", R.drawable.icon_empty_order);
            }
        }
    }

    public MyFriendAdapterClickListener getAdapterClickListener() {
        return adapterClickListener;
    }

    public void setAdapterClickListener(MyFriendAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }
}
