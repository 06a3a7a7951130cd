package com.syravo.xg.constants;

import com.syravo.xg.models.GdtParaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad-conversion accounts whose activation FlashActivity stores and MainActivity reports.
 * Their keys belong to the ad platform's accounts and are not part of this build, so the list is
 * empty and no report is sent.
 */
public class GdtConstant {

    private final List<GdtParaModel> mGdtList = new ArrayList<>();

    public List<GdtParaModel> getmGdtList() {
        return mGdtList;
    }
}
