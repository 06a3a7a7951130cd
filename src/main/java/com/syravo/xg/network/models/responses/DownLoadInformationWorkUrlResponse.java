/*
 * Carries a download URL and a button flag as public fields; only the URL has a getter.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class DownLoadInformationWorkUrlResponse implements Serializable {
    public String downLoadInformationWordUrl;
    public boolean downLoadButton;

    public String getDownLoadInformationWordUrl() {
        return downLoadInformationWordUrl;
    }
}
