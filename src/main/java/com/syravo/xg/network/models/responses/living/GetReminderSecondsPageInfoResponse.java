/*
 * Response holding a single reminder interval in seconds, readable only through its getter.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class GetReminderSecondsPageInfoResponse implements Serializable {
    int reminderSeconds;

    public int getReminderSeconds() {
        return reminderSeconds;
    }
}
