/*
 * Declares the Retrofit description of the app's backend HTTP API, where each abstract method
 * stands for one POST endpoint given as a path relative to the client's base URL. Retrofit.create
 * builds the implementation, and calling a method only prepares the request. The returned RxJava 1
 * Observable sends the POST when it is subscribed to and emits the reply parsed into
 * ResponseParent around the method's payload type. Every method except upload takes one
 * ResquestParent as its body, so any parameters travel inside that wrapper. The interface keeps no
 * state of its own, and no method depends on another having been called first.
 */
package com.syravo.xg.network;

import com.syravo.xg.models.CondutionModel;
import com.syravo.xg.models.CouponRainInfoResponse;
import com.syravo.xg.models.CouponRainLogShareResponse;
import com.syravo.xg.models.CouponRainParticipateResponse;
import com.syravo.xg.models.CouponRainSettleResponse;
import com.syravo.xg.models.CustomServer;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.DecorateModuleSkillAndNewPeopleModel;
import com.syravo.xg.models.LivehomeItemModel;
import com.syravo.xg.models.NewUserSecondkillModel;
import com.syravo.xg.models.PayTypeModel;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.ProductForLiveSceneModel;
import com.syravo.xg.models.RegionInfo;
import com.syravo.xg.models.SeckillListMode;
import com.syravo.xg.models.SeckillTimeTabMode;
import com.syravo.xg.models.ShopProductClassBean;
import com.syravo.xg.models.SingleExploModel;
import com.syravo.xg.models.VideoCommentLikeModel;
import com.syravo.xg.models.VideoCommentModel;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.ResquestParent;
import com.syravo.xg.network.models.requests.ListRowsRequest;
import com.syravo.xg.network.models.requests.OrderDetailRequest;
import com.syravo.xg.network.models.responses.ActivityAreaCouponResponse;
import com.syravo.xg.network.models.responses.ActivityCustomResponse;
import com.syravo.xg.network.models.responses.ActivityListResponse;
import com.syravo.xg.network.models.responses.AdByproductTypeIdResponse;
import com.syravo.xg.network.models.responses.AdInfosResponse;
import com.syravo.xg.network.models.responses.AddCommentResponse;
import com.syravo.xg.network.models.responses.AddCommentResponses;
import com.syravo.xg.network.models.responses.AddCustomSerResponse;
import com.syravo.xg.network.models.responses.AddMemberDynamicFabulousResponse;
import com.syravo.xg.network.models.responses.AddMemberDynamicForwardResponse;
import com.syravo.xg.network.models.responses.AddOrderInforResponse;
import com.syravo.xg.network.models.responses.AddressPageinfoResponse;
import com.syravo.xg.network.models.responses.AddressResponse;
import com.syravo.xg.network.models.responses.AppendCommentResponse;
import com.syravo.xg.network.models.responses.BankBranchItemResponse;
import com.syravo.xg.network.models.responses.BrandGroupProductListResponse;
import com.syravo.xg.network.models.responses.BrandListResponse;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CancellUserResponse;
import com.syravo.xg.network.models.responses.CancellationResponse;
import com.syravo.xg.network.models.responses.CatalogLResponse;
import com.syravo.xg.network.models.responses.CatalogResponse;
import com.syravo.xg.network.models.responses.CategoryBrandGroupResponse;
import com.syravo.xg.network.models.responses.CommentListResponse;
import com.syravo.xg.network.models.responses.ComplainResponse;
import com.syravo.xg.network.models.responses.CouponListResponse;
import com.syravo.xg.network.models.responses.CouponResponst;
import com.syravo.xg.network.models.responses.CouponSingleResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.CustomerServiceResponse;
import com.syravo.xg.network.models.responses.DataDicResponse;
import com.syravo.xg.network.models.responses.DataList;
import com.syravo.xg.network.models.responses.DepositOrderListResponse;
import com.syravo.xg.network.models.responses.DepositResponse;
import com.syravo.xg.network.models.responses.DownLoadInformationWorkUrlResponse;
import com.syravo.xg.network.models.responses.ExpressInfoBySubOrderIdResponose;
import com.syravo.xg.network.models.responses.ExpressInfoResponose;
import com.syravo.xg.network.models.responses.FindHotRecommendProductResponse;
import com.syravo.xg.network.models.responses.FirstChild;
import com.syravo.xg.network.models.responses.FootprintResponst;
import com.syravo.xg.network.models.responses.FreightTemplateResponse;
import com.syravo.xg.network.models.responses.GetActivityAreaCouponListResponse;
import com.syravo.xg.network.models.responses.GetCodeBreakingPreferenceSizeResponse;
import com.syravo.xg.network.models.responses.GetContentCouponResponse;
import com.syravo.xg.network.models.responses.GetCouponListByRecBeginDateResponse;
import com.syravo.xg.network.models.responses.GetFaultCodeCommodityResponse;
import com.syravo.xg.network.models.responses.GetFaultCodeFirstResponse;
import com.syravo.xg.network.models.responses.GetFaultCodeSecondResponse;
import com.syravo.xg.network.models.responses.GetFloatingWindowAdResponse;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListResponse;
import com.syravo.xg.network.models.responses.GetGoodEveryDayShopListResponse;
import com.syravo.xg.network.models.responses.GetIndexPopupAdsResponse;
import com.syravo.xg.network.models.responses.GetIntegralDescByActivityAreaIdResponse;
import com.syravo.xg.network.models.responses.GetInterventionLiuYanListResponse;
import com.syravo.xg.network.models.responses.GetInterventionOrderListResponse;
import com.syravo.xg.network.models.responses.GetLuckDrawRuleResponse;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListResponse;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicResponse;
import com.syravo.xg.network.models.responses.GetMemberAccountInfoResponse;
import com.syravo.xg.network.models.responses.GetMemberBalanceDtlResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicDtlResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicListResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicResponse;
import com.syravo.xg.network.models.responses.GetMemberRelationResponse;
import com.syravo.xg.network.models.responses.GetNovaPlanIndexResponse;
import com.syravo.xg.network.models.responses.GetPlaceResponseModel;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.network.models.responses.GetProductCategoryManageListResponse;
import com.syravo.xg.network.models.responses.GetProductCouponListResponse;
import com.syravo.xg.network.models.responses.GetProductPropResponse;
import com.syravo.xg.network.models.responses.GetProductRelativeCouponInfoResponse;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageResponse;
import com.syravo.xg.network.models.responses.GetQRCodeResponse;
import com.syravo.xg.network.models.responses.GetShareInfoByActivityAreaModuleIdResponse;
import com.syravo.xg.network.models.responses.GetSingleBrokenCodeClearingActivityListResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductTypeResponse;
import com.syravo.xg.network.models.responses.GetSingleProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductTopInfoResponse;
import com.syravo.xg.network.models.responses.GetStyleResponse;
import com.syravo.xg.network.models.responses.GetSubMemberHistoryOrderListResponse;
import com.syravo.xg.network.models.responses.GetSvipBuyPageResponse;
import com.syravo.xg.network.models.responses.GetSvipProductRecommendListResponse;
import com.syravo.xg.network.models.responses.GetSvipSaveAmountOrderListResponse;
import com.syravo.xg.network.models.responses.GetThirdPartyProductBaseInfoResponse;
import com.syravo.xg.network.models.responses.GetTopSecKillProductListResponse;
import com.syravo.xg.network.models.responses.GetWeiTaoAdInfoResponse;
import com.syravo.xg.network.models.responses.GiveIntegralByShareActivityAreaResponse;
import com.syravo.xg.network.models.responses.HasCollectionMchtResponse;
import com.syravo.xg.network.models.responses.HasFocusOnFriendsResponse;
import com.syravo.xg.network.models.responses.HomeDataResponse;
import com.syravo.xg.network.models.responses.HotSearchWordResponse;
import com.syravo.xg.network.models.responses.HtmlJsonResponse;
import com.syravo.xg.network.models.responses.IDAndNameResponse;
import com.syravo.xg.network.models.responses.ImpeachResponse;
import com.syravo.xg.network.models.responses.IntegralMallResponse;
import com.syravo.xg.network.models.responses.IntegralMallResponseModel;
import com.syravo.xg.network.models.responses.IsReceivedRedResponse;
import com.syravo.xg.network.models.responses.LivePageInfoResponse;
import com.syravo.xg.network.models.responses.LiveScenePageInfoResponse;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.MainCategoryId;
import com.syravo.xg.network.models.responses.MainCategoryResponse;
import com.syravo.xg.network.models.responses.MchtProductClassrResponse;
import com.syravo.xg.network.models.responses.MchtShopInfoResponse;
import com.syravo.xg.network.models.responses.MechatActiviteResponse;
import com.syravo.xg.network.models.responses.MechatSearchResponse;
import com.syravo.xg.network.models.responses.MemberAttentionResponse;
import com.syravo.xg.network.models.responses.MemberCouponCoutResponse;
import com.syravo.xg.network.models.responses.MemberFavoritesResponse;
import com.syravo.xg.network.models.responses.MemberMsgResponse;
import com.syravo.xg.network.models.responses.MemberRenewalProgressLogResponse;
import com.syravo.xg.network.models.responses.MemberRenewalTaskProgressResponse;
import com.syravo.xg.network.models.responses.MessageResponse;
import com.syravo.xg.network.models.responses.MutestatuResponse;
import com.syravo.xg.network.models.responses.MyCommentResponse;
import com.syravo.xg.network.models.responses.MyIntegralResponse;
import com.syravo.xg.network.models.responses.MyOrderListNewModel;
import com.syravo.xg.network.models.responses.NewBrandGroupResponse;
import com.syravo.xg.network.models.responses.NewUserCoupon;
import com.syravo.xg.network.models.responses.OrderDtlInfoListResponse;
import com.syravo.xg.network.models.responses.OrderPaymentResponse;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.network.models.responses.PayOrderResponse;
import com.syravo.xg.network.models.responses.PreheatListResponse;
import com.syravo.xg.network.models.responses.ProductDetailPicsResponse;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.network.models.responses.RandomHotSearchWordResponse;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.RecommendToYouResponse;
import com.syravo.xg.network.models.responses.RefundDetailResponse;
import com.syravo.xg.network.models.responses.RefundInfoResponse;
import com.syravo.xg.network.models.responses.RemindSaleListR;
import com.syravo.xg.network.models.responses.SeckillListNewMode;
import com.syravo.xg.network.models.responses.ShopDataResponse;
import com.syravo.xg.network.models.responses.ShopDecorateInfoResponse;
import com.syravo.xg.network.models.responses.ShopMallClazzResponse;
import com.syravo.xg.network.models.responses.ShopMallSelectResponse;
import com.syravo.xg.network.models.responses.ShopProductListResponse;
import com.syravo.xg.network.models.responses.ShopProductResponse;
import com.syravo.xg.network.models.responses.ShopStoryResponse;
import com.syravo.xg.network.models.responses.ShoppingCarResponse;
import com.syravo.xg.network.models.responses.ShoppingMallContentResponse;
import com.syravo.xg.network.models.responses.ShoppingMallDataResponse;
import com.syravo.xg.network.models.responses.ShoppingMallResponse;
import com.syravo.xg.network.models.responses.ShoppingcarSkuModelResponse;
import com.syravo.xg.network.models.responses.SingleNewEnjoyActivityListResponse;
import com.syravo.xg.network.models.responses.SingleNewEnjoyResponse;
import com.syravo.xg.network.models.responses.SingleNewExplosionResponse;
import com.syravo.xg.network.models.responses.SkuModel;
import com.syravo.xg.network.models.responses.SobotinfoResponse;
import com.syravo.xg.network.models.responses.StartUpResponse;
import com.syravo.xg.network.models.responses.SvipRightsInfomationResponse;
import com.syravo.xg.network.models.responses.SystemBootPagesResponse;
import com.syravo.xg.network.models.responses.SystemParas;
import com.syravo.xg.network.models.responses.UpdateMchtShieldingDynamicsResponse;
import com.syravo.xg.network.models.responses.UpdateMemberAttentionResponse;
import com.syravo.xg.network.models.responses.UpdateMemberInvitationCodeResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.network.models.responses.UserOrderCountResponse;
import com.syravo.xg.network.models.responses.VersionResponse;
import com.syravo.xg.network.models.responses.VideoAttaLikeResponse;
import com.syravo.xg.network.models.responses.VideoPlayDetailResponse;
import com.syravo.xg.network.models.responses.VideoPlayListResponse;
import com.syravo.xg.network.models.responses.VideoShareInfoResponse;
import com.syravo.xg.network.models.responses.VideolistMenu;
import com.syravo.xg.network.models.responses.WeiTaoBaoProductListResponse;
import com.syravo.xg.network.models.responses.WeiTaoTopCategoryResponse;
import com.syravo.xg.network.models.responses.XgselfproductAdinfoResponse;
import com.syravo.xg.network.models.responses.living.AddRealNameAuthenticationResponse;
import com.syravo.xg.network.models.responses.living.AddReleaseDynamicsCommentResponse;
import com.syravo.xg.network.models.responses.living.CommissionInfoResponse;
import com.syravo.xg.network.models.responses.living.CommissionListResponse;
import com.syravo.xg.network.models.responses.living.EditLiveSceneProductResponse;
import com.syravo.xg.network.models.responses.living.EditMemberAttentionResponse;
import com.syravo.xg.network.models.responses.living.EditMemberDynamicLikeResponse;
import com.syravo.xg.network.models.responses.living.GetCircleListResponse;
import com.syravo.xg.network.models.responses.living.GetLiveAnchorOrCardingResponse;
import com.syravo.xg.network.models.responses.living.GetLiveHomeFollowPageInfoResponse;
import com.syravo.xg.network.models.responses.living.GetProductManagerListItemResponse;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicListResponse;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicsCommentListResponse;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicsResponse;
import com.syravo.xg.network.models.responses.living.GetReleaseMemberInfoResponses;
import com.syravo.xg.network.models.responses.living.GetReminderSecondsPageInfoResponse;
import com.syravo.xg.network.models.responses.living.GetShopSmallCardItemResponse;
import com.syravo.xg.network.models.responses.living.LiveChildPageResponse;
import com.syravo.xg.network.models.responses.living.LiveDataWarehouseResponse;
import com.syravo.xg.network.models.responses.living.LiveEnterResponse;
import com.syravo.xg.network.models.responses.living.LiveParentTabModel;
import com.syravo.xg.network.models.responses.living.LivePlayerProductResponse;
import com.syravo.xg.network.models.responses.living.LiveSceneAudienceListResponse;
import com.syravo.xg.network.models.responses.living.LivingAddSceneResponse;
import com.syravo.xg.network.models.responses.living.LivingGetLiveSceneListResponse;
import com.syravo.xg.network.models.responses.living.LivingGetLiveSceneResponse;
import com.syravo.xg.network.models.responses.living.LivingGetPermissionsDescriptionListResponse;
import com.syravo.xg.network.models.responses.living.LivingGetPermissionsTypeListResponse;
import com.syravo.xg.network.models.responses.living.LivingGetTagListResponse;
import com.syravo.xg.network.models.responses.living.LivingNoticeDetailInfoResopnse;
import com.syravo.xg.network.models.responses.living.LivingNoticePageInfoResopnse;
import com.syravo.xg.network.models.responses.living.PageInfoResponse;
import com.syravo.xg.network.models.responses.living.PushcodeResponse;
import com.syravo.xg.network.models.responses.living.ShareCircleCountResponse;
import com.syravo.xg.network.models.responses.living.ShareReleaseDynamicCountResponse;
import com.syravo.xg.network.models.responses.living.ShareReleaseDynamicsResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit checks the annotations of each method on first use and fails that call if they are
 * invalid. A null argument for a Body parameter is rejected before anything is sent. The payload
 * type is read from each method's full generic return type, so changing T in ResponseParent<T>
 * changes how the reply is parsed. Each subscription sends a fresh POST: two subscribers on
 * addShoppingCart mean two cart additions. Paths split into an api/n group and an api/y group, and
 * where both exist, as for getReleaseDynamicsList, the existing comments mark the api/n copy as
 * needing no login.
 */
