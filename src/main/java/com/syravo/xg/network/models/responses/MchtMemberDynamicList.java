/*
 * One dynamic-list entry of four read-only strings. The read count is text, so sorting or summing
 * counts needs parsing.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class MchtMemberDynamicList implements Serializable {
    String mdId;
    String msdPic;
    String msdContent;
    String msdReadCount;

    public String getMdId() {
        return mdId;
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
