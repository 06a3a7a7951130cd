/*
 * Wraps one list of BundlePictureResponse items. The constructor and setter keep the given
 * reference itself, so changes made through that list are visible here.
 */
package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.BundlePictureResponse;

import java.util.List;

public class HomeBundleList {
    private List<BundlePictureResponse> mlistBundle;

    public HomeBundleList(List<BundlePictureResponse> mlistBundle) {
        this.mlistBundle = mlistBundle;
    }

    public List<BundlePictureResponse> getMlistBundle() {
        return mlistBundle;
    }

    public void setMlistBundle(List<BundlePictureResponse> mlistBundle) {
        this.mlistBundle = mlistBundle;
    }
}
