package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class PageInfoResponse implements Serializable {
    String streamingAddress;
    String liveStatus;
    String videoPath;
    String wordCodeDesc;
    String anchorId;
    String nickName;
    String anchorPic;
    String id;

    public String getStreamingAddress() {
        return streamingAddress;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getWordCodeDesc() {
        return wordCodeDesc;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAnchorPic() {
        return anchorPic;
    }

    public String getId() {
        return id;
    }

    public static class AnchorInfo implements Serializable {
        String content;

        public String getContent() {
            return content;
        }
    }
}
