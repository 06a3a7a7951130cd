/*
 * Holds one page-view record: the page, the page it came from, and the member, merchant, device
 * and column identifiers, plus a stay time and end flag that setters fill in later.
 * createPageViewBean checks the page type and device number, then calls the private constructor,
 * which generates a fresh pv_id. The public constructor instead takes a pv_id the caller already
 * has. Both constructors replace only empty-string defaults with non-empty arguments and set
 * is_end to "0", but they stamp created_at from different clocks. Setters, unlike the
 * constructors, assign their argument as is, null included.
 */
package com.rentetec.statisticaldata.android.sdk.data.bean;

import android.os.SystemClock;
import android.text.TextUtils;

import com.rentetec.statisticaldata.android.sdk.util.StatisticalDataUtils;

public class PageViewBean {

    private String pv_id            = "";
    private String member_id        = "";
    private String device_number    = "";
    private String column_type      = "";
    private String column_id        = "";
    private String page_type        = "";
    private String value_id         = "";
    /**
     * Starts as "2" and no constructor changes it; only setClient_source replaces it.
     */
    private String client_source    = "2";
    private String from_page_type   = "";
    private String from_pv_id       = "";
    /**
     * Stays 0 until setStay_time is called, because neither constructor sets it.
     */
    private long  stay_time;
    private String is_end;
    /**
     * The private constructor stores wall-clock milliseconds here, but the public one stores
     * SystemClock.elapsedRealtime milliseconds counted from boot. Values from the two paths are
     * therefore on different time bases and should not be compared or subtracted.
     */
    private long created_at;
    private String mcht_id = "";

    /**
     * Returns null when page_type or deviceNumber is null or ""; every other argument may be empty
     * and then keeps its default.
     */
    public static PageViewBean createPageViewBean(String member_id, String page_type, String value_id,
                                                  String mcht_id, String from_page_type, String from_pv_id,
                                                  String deviceNumber, String columnType, String columnId) {

        if(TextUtils.isEmpty(page_type)) {
            return null;
        }

        if(TextUtils.isEmpty(deviceNumber)) {
            return null;
        }

        return new PageViewBean( member_id, page_type , value_id, mcht_id, from_page_type , from_pv_id, deviceNumber, columnType, columnId);
    }

    private PageViewBean(String member_id, String page_type , String value_id,
                         String mcht_id, String from_page_type , String from_pv_id,
                         String device_number, String column_type, String column_id) {
        if(!TextUtils.isEmpty(member_id)) {
            this.member_id = member_id;
        }
        if(!TextUtils.isEmpty(page_type)) {
            this.page_type = page_type;
        }

        if(!TextUtils.isEmpty(value_id)) {
            this.value_id = value_id;
        }

        if(!TextUtils.isEmpty(from_page_type)) {
            this.from_page_type = from_page_type;
        }

        if(!TextUtils.isEmpty(from_pv_id)) {
            this.from_pv_id = from_pv_id;
        }

        if(!TextUtils.isEmpty(mcht_id)) {
            this.mcht_id = mcht_id;
        }
        if(!TextUtils.isEmpty(device_number)) {
            this.device_number = device_number;
        }
        if(!TextUtils.isEmpty(column_type)) {
            this.column_type = column_type;
        }
        if(!TextUtils.isEmpty(column_id)) {
            this.column_id = column_id;
        }

        // The private constructor is reached only through createPageViewBean, which has already
        // rejected an empty page_type, so this test always passes on that path. With member_id
        // "42" and a clock reading of 5000 ms, the id is "a425000" followed by the four characters
        // from getStringRandom(4). With no member it is "a5000" followed by eight such characters.
        if(!TextUtils.isEmpty(page_type)) {
            if(!TextUtils.isEmpty(member_id)) {
                this.pv_id = new StringBuffer().append("a").append(member_id).append(System.currentTimeMillis()).append(StatisticalDataUtils.getStringRandom(4)).toString();
            } else {
                //有时候member_id,或者卖场号等是没有的，但是页面访谈
                this.pv_id = new StringBuffer().append("a").append(System.currentTimeMillis()).append(StatisticalDataUtils.getStringRandom(8)).toString();
            }
        }

        this.created_at = System.currentTimeMillis();
        is_end = "0";
    }

    /**
     * Rebuilds a page view around an existing pv_id without the checks in createPageViewBean. An
     * empty pv_id leaves the field at "", and an empty page_type or device number is accepted.
     */
    public PageViewBean(String pv_id, String member_id, String page_type , String value_id,
                        String mcht_id, String from_page_type , String from_pv_id,
                        String device_number, String column_type, String column_id) {
        if(!TextUtils.isEmpty(pv_id)) {
            this.pv_id = pv_id;
        }

        if(!TextUtils.isEmpty(member_id)) {
            this.member_id = member_id;
        }

        if(!TextUtils.isEmpty(page_type)) {
            this.page_type = page_type;
        }

        if(!TextUtils.isEmpty(value_id)) {
            this.value_id = value_id;
        }

        if(!TextUtils.isEmpty(from_page_type)) {
            this.from_page_type = from_page_type;
        }

        if(!TextUtils.isEmpty(from_pv_id)) {
            this.from_pv_id = from_pv_id;
        }

        if(!TextUtils.isEmpty(mcht_id)) {
            this.mcht_id = mcht_id;
        }

        if(!TextUtils.isEmpty(device_number)) {
            this.device_number = device_number;
        }
        if(!TextUtils.isEmpty(column_type)) {
            this.column_type = column_type;
        }
        if(!TextUtils.isEmpty(column_id)) {
            this.column_id = column_id;
        }
        // Milliseconds since boot, including deep sleep, rather than the wall clock used by the
        // private constructor.
        this.created_at = SystemClock.elapsedRealtime();
        is_end = "0";
    }



    public String getPv_id() {
        return pv_id;
    }

    /**
     * Private, so code outside the class can set pv_id only through the constructors.
     */
    private void setPv_id(String pv_id) {
        this.pv_id = pv_id;
    }

    public String getMember_id() {
        return member_id;
    }

    /**
     * Each setter stores its argument unchanged, so it can put null or "" into fields that the
     * constructors keep non-null.
     */
    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public String getValue_id() {
        return value_id;
    }

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }

    public String getClient_source() {
        return client_source;
    }

    public void setClient_source(String client_source) {
        this.client_source = client_source;
    }

    public String getFrom_page_type() {
        return from_page_type;
    }

    public void setFrom_page_type(String from_page_type) {
        this.from_page_type = from_page_type;
    }

    public String getFrom_pv_id() {
        return from_pv_id;
    }

    public void setFrom_pv_id(String from_pv_id) {
        this.from_pv_id = from_pv_id;
    }

    public long getStay_time() {
        return stay_time;
    }

    public void setStay_time(long stay_time) {
        this.stay_time = stay_time;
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

    public String getMcht_id() {
        return mcht_id;
    }

    public void setMcht_id(String mcht_id) {
        this.mcht_id = mcht_id;
    }
    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }
    public String getColumn_type() {
        return column_type;
    }

    public void setColumn_type(String column_type) {
        this.column_type = column_type;
    }
    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }
}