public interface ApiService {

    /**
     * 根据所选产品模块类型获取广告信息
     */
    @POST("api/n/getAdByproductTypeId")
    Observable<ResponseParent<AdByproductTypeIdResponse>> getAdByproductTypeId(@Body ResquestParent body);

    /*获取广告信息*/
    @POST("api/n/getAdInfos")
    Observable<ResponseParent<AdInfosResponse>>getAdInfos(@Body ResquestParent body);

    /**
     * This is the only multipart method here and the only path outside api/n and api/y. Each map
     * entry becomes one part named by its key, with its RequestBody as the content. Each file is
     * added as built, keeping the name and filename set on it. For example, a map with one entry
     * plus two files gives three parts. Retrofit rejects a null map, and OkHttp refuses a
     * multipart body with no parts, so an empty map with no files fails before sending.
     */
    @Multipart
    @POST("common/f/uploadFile")
    Observable<ResponseParent<String>> upload(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part... files);

    /*上传图片*/
    @POST("api/y/uploadPic")
    Observable<ResponseParent<String>> uploadPic(@Body ResquestParent body);

    /*添加收藏*/
    @POST("api/n/addMemberFavorites20170818")
    Observable<ResponseParent<String>> addMemberFavorites(@Body ResquestParent body);


    /*用户注册*/
    @POST("api/n/memberRegister")
    Observable<ResponseParent<LoginResponse>> regist(@Body ResquestParent body);
    /*用户登陆*/
    @POST("api/n/login")
    Observable<ResponseParent<LoginResponse>> login(@Body ResquestParent body);
    /*发送验证码（不登陆）*/
    @POST("api/n/getVerificationCode")
    Observable<ResponseParent<String>> getVerificationCodeAll(@Body ResquestParent body);
    /*验证码验证*/
    @POST("api/n/verificationSMSCode")
    Observable<ResponseParent<String>> verificationCode(@Body ResquestParent body);
    /*忘记密码*/
    @POST("api/n/resetPassword")
    Observable<ResponseParent<String>> reserpassword(@Body ResquestParent body);
    /*游客登陆*/
    @POST("api/n/visitolLogin")
    Observable<ResponseParent<LoginResponse>> visitolLogin(@Body ResquestParent body);
    /*第三方登陆*/
    @POST("api/n/thirdPartyLogin")
    Observable<ResponseParent<LoginResponse>> thirdPartyLogin(@Body ResquestParent body);
    /*绑定微信*/
    @POST("api/y/bindingWeChat")
    Observable<ResponseParent<Object>> bindingWeChat(@Body ResquestParent body);
    /*获取新版本*/
    @POST("api/n/getAppNewVersion20170823")
    Observable<ResponseParent<VersionResponse>> getAppNewVersion(@Body ResquestParent body);
    /*判断是否已收藏*/
    @POST("api/n/getIsSaveMemberFavorites")
    Observable<ResponseParent<Boolean>> isGetUserInfo(@Body ResquestParent body);
    /*获取我的收藏品*/
    @POST("api/n/getMemberFavoritesList")
    Observable<ResponseParent<List<MemberFavoritesResponse>>> getMemberFavoritesList(@Body ResquestParent body);
    /*保存收藏*/
    @POST("api/n/saveMemberFavorites")
    Observable<ResponseParent<String>> saveMemberFavorites(@Body ResquestParent body);

    /*提交实名认证信息*/
    @POST("api/y/addRealNameAuthentication")
    Observable<ResponseParent<AddRealNameAuthenticationResponse>> addRealNameAuthentication(@Body ResquestParent body);
    /*银行卡所属银行分行查询*/
    @POST("api/n/getBankBranch")
    Observable<ResponseParent<List<BankBranchItemResponse>>> getBankBranch(@Body ResquestParent body);
    /*申请提现接口*/
    @POST("api/y/applyCashWithdraw")
    Observable<ResponseParent<String>> applyCashWithdraw(@Body ResquestParent body);
    /*获取启动页*/
    @POST("api/n/getSystemBootPage")
    Observable<ResponseParent<SystemBootPagesResponse>> getSystemBootPage(@Body ResquestParent body);

    /*修改默认地址*/
    @POST("api/y/updateDefaultAddress")
    Observable<ResponseParent<String>> updatedefaultaddress(@Body ResquestParent body);
    /*删除地址接口*/
    @POST("api/y/deleteMemberAddress")
    Observable<ResponseParent<String>> deleteaddress(@Body ResquestParent body);
    /*获取用户地址列表*/
    @POST("api/y/getMemberAddressList")
    Observable<ResponseParent<List<AddressResponse>>> getaddresslist(@Body ResquestParent body);
    /*获取下级地区数据*/
    @POST("api/y/getAreaByParentId")
    Observable<ResponseParent<List<RegionInfo>>> getareabyparentId(@Body ResquestParent body);
    /*获取下级地区数据*/
    @POST("api/n/getAreaByParentId")
    Observable<ResponseParent<List<RegionInfo>>> getareabyparentIdWithoutUserid(@Body ResquestParent body);
    /*更新用户地址接口  */
    @POST("api/y/updateMemberAddress")
    Observable<ResponseParent<String>> updateMemberAddress(@Body ResquestParent body);
    /*添加用户地址数据接口*/
    @POST("api/y/addMemberAddress")
    Observable<ResponseParent<String>>addaddress(@Body ResquestParent body);
    /*退出登录*/
    @POST("api/y/loginOut")
    Observable<ResponseParent<String>> exitlogin(@Body ResquestParent body);
    /*保存会员地区信息*/
    @POST("api/y/saveMemberAreaInfo")
    Observable<ResponseParent<String>> saveMemberAreaInfo(@Body ResquestParent body);

    /*设置密码*/
    @POST("api/y/setPassword")
    Observable<ResponseParent<String>> setPassword(@Body ResquestParent body);
    /*获取个人信息*/
    @POST("api/y/getUserInfo")
    Observable<ResponseParent<UserInfoResponse>> getuerInfo(@Body ResquestParent body);
    /*更新个人信息*/
    @POST("api/y/updateUserInfo")
    Observable<ResponseParent<String>> updateuserinfo(@Body ResquestParent body);

    /*获取广告图片列表*/
    @POST("api/n/getAdInfoList")
    Observable<ResponseParent<List<BundlePictureResponse>>> getbundlepicture(@Body ResquestParent body);
    /*获取消息列表*/
    @POST("api/y/getAppMemberMessage")
    Observable<ResponseParent<MessageResponse>> getAppMemberMessage(@Body ResquestParent body);
    /*获取我的积分列表*/
    @POST("api/y/getIntegralDtlList")
    Observable<ResponseParent<MyIntegralResponse>> getintegraldtlList(@Body ResquestParent body);
    /*一级分类id获取一级分类基本信息*/
    @POST("api/n/getMainCategoryId")
    Observable<ResponseParent<MainCategoryResponse>> getmaincategoryid(@Body ResquestParent body);
    /*获取会员优惠列表*/
    @POST("api/y/getMemberCouponList")
    Observable<ResponseParent<List<CouponResponst>>> getmembercouponList(@Body ResquestParent body);
    /*获取个人足迹列表*/
    @POST("api/y/getMemberFootprintList")
    Observable<ResponseParent<List<FootprintResponst>>> getmemberfootprintList(@Body ResquestParent body);
    /*获取OrderInfo列表*/
    @POST("api/y/getOrderDtlList20180611")
    Observable<ResponseParent<MyOrderListNewModel>> getorder(@Body ResquestParent body);
    /*获取订单明细信息*/
    @POST("api/y/getOrderDtlInfoList20170720")
    Observable<ResponseParent<List<OrderDtlInfoListResponse>>> getorderdtlinfolist(@Body ResquestParent body);
    /*获取购物车信息*/
    @POST("api/y/getShoppingCart")
    Observable<ResponseParent<ShoppingCarResponse>> getShoppingCart(@Body ResquestParent body);
    /*编辑购物车信息*/
    @POST("api/y/editShoppingCart")
    Observable<ResponseParent<String>> editShoppingCart(@Body ResquestParent body);
    /*删除购物车信息*/
    @POST("api/y/delShoppingCartList")
    Observable<ResponseParent<Boolean>> delShoppingCartList(@Body ResquestParent body);
    /*获取产品信息*/
    @POST("api/n/getProductInfo")
    Observable<ResponseParent<ProductinfolistResponse>> getproductinfolist(@Body ResquestParent body);
    /*用户对商品的所有评论*/
    @POST("api/n/getUserProductAllComment")
    Observable<ResponseParent<CommentListResponse>> getUserProductAllComment(@Body ResquestParent body);

