/*
 * Shows one feed post, with author avatar and name, time, a "forwarded from" shop line, text,
 * forward, like and read counts, and a three-column grid of product pictures. It has two bind
 * overloads. One takes a member post and reports to a DynamicInfoAdapterClickListener, the other
 * takes a shop-list post and reports to a HomeMineAdapterClickListener. Both fill the same widgets
 * and record the position and post for later callbacks. clickmethod dispatches widget taps by id
 * to whichever listeners are set, and dynamicImageItemClickListener passes grid picture taps on to
 * them. The widget fields are not assigned here, so they must be set before either bind runs.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.DynamicPictureAdapterImg;
import com.syravo.xg.interfaces.DynamicImageItemClickListener;
import com.syravo.xg.interfaces.DynamicInfoAdapterClickListener;
import com.syravo.xg.interfaces.HomeMineAdapterClickListener;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemProductResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemResponse;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;

public class FriendHomeViewHold extends LinearLayout {

    ImageView topCiclePic;

    TextView tvName;

    TextView tvGotoShop;

    TextView tvTime;

    TextView tvForward;

    TextView tvDetail;

    TextView tvLookAll;

    TextView tvForwardNum;

    TextView tvLikeNum;


    RecyclerView recyclerView;

    TextView tvReadNum;

    LinearLayout llLike;

    LinearLayout llForward;


    ImageView ivLike;
    ImageView ivForward;

    ImageView ivDown;
    /**
     * position and object hold the values from the most recent bind and are returned in every
     * callback.
     */
    int position;

    Object object;

    Context context;

    /**
     * Each bind sets only its own listener field and neither clears the other, so a view bound
     * through both overloads notifies both listeners.
     */
    DynamicInfoAdapterClickListener adapterClickListener;
    HomeMineAdapterClickListener mineAdapterClickListener;

    public FriendHomeViewHold(Context context) {
        super(context);
        this.context = context;
    }

    public FriendHomeViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public void bind(GetMemberDynamicItemResponse memberDynamicResponse, int position, DynamicInfoAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
        this.position = position;
        this.object =memberDynamicResponse;
        ImageLoader.loadCircleImage(memberDynamicResponse.getPic(), topCiclePic, R.drawable.icon_default);

        if (!TextUtils.isEmpty(memberDynamicResponse.getNick())) {
            tvName.setText(memberDynamicResponse.getNick() );
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(memberDynamicResponse.getPublishDate())) {
            tvTime.setText(memberDynamicResponse.getPublishDate() );
        } else {
            tvTime.setText("");
        }

        // The prefix is three characters long, which is the span getTranspondFrom colours.
        if (!TextUtils.isEmpty(memberDynamicResponse.getShopName())) {
            Spannable spanString = getTranspondFrom("转发自" + memberDynamicResponse.getShopName());
            tvForward.setText(spanString);
        } else {
            tvForward.setText("");
        }
        if (!TextUtils.isEmpty(memberDynamicResponse.getContent())) {
            tvDetail.setText(memberDynamicResponse.getContent() );
        } else {
            tvDetail.setText("");
        }

        if (!TextUtils.isEmpty(memberDynamicResponse.getForwardCount())) {
            tvForwardNum.setText(memberDynamicResponse.getForwardCount());
        } else {
            tvForwardNum.setText("");
        }
        if (!TextUtils.isEmpty(memberDynamicResponse.getLikeCount())) {
            tvLikeNum.setText(memberDynamicResponse.getLikeCount());
        } else {
            tvLikeNum.setText("");
        }

        // "1" gives the liked icon and color_ff5050, while "0" or empty give the unliked icon and
        // color_333333. Any other non-empty value leaves the icon and colour from the previous
        // bind.
        if (!TextUtils.isEmpty(memberDynamicResponse.getLikeStatus())) {
            if ("1".equals(memberDynamicResponse.getLikeStatus())) {
                ivLike.setBackgroundResource(R.drawable.icon_friend_home_give_like);
                tvLikeNum.setTextColor(getResources().getColor(R.color.color_ff5050));
            } else if ("0".equals(memberDynamicResponse.getLikeStatus())) {
                ivLike.setBackgroundResource(R.drawable.icon_friend_home_give_unlike);
                tvLikeNum.setTextColor(getResources().getColor(R.color.color_333333));
            }
        } else {
            ivLike.setBackgroundResource(R.drawable.icon_friend_home_give_unlike);
            tvLikeNum.setTextColor(getResources().getColor(R.color.color_333333));
        }

        // A new adapter is created on every bind. The grid has three columns, so five products
        // take two rows of three and two. Nested scrolling is off so the grid does not scroll
        // inside the enclosing list.
        if (memberDynamicResponse.getProductList() != null && memberDynamicResponse.getProductList().size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            DynamicPictureAdapterImg dynamicPictureAdapter = new DynamicPictureAdapterImg(dynamicImageItemClickListener, memberDynamicResponse.getProductList());
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(dynamicPictureAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            dynamicPictureAdapter.addAll(memberDynamicResponse.getProductList());
        } else {
            recyclerView.setVisibility(GONE);
        }
        // The count is followed by a space and a label, so a read count of 25 shows as "25 阅读".
        tvReadNum.setText(memberDynamicResponse.getReadCount()+" 阅读" );
        tvDetail.setText(memberDynamicResponse.getContent());

    }

    /**
     * Colours characters 0 to 2 with #333333 and leaves the rest in the TextView's own colour.
     * Given "转发自ABC", only the three-character prefix is coloured. Input shorter than three
     * characters makes setSpan throw, which both callers avoid by always prepending that prefix.
     */
    Spannable getTranspondFrom(String name) {
        Spannable wordToSpan = new SpannableString(name);
        wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return wordToSpan;
    }


    /**
     * A type of "1" marks a shop post, which gets the shop-logo placeholder and a visible
     * go-to-shop label. Any other type uses the default avatar and hides that label.
     */
    public void bind(GetMchtShopDynamicListItemResponse memberDynamicResponse, int position, HomeMineAdapterClickListener mineAdapterClickListener) {
        this.mineAdapterClickListener = mineAdapterClickListener;
        this.position = position;
        this.object =memberDynamicResponse;

        if ("1".equals(memberDynamicResponse.getType())) {
            ImageLoader.loadCircleImage(memberDynamicResponse.getPic(), topCiclePic, R.drawable.comment_shop_logo);
            tvGotoShop.setVisibility(VISIBLE);
        } else {
            ImageLoader.loadCircleImage(memberDynamicResponse.getPic(), topCiclePic, R.drawable.icon_default);
            tvGotoShop.setVisibility(GONE);
        }
        // For type "2" the name comes from getNick, and for type "1" from getShopName. Any other
        // type, or an empty field, leaves the name blank.
        if ("2".equals(memberDynamicResponse.getType()) && !TextUtils.isEmpty(memberDynamicResponse.getNick())) {
            tvName.setText(memberDynamicResponse.getNick() );
        } else if ("1".equals(memberDynamicResponse.getType()) && !TextUtils.isEmpty(memberDynamicResponse.getShopName())) {
            tvName.setText(memberDynamicResponse.getShopName() );
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(memberDynamicResponse.getPublishDate())) {
            tvTime.setText(memberDynamicResponse.getPublishDate());
        } else {
            tvTime.setText("");
        }


        // The forwarded-from line appears only on type "2" posts that have a shop name.
        if (!TextUtils.isEmpty(memberDynamicResponse.getShopName()) && "2".equals(memberDynamicResponse.getType())) {
            Spannable spanString = getTranspondFrom("转发自" + memberDynamicResponse.getShopName() );
            tvForward.setText(spanString);
        } else {
            tvForward.setText("");
        }
        if (!TextUtils.isEmpty(memberDynamicResponse.getContent())) {
            tvDetail.setText(memberDynamicResponse.getContent());
        } else {
            tvDetail.setText("");
        }

        // The empty string clears the count left by a previously bound post.
        if (!TextUtils.isEmpty(memberDynamicResponse.getForwardCount())) {
            tvForwardNum.setText(memberDynamicResponse.getForwardCount());
        } else {
            tvForwardNum.setText("");
        }
        if (!TextUtils.isEmpty(memberDynamicResponse.getLikeCount())) {
            tvLikeNum.setText(memberDynamicResponse.getLikeCount() );
        } else {
            tvLikeNum.setText("");
        }

        if (!TextUtils.isEmpty(memberDynamicResponse.getLikeStatus())) {
            if ("1".equals(memberDynamicResponse.getLikeStatus())) {
                ivLike.setBackgroundResource(R.drawable.icon_friend_home_give_like);
                tvLikeNum.setTextColor(getResources().getColor(R.color.color_ff5050));
            } else if ("0".equals(memberDynamicResponse.getLikeStatus())) {
                ivLike.setBackgroundResource(R.drawable.icon_friend_home_give_unlike);
                tvLikeNum.setTextColor(getResources().getColor(R.color.color_333333));
            }
        } else {
            ivLike.setBackgroundResource(R.drawable.icon_friend_home_give_unlike);
            tvLikeNum.setTextColor(getResources().getColor(R.color.color_333333));
        }
        // Same picture grid as in the member bind, sharing dynamicImageItemClickListener.
        if (memberDynamicResponse.getProductList() != null && memberDynamicResponse.getProductList().size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            DynamicPictureAdapterImg dynamicPictureAdapter = new DynamicPictureAdapterImg(dynamicImageItemClickListener, memberDynamicResponse.getProductList());
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(dynamicPictureAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            dynamicPictureAdapter.addAll(memberDynamicResponse.getProductList());
        } else {
            recyclerView.setVisibility(GONE);
        }
        tvReadNum.setText(memberDynamicResponse.getReadCount() +" 阅读" );
        tvDetail.setText(memberDynamicResponse.getContent());
        // The line count is read after layout, because getLineCount returns 0 before the text has
        // been laid out.
        tvDetail.post(new Runnable() {
            @Override
            public void run() {
                if(tvDetail!=null&&tvLookAll!=null){
                    // The look-all label shows only when exactly three lines are laid out, and any
                    // other count hides it.
                    if(tvDetail.getLineCount()==3){
                        tvLookAll.setVisibility(VISIBLE);
                    }else{
                        tvLookAll.setVisibility(GONE);
                    }
                }

            }
        });
    }




    /**
     * Forwards a picture tap with the product list and the tapped index to each listener that is
     * set, so both overloads share one grid callback.
     */
    DynamicImageItemClickListener dynamicImageItemClickListener = new DynamicImageItemClickListener() {
        @Override
        public void onItemClick(ArrayList<GetMemberDynamicItemProductResponse> list, int positions) {
            if (adapterClickListener != null) {
                adapterClickListener.productClick(positions,list);
            }

            if (mineAdapterClickListener != null) {
                mineAdapterClickListener.productClick(positions,list);
            }
        }
    };


    /**
     * Maps each tapped widget id to a listener method and passes the last bound position and post.
     * ll_top, tv_look_all and tv_detail all call setTopClick. tv_gotoshop reaches only the
     * shop-list listener, because the member listener has no matching call here. Ids not listed
     * are ignored.
     */
    public void clickmethod(View view) {
        switch (view.getId()) {
            case R.id.ll_like:
                if (adapterClickListener != null) {
                    adapterClickListener.likeClick(position,object);
                }
                if (mineAdapterClickListener != null) {
                    mineAdapterClickListener.likeClick(position,object);
                }
                break;
            case R.id.ll_forward:
                if (adapterClickListener != null) {
                    adapterClickListener.forwardClick(position,object);
                }
                if (mineAdapterClickListener != null) {
                    mineAdapterClickListener.forwardClick(position,object);
                }
                break;
            case R.id.ll_top:
            case R.id.tv_look_all:
            case R.id.tv_detail:
                if (adapterClickListener != null) {
                    adapterClickListener.setTopClick(position,object);
                }
                if (mineAdapterClickListener != null) {
                    mineAdapterClickListener.setTopClick(position,object);
                }
                break;
            case R.id.iv_down:
                if (adapterClickListener != null) {
                    adapterClickListener.dynamicOperateClick(position,object);
                }
                if (mineAdapterClickListener != null) {
                    mineAdapterClickListener.dynamicOperateClick(position,object);
                }
                break;

            case R.id.tv_forward:
                if (adapterClickListener != null) {
                    adapterClickListener.setOnTopShop(position,object);
                }
                if (mineAdapterClickListener != null) {
                    mineAdapterClickListener.setOnTopShop(position,object);
                }
                break;
            // Only shop posts show this label, since the shop-list bind hides it for other types.
            case R.id.tv_gotoshop:
                if (mineAdapterClickListener != null) {
                    mineAdapterClickListener.gotoshopClick(position,object);
                }
                break;
        }
    }

}
