/*
 * A full-width dialog that lists actions on one feed item: shield, receive, follow, unfollow,
 * collection, cancel collection and delete. It passes the chosen action, with the item's index and
 * ids, to a DynamicOperationsListener. The caller supplies the item through setParam, as a
 * shop-list item or a member item, and the listener through setDynamicOperationsListener. The
 * click handlers read these fields only when a row is tapped. initDynamicVisiable picks which rows
 * appear and uses views found in onCreate, so it must run after show(). None of the action rows
 * closes the dialog; only the close icon and the cancel text do.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.DynamicOperationsListener;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemResponse;

public class DynamicOperationsBottomDialog extends Dialog {
    private Context mContext;
    private LinearLayout item;
    private ImageView ivClose;
    //关注
    private RelativeLayout rlFollow;
    //收藏
    private RelativeLayout rlCollection;
    //屏蔽动态
    private RelativeLayout rlShieldingDynamic;
    //接收动态
    private RelativeLayout rlReciveDynamic;
    //不再关注
    private RelativeLayout rlUnfollow;
    //删除此条动态
    private RelativeLayout rlDeleteDynamic;
    //取消收藏
    private RelativeLayout rlCancelCollection;
    //点击回调接口
    private DynamicOperationsListener dynamicOperationsListener;
    //取消
    private TextView tvCancle;
    //下标
    private int pos;
    /**
     * Only one of the two items is used per tap. Most handlers use the shop item when its source
     * is non-empty; otherwise they use the member item when its mchtId is non-empty. If neither
     * holds, the tap does nothing.
     */
    private GetMchtShopDynamicListItemResponse getMchtShopDynamicListItemResponse;
    private GetMemberDynamicItemResponse getMemberDynamicItemResponse;

    /**
     * Either response may be null. If both are given, the shop item wins whenever its source (or,
     * for cancel collection, its mchtId) is non-empty.
     */
    public void setParam(int pos, GetMchtShopDynamicListItemResponse getMchtShopDynamicListItemResponse, GetMemberDynamicItemResponse getMemberDynamicItemResponse) {
        this.pos = pos;
        this.getMchtShopDynamicListItemResponse = getMchtShopDynamicListItemResponse;
        this.getMemberDynamicItemResponse = getMemberDynamicItemResponse;
    }

    public DynamicOperationsBottomDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_operations);
        setViewLocation();
        // Outside taps do not cancel the dialog at first. initDynamicVisiable turns this on once
        // it has shown the action container.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        item = findViewById(R.id.ll_dynamic_operations);
        ivClose = findViewById(R.id.iv_close);
        rlFollow = findViewById(R.id.rl_follow);
        rlCollection = findViewById(R.id.rl_collection);
        rlShieldingDynamic = findViewById(R.id.rl_shielding_dynamic);
        rlReciveDynamic = findViewById(R.id.rl_recive_dynamic);
        rlUnfollow = findViewById(R.id.rl_unfollow);
        rlDeleteDynamic = findViewById(R.id.rl_delete_dynamic);
        rlCancelCollection = findViewById(R.id.rl_cancel_collection);
        tvCancle = findViewById(R.id.tv_cancle);
        ivClose.setOnClickListener(v -> dismiss());

        // For a shop item, source "1" sends only the mcht id with a null friend id, and any other
        // non-empty source sends only the friend member id. For example, source "2" with
        // friendMemberId "77" calls shieldingDynamic(pos, null, "77"). A member item sends both
        // ids.
        rlShieldingDynamic.setOnClickListener(v -> {
            if (dynamicOperationsListener != null) {
                if (getMchtShopDynamicListItemResponse != null && !TextUtils.isEmpty(getMchtShopDynamicListItemResponse.getSource())) {
                    if ("1".equals(getMchtShopDynamicListItemResponse.getSource())) {
                        dynamicOperationsListener.shieldingDynamic(pos, getMchtShopDynamicListItemResponse.getMchtId(), null);
                    } else {
                        dynamicOperationsListener.shieldingDynamic(pos, null, getMchtShopDynamicListItemResponse.getFriendMemberId());
                    }
                } else if (getMemberDynamicItemResponse != null && !TextUtils.isEmpty(getMemberDynamicItemResponse.getMchtId())) {
                    dynamicOperationsListener.shieldingDynamic(pos, getMemberDynamicItemResponse.getMchtId(), getMemberDynamicItemResponse.getFriendMemberId());
                }
            }
        });

        // Chooses ids exactly as shielding does, but calls reciveDynamic.
        rlReciveDynamic.setOnClickListener(v -> {
            if (dynamicOperationsListener != null) {
                if (getMchtShopDynamicListItemResponse != null && !TextUtils.isEmpty(getMchtShopDynamicListItemResponse.getSource())) {
                    if ("1".equals(getMchtShopDynamicListItemResponse.getSource())) {
                        dynamicOperationsListener.reciveDynamic(pos, getMchtShopDynamicListItemResponse.getMchtId(), null);
                    } else {
                        dynamicOperationsListener.reciveDynamic(pos, null, getMchtShopDynamicListItemResponse.getFriendMemberId());
                    }
                } else if (getMemberDynamicItemResponse != null && !TextUtils.isEmpty(getMemberDynamicItemResponse.getMchtId())) {
                    dynamicOperationsListener.reciveDynamic(pos, getMemberDynamicItemResponse.getMchtId(), getMemberDynamicItemResponse.getFriendMemberId());
                }
            }
        });

        // Sends the friend member id of whichever item qualifies. Here the shop item's source only
        // decides which item is used; its value does not change the ids.
        rlUnfollow.setOnClickListener(v -> {
            if (dynamicOperationsListener != null) {
                if (getMchtShopDynamicListItemResponse != null && !TextUtils.isEmpty(getMchtShopDynamicListItemResponse.getSource())) {
                    dynamicOperationsListener.unfollow(pos, getMchtShopDynamicListItemResponse.getFriendMemberId());
                } else if (getMemberDynamicItemResponse != null && !TextUtils.isEmpty(getMemberDynamicItemResponse.getMchtId())) {
                    dynamicOperationsListener.unfollow(pos, getMemberDynamicItemResponse.getFriendMemberId());
                }
            }
        });

        // Sends the item's mchtShopDynamicId. The same source and mchtId checks decide between the
        // shop item and the member item.
        rlDeleteDynamic.setOnClickListener(v -> {
            if (dynamicOperationsListener != null) {
                if (getMchtShopDynamicListItemResponse != null && !TextUtils.isEmpty(getMchtShopDynamicListItemResponse.getSource())) {
                    dynamicOperationsListener.deleteDynamic(pos, getMchtShopDynamicListItemResponse.getMchtShopDynamicId());
                } else if (getMemberDynamicItemResponse != null && !TextUtils.isEmpty(getMemberDynamicItemResponse.getMchtId())) {
                    dynamicOperationsListener.deleteDynamic(pos, getMemberDynamicItemResponse.getMchtShopDynamicId());
                }
            }
        });
        // Follows the same item choice as unfollow and sends the friend member id.
        rlFollow.setOnClickListener(v -> {
            if (dynamicOperationsListener != null) {
                if (getMchtShopDynamicListItemResponse != null && !TextUtils.isEmpty(getMchtShopDynamicListItemResponse.getSource())) {
                    dynamicOperationsListener.follow(pos, getMchtShopDynamicListItemResponse.getFriendMemberId());
                } else if (getMemberDynamicItemResponse != null && !TextUtils.isEmpty(getMemberDynamicItemResponse.getMchtId())) {
                    dynamicOperationsListener.follow(pos, getMemberDynamicItemResponse.getFriendMemberId());
                }
            }
        });

        // Sends the mcht id of whichever item qualifies.
        rlCollection.setOnClickListener(v -> {
            if (dynamicOperationsListener != null) {
                if (getMchtShopDynamicListItemResponse != null && !TextUtils.isEmpty(getMchtShopDynamicListItemResponse.getSource())) {
                    dynamicOperationsListener.collection(pos, getMchtShopDynamicListItemResponse.getMchtId());
                } else if (getMemberDynamicItemResponse != null && !TextUtils.isEmpty(getMemberDynamicItemResponse.getMchtId())) {
                    dynamicOperationsListener.collection(pos, getMemberDynamicItemResponse.getMchtId());
                }
            }
        });
        // This check tests the shop item's mchtId instead of its source. A shop item with an empty
        // source but a non-empty mchtId therefore uses the shop branch here, while the other rows
        // fall back to the member item.
        rlCancelCollection.setOnClickListener(v -> {
            if (dynamicOperationsListener != null) {
                if (getMchtShopDynamicListItemResponse != null && !TextUtils.isEmpty(getMchtShopDynamicListItemResponse.getMchtId())) {
                    dynamicOperationsListener.cancelCollection(pos, getMchtShopDynamicListItemResponse.getMchtId());
                } else if (getMemberDynamicItemResponse != null && !TextUtils.isEmpty(getMemberDynamicItemResponse.getMchtId())) {
                    dynamicOperationsListener.cancelCollection(pos, getMemberDynamicItemResponse.getMchtId());
                }
            }
        });
        // Closes the dialog just as the close icon does.
        tvCancle.setOnClickListener(v -> dismiss());
    }


    /**
     * @param isShielding：是否显示屏蔽动态
     * @param isRecive：是否显示接收动态
     * @param isUnfollow：是否显示取消关注
     * @param isFollow：是否显示关注
     * @param isDelete：是否显示删除动态
     * @param isCancelCollection：是否显示取消收藏
     * @param isCollection：是否显示收藏
     */
    public void initDynamicVisiable(boolean isShielding, boolean isRecive, boolean isUnfollow, boolean isFollow, boolean isDelete, boolean isCancelCollection, boolean isCollection) {
        // Each flag maps to VISIBLE or GONE, so hidden rows take no space in the layout. The rows
        // are found in onCreate, so calling this before show() throws.
        rlShieldingDynamic.setVisibility(isShielding ? View.VISIBLE : View.GONE);
        rlReciveDynamic.setVisibility(isRecive ? View.VISIBLE : View.GONE);
        rlUnfollow.setVisibility(isUnfollow ? View.VISIBLE : View.GONE);
        rlFollow.setVisibility(isFollow ? View.VISIBLE : View.GONE);
        rlDeleteDynamic.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        rlCancelCollection.setVisibility(isCancelCollection ? View.VISIBLE : View.GONE);
        rlCollection.setVisibility(isCollection ? View.VISIBLE : View.GONE);
        // Makes the whole action container visible, and from then on a tap outside cancels the
        // dialog, which onCreate had turned off.
        if (item != null) {
            item.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(true);
        }

    }

    public DynamicOperationsListener getDynamicOperationsListener() {
        return dynamicOperationsListener;
    }

    /**
     * The handlers read this field when a row is tapped, so it can be set or replaced while the
     * dialog is showing. If it is null, taps on action rows do nothing.
     */
    public void setDynamicOperationsListener(DynamicOperationsListener dynamicOperationsListener) {
        this.dynamicOperationsListener = dynamicOperationsListener;
    }

    /**
     * The context is cast to AppCompatActivity to read display metrics, so a non-activity context
     * throws here. The window gets full width, wrap-content height and a y offset equal to the
     * display height in pixels.
     */
    private void setViewLocation() {

        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        p.y = screenWidth;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(p);
    }

}