    /*用户下单，进行支付*/
    @POST("api/y/orderPayment")
    Observable<ResponseParent<PayOrderResponse>> orderPayment(@Body ResquestParent body);
    /* /api/n/getShoppingMallData（获取商城数据）*/
    @POST("api/n/getShoppingMallData")
    Observable<ResponseParent<ShoppingMallDataResponse>> getShoppingMallData(@Body ResquestParent body);
    /* /api/n/getShoppingMallCategory（获取商城分类）*/
    @POST("api/n/getShoppingMallCategory")
    Observable<ResponseParent<ShoppingMallResponse>> getShoppingMallCategory(@Body ResquestParent body);
    /* /api/n/getShoppingMallCategoryData（点击分类请求相应数据）*/
    @POST("api/n/getShoppingMallCategoryData")
    Observable<ResponseParent<ShoppingMallContentResponse>> getShoppingMallCategoryData(@Body ResquestParent body);
    /* api/n/getCategoryList(获取分类信息)*/
    @POST("api/n/getCategoryList")
    Observable<ResponseParent<ShopMallClazzResponse>> getCategoryList(@Body ResquestParent body);

    /* api/n/getCustomAdPageDecorateInfo(获取自定义页面装修信息)*/
    @POST("api/n/getCustomAdPageDecorateInfo")
    Observable<ResponseParent<HomeDataResponse>> getCustomAdPageDecorateInfo(@Body ResquestParent body);

    /*api/n/getActivityProductList*/
    @POST("api/n/getActivityProductList")
    Observable<ResponseParent<ActivityListResponse>> getProductByActivityId(@Body ResquestParent body);

    /*api/n/getSingleProductActivityCustomsByProductTypeId*/
    @POST("api/n/getSingleProductActivityCustomsByProductTypeId")
    Observable<ResponseParent<IntegralMallResponse>> getSingleProductActivityCustomsByProductTypeId(@Body ResquestParent body);

    /*会员续费进展*/
    @POST("api/y/getMemberRenewalTaskProgress")
    Observable<ResponseParent<MemberRenewalTaskProgressResponse>> getMemberRenewalTaskProgress(@Body ResquestParent body);

    /*会员续费进度记录*/
    @POST("api/y/getMemberRenewalProgressLog")
    Observable<ResponseParent<MemberRenewalProgressLogResponse>> getMemberRenewalProgressLog(@Body ResquestParent body);
    /*获取单品的sku信息*/
    @POST("api/n/getSkuInfo")
    Observable<ResponseParent<ShoppingcarSkuModelResponse>> getSkuInfo(@Body ResquestParent body);
    /*加入购物车*/
    @POST("api/y/addShoppingCart")
    Observable<ResponseParent<String>> addShoppingCart(@Body ResquestParent body);

    /*获取店铺装饰信息 */
    @POST("api/n/getShopDecorateInfo")
    Observable<ResponseParent<ShopDecorateInfoResponse>> getShopDecorateInfo(@Body ResquestParent body);
    /*获取店铺产品信息*/
    @POST("api/n/getShopProductList")
    Observable<ResponseParent<ShopProductResponse>> getShopProductList(@Body ResquestParent body);
    /*获取店铺数据*/
    @POST("api/n/getMchtShoppingInfo")
    Observable<ResponseParent<ShopDataResponse>> getMchtShoppingInfo(@Body ResquestParent body);
    /*查询会员对商铺的收藏*/
    @POST("api/y/hasCollectionMcht")
    Observable<ResponseParent<HasCollectionMchtResponse>> hasCollectionMcht(@Body ResquestParent body);
    /*会员收藏店铺*/
    @POST("api/y/updateMemberAttention")
    Observable<ResponseParent<UpdateMemberAttentionResponse>> updateMemberAttention(@Body ResquestParent body);
    /*关注列表*/
    @POST("api/y/getMemberAttentions")
    Observable<ResponseParent<MemberAttentionResponse>> getMemberAttentions(@Body ResquestParent body);
    /*获取产品详情数据接口*/
    @POST("api/n/getProductDetail")
    Observable<ResponseParent<ProductDetailPicsResponse>> getProductDetail(@Body ResquestParent body);
    /*查询会员对店铺的收藏、关注*/
    @POST("api/y/hasFocusOnFriends")
    Observable<ResponseParent<HasFocusOnFriendsResponse>> hasFocusOnFriends(@Body ResquestParent body);
    /*编辑关注状态*/
    @POST("api/y/editMemberAttention")
    Observable<ResponseParent<EditMemberAttentionResponse>> editMemberAttention(@Body ResquestParent body);
    /*    店铺商品分类*/
    @POST("api/n/getMchtProductClass")
    Observable<ResponseParent<MchtProductClassrResponse>> getMchtProductClass(@Body ResquestParent body);
    /*店铺根据条件筛选*/
    @POST("api/n/getShopProductScreeningConditions")
    Observable<ResponseParent<MechatSearchResponse>> getShopProductScreeningConditions(@Body ResquestParent body);
    /*转发信息*/
    @POST("api/y/addMemberDynamicForward")
    Observable<ResponseParent<AddMemberDynamicForwardResponse>> addMemberDynamicForward(@Body ResquestParent body);
    /*点赞*/
    @POST("api/y/editMemberDynamicLike")
    Observable<ResponseParent<EditMemberDynamicLikeResponse>> editMemberDynamicLike(@Body ResquestParent body);
    /*更新用户动态当前状态会员端*/
    @POST("api/y/updateMemberDynamic")
    Observable<ResponseParent<String>> updateMemberDynamic(@Body ResquestParent body);
    /*获取支付订单信息*/
    @POST("api/y/gerPayOrderInfo")
    Observable<ResponseParent<PayOrderInfoResponse>> gerPayOrderInfo(@Body ResquestParent body);
    /*取消订单*/
    @POST("api/y/cancelOrderById")
    Observable<ResponseParent<String>> cancelorderbyid(@Body ResquestParent body);
    /*确定收货*/
    @POST("api/y/confirmReceiptOrderById")
    Observable<ResponseParent<String>> confirmReceiptOrderById(@Body ResquestParent body);
    /* /api/y/deleteOrderById（删除订单信息）*/
    @POST("api/y/deleteOrderById")
    Observable<ResponseParent<String>> deleteorderbyid(@Body ResquestParent body);
    /*获取支付方式*/
    @POST("api/y/getPayType")
    Observable<ResponseParent<List<PayTypeModel>>> getPayType(@Body ResquestParent body);
    /*获取推荐商品列表*/
    @POST("api/n/getRecommendProductList")
    Observable<ResponseParent<RecommendToYouResponse>> getRecommendProductList(@Body ResquestParent body);
    /*删除足迹接口*/
    @POST("api/y/deleteMemberFootprint")
    Observable<ResponseParent<String>> deleteMemberFootprint(@Body ResquestParent body);
    /*添加足迹接口*/
    @POST("api/y/addMemberFootprint")
    Observable<ResponseParent<String>> addMemberFootprint(@Body ResquestParent body);
    /*退换货申请*/
    @POST("api/y/addReturnInformation")
    Observable<ResponseParent<String>> addReturnInformation(@Body ResquestParent body);
    /*获取退款信息*/
    @POST("api/y/getRefundInfo")
    Observable<ResponseParent<RefundInfoResponse>> getRefundInfo(@Body ResquestParent body);
    /*提交投诉信息*/
    @POST("api/y/addComplaint")
    Observable<ResponseParent<String>> addComplaint(@Body ResquestParent body);
    /*获取投诉信息*/
    @POST("api/y/getComplaintList")
    Observable<ResponseParent<ComplainResponse>> getComplaintList(@Body ResquestParent body);

    /*申请投诉*/
    @POST("api/y/applicationForComplaint")
    Observable<ResponseParent<String>> applicationForComplaint(@Body ResquestParent body);

    /*删除投诉*/
    @POST("api/y/deleteComplaint")
    Observable<ResponseParent<String>> deleteComplaint(@Body ResquestParent body);
    /*添加商品评论*/
    @POST("api/y/addMemberComment")
    Observable<ResponseParent<AddCommentResponse>> addMemberComment(@Body ResquestParent body);

    /*领取优惠券*/
    @POST("api/y/addReceiveCoupon")
    Observable<ResponseParent<ReceiveCouponResponse>> addReceiveCoupon(@Body ResquestParent body);

    /*查询客服信息*/
    @POST("api/y/getCustomerServiceInfo")
    Observable<ResponseParent<CustomerServiceResponse>> getCustomerServiceInfo(@Body ResquestParent body);


    /*添加客服信息*/
    @POST("api/y/addCustomerService")
    Observable<ResponseParent<List<AddCustomSerResponse>>> addCustomerService(@Body ResquestParent body);
    /*更新客服信息*/
    @POST("api/y/updateCustomerService")
    Observable<ResponseParent<List<AddCustomSerResponse>>>updateCustomerService(@Body ResquestParent body);

    /*删除客服消息*/
    @POST("api/y/deleteCustomerService")
    Observable<ResponseParent<String>>deleteCustomerService(@Body ResquestParent body);

    /*根据订单ID获取订单客服未读信息数量*/
    @POST("api/y/getCustomerServiceAmount")
    Observable<ResponseParent<String>> getCustomerServiceAmount(@Body ResquestParent body);

    /*获取用户订单信息数量接口*/
    @POST("api/y/getUserOrderCount")
    Observable<ResponseParent<UserOrderCountResponse>> getUserOrderCount(@Body ResquestParent body);

    /*退货详情*/
    @POST("api/y/getRefundDetailLog")
    Observable<ResponseParent<RefundDetailResponse>> getRefundDetailLog(@Body ResquestParent body);

    /*添加处理消息*/
    @POST("api/y/addProcessMsg")
    Observable<ResponseParent<String>> addProcessMsg(@Body ResquestParent body);

    /*修改库存*/
    @POST("api/y/updateProdutStock")
    Observable<ResponseParent<String>> updateProdutStock(@Body ResquestParent body);

    /*查询订单评论列表*/
    @POST("api/y/getOrderCommentList")
    Observable<ResponseParent<MyCommentResponse>> getOrderCommentList(@Body ResquestParent body);

    /*更新订单评论*/
    @POST("api/y/updateOrderComment")
    Observable<ResponseParent<String>> updateOrderComment(@Body ResquestParent body);



    /*获取单品活动商品类型*/
    @POST("api/n/getSingleProductActivityProductType")
    Observable<ResponseParent<GetSingleProductActivityProductTypeResponse>> getSingleProductActivityProductType(@Body ResquestParent body);

    /*获取单品活动商品信息*/
    @POST("api/n/getSingleProductActivityProduct")
    Observable<ResponseParent<GetSingleProductActivityProductResponse>> getSingleProductActivityProduct(@Body ResquestParent body);

    /*增加订单信息接口*/
    @POST("api/y/addOrderInfo")
    Observable<ResponseParent<AddOrderInforResponse>> addOrderInfo(@Body ResquestParent body);

    /**
     * Posts the shared wrapper to addJgRelation under api/y. The payload is declared as a String,
     * so the converter has to find a plain string value in the reply.
     */
    @POST("api/y/addJgRelation")
    Observable<ResponseParent<String>> addJgRelation(@Body ResquestParent body);

    /*获取商城商品筛选条件*/
    @POST("api/n/getShopMallProductScreeningConditions")
    Observable<ResponseParent<ShopMallSelectResponse>> getShopMallProductScreeningConditions(@Body ResquestParent body);

