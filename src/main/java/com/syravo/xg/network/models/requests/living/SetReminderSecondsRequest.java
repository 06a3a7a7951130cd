/*
 * Live scene id, member id and a reminder time in seconds held as an int.
 */
package com.syravo.xg.network.models.requests.living;

public class SetReminderSecondsRequest {
    public String liveSceneId;
    public String memberId;
    public int reminderSeconds;
}
