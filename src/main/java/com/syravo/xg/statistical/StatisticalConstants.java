/*
 * Holds the string codes for statistics tracking in four separate groups: column types for a
 * page's channel, action types for a user event, page types for where the event happens, and item
 * types for a dynamic list entry. Each group counts from "1" on its own, so the same text means
 * different things in different groups. A code is only meaningful together with the field it
 * fills. Every code is a String, so compare with equals, and note that "10" and "010" differ.
 */
package com.syravo.xg.statistical;

/**
 * 统计埋点
 */
public class StatisticalConstants {
    //页面列标识,页面类型
    public static final String COLUMN_TYPE_HOME = "1"; //主页
    /**
     * With the home code, the column codes run without gaps from "1" to "32".
     */
    public static final String COLUMN_TYPE_SELF_BUILT_PAGE = "2"; //自建页
    public static final String COLUMN_TYPE_ACTIVITYAREA = "3"; //活动专区
    public static final String COLUMN_TYPE_MALL = "4"; //购物
    public static final String COLUMN_TYPE_NEW_USER_SHARE = "5"; //新用户分享
    public static final String COLUMN_TYPE_SINGLE_EXPLOSION = "6"; //单品爆款
    public static final String COLUMN_TYPE_SECKILL = "7"; //秒杀
    public static final String COLUMN_TYPE_NEW_USER_SECKILL = "8"; //新用户秒杀--分享
    public static final String COLUMN_TYPE_INTEGRAL_MALL = "9"; //积分商城
    public static final String COLUMN_TYPE_FAULT_CODE_CLEARANCE = "10"; //故障码清货
    public static final String COLUMN_TYPE_BARGAINING_MY_BARGAIN = "11"; //免费砍价--我要砍价
    public static final String COLUMN_TYPE_INVITATION = "12"; //免费邀约
    public static final String COLUMN_TYPE_SIGN = "13"; //签到
    public static final String COLUMN_TYPE_ASSIST_SALES = "14"; //助力/销售
    public static final String COLUMN_TYPE_PERLITY_GOODS = "15"; //品质甄选
    public static final String COLUMN_TYPE_DAILY_SHOPS = "16"; //日常好店
    public static final String COLUMN_TYPE_NEW_BRAND = "17"; //全网新品牌
    public static final String COLUMN_TYPE_NOVA_PLAN = "18"; //新星计划
    /**
     * The page group names this screen again as PAGE_TYPE_TAOBAO with "81", so the column code and
     * the page code for one screen are different numbers.
     */
    public static final String COLUMN_TYPE_TAOBAO = "19"; //大淘客
    public static final String COLUMN_TYPE_TREND_ADVANCE = "20"; //潮流先行
    public static final String COLUMN_TYPE_TREND_MENS_WEAR = "21"; //男装
    public static final String COLUMN_TYPE_TREND_SPORT = "22"; //运动
    public static final String COLUMN_TYPE_TREND_BEAUTY_MAKEUP = "23"; //美妆
    public static final String COLUMN_TYPE_FOOD_STORE = "24"; //食品
    public static final String COLUMN_TYPE_ENTREPRENEURSHIP_COLLEGE = "25"; //创业学院
    public static final String COLUMN_TYPE_MESSAGE = "26"; //消息或任务
    public static final String COLUMN_TYPE_SHOPCART = "27"; //购物车
    public static final String COLUMN_TYPE_MINE = "28"; //我的
    public static final String COLUMN_TYPE_BREAKCODE_PREFERENTIAL = "29"; //故障码清货
    public static final String COLUMN_TYPE_XINGOU_VIDEO = "30"; //星购视频
    public static final String COLUMN_TYPE_COUPON_CENTRE = "31"; //优惠卷领取中心
    public static final String COLUMN_TYPE_HOT_SELLING = "32"; //热卖好店

    //场次
    public static final String ACTION_TYPE_VENUE = "1"; //场次
    //分享
    public static final String ACTION_TYPE_SHARE_PRODUCT = "2"; //商品分享
    /**
     * The action codes run without gaps from "1" to "15" across the share, login and cart
     * subgroups; the subgroup comments only mark where each one starts.
     */
    public static final String ACTION_TYPE_COLLECT_PRODUCT = "3"; //商品收藏
    /**
     * This is a different code from ACTION_TYPE_ADD_SHOPCART, which is "14", though the two names
     * differ only by a trailing letter.
     */
    public static final String ACTION_TYPE_ADD_SHOPCAR = "4"; //添加购物车
    public static final String ACTION_TYPE_SHARE_APP = "5"; //注册并分享
    public static final String ACTION_TYPE_SHARE_SHOP = "6"; // 店铺分享
    public static final String ACTION_TYPE_COLLECT_SHOP = "7"; // 店铺收藏
    public static final String ACTION_TYPE_CLEAR_SHOPCAR = "8"; // 清空购物车
    //登录
    public static final String ACTION_TYPE_WXIN_LOGIN = "9"; // 微信登录
    public static final String ACTION_TYPE_PHONE_LOGIN = "10"; // 手机号登录
    public static final String ACTION_TYPE_QQ_LOGIN = "11"; // qq登录
    public static final String ACTION_TYPE_SINA_LOGIN = "12"; // 微博登录
    public static final String ACTION_TYPE_DOUYIN_LOGIN = "13"; // 抖音登录
    //购物车
    public static final String ACTION_TYPE_ADD_SHOPCART = "14"; // 点击添加到购物车提示框 清空
    public static final String ACTION_TYPE_PLACE_ORDER = "15"; // 点击下某个店的订单

