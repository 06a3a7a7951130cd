/*
 * A generic reply envelope whose fields are package-private and read through getters. returnData
 * is typed by T, which reaches Gson through a parameterized ResponseParent type.
 */
package com.syravo.xg.network.models;

/**
 * The envelope of every reply: returnCode "0000" means success and returnData holds the payload.
 */
public class ResponseParent<T> {

    String returnCode;
    String returnSize;
    String returnMsg;
    String errorMsg;
    String success;
    String mobile;
    /**
     * Stays null when the reply carries no payload.
     */
    T returnData;

    /**
     * Sets only the four text fields; success, mobile and returnData stay null.
     */
    public ResponseParent(String returnCode, String returnSize, String returnMsg, String errorMsg) {
        this.returnCode = returnCode;
        this.returnSize = returnSize;
        this.returnMsg = returnMsg;
        this.errorMsg = errorMsg;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnSize() {
        return returnSize;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getSuccess() {
        return success;
    }

    public String getMobile() {
        return mobile;
    }

    public T getReturnData() {
        return returnData;
    }
}