    /*获取商城商品品牌列表*/
    @POST("api/n/getShopMallProductBrandList")
    Observable<ResponseParent<BrandListResponse>> getShopMallProductBrandList(@Body ResquestParent body);

    /*获取可评论的订单明细*/
    @POST("api/y/getCanCommentOrderDtl")
    Observable<ResponseParent<AddCommentResponses>> getCanCommentOrderDtl(@Body ResquestParent body);

    /*提交晒图*/
    @POST("api/y/addMemberCommentDraw")
    Observable<ResponseParent<OrderDetailRequest>> addMemberCommentDraw(@Body ResquestParent body);

    /*我的优惠券个数*/
    @POST("api/y/getMemberCouponCounts")
    Observable<ResponseParent<MemberCouponCoutResponse>> getMemberCouponCounts(@Body ResquestParent body);


    /**
     * This posts to the same path as getmembercouponList above, but reads the payload as one
     * CouponListResponse object instead of a list. Each method therefore expects a different JSON
     * shape from one endpoint, and a caller should use the one whose type matches the reply it
     * gets for its request body.
     */
    @POST("api/y/getMemberCouponList")
    Observable<ResponseParent<CouponListResponse>> getMemberCouponList20180809(@Body ResquestParent body);


    /**
     * Parses into SeckillTimeTabMode, the same model getSeckillTimeTab uses further down, even
     * though the two paths differ. Both tab replies must therefore keep the field layout that
     * model expects.
     */
    @POST("api/n/getNewSeckillTimeTab")
    Observable<ResponseParent<SeckillTimeTabMode>> getNewSeckillTimeTab(@Body ResquestParent body);


    /**
     * getSeckillTimeList yields SeckillListMode items, while this call yields SeckillListNewMode
     * items. The tab request and the list request are independent calls, and nothing here ties the
     * list to a tab that was fetched earlier.
     */
    @POST("api/n/getNewSeckillTimeList")
    Observable<ResponseParent<List<SeckillListNewMode>>> getNewSeckillTimeList(@Body ResquestParent body);

    /**
     * The live-room thumbs-up sits under api/n/liveScene, while most other live-room actions use
     * api/y paths. The reply carries only a String.
     */
    @POST("api/n/liveScene/thumbsUp")
    Observable<ResponseParent<String>> liveScneThumbsUp(@Body ResquestParent body);

    /**
     * The invitation-friend page reply is parsed into GetQRCodeResponse, whose name does not match
     * the endpoint's. If the server changes this reply, that class is the one to update.
     */
    @POST("api/y/getInvitationFriendPage")
    Observable<ResponseParent<GetQRCodeResponse>> getInvitationFriendPage(@Body ResquestParent body);

    /**
     * A write under api/y that returns only a String. Because each subscription sends the POST
     * again, resubscribing, for example through retry, repeats the grant request.
     */
    @POST("api/y/giveMemberCouponBySvip")
    Observable<ResponseParent<String>> giveMemberCouponBySvip(@Body ResquestParent body);

    //请求积分商城
    @POST("api/n/getSingleIntegralMallActivityList")
    Observable<ResponseParent<IntegralMallResponseModel>> getSingleIntegralMallActivityList(@Body ResquestParent body);
    //获取余额明细
    @POST("api/y/getMemberBalanceDtl")
    Observable<ResponseParent<GetMemberBalanceDtlResponse>> getMemberBalanceDtl(@Body ResquestParent body);
    //获取新人专享
    @POST("api/n/getNewUserEnjoyCategory")
    Observable<ResponseParent<DataList>> getNewUserEnjoyCategory(@Body ResquestParent body);
    //获取会员账户信息
    @POST("api/y/getMemberAccountInfo")
    Observable<ResponseParent<GetMemberAccountInfoResponse>> getMemberAccountInfo(@Body ResquestParent body);
    //获取新人秒杀时间列表
    @POST("api/n/getNewUserSeckillTimeList")
    Observable<ResponseParent<List<SingleNewEnjoyActivityListResponse>>> getSingleNewEnjoyActivitySekList(@Body ResquestParent body);
    //获取新人专享活动列表
    /*api/n/getSingleNewEnjoyActivityList*/
    @POST("api/n/getSingleNewEnjoyActivityList")
    Observable<ResponseParent<SingleNewEnjoyResponse>> getSingleNewEnjoyActivityList(@Body ResquestParent body);


    //--------------直播---------------------------------------

    //直播数据
    @POST("api/y/liveBroadcast/getLiveDataWarehouse")
    Observable<ResponseParent<LiveDataWarehouseResponse>> getLiveDataWarehouse(@Body ResquestParent body);

    //编辑直播间产品
    @POST("api/y/liveBroadcast/editLiveSceneProduct")
    Observable<ResponseParent<EditLiveSceneProductResponse>> editLiveSceneProduct(@Body ResquestParent body);

    //直播-场次-小卡片列表
    @POST("api/y/liveBroadcast/getLiveSceneProductList")
    Observable<ResponseParent<List<GetShopSmallCardItemResponse>>> getShopSmallCardList(@Body ResquestParent body);

    // 创建/ 修改 主播/名片
    @POST("api/y/liveBroadcast/setUpAnchorInfo")
    Observable<ResponseParent<String>> createAnchorOrCarding(@Body ResquestParent body);

    // 列表 主播/名片
    @POST("api/y/liveBroadcast/getLiveAnchorOrCardingList")
    Observable<ResponseParent<List<GetLiveAnchorOrCardingResponse>>> getAnchorOrCardingList(@Body ResquestParent body);

    //清除排序
    @POST("api/y/liveBroadcast/clearForder")
    Observable<ResponseParent<String>> liveClearSeqNo(@Body ResquestParent data);

    //直播-保存直播流模式
    @POST("api/y/liveBroadcast/saveStreamMode")
    Observable<ResponseParent<String>> saveLiveStreamMode(@Body ResquestParent data);


    //获取直播间产品
    @POST("api/y/liveBroadcast/getLiveSceneProductInfoList")
    Observable<ResponseParent<List<GetProductManagerListItemResponse>>> liveProductInfoList(@Body ResquestParent data);

    //直播间信息
    @POST("api/y/liveBroadcast/getInitLivePageInfo")
    Observable<ResponseParent<LivePageInfoResponse>> getLiveInitLivePageInfo(@Body ResquestParent data);

    //获取会员信息
    @POST("api/y/getReleaseMemberInfo")
    Observable<ResponseParent<GetReleaseMemberInfoResponses>> getReleaseMemberInfo(@Body ResquestParent data);

    // 获取推流码
    @POST("api/y/liveScene/getPusherCode")
    Observable<ResponseParent<PushcodeResponse>> getPusherCode(@Body ResquestParent data);

    //直播-查询直播场次列表
    @POST("api/y/liveBroadcast/getLiveSceneList")
    Observable<ResponseParent<LivingGetLiveSceneListResponse>> getLiveSceneList(@Body ResquestParent data);

    //直播-添加场次
    @POST("api/y/liveBroadcast/addScene")
    Observable<ResponseParent<LivingAddSceneResponse>> addScene(@Body ResquestParent data);

    //直播-查询分销列表
    @POST("api/y/liveScene/commissionList")
    Observable<ResponseParent<CommissionListResponse>> getLiveCommissionList(@Body ResquestParent data);

    //直播-推送直播间通知
    @POST("api/y/liveBroadcast/setAttentionReminder")
    Observable<ResponseParent<String>> setAttentionReminder(@Body ResquestParent data);

    // 结束/暂停直播
    @POST("api/y/liveBroadcast/closeLive")
    Observable<ResponseParent<String>> closeOrSuspendLive(@Body ResquestParent data);

    // 获取倒计时设置页面信息
    @POST("api/y/liveBroadcast/getReminderSecondsPageInfo")
    Observable<ResponseParent<GetReminderSecondsPageInfoResponse>> liveGetReminderSecondsPageInfo(@Body ResquestParent data);

    // 设置倒计时
    @POST("api/y/liveBroadcast/setReminderSeconds")
    Observable<ResponseParent<String>> liveSetReminderSeconds(@Body ResquestParent data);

    //修改顺序
    @POST("api/y/liveBroadcast/modifySeqNo")
    Observable<ResponseParent<String>> liveModifySeqNo(@Body ResquestParent data);

    // 关闭/显示小卡片
    @POST("api/y/liveBroadcast/isShowSmallCard")
    Observable<ResponseParent<String>> isShowShopSmallCard(@Body ResquestParent data);

    // 关注/取消关注
    @POST("api/y/liveBroadcast/attention")
    Observable<ResponseParent<String>> liveSccenePlayerAttation(@Body ResquestParent data);

    // 直播页信息
    @POST("api/n/liveScene/pageInfo")
    Observable<ResponseParent<PageInfoResponse>> liveSccenePlayerInfo(@Body ResquestParent data);

    // 退出直播
    @POST("api/y/liveBroadcast/quitLiveBroadCashBatch")
    Observable<ResponseParent<String>> liveQuitCashBatch(@Body ResquestParent data);

    //分享计数
    @POST("api/y/shareCircleCount")
    Observable<ResponseParent<ShareCircleCountResponse>> shareCircleCount(@Body ResquestParent data);

    // 直播页产品列表
    @POST("api/n/liveScene/productList")
    Observable<ResponseParent<List<LivePlayerProductResponse>>> liveSccenePlayerProductList(@Body ResquestParent data);

    //直播-开始直播
    @POST("api/y/liveBroadcast/beginToShow")
    Observable<ResponseParent<LiveEnterResponse>> livePublishEnterBeginToShow(@Body ResquestParent data);

    //查询分销信息
    @POST("api/y/liveScene/commissionInfo")
    Observable<ResponseParent<CommissionInfoResponse>> getLiveCommissionInfo(@Body ResquestParent data);

    //直播-推送手机端直播间粉丝通知
    @POST("api/y/liveScene/notice")
    Observable<ResponseParent<String>> liveFanPush(@Body ResquestParent data);

    //直播列表
    @POST("api/n/liveScene/list")
    Observable<ResponseParent<List<LivehomeItemModel>>> getLiveHomeList(@Body ResquestParent data);


    //---------------------------------------------------------

    //获取今日优惠活动列表
    @POST("api/n/getTodayPreferentialActivityList20180822")
    Observable<ResponseParent<ActivityCustomResponse>> getactivitycustomlist(@Body ResquestParent body);

    /*领取优惠券*/
    @POST("api/y/addCouponAndView20170731")
    Observable<ResponseParent<List<NewUserCoupon>>> addCouponAndView(@Body ResquestParent body);

    /*手机号登录*/
    @POST("api/n/mobileLogin")
    Observable<ResponseParent<LoginResponse>> mobileLogin(@Body ResquestParent body);
    //获取分类数据
    @POST("api/n/getCategoryBrandGroup")
    Observable<ResponseParent<CategoryBrandGroupResponse>> getCategoryBrandGroup(@Body ResquestParent body);
    //获取分类
    @POST("api/n/getFourCategories")
    Observable<ResponseParent<List<CatalogResponse>>> getFourCategories(@Body ResquestParent body);
    //获取分类下的品牌团广告
    @POST("api/n/getBrandGroupCategoryAds")
    Observable<ResponseParent<NewBrandGroupResponse>> getBrandGroupCategoryAds(@Body ResquestParent body);
    //品牌团商品列表
    @POST("api/n/getBrandGroupProductList")
    Observable<ResponseParent<BrandGroupProductListResponse>> getBrandGroupProductList(@Body ResquestParent body);


    /**
     * Yields a list of MainCategoryId items. getmaincategoryid above returns one
     * MainCategoryResponse from a different path, so the two results are not interchangeable.
     */
    @POST("api/n/getBrandGroupCategoryTop")
    Observable<ResponseParent<List<MainCategoryId>>> getBrandGroupCategoryTop(@Body ResquestParent body);

