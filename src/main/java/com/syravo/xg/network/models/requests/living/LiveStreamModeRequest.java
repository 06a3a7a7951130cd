/*
 * Live scene and member ids plus the stream mode, held as a string.
 */
package com.syravo.xg.network.models.requests.living;

public class LiveStreamModeRequest {
    public String liveSceneId;
    public String memberId;
    public String liveStreamMode;
}