    //事件所在页
    public static final String PAGE_TYPE_SECKILL = "1"; //秒杀
    /**
     * The page codes cover every number from "1" to "100"; the block up to "33" holds the
     * flash-sale, new-item, share, points, bargain, invite, sign-in and message pages.
     */
    public static final String PAGE_TYPE_SECKILL_BRAND_GROUP = "2"; //秒杀--品牌组件
    public static final String PAGE_TYPE_SECKILL_AD_POSITION = "3"; //秒杀--广告位
    /**
     * Its category subpages "5" to "13" follow the same order as the home categories "60" to "68",
     * so each home code equals its subpage code plus 55. For example, exercise is 5 + 55 = 60 and
     * infant is 13 + 55 = 68.
     */
    public static final String PAGE_TYPE_SINGLE_NEW_EXPLOSION = "4"; //单品次新品
    public static final String PAGE_TYPE_SINGLE_NEW_EXPLOSION_EXERCISE = "5"; //单品次新品--运动
    public static final String PAGE_TYPE_SINGLE_NEW_EXPLOSION_COSTUME = "6"; //单品次新品--服装
    public static final String PAGE_TYPE_SINGLE_NEW_EXPLOSION_SHOE_BAG = "7"; //单品次新品--鞋包
    public static final String PAGE_TYPE_SINGLE_NEW_EXPLOSION_TIMEKEEPER = "8"; //单品次新品--钟表
    public static final String PAGE_TYPE_SINGLE_NEW_EXPLOSION_LIFE = "9"; //单品次新品--生活
    public static final String PAGE_TYPE_SINGLE_NEW_EXPLOSION_DIGITAL = "10"; //单品次新品--数码
    public static final String PAGE_TYPE_SINGLE_NEW_EXPLOSION_FOOD = "11"; //单品次新品--食品
    public static final String PAGE_TYPE_SINGLE_NEW_EXPLOSION_BEAUTY_MAKEUP = "12"; //单品次新品--美妆
    public static final String PAGE_TYPE_SINGLE_NEW_EXPLOSION_INFANT = "13"; //单品次新品--母婴
    public static final String PAGE_TYPE_NEW_USER_SHARE = "14"; //新用户分享
    public static final String PAGE_TYPE_NEW_USER_SHARE_SECKILL = "15"; //新用户分享--秒杀
    public static final String PAGE_TYPE_NEW_SINGLE_INTEGRAL_MALL = "16"; //积分商城
    public static final String PAGE_TYPE_FAULT_CODE = "17"; //故障码清货
    public static final String PAGE_TYPE_FAULT_CODE_CATEGORY_ID = "18"; //故障码清货--品类id
    public static final String PAGE_TYPE_BARGAINING = "19"; //免费砍价--我要砍价
    public static final String PAGE_TYPE_BARGAINING_BARGAIN_PRODUCT = "20"; //免费砍价--我要砍价--砍价商品
    public static final String PAGE_TYPE_BARGAINING_MY_BARGAIN = "21"; //免费砍价--我的砍价
    public static final String PAGE_TYPE_INVITATION = "22"; //免费邀约
    public static final String PAGE_TYPE_INVITATION_INVITA_PRODUCT = "23"; //免费邀约--邀约商品
    public static final String PAGE_TYPE_INVITATION_MY_INVITA = "24"; //免费邀约--我的邀约
    public static final String PAGE_TYPE_SIGN = "25"; //签到
    public static final String PAGE_TYPE_SIGN_WITHDRAW = "26"; //签到--提现
    public static final String PAGE_TYPE_TRAILER_ID = "27"; //预告id
    public static final String PAGE_TYPE_TRAILER_PRODUCT_LIST = "28"; //预告--商品列表
    public static final String PAGE_TYPE_PRODUCT_DETAIL = "29"; //商品详情
    public static final String PAGE_TYPE_VENUE_ID = "30"; //场次id