    /*查询会员是否领取签到*/
    @POST("api/n/getIsReceivedRed")
    Observable<ResponseParent<IsReceivedRedResponse>> isReceivedRed(@Body ResquestParent body);
    /*充值接口*/
    @POST("api/y/getPayDepositOrderInfo")
    Observable<ResponseParent<DepositResponse>> getPayDepositOrderInfo(@Body ResquestParent body);
    /*获取数据字典*/
    @POST("api/n/getDataDic")
    Observable<ResponseParent<List<DataDicResponse>>> getDataDic(@Body ResquestParent body);
    /*会员上传图片接口*/
    @POST("api/y/uploadUserPic")
    Observable<ResponseParent<PictureModel>> uploaduserpic(@Body ResquestParent body);

    /**
     * Public api/n lookup that returns one object rather than a list. Like every method here, it
     * takes no parameter beyond the wrapper body, so any selection criteria must be set inside
     * ResquestParent.
     */
    @POST("api/n/getCouponListByRecBeginDate")
    Observable<ResponseParent<GetCouponListByRecBeginDateResponse>> getCouponListByRecBeginDate(@Body ResquestParent body);

    /**
     * One of several ad lookups under api/n, such as getAdInfos, getIndexPopupAds and
     * getAdInfoActivityList. Each has its own reply type, so one ad model can't be reused to parse
     * another's reply.
     */
    @POST("api/n/getFloatingWindowAd")
    Observable<ResponseParent<GetFloatingWindowAdResponse>> getFloatingWindowAd(@Body ResquestParent body);

    /**
     * Reads the messages of one intervention into GetInterventionLiuYanListResponse. The call uses
     * api/y like the other intervention methods in this interface.
     */
    @POST("api/y/getInterventionDetailMessageList")
    Observable<ResponseParent<GetInterventionLiuYanListResponse>> getInterventionDetailMessageList(@Body ResquestParent body);

    /**
     * Lists intervention orders. addInterventionOrder, updateInterventionOrder and
     * updateInterventionOrderByCancel further down write to the same group and return only
     * Strings, so a caller has to call this list again to see the changes.
     */
    @POST("api/y/getInterventionOrderList")
    Observable<ResponseParent<GetInterventionOrderListResponse>> getInterventionOrderList(@Body ResquestParent body);

    /**
     * Fetches member relation data under api/y into its own response model; the request body
     * carries whichever member the server should look up.
     */
    @POST("api/y/getMemberRelation")
    Observable<ResponseParent<GetMemberRelationResponse>> getMemberRelation(@Body ResquestParent body);

    /**
     * Logging call under api/n whose reply is only a String. Even a caller that ignores the result
     * must subscribe, because Retrofit sends nothing until then.
     */
    @POST("api/n/addGdtLog")
    Observable<ResponseParent<String>> addGdtLog(@Body ResquestParent body);

    /**
     * Public lookup of coupon details tied to a product, parsed into one object.
     * getProductCouponList further down is a separate endpoint with a separate reply type.
     */
    @POST("api/n/getProductRelativeCouponInfo")
    Observable<ResponseParent<GetProductRelativeCouponInfoResponse>> getProductRelativeCouponInfo(@Body ResquestParent body);

    /**
     * This returns a plain list of CouponSingleResponse and needs the api/y prefix. The related
     * getActivityAreaCouponList and getActivityAreaCoupons are api/n endpoints that return wrapper
     * objects instead.
     */
    @POST("api/y/getCouponByActivityAreaId")
    Observable<ResponseParent<List<CouponSingleResponse>>> getCouponByActivityAreaId(@Body ResquestParent body);

    /**
     * Public activity-area coupon list parsed into a wrapper object rather than a bare list,
     * unlike getCouponByActivityAreaId just above.
     */
    @POST("api/n/getActivityAreaCouponList")
    Observable<ResponseParent<GetActivityAreaCouponListResponse>> getActivityAreaCouponList(@Body ResquestParent body);

    /**
     * Product half of a pair with getGoodEveryDayShopList below. The two are separate requests,
     * and each has its own reply model.
     */
    @POST("api/n/getGoodEveryDayProductList")
    Observable<ResponseParent<GetGoodEveryDayProductListResponse>> getGoodEveryDayProductList(@Body ResquestParent body);

    /**
     * Returns a bare list of CustomListResponse, whereas getactivitycustomlist returns one
     * ActivityCustomResponse from a different path, so their results need different handling.
     */
    @POST("api/n/findTodayPreferentialActivity")
    Observable<ResponseParent<List<CustomListResponse>>> findTodayPreferentialActivity(@Body ResquestParent body);

    /**
     * Shop half of the pair with getGoodEveryDayProductList above, parsed into its own response
     * type.
     */
    @POST("api/n/getGoodEveryDayShopList")
    Observable<ResponseParent<GetGoodEveryDayShopListResponse>> getGoodEveryDayShopList(@Body ResquestParent body);

    /**
     * Sends member feedback under api/y. The only reply is a String, so any confirmation details
     * come back as text.
     */
    @POST("api/y/addMemberFeedback")
    Observable<ResponseParent<String>> addMemberFeedback(@Body ResquestParent body);

    /**
     * A write under api/n, so it is sent on the public prefix even though it changes server data.
     * Every subscription records the word again.
     */
    @POST("api/n/addHotSearchWord")
    Observable<ResponseParent<String>> addHotSearchWord(@Body ResquestParent body);

    /**
     * Returns one HotSearchWordResponse object, while randomHotSearchWord further down returns a
     * list of a different type from its own path.
     */
    @POST("api/n/getHotSearchWord")
    Observable<ResponseParent<HotSearchWordResponse>> getHotSearchWord(@Body ResquestParent body);

    /**
     * Deletes messages by type under api/y. The type selector travels in the body, and the reply
     * is only a String.
     */
    @POST("api/y/deleteAppMessageByType")
    Observable<ResponseParent<String>> deleteAppMessageByType(@Body ResquestParent body);

    /**
     * Per-type message list parsed into MemberMsgResponse. getAppMemberMessage above returns a
     * MessageResponse, so the two message views use different models.
     */
    @POST("api/y/getAppMemberMessageByType")
    Observable<ResponseParent<MemberMsgResponse>> getAppMemberMessageByType(@Body ResquestParent body);

    /**
     * This shares its reply type with the search-list method right after it, so one model class
     * parses both the plain listing and the search results.
     */
    @POST("api/n/getTaoBaoProductList")
    Observable<ResponseParent<WeiTaoBaoProductListResponse>> getTaoBaoProductList(@Body ResquestParent body);

    /**
     * Search variant of the listing above, with the same reply type. Only the path and the body
     * contents differ between the two calls.
     */
    @POST("api/n/getTaoBaoProductSearchList")
    Observable<ResponseParent<WeiTaoBaoProductListResponse>> getTaoBaoProductSearchList(@Body ResquestParent body);

    /**
     * Ad lookup under api/n with its own reply type, separate from the other ad endpoints in this
     * interface.
     */
    @POST("api/n/getWeiTaoAdInfo")
    Observable<ResponseParent<GetWeiTaoAdInfoResponse>> getWeiTaoAdInfo(@Body ResquestParent body);

    /**
     * Fetches top-level categories for the same area as the two product-list methods above, parsed
     * into its own model.
     */
    @POST("api/n/getWeiTaoTopCategory")
    Observable<ResponseParent<WeiTaoTopCategoryResponse>> getWeiTaoTopCategory(@Body ResquestParent body);

    /**
     * The path starts with a lowercase getshop, unlike most paths here. URL paths are
     * case-sensitive, so the spelling must stay as written.
     */
    @POST("api/n/getshopStoryDetail")
    Observable<ResponseParent<ShopStoryResponse>> getshopStoryDetail(@Body ResquestParent body);

    /**
     * A lookup under api/y with its own reply type. Nothing in this interface links it to the
     * customer-service methods defined earlier.
     */
    @POST("api/y/getSobotInfo")
    Observable<ResponseParent<SobotinfoResponse>> getSobotInfo(@Body ResquestParent body);

    /**
     * Public lookup of basic third-party product information, returned as a single object.
     */
    @POST("api/n/getThirdPartyProductBaseInfo")
    Observable<ResponseParent<GetThirdPartyProductBaseInfoResponse>> getThirdPartyProductBaseInfo(@Body ResquestParent body);

    /**
     * Submits the member's cancellation and returns a CancellationResponse.
     * getMemberCancellationCondition below is a separate call, and nothing here makes it run
     * first.
     */
    @POST("api/y/updateMemberCancellation")
    Observable<ResponseParent<CancellationResponse>> updateMemberCancellation(@Body ResquestParent body);

    /**
     * Fetches the conditions for cancellation into CancellUserResponse, a different model from the
     * one updateMemberCancellation returns.
     */
    @POST("api/y/getMemberCancellationCondition")
    Observable<ResponseParent<CancellUserResponse>> getMemberCancellationCondition(@Body ResquestParent body);

    /**
     * A write under api/y that returns only a String. Each subscription posts again, so a caller
     * should subscribe once per claim it means to make.
     */
    @POST("api/y/svipRecMonthIntegral")
    Observable<ResponseParent<String>> svipRecMonthIntegral(@Body ResquestParent body);

    /**
     * One of two purchase-page lookups. getSvipBuyPage further down uses another path and reply
     * type, so the two pages parse differently.
     */
    @POST("api/y/getPurchaseSvipPage")
    Observable<ResponseParent<GetPurchaseSvipPageResponse>> getPurchaseSvipPage(@Body ResquestParent body);

    /**
     * Shares OrderPaymentResponse with submitOrderPayment, submitAfterPayment and the two deposit
     * payment methods, so one handler can read the reply of any of these payment submissions.
     */
    @POST("api/y/submitSvipOrderPayment")
    Observable<ResponseParent<OrderPaymentResponse>> submitSvipOrderPayment(@Body ResquestParent body);

    /**
     * Recommendation list under api/y, returned as one wrapper object rather than a bare list.
     */
    @POST("api/y/getSvipProductRecommendList")
    Observable<ResponseParent<GetSvipProductRecommendListResponse>> getSvipProductRecommendList(@Body ResquestParent body);

    /**
     * Fetches order history for sub-members under api/y into its own model.
     */
    @POST("api/y/getSubMemberHistoryOrderList")
    Observable<ResponseParent<GetSubMemberHistoryOrderListResponse>> getSubMemberHistoryOrderList(@Body ResquestParent body);

    /**
     * Order list under api/y parsed into GetSvipSaveAmountOrderListResponse; any paging values
     * travel in the body.
     */
    @POST("api/y/getSvipSaveAmountOrderList")
    Observable<ResponseParent<GetSvipSaveAmountOrderListResponse>> getSvipSaveAmountOrderList(@Body ResquestParent body);

    /**
     * Returns a list of CatalogLResponse under api/y, while getFourCategories returns
     * CatalogResponse items from api/n. The two catalog models are separate classes.
     */
    @POST("api/y/getCatalogList")
    Observable<ResponseParent<List<CatalogLResponse>>> getCatalogList(@Body ResquestParent body);

    /**
     * The same path is declared again further down as getFaultCodeCommodity, with
     * GetFaultCodeCommodityResponse as the reply type. One reply therefore has to satisfy both
     * models, depending on which method a caller uses.
     */
    @POST("api/n/getSingleBrokenCodeClearingActivityList")
    Observable<ResponseParent<GetSingleBrokenCodeClearingActivityListResponse>> getSingleBrokenCodeClearingActivityList(@Body ResquestParent body);

    /**
     * A bare list of SingleExploModel. getSingleNewExplosionActivityList further down returns
     * SingleNewExplosionResponse items from another path.
     */
    @POST("api/n/getSingleExplosionActivityList")
    Observable<ResponseParent<List<SingleExploModel>>> getSingleExplosionActivityList(@Body ResquestParent body);

    /**
     * Returns CondutionModel items, the same element type getProductScreeningConditions returns
     * further down, so one filter-rendering model serves both screens.
     */
    @POST("api/n/getSingleActivityScreen")
    Observable<ResponseParent<List<CondutionModel>>> getSingleActivityScreen(@Body ResquestParent body);

    /**
     * Public list of GetStyleResponse items, fetched as a bare list.
     */
    @POST("api/n/getStyleList")
    Observable<ResponseParent<List<GetStyleResponse>>> getStyleList(@Body ResquestParent body);

