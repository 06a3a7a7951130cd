/*
 * Carries forty-one values, thirty-six strings and five booleans, in a plain mutable holder with
 * no logic of its own. The single constructor fills forty of them by position.
 * customerServiceSoftType is left out and stays null until its setter runs. Every field has a
 * getter that returns it and a setter that overwrites it without any check, so nulls and empty
 * strings pass straight through. No method calls another and none depends on call order, so
 * instances can be filled and read in any sequence.
 */
package com.syravo.xg.network.models.responses;

/**
 * No no-argument constructor is declared, so creating one with new requires all forty constructor
 * arguments.
 */
public class SobotinfoResponse {
    /**
     * The five boolean fields are false only until construction; the constructor assigns every one
     * of them, so their values come from the caller's arguments.
     */
    private boolean accessMode;
    private String accessCount;
    private String modelController;
    private boolean isReleaseSession;
    private String groupName;
    private boolean clickGone;
    private String sobotCode;
    private String sobotNick;
    private String title;
    private String imgUrl;
    private String fromUrl;
    private String describe;
    private String lable;
    private boolean isShowAnnoun;
    private boolean isEvaluate;
    /**
     * This is the only field the constructor does not assign, so it starts as null and changes
     * only through setCustomerServiceSoftType.
     */
    private String customerServiceSoftType;
    private String annTitle;
    private String annLinkUrl;
    private String backgroundPic;
    private String backgroundColor;
    private String copyType;
    private String fixedText;
    private String robotId;
    private String changeIntoType;
    private String robotCustomServiceId;
    private String customerPic;
    /**
     * Accessors for the underscore-named fields keep the underscore, as getGoods_name and
     * setGoods_name for goods_name, so accessor and field names match exactly for this group.
     */
    private String goods_name;
    private String goods_url;
    private String pageTitle;
    private String pageUrl;
    private String kfuid;
    /**
     * The price is held as text, so any arithmetic needs parsing by the caller; nothing here
     * checks its format.
     */
    private String goods_price;
    private String goods_id;
    private String appgoodsinfo_type;
    private String goods_image;
    private String userlevel;
    private String clientgoodsinfo_type;
    private String erpParam;
    private String itemparam;
    private String settingid;
    private String createDateText;

    /**
     * Parameters come in an order unlike the field declarations: backgroundPic, backgroundColor,
     * copyType and fixedText come first, and the booleans sit at positions 5 (accessMode), 15
     * (isEvaluate), 19 (isReleaseSession), 20 (isShowAnnoun) and 21 (clickGone). Thirty-five of
     * the forty are String parameters, many of them adjacent, so passing two in swapped places
     * compiles and stores each value in the other's field; check callers against this parameter
     * list, not the field list.
     */
    public SobotinfoResponse(String backgroundPic, String backgroundColor, String copyType, String fixedText, boolean accessMode, String accessCount, String modelController, String sobotCode, String sobotNick, String title, String imgUrl, String fromUrl, String describe, String lable, boolean isEvaluate, String robotId, String changeIntoType, String robotCustomServiceId, boolean isReleaseSession, boolean isShowAnnoun, boolean clickGone, String annTitle, String annLinkUrl, String customerPic, String goods_name, String goods_url, String pageTitle, String pageUrl, String kfuid, String goods_price, String goods_id, String appgoodsinfo_type, String groupName, String goods_image, String userlevel, String clientgoodsinfo_type, String erpParam, String itemparam, String settingid, String createDateText) {
        // Each assignment maps one parameter to the field of the same name, so every argument
        // lands in its matching field wherever that field is declared.
        this.backgroundPic = backgroundPic;
        this.backgroundColor = backgroundColor;
        this.copyType = copyType;
        this.fixedText = fixedText;
        this.accessMode = accessMode;
        this.accessCount = accessCount;
        this.modelController = modelController;
        this.sobotCode = sobotCode;
        this.sobotNick = sobotNick;
        this.title = title;
        this.imgUrl = imgUrl;
        this.fromUrl = fromUrl;
        this.describe = describe;
        this.lable = lable;
        this.isEvaluate = isEvaluate;
        this.robotId = robotId;
        this.changeIntoType = changeIntoType;
        this.robotCustomServiceId = robotCustomServiceId;
        this.isReleaseSession = isReleaseSession;
        this.isShowAnnoun = isShowAnnoun;
        this.clickGone = clickGone;
        this.annTitle = annTitle;
        this.annLinkUrl = annLinkUrl;
        this.customerPic = customerPic;
        this.goods_name = goods_name;
        this.goods_url = goods_url;
        this.pageTitle = pageTitle;
        this.pageUrl = pageUrl;
        this.kfuid = kfuid;
        this.goods_price = goods_price;
        this.goods_id = goods_id;
        this.appgoodsinfo_type = appgoodsinfo_type;
        this.groupName = groupName;
        this.goods_image = goods_image;
        this.userlevel = userlevel;
        this.clientgoodsinfo_type = clientgoodsinfo_type;
        this.erpParam = erpParam;
        this.itemparam = itemparam;
        this.settingid = settingid;
        this.createDateText = createDateText;
    }

