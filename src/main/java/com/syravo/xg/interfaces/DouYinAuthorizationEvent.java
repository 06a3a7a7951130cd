/*
 * Reports the progress of third-party authorization as one of four string codes. The field
 * initializer is always replaced by the constructor argument, and because the field is a plain
 * string, values outside these codes are not rejected.
 */
package com.syravo.xg.interfaces;

public class DouYinAuthorizationEvent {
    public String authorizationState = DouYinAuthorizationEvent.AUTHORIZATION_NULL;
    public DouYinAuthorizationEvent(String authorizationState) {
        this.authorizationState = authorizationState;
    }
    public static final String AUTHORIZATION_NULL = "1000";//未进行操作
    public static final String AUTHORIZATION_COMPLETE = "1001";//授权页面(不代表已授权)
    public static final String AUTHORIZATION_SUCCESS = "1002";//授权成功
    public static final String AUTHORIZATION_CANCEL_OR_ERROR = "1003";//授权返回不安全状态码
}
