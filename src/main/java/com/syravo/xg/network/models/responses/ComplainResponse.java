/*
 * Complaint screen data: a product detail model, a list of comment models, an existence string and
 * two flags.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.CommentModel;
import com.syravo.xg.models.GoodDetailModel;
import java.io.Serializable;
import java.util.List;

public class ComplainResponse implements Serializable {
    /**
     * Despite its name, productMapList holds a single GoodDetailModel, not a list.
     */
    GoodDetailModel productMapList;
    List<CommentModel> memberInfoList;
    String isExist;
    /**
     * Both flags are primitive booleans and read false when unset.
     */
    boolean officialMessage;
    boolean closeComplaint;

    public GoodDetailModel getProductMapList() {
        return productMapList;
    }

    public List<CommentModel> getMemberInfoList() {
        return memberInfoList;
    }

    public String getIsExist() {
        return isExist;
    }

    public boolean isOfficialMessage() {
        return officialMessage;
    }

    public boolean isCloseComplaint() {
        return closeComplaint;
    }
}