    /**
     * Updates the member's invitation code under api/y and returns a typed
     * UpdateMemberInvitationCodeResponse rather than a plain String.
     */
    @POST("api/y/updateMemberInvitationCode")
    Observable<ResponseParent<UpdateMemberInvitationCodeResponse>> updateMemberInvitationCode(@Body ResquestParent body);

    /**
     * Lists deposit sub-orders as a bare list. updateSubDepositOrder further down changes one and
     * returns only a String.
     */
    @POST("api/y/getSubDepositOrderList")
    Observable<ResponseParent<List<DepositOrderListResponse>>> getSubDepositOrderList(@Body ResquestParent body);

    /**
     * The payload is a boxed Integer. If the reply omits it, the value is null, and assigning it
     * to an int would throw a NullPointerException on unboxing.
     */
    @POST("api/y/getShoppingCartNum")
    Observable<ResponseParent<Integer>> getShoppingCartNum(@Body ResquestParent body);

    /**
     * Fetches system parameters under api/y into SystemParas; the body decides which parameters
     * come back.
     */
    @POST("api/y/getSysParams")
    Observable<ResponseParent<SystemParas>> getSysParams(@Body ResquestParent body);

    /**
     * The reply is parsed into ListRowsRequest from the requests package, so that class also
     * serves as a response model here. Changing its fields affects this parsing as well as any
     * request built from it.
     */
    @POST("api/n/getActivityPreheatCategory")
    Observable<ResponseParent<ListRowsRequest>> getActivityPreheatCategory(@Body ResquestParent body);

    /**
     * The method name says PreheatList, but it posts to getActivityTrailerList and parses into
     * PreheatListResponse.
     */
    @POST("api/n/getActivityTrailerList")
    Observable<ResponseParent<PreheatListResponse>> getActivityPreheatList(@Body ResquestParent body);

    /**
     * Shares SeckillTimeTabMode with getNewSeckillTimeTab above, so both tab endpoints must keep a
     * compatible reply shape.
     */
    @POST("api/n/getSeckillTimeTab")
    Observable<ResponseParent<SeckillTimeTabMode>> getSeckillTimeTab(@Body ResquestParent body);

    /**
     * Yields SeckillListMode items, unlike getNewSeckillTimeList, which yields SeckillListNewMode
     * items.
     */
    @POST("api/n/getSeckillTimeList")
    Observable<ResponseParent<List<SeckillListMode>>> getSeckillTimeList(@Body ResquestParent body);

    /**
     * Public lookup of integral description text for an activity area, returned as one object.
     */
    @POST("api/n/getIntegralDescByActivityAreaId")
    Observable<ResponseParent<GetIntegralDescByActivityAreaIdResponse>> getIntegralDescByActivityAreaId(@Body ResquestParent body);

    /**
     * Grants integral under the public api/n prefix. Since each subscription re-posts, a retry or
     * a second subscriber sends the grant request again.
     */
    @POST("api/n/giveIntegralByShareActivityArea")
    Observable<ResponseParent<GiveIntegralByShareActivityAreaResponse>> giveIntegralByShareActivityArea(@Body ResquestParent body);

    /**
     * Public lookup returning one GetCodeBreakingPreferenceSizeResponse object.
     */
    @POST("api/n/getCodeBreakingPreferenceSize")
    Observable<ResponseParent<GetCodeBreakingPreferenceSizeResponse>> getCodeBreakingPreferenceSize(@Body ResquestParent body);

    /**
     * Category ad lookup under api/n, separate from the category list in getProductCategoryManage
     * right below.
     */
    @POST("api/n/getProductCategoryAdManage")
    Observable<ResponseParent<GetProductCategoryAdManageResponse>> getProductCategoryAdManage(@Body ResquestParent body);

    /**
     * The method name has no List, but the payload is a bare list of
     * GetProductCategoryManageListResponse items.
     */
    @POST("api/n/getProductCategoryManage")
    Observable<ResponseParent<List<GetProductCategoryManageListResponse>>> getProductCategoryManage(@Body ResquestParent body);

    /**
     * Public lookup of share details for an activity-area module, returned as one object.
     */
    @POST("api/n/getShareInfoByActivityAreaModuleId")
    Observable<ResponseParent<GetShareInfoByActivityAreaModuleIdResponse>> getShareInfoByActivityAreaModuleId(@Body ResquestParent body);

    /**
     * The generic-sounding getInformation path is parsed into SvipRightsInfomationResponse.
     * Callers get that one model whatever the body asks for.
     */
    @POST("api/n/getInformation")
    Observable<ResponseParent<SvipRightsInfomationResponse>> getInformation(@Body ResquestParent body);

    /**
     * The method name says CouponCenter, but the reply model is GetContentCouponResponse.
     */
    @POST("api/n/getCouponCenterDataList")
    Observable<ResponseParent<GetContentCouponResponse>> getCouponCenterDataList(@Body ResquestParent body);
    /**
     * Index popup ads come back as one wrapper object, separate from the floating-window ad lookup
     * above.
     */
    @POST("api/n/getIndexPopupAds")
    Observable<ResponseParent<GetIndexPopupAdsResponse>> getIndexPopupAds(@Body ResquestParent body);

    /**
     * Returns a bare list of IDAndNameResponse pairs. With no typed model of its own, each entry
     * carries only what that shared pair class holds.
     */
    @POST("api/n/getExpressNames")
    Observable<ResponseParent<List<IDAndNameResponse>>> getExpressNames(@Body ResquestParent body);

    /**
     * Express information under api/y. getExpressInfoBySubOrderId below uses a different path and
     * reply type.
     */
    @POST("api/y/getExpressInfo")
    Observable<ResponseParent<ExpressInfoResponose>> getExpressInfo(@Body ResquestParent body);

    /**
     * Per-sub-order variant of getExpressInfo with its own reply model.
     */
    @POST("api/y/getExpressInfoBySubOrderId")
    Observable<ResponseParent<ExpressInfoBySubOrderIdResponose>> getExpressInfoBySubOrderId(@Body ResquestParent body);

    /**
     * Fetches the products for an appended comment under api/y into AppendCommentResponse.
     */
    @POST("api/y/getAppendCommentProduct")
    Observable<ResponseParent<AppendCommentResponse>> getAppendCommentProduct(@Body ResquestParent body);

    /**
     * Public lookup of a product's freight template, returned as one object.
     */
    @POST("api/n/getProductFreightTemplate")
    Observable<ResponseParent<FreightTemplateResponse>> getProductFreightTemplate(@Body ResquestParent body);

    /**
     * Index data under api/y parsed into GetNovaPlanIndexResponse.
     */
    @POST("api/y/getNovaPlanIndex")
    Observable<ResponseParent<GetNovaPlanIndexResponse>> getNovaPlanIndex(@Body ResquestParent body);

    /**
     * One of two paths nested under api/y/order. The path segments must match the server exactly,
     * including the lowercase order.
     */
    @POST("api/y/order/addressPageInfo")
    Observable<ResponseParent<AddressPageinfoResponse>> addressPageInfo(@Body ResquestParent body);

    /**
     * Changes an order's address under api/y/order and returns only a String, so a caller has to
     * call addressPageInfo again to see the stored result.
     */
    @POST("api/y/order/changeAddress")
    Observable<ResponseParent<String>> changeAddress(@Body ResquestParent body);

    /**
     * Shares ShoppingMallDataResponse with getShoppingMallData above, so both replies are read
     * through one model.
     */
    @POST("api/n/getShoppingMallProductListData")
    Observable<ResponseParent<ShoppingMallDataResponse>> getShoppingMallProductListData(@Body ResquestParent body);

    /**
     * Public top-of-page information for a single product. getSingleProduct further down returns
     * the product itself from another path.
     */
    @POST("api/n/getSingleProductTopInfo")
    Observable<ResponseParent<GetSingleProductTopInfoResponse>> getSingleProductTopInfo(@Body ResquestParent body);

    /**
     * Boolean payload: a missing value arrives as null, and unboxing it into a boolean would
     * throw.
     */
    @POST("api/y/addRemindDelivery")
    Observable<ResponseParent<Boolean>> addRemindDelivery(@Body ResquestParent body);

    /**
     * Public single-product lookup parsed into GetSingleProductResponse.
     */
    @POST("api/n/getSingleProduct")
    Observable<ResponseParent<GetSingleProductResponse>> getSingleProduct(@Body ResquestParent body);

    /**
     * The payload is a nested generic type, a list of FirstChild wrapping CustomServer. Retrofit
     * hands this full type to the converter, so all three levels shape the parsing.
     */
    @POST("api/y/getCustomerServiceList")
    Observable<ResponseParent<List<FirstChild<CustomServer>>>> getCustomerServiceList(@Body ResquestParent body);

    /**
     * Member dynamics list under api/y. getMemberDynamic above is an api/n call with a different
     * reply type.
     */
    @POST("api/y/getMemberDynamicList")
    Observable<ResponseParent<GetMemberDynamicListResponse>> getMemberDynamicList(@Body ResquestParent body);

    /**
     * Purchase page under api/y, separate from getPurchaseSvipPage above, with a different reply
     * model.
     */
    @POST("api/y/getSvipBuyPage")
    Observable<ResponseParent<GetSvipBuyPageResponse>> getSvipBuyPage(@Body ResquestParent body);

    //-----------圈子-----------------------------------------------------------------

    /*获取动态列表*/
    @POST("api/y/getReleaseDynamicsList")
    Observable<ResponseParent<GetReleaseDynamicListResponse>> getReleaseDynamicsList(@Body ResquestParent body);

    /*获取动态列表（无需登录）*/
    @POST("api/n/getReleaseDynamicsList")
    Observable<ResponseParent<GetReleaseDynamicListResponse>> getReleaseDynamicsNList(@Body ResquestParent body);

    /*获取个人动态*/
    @POST("api/n/getMemberDynamic")
    Observable<ResponseParent<GetMemberDynamicResponse>> getMemberDynamic(@Body ResquestParent body);


    //获取商铺动态列表
    @POST("api/y/getMchtShopDynamicList")
    Observable<ResponseParent<GetMchtShopDynamicListResponse>>getMchtShopDynamicList(@Body ResquestParent body);
    /*分享动态*/
    @POST("api/y/shareReleaseDynamics")
    Observable<ResponseParent<ShareReleaseDynamicsResponse>> shareReleaseDynamics(@Body ResquestParent body);

    /*发布动态接口*/
    @POST("api/y/addReleaseDynamics")
    Observable<ResponseParent<String>> addReleaseDynamics(@Body ResquestParent body);

    /*删除动态接口*/
    @POST("api/y/delReleaseDynamics")
    Observable<ResponseParent<String>> delReleaseDynamics(@Body ResquestParent body);

    /*添加动态评论*/
    @POST("api/y/addReleaseDynamicsComment")
    Observable<ResponseParent<AddReleaseDynamicsCommentResponse>> addReleaseDynamicsComment(@Body ResquestParent body);

    /**
     * 获取动态评论列表
     * */
    @POST("api/n/getReleaseDynamicsCommentList")
    Observable<ResponseParent<GetReleaseDynamicsCommentListResponse>> getReleaseDynamicsCommentList(@Body ResquestParent body);


    //----------------------------------------------------------------------
    /*获取店铺活动列表*/
    @POST("api/n/getShopActivityList")
    Observable<ResponseParent<MechatActiviteResponse>> getShopActivityList(@Body ResquestParent body);

    /**
     * Public top seckill product list, returned as one wrapper object.
     */
    @POST("api/n/getTopSecKillProductList")
    Observable<ResponseParent<GetTopSecKillProductListResponse>> getTopSecKillProductList(@Body ResquestParent body);

    /**
     * Nested under api/n/platform. The reply is parsed into HtmlJsonResponse; the path spells
     * Infomation without an r and must stay that way.
     */
    @POST("api/n/platform/getInfomationRule")
    Observable<ResponseParent<HtmlJsonResponse>> getInfomationRule(@Body ResquestParent body);

    /**
     * Detail of one member dynamic under api/y. The id it needs travels in the body.
     */
    @POST("api/y/getMemberDynamicDtl")
    Observable<ResponseParent<GetMemberDynamicDtlResponse>> getMemberDynamicDtl(@Body ResquestParent body);

