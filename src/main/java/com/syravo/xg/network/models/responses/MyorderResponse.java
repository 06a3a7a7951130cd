/*
 * One order in the list: its MyOrderItem lines, status code and name, amount, express fields, a
 * student flag with its address, and three time strings. Only currentTime has a setter, so a
 * caller can refresh it while the unpaid begin and end times stay as received.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MyOrderItem;
import java.io.Serializable;
import java.util.List;

public class MyorderResponse implements Serializable {
    List<MyOrderItem> data;
    /**
     * Code and display name live in separate fields, subOrderStatus and subOrderStatusName;
     * nothing here keeps them in step.
     */
    String subOrderStatus;
    boolean collegeStudentStatus;
    String collegeStudentUrl;
    /**
     * Time values are strings here; comparing currentTime with unpaidEndTime needs both parsed the
     * same way first.
     */
    String currentTime;
    String unpaidEndTime;
    String unpaidBeginTime;
    String subOrderId;
    String payAmount;
    String subOrderStatusName;
    String expressId;
    String expressNo;
    String expressorImg;

    public List<MyOrderItem> getData() {
        return data;
    }

    public String getSubOrderStatus() {
        return subOrderStatus;
    }

    public boolean isCollegeStudentStatus() {
        return collegeStudentStatus;
    }

    public String getCollegeStudentUrl() {
        return collegeStudentUrl;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getUnpaidEndTime() {
        return unpaidEndTime;
    }

    public String getUnpaidBeginTime() {
        return unpaidBeginTime;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getSubOrderStatusName() {
        return subOrderStatusName;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressorImg() {
        return expressorImg;
    }
}
