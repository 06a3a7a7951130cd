/*
 * Declares five click callbacks for different message kinds: system, transaction, selected
 * activity and XN messages, and custom chat. Each passes its own model type.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.SelectedActivitiesModel;
import com.syravo.xg.models.SystemMsgModel;
import com.syravo.xg.models.TransactionModel;
import com.syravo.xg.models.XNMessageMode;
import com.syravo.xg.network.models.responses.MessageResponse;

public interface MessageClickListener {
    void setSystemListener(SystemMsgModel messageData);

    void setTransactListener(TransactionModel messageMode);

    void onSelectedActivitiesClickListener(SelectedActivitiesModel selectedActivities);

    void setItemClisckXNListener(XNMessageMode data);

    /**
     * Takes the nested ChatModel type of MessageResponse, not the whole response.
     */
    void onCustomChatListener(MessageResponse.ChatModel data);
}