    /**
     * Public circle list parsed into GetCircleListResponse.
     */
    @POST("api/n/getCircleList")
    Observable<ResponseParent<GetCircleListResponse>> getCircleList(@Body ResquestParent body);

    /**
     * A write under api/n/landingPage that returns only a String; each subscription saves again.
     */
    @POST("api/n/landingPage/saveLandingPage")
    Observable<ResponseParent<String>> saveLandingPage(@Body ResquestParent body);

    /**
     * Shares HomeDataResponse with getCustomAdPageDecorateInfo above, so both replies must fit one
     * model.
     */
    @POST("api/n/getHomeCategory")
    Observable<ResponseParent<HomeDataResponse>> getHomeCategory(@Body ResquestParent body);

    /**
     * The method name and the path differ: getFaultCodeFirstTab posts to
     * getSingleScreeningConditions6. Search for the path, not the name, when tracing server
     * behavior.
     */
    @POST("api/n/getSingleScreeningConditions6")
    Observable<ResponseParent<GetFaultCodeFirstResponse>> getFaultCodeFirstTab(@Body ResquestParent body);

    /**
     * The method name and the path differ: getFaultCodeSecondTab posts to
     * getTwoCategoryProductSize.
     */
    @POST("api/n/getTwoCategoryProductSize")
    Observable<ResponseParent<GetFaultCodeSecondResponse>> getFaultCodeSecondTab(@Body ResquestParent body);

    /**
     * Same path as getSingleBrokenCodeClearingActivityList above but parsed into
     * GetFaultCodeCommodityResponse, so one server reply feeds two different models.
     */
    @POST("api/n/getSingleBrokenCodeClearingActivityList")
    Observable<ResponseParent<GetFaultCodeCommodityResponse>> getFaultCodeCommodity(@Body ResquestParent body);

    /**
     * The path has a capital C in Column. URL paths are case-sensitive, so it must stay as
     * written.
     */
    @POST("api/n/video/Column/list")
    Observable<ResponseParent<List<VideolistMenu>>> getVideoColumnMenu(@Body ResquestParent body);

    /**
     * Public video list as a bare list of VideoPlayListResponse.
     */
    @POST("api/n/video/list")
    Observable<ResponseParent<List<VideoPlayListResponse>>> getVideoList(@Body ResquestParent body);

    /**
     * Items use VideoPlayDetailResponse, the same model getVideoPlayDetail returns below, so the
     * related list and a single detail share one shape.
     */
    @POST("api/n/video/typeRelative/list")
    Observable<ResponseParent<List<VideoPlayDetailResponse>>> getVideoTypeRelativeList(@Body ResquestParent body);

    /**
     * A single video detail under api/n with the same model as the list items above.
     */
    @POST("api/n/video/detail")
    Observable<ResponseParent<VideoPlayDetailResponse>> getVideoPlayDetail(@Body ResquestParent body);

    /**
     * Comment list as bare VideoCommentModel items. videoComment below returns the same model for
     * the newly posted comment.
     */
    @POST("api/n/video/comment/list")
    Observable<ResponseParent<List<VideoCommentModel>>> getVideoCommentList(@Body ResquestParent body);

    /**
     * Posting a comment needs api/y and returns the created comment as a VideoCommentModel, so it
     * can be added to the existing list without a refetch.
     */
    @POST("api/y/video/comment")
    Observable<ResponseParent<VideoCommentModel>> videoComment(@Body ResquestParent body);

    /**
     * Likes a comment under api/y and returns a VideoCommentLikeModel rather than a bare String.
     */
    @POST("api/y/video/comment/like")
    Observable<ResponseParent<VideoCommentLikeModel>> videoCommentLike(@Body ResquestParent body);

    /**
     * Likes a member dynamic under api/y with a typed reply, separate from editMemberDynamicLike
     * above, which returns another type.
     */
    @POST("api/y/addMemberDynamicFabulous")
    Observable<ResponseParent<AddMemberDynamicFabulousResponse>> addMemberDynamicFabulous(@Body ResquestParent body);

    /**
     * Public variant of shop dynamics, separate from getMchtShopDynamicList above, which is api/y
     * and has its own reply type.
     */
    @POST("api/n/getMchtShopDynamic")
    Observable<ResponseParent<GetMchtShopDynamicResponse>> getMchtShopDynamic(@Body ResquestParent body);

    /**
     * Boolean payload from api/n. Null is possible if the reply has no value, and unboxing it
     * would then throw.
     */
    @POST("api/n/video/checkStatus")
    Observable<ResponseParent<Boolean>> checkStatus(@Body ResquestParent body);

    /**
     * Reports a video under api/y. Only a String comes back.
     */
    @POST("api/y/video/tipOff")
    Observable<ResponseParent<String>> videoTipOff(@Body ResquestParent body);

    /**
     * Public share details for a video parsed into VideoShareInfoResponse.
     */
    @POST("api/n/video/shareInfo")
    Observable<ResponseParent<VideoShareInfoResponse>> videoShareInfo(@Body ResquestParent body);

    /**
     * Collects a video under api/y. Only a String comes back, so the new collected state is not
     * returned.
     */
    @POST("api/y/video/collect")
    Observable<ResponseParent<String>> videoCollect(@Body ResquestParent body);

    /**
     * Public ad lookup for the activity list, returned as one XgselfproductAdinfoResponse object.
     */
    @POST("api/n/getAdInfoActivityList")
    Observable<ResponseParent<XgselfproductAdinfoResponse>> getAdInfoActivityList(@Body ResquestParent requestParent);

    /**
     * Posts to giveUpLive under api/y/liveBroadcast. The method name's casing differs from the
     * path, and only a String comes back.
     */
    @POST("api/y/liveBroadcast/giveUpLive")
    Observable<ResponseParent<String>> giveupLiving(@Body ResquestParent requestParent);

    /**
     * Mute status for a live scene, read into MutestatuResponse under api/y/liveScene.
     */
    @POST("api/y/liveScene/muteStatus")
    Observable<ResponseParent<MutestatuResponse>> getMuteStatus(@Body ResquestParent requestParent);

    /**
     * Deletes a sale reminder. addRemindSale and getRemindSaleList further down form the rest of
     * this group.
     */
    @POST("api/y/deleteRemindSale")
    Observable<ResponseParent<String>> deleteRemindSale(@Body ResquestParent requestParent);

    /**
     * The method name drops Record, but the call posts to getRemindSaleRecordList and parses into
     * RemindSaleListR.
     */
    @POST("api/y/getRemindSaleRecordList")
    Observable<ResponseParent<RemindSaleListR>> getRemindSaleList(@Body ResquestParent requestParent);

    /**
     * Updates a deposit sub-order under api/y and returns only a String.
     */
    @POST("api/y/updateSubDepositOrder")
    Observable<ResponseParent<String>> updateSubDepositOrder(@Body ResquestParent requestParent);

    /**
     * Shares OrderPaymentResponse with the other payment-submission methods in this interface.
     */
    @POST("api/y/submitAfterPayment")
    Observable<ResponseParent<OrderPaymentResponse>> submitAfterPayment(@Body ResquestParent requestParent);

    /**
     * Shares ActivityCustomResponse with getactivitycustomlist, so the brand-group and daily lists
     * are parsed by one model.
     */
    @POST("api/n/getActivityBrandGroupActivityList")
    Observable<ResponseParent<ActivityCustomResponse>> getActivityBrandGroupActivityList(@Body ResquestParent requestParent);

    //-----------直播-------
    @POST("api/y/getPermissionsDescriptionList")
    Observable<ResponseParent<LivingGetPermissionsDescriptionListResponse>> getPermissionsDescriptionList(@Body ResquestParent requestParent);

    /**
     * Permission types under api/y, parsed separately from the permission descriptions just above.
     */
    @POST("api/y/getPermissionsTypeList")
    Observable<ResponseParent<LivingGetPermissionsTypeListResponse>> getPermissionsTypeList(@Body ResquestParent requestParent);

    /**
     * Live-scene info under api/y/liveScene parsed into LivingGetLiveSceneResponse.
     */
    @POST("api/y/liveScene/info")
    Observable<ResponseParent<LivingGetLiveSceneResponse>> getLiveScene(@Body ResquestParent requestParent);

    /**
     * Public live home page data. getLiveHomeFollowPageInfo further down is an api/y follow-page
     * variant with another model.
     */
    @POST("api/n/liveBroadcast/getHomePageInfo")
    Observable<ResponseParent<LiveChildPageResponse>> getHomePageInfo(@Body ResquestParent requestParent);

    /**
     * 首页栏目列表
     **/
    @POST("api/n/liveBroadcast/getHomePageColumnList")
    Observable<ResponseParent<List<LiveParentTabModel>>> getHomePageColumnList(@Body ResquestParent requestParent);


    /**
     * 粉丝页面信息
     */
    @POST("api/n/liveBroadcast/getNoticePageInfo")
    Observable<ResponseParent<LivingNoticePageInfoResopnse>> getLivingNoticePageInfo(@Body ResquestParent requestParent);

    /**
     * 直播 - 粉丝具体信息
     */
    @POST("api/n/liveBroadcast/getNoticeInfoDetail")
    Observable<ResponseParent<LivingNoticeDetailInfoResopnse>> getLivingNoticeInfoDetail(@Body ResquestParent requestParent);

    //----------------------------------------------------------------------
    @POST("api/y/fastBindMobile")
    Observable<ResponseParent<LoginResponse>> fastBindMobile(@Body ResquestParent body);

    /**
     * Public login returning LoginResponse, the same reply model as login, mobileLogin and the
     * other sign-in methods.
     */
    @POST("api/n/fastLogin")
    Observable<ResponseParent<LoginResponse>> fastLogin(@Body ResquestParent body);

    /**
     * Requests a login code under api/n; the payload is only a String.
     */
    @POST("api/n/getMobileLoginCode")
    Observable<ResponseParent<String>> getMobileLoginCode(@Body ResquestParent body);

    /**
     * Posts to getMobileVerificationCode4Register. The method name is shorter than the path, and
     * the reply is a String.
     */
    @POST("api/n/getMobileVerificationCode4Register")
    Observable<ResponseParent<String>> getRegistCode(@Body ResquestParent body);

    /**
     * Posts to getMobileVerificationCode4ResetPassword, the reset-password counterpart of
     * getRegistCode.
     */
    @POST("api/n/getMobileVerificationCode4ResetPassword")
    Observable<ResponseParent<String>> getForgetPwdCode(@Body ResquestParent body);

    /**
     * The method name differs from the path getProductSkuInfo. The reply is a SkuModel, unlike
     * getSkuInfo above, which returns ShoppingcarSkuModelResponse.
     */
    @POST("api/n/getProductSkuInfo")
    Observable<ResponseParent<SkuModel>> getProductItemsById(@Body ResquestParent body);

    //获取标签列表
    @POST("api/n/getTagList")
    Observable<ResponseParent<LivingGetTagListResponse>> getTagList(@Body ResquestParent body);

    //获取举报类型
    @POST("api/n/liveBroadcast/findImpeachAction")
    Observable<ResponseParent<List<ImpeachResponse>>> findImpeachAction(@Body ResquestParent requestParent);

    //直播举报
    @POST("api/y/liveScene/impeach")
    Observable<ResponseParent<String>> impeach(@Body ResquestParent body);

    /**
     * Sets forbidden words for a live room and returns a Boolean. A null payload would throw if
     * unboxed.
     */
    @POST("api/y/liveBroadcast/setIsForbiddenWords")
    Observable<ResponseParent<Boolean>> liveIsForbiddenWords(@Body ResquestParent body);

    /**
     * Adds a complaint log message under api/y. Only a String comes back.
     */
    @POST("api/y/addComplaintLogMessage")
    Observable<ResponseParent<String>> addComplaintLogMessage(@Body ResquestParent body);

    /**
     * Creates an intervention order under api/y. Refresh with getInterventionOrderList to see it.
     */
    @POST("api/y/addInterventionOrder")
    Observable<ResponseParent<String>> addInterventionOrder(@Body ResquestParent body);

