/*
 * One chat message: merchant id, chat id, content and its contentType, creation date, a numeric
 * sayerType, and optional attached order and product info objects. Every field except id has a
 * setter, so a message can be built field by field. id has only a getter and stays null unless
 * filled by reflection or deserialization, and chatId can be set but has no getter. The class is
 * not Serializable.
 */
package com.syravo.xg.models;

public class ChatListEntity {
    private String mchtId;
    private String content;
    private String contentType;
    private String createDate;
    /**
     * Held as an int here, while ChatSendMessageEntity carries sayerType as a String, so moving a
     * value between the two needs an explicit conversion.
     */
    private int sayerType;
    /**
     * OrderInfoEntity and ProductInfoEntity are used without an import, so they belong to this
     * package; both stay null unless set.
     */
    private OrderInfoEntity orderInfo;
    private ProductInfoEntity productInfo;
    private String chatId;
    private String id;

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setSayerType(int sayerType) {
        this.sayerType = sayerType;
    }

    public void setOrderInfo(OrderInfoEntity orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setProductInfo(ProductInfoEntity productInfo) {
        this.productInfo = productInfo;
    }

    public String getMchtId() {
        return mchtId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getSayerType() {
        return sayerType;
    }

    public OrderInfoEntity getOrderInfo() {
        return orderInfo;
    }

    public ProductInfoEntity getProductInfo() {
        return productInfo;
    }
}