    //消息
    public static final String PAGE_TYPE_MESSAGE = "31"; //消息或任务
    /**
     * The column group names the same message screen with code "26".
     */
    public static final String PAGE_TYPE_MESSAGE_SYSTEM = "32"; //系统消息
    public static final String PAGE_TYPE_MESSAGE_TRANSACTION = "33"; //交易消息

    //首页
    public static final String PAGE_TYPE_HOME = "34"; //首页
    /**
     * It is declared out of order, but "65" sits between life "64" and food "66", so the home
     * category run from "60" to "68" has no gap.
     */
    public static final String PAGE_TYPE_HOME_DIGITAL = "65"; //首页--数码
    public static final String PAGE_TYPE_HOME_AD = "35"; //首页--广告
    public static final String PAGE_TYPE_MINE = "36"; //我的
    public static final String PAGE_TYPE_MINE_PERSONAL_DATA = "37"; //我的--个人资料
    public static final String PAGE_TYPE_MINE_MY_ORDER = "38"; //我的--我的订单
    public static final String PAGE_TYPE_MINE_INTEGRAL = "39"; //我的--我的积分
    public static final String PAGE_TYPE_MINE_DISCOUNT_COUPOND = "40"; //我的--优惠券
    public static final String PAGE_TYPE_MINE_COLLECT = "41"; //我的--收藏
    public static final String PAGE_TYPE_MINE_COLLECT_BRAND = "41"; //我的--收藏内容品牌标识
    public static final String PAGE_TYPE_MINE_COLLECT_PRUDUCT = "42"; //我的--收藏内容商品标识
    public static final String PAGE_TYPE_MINE_COLLECT_SHOP = "43"; //我的--收藏内容店铺标识
    public static final String PAGE_TYPE_MINE_BROWSE_PRODUCT = "44"; //我的--浏览商品
    public static final String PAGE_TYPE_MINE_SHIPPING_ADDRESS = "45"; //我的--收货地址
    public static final String PAGE_TYPE_MINE_PLATFORM_SERVICE = "46"; //我的--平台服务
    public static final String PAGE_TYPE_MINE_PLATFORM_HOTLINE = "47"; //我的--平台热线
    public static final String PAGE_TYPE_MINE_HELP_CENTER = "48"; //我的--帮助中心
    public static final String PAGE_TYPE_MINE_FEED_BACK = "49"; //我的--意见反馈
    public static final String PAGE_TYPE_MINE_VERSION_INFO = "50"; //我的--版本信息
    public static final String PAGE_TYPE_MINE_IN_APPLICATION = "51"; //我的--应用内
    public static final String PAGE_TYPE_MINE_SHARE_APP = "52"; //我的--分享应用
    public static final String PAGE_TYPE_MINE_SETTING = "53"; //我的--设置
    public static final String PAGE_TYPE_MINE_ABOUT = "54"; //我的--关于
    /**
     * Codes "55" to "58" are the mall and its subpages; the column group names the mall with "4".
     */
    public static final String PAGE_TYPE_SHOPPINGMALL = "55"; //购物
    public static final String PAGE_TYPE_SHOPPINGMALL_CLASSIFY = "56"; //购物--分类
    public static final String PAGE_TYPE_SHOPPINGMALL_AD = "57"; //购物--首页广告
    public static final String PAGE_TYPE_SHOPPINGMALL_LIST_SEARCH = "58"; //购物--列表搜索
    public static final String PAGE_TYPE_SHOP = "59"; //店铺
    public static final String PAGE_TYPE_HOME_EXERCISE = "60"; //首页--运动
    public static final String PAGE_TYPE_HOME_COSTUME = "61"; //首页--服装
    public static final String PAGE_TYPE_HOME_SHOE_BAG = "62"; //首页--鞋包
    public static final String PAGE_TYPE_HOME_TIMEKEEPER = "63"; //首页--钟表
    public static final String PAGE_TYPE_HOME_LIFE = "64"; //首页--生活
    public static final String PAGE_TYPE_HOME_FOOD = "66"; //首页--食品
    public static final String PAGE_TYPE_HOME_BEAUTY_MAKEUP = "67"; //首页--美妆
    public static final String PAGE_TYPE_HOME_INFANT = "68"; //首页--母婴
    /**
     * This is a separate code from PAGE_TYPE_TREND_ADVANCE, which is "83", although both are
     * labelled as trend first.
     */
    public static final String PAGE_TYPE_HOME_ADVANCED = "69"; //首页--潮流先行
    /**
     * The cart pages take "70" and "71"; the cart column code is "27", and the cart actions are
     * "4", "8", "14" and "15".
     */
    public static final String PAGE_TYPE_SHOPCAR = "70"; //购物车
    public static final String PAGE_TYPE_SHOPCAR_SURE_ORDER = "71"; //购物车确认订单
    public static final String PAGE_TYPE_ASSIST_SALES = "72"; //助力和销售
    public static final String PAGE_TYPE_ASSIST_SALES_PRODUCT = "73"; //助力和销售--商品和题材
    public static final String PAGE_TYPE_ASSIST_SALES_MY_INVITE = "74"; //助力和销售--我的邀约
    public static final String PAGE_TYPE_LOGIN = "75"; //登录注册（包括第三方登录）
    public static final String PAGE_TYPE_SVIP = "76"; //S话中的好货
    public static final String PAGE_TYPE_DAILY_GOODS = "77"; //每日好货
    public static final String PAGE_TYPE_DAILY_SHOP = "78"; //每日好店
    public static final String PAGE_TYPE_PROMOTE = "79"; //推广
    public static final String PAGE_TYPE_FLASH = "80"; //限时神价
    public static final String PAGE_TYPE_TAOBAO = "81"; //版大淘客
    public static final String PAGE_TYPE_TAOBAO_SEARCH = "82"; //版大淘客--搜索
    /**
     * Codes "83" to "87" repeat, as page codes and in the same order, the column codes "20" to
     * "24", so each page code equals its column code plus 63. For example, trend is 20 + 63 = 83
     * and food is 24 + 63 = 87.
     */
    public static final String PAGE_TYPE_TREND_ADVANCE = "83"; //潮流先行
    public static final String PAGE_TYPE_TREND_MENS_WEAR = "84"; //男装
    public static final String PAGE_TYPE_TREND_SPORT = "85"; //运动
    public static final String PAGE_TYPE_TREND_BEAUTY_MAKEUP = "86"; //美妆
    public static final String PAGE_TYPE_FOOD_STORE = "87"; //食品
    public static final String PAGE_TYPE_ENTREPRENEURSHIPOFCOLLEGE = "88"; //创业学院
    public static final String PAGE_TYPE_HOME_SEARCH = "89"; //搜索页
    /**
     * It shares its label with PAGE_TYPE_FAULT_CODE, "17"; the column codes "10" and "29" form the
     * same pair.
     */
    public static final String PAGE_TYPE_BREAKCODE_PREFERENTIAL = "90"; //故障码清货
    public static final String PAGE_TYPE_NEW_STAR_OR_MANAGER = "91"; //新人入驻--完善信息/店铺管理
    public static final String PAGE_TYPE_ORDER_DETAIL = "92"; //订单详情
    public static final String PAGE_TYPE_DYNAMIC_SHOP_DETAIL = "93"; //动态-店铺详情
    public static final String PAGE_TYPE_SELF_BUILT_PAGE = "94"; //螺旋星球-自建页
    public static final String PAGE_TYPE_VIDEOAREA_MY_ATTENTION = "95"; //视讯专区--我的关注
    public static final String PAGE_TYPE_VIDEOAREA_CHOICENESS = "96"; //视讯专区--精选
    public static final String PAGE_TYPE_VIDEOAREA_OTHER_VIDEO = "97"; //视讯专区--其他视讯
    /**
     * Column code "31" names the same coupon centre.
     */
    public static final String PAGE_TYPE_COUPON_CENTRE = "98"; //优惠券领取中心
    public static final String PAGE_TYPE_VIDEOAREA_VIDEO_DETAIL = "99"; //视频详情
    /**
     * This is the highest page code; column code "32" names the same screen.
     */
    public static final String PAGE_TYPE_HOT_SELLING = "100"; //热卖好店


    //动态表项标识
    public static final String DTL_ITEM_TYPE_VENUE = "1"; //场次
    /**
     * The venue item "1" matches the venue page "30" and the venue action "1" by name, each in its
     * own group.
     */
    public static final String DTL_ITEM_TYPE_TRAILER_ITEM = "2"; //预告---单个内容
    public static final String DTL_ITEM_TYPE_PRODUCT = "3"; //商品
    public static final String DTL_ITEM_TYPE_AD = "4"; //普通广告或banner
    /**
     * Item codes run from "1" to "8", but "6" is declared before "5", so the order in the file is
     * not numeric order.
     */
    public static final String DTL_ITEM_TYPE_TAOBAO_AD = "6"; //普通广告或banner--淘宝
    public static final String DTL_ITEM_TYPE_NEW_BRAND_AD = "5"; //品牌
    /**
     * The video list "7" and the video detail "8" relate by name to column code "30" for the video
     * section.
     */
    public static final String DTL_ITEM_TYPE_XINGOU_VIDEO_LIST = "7"; //星购视频列表
    public static final String DTL_ITEM_TYPE_XINGOU_VIDEO_DETAIL = "8"; //星购视频详情
}
