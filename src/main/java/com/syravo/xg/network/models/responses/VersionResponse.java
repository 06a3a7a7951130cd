/*
 * Version reply holding an int version number, a must flag, launch text, a package URL and an int
 * package size.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class VersionResponse implements Serializable {
    int appVersion;
    String must;
    String launchContent;
    String packageUrl;
    int package_size;

    public int getAppVersion() {
        return appVersion;
    }

    /**
     * Named like a boolean getter but returns the raw must string, so callers compare its text.
     */
    public String isMust() {
        return must;
    }

    public String getLaunchContent() {
        return launchContent;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public int getPackage_size() {
        return package_size;
    }
}
