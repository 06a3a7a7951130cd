package com.syravo.xg.manager;

/**
 * -------------------------------------------------
 * Describe: 请求返回参数 code
 * -------------------------------------------------
 */

public class ResponseCodeManager {

    /**
     * 0000请求成功
     */
    public static final String SUCCESS = "0000";

    /**
     * 0001 请求失败
     */
    public static final String DEFAULT = "0001";

    /**
     * 0002 网络无连接
     */
    public static final String DEFAULT_NETWORK_NOTCONNECT = "0002";

    /**
     * 0003 未知主机
     */
    public static final String DEFAULT_UNKNOWHOST = "0003";

    /**
     * 0004 json解析异常
     */
    public static final String DEFAULT_JSONSYNTAXEX = "0004";

    /**
     * 0005 连接超时
     */
    public static final String DEFAULT_SOCKETTIMEOUT = "0005";

    /**
     * 0006 连接异常
     */
    public static final String DEFAULT_CONNECTEX = "0006";

    /**
     * 0007 空指针异常
     */
    public static final String DEFAULT_NULLPOINT = "0007";
    /**
     * 0009 连点事件
     */
    public static final String DEFAULT_DOUBLECLICK = "0009";


    /**
     * 1001 未登录
     */
    public static final String DEFAULT_NOTLOGIN = "1001";

    /**
     * 1002 Token过期 需要重新登录
     */
    public static final String DEFAULT_TOKENOUTOFDATE = "1002";
    /**
     * 4006  该用户在黑名单中
     */
    public static final String DEFAULT_BLACKUSER = "4006";

    /**
     * 4004  显示服务器返回的 toast
     */
    public static final String DEFAULT_SHOWTOAST = "4004";

    /**
     * 9999 服务器繁忙
     */
    public static final String DEFAULT_UNKNOW = "9999";
}
