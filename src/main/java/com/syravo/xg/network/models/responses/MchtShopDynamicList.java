/*
 * Same four-string shape as MchtMemberDynamicList, but with msdId as the id field; the read count
 * is text and needs parsing for numeric use.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class MchtShopDynamicList implements Serializable {
    String msdId;
    String msdPic;
    String msdContent;
    String msdReadCount;

    public String getMsdId() {
        return msdId;
    }

    public String getMsdPic() {
        return msdPic;
    }

    public String getMsdContent() {
        return msdContent;
    }

    public String getMsdReadCount() {
        return msdReadCount;
    }
}
