/*
 * Builds "javascript:" URL strings that call named functions in a loaded web page, for the caller
 * to run in that page. Most methods wrap each argument in double quotes, so numbers and booleans
 * reach the page as strings. getAppParams is the only method that reads shared state: it takes the
 * last page view from the statistics SDK and passes it as a single-quoted JSON string.
 */
package com.syravo.xg.manager;

import android.text.TextUtils;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;

import org.json.JSONException;
import org.json.JSONObject;

public class H5IntenfaceManager {
    public static String getMemberId(String orderAmount, String sign, String memberId, String tellPhone) {
        StringBuffer sb = new StringBuffer();
        // For example, ("a","b","c","d") yields javascript:getMemberId("a","b","c","d"), with the
        // arguments in the order given.
        sb.append("javascript:getMemberId").append("(").append("\"" + orderAmount + "\"").append(",").append("\"" + sign + "\"").append(",")
                .append("\"" + memberId + "\"").append(",").append("\"" + tellPhone + "\"").append(")");
        return sb.toString();
    }

    public static String getMemberId(String orderAmount, String sign, String memberId, String tellPhone, int payfrom) {
        StringBuffer sb = new StringBuffer();
        // Same call as the four-argument form, with payfrom appended as a quoted fifth argument,
        // so 2 arrives as "2".
        sb.append("javascript:getMemberId").append("(").append("\"" + orderAmount + "\"").append(",").append("\"" + sign + "\"").append(",")
                .append("\"" + memberId + "\"").append(",").append("\"" + tellPhone + "\"").append(",").append("\"" + payfrom + "\"").append(")");
        return sb.toString();
    }

    public static String getPageBottom(int pageFlag) {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:getPageBottom").append("(").append("\"" + pageFlag + "\"").append(")");
        return sb.toString();
    }

    //checkInReminderCallback  返回boolean
    public static String checkInReminderCallback(boolean isChecked) {
        StringBuffer sb = new StringBuffer();
        // The boolean is quoted, so true reaches the page as the string "true" and not as a
        // JavaScript boolean.
        sb.append("javascript:checkInReminderCallback").append("(").append("\"" + isChecked + "\"").append(")");
        return sb.toString();
    }

    //获取pv的参数
    public static String getAppParams() {
        // The source page-view record comes from the SDK's shared instance. If no page view has
        // been recorded yet, the result is "".
        PageViewBean lastPv = StatisticalDataAPI.sharedInstance().getLastPV();
        if (lastPv != null) {
            String from_page_type = lastPv.getPage_type();
            String from_pv_id = lastPv.getPv_id();
            String from_column_type = lastPv.getColumn_type();
            String from_column_id = lastPv.getColumn_id();
            String from_device_number = lastPv.getDevice_number();
            JSONObject json = new JSONObject();
            // Page type and pv id are both required, and an empty value for either gives "".
            // Column and device fields may be empty.
            if (!TextUtils.isEmpty(from_page_type) && !TextUtils.isEmpty(from_pv_id)) {
                try {
                    json.put("fromPageType", from_page_type);
                    json.put("fromPvId", from_pv_id);
                    // In Android's org.json, putting a null value removes the key, so null column
                    // or device fields are left out of the JSON and do not appear as null.
                    json.put("fromColumnId", from_column_id);
                    json.put("fromDeviceNumber", from_device_number);
                    json.put("fromColumnType", from_column_type);

                    // The JSON is wrapped in single quotes, so the double quotes inside it stay
                    // intact as one string argument.
                    return "javascript:getAppParams('" + json.toString() + "')";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The caller gets "" in every case where no call is built, including a JSONException.
        return "";
    }

    public static String integralDrawShare(int integralDrawShareStatus) {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:integralDrawShare").append("(").append("\"" + integralDrawShareStatus + "\"").append(")");
        return sb.toString();
    }

    //appUnloadAddPv   添加pv一条记录
    public static String appUnloadAddPv() {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:appUnloadAddPv").append("(").append(")");
        return sb.toString();
    }

    public static String getH5PageType() {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:getH5PageType").append("(").append(")");
        return sb.toString();
    }

    public static String getIntegralDrawShareInfo() {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:getIntegralDrawShareInfo").append("(").append(")");
        return sb.toString();
    }

    //刷新页面
    public static String refreshView() {
        StringBuffer sb = new StringBuffer();
        // Despite the method's name, this calls the page's couponList function.
        sb.append("javascript:couponList").append("(").append(")");
        return sb.toString();
    }

    //降价拍，刷新页面
    public static String refleshReducePricePage() {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:refleshReducePricePage").append("(").append(")");
        return sb.toString();
    }
}