    /**
     * Login log at startup under api/y, with a typed StartUpResponse reply instead of a String.
     */
    @POST("api/y/addLoginLogByStartUp")
    Observable<ResponseParent<StartUpResponse>> addLoginLogByStartUp(@Body ResquestParent body);

    /**
     * Creates a sale reminder. getRemindSaleList reads the stored records, and deleteRemindSale
     * removes them.
     */
    @POST("api/y/addRemindSale")
    Observable<ResponseParent<String>> addRemindSale(@Body ResquestParent body);

    /**
     * Follows a merchant through the video module path api/y/video, separate from
     * updateMemberAttention and editMemberAttention.
     */
    @POST("api/y/video/attentionMcht")
    Observable<ResponseParent<String>> attentionMcht(@Body ResquestParent body);

    /**
     * Public coupon-rain info. participate, settle and logShare below are api/y calls, and nothing
     * in this interface orders them.
     */
    @POST("api/n/couponRain")
    Observable<ResponseParent<CouponRainInfoResponse>> couponRainInfo(@Body ResquestParent body);

    /**
     * Joins the coupon rain under api/y and returns CouponRainParticipateResponse.
     */
    @POST("api/y/couponRain/participate")
    Observable<ResponseParent<CouponRainParticipateResponse>> couponRainParticipate(@Body ResquestParent body);

    /**
     * Settles the coupon rain under api/y. Each subscription posts the settle request again.
     */
    @POST("api/y/couponRain/settle")
    Observable<ResponseParent<CouponRainSettleResponse>> couponRainSettle(@Body ResquestParent body);

    /**
     * Logs a coupon-rain share under api/y with a typed reply.
     */
    @POST("api/y/couponRain/logShare")
    Observable<ResponseParent<CouponRainLogShareResponse>> couponRainlogShare(@Body ResquestParent body);

    /**
     * The method name matches the path's WordUrl, while the reply type is spelled WorkUrl.
     */
    @POST("api/n/downLoadInformationWordUrl")
    Observable<ResponseParent<DownLoadInformationWorkUrlResponse>> downLoadInformationWordUrl(@Body ResquestParent body);

    /**
     * The payload is a list of DecorateModuleListModel.BrandView, a nested class, so changing that
     * inner class changes how this reply is parsed.
     */
    @POST("api/n/findHotBrand")
    Observable<ResponseParent<List<DecorateModuleListModel.BrandView>>> findHotBrand(@Body ResquestParent body);

    /**
     * Public hot recommended products parsed into one wrapper object.
     */
    @POST("api/n/findHotRecommendProduct")
    Observable<ResponseParent<FindHotRecommendProductResponse>> findHotRecommendProduct(@Body ResquestParent body);

    /**
     * Bare list of ProductForLiveSceneModel from api/y/liveBroadcast.
     */
    @POST("api/y/liveBroadcast/findProductForLiveScene")
    Observable<ResponseParent<List<ProductForLiveSceneModel>>> findProductForLiveScene(@Body ResquestParent body);

    /**
     * Public activity-area coupons as ActivityAreaCouponResponse, separate from
     * getActivityAreaCouponList above.
     */
    @POST("api/n/getActivityAreaCoupons")
    Observable<ResponseParent<ActivityAreaCouponResponse>> getActivityAreaCoupons(@Body ResquestParent body);

    /**
     * The payload is the nested type DecorateModuleSkillAndNewPeopleModel.SeckillInfo, not a
     * top-level response class.
     */
    @POST("api/n/getDecorateSeckillInfo")
    Observable<ResponseParent<DecorateModuleSkillAndNewPeopleModel.SeckillInfo>> getDecorateSeckillInfo(@Body ResquestParent body);

    /**
     * Boolean reply under api/y; a null payload would throw if unboxed.
     */
    @POST("api/y/getEffectiveSku")
    Observable<ResponseParent<Boolean>> getEffectiveSku(@Body ResquestParent body);

    /**
     * Follow page for the live home under api/y, separate from the public getHomePageInfo.
     */
    @POST("api/y/liveBroadcast/getFollowHomePageInfo")
    Observable<ResponseParent<GetLiveHomeFollowPageInfoResponse>> getLiveHomeFollowPageInfo(@Body ResquestParent body);

    /**
     * Live-scene page info under api/y/liveBroadcast parsed into LiveScenePageInfoResponse.
     */
    @POST("api/y/liveBroadcast/getLiveScenePageInfo")
    Observable<ResponseParent<LiveScenePageInfoResponse>> getLiveScenePageInfo(@Body ResquestParent body);

    /**
     * Returns a bare list of GetLuckDrawRuleResponse items from api/n.
     */
    @POST("api/n/getLuckDrawRule")
    Observable<ResponseParent<List<GetLuckDrawRuleResponse>>> getLuckDrawRule(@Body ResquestParent body);

    /**
     * Not the same as getMchtShoppingInfo above: different path and reply type,
     * MchtShopInfoResponse versus ShopDataResponse.
     */
    @POST("api/n/getMchtShopInfo")
    Observable<ResponseParent<MchtShopInfoResponse>> getMchtShopInfo(@Body ResquestParent body);

    /**
     * Bare list of ShopProductClassBean, separate from getMchtProductClass above, which returns
     * one MchtProductClassrResponse.
     */
    @POST("api/n/getMchtShoppingProductClass")
    Observable<ResponseParent<List<ShopProductClassBean>>> getMchtShoppingProductClass(@Body ResquestParent body);

    /**
     * Shop product list parsed into ShopProductListResponse, separate from getShopProductList
     * above, which returns ShopProductResponse.
     */
    @POST("api/n/getMchtShoppingProductList")
    Observable<ResponseParent<ShopProductListResponse>> getMchtShoppingProductList(@Body ResquestParent body);

    /**
     * The method name getPlace posts to getActivityAreaTemplateByAreaId and parses into
     * GetPlaceResponseModel.
     */
    @POST("api/n/getActivityAreaTemplateByAreaId")
    Observable<ResponseParent<GetPlaceResponseModel>> getPlace(@Body ResquestParent body);

    /**
     * Public product coupon list, separate from getProductRelativeCouponInfo above.
     */
    @POST("api/n/getProductCouponList")
    Observable<ResponseParent<GetProductCouponListResponse>> getProductCouponList(@Body ResquestParent body);

    /**
     * The path itself ends in Response, matching the method name, so the server route must contain
     * that word.
     */
    @POST("api/n/getProductPropResponse")
    Observable<ResponseParent<GetProductPropResponse>> getProductPropResponse(@Body ResquestParent body);

    /**
     * Shares CondutionModel items with getSingleActivityScreen above.
     */
    @POST("api/n/getProductScreeningConditions")
    Observable<ResponseParent<List<CondutionModel>>> getProductScreeningConditions(@Body ResquestParent body);

    /**
     * Returns a PictureModel, the same model uploaduserpic returns above.
     */
    @POST("api/n/getProductXcxQrcode")
    Observable<ResponseParent<PictureModel>> getProductXcxQrcode(@Body ResquestParent body);

    /**
     * Public dynamics lookup, separate from the list methods under the circle section above.
     */
    @POST("api/n/getReleaseDynamics")
    Observable<ResponseParent<GetReleaseDynamicsResponse>> getReleaseDynamics(@Body ResquestParent body);

    /**
     * The content reply is parsed into NewUserSecondkillModel, a model named differently from the
     * endpoint.
     */
    @POST("api/n/getSingleNewEnjoyActivityContent")
    Observable<ResponseParent<NewUserSecondkillModel>> getSingleNewEnjoyActivityContent(@Body ResquestParent body);

    /**
     * Bare list of SingleNewExplosionResponse, separate from getSingleExplosionActivityList above.
     */
    @POST("api/n/getSingleNewExplosionActivityList")
    Observable<ResponseParent<List<SingleNewExplosionResponse>>> getSingleNewExplosionActivityList(@Body ResquestParent body);

    /**
     * Likes a video under api/y and returns VideoAttaLikeResponse.
     */
    @POST("api/y/video/like")
    Observable<ResponseParent<VideoAttaLikeResponse>> likeVideo(@Body ResquestParent body);

    /**
     * Audience list of a live scene under api/y/liveBroadcast, returned as one wrapper object.
     */
    @POST("api/y/liveBroadcast/getLiveSceneAudienceList")
    Observable<ResponseParent<LiveSceneAudienceListResponse>> liveSceneAudienceList(@Body ResquestParent body);

    /**
     * Bare list of RandomHotSearchWordResponse, unlike getHotSearchWord, which returns one object.
     */
    @POST("api/n/randomHotSearchWord")
    Observable<ResponseParent<List<RandomHotSearchWordResponse>>> randomHotSearchWord(@Body ResquestParent body);

    /**
     * Counts dynamic shares with its own reply type, separate from shareCircleCount above.
     */
    @POST("api/y/shareReleaseDynamicsCount")
    Observable<ResponseParent<ShareReleaseDynamicCountResponse>> shareReleaseDynamicsCount(@Body ResquestParent body);

    /**
     * Deposit payment submission sharing OrderPaymentResponse with the other submit methods.
     */
    @POST("api/y/submitDepositAfterPayment")
    Observable<ResponseParent<OrderPaymentResponse>> submitDepositAfterPayment(@Body ResquestParent body);

    /**
     * Deposit order payment with the same OrderPaymentResponse model; each subscription submits
     * again.
     */
    @POST("api/y/submitDepositOrderPayment")
    Observable<ResponseParent<OrderPaymentResponse>> submitDepositOrderPayment(@Body ResquestParent body);

    /**
     * The path carries a numeric suffix that the method name leaves out, so the route must be
     * matched by path.
     */
    @POST("api/y/submitOrderPayment20170811")
    Observable<ResponseParent<OrderPaymentResponse>> submitOrderPayment(@Body ResquestParent body);

    /**
     * Updates an intervention order under api/y and returns only a String.
     */
    @POST("api/y/updateInterventionOrder")
    Observable<ResponseParent<String>> updateInterventionOrder(@Body ResquestParent body);

    /**
     * Cancels through a separate path from updateInterventionOrder. Only a String comes back.
     */
    @POST("api/y/updateInterventionOrderByCancel")
    Observable<ResponseParent<String>> updateInterventionOrderByCancel(@Body ResquestParent body);

    /**
     * Shares UpdateMchtShieldingDynamicsResponse with updateShieldingDynamics below, though the
     * paths differ.
     */
    @POST("api/y/updateMchtShieldingDynamics")
    Observable<ResponseParent<UpdateMchtShieldingDynamicsResponse>> updateMchtShieldingDynamics(@Body ResquestParent body);

    /**
     * Same reply model as updateMchtShieldingDynamics above, from its own path.
     */
    @POST("api/y/updateShieldingDynamics")
    Observable<ResponseParent<UpdateMchtShieldingDynamicsResponse>> updateShieldingDynamics(@Body ResquestParent body);

    /**
     * Updates a support quantity under api/y. Each subscription posts again, so repeats count
     * again on the server.
     */
    @POST("api/y/updateSourceNicheSupportQuantity")
    Observable<ResponseParent<String>> updateSourceNicheSupportQuantity(@Body ResquestParent body);

    /**
     * The method name updateassword posts to updatePassword; search by path when tracing.
     */
    @POST("api/y/updatePassword")
    Observable<ResponseParent<String>> updateassword(@Body ResquestParent body);

    /**
     * The method name updatebindphone posts to updateBindMobile under api/y, and only a String
     * comes back.
     */
    @POST("api/y/updateBindMobile")
    Observable<ResponseParent<String>> updatebindphone(@Body ResquestParent body);

    /**
     * Play history is logged under the public api/n/video path, and the reply is only a String.
     */
    @POST("api/n/video/logPlay")
    Observable<ResponseParent<String>> videoLogPlayHistory(@Body ResquestParent body);

    /**
     * Registers a visitor as a member and returns LoginResponse, the same model the login methods
     * use.
     */
    @POST("api/y/visitorsRegisteredMembers")
    Observable<ResponseParent<LoginResponse>> visitorsRegisteredMembers(@Body ResquestParent body);
}
