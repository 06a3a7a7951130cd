/*
 * Records one detail item within a page view, tied to that view's id and carrying an arbitrary
 * payload object. createPageViewDetailBean checks the required identifiers and the payload. The
 * private constructor then copies non-empty strings over "" defaults, stamps the wall-clock time
 * and derives page_view_detail_id from the page-view id, key, position and that time. Every field
 * afterwards has a public setter that assigns without checks.
 */
package com.rentetec.statisticaldata.android.sdk.data.bean;

import android.text.TextUtils;

public class PageViewDetailBean {

    /**
     * Always set by the constructor's concatenation, so it becomes null only through
     * setPage_view_detail_id.
     */
    private String page_view_detail_id;

    private String member_id                = "";
    private String member_pv_id             = "";
    private String dtl_item_type            = "";
    private String dtl_item_id              = "";

    private String position                 = "";
    /**
     * Starts at 0 and changes only through setClick_num, since nothing in this class increments
     * it.
     */
    private int    click_num;
    /**
     * Holds the same reference the caller passed, so later changes to that object show through the
     * getter.
     */
    private Object page_view_detail_object;

    private String is_end;
    private String deviceNumber             = "";

    private long   created_at;

    /**
     * Returns null when member_pv_id, key, pageName or deviceNumber is null or "", or when objects
     * is null. member_id and position may be empty. key is stored as dtl_item_type and pageName as
     * dtl_item_id.
     */
    public static PageViewDetailBean createPageViewDetailBean(String member_id, String member_pv_id,
                                                              String key, String pageName, String position,
                                                              String deviceNumber, Object objects) {

        if(TextUtils.isEmpty(member_pv_id)) {
            return null;
        }

        if(TextUtils.isEmpty(key)) {
            return null;
        }

        if(TextUtils.isEmpty(pageName)) {
            return null;
        }
        if(TextUtils.isEmpty(deviceNumber)) {
            return null;
        }

        if(objects == null) {
            return null;
        }

        return new PageViewDetailBean( member_id, member_pv_id, key, pageName, position, deviceNumber, objects );
    }

    private PageViewDetailBean(String member_id, String member_pv_id, String key, String pageName, String position,
                               String deviceNumber, Object objects) {


        if(!TextUtils.isEmpty(member_id)) {
            this.member_id = member_id;
        }
        if(!TextUtils.isEmpty(member_pv_id)) {
            this.member_pv_id = member_pv_id;
        }
        if(!TextUtils.isEmpty(key)) {
            this.dtl_item_type = key;
        }

        if(!TextUtils.isEmpty(pageName)) {
            this.dtl_item_id = pageName;
        }

        if(!TextUtils.isEmpty(position)) {
            this.position = position;
        }

        if(!TextUtils.isEmpty(deviceNumber)) {
            this.deviceNumber = deviceNumber;
        }

        this.created_at = System.currentTimeMillis();
        is_end = "0";

        // Joins the raw arguments, not the defaulted fields, with no separators. With member_pv_id
        // "p1", key "k", position "3" and created_at 5000 the id is "p1k35000". A null position
        // gives "p1knull5000", and an empty one gives "p1k5000".
        this.page_view_detail_id = member_pv_id + key + position + created_at;
        this.page_view_detail_object = objects;
    }


    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_pv_id() {
        return member_pv_id;
    }

    public void setMember_pv_id(String member_pv_id) {
        this.member_pv_id = member_pv_id;
    }

    public String getDtl_item_type() {
        return dtl_item_type;
    }

    public void setDtl_item_type(String dtl_item_type) {
        this.dtl_item_type = dtl_item_type;
    }

    public String getDtl_item_id() {
        return dtl_item_id;
    }

    public void setDtl_item_id(String dtl_item_id) {
        this.dtl_item_id = dtl_item_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getPage_view_detail_id() {
        return page_view_detail_id;
    }

    public void setPage_view_detail_id(String page_view_detail_id) {
        this.page_view_detail_id = page_view_detail_id;
    }

    public Object getPage_view_detail_object() {
        return page_view_detail_object;
    }

    public void setPage_view_detail_object(Object page_view_detail_object) {
        this.page_view_detail_object = page_view_detail_object;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }
}
