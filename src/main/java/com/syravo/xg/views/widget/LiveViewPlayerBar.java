/*
 * Builds the bar in code and wires its follow and close clicks to a LivePlayerListener that
 * arrives later through bindView. bindView stores the live item, which the getters and the follow
 * click read back. Before bindView runs, the getters return empty strings and clicks do nothing.
 * isAttaction holds the follow state: setAttationView sets it, switches the button text, and stops
 * further follow requests.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.LivePlayerListener;
import com.syravo.xg.network.models.responses.living.PageInfoResponse;
import com.syravo.xg.utils.ImageLoader;

/**
 * The live player's top bar: anchor avatar and nick, a follow button, the online and like counts,
 * the latest viewers' avatars and a close button.
 */
public class LiveViewPlayerBar extends LinearLayout {
    private final ImageView ivAnchor;
    private final TextView tvNick;
    private final TextView tvAttation;
    private final TextView tvOnline;
    private final TextView tvZan;
    private final LinearLayout llAvatars;
    private final ImageView ivClose;
    /**
     * Null until bindView runs; the getters fall back to empty strings while it is null.
     */
    private PageInfoResponse mItem;
    private LivePlayerListener mListener;
    /**
     * True once the owner reports following; the follow click is ignored while it is set.
     */
    private boolean isAttaction;

    public LiveViewPlayerBar(Context context) {
        this(context, null);
    }

    public LiveViewPlayerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ivAnchor = new ImageView(context);
        // 60 by 60 raw pixels, not dp, unlike the margins below.
        addView(ivAnchor, new LayoutParams(60, 60));
        LinearLayout info = new LinearLayout(context);
        info.setOrientation(VERTICAL);
        tvNick = addText(info);
        tvOnline = addText(info);
        tvZan = addText(info);
        // Converts dp values to pixels for the margins and padding below. For example, at density
        // 3 the 8dp margin is 24 pixels.
        float dp = getResources().getDisplayMetrics().density;
        LayoutParams infoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        infoParams.leftMargin = (int) (8 * dp);
        addView(info, infoParams);
        tvAttation = new TextView(context);
        tvAttation.setTextColor(getResources().getColor(R.color.white));
        tvAttation.setBackgroundResource(R.drawable.bg_live_follow_button);
        tvAttation.setPadding((int) (12 * dp), (int) (4 * dp), (int) (12 * dp), (int) (4 * dp));
        LayoutParams followParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        followParams.leftMargin = (int) (12 * dp);
        addView(tvAttation, followParams);
        llAvatars = new LinearLayout(context);
        // Weight 1 lets the viewer avatars take the space between the follow button and the close
        // icon.
        addView(llAvatars, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivClose = new ImageView(context);
        ivClose.setImageResource(R.drawable.ico_mechat_shopx);
        addView(ivClose);
        tvAttation.setOnClickListener(v -> {
            // Sends the live id and "1" to the listener. The button text changes only when the
            // owner later calls setAttationView.
            if (mListener != null && !isAttaction) mListener.attationListener(getLiveBroadcastId(), "1");
        });
        ivClose.setOnClickListener(v -> {
            if (mListener != null) mListener.finishActivity();
        });
        // Starts as not followed, so the button is clickable before any state arrives.
        setAttationView(false);
    }

    private TextView addText(LinearLayout parent) {
        TextView view = new TextView(getContext());
        view.setTextColor(getResources().getColor(R.color.white));
        parent.addView(view);
        return view;
    }

    public void bindView(PageInfoResponse item, LivePlayerListener listener) {
        mItem = item;
        mListener = listener;
        // A null item still stores the listener and leaves the name and avatar as they were.
        if (item != null) {
            tvNick.setText(item.getNickName());
            ImageLoader.loadImage(item.getAnchorPic(), ivAnchor);
        }
    }

    public void setAttationView(boolean attaction) {
        isAttaction = attaction;
        tvAttation.setText(attaction ? "已关注" : "关注");
    }

    public boolean isAttaction() {
        return isAttaction;
    }

    public void setOnlineCount(String onlineCount, String playCount) {
        // Without a play count only the online count is shown. For example, ("12", "") gives 12
        // followed by the online suffix.
        tvOnline.setText(TextUtils.isEmpty(playCount) ? onlineCount + "人在线" : onlineCount + "人在线 " + playCount + "观看");
    }

    public void setOnlineAvatar(String picList) {
        // Old avatars are always cleared first, so an empty or null list leaves the row blank.
        llAvatars.removeAllViews();
        if (TextUtils.isEmpty(picList)) {
            return;
        }
        // Adds one 48-pixel avatar per comma-separated entry, so "a,b" adds two. An empty entry
        // between two commas still adds an image.
        for (String pic : picList.split(",")) {
            ImageView avatar = new ImageView(getContext());
            llAvatars.addView(avatar, new LayoutParams(48, 48));
            ImageLoader.loadImage(pic, avatar);
        }
    }

    public void setZan(String zan) {
        tvZan.setText(zan + "赞");
    }

    public String getAnchorPic() {
        return mItem == null ? "" : mItem.getAnchorPic();
    }

    public String getNickName() {
        return mItem == null ? "" : mItem.getNickName();
    }

    public String getLiveBroadcastId() {
        return mItem == null ? "" : mItem.getId();
    }
}
