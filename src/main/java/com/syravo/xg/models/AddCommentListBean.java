/*
 * A comment entry for one order detail with pics, content, orderDtlId and productScore strings,
 * filled through a constructor or through setters.
 */
package com.syravo.xg.models;

public class AddCommentListBean {
    private String pics;
    private String content;
    private String orderDtlId;
    private String productScore;

    /**
     * The constructor takes productScore, content, orderDtlId in that order, not the field order,
     * and pics stays null until setPics is called.
     */
    public AddCommentListBean(String productScore, String content, String orderDtlId) {
        this.productScore = productScore;
        this.content = content;
        this.orderDtlId = orderDtlId;
    }

    /**
     * This no-argument form leaves all four fields null.
     */
    public AddCommentListBean() {
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrderDtlId(String orderDtlId) {
        this.orderDtlId = orderDtlId;
    }

    public void setProductScore(String productScore) {
        this.productScore = productScore;
    }
}
