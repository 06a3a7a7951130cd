/*
 * Builds the absolute endpoint URLs used by HttpInterfaceManager by appending each relative path
 * to the base URL taken from ApiClient.
 */
package com.syravo.xg.network.api;

import com.syravo.xg.network.ApiClient;

public class APICommon {
    /**
     * Read from ApiClient once, when this class is first loaded; every field below is concatenated
     * at that moment, so a base URL changed later does not reach these strings.
     */
    public static final String BASE_URL = ApiClient.getBaseUrl();

    /**
     * The fields are package-private and not final, so only this package can reach them; since
     * each path starts without a slash, BASE_URL must end with one for the URLs to be valid.
     */
    static String MINE_USERINFO = BASE_URL + "api/y/getUserInfo";    //获取用户信息
    static String MINE_ORDER_COUNT = BASE_URL + "api/y/getUserOrderCount";    //个人中心获取订单不同状态的个数
    static String MINE_CUSTOM_SERVICE_CHATINFO = BASE_URL + "api/y/chat/getChatInfo";    //获取聊天的账号信息
    static String MINE_CUSTOM_SERVICE_CHATLIST = BASE_URL + "api/y/chat/getChatDtlList";    //获取聊天的数据列表
    static String MINE_CUSTOM_SERVICE_READ = BASE_URL + "api/y/chat/readMsg";    //设置消息为已读
    /**
     * Paths under api/n/ and api/y/ are mixed here; the prefix is part of the path the server
     * receives and must be kept as written.
     */
    static String SYSTEM_CONFIG = BASE_URL + "api/n/getSysConfig";    //获取系统配置项参数列表
    static String SYSTEM_MOBILE_REGIEST = BASE_URL + "api/n/mobileIsReg";    //手机是否已注册
    static String BALANCE_RECHARGE = BASE_URL + "api/y/rechargeCouponBalance";  //充值券余额充值
    static String LIST_CATEGORY_PRODUCT = BASE_URL + "api/n/getColumnProduct";  //栏目商品列表
    static String LIST_COUPON_BALANCE_DETAIL = BASE_URL + "api/y/couponBalanceDtlList";   //额度余额详情
    static String LIST_INTEGER_BALANCE_DETAIL = BASE_URL + "api/y/agent/integralBalanceDtlList";  //积分明细列表
    static String MINE_TASKINFO = BASE_URL + "api/y/task/getMemberTaskInfo"; //获取任务信息
    static String MINE_GAININFO = BASE_URL + "api/y/agent/gainInfo"; //任务赚钱榜信息
    static String MINE_TASK_MEMBERVIEW = BASE_URL + "api/y/task/memberViewProduct"; //记录用户浏览商品信息
    static String MINE_TASK_SIGN = BASE_URL + "api/y/task/memberSignIn"; //签到
    static String MINE_FANS_INDEX = BASE_URL + "api/y/agent/memberIndex";  // 用户粉丝首页信息
    static String MINE_FANS_LIST = BASE_URL + "api/y/agent/memberList";  // 用户粉丝首页信息列表
    static String WITHDRAW_CONFIG = BASE_URL + "api/y/agent/getWithdrawConfig"; //获取用户提现配置信息
    static String WITHDRAW_BRANK_LIST = BASE_URL + "api/y/agent/memberBankList"; //获取用户绑定的银行卡列表
    /**
     * BRANK_LIST lies under api/n/, while the other bank and withdraw entries lie under
     * api/y/agent/.
     */
    static String BRANK_LIST = BASE_URL + "api/n/bankList"; //获取银行列表
    static String WITHDRAW_RECORD_LIST = BASE_URL + "api/y/agent/withdrawList"; //获取用户提现列表
    static String WITHDRAW_SAVEMEMBER_BANK = BASE_URL + "api/y/agent/saveMemberBank"; //用户绑定银行卡
    static String WITHDRAW_DELETEMEMBER_BANK = BASE_URL + "api/y/agent/deleteMemberBank"; //用户解绑银行卡
    static String WITHDRAW_SAVE_ORDER = BASE_URL + "api/y/agent/saveWithdrawOrder"; //保存提现的订单
    static String MINE_SHARE_INFO = BASE_URL + "api/y/getShareInfo"; //分享
    static String MINE_AUTHENTION_INFO_GET = BASE_URL + "api/y/getAuthenticationInfo"; //获取用户认证信息
    static String MINE_AUTHENTION_INFO_SUBMIT = BASE_URL + "api/y/memberAuthentication"; //提交认证信息
    static String CHAT_CUSTOMER_MESSAGE = BASE_URL + "api/y/getChatList"; //聊天消息列表


}
