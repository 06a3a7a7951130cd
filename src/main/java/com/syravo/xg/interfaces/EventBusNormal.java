/*
 * General-purpose message object. The type field holds one of the four-digit string codes below,
 * while message, status and an untyped object payload carry whatever that event needs. Codes are
 * plain strings compared by value, so each new constant needs a code that is not already used.
 */
package com.syravo.xg.interfaces;

public class EventBusNormal {
    /**
     * Codes run from 0001 to 0022 without gaps, so a new event should take the next unused code.
     */
    public static final String EVENT_BUS_NET_STATUS = "0001";
    public static final String EVENT_BUS_TOP_TITLE_BG_CHANCE = "0002";//头部随滑动渐变
    public static final String EVENT_BUS_HOME_TOP_TITLE_BG_CHANCE = "0003";//首页顶部title渐变
    public static final String EVENT_BUS_REFRESHPAGE = "0004";
    public static final String EVENT_BUS_REFRESHPAGE_HOME_TAOBAO = "0005";//首页淘宝刷新
    public static final String EVENT_BUS_REFRESHPAGE_HOME_TAOBAO_LIST = "0006";//唯淘宝列表数据刷新
    public static final String EVENT_BUS_H5_REFRESHPAGE = "0007";//H5刷新 商品/活动
    public static final String EVENT_BUS_SET_STATUS_WHITE = "0008";//状态栏颜色 变更为【白色】
    public static final String EVENT_BUS_BRANDGROUP_COLLECT = "0009";//品牌团收藏成功/失败信息
    public static final String EVENT_REFRESH_NEW_STAR_HOME = "0010";//新星-顶部列表栏目商品详情点赞/收藏提交后数据刷新

    public static final String EVENT_DELETE_MY_COLLECT_PRODUCT = "0011";//删除我的收藏
    public static final String EVENT_MY_FRIEND_STATUS = "0012";//至空我的朋友圈状态
    public static final String EVENT_MY_SHOP_COLLECT_STATUS = "0013";//至空我的商家族状态

    public static final String EVENT_PRODUCT_STARTVIDEO = "0014";

    public static final String EVENT_UPDATE_CAN_USER_COUPON_NUMBER = "0015";//更新可用优惠券数量

    public static final String EVENT_NEW_HOME_RED_RAIN_SHOW = "0016";//新首页显示红包雨--》新人礼遇显示到底的时候

    public static final String EVENT_SEARCH_KEY_UPDATE = "0017";//跟新搜索提示信息
    public static final String EVENT_BUS_UPDATE_BG_AND_SIGNATURE = "0018";//更新动态背景和签名

    public static final String EVENT_BUS_GO_TO_DYNAMIC_NOTICE = "0019";//跳转到动态消息
    public static final String EVENT_BUS_DELETE_FIND_DYNAMIC_REFRESH = "0020";//删除发现动态刷新
    public static final String EVENT_BUS_LIVE_UPDATEA_CAROUSEBAR = "0021";//直播更新轮动条
    public static final String EVENT_BUS_LIVE_UPDATEADTOR_MESSAGE = "0022";//直播更新下方消息侦听器

    /**
     * Sets the three string fields; object stays null unless setObject is called afterward.
     */
    public EventBusNormal(String type, String message, String status) {
        this.type = type;
        this.message = message;
        this.status = status;
    }
    /**
     * Leaves all four fields null; callers fill them through the setters or the public fields.
     */
    public EventBusNormal() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the untyped payload, so readers must cast it to whatever type the sender stored.
     */
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * These fields are public and are also exposed through accessors, so both paths read and
     * change the same value.
     */
    public String type;

    public String message;

    public String status;

    public Object object;
}
