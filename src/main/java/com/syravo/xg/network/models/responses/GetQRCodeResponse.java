/*
 * Read-only invitation share data: a rule page link, an invitation code, share title and content,
 * a QR code URL, and logo and image payloads held as strings.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetQRCodeResponse implements Serializable {
    String invitationRuelH5;
    String invitationCode;
    String shareContent;
    String shareTitle;
    String qrCodeUrl;
    /**
     * logoArrayByte and imageArrayByte are strings despite their names, so they must be converted
     * before they can be used as bytes.
     */
    String logoArrayByte;
    String imageArrayByte;

    public String getInvitationRuelH5() {
        return invitationRuelH5;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getLogoArrayByte() {
        return logoArrayByte;
    }

    public String getImageArrayByte() {
        return imageArrayByte;
    }
}
