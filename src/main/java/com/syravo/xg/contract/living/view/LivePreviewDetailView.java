/*
 * Declares the view of a live notice detail page: it receives the detail data, the success or
 * failure of an attention reminder with its message and live time, and an error state.
 */
package com.syravo.xg.contract.living.view;

import com.syravo.xg.base.BaseVPView;
import com.syravo.xg.network.models.responses.living.LivingNoticeDetailInfoResopnse;

public interface LivePreviewDetailView extends BaseVPView {
    void setAdapterData(LivingNoticeDetailInfoResopnse livingNoticeDetailInfoResopnse);

    void setAttentionReminderSuccess(String msg, String liveTime);

    void setAttentionReminderFail(String msg);

    void setErrorView();
}
