/*
 * Read-only response of ten strings: a release picture, content, like count, member picture and
 * nickname, logo and QR code picture, plus wxPath, originalId and xcxShareType. The counts stay
 * text, so likeCount must be parsed before any arithmetic.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class ShareReleaseDynamicsResponse implements Serializable {
    String releasePic;
    String content;
    String likeCount;
    String memberPic;
    String memberNick;
    String logoUrl;
    String qrCodePic;
    String wxPath;
    String originalId;
    String xcxShareType;

    public String getReleasePic() {
        return releasePic;
    }

    public String getContent() {
        return content;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getMemberPic() {
        return memberPic;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getQrCodePic() {
        return qrCodePic;
    }

    public String getWxPath() {
        return wxPath;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getXcxShareType() {
        return xcxShareType;
    }
}
