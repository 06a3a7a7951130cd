/*
 * Binds each welfare card through a generated holder together with the adapter-wide isReceived
 * flag, and puts the tap handler only on the holder's button, not the whole card, so taps
 * elsewhere on the card report nothing.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.SvipWelfareViewHold;
import com.syravo.xg.adapters.viewholder.SvipWelfareViewHold_;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageResponse;

/**
 * SVIP welfare cards; isReceived tells whether this month's points were already taken. A tap on
 * a card's button reports the card.
 */
public class SvipWelfareAdapter extends BaseRecyclerAdapter<GetPurchaseSvipPageResponse.SvipWelfarePicsBean, SvipWelfareViewHold> {
    /**
     * Fixed at construction and shared by every card; showing a changed state needs a new adapter.
     */
    private final boolean isReceived;
    private SvipWelfareClickListener svipWelfareClickListener;

    public interface SvipWelfareClickListener {
        void setOnSvipIntroduceClickListener(GetPurchaseSvipPageResponse.SvipWelfarePicsBean bean);
    }

    public SvipWelfareAdapter(boolean isReceived) {
        this.isReceived = isReceived;
    }

    public void setSvipWelfareClickListener(SvipWelfareClickListener svipWelfareClickListener) {
        this.svipWelfareClickListener = svipWelfareClickListener;
    }

    @Override
    protected SvipWelfareViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return SvipWelfareViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(SvipWelfareViewHold view, final GetPurchaseSvipPageResponse.SvipWelfarePicsBean item, int position) {
        view.bind(item, isReceived);
        // Set on every bind so a recycled holder's button reports the card it now shows; nothing
        // happens while no listener is set.
        view.getTvButton().setOnClickListener(v -> {
            if (svipWelfareClickListener != null) {
                svipWelfareClickListener.setOnSvipIntroduceClickListener(item);
            }
        });
    }
}
