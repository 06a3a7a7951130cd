/*
 * Maps each server endpoint to a static method of the same shape. The caller's request object is
 * wrapped in a ResquestParent, serialized to JSON with the shared Gson instance, and posted
 * through HttpUtilsCommon.post to the matching URL from APICommon. The tag goes straight to
 * OkHttpUtils so requests can be grouped for cancellation. The type parameter T only flows through
 * to the ResponseCallback that receives the result. No method here filters repeated calls, so two
 * calls send two posts.
 */
package com.syravo.xg.network.api;

import com.syravo.xg.network.models.ResquestParent;
import com.syravo.xg.utils.GsonInstance;

/**
 * 所用的接口集合处
 */

public class HttpInterfaceManager {

    /******************************************
     ************ 我的 个人信息 *************
     ******************************************/

    /**
     * 获取个人信息
     * api/y/getUserInfo
     */
    public static <T> void getUserInfo(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to MINE_USERINFO; resquestParent may be any object Gson can serialize, since it is
        // only wrapped and turned into the JSON body.
        HttpUtilsCommon.post(tag, APICommon.MINE_USERINFO, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 个人中心获取订单不同状态的个数
     * api/y/getUserOrderCount
     */
    public static <T> void getUserOrderCount(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to MINE_ORDER_COUNT; wrapping and serialization happen on the calling thread
        // before HttpUtilsCommon checks connectivity, so the JSON is built even when the request
        // is then dropped offline.
        HttpUtilsCommon.post(tag, APICommon.MINE_ORDER_COUNT, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 获取用户的聊天账户信息
     * api/y/chat/getChatInfo
     */
    public static <T> void getChatInfo(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to MINE_CUSTOM_SERVICE_CHATINFO, under api/y/chat/.
        HttpUtilsCommon.post(tag, APICommon.MINE_CUSTOM_SERVICE_CHATINFO, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 获取聊天的数据列表
     * api/y/chat/getChatDtlList
     */
    public static <T> void getChatDtlList(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to MINE_CUSTOM_SERVICE_CHATLIST; any query fields must already be in
        // resquestParent, since this method adds none of its own.
        HttpUtilsCommon.post(tag, APICommon.MINE_CUSTOM_SERVICE_CHATLIST, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 设置消息为已读
     * api/y/chat/readMsg
     */
    public static <T> void setMessageRead(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to MINE_CUSTOM_SERVICE_READ; offline, HttpUtilsCommon calls onError only on a
        // ResponseCallback, which this parameter type ensures for every method here.
        HttpUtilsCommon.post(tag, APICommon.MINE_CUSTOM_SERVICE_READ, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 获取系统配置信息
     * api/n/getSysConfig
     */
    public static <T> void getSysConfig(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to SYSTEM_CONFIG, one of the api/n/ paths.
        HttpUtilsCommon.post(tag, APICommon.SYSTEM_CONFIG, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 判断手机是否注册过
     * api/n/mobileIsReg
     */
    public static <T> void isMobileRegiest(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to SYSTEM_MOBILE_REGIEST, also under api/n/.
        HttpUtilsCommon.post(tag, APICommon.SYSTEM_MOBILE_REGIEST, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 充值券余额充值
     */
    public static <T> void rechargeCouponBalance(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to BALANCE_RECHARGE, whose path in APICommon is api/y/rechargeCouponBalance.
        HttpUtilsCommon.post(tag, APICommon.BALANCE_RECHARGE, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }


    /**
     * 栏目商品列表
     */

    public static <T> void getColumnProduct(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to LIST_CATEGORY_PRODUCT, path api/n/getColumnProduct.
        HttpUtilsCommon.post(tag, APICommon.LIST_CATEGORY_PRODUCT, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /*
    额度余额详情
     */

    public static <T> void couponBalanceDtlList(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to LIST_COUPON_BALANCE_DETAIL, path api/y/couponBalanceDtlList.
        HttpUtilsCommon.post(tag, APICommon.LIST_COUPON_BALANCE_DETAIL, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }


    /**
     * api/y/agent/integralBalanceDtlList
     * 积分明细列表
     */
    public static <T> void integralBalanceDtlList(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to LIST_INTEGER_BALANCE_DETAIL, matching the path in the javadoc.
        HttpUtilsCommon.post(tag, APICommon.LIST_INTEGER_BALANCE_DETAIL, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 获取任务信息
     * api/y/task/getMemberTaskInfo
     */

    public static <T> void getMemberTaskInfo(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        HttpUtilsCommon.post(tag, APICommon.MINE_TASKINFO, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * api/y/agent/gainInfo
     * 任务赚钱榜信息
     */
    public static <T> void gainInfo(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        HttpUtilsCommon.post(tag, APICommon.MINE_GAININFO, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * api/y/task/memberViewProduct
     * 记录用户浏览商品信息
     */
    public static <T> void memberViewProduct(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        HttpUtilsCommon.post(tag, APICommon.MINE_TASK_MEMBERVIEW, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * api/y/task/memberSignIn
     * 签到
     */

    public static <T> void memberSignIn(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to MINE_TASK_SIGN; nothing here blocks repeats, so calling it twice sends two
        // sign-in requests.
        HttpUtilsCommon.post(tag, APICommon.MINE_TASK_SIGN, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }


    /**
     * api/y/agent/memberIndex
     * 用户粉丝首页信息
     */
    public static <T> void memberFansIndex(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        HttpUtilsCommon.post(tag, APICommon.MINE_FANS_INDEX, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }


    /**
     * api/y/agent/memberList
     * 用户粉丝列表信息
     */
    public static <T> void getMemberList(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to MINE_FANS_LIST, path api/y/agent/memberList.
        HttpUtilsCommon.post(tag, APICommon.MINE_FANS_LIST, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * api/y/agent/getWithdrawConfig
     * 获取用户提现配置信息
     */
    public static <T> void getWithdrawConfig(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_CONFIG, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * api/y/agent/memberBankList
     * 获取用户绑定的银行卡列表
     */
    public static <T> void getMemberBankList(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to WITHDRAW_BRANK_LIST, path api/y/agent/memberBankList, which is distinct from
        // the BRANK_LIST used by getBankList below.
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_BRANK_LIST, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }


    /**
     * api/y/agent/withdrawList
     * 获取用户提现列表
     */
    public static <T> void withdrawRecordList(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_RECORD_LIST, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * api/y/agent/saveMemberBank
     * 用户绑定银行卡
     */
    public static <T> void saveMemberBank(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_SAVEMEMBER_BANK, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * api/n/bankList
     * 获取银行列表
     */
    public static <T> void getBankList(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to BRANK_LIST, path api/n/bankList.
        HttpUtilsCommon.post(tag, APICommon.BRANK_LIST, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }


    /**
     * api/y/agent/deleteMemberBank
     * 用户解绑银行卡
     */
    public static <T> void deleteMemberBank(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_DELETEMEMBER_BANK, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }


    /**
     * saveWithdrawOrder 保存提现的订单
     */
    public static <T> void saveWithdrawOrder(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to WITHDRAW_SAVE_ORDER, path api/y/agent/saveWithdrawOrder; a repeated call
        // submits the order again.
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_SAVE_ORDER, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 分享页面
     */
    public static <T> void getShareInfo(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to MINE_SHARE_INFO, path api/y/getShareInfo.
        HttpUtilsCommon.post(tag, APICommon.MINE_SHARE_INFO, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 认证信息列表
     */
    public static <T> void getAuthenticationInfo(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to MINE_AUTHENTION_INFO_GET; memberAuthentication below posts to
        // MINE_AUTHENTION_INFO_SUBMIT instead.
        HttpUtilsCommon.post(tag, APICommon.MINE_AUTHENTION_INFO_GET, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }

    /**
     * 提交用户认证信息
     */
    public static <T> void memberAuthentication(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        HttpUtilsCommon.post(tag, APICommon.MINE_AUTHENTION_INFO_SUBMIT, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }


    /**
     * 聊天消息列表
     */
    public static <T> void getChatList(String tag, Object resquestParent, ResponseCallback<T> responseCallback) {
        // Posts to CHAT_CUSTOMER_MESSAGE, path api/y/getChatList, which is separate from the
        // api/y/chat/ endpoints above.
        HttpUtilsCommon.post(tag, APICommon.CHAT_CUSTOMER_MESSAGE, GsonInstance.getInstance().toJson(new ResquestParent(resquestParent)), responseCallback);
    }





}