    public String getCustomerPic() {
        return customerPic;
    }

    public void setCustomerPic(String customerPic) {
        this.customerPic = customerPic;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCopyType() {
        return copyType;
    }

    public void setCopyType(String copyType) {
        this.copyType = copyType;
    }

    public String getFixedText() {
        return fixedText;
    }

    public void setFixedText(String fixedText) {
        this.fixedText = fixedText;
    }

    public boolean isAccessMode() {
        return accessMode;
    }

    public void setAccessMode(boolean accessMode) {
        this.accessMode = accessMode;
    }

    public String getAccessCount() {
        return accessCount;
    }

    public void setAccessCount(String accessCount) {
        this.accessCount = accessCount;
    }

    public String getModelController() {
        return modelController;
    }

    public void setModelController(String modelController) {
        this.modelController = modelController;
    }

    /**
     * The boolean accessors drop the is prefix from the field name: field isReleaseSession is read
     * by isReleaseSession() and written by setReleaseSession, so the accessor pair names the
     * property releaseSession.
     */
    public boolean isReleaseSession() {
        return isReleaseSession;
    }

    public boolean isShowAnnoun() {
        return isShowAnnoun;
    }

    /**
     * The parameter is named showAnnoun, unlike the field isShowAnnoun, so the assignment needs no
     * this qualifier; setEvaluate and setReleaseSession follow the same pattern.
     */
    public void setShowAnnoun(boolean showAnnoun) {
        isShowAnnoun = showAnnoun;
    }

    public boolean isClickGone() {
        return clickGone;
    }

    public void setClickGone(boolean clickGone) {
        this.clickGone = clickGone;
    }

    /**
     * This writes isReleaseSession and sits apart from its reader isReleaseSession(), but both act
     * on the same field.
     */
    public void setReleaseSession(boolean releaseSession) {
        isReleaseSession = releaseSession;
    }

    public String getSobotCode() {
        return sobotCode;
    }

    public void setSobotCode(String sobotCode) {
        this.sobotCode = sobotCode;
    }

    public String getSobotNick() {
        return sobotNick;
    }

    public void setSobotNick(String sobotNick) {
        this.sobotNick = sobotNick;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }

    public String getRobotId() {
        return robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public String getChangeIntoType() {
        return changeIntoType;
    }

    public void setChangeIntoType(String changeIntoType) {
        this.changeIntoType = changeIntoType;
    }

    public String getRobotCustomServiceId() {
        return robotCustomServiceId;
    }

    public void setRobotCustomServiceId(String robotCustomServiceId) {
        this.robotCustomServiceId = robotCustomServiceId;
    }

    public String getAnnTitle() {
        return annTitle;
    }

    public void setAnnTitle(String annTitle) {
        this.annTitle = annTitle;
    }

    public String getAnnLinkUrl() {
        return annLinkUrl;
    }

    public void setAnnLinkUrl(String annLinkUrl) {
        this.annLinkUrl = annLinkUrl;
    }

    /**
     * Returns null for any instance where setCustomerServiceSoftType has not been called, because
     * the constructor never assigns this field.
     */
    public String getCustomerServiceSoftType() {
        return customerServiceSoftType;
    }

    public void setCustomerServiceSoftType(String customerServiceSoftType) {
        this.customerServiceSoftType = customerServiceSoftType;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getKfuid() {
        return kfuid;
    }

    public void setKfuid(String kfuid) {
        this.kfuid = kfuid;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getAppgoodsinfo_type() {
        return appgoodsinfo_type;
    }

    public void setAppgoodsinfo_type(String appgoodsinfo_type) {
        this.appgoodsinfo_type = appgoodsinfo_type;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getClientgoodsinfo_type() {
        return clientgoodsinfo_type;
    }

    public void setClientgoodsinfo_type(String clientgoodsinfo_type) {
        this.clientgoodsinfo_type = clientgoodsinfo_type;
    }

    public String getErpParam() {
        return erpParam;
    }

    public void setErpParam(String erpParam) {
        this.erpParam = erpParam;
    }

    public String getItemparam() {
        return itemparam;
    }

    public void setItemparam(String itemparam) {
        this.itemparam = itemparam;
    }

    public String getSettingid() {
        return settingid;
    }

    public void setSettingid(String settingid) {
        this.settingid = settingid;
    }

    /**
     * The value is held as a String, so no date parsing or formatting happens here; the text is
     * returned exactly as stored.
     */
    public String getCreateDateText() {
        return createDateText;
    }

    public void setCreateDateText(String createDateText) {
        this.createDateText = createDateText;
    }
}
