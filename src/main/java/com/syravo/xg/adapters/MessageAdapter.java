/*
 * Keeps its own list of mixed items and maps each class to a view type: products get a grid card,
 * strings a full-width title, and service conversations and every other item a full-width message
 * row. bindMessage fills a message row by item class, and onMessageClick routes a tap to the
 * MessageClickListener method for that class, checking in the same order. Items arrive only
 * through setData, which appends, and leave only through clearCach. Product taps go to a separate
 * AdapterClickListener that is set after construction.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.adapters.viewholder.MessageViewHold;
import com.syravo.xg.adapters.viewholder.RecommendedToYouViewHold;
import com.syravo.xg.adapters.viewholder.ShoppingMallItemViewHold;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.MessageClickListener;
import com.syravo.xg.models.SelectedActivitiesModel;
import com.syravo.xg.models.ShoppingMallDataMode;
import com.syravo.xg.models.SystemMsgModel;
import com.syravo.xg.models.TransactionModel;
import com.syravo.xg.models.XNMessageMode;
import com.syravo.xg.network.models.responses.MessageResponse;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre on a two-column grid: the message rows (selected activities, system, transaction,
 * customer service, and one row per service conversation) span both columns, then the
 * "recommended for you" title (the "NULL" item) and the recommended products.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Message rows other than service conversations; also the fallback for any unmatched class.
     */
    private static final int TYPE_MESSAGE = 0;
    /** A service conversation: the one type that the message centre's swipe menu creator gives a delete item. */
    private static final int TYPE_CONVERSATION = 1;
    private static final int TYPE_PRODUCT = 2;
    private static final int TYPE_TITLE = 3;

    private final Context context;
    private final MessageClickListener messageClickListener;
    private AdapterClickListener adapterClickListener;
    /**
     * Owned by the adapter; getList hands out this same list, so a caller that changes it must
     * notify the adapter itself.
     */
    private final List<Object> list = new ArrayList<>();

    public MessageAdapter(Context context, MessageClickListener messageClickListener) {
        this.context = context;
        this.messageClickListener = messageClickListener;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public List<Object> getList() {
        return list;
    }

    /**
     * Appends and notifies only the new range. Example: with 6 items, adding 4 inserts positions 6
     * to 9; an empty list inserts nothing.
     */
    public void setData(List<?> data) {
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void clearCach() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = list.get(position);
        if (item instanceof ShoppingMallDataMode) {
            return TYPE_PRODUCT;
        } else if (item instanceof String) {
            return TYPE_TITLE;
        } else if (item instanceof XNMessageMode) {
            return TYPE_CONVERSATION;
        }
        return TYPE_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PRODUCT) {
            // Product cards are built in code without full-span params, so each takes one of the
            // two grid columns.
            return new RecyclerView.ViewHolder(new ShoppingMallItemViewHold(parent.getContext())) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_TITLE
                ? R.layout.item_message_recommend_title : R.layout.item_message, parent, false);
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Title and message rows span both columns of the staggered grid.
        params.setFullSpan(true);
        view.setLayoutParams(params);
        return viewType == TYPE_TITLE ? new RecommendedToYouViewHold(view) : new MessageViewHold(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Object item = list.get(position);
        // Product rows are recognised by their view class and message rows by their holder class;
        // the title holder needs no binding.
        if (holder.itemView instanceof ShoppingMallItemViewHold) {
            ((ShoppingMallItemViewHold) holder.itemView).bind((ShoppingMallDataMode) item);
            holder.itemView.setOnClickListener(v -> {
                if (adapterClickListener != null) {
                    adapterClickListener.setOnItemClickListener(position, item);
                }
            });
        } else if (holder instanceof MessageViewHold) {
            bindMessage((MessageViewHold) holder, item);
        }
    }

    private void bindMessage(MessageViewHold holder, final Object item) {
        // Reset first because holders are recycled: a badge or text from an earlier item must not
        // carry over to an item that sets neither.
        holder.tvUnreadMsg.setVisibility(View.GONE);
        holder.tvUnreadMsgXn.setVisibility(View.GONE);
        holder.txtContent.setText("");
        long time = 0;
        if (item instanceof XNMessageMode) {
            XNMessageMode message = (XNMessageMode) item;
            holder.txtName.setText(message.getUname());
            holder.txtContent.setText(message.getTextmsg());
            ImageLoader.loadCircleImage(message.getUicon(), holder.imgHead, R.drawable.icon_empty_order);
            // Null times and counts become 0, which leaves the date blank and hides the badge.
            // Example: a count of 3 shows the badge with 3, while null or 0 hides it.
            time = message.getMsgtime() == null ? 0 : message.getMsgtime();
            int count = message.getMessagecount() == null ? 0 : message.getMessagecount();
            holder.tvUnreadMsgXn.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            holder.tvUnreadMsgXn.setText(String.valueOf(count));
        } else if (item instanceof MessageResponse.SystemBean) {
            holder.txtName.setText("系统消息");
            holder.txtContent.setText(((MessageResponse.SystemBean) item).getContent());
            time = ((MessageResponse.SystemBean) item).getSysTime();
        } else if (item instanceof MessageResponse.TransactionBean) {
            holder.txtName.setText("交易消息");
            holder.txtContent.setText(((MessageResponse.TransactionBean) item).getContent());
            time = ((MessageResponse.TransactionBean) item).getTranTime();
        } else if (item instanceof SelectedActivitiesModel) {
            holder.txtName.setText("精选活动");
            holder.txtContent.setText(((SelectedActivitiesModel) item).getTitle());
            // Only the ActivitySelectionBean subtype carries a time; other selected-activity items
            // keep 0 and show no date.
            if (item instanceof MessageResponse.ActivitySelectionBean) {
                time = ((MessageResponse.ActivitySelectionBean) item).getActivitySelectionTime();
            }
        } else {
            // Any other item is labelled customer service; onMessageClick casts such items to
            // ChatModel, so they have to be of that class.
            holder.txtName.setText("客服消息");
        }
        // A time of 0 or less leaves the date blank; otherwise it is read as epoch milliseconds
        // and shown as year-month-day.
        holder.txtTime.setText(time > 0 ? DateFormat.format("yyyy-MM-dd", time) : "");
        holder.itemView.setOnClickListener(v -> onMessageClick(item));
    }

    private void onMessageClick(Object item) {
        // With no message listener, taps on message rows do nothing.
        if (messageClickListener == null) {
            return;
        }
        if (item instanceof XNMessageMode) {
            messageClickListener.setItemClisckXNListener((XNMessageMode) item);
        } else if (item instanceof MessageResponse.SystemBean) {
            // System and transaction taps pass new empty models rather than the tapped bean.
            messageClickListener.setSystemListener(new SystemMsgModel());
        } else if (item instanceof MessageResponse.TransactionBean) {
            messageClickListener.setTransactListener(new TransactionModel());
        } else if (item instanceof SelectedActivitiesModel) {
            messageClickListener.onSelectedActivitiesClickListener((SelectedActivitiesModel) item);
        } else {
            messageClickListener.onCustomChatListener((MessageResponse.ChatModel) item);
        }
    }
}
