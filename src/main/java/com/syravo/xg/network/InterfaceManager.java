/*
 * Wraps each typed request in a ResquestParent envelope, gets the matching Observable of
 * ResponseParent<T> from ApiClient.getApiService(), and passes it to a new
 * RxjavaUtils<T>.sendRxJava together with a string label, a boolean flag and the caller's
 * ResultResponseListener<T>. Each method returns the Subscription that sendRxJava produces, which
 * the caller can unsubscribe. Responses go to the listener and are never returned directly. The
 * class has no fields, so calls share no state and need no particular order, and three endpoints
 * that take no input build an EmptyResquest themselves. Only upload differs: it copies the
 * envelope's signing values into multipart text parts and sends the file as a separate part.
 */
package com.syravo.xg.network;

import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CouponRainInfoResponse;
import com.syravo.xg.models.CouponRainLogShareResponse;
import com.syravo.xg.models.CouponRainParticipateResponse;
import com.syravo.xg.models.CouponRainSettleResponse;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.DecorateModuleSkillAndNewPeopleModel;
import com.syravo.xg.models.EmptyData;
import com.syravo.xg.models.LivehomeItemModel;
import com.syravo.xg.models.PagesizeModel;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.ProductForLiveSceneModel;
import com.syravo.xg.models.UpdateStockMode;
import com.syravo.xg.models.VideoCommentLikeModel;
import com.syravo.xg.models.VideoCommentModel;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.ResquestParent;
import com.syravo.xg.network.models.requests.ActivityAreaActivityRequest;
import com.syravo.xg.network.models.requests.ActivityAreaRequest;
import com.syravo.xg.network.models.requests.AddJgRelationRequest;
import com.syravo.xg.network.models.requests.AddMemberDynamicForwardRequest;
import com.syravo.xg.network.models.requests.AddRemindSaleRes;
import com.syravo.xg.network.models.requests.AddShopCarRequest;
import com.syravo.xg.network.models.requests.AddressPageInfoRequest;
import com.syravo.xg.network.models.requests.ApplyCashWithdrawRequest;
import com.syravo.xg.network.models.requests.AttentionMchtRequest;
import com.syravo.xg.network.models.requests.BrandTeamTypeIdResquest;
import com.syravo.xg.network.models.requests.BundlePictureResquest;
import com.syravo.xg.network.models.requests.ChangeAddressRequest;
import com.syravo.xg.network.models.requests.CouponByIdRequest;
import com.syravo.xg.network.models.requests.CouponNewRequest;
import com.syravo.xg.network.models.requests.CouponRainInfoRequest;
import com.syravo.xg.network.models.requests.CouponRainLogShareRequest;
import com.syravo.xg.network.models.requests.CouponRainParticipateRequest;
import com.syravo.xg.network.models.requests.CouponRainSettleRequest;
import com.syravo.xg.network.models.requests.CustomAdPageDecorateInfoRequest;
import com.syravo.xg.network.models.requests.DelRemindSaleRequest;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.ExpressInfoBySubOrderIdRequest;
import com.syravo.xg.network.models.requests.FindHotBrandResquest;
import com.syravo.xg.network.models.requests.FindHotRecommendProductRequest;
import com.syravo.xg.network.models.requests.FindTodayPreferentialActivityResquest;
import com.syravo.xg.network.models.requests.FootprintListRequest;
import com.syravo.xg.network.models.requests.GetActivityAreaCouponListRequest;
import com.syravo.xg.network.models.requests.GetBankBranchRequest;
import com.syravo.xg.network.models.requests.GetCodeBreakingPreferenceSizeRequest;
import com.syravo.xg.network.models.requests.GetCouponListByRecBeginDateRequest;
import com.syravo.xg.network.models.requests.GetFaultCodeFirstRequest;
import com.syravo.xg.network.models.requests.GetGoodEveryDayProductList;
import com.syravo.xg.network.models.requests.GetGoodEveryDayShopList;
import com.syravo.xg.network.models.requests.GetIndexPopupAdsRequest;
import com.syravo.xg.network.models.requests.GetMchtShopDynamicListRequest;
import com.syravo.xg.network.models.requests.GetMchtShopDynamicRequest;
import com.syravo.xg.network.models.requests.GetMemberBalanceDtlRequest;
import com.syravo.xg.network.models.requests.GetMemberDynamicDtlRequest;
import com.syravo.xg.network.models.requests.GetMemberDynamicListRequest;
import com.syravo.xg.network.models.requests.GetMemberDynamicRequest;
import com.syravo.xg.network.models.requests.GetMemberRelationRequest;
import com.syravo.xg.network.models.requests.GetPlaceRequestModel;
import com.syravo.xg.network.models.requests.GetProductCategoryAdManageRequest;
import com.syravo.xg.network.models.requests.GetProductCategoryManageRequest;
import com.syravo.xg.network.models.requests.GetProductCouponListRequest;
import com.syravo.xg.network.models.requests.GetProductPropRequest;
import com.syravo.xg.network.models.requests.GetProductRelativeCouponInfoRequest;
import com.syravo.xg.network.models.requests.GetShareInfoByActivityAreaModuleIdRequest;
import com.syravo.xg.network.models.requests.GetSingleBrokenCodeClearingActivityListRequest;
import com.syravo.xg.network.models.requests.GetSingleProductRequest;
import com.syravo.xg.network.models.requests.GetSubMemberHistoryOrderListRequest;
import com.syravo.xg.network.models.requests.GetSvipProductRecommendListRequest;
import com.syravo.xg.network.models.requests.GetTopSecKillProductListRequest;
import com.syravo.xg.network.models.requests.GetWeiTaoAdInfoRequest;
import com.syravo.xg.network.models.requests.GiveShareActivityAreaRequest;
import com.syravo.xg.network.models.requests.HasCollectionMchtRequest;
import com.syravo.xg.network.models.requests.HasFocusOnFriendsRequest;
import com.syravo.xg.network.models.requests.HomeCategoryRequest;
import com.syravo.xg.network.models.requests.IdRequest;
import com.syravo.xg.network.models.requests.IntegralMallCustomsByProductTypeIdRequest;
import com.syravo.xg.network.models.requests.IntegralMallRequest;
import com.syravo.xg.network.models.requests.LivingGetPermissionsTypeListRequest;
import com.syravo.xg.network.models.requests.LoginLogByStartUpRequest;
import com.syravo.xg.network.models.requests.MchIdRequest;
import com.syravo.xg.network.models.requests.MchtShopInfoRequest;
import com.syravo.xg.network.models.requests.MechatActiviteRequest;
import com.syravo.xg.network.models.requests.MemberAndIdRequest;
import com.syravo.xg.network.models.requests.MemberAreaInfoReqest;
import com.syravo.xg.network.models.requests.MemberAttentionRequest;
import com.syravo.xg.network.models.requests.MemberIdRequest;
import com.syravo.xg.network.models.requests.MembserMsgRequest;
import com.syravo.xg.network.models.requests.MyorderRequest;
import com.syravo.xg.network.models.requests.NewBrandGroupRequest;
import com.syravo.xg.network.models.requests.PayOrderInfoRequset;
import com.syravo.xg.network.models.requests.ProductIdRequest;
import com.syravo.xg.network.models.requests.ProductXcxQrcodeRequest;
import com.syravo.xg.network.models.requests.RandomHotSearchWordRequest;
import com.syravo.xg.network.models.requests.RecommendToYouRequest;
import com.syravo.xg.network.models.requests.RefundDetailLogReq;
import com.syravo.xg.network.models.requests.RemindsaleRequest;
import com.syravo.xg.network.models.requests.SaveLandingPageRequest;
import com.syravo.xg.network.models.requests.SeckillTimeListRequest;
import com.syravo.xg.network.models.requests.ShopDecorateInfoRequest;
import com.syravo.xg.network.models.requests.ShopProductRequest;
import com.syravo.xg.network.models.requests.ShopStoryRequest;
import com.syravo.xg.network.models.requests.ShoppingMallContentRequest;
import com.syravo.xg.network.models.requests.SkuRequest;
import com.syravo.xg.network.models.requests.SobotinfoRequest;
import com.syravo.xg.network.models.requests.UpdateMchtShieldingDynamicsRequest;
import com.syravo.xg.network.models.requests.UpdateMemberAttentionRequest;
import com.syravo.xg.network.models.requests.UpdateMemberDynamicRequest;
import com.syravo.xg.network.models.requests.UpdateMemberInvitationCodeRequest;
import com.syravo.xg.network.models.requests.UpdateSourceNicheSupportQuantity;
import com.syravo.xg.network.models.requests.UploadPicModel;
import com.syravo.xg.network.models.requests.UserinfoResquest;
import com.syravo.xg.network.models.requests.VideoCommentLikeRequest;
import com.syravo.xg.network.models.requests.VideoCommentListRequest;
import com.syravo.xg.network.models.requests.VideoCommentRequest;
import com.syravo.xg.network.models.requests.VideoIdRequest;
import com.syravo.xg.network.models.requests.VideoPlayDetailRequest;
import com.syravo.xg.network.models.requests.VideoPlayHistoryRequest;
import com.syravo.xg.network.models.requests.VideoPlayListRequest;
import com.syravo.xg.network.models.requests.VideoTipOffRequest;
import com.syravo.xg.network.models.requests.VideoTypeRelativeListRequest;
import com.syravo.xg.network.models.requests.WeiTaoBaoProductListRequest;
import com.syravo.xg.network.models.requests.XgselfproductAdinfoRequest;
import com.syravo.xg.network.models.requests.living.AddRealNameAuthenticationRequest;
import com.syravo.xg.network.models.requests.living.AddReleaseDynamicCommentRequest;
import com.syravo.xg.network.models.requests.living.AddReleaseDynamicsRequest;
import com.syravo.xg.network.models.requests.living.ClearSeqRequest;
import com.syravo.xg.network.models.requests.living.CloseLivingRequest;
import com.syravo.xg.network.models.requests.living.CommissionInfoRequest;
import com.syravo.xg.network.models.requests.living.CommissionListRequest;
import com.syravo.xg.network.models.requests.living.DelReleaseDynamicsRequest;
import com.syravo.xg.network.models.requests.living.EditLiveSceneProductRequest;
import com.syravo.xg.network.models.requests.living.EditMemberAttentionRequest;
import com.syravo.xg.network.models.requests.living.EditMemberDynamicLikeRequest;
import com.syravo.xg.network.models.requests.living.GetCircleListRequest;
import com.syravo.xg.network.models.requests.living.GetLiveAnchorOrCardingListRequest;
import com.syravo.xg.network.models.requests.living.GetLiveHomeFollowPageInfoRequest;
import com.syravo.xg.network.models.requests.living.GetProductManagerListRequest;
import com.syravo.xg.network.models.requests.living.GetReleaseDynamicCommentRequest;
import com.syravo.xg.network.models.requests.living.GetReleaseDynamicsRequest;
import com.syravo.xg.network.models.requests.living.GetReleaseMemberInfoRequest;
import com.syravo.xg.network.models.requests.living.GetReleaseProductListRequest;
import com.syravo.xg.network.models.requests.living.GetReminderSecondsPageInfoRequest;
import com.syravo.xg.network.models.requests.living.GetShopSmallCardListRequest;
import com.syravo.xg.network.models.requests.living.ImpeachRequest;
import com.syravo.xg.network.models.requests.living.LiveChildRequest;
import com.syravo.xg.network.models.requests.living.LiveCreateAnchorInfoRequest;
import com.syravo.xg.network.models.requests.living.LiveFanPushRequest;
import com.syravo.xg.network.models.requests.living.LiveIsForbiddenWordsRequest;
import com.syravo.xg.network.models.requests.living.LiveIsShowSmallCardRequest;
import com.syravo.xg.network.models.requests.living.LivePageInfoRequest;
import com.syravo.xg.network.models.requests.living.LiveSceneAudienceListRequest;
import com.syravo.xg.network.models.requests.living.LiveStreamModeRequest;
import com.syravo.xg.network.models.requests.living.LivingAddSceneRequest;
import com.syravo.xg.network.models.requests.living.LivingAnchorIdAttationRequest;
import com.syravo.xg.network.models.requests.living.LivingGetLiveSceneListRequest;
import com.syravo.xg.network.models.requests.living.LivingGetPermissionsDescriptionListRequest;
import com.syravo.xg.network.models.requests.living.LivingGetTagListRequest;
import com.syravo.xg.network.models.requests.living.LivingGettLiveSceneRequest;
import com.syravo.xg.network.models.requests.living.LivingNoticeDetailInfoRequest;
import com.syravo.xg.network.models.requests.living.LivingNoticePageInfoRequest;
import com.syravo.xg.network.models.requests.living.ModifySeqNoRequest;
import com.syravo.xg.network.models.requests.living.PageInfoRequest;
import com.syravo.xg.network.models.requests.living.PlayerProductRequest;
import com.syravo.xg.network.models.requests.living.PushcodeRequest;
import com.syravo.xg.network.models.requests.living.QuiteBroadCashBatchRequest;
import com.syravo.xg.network.models.requests.living.SetAttentionReminderRequest;
import com.syravo.xg.network.models.requests.living.SetReminderSecondsRequest;
import com.syravo.xg.network.models.requests.living.ShareCircleCountRequest;
import com.syravo.xg.network.models.requests.living.ShareReleaseDynamicsCountRequest;
import com.syravo.xg.network.models.requests.living.ShareReleaseDynamicsRequest;
import com.syravo.xg.network.models.responses.ActivityAreaCouponResponse;
import com.syravo.xg.network.models.responses.AddMemberDynamicFabulousResponse;
import com.syravo.xg.network.models.responses.AddMemberDynamicForwardResponse;
import com.syravo.xg.network.models.responses.AddressPageinfoResponse;
import com.syravo.xg.network.models.responses.BankBranchItemResponse;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CategoryBrandGroupResponse;
import com.syravo.xg.network.models.responses.CouponListResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.ExpressInfoBySubOrderIdResponose;
import com.syravo.xg.network.models.responses.FindHotRecommendProductResponse;
import com.syravo.xg.network.models.responses.FootprintResponst;
import com.syravo.xg.network.models.responses.GetActivityAreaCouponListResponse;
import com.syravo.xg.network.models.responses.GetCodeBreakingPreferenceSizeResponse;
import com.syravo.xg.network.models.responses.GetContentCouponResponse;
import com.syravo.xg.network.models.responses.GetCouponListByRecBeginDateResponse;
import com.syravo.xg.network.models.responses.GetFaultCodeFirstResponse;
import com.syravo.xg.network.models.responses.GetFloatingWindowAdResponse;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListResponse;
import com.syravo.xg.network.models.responses.GetGoodEveryDayShopListResponse;
import com.syravo.xg.network.models.responses.GetIndexPopupAdsResponse;
import com.syravo.xg.network.models.responses.GetIntegralDescByActivityAreaIdResponse;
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
import com.syravo.xg.network.models.responses.GetQRCodeResponse;
import com.syravo.xg.network.models.responses.GetShareInfoByActivityAreaModuleIdResponse;
import com.syravo.xg.network.models.responses.GetSingleBrokenCodeClearingActivityListResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductTypeResponse;
import com.syravo.xg.network.models.responses.GetSingleProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductTopInfoResponse;
import com.syravo.xg.network.models.responses.GetSubMemberHistoryOrderListResponse;
import com.syravo.xg.network.models.responses.GetSvipBuyPageResponse;
import com.syravo.xg.network.models.responses.GetSvipProductRecommendListResponse;
import com.syravo.xg.network.models.responses.GetTopSecKillProductListResponse;
import com.syravo.xg.network.models.responses.GetWeiTaoAdInfoResponse;
import com.syravo.xg.network.models.responses.GiveIntegralByShareActivityAreaResponse;
import com.syravo.xg.network.models.responses.HasCollectionMchtResponse;
import com.syravo.xg.network.models.responses.HasFocusOnFriendsResponse;
import com.syravo.xg.network.models.responses.HomeDataResponse;
import com.syravo.xg.network.models.responses.ImpeachResponse;
import com.syravo.xg.network.models.responses.IntegralMallResponse;
import com.syravo.xg.network.models.responses.IntegralMallResponseModel;
import com.syravo.xg.network.models.responses.LivePageInfoResponse;
import com.syravo.xg.network.models.responses.LiveScenePageInfoResponse;
import com.syravo.xg.network.models.responses.MainCategoryId;
import com.syravo.xg.network.models.responses.MchtShopInfoResponse;
import com.syravo.xg.network.models.responses.MechatActiviteResponse;
import com.syravo.xg.network.models.responses.MechatSearchResponse;
import com.syravo.xg.network.models.responses.MemberAttentionResponse;
import com.syravo.xg.network.models.responses.MemberCouponCoutResponse;
import com.syravo.xg.network.models.responses.MemberMsgResponse;
import com.syravo.xg.network.models.responses.MemberRenewalProgressLogResponse;
import com.syravo.xg.network.models.responses.MemberRenewalTaskProgressResponse;
import com.syravo.xg.network.models.responses.MutestatuResponse;
import com.syravo.xg.network.models.responses.MyOrderListNewModel;
import com.syravo.xg.network.models.responses.NewBrandGroupResponse;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.network.models.responses.ProductDetailPicsResponse;
import com.syravo.xg.network.models.responses.RandomHotSearchWordResponse;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.RecommendToYouResponse;
import com.syravo.xg.network.models.responses.RefundDetailResponse;
import com.syravo.xg.network.models.responses.RemindSaleListR;
import com.syravo.xg.network.models.responses.SeckillListNewMode;
import com.syravo.xg.network.models.responses.ShopDecorateInfoResponse;
import com.syravo.xg.network.models.responses.ShopProductResponse;
import com.syravo.xg.network.models.responses.ShopStoryResponse;
import com.syravo.xg.network.models.responses.ShoppingMallContentResponse;
import com.syravo.xg.network.models.responses.SkuModel;
import com.syravo.xg.network.models.responses.SobotinfoResponse;
import com.syravo.xg.network.models.responses.StartUpResponse;
import com.syravo.xg.network.models.responses.SvipRightsInfomationResponse;
import com.syravo.xg.network.models.responses.UpdateMchtShieldingDynamicsResponse;
import com.syravo.xg.network.models.responses.UpdateMemberAttentionResponse;
import com.syravo.xg.network.models.responses.UpdateMemberInvitationCodeResponse;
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
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicListRequest;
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
import com.syravo.xg.network.uploadLoading.FileRequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;

/**
 * Holds no fields and no constructor logic, so one instance or many behave the same, and each
 * method depends only on its arguments, the ApiClient service and, for upload, the cached login in
 * UserSpreManager. Nothing here checks arguments for null before building the envelope or calling
 * the service.
 */
public class InterfaceManager
{

    /**
     * This method shows the pattern that almost every other method repeats. The request is
     * wrapped, the ApiService method of the same name builds an Observable of
     * ResponseParent<MchtShopInfoResponse>, and sendRxJava returns the Subscription that links
     * that observable to the listener. The type argument given to RxjavaUtils, the listener's type
     * and the ApiService return type must all name the same response class, or the call will not
     * compile. A new endpoint therefore starts with a matching ApiService method.
     */
    public Subscription getMchtShopInfo(MchtShopInfoRequest request, ResultResponseListener<MchtShopInfoResponse> listener)
    {
        // A new envelope is created on every call, so each request carries its own ResquestParent
        // instance. As upload shows, that instance also exposes a token, a time stamp, a nonce and
        // a signature.
        ResquestParent<MchtShopInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<MchtShopInfoResponse>> observable = ApiClient.getApiService().getMchtShopInfo(parent);
        // The first argument is a label, which in most methods is the method name spelled the same
        // way. The second argument is false here and in most reads. A smaller group of calls,
        // starting with getSobotInfo, passes true.
        return new RxjavaUtils<MchtShopInfoResponse>().sendRxJava("getMchtShopInfo", false, observable, listener);
    }


    //获取店铺装修信息
    public Subscription getShopDecorateInfo(ShopDecorateInfoRequest request,
                                            ResultResponseListener<ShopDecorateInfoResponse> listener) {
        // ShopDecorateInfoRequest is passed through untouched. This method sets no field on it, so
        // every value the endpoint needs must already be filled in by the caller.
        ResquestParent<ShopDecorateInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ShopDecorateInfoResponse>> observable =
                ApiClient.getApiService().getShopDecorateInfo(parent);
        // Nothing is cached or stored here. The Subscription returned by sendRxJava is the only
        // handle on this request, and the caller is the only one holding it.
        return new RxjavaUtils<ShopDecorateInfoResponse>().sendRxJava("getShopDecorateInfo", false, observable, listener);

    }

    //获取店铺商品列表
    public Subscription getShopProductList(ShopProductRequest request,
                                           ResultResponseListener<ShopProductResponse> listener) {
        // Any paging or filtering for the product list has to be set on ShopProductRequest by the
        // caller. This method only wraps the request and forwards it.
        ResquestParent<ShopProductRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ShopProductResponse>> observable =
                ApiClient.getApiService().getShopProductList(parent);
        return new RxjavaUtils<ShopProductResponse>().sendRxJava("getShopProductList", false, observable, listener);

    }

    //获取店铺故事
    public Subscription getshopStoryDetail(ShopStoryRequest request,
                                           ResultResponseListener<ShopStoryResponse> listener) {
        // The same spelling, getshopStoryDetail, is used for this method, for the ApiService call
        // and for the label. A text search on that spelling therefore finds all three.
        ResquestParent<ShopStoryRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ShopStoryResponse>> observable =
                ApiClient.getApiService().getshopStoryDetail(parent);
        return new RxjavaUtils<ShopStoryResponse>().sendRxJava("getshopStoryDetail", false, observable, listener);

    }

    /**
     * 获取客服信息
     */
    public Subscription getSobotInfo(SobotinfoRequest request,
                                     ResultResponseListener<SobotinfoResponse> listener) {
        // This is one of the calls that pass true as the second argument to sendRxJava. The
        // response type is SobotinfoResponse, and the request reaches the service only inside the
        // envelope.
        ResquestParent<SobotinfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<SobotinfoResponse>> observable =
                ApiClient.getApiService().getSobotInfo(parent);
        return new RxjavaUtils<SobotinfoResponse>().sendRxJava("getSobotInfo", true, observable, listener);
    }

    /**
     * 移除商品提醒列表
     *
     * @param listener
     * @return
     */
    public Subscription deleteRemindSale(DelRemindSaleRequest request,
                                         ResultResponseListener<String> listener) {
        // The listener is typed for a String payload rather than a model class. Like addRemindSale
        // below, this call passes true as the flag.
        ResquestParent<DelRemindSaleRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable =
                ApiClient.getApiService().deleteRemindSale(parent);
        return new RxjavaUtils<String>().sendRxJava("deleteRemindSale", true, observable, listener);
    }

    /**
     * 加入商品提醒列表
     *
     * @param listener
     * @return
     */
    public Subscription addRemindSale(AddRemindSaleRes request,
                                      ResultResponseListener<String> listener) {
        // The request class is AddRemindSaleRes, yet it is wrapped like any request body. It pairs
        // with deleteRemindSale: both pass true and both expect a String result, so one
        // ResultResponseListener<String> implementation fits either.
        ResquestParent<AddRemindSaleRes> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable =
                ApiClient.getApiService().addRemindSale(parent);
        return new RxjavaUtils<String>().sendRxJava("addRemindSale", true, observable, listener);
    }

    /**
     * 获取店铺活动列表
     *
     * @param listener
     * @return
     */
    public Subscription getShopActivityList(MechatActiviteRequest request,
                                            ResultResponseListener<MechatActiviteResponse> listener) {
        // MechatActiviteRequest goes to ApiService.getShopActivityList. The flag is false and the
        // label is the method name.
        ResquestParent<MechatActiviteRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<MechatActiviteResponse>> observable = ApiClient.getApiService().getShopActivityList(parent);
        return new RxjavaUtils<MechatActiviteResponse>().sendRxJava("getShopActivityList", false, observable, listener);
    }

    /**
     * 通过adid获取url
     *
     * @param listener
     * @return
     */
    public Subscription getActivityUrl(GetPlaceRequestModel request,
                                       ResultResponseListener<GetPlaceResponseModel> listener) {
        // The public name differs from the endpoint. The method calls ApiService.getPlace and
        // passes the label "getPlace", so the string getActivityUrl appears only in this method's
        // declaration.
        ResquestParent<GetPlaceRequestModel> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetPlaceResponseModel>> observable =
                ApiClient.getApiService().getPlace(parent);
        return new RxjavaUtils<GetPlaceResponseModel>().sendRxJava("getPlace", false, observable, listener);
    }

    /**
     * 获取筛选条件列表
     *
     * @param request
     * @param listener
     * @return
     */
    public Subscription getShopProductScreeningConditions(MchIdRequest request,
                                                          ResultResponseListener<MechatSearchResponse> listener) {
        // The request is a MchIdRequest, a plain identifier request shared by no other method
        // here. The listener receives a MechatSearchResponse.
        ResquestParent<MchIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<MechatSearchResponse>> observable = ApiClient.getApiService().getShopProductScreeningConditions(parent);
        return new RxjavaUtils<MechatSearchResponse>().sendRxJava("getShopProductScreeningConditions", false, observable, listener);
    }

    /**
     * 添加到客户足迹
     *
     * @param request
     * @param listener
     * @return
     */
    public Subscription addMemberFootprint(MemberAndIdRequest request,
                                           ResultResponseListener<String> listener) {
        // This call uses MemberAndIdRequest, a type distinct from the MemberIdRequest used by the
        // account, coupon and invitation calls. The listener is typed for a String result and the
        // flag is false.
        ResquestParent<MemberAndIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().addMemberFootprint(parent);
        return new RxjavaUtils<String>().sendRxJava("addMemberFootprint", false, observable, listener);
    }


    /**
     * 更新现货商品库存
     *
     * @param request
     * @param listener
     * @return
     */
    public Subscription updateProdutStock(UpdateStockMode request,
                                          ResultResponseListener<String> listener) {
        // The request is UpdateStockMode from the models package, not a class from the requests
        // package. The label passed is "UpdateStockMode", the request type name, rather than the
        // method name.
        ResquestParent<UpdateStockMode> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().updateProdutStock(parent);
        return new RxjavaUtils<String>().sendRxJava("UpdateStockMode", false, observable, listener);
    }


    //获取顶级秒杀商品列表
    public Subscription getTopSecKillProductList(GetTopSecKillProductListRequest request,
                                                 ResultResponseListener<GetTopSecKillProductListResponse> listener) {
        ResquestParent<GetTopSecKillProductListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetTopSecKillProductListResponse>> observable =
                ApiClient.getApiService().getTopSecKillProductList(parent);
        // The label comes from request.beginTime at call time rather than from a fixed string, so
        // calls with different begin times carry different labels. The request must be non-null
        // here. Reading beginTime on a null request throws NullPointerException after the envelope
        // and observable are already built, but before sendRxJava runs.
        return new RxjavaUtils<GetTopSecKillProductListResponse>().sendRxJava(request.beginTime, false, observable, listener);
    }


    //微淘获取顶级分类
    public Subscription getWeiTaoTopCategory(ResultResponseListener<WeiTaoTopCategoryResponse> listener) {
        // There is no request parameter. A fresh EmptyResquest is wrapped instead, so the endpoint
        // still receives an envelope and callers pass only the listener.
        ResquestParent<EmptyResquest> parent = new ResquestParent<>(new EmptyResquest());
        Observable<ResponseParent<WeiTaoTopCategoryResponse>> observable =
                ApiClient.getApiService().getWeiTaoTopCategory(parent);
        return new RxjavaUtils<WeiTaoTopCategoryResponse>().sendRxJava("getWeiTaoTopCategory", false, observable, listener);
    }

    /**
     * 获取微淘引导页信息
     *
     * @param request
     * @param listener
     * @return
     */
    public Subscription getWeiTaoAdInfo(GetWeiTaoAdInfoRequest request, ResultResponseListener<GetWeiTaoAdInfoResponse> listener) {
        // GetWeiTaoAdInfoRequest is wrapped and sent to ApiService.getWeiTaoAdInfo. The flag is
        // false and the label is the method name.
        ResquestParent<GetWeiTaoAdInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetWeiTaoAdInfoResponse>> observable = ApiClient.getApiService().getWeiTaoAdInfo(parent);
        return new RxjavaUtils<GetWeiTaoAdInfoResponse>().sendRxJava("getWeiTaoAdInfo", false, observable, listener);
    }

    //微淘获取商品信息
    public Subscription getTaoBaoProductList(WeiTaoBaoProductListRequest request,
                                             ResultResponseListener<WeiTaoBaoProductListResponse> listener) {
        // This call shares its request and response types with getTaoBaoProductSearchList. The two
        // differ only in the ApiService method and the label, so one request shape serves both the
        // listing and the search.
        ResquestParent<WeiTaoBaoProductListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<WeiTaoBaoProductListResponse>> observable =
                ApiClient.getApiService().getTaoBaoProductList(parent);
        return new RxjavaUtils<WeiTaoBaoProductListResponse>().sendRxJava("getTaoBaoProductList", false, observable, listener);
    }


    //微淘商品搜索
    public Subscription getTaoBaoProductSearchList(WeiTaoBaoProductListRequest request,
                                                   ResultResponseListener<WeiTaoBaoProductListResponse> listener) {
        // Only this ApiService method and the label "getTaoBaoProductSearchList" tell the search
        // apart from the listing call above. The same request object can be built for either.
        ResquestParent<WeiTaoBaoProductListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<WeiTaoBaoProductListResponse>> observable =
                ApiClient.getApiService().getTaoBaoProductSearchList(parent);
        return new RxjavaUtils<WeiTaoBaoProductListResponse>().sendRxJava("getTaoBaoProductSearchList", false, observable, listener);
    }

    //获取商品详情
    public Subscription getProductDetail(ProductIdRequest request, ResultResponseListener<ProductDetailPicsResponse> listener) {
        // A ProductIdRequest goes in and a ProductDetailPicsResponse comes out. The flag is false.
        ResquestParent<ProductIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ProductDetailPicsResponse>> observable = ApiClient.getApiService().getProductDetail(parent);
        return new RxjavaUtils<ProductDetailPicsResponse>().sendRxJava("getProductDetail", false, observable, listener);
    }

    //获取用户关系树
    public Subscription getMemberRelation(GetMemberRelationRequest request, ResultResponseListener<GetMemberRelationResponse> listener) {
        // GetMemberRelationRequest is forwarded unchanged. The response is a single
        // GetMemberRelationResponse, not a list.
        ResquestParent<GetMemberRelationRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetMemberRelationResponse>> observable = ApiClient.getApiService().getMemberRelation(parent);
        return new RxjavaUtils<GetMemberRelationResponse>().sendRxJava("getMemberRelation", false, observable, listener);
    }

    //添加登录日志
    public Subscription addLoginLogByStartUp(LoginLogByStartUpRequest request, ResultResponseListener<StartUpResponse> listener) {
        // This call passes true as the flag. Its result type, StartUpResponse, is used by no other
        // method in this class.
        ResquestParent<LoginLogByStartUpRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<StartUpResponse>> observable = ApiClient.getApiService().addLoginLogByStartUp(parent);
        return new RxjavaUtils<StartUpResponse>().sendRxJava("addLoginLogByStartUp", true, observable, listener);
    }

    //推送设备标识
    public Subscription addJgRelation(AddJgRelationRequest request, ResultResponseListener<String> listener) {
        // The flag is true and the result is typed as String. The request body is whatever the
        // caller put into AddJgRelationRequest.
        ResquestParent<AddJgRelationRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().addJgRelation(parent);
        return new RxjavaUtils<String>().sendRxJava("addJgRelation", true, observable, listener);
    }


    //根据子单号查询物流信息
    public Subscription getExpressInfoBySubOrderId(ExpressInfoBySubOrderIdRequest request,
                                                   ResultResponseListener<ExpressInfoBySubOrderIdResponose> listener) {
        // The response class is spelled ExpressInfoBySubOrderIdResponose. Any change to the
        // payload type has to use that exact spelling in all four generic positions.
        ResquestParent<ExpressInfoBySubOrderIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ExpressInfoBySubOrderIdResponose>> observable =
                ApiClient.getApiService().getExpressInfoBySubOrderId(parent);
        return new RxjavaUtils<ExpressInfoBySubOrderIdResponose>().sendRxJava("getExpressInfoBySubOrderId", false, observable, listener);
    }


    //获取商品分类列表
    public Subscription getProductCategoryManage(GetProductCategoryManageRequest request,
                                                 ResultResponseListener<List<GetProductCategoryManageListResponse>> listener) {
        // The payload is a List, so List<GetProductCategoryManageListResponse> has to match in the
        // listener, the observable, the RxjavaUtils type argument and the ApiService return type.
        // A category list that arrives empty is handed on as-is, since nothing here inspects it.
        ResquestParent<GetProductCategoryManageRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<GetProductCategoryManageListResponse>>> observable =
                ApiClient.getApiService().getProductCategoryManage(parent);
        return new RxjavaUtils<List<GetProductCategoryManageListResponse>>().sendRxJava("getProductCategoryManage", false, observable, listener);
    }


    //获取分类广告
    public Subscription getProductCategoryAdManage(GetProductCategoryAdManageRequest request,
                                                   ResultResponseListener<GetProductCategoryAdManageResponse> listener) {
        // GetProductCategoryAdManageRequest goes to ApiService.getProductCategoryAdManage, and the
        // listener gets one GetProductCategoryAdManageResponse.
        ResquestParent<GetProductCategoryAdManageRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetProductCategoryAdManageResponse>> observable = ApiClient.getApiService().getProductCategoryAdManage(parent);
        return new RxjavaUtils<GetProductCategoryAdManageResponse>().sendRxJava("getProductCategoryAdManage", false, observable, listener);
    }

    //获取好货首页商品列表
    public Subscription getGoodEveryDayProductList(GetGoodEveryDayProductList request,
                                                   ResultResponseListener<GetGoodEveryDayProductListResponse> listener) {
        // The request class GetGoodEveryDayProductList has no Request suffix, but it is wrapped
        // like every other body. Its sibling getGoodEveryDayShopList follows the same shape.
        ResquestParent<GetGoodEveryDayProductList> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetGoodEveryDayProductListResponse>> observable =
                ApiClient.getApiService().getGoodEveryDayProductList(parent);
        return new RxjavaUtils<GetGoodEveryDayProductListResponse>().sendRxJava("getGoodEveryDayProductList", false, observable, listener);
    }

    //获取好货首页店铺列表
    public Subscription getGoodEveryDayShopList(GetGoodEveryDayShopList request,
                                                ResultResponseListener<GetGoodEveryDayShopListResponse> listener) {
        // This call mirrors getGoodEveryDayProductList. It uses a different request class,
        // ApiService method and response class, and also passes false as the flag.
        ResquestParent<GetGoodEveryDayShopList> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetGoodEveryDayShopListResponse>> observable =
                ApiClient.getApiService().getGoodEveryDayShopList(parent);
        return new RxjavaUtils<GetGoodEveryDayShopListResponse>().sendRxJava("getGoodEveryDayShopList", false, observable, listener);
    }


    //更新货源支持数量
    public Subscription updateSourceNicheSupportQuantity(UpdateSourceNicheSupportQuantity request,
                                                         ResultResponseListener<String> listener) {
        // UpdateSourceNicheSupportQuantity is the request body itself, despite the verb-like name.
        // The result is typed as String.
        ResquestParent<UpdateSourceNicheSupportQuantity> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable =
                ApiClient.getApiService().updateSourceNicheSupportQuantity(parent);
        return new RxjavaUtils<String>().sendRxJava("updateSourceNicheSupportQuantity", false, observable, listener);
    }

    //获取品牌分类广告
    public Subscription getBrandGroupCategoryAds(NewBrandGroupRequest request,
                                                 ResultResponseListener<NewBrandGroupResponse> listener) {
        // NewBrandGroupRequest is sent to ApiService.getBrandGroupCategoryAds. The listener
        // receives a NewBrandGroupResponse.
        ResquestParent<NewBrandGroupRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<NewBrandGroupResponse>> observable =
                ApiClient.getApiService().getBrandGroupCategoryAds(parent);
        return new RxjavaUtils<NewBrandGroupResponse>().sendRxJava("getBrandGroupCategoryAds", false, observable, listener);
    }


    //根据品牌分类id获取品牌
    public Subscription getCategoryBrandGroup(BrandTeamTypeIdResquest resquest,
                                              ResultResponseListener<CategoryBrandGroupResponse> listener) {
        // The parameter is named resquest and is of type BrandTeamTypeIdResquest. It is wrapped
        // exactly like the other requests.
        ResquestParent<BrandTeamTypeIdResquest> parent = new ResquestParent<>(resquest);
        Observable<ResponseParent<CategoryBrandGroupResponse>> observable =
                ApiClient.getApiService().getCategoryBrandGroup(parent);
        return new RxjavaUtils<CategoryBrandGroupResponse>().sendRxJava("getCategoryBrandGroup", false, observable, listener);
    }

    //获取所有品牌分类一级分类
    public Subscription getBrandGroupCategoryTop(ResultResponseListener<List<MainCategoryId>> listener) {
        // Like getWeiTaoTopCategory, this builds its own EmptyResquest, but it passes true as the
        // flag. The listener receives a List<MainCategoryId>.
        ResquestParent<EmptyResquest> parent = new ResquestParent<>(new EmptyResquest());
        Observable<ResponseParent<List<MainCategoryId>>> observable =
                ApiClient.getApiService().getBrandGroupCategoryTop(parent);
        return new RxjavaUtils<List<MainCategoryId>>().sendRxJava("getBrandGroupCategoryTop", true, observable, listener);
    }

    //获取SVIP面页
    public Subscription getSvipBuyPage(UserinfoResquest resquest,
                                       ResultResponseListener<GetSvipBuyPageResponse> listener) {
        // A UserinfoResquest is used as the body for the Svip purchase page. No other method in
        // this class takes that type.
        ResquestParent<UserinfoResquest> parent = new ResquestParent<>(resquest);
        Observable<ResponseParent<GetSvipBuyPageResponse>> observable =
                ApiClient.getApiService().getSvipBuyPage(parent);
        return new RxjavaUtils<GetSvipBuyPageResponse>().sendRxJava("getSvipBuyPage", false, observable, listener);
    }

    //获取活动广告
    public Subscription getIndexPopupAds(GetIndexPopupAdsRequest request,
                                         ResultResponseListener<GetIndexPopupAdsResponse> listener) {
        // GetIndexPopupAdsRequest is forwarded unchanged, and the response is a single
        // GetIndexPopupAdsResponse.
        ResquestParent<GetIndexPopupAdsRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetIndexPopupAdsResponse>> observable =
                ApiClient.getApiService().getIndexPopupAds(parent);
        return new RxjavaUtils<GetIndexPopupAdsResponse>().sendRxJava("getIndexPopupAds", false, observable, listener);
    }


    //获取专区优惠券
    public Subscription getActivityAreaCoupons(ActivityAreaActivityRequest request,
                                               ResultResponseListener<ActivityAreaCouponResponse> listener) {
        // This coupon call takes ActivityAreaActivityRequest. The separate
        // getActivityAreaCouponList further down takes GetActivityAreaCouponListRequest and
        // returns a different response type, so the two are not interchangeable.
        ResquestParent<ActivityAreaActivityRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ActivityAreaCouponResponse>> observable =
                ApiClient.getApiService().getActivityAreaCoupons(parent);
        return new RxjavaUtils<ActivityAreaCouponResponse>().sendRxJava("getActivityAreaCoupons", false, observable, listener);
    }

    //选取选配图片
    public Subscription getBundlePicture(BundlePictureResquest resquest,
                                         ResultResponseListener<List<BundlePictureResponse>> listener) {
        // The ApiService method here is getbundlepicture in lower case. The label keeps the
        // method's own camel-case name, getBundlePicture.
        ResquestParent<BundlePictureResquest> parent = new ResquestParent<>(resquest);
        Observable<ResponseParent<List<BundlePictureResponse>>> observable =
                ApiClient.getApiService().getbundlepicture(parent);
        return new RxjavaUtils<List<BundlePictureResponse>>().sendRxJava("getBundlePicture", false, observable, listener);
    }


    //获取novaplan主页信息
    public Subscription getNovaPlanIndex(MemberIdRequest request,
                                         ResultResponseListener<GetNovaPlanIndexResponse> listener) {
        // The request is a MemberIdRequest. The same type also feeds getInvitationFriendPage,
        // getMemberAccountInfo, getCouponCenterDataList, getMemberCouponCounts,
        // livePublishEnterBeginToShow and the signing step of upload.
        ResquestParent<MemberIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetNovaPlanIndexResponse>> observable = ApiClient.getApiService().getNovaPlanIndex(parent);
        return new RxjavaUtils<GetNovaPlanIndexResponse>().sendRxJava("getNovaPlanIndex", false, observable, listener);

    }

    //获取novaplan子会员订单数据
    public Subscription getSubMemberHistoryOrderList(GetSubMemberHistoryOrderListRequest request,
                                                     ResultResponseListener<GetSubMemberHistoryOrderListResponse> listener) {
        // GetSubMemberHistoryOrderListRequest is the body here. getMemberRenewalTaskProgress and
        // getMemberRenewalProgressLog reuse the same type, so one populated request object can
        // drive all three calls.
        ResquestParent<GetSubMemberHistoryOrderListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetSubMemberHistoryOrderListResponse>> observable
                = ApiClient.getApiService().getSubMemberHistoryOrderList(parent);
        return new RxjavaUtils<GetSubMemberHistoryOrderListResponse>().sendRxJava("getSubMemberHistoryOrderList", false, observable, listener);
    }

    //申请提现
    public Subscription applyCashWithdraw(ApplyCashWithdrawRequest request,
                                          ResultResponseListener<String> listener) {
        // The withdrawal request is sent with the flag false, and its result is typed as String.
        // Nothing here checks amounts; all values come from the caller's ApplyCashWithdrawRequest.
        ResquestParent<ApplyCashWithdrawRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable =
                ApiClient.getApiService().applyCashWithdraw(parent);
        return new RxjavaUtils<String>().sendRxJava("applyCashWithdraw", false, observable, listener);
    }

    //获取本金或资金沉淀明细
    public Subscription getMemberBalanceDtl(GetMemberBalanceDtlRequest request,
                                            ResultResponseListener<GetMemberBalanceDtlResponse> listener) {
        // GetMemberBalanceDtlRequest is sent to ApiService.getMemberBalanceDtl. The listener
        // receives a single detail response.
        ResquestParent<GetMemberBalanceDtlRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetMemberBalanceDtlResponse>> observable = ApiClient.getApiService().getMemberBalanceDtl(parent);
        return new RxjavaUtils<GetMemberBalanceDtlResponse>().sendRxJava("getMemberBalanceDtl", false, observable, listener);

    }

    //获取会员服务资格进度
    public Subscription getMemberRenewalTaskProgress(GetSubMemberHistoryOrderListRequest request,
                                                     ResultResponseListener<MemberRenewalTaskProgressResponse> listener) {
        // This reuses GetSubMemberHistoryOrderListRequest rather than a dedicated request class.
        // Only the ApiService method and the MemberRenewalTaskProgressResponse type distinguish it
        // from the order-history call.
        ResquestParent<GetSubMemberHistoryOrderListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<MemberRenewalTaskProgressResponse>> observable = ApiClient.getApiService().getMemberRenewalTaskProgress(parent);
        return new RxjavaUtils<MemberRenewalTaskProgressResponse>().sendRxJava("getMemberRenewalTaskProgress", false, observable, listener);
    }

    //获取会员 会员服务资格进度 列表
    public Subscription getMemberRenewalProgressLog(GetSubMemberHistoryOrderListRequest request,
                                                    ResultResponseListener<MemberRenewalProgressLogResponse> listener) {
        // This uses the same request type as the two calls above. The result is a
        // MemberRenewalProgressLogResponse and the label is the method name.
        ResquestParent<GetSubMemberHistoryOrderListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<MemberRenewalProgressLogResponse>> observable = ApiClient.getApiService().getMemberRenewalProgressLog(parent);
        return new RxjavaUtils<MemberRenewalProgressLogResponse>().sendRxJava("getMemberRenewalProgressLog", false, observable, listener);
    }

    //保存邀友码
    public Subscription updateMemberInvitationCode(UpdateMemberInvitationCodeRequest request,
                                                   ResultResponseListener<UpdateMemberInvitationCodeResponse> listener) {

        // The flag is true for this update. The result comes back typed as
        // UpdateMemberInvitationCodeResponse rather than as a plain String.
        ResquestParent<UpdateMemberInvitationCodeRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<UpdateMemberInvitationCodeResponse>> observable = ApiClient.getApiService().updateMemberInvitationCode(parent);
        return new RxjavaUtils<UpdateMemberInvitationCodeResponse>().sendRxJava("updateMemberInvitationCode", true, observable, listener);
    }

    //获取关注店铺
    public Subscription getMemberAttentions(MemberAttentionRequest request, ResultResponseListener<MemberAttentionResponse> listener) {
        // MemberAttentionRequest is sent to ApiService.getMemberAttentions. The flag is false.
        ResquestParent<MemberAttentionRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<MemberAttentionResponse>> observable = ApiClient.getApiService().getMemberAttentions(parent);
        return new RxjavaUtils<MemberAttentionResponse>().sendRxJava("getMemberAttentions", false, observable, listener);
    }

    //获取店铺动态
    public Subscription getMchtShopDynamic(GetMchtShopDynamicRequest request,
                                           ResultResponseListener<GetMchtShopDynamicResponse> listener) {
        // GetMchtShopDynamicRequest is forwarded unchanged. The response is a single
        // GetMchtShopDynamicResponse.
        ResquestParent<GetMchtShopDynamicRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetMchtShopDynamicResponse>> observable = ApiClient.getApiService().getMchtShopDynamic(parent);
        return new RxjavaUtils<GetMchtShopDynamicResponse>().sendRxJava("getMchtShopDynamic", false, observable, listener);
    }


    //获取 员工动态的 点赞转发评论
    public Subscription getMemberDynamic(GetMemberDynamicRequest request, ResultResponseListener<GetMemberDynamicResponse> listener) {
        // GetMemberDynamicRequest goes to ApiService.getMemberDynamic, and the listener receives a
        // GetMemberDynamicResponse.
        ResquestParent<GetMemberDynamicRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetMemberDynamicResponse>> observable = ApiClient.getApiService().getMemberDynamic(parent);
        return new RxjavaUtils<GetMemberDynamicResponse>().sendRxJava("getMemberDynamic", false, observable, listener);
    }


    //获取邀请好友页面
    public Subscription getInvitationFriendPage(MemberIdRequest request, ResultResponseListener<GetQRCodeResponse> listener) {
        // The label here is "getQrCode" rather than the method name. The response type is
        // GetQRCodeResponse, while the endpoint is ApiService.getInvitationFriendPage.
        ResquestParent<MemberIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetQRCodeResponse>> observable = ApiClient.getApiService().getInvitationFriendPage(parent);
        return new RxjavaUtils<GetQRCodeResponse>().sendRxJava("getQrCode", false, observable, listener);
    }


    //获取员工账户数据
    public Subscription getMemberAccountInfo(MemberIdRequest request, ResultResponseListener<GetMemberAccountInfoResponse> listener) {
        // This takes a MemberIdRequest like getNovaPlanIndex. The listener receives a
        // GetMemberAccountInfoResponse.
        ResquestParent<MemberIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetMemberAccountInfoResponse>> observable = ApiClient.getApiService().getMemberAccountInfo(parent);
        return new RxjavaUtils<GetMemberAccountInfoResponse>().sendRxJava("getMemberAccountInfo", false, observable, listener);

    }

    //会员取消关注员工
    public Subscription updateMemberAttention(UpdateMemberAttentionRequest request,
                                              ResultResponseListener<UpdateMemberAttentionResponse> listener) {
        // UpdateMemberAttentionRequest is also the body for updateShieldingDynamics below. This
        // call passes false, while that one passes true and expects a different response type.
        ResquestParent<UpdateMemberAttentionRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<UpdateMemberAttentionResponse>> observable = ApiClient.getApiService().updateMemberAttention(parent);
        return new RxjavaUtils<UpdateMemberAttentionResponse>().sendRxJava("updateMemberAttention", false, observable, listener);
    }


    //获取员工的动态列表
    public Subscription getMemberDynamicList(GetMemberDynamicListRequest request,
                                             ResultResponseListener<GetMemberDynamicListResponse> listener) {
        // GetMemberDynamicListRequest is wrapped and sent. Its GetMemberDynamicListResponse is
        // delivered as one object rather than a raw List.
        ResquestParent<GetMemberDynamicListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetMemberDynamicListResponse>> observable = ApiClient.getApiService().getMemberDynamicList(parent);
        return new RxjavaUtils<GetMemberDynamicListResponse>().sendRxJava("getMemberDynamicList", false, observable, listener);
    }


    //消费者查看某动态下员工所有动态
    public Subscription getMchtShopDynamicList(GetMchtShopDynamicListRequest request,
                                               ResultResponseListener<GetMchtShopDynamicListResponse> listener) {
        // GetMchtShopDynamicListRequest goes to ApiService.getMchtShopDynamicList, with the flag
        // false.
        ResquestParent<GetMchtShopDynamicListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetMchtShopDynamicListResponse>> observable = ApiClient.getApiService().getMchtShopDynamicList(parent);
        return new RxjavaUtils<GetMchtShopDynamicListResponse>().sendRxJava("getMchtShopDynamicList", false, observable, listener);
    }

    //员工转发
    public Subscription addMemberDynamicForward(AddMemberDynamicForwardRequest request,
                                                ResultResponseListener<AddMemberDynamicForwardResponse> listener) {
        // This call passes true. Its request type, AddMemberDynamicForwardRequest, is shared with
        // addMemberDynamicFabulous.
        ResquestParent<AddMemberDynamicForwardRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<AddMemberDynamicForwardResponse>> observable = ApiClient.getApiService().addMemberDynamicForward(parent);
        return new RxjavaUtils<AddMemberDynamicForwardResponse>().sendRxJava("addMemberDynamicForward", true, observable, listener);
    }


    //员工点赞
    public Subscription addMemberDynamicFabulous(AddMemberDynamicForwardRequest request,
                                                 ResultResponseListener<AddMemberDynamicFabulousResponse> listener) {
        // This reuses AddMemberDynamicForwardRequest, so the like and the forward calls take the
        // same body shape. Only the ApiService method and the AddMemberDynamicFabulousResponse
        // result differ, and both pass true.
        ResquestParent<AddMemberDynamicForwardRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<AddMemberDynamicFabulousResponse>> observable = ApiClient.getApiService().addMemberDynamicFabulous(parent);
        return new RxjavaUtils<AddMemberDynamicFabulousResponse>().sendRxJava("addMemberDynamicFabulous", true, observable, listener);
    }

    //获取开户银行分行列表
    public Subscription getBankBranch(GetBankBranchRequest request, ResultResponseListener<List<BankBranchItemResponse>> listener) {
        // The result is a List<BankBranchItemResponse>, so the list type must match in all four
        // generic positions. The flag is false.
        ResquestParent<GetBankBranchRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<BankBranchItemResponse>>> observable =
                ApiClient.getApiService().getBankBranch(parent);
        return new RxjavaUtils<List<BankBranchItemResponse>>().sendRxJava("getBankBranch", false, observable, listener);
    }

    //员工动态的详情
    public Subscription getMemberDynamicDtl(GetMemberDynamicDtlRequest request,
                                            ResultResponseListener<GetMemberDynamicDtlResponse> listener) {
        // GetMemberDynamicDtlRequest is forwarded unchanged to ApiService.getMemberDynamicDtl.
        ResquestParent<GetMemberDynamicDtlRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetMemberDynamicDtlResponse>> observable = ApiClient.getApiService().getMemberDynamicDtl(parent);
        return new RxjavaUtils<GetMemberDynamicDtlResponse>().sendRxJava("getMemberDynamicDtl", false, observable, listener);
    }

    //获取售后详情
    public Subscription getRefundDetailLog(RefundDetailLogReq req,
                                           ResultResponseListener<RefundDetailResponse> listener) {
        // The parameter is named req and typed RefundDetailLogReq. It is wrapped like any request,
        // and the listener gets a RefundDetailResponse.
        ResquestParent<RefundDetailLogReq> parent = new ResquestParent<>(req);
        Observable<ResponseParent<RefundDetailResponse>> observable = ApiClient.getApiService().getRefundDetailLog(parent);
        return new RxjavaUtils<RefundDetailResponse>().sendRxJava("getRefundDetailLog", false, observable, listener);
    }

    //获取我的订单列表
    public Subscription getOrder(MyorderRequest request, ResultResponseListener<MyOrderListNewModel> listener) {
        // The ApiService method is getorder in lower case, while the label uses the public name
        // getOrder.
        ResquestParent<MyorderRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<MyOrderListNewModel>> observable = ApiClient.getApiService().getorder(parent);
        return new RxjavaUtils<MyOrderListNewModel>().sendRxJava("getOrder", false, observable, listener);

    }

    //获取码洞偏好尺寸
    public Subscription getCodeBreakingPreferenceSize(GetCodeBreakingPreferenceSizeRequest request,
                                                      ResultResponseListener<GetCodeBreakingPreferenceSizeResponse> listener) {
        // GetCodeBreakingPreferenceSizeRequest is wrapped and passed to
        // ApiService.getCodeBreakingPreferenceSize. The listener receives a
        // GetCodeBreakingPreferenceSizeResponse.
        ResquestParent<GetCodeBreakingPreferenceSizeRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetCodeBreakingPreferenceSizeResponse>> observable =
                ApiClient.getApiService().getCodeBreakingPreferenceSize(parent);
        return new RxjavaUtils<GetCodeBreakingPreferenceSizeResponse>().sendRxJava(" getCodeBreakingPreferenceSize", false, observable, listener);
    }

    //领取优惠券
    public Subscription addReceiveCoupon(CouponByIdRequest request, ResultResponseListener<ReceiveCouponResponse> listener) {
        // CouponByIdRequest carries the coupon to claim. This call passes true, and the result is
        // a ReceiveCouponResponse.
        ResquestParent<CouponByIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ReceiveCouponResponse>> observable = ApiClient.getApiService().addReceiveCoupon(parent);
        return new RxjavaUtils<ReceiveCouponResponse>().sendRxJava(" addReceiveCoupon", true, observable, listener);
    }


    //获取SVIP权益信息
    public Subscription getInformation(EmptyResquest resquest, ResultResponseListener<SvipRightsInfomationResponse> listener) {
        // Unlike the three methods that build their own EmptyResquest, this one takes the
        // EmptyResquest from the caller. The flag is true.
        ResquestParent<EmptyResquest> parent = new ResquestParent<>(resquest);
        Observable<ResponseParent<SvipRightsInfomationResponse>> observable = ApiClient.getApiService().getInformation(parent);
        return new RxjavaUtils<SvipRightsInfomationResponse>().sendRxJava("getInformation", true, observable, listener);
    }


    //获取SVIP推荐商品列表
    public Subscription getSvipProductRecommendList(GetSvipProductRecommendListRequest request,
                                                    ResultResponseListener<GetSvipProductRecommendListResponse> listener) {
        // GetSvipProductRecommendListRequest is sent to ApiService.getSvipProductRecommendList.
        // The response is a single object, with the flag false.
        ResquestParent<GetSvipProductRecommendListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetSvipProductRecommendListResponse>> observable =
                ApiClient.getApiService().getSvipProductRecommendList(parent);
        return new RxjavaUtils<GetSvipProductRecommendListResponse>().sendRxJava("getSvipProductRecommendList", false, observable, listener);
    }


    //获取会员消息通知
    public Subscription getAppMemberMessageByType(MembserMsgRequest request,
                                                  ResultResponseListener<MemberMsgResponse> listener) {
        // The request class is spelled MembserMsgRequest. The response class is MemberMsgResponse.
        ResquestParent<MembserMsgRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<MemberMsgResponse>> observable =
                ApiClient.getApiService().getAppMemberMessageByType(parent);
        return new RxjavaUtils<MemberMsgResponse>().sendRxJava("getAppMemberMessageByType", false, observable, listener);
    }


    //获取积分商城活动列表
    public Subscription getSingleIntegralMallActivityList(IntegralMallRequest request,
                                                          ResultResponseListener<IntegralMallResponseModel> listener) {
        // The result type is IntegralMallResponseModel. It is not the IntegralMallResponse used by
        // the next method, so listeners for the two calls are not interchangeable.
        ResquestParent<IntegralMallRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<IntegralMallResponseModel>> observable =
                ApiClient.getApiService().getSingleIntegralMallActivityList(parent);
        return new RxjavaUtils<IntegralMallResponseModel>().sendRxJava("getSingleIntegralMallActivityList", false, observable, listener);
    }


    //获取分类里的积分超值购商品列表
    public Subscription getSingleProductActivityCustomsByProductTypeId(IntegralMallCustomsByProductTypeIdRequest request,
                                                                       ResultResponseListener<IntegralMallResponse> listener) {
        // IntegralMallCustomsByProductTypeIdRequest goes in, and the listener receives an
        // IntegralMallResponse.
        ResquestParent<IntegralMallCustomsByProductTypeIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<IntegralMallResponse>> observable =
                ApiClient.getApiService().getSingleProductActivityCustomsByProductTypeId(parent);
        return new RxjavaUtils<IntegralMallResponse>().sendRxJava("getSingleProductActivityCustomsByProductTypeId", false, observable, listener);
    }


    // 一栏目
    public Subscription getVideoColumnMenu(ResultResponseListener<List<VideolistMenu>> listener) {
        // No request parameter is taken: a new EmptyResquest is wrapped. The flag is true and the
        // listener receives a List<VideolistMenu>.
        ResquestParent<EmptyResquest> parent = new ResquestParent<>(new EmptyResquest());
        Observable<ResponseParent<List<VideolistMenu>>> observable = ApiClient.getApiService().getVideoColumnMenu(parent);
        return new RxjavaUtils<List<VideolistMenu>>().sendRxJava("getVideoColumnMenu", true, observable, listener);
    }

    // 二栏目list
    public Subscription getVideoList(VideoPlayListRequest request, ResultResponseListener<List<VideoPlayListResponse>> listener) {
        // VideoPlayListRequest is forwarded unchanged, and the listener is typed for a
        // List<VideoPlayListResponse>.
        ResquestParent<VideoPlayListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<VideoPlayListResponse>>> observable = ApiClient.getApiService().getVideoList(parent);
        return new RxjavaUtils<List<VideoPlayListResponse>>().sendRxJava("getVideoList", false, observable, listener);
    }

    //视频播放
    public Subscription getVideoPlayDetail(VideoPlayDetailRequest request, ResultResponseListener<VideoPlayDetailResponse> listener) {
        // VideoPlayDetailRequest goes to ApiService.getVideoPlayDetail. The result is one
        // VideoPlayDetailResponse.
        ResquestParent<VideoPlayDetailRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<VideoPlayDetailResponse>> observable = ApiClient.getApiService().getVideoPlayDetail(parent);
        return new RxjavaUtils<VideoPlayDetailResponse>().sendRxJava("getVideoPlayDetail", false, observable, listener);
    }

    //视频播放推介列表
    public Subscription getVideoTypeRelativeList(VideoTypeRelativeListRequest request, ResultResponseListener<List<VideoPlayDetailResponse>> listener) {
        // The result is a List of the same VideoPlayDetailResponse type that getVideoPlayDetail
        // returns singly, so list items and the detail share one model.
        ResquestParent<VideoTypeRelativeListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<VideoPlayDetailResponse>>> observable = ApiClient.getApiService().getVideoTypeRelativeList(parent);
        return new RxjavaUtils<List<VideoPlayDetailResponse>>().sendRxJava("getVideoTypeRelativeList", false, observable, listener);
    }

    // 关注商家
    public Subscription attentionMcht(AttentionMchtRequest request, ResultResponseListener<String> listener) {
        // AttentionMchtRequest is used here and again by likeVideo and videoCollect. All three
        // pass true as the flag.
        ResquestParent<AttentionMchtRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().attentionMcht(parent);
        return new RxjavaUtils<String>().sendRxJava("attentionMcht", true, observable, listener);
    }

    // 视频点赞
    public Subscription likeVideo(AttentionMchtRequest request, ResultResponseListener<VideoAttaLikeResponse> listener) {
        // This reuses AttentionMchtRequest as the body for a video like. The result type is
        // VideoAttaLikeResponse.
        ResquestParent<AttentionMchtRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<VideoAttaLikeResponse>> observable = ApiClient.getApiService().likeVideo(parent);
        return new RxjavaUtils<VideoAttaLikeResponse>().sendRxJava("likeVideo", true, observable, listener);
    }

    //视频举报
    public Subscription videoTipOff(VideoTipOffRequest request, ResultResponseListener<String> listener) {
        // The label is "tipOff", not the method name. The result is typed as String and the flag
        // is false.
        ResquestParent<VideoTipOffRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().videoTipOff(parent);
        return new RxjavaUtils<String>().sendRxJava("tipOff", false, observable, listener);
    }

    //获取优惠券列表
    public Subscription getCouponCenterDataList(MemberIdRequest request,
                                                ResultResponseListener<GetContentCouponResponse> listener) {
        // The request is a MemberIdRequest, and the response is GetContentCouponResponse.
        ResquestParent<MemberIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetContentCouponResponse>> observable =
                ApiClient.getApiService().getCouponCenterDataList(parent);
        return new RxjavaUtils<GetContentCouponResponse>().sendRxJava("getCouponCenterDataList", false, observable, listener);
    }

    //根据活动id获取优惠券列表
    public Subscription getActivityAreaCouponList(GetActivityAreaCouponListRequest request,
                                                  ResultResponseListener<GetActivityAreaCouponListResponse> listener) {
        // GetActivityAreaCouponListRequest is sent to ApiService.getActivityAreaCouponList. The
        // listener receives a GetActivityAreaCouponListResponse.
        ResquestParent<GetActivityAreaCouponListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetActivityAreaCouponListResponse>> observable =
                ApiClient.getApiService().getActivityAreaCouponList(parent);
        return new RxjavaUtils<GetActivityAreaCouponListResponse>().sendRxJava("getActivityAreaCouponList", false, observable, listener);

    }


    //获取商品优惠券信息(去结算)
    public Subscription getProductCouponList(GetProductCouponListRequest request,
                                             ResultResponseListener<GetProductCouponListResponse> listener) {
        // GetProductCouponListRequest is forwarded unchanged, and the response is a
        // GetProductCouponListResponse.
        ResquestParent<GetProductCouponListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetProductCouponListResponse>> observable =
                ApiClient.getApiService().getProductCouponList(parent);
        return new RxjavaUtils<GetProductCouponListResponse>().sendRxJava("getProductCouponList", false, observable, listener);
    }


    //根据recBeginDate 分类获取优惠券列表
    public Subscription getCouponListByRecBeginDate(GetCouponListByRecBeginDateRequest request,
                                                    ResultResponseListener<GetCouponListByRecBeginDateResponse> listener) {
        // GetCouponListByRecBeginDateRequest is wrapped, and its single response object is handed
        // to the listener.
        ResquestParent<GetCouponListByRecBeginDateRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetCouponListByRecBeginDateResponse>> observable =
                ApiClient.getApiService().getCouponListByRecBeginDate(parent);
        return new RxjavaUtils<GetCouponListByRecBeginDateResponse>().sendRxJava("getCouponListByRecBeginDate", false, observable, listener);
    }

    //视频收藏
    public Subscription videoCollect(AttentionMchtRequest request, ResultResponseListener<String> listener) {
        // This is the third method to use AttentionMchtRequest, here for collecting a video. The
        // flag is true and the result is a String.
        ResquestParent<AttentionMchtRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().videoCollect(parent);
        return new RxjavaUtils<String>().sendRxJava("videoCollect", true, observable, listener);
    }

    //视频播放记录
    public Subscription videoLogPlayHistory(VideoPlayHistoryRequest request, ResultResponseListener<String> listener) {
        // Unlike the other video write calls nearby, this one passes false. The result is typed as
        // String.
        ResquestParent<VideoPlayHistoryRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().videoLogPlayHistory(parent);
        return new RxjavaUtils<String>().sendRxJava("videoLogPlayHistory", false, observable, listener);
    }

    //获取视频分享信息
    public Subscription videoShareInfo(IdRequest request, ResultResponseListener<VideoShareInfoResponse> listener) {
        // The request is an IdRequest, the same type used by liveScneThumbsUp. The listener
        // receives a VideoShareInfoResponse.
        ResquestParent<IdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<VideoShareInfoResponse>> observable = ApiClient.getApiService().videoShareInfo(parent);
        return new RxjavaUtils<VideoShareInfoResponse>().sendRxJava("videoShareInfo", false, observable, listener);
    }

    //获取评论列表
    public Subscription getVideoCommentList(VideoCommentListRequest request, ResultResponseListener<List<VideoCommentModel>> listener) {
        // This passes true. It returns a List of VideoCommentModel, the same model that
        // videoComment returns singly after posting.
        ResquestParent<VideoCommentListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<VideoCommentModel>>> observable = ApiClient.getApiService().getVideoCommentList(parent);
        return new RxjavaUtils<List<VideoCommentModel>>().sendRxJava("getVideoCommentList", true, observable, listener);
    }

    //评论点赞
    public Subscription videoCommentLike(VideoCommentLikeRequest request, ResultResponseListener<VideoCommentLikeModel> listener) {
        // VideoCommentLikeRequest goes in with the flag true. The listener is typed for
        // VideoCommentLikeModel from the models package.
        ResquestParent<VideoCommentLikeRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<VideoCommentLikeModel>> observable = ApiClient.getApiService().videoCommentLike(parent);
        return new RxjavaUtils<VideoCommentLikeModel>().sendRxJava("videoCommentLike", true, observable, listener);
    }

    //写视频评论
    public Subscription videoComment(VideoCommentRequest request, ResultResponseListener<VideoCommentModel> listener) {
        // This posts a comment with the flag true. The listener receives one VideoCommentModel,
        // the element type of the list returned by getVideoCommentList.
        ResquestParent<VideoCommentRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<VideoCommentModel>> observable = ApiClient.getApiService().videoComment(parent);
        return new RxjavaUtils<VideoCommentModel>().sendRxJava("videoComment", true, observable, listener);
    }

    //活动专区获取积分的描述
    public Subscription getIntegralDescByActivityAreaId(ActivityAreaRequest request,
                                                        ResultResponseListener<GetIntegralDescByActivityAreaIdResponse> listener) {
        // ActivityAreaRequest is wrapped and sent with the flag true. The response is
        // GetIntegralDescByActivityAreaIdResponse.
        ResquestParent<ActivityAreaRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetIntegralDescByActivityAreaIdResponse>> observable =
                ApiClient.getApiService().getIntegralDescByActivityAreaId(parent);
        return new RxjavaUtils<GetIntegralDescByActivityAreaIdResponse>().sendRxJava("getIntegralDescByActivityAreaId", true, observable, listener);
    }

    //分享活动专区送积分
    public Subscription giveIntegralByShareActivityArea(GiveShareActivityAreaRequest request,
                                                        ResultResponseListener<GiveIntegralByShareActivityAreaResponse> listener) {
        // GiveShareActivityAreaRequest goes to ApiService.giveIntegralByShareActivityArea with the
        // flag true.
        ResquestParent<GiveShareActivityAreaRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GiveIntegralByShareActivityAreaResponse>> observable = ApiClient.getApiService().giveIntegralByShareActivityArea(parent);
        return new RxjavaUtils<GiveIntegralByShareActivityAreaResponse>().sendRxJava("giveIntegralByShareActivityArea", true, observable, listener);
    }

    //红包雨
    public Subscription couponRainInfo(CouponRainInfoRequest request, ResultResponseListener<CouponRainInfoResponse> listener) {
        // The label is "couponRain", shorter than the method name. This is the only one of the
        // four coupon-rain calls that passes false.
        ResquestParent<CouponRainInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<CouponRainInfoResponse>> observable = ApiClient.getApiService().couponRainInfo(parent);
        return new RxjavaUtils<CouponRainInfoResponse>().sendRxJava("couponRain", false, observable, listener);
    }

    //参与红包雨
    public Subscription couponRainParticipate(CouponRainParticipateRequest request, ResultResponseListener<CouponRainParticipateResponse> listener) {
        // CouponRainParticipateRequest is wrapped and sent with the flag true. The listener
        // receives a CouponRainParticipateResponse.
        ResquestParent<CouponRainParticipateRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<CouponRainParticipateResponse>> observable = ApiClient.getApiService().couponRainParticipate(parent);
        return new RxjavaUtils<CouponRainParticipateResponse>().sendRxJava("couponRainParticipate", true, observable, listener);
    }

    //结算红包雨
    public Subscription couponRainSettle(CouponRainSettleRequest request, ResultResponseListener<CouponRainSettleResponse> listener) {
        // This call uses the flag true and is typed for CouponRainSettleResponse. Nothing here
        // enforces that participate ran before settle; any ordering is up to the caller.
        ResquestParent<CouponRainSettleRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<CouponRainSettleResponse>> observable = ApiClient.getApiService().couponRainSettle(parent);
        return new RxjavaUtils<CouponRainSettleResponse>().sendRxJava("couponRainSettle", true, observable, listener);
    }

    //记录红包雨分享
    public Subscription couponRainlogShare(CouponRainLogShareRequest request, ResultResponseListener<CouponRainLogShareResponse> listener) {
        // The lower-case l in couponRainlogShare is used in the method, the ApiService call and
        // the label alike. The flag is true.
        ResquestParent<CouponRainLogShareRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<CouponRainLogShareResponse>> observable = ApiClient.getApiService().couponRainlogShare(parent);
        return new RxjavaUtils<CouponRainLogShareResponse>().sendRxJava("couponRainlogShare", true, observable, listener);
    }

    //获取商品海报二维码
    public Subscription getProductXcxQrcode(ProductXcxQrcodeRequest request, ResultResponseListener<PictureModel> listener) {
        // ProductXcxQrcodeRequest goes in, and the listener receives a PictureModel from the
        // models package.
        ResquestParent<ProductXcxQrcodeRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<PictureModel>> observable = ApiClient.getApiService().getProductXcxQrcode(parent);
        return new RxjavaUtils<PictureModel>().sendRxJava("getProductXcxQrcode", false, observable, listener);
    }

    //视频是否删除
    public Subscription checkStatus(VideoIdRequest request, ResultResponseListener<Boolean> listener) {
        // The payload is a Boolean object rather than a primitive. Any unboxing of it happens in
        // the listener.
        ResquestParent<VideoIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<Boolean>> observable = ApiClient.getApiService().checkStatus(parent);
        return new RxjavaUtils<Boolean>().sendRxJava("checkStatus", false, observable, listener);
    }

    //获取推荐好友的 推荐商品
    public Subscription getRecommendProductList(RecommendToYouRequest request, ResultResponseListener<RecommendToYouResponse> listener) {
        // RecommendToYouRequest is sent to ApiService.getRecommendProductList, and a
        // RecommendToYouResponse comes back.
        ResquestParent<RecommendToYouRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<RecommendToYouResponse>> observable = ApiClient.getApiService().getRecommendProductList(parent);
        return new RxjavaUtils<RecommendToYouResponse>().sendRxJava("getRecommendProductList", false, observable, listener);
    }


    //同步用户区域信息
    public Subscription saveMemberAreaInfo(MemberAreaInfoReqest request, ResultResponseListener<String> listener) {
        // MemberAreaInfoReqest is wrapped and sent with the flag true. The result is typed as
        // String.
        ResquestParent<MemberAreaInfoReqest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().saveMemberAreaInfo(parent);
        return new RxjavaUtils<String>().sendRxJava("saveMemberAreaInfo", true, observable, listener);
    }

    //获取秒杀时间段列表
    public Subscription getNewSeckillTimeList(SeckillTimeListRequest request, ResultResponseListener<List<SeckillListNewMode>> listener) {
        // SeckillTimeListRequest goes in, and a List<SeckillListNewMode> is the listener's payload
        // type.
        ResquestParent<SeckillTimeListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<SeckillListNewMode>>> observable = ApiClient.getApiService().getNewSeckillTimeList(parent);
        return new RxjavaUtils<List<SeckillListNewMode>>().sendRxJava("getNewSeckillTimeList", false, observable, listener);
    }

    //获取首页分类数据
    public Subscription getHomeCategory(HomeCategoryRequest request, ResultResponseListener<HomeDataResponse> listener) {
        // HomeDataResponse is also the result type of getCustomAdPageDecorateInfo, so one listener
        // implementation can handle both calls.
        ResquestParent<HomeCategoryRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<HomeDataResponse>> observable = ApiClient.getApiService().getHomeCategory(parent);
        return new RxjavaUtils<HomeDataResponse>().sendRxJava("getHomeCategory", false, observable, listener);
    }


    //获取报错码一级标签
    public Subscription getFaultCodeFirstTab(GetFaultCodeFirstRequest request,
                                             ResultResponseListener<GetFaultCodeFirstResponse> listener) {
        // GetFaultCodeFirstRequest is forwarded unchanged to ApiService.getFaultCodeFirstTab.
        ResquestParent<GetFaultCodeFirstRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetFaultCodeFirstResponse>> observable = ApiClient.getApiService().getFaultCodeFirstTab(parent);
        return new RxjavaUtils<GetFaultCodeFirstResponse>().sendRxJava("getFaultCodeFirstTab", false, observable, listener);
    }


    //获取商城分类数据
    public Subscription getShoppingMallCategoryData(ShoppingMallContentRequest request, ResultResponseListener<ShoppingMallContentResponse> listener) {
        // ShoppingMallContentRequest is wrapped, and the listener is typed for
        // ShoppingMallContentResponse.
        ResquestParent<ShoppingMallContentRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ShoppingMallContentResponse>> observable = ApiClient.getApiService().getShoppingMallCategoryData(parent);
        return new RxjavaUtils<ShoppingMallContentResponse>().sendRxJava("getShoppingMallCategoryData", false, observable, listener);
    }

    // 获取提醒购买商品列表
    public Subscription getRemindSaleList(RemindsaleRequest request, ResultResponseListener<RemindSaleListR> listener) {
        // RemindsaleRequest goes to ApiService.getRemindSaleList. The response class is
        // RemindSaleListR.
        ResquestParent<RemindsaleRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<RemindSaleListR>> observable = ApiClient.getApiService().getRemindSaleList(parent);
        return new RxjavaUtils<RemindSaleListR>().sendRxJava("getRemindSaleList", false, observable, listener);
    }

    // 客户足迹
    public Subscription getMemberFootprintList(FootprintListRequest request, ResultResponseListener<List<FootprintResponst>> listener) {
        // The ApiService method and the label are both getmemberfootprintList in lower case. The
        // public method keeps the camel-case name getMemberFootprintList.
        ResquestParent<FootprintListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<FootprintResponst>>> observable = ApiClient.getApiService().getmemberfootprintList(parent);
        return new RxjavaUtils<List<FootprintResponst>>().sendRxJava("getmemberfootprintList", false, observable, listener);
    }


    //获取我的优惠券列表
    public Subscription getMemberCouponList20180809(CouponNewRequest request,
                                                    ResultResponseListener<CouponListResponse> listener) {
        // The method, the ApiService call and the label all use the same name with its numeric
        // suffix. CouponNewRequest goes in and a CouponListResponse comes out.
        ResquestParent<CouponNewRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<CouponListResponse>> observable =
                ApiClient.getApiService().getMemberCouponList20180809(parent);
        return new RxjavaUtils<CouponListResponse>().sendRxJava("getMemberCouponList20180809", false, observable, listener);
    }

    //获取优惠券个数
    public Subscription getMemberCouponCounts(MemberIdRequest request,
                                              ResultResponseListener<MemberCouponCoutResponse> listener) {
        // This takes a MemberIdRequest. The response class is spelled MemberCouponCoutResponse.
        ResquestParent<MemberIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<MemberCouponCoutResponse>> observable =
                ApiClient.getApiService().getMemberCouponCounts(parent);
        return new RxjavaUtils<MemberCouponCoutResponse>().sendRxJava("getMemberCouponCounts", false, observable, listener);
    }

    //获取优惠券分享信息
    public Subscription getShareInfoByActivityAreaModuleId(GetShareInfoByActivityAreaModuleIdRequest request,
                                                           ResultResponseListener<GetShareInfoByActivityAreaModuleIdResponse> listener) {
        // GetShareInfoByActivityAreaModuleIdRequest is wrapped and passed to the ApiService method
        // of the same name, with the flag false.
        ResquestParent<GetShareInfoByActivityAreaModuleIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetShareInfoByActivityAreaModuleIdResponse>> observable =
                ApiClient.getApiService().getShareInfoByActivityAreaModuleId(parent);
        return new RxjavaUtils<GetShareInfoByActivityAreaModuleIdResponse>().sendRxJava("getShareInfoByActivityAreaModuleId", false, observable, listener);
    }

    //获取热门推荐商品
    public Subscription findHotRecommendProduct(FindHotRecommendProductRequest request, ResultResponseListener<FindHotRecommendProductResponse> listener) {
        // FindHotRecommendProductRequest goes in, and one FindHotRecommendProductResponse is
        // delivered.
        ResquestParent<FindHotRecommendProductRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<FindHotRecommendProductResponse>> observable = ApiClient.getApiService().findHotRecommendProduct(parent);
        return new RxjavaUtils<FindHotRecommendProductResponse>().sendRxJava("findHotRecommendProduct", false, observable, listener);
    }

    //热搜词接口
    public Subscription randomHotSearchWord(RandomHotSearchWordRequest request, ResultResponseListener<List<RandomHotSearchWordResponse>> listener) {
        // The listener is typed for a List<RandomHotSearchWordResponse>, and the flag is false.
        ResquestParent<RandomHotSearchWordRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<RandomHotSearchWordResponse>>> observable = ApiClient.getApiService().randomHotSearchWord(parent);
        return new RxjavaUtils<List<RandomHotSearchWordResponse>>().sendRxJava("randomHotSearchWord", false, observable, listener);
    }

    //员工动态取消屏蔽
    public Subscription updateShieldingDynamics(UpdateMemberAttentionRequest request,
                                                ResultResponseListener<UpdateMchtShieldingDynamicsResponse> listener) {
        // This reuses UpdateMemberAttentionRequest, the body of updateMemberAttention, but passes
        // true. The listener expects the same UpdateMchtShieldingDynamicsResponse as
        // updateMchtShieldingDynamics.
        ResquestParent<UpdateMemberAttentionRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<UpdateMchtShieldingDynamicsResponse>> observable =
                ApiClient.getApiService().updateShieldingDynamics(parent);
        return new RxjavaUtils<UpdateMchtShieldingDynamicsResponse>().sendRxJava("updateShieldingDynamics", true, observable, listener);
    }

    //店铺动态取消屏蔽
    public Subscription updateMchtShieldingDynamics(UpdateMchtShieldingDynamicsRequest request,
                                                    ResultResponseListener<UpdateMchtShieldingDynamicsResponse> listener) {
        // This uses its own UpdateMchtShieldingDynamicsRequest and shares its response type with
        // updateShieldingDynamics. Both pass true.
        ResquestParent<UpdateMchtShieldingDynamicsRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<UpdateMchtShieldingDynamicsResponse>> observable =
                ApiClient.getApiService().updateMchtShieldingDynamics(parent);
        return new RxjavaUtils<UpdateMchtShieldingDynamicsResponse>().sendRxJava("updateMchtShieldingDynamics", true, observable, listener);
    }

    //员工动态隐藏
    public Subscription updateMemberDynamic(UpdateMemberDynamicRequest request,
                                            ResultResponseListener<String> listener) {
        // UpdateMemberDynamicRequest is wrapped and sent with the flag true. The result is typed
        // as String.
        ResquestParent<UpdateMemberDynamicRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().updateMemberDynamic(parent);
        return new RxjavaUtils<String>().sendRxJava("updateMemberDynamic", true, observable, listener);
    }

    //查询商品相关优惠券信息
    public Subscription getProductRelativeCouponInfo(GetProductRelativeCouponInfoRequest request,
                                                     ResultResponseListener<GetProductRelativeCouponInfoResponse> listener) {
        // GetProductRelativeCouponInfoRequest goes to ApiService.getProductRelativeCouponInfo, and
        // the listener receives one response object.
        ResquestParent<GetProductRelativeCouponInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetProductRelativeCouponInfoResponse>> observable = ApiClient.getApiService().getProductRelativeCouponInfo(parent);
        return new RxjavaUtils<GetProductRelativeCouponInfoResponse>().sendRxJava("getProductRelativeCouponInfo", false, observable, listener);
    }

    //判断是否收藏过店铺
    public Subscription hasCollectionMcht(HasCollectionMchtRequest request,
                                          ResultResponseListener<HasCollectionMchtResponse> listener) {
        // HasCollectionMchtRequest is wrapped, and the answer arrives as a
        // HasCollectionMchtResponse, not a bare Boolean.
        ResquestParent<HasCollectionMchtRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<HasCollectionMchtResponse>> observable = ApiClient.getApiService().hasCollectionMcht(parent);
        return new RxjavaUtils<HasCollectionMchtResponse>().sendRxJava("hasCollectionMcht", false, observable, listener);

    }

    //判断是否关注好友
    public Subscription hasFocusOnFriends(HasFocusOnFriendsRequest request,
                                          ResultResponseListener<HasFocusOnFriendsResponse> listener) {
        // HasFocusOnFriendsRequest is forwarded unchanged. The listener is typed for
        // HasFocusOnFriendsResponse.
        ResquestParent<HasFocusOnFriendsRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<HasFocusOnFriendsResponse>> observable = ApiClient.getApiService().hasFocusOnFriends(parent);
        return new RxjavaUtils<HasFocusOnFriendsResponse>().sendRxJava("hasFocusOnFriends", false, observable, listener);

    }

    //保存着陆页分享次数
    public Subscription saveLandingPage(SaveLandingPageRequest request,
                                        ResultResponseListener<String> listener) {
        // SaveLandingPageRequest is sent with the flag true, and the result is a String.
        ResquestParent<SaveLandingPageRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().saveLandingPage(parent);
        return new RxjavaUtils<String>().sendRxJava("saveLandingPage", true, observable, listener);
    }

    //获取地址列表
    public Subscription getAddressPageInfo(AddressPageInfoRequest request,
                                           ResultResponseListener<AddressPageinfoResponse> listener) {
        // The ApiService method and the label are both addressPageInfo, without the get prefix of
        // this method. The flag is true.
        ResquestParent<AddressPageInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<AddressPageinfoResponse>> observable = ApiClient.getApiService().addressPageInfo(parent);
        return new RxjavaUtils<AddressPageinfoResponse>().sendRxJava("addressPageInfo", true, observable, listener);

    }

    //地址列表操作
    public Subscription changeAddress(ChangeAddressRequest request,
                                      ResultResponseListener<String> listener) {
        // ChangeAddressRequest carries the operation to apply. The call passes true and expects a
        // String result.
        ResquestParent<ChangeAddressRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().changeAddress(parent);
        return new RxjavaUtils<String>().sendRxJava("changeAddress", true, observable, listener);
    }

    //获取单品活动的排序基础信息
    public Subscription getSingleProductTopInfo(EmptyResquest request,
                                                ResultResponseListener<GetSingleProductTopInfoResponse> listener) {
        // The EmptyResquest comes from the caller, as in getInformation, rather than being built
        // here.
        ResquestParent<EmptyResquest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetSingleProductTopInfoResponse>> observable = ApiClient.getApiService().getSingleProductTopInfo(parent);
        return new RxjavaUtils<GetSingleProductTopInfoResponse>().sendRxJava("getSingleProductTopInfo", false, observable, listener);

    }

    //获取商品前台筛选条件
    public Subscription getProductPropResponse(GetProductPropRequest request,
                                               ResultResponseListener<GetProductPropResponse> listener) {
        // The method is named after its response type, getProductPropResponse. The ApiService
        // method and the label use that same name.
        ResquestParent<GetProductPropRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetProductPropResponse>> observable = ApiClient.getApiService().getProductPropResponse(parent);
        return new RxjavaUtils<GetProductPropResponse>().sendRxJava("getProductPropResponse", false, observable, listener);

    }

    //获取码洞活动列表接口
    public Subscription getSingleBrokenCodeClearingActivityList(GetSingleBrokenCodeClearingActivityListRequest request,
                                                                ResultResponseListener<GetSingleBrokenCodeClearingActivityListResponse> listener) {
        // GetSingleBrokenCodeClearingActivityListRequest is wrapped. The RxjavaUtils call that
        // follows is split across two lines but is the same single sendRxJava invocation.
        ResquestParent<GetSingleBrokenCodeClearingActivityListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetSingleBrokenCodeClearingActivityListResponse>> observable =
                ApiClient.getApiService().getSingleBrokenCodeClearingActivityList(parent);
        return new RxjavaUtils<GetSingleBrokenCodeClearingActivityListResponse>().
                sendRxJava("getSingleBrokenCodeClearingActivityList", false, observable, listener);

    }


    //获取产品
    public Subscription getSingleProduct(GetSingleProductRequest request,
                                         ResultResponseListener<GetSingleProductResponse> listener) {
        // GetSingleProductRequest goes to ApiService.getSingleProduct, and a
        // GetSingleProductResponse is returned to the listener.
        ResquestParent<GetSingleProductRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetSingleProductResponse>> observable = ApiClient.getApiService().getSingleProduct(parent);
        return new RxjavaUtils<GetSingleProductResponse>().sendRxJava("getSingleProduct", false, observable, listener);

    }


    //获取单品活动里的tab标签类型列表
    public Subscription getSingleProductActivityProductType(EmptyResquest request,
                                                            ResultResponseListener<GetSingleProductActivityProductTypeResponse> listener) {
        // This takes a caller-supplied EmptyResquest. The listener receives the tab-type list
        // wrapped in GetSingleProductActivityProductTypeResponse.
        ResquestParent<EmptyResquest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetSingleProductActivityProductTypeResponse>> observable =
                ApiClient.getApiService().getSingleProductActivityProductType(parent);
        return new RxjavaUtils<GetSingleProductActivityProductTypeResponse>()
                .sendRxJava("getSingleProductActivityProductType", false, observable, listener);

    }

    //获取根据单品活动tab标签类型id获取商品列表接口
    public Subscription getSingleProductActivityProduct(EmptyResquest request,
                                                        ResultResponseListener<GetSingleProductActivityProductResponse> listener) {
        // This takes the same EmptyResquest type as getSingleProductActivityProductType. The two
        // differ only in the ApiService method, the response type and the label.
        ResquestParent<EmptyResquest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetSingleProductActivityProductResponse>> observable =
                ApiClient.getApiService().getSingleProductActivityProduct(parent);
        return new RxjavaUtils<GetSingleProductActivityProductResponse>()
                .sendRxJava("getSingleProductActivityProduct", false, observable, listener);

    }


    //获取装修模块的秒杀信息
    public Subscription getDecorateSeckillInfo(EmptyResquest request, ResultResponseListener<DecorateModuleSkillAndNewPeopleModel.SeckillInfo> listener) {
        // The response type is the nested class DecorateModuleSkillAndNewPeopleModel.SeckillInfo.
        // The qualified name has to match in all four generic positions.
        ResquestParent<EmptyResquest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<DecorateModuleSkillAndNewPeopleModel.SeckillInfo>> observable = ApiClient.getApiService().getDecorateSeckillInfo(parent);
        return new RxjavaUtils<DecorateModuleSkillAndNewPeopleModel.SeckillInfo>().sendRxJava("getDecorateSeckillInfo", false, observable, listener);
    }

    //获取推荐品牌
    public Subscription findHotBrand(FindHotBrandResquest request,
                                     ResultResponseListener<List<DecorateModuleListModel.BrandView>> listener) {
        // The payload is a List of the nested class DecorateModuleListModel.BrandView, and the
        // flag is false.
        ResquestParent<FindHotBrandResquest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<DecorateModuleListModel.BrandView>>> observable = ApiClient.getApiService().findHotBrand(parent);
        return new RxjavaUtils<List<DecorateModuleListModel.BrandView>>().sendRxJava("findHotBrand", false, observable, listener);
    }

    //获取当天优选精选
    public Subscription findTodayPreferentialActivity(FindTodayPreferentialActivityResquest request,
                                                      ResultResponseListener<List<CustomListResponse>> listener) {
        // FindTodayPreferentialActivityResquest goes in, and the listener is typed for a
        // List<CustomListResponse>.
        ResquestParent<FindTodayPreferentialActivityResquest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<CustomListResponse>>> observable = ApiClient.getApiService().findTodayPreferentialActivity(parent);
        return new RxjavaUtils<List<CustomListResponse>>().sendRxJava("findTodayPreferentialActivity", false, observable, listener);
    }

    /**
     * 直播中心创建发布者或管理者
     *
     * @param request
     * @param listener
     * @return
     */
    public Subscription createAnchorOrCarding(LiveCreateAnchorInfoRequest request, ResultResponseListener<String> listener) {
        // LiveCreateAnchorInfoRequest is wrapped and sent with the flag false. The result is typed
        // as String.
        ResquestParent<LiveCreateAnchorInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().createAnchorOrCarding(parent);
        return new RxjavaUtils<String>().sendRxJava("createAnchorOrCarding", false, observable, listener);
    }

    /**
     * 直播中心获取发布者或管理员
     *
     * @param request
     * @param listener
     * @return
     */
    public Subscription getAnchorOrCardingList(GetLiveAnchorOrCardingListRequest request, ResultResponseListener<List<GetLiveAnchorOrCardingResponse>> listener) {
        // The listener receives a List<GetLiveAnchorOrCardingResponse>, one element per returned
        // entry.
        ResquestParent<GetLiveAnchorOrCardingListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<GetLiveAnchorOrCardingResponse>>> observable = ApiClient.getApiService().getAnchorOrCardingList(parent);
        return new RxjavaUtils<List<GetLiveAnchorOrCardingResponse>>().sendRxJava("getAnchorOrCardingList", false, observable, listener);
    }

    //获取观众列表
    public Subscription liveSceneAudienceList(LiveSceneAudienceListRequest request,
                                              ResultResponseListener<LiveSceneAudienceListResponse> listener) {
        // LiveSceneAudienceListRequest goes to ApiService.liveSceneAudienceList, and the result is
        // a single LiveSceneAudienceListResponse.
        ResquestParent<LiveSceneAudienceListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LiveSceneAudienceListResponse>> observable = ApiClient.getApiService().liveSceneAudienceList(parent);
        return new RxjavaUtils<LiveSceneAudienceListResponse>().sendRxJava("liveSceneAudienceList", false, observable, listener);
    }

    //提交评论验证是否敏感词
    public Subscription liveIsForbiddenWords(LiveIsForbiddenWordsRequest request,
                                             ResultResponseListener<Boolean> listener) {
        // The answer comes back as a Boolean object, the same payload type checkStatus uses.
        ResquestParent<LiveIsForbiddenWordsRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<Boolean>> observable = ApiClient.getApiService().liveIsForbiddenWords(parent);
        return new RxjavaUtils<Boolean>().sendRxJava("liveIsForbiddenWords", false, observable, listener);
    }

    //粉丝触达入口接口
    public Subscription liveFanPush(LiveFanPushRequest request,
                                    ResultResponseListener<String> listener) {
        // LiveFanPushRequest is wrapped and sent with the flag false, and the result is a String.
        ResquestParent<LiveFanPushRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().liveFanPush(parent);
        return new RxjavaUtils<String>().sendRxJava("liveFanPush", false, observable, listener);
    }

    //直播中心发直播通知提交按钮
    public Subscription liveSetReminderSeconds(SetReminderSecondsRequest request,
                                               ResultResponseListener<String> listener) {
        // This pairs with liveGetReminderSecondsPageInfo below, which uses
        // GetReminderSecondsPageInfoRequest rather than SetReminderSecondsRequest. The two calls
        // do not share a request class.
        ResquestParent<SetReminderSecondsRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().liveSetReminderSeconds(parent);
        return new RxjavaUtils<String>().sendRxJava("liveSetReminderSeconds", false, observable, listener);
    }

    //直播中心发直播通知页面
    public Subscription liveGetReminderSecondsPageInfo(GetReminderSecondsPageInfoRequest request,
                                                       ResultResponseListener<GetReminderSecondsPageInfoResponse> listener) {
        // GetReminderSecondsPageInfoRequest goes in, and a GetReminderSecondsPageInfoResponse is
        // delivered.
        ResquestParent<GetReminderSecondsPageInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetReminderSecondsPageInfoResponse>> observable = ApiClient.getApiService().liveGetReminderSecondsPageInfo(parent);
        return new RxjavaUtils<GetReminderSecondsPageInfoResponse>().sendRxJava("liveGetReminderSecondsPageInfo", false, observable, listener);
    }

    //获取商品小黄车顺序
    public Subscription liveProductInfoList(GetProductManagerListRequest request,
                                            ResultResponseListener<List<GetProductManagerListItemResponse>> listener) {
        // The listener is typed for a List<GetProductManagerListItemResponse>. liveModifySeqNo and
        // liveClearSeqNo below change the same ordering but return only a String.
        ResquestParent<GetProductManagerListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<GetProductManagerListItemResponse>>> observable = ApiClient.getApiService().liveProductInfoList(parent);
        return new RxjavaUtils<List<GetProductManagerListItemResponse>>().sendRxJava("liveProductInfoList", false, observable, listener);
    }

    //保存商品排序列表
    public Subscription liveModifySeqNo(ModifySeqNoRequest request, ResultResponseListener<String> listener) {
        // ModifySeqNoRequest carries the new ordering. The result is typed as String and the flag
        // is false.
        ResquestParent<ModifySeqNoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().liveModifySeqNo(parent);
        return new RxjavaUtils<String>().sendRxJava("liveModifySeqNo", false, observable, listener);
    }

    //商品小黄车清空列表接口
    public Subscription liveClearSeqNo(ClearSeqRequest request, ResultResponseListener<String> listener) {
        // ClearSeqRequest is wrapped and sent to ApiService.liveClearSeqNo.
        ResquestParent<ClearSeqRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().liveClearSeqNo(parent);
        return new RxjavaUtils<String>().sendRxJava("liveClearSeqNo", false, observable, listener);
    }

    //退出直播间
    public Subscription liveQuitCashBatch(QuiteBroadCashBatchRequest request, ResultResponseListener<String> listener) {
        // The request class is spelled QuiteBroadCashBatchRequest, while the method, the
        // ApiService call and the label use liveQuitCashBatch.
        ResquestParent<QuiteBroadCashBatchRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().liveQuitCashBatch(parent);
        return new RxjavaUtils<String>().sendRxJava("liveQuitCashBatch", false, observable, listener);
    }

    //获取站点商品列表接口
    public Subscription getShopSmallCardList(GetShopSmallCardListRequest request, ResultResponseListener<List<GetShopSmallCardItemResponse>> listener) {
        // GetShopSmallCardListRequest goes in, and a List<GetShopSmallCardItemResponse> comes
        // back.
        ResquestParent<GetShopSmallCardListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<GetShopSmallCardItemResponse>>> observable = ApiClient.getApiService().getShopSmallCardList(parent);
        return new RxjavaUtils<List<GetShopSmallCardItemResponse>>().sendRxJava("getShopSmallCardList", false, observable, listener);
    }

    //站点小卡接口
    public Subscription isShowShopSmallCard(LiveIsShowSmallCardRequest request, ResultResponseListener<String> listener) {
        // LiveIsShowSmallCardRequest is wrapped, and the result is typed as String.
        ResquestParent<LiveIsShowSmallCardRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().isShowShopSmallCard(parent);
        return new RxjavaUtils<String>().sendRxJava("isShowShopSmallCard", false, observable, listener);
    }

    //获取举报列表接口
    public Subscription findImpeachAction(EmptyResquest request,
                                          ResultResponseListener<List<ImpeachResponse>> listener) {
        // The EmptyResquest is supplied by the caller. The listener receives a
        // List<ImpeachResponse>.
        ResquestParent<EmptyResquest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<ImpeachResponse>>> observable = ApiClient.getApiService().findImpeachAction(parent);
        return new RxjavaUtils<List<ImpeachResponse>>().sendRxJava("findImpeachAction", false, observable, listener);
    }

    //用户举报接口
    public Subscription impeach(ImpeachRequest request,
                                ResultResponseListener<String> listener) {
        // ImpeachRequest is forwarded unchanged, and the result is a String.
        ResquestParent<ImpeachRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().impeach(parent);
        return new RxjavaUtils<String>().sendRxJava("impeach", false, observable, listener);
    }

    //上传图片接口
    public Subscription uploadPic(UploadPicModel request, ResultResponseListener<String> listener) {
        // Unlike upload, this sends UploadPicModel inside the normal JSON-free envelope path: the
        // model is wrapped in ResquestParent and passed to ApiService.uploadPic, with no multipart
        // parts built here.
        ResquestParent<UploadPicModel> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().uploadPic(parent);
        return new RxjavaUtils<String>().sendRxJava("uploadPic", false, observable, listener);
    }

    //获取权限描述列表基本接口
    public Subscription getPermissionsDescriptionList(LivingGetPermissionsDescriptionListRequest request,
                                                      ResultResponseListener<LivingGetPermissionsDescriptionListResponse> listener) {
        // LivingGetPermissionsDescriptionListRequest goes to
        // ApiService.getPermissionsDescriptionList, with the flag false.
        ResquestParent<LivingGetPermissionsDescriptionListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LivingGetPermissionsDescriptionListResponse>> observable = ApiClient.getApiService().getPermissionsDescriptionList(parent);
        return new RxjavaUtils<LivingGetPermissionsDescriptionListResponse>().sendRxJava("getPermissionsDescriptionList", false, observable, listener);
    }

    //获取权限类型列表
    public Subscription getPermissionsTypeList(LivingGetPermissionsTypeListRequest request,
                                               ResultResponseListener<LivingGetPermissionsTypeListResponse> listener) {
        // LivingGetPermissionsTypeListRequest is wrapped, and the listener is typed for
        // LivingGetPermissionsTypeListResponse.
        ResquestParent<LivingGetPermissionsTypeListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LivingGetPermissionsTypeListResponse>> observable = ApiClient.getApiService().getPermissionsTypeList(parent);
        return new RxjavaUtils<LivingGetPermissionsTypeListResponse>().sendRxJava("getPermissionsTypeList", false, observable, listener);
    }

    //编辑直播商品
    public Subscription editLiveSceneProduct(EditLiveSceneProductRequest request, ResultResponseListener<EditLiveSceneProductResponse> listener) {
        // EditLiveSceneProductRequest goes in, and an EditLiveSceneProductResponse is delivered.
        ResquestParent<EditLiveSceneProductRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<EditLiveSceneProductResponse>> observable = ApiClient.getApiService().editLiveSceneProduct(parent);
        return new RxjavaUtils<EditLiveSceneProductResponse>().sendRxJava("editLiveSceneProduct", false, observable, listener);
    }

    //根据商品名称，模糊关键字查询商品列表
    public Subscription findProductForLiveScene(GetReleaseProductListRequest request,
                                                ResultResponseListener<List<ProductForLiveSceneModel>> listener) {
        // GetReleaseProductListRequest is the body. The listener receives a
        // List<ProductForLiveSceneModel> from the models package.
        ResquestParent<GetReleaseProductListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<ProductForLiveSceneModel>>> observable = ApiClient.getApiService().findProductForLiveScene(parent);
        return new RxjavaUtils<List<ProductForLiveSceneModel>>().sendRxJava("findProductForLiveScene", false, observable, listener);
    }

    //获取N个发布动态
    public Subscription getReleaseDynamicsNList(GetReleaseDynamicListRequest request,
                                                ResultResponseListener<GetReleaseDynamicListResponse> listener) {
        // This shares GetReleaseDynamicListRequest and GetReleaseDynamicListResponse with
        // getReleaseDynamicsList. Only the ApiService method and the label differ.
        ResquestParent<GetReleaseDynamicListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetReleaseDynamicListResponse>> observable = ApiClient.getApiService().getReleaseDynamicsNList(parent);
        return new RxjavaUtils<GetReleaseDynamicListResponse>().sendRxJava("getReleaseDynamicsNList", false, observable, listener);
    }

    //动态点赞
    public Subscription editMemberDynamicLike(EditMemberDynamicLikeRequest request,
                                              ResultResponseListener<EditMemberDynamicLikeResponse> listener) {
        // This passes true as the flag. EditMemberDynamicLikeRequest goes in and
        // EditMemberDynamicLikeResponse comes out.
        ResquestParent<EditMemberDynamicLikeRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<EditMemberDynamicLikeResponse>> observable = ApiClient.getApiService().editMemberDynamicLike(parent);
        return new RxjavaUtils<EditMemberDynamicLikeResponse>().sendRxJava("editMemberDynamicLike", true, observable, listener);
    }

    //获取合作的某个动态列表
    public Subscription getReleaseDynamicsList(GetReleaseDynamicListRequest request, ResultResponseListener<GetReleaseDynamicListResponse> listener) {
        // This uses the same request and response types as getReleaseDynamicsNList above, so the
        // same listener type serves both.
        ResquestParent<GetReleaseDynamicListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetReleaseDynamicListResponse>> observable = ApiClient.getApiService().getReleaseDynamicsList(parent);
        return new RxjavaUtils<GetReleaseDynamicListResponse>().sendRxJava("getReleaseDynamicsList", false, observable, listener);
    }

    //发现页接口
    public Subscription getCircleList(GetCircleListRequest request,
                                      ResultResponseListener<GetCircleListResponse> listener) {
        // GetCircleListRequest goes to ApiService.getCircleList, and a GetCircleListResponse is
        // delivered.
        ResquestParent<GetCircleListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetCircleListResponse>> observable = ApiClient.getApiService().getCircleList(parent);
        return new RxjavaUtils<GetCircleListResponse>().sendRxJava("getCircleList", false, observable, listener);
    }

    //点击分享
    public Subscription shareCircleCount(ShareCircleCountRequest request,
                                         ResultResponseListener<ShareCircleCountResponse> listener) {
        // ShareCircleCountRequest is wrapped and sent, and the result is a
        // ShareCircleCountResponse.
        ResquestParent<ShareCircleCountRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ShareCircleCountResponse>> observable = ApiClient.getApiService().shareCircleCount(parent);
        return new RxjavaUtils<ShareCircleCountResponse>().sendRxJava("shareCircleCount", false, observable, listener);
    }

    //获取直播主页信息
    public Subscription getHomePageInfo(LiveChildRequest request,
                                        ResultResponseListener<LiveChildPageResponse> listener) {
        // LiveChildRequest goes in and a LiveChildPageResponse comes out, with the flag false.
        ResquestParent<LiveChildRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LiveChildPageResponse>> observable = ApiClient.getApiService().getHomePageInfo(parent);
        return new RxjavaUtils<LiveChildPageResponse>().sendRxJava("getHomePageInfo", false, observable, listener);
    }

    //获取我的订阅里面的列表数据
    public Subscription getLiveHomeFollowPageInfo(GetLiveHomeFollowPageInfoRequest request,
                                                  ResultResponseListener<GetLiveHomeFollowPageInfoResponse> listener) {
        // GetLiveHomeFollowPageInfoRequest is wrapped and passed on unchanged.
        ResquestParent<GetLiveHomeFollowPageInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetLiveHomeFollowPageInfoResponse>> observable = ApiClient.getApiService().getLiveHomeFollowPageInfo(parent);
        return new RxjavaUtils<GetLiveHomeFollowPageInfoResponse>().sendRxJava("getLiveHomeFollowPageInfo", false, observable, listener);
    }

    //订阅直播
    public Subscription setAttentionReminder(SetAttentionReminderRequest request,
                                             ResultResponseListener<String> listener) {
        // SetAttentionReminderRequest goes to ApiService.setAttentionReminder, and the result is a
        // String.
        ResquestParent<SetAttentionReminderRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().setAttentionReminder(parent);
        return new RxjavaUtils<String>().sendRxJava("setAttentionReminder", false, observable, listener);
    }

    /**
     * The body is an EmptyData from the models package rather than the EmptyResquest the other
     * no-input calls use. It is still wrapped in a ResquestParent. The listener receives a
     * List<LiveParentTabModel>.
     */
    public Subscription getHomePageColumnList(EmptyData data,
                                              ResultResponseListener<List<LiveParentTabModel>> listener) {
        ResquestParent<EmptyData> parent = new ResquestParent<>(data);
        Observable<ResponseParent<List<LiveParentTabModel>>> observable = ApiClient.getApiService().getHomePageColumnList(parent);
        return new RxjavaUtils<List<LiveParentTabModel>>().sendRxJava("getHomePageColumnList", false, observable, listener);
    }

    //获取进入发布页时的状态点的一些信息
    public Subscription livePublishEnterBeginToShow(MemberIdRequest request,
                                                    ResultResponseListener<LiveEnterResponse> listener) {
        // This takes a MemberIdRequest like the account calls. The listener receives a
        // LiveEnterResponse.
        ResquestParent<MemberIdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LiveEnterResponse>> observable = ApiClient.getApiService().livePublishEnterBeginToShow(parent);
        return new RxjavaUtils<LiveEnterResponse>().sendRxJava("livePublishEnterBeginToShow", false, observable, listener);
    }

    //某个动态的评论列表
    public Subscription getReleaseDynamicsCommentList(GetReleaseDynamicCommentRequest request,
                                                      ResultResponseListener<GetReleaseDynamicsCommentListResponse> listener) {
        // GetReleaseDynamicCommentRequest goes in, and a GetReleaseDynamicsCommentListResponse
        // comes out.
        ResquestParent<GetReleaseDynamicCommentRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetReleaseDynamicsCommentListResponse>> observable = ApiClient.getApiService().getReleaseDynamicsCommentList(parent);
        return new RxjavaUtils<GetReleaseDynamicsCommentListResponse>().sendRxJava("getReleaseDynamicsCommentList", false, observable, listener);
    }

    //获取某个动态
    public Subscription getReleaseDynamics(GetReleaseDynamicsRequest request,
                                           ResultResponseListener<GetReleaseDynamicsResponse> listener) {
        // GetReleaseDynamicsRequest is wrapped and passed to ApiService.getReleaseDynamics.
        ResquestParent<GetReleaseDynamicsRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetReleaseDynamicsResponse>> observable = ApiClient.getApiService().getReleaseDynamics(parent);
        return new RxjavaUtils<GetReleaseDynamicsResponse>().sendRxJava("getReleaseDynamics", false, observable, listener);
    }

    //分享某个动态
    public Subscription shareReleaseDynamics(ShareReleaseDynamicsRequest request,
                                             ResultResponseListener<ShareReleaseDynamicsResponse> listener) {
        // This uses ShareReleaseDynamicsRequest and ShareReleaseDynamicsResponse. The count call
        // below uses a separate request and response pair.
        ResquestParent<ShareReleaseDynamicsRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ShareReleaseDynamicsResponse>> observable = ApiClient.getApiService().shareReleaseDynamics(parent);
        return new RxjavaUtils<ShareReleaseDynamicsResponse>().sendRxJava("shareReleaseDynamics", false, observable, listener);
    }

    //对某个动态评论
    public Subscription addReleaseDynamicsComment(AddReleaseDynamicCommentRequest request,
                                                  ResultResponseListener<AddReleaseDynamicsCommentResponse> listener) {
        // Unlike videoComment, which passes true, this comment call passes false. The result is
        // AddReleaseDynamicsCommentResponse.
        ResquestParent<AddReleaseDynamicCommentRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<AddReleaseDynamicsCommentResponse>> observable = ApiClient.getApiService().addReleaseDynamicsComment(parent);
        return new RxjavaUtils<AddReleaseDynamicsCommentResponse>().sendRxJava("addReleaseDynamicsComment", false, observable, listener);
    }

    //某个动态的分享点击
    public Subscription shareReleaseDynamicsCount(ShareReleaseDynamicsCountRequest request,
                                                  ResultResponseListener<ShareReleaseDynamicCountResponse> listener) {
        // ShareReleaseDynamicsCountRequest goes in, and the response class is
        // ShareReleaseDynamicCountResponse, without the s after Dynamic.
        ResquestParent<ShareReleaseDynamicsCountRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<ShareReleaseDynamicCountResponse>> observable = ApiClient.getApiService().shareReleaseDynamicsCount(parent);
        return new RxjavaUtils<ShareReleaseDynamicCountResponse>().sendRxJava("shareReleaseDynamicsCount", false, observable, listener);
    }

    //关注解关注操作
    public Subscription editMemberAttention(EditMemberAttentionRequest request,
                                            ResultResponseListener<EditMemberAttentionResponse> listener) {
        // This passes true. EditMemberAttentionRequest is the body for both following and
        // unfollowing.
        ResquestParent<EditMemberAttentionRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<EditMemberAttentionResponse>> observable = ApiClient.getApiService().editMemberAttention(parent);
        return new RxjavaUtils<EditMemberAttentionResponse>().sendRxJava("editMemberAttention", true, observable, listener);
    }

    //删除动态接口
    public Subscription delReleaseDynamics(DelReleaseDynamicsRequest request,
                                           ResultResponseListener<String> listener) {
        // DelReleaseDynamicsRequest is wrapped, and the result is typed as String.
        ResquestParent<DelReleaseDynamicsRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().delReleaseDynamics(parent);
        return new RxjavaUtils<String>().sendRxJava("delReleaseDynamics", false, observable, listener);
    }

    //获取接口的合作动态信息/内容运营人员的简介
    public Subscription getReleaseMemberInfo(GetReleaseMemberInfoRequest request,
                                             ResultResponseListener<GetReleaseMemberInfoResponses> listener) {
        // The response class name ends in Responses, plural: GetReleaseMemberInfoResponses.
        ResquestParent<GetReleaseMemberInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetReleaseMemberInfoResponses>> observable = ApiClient.getApiService().getReleaseMemberInfo(parent);
        return new RxjavaUtils<GetReleaseMemberInfoResponses>().sendRxJava("getReleaseMemberInfo", false, observable, listener);
    }

    //上传图片或视频的接口
    public Subscription upload(File file, ResultResponseListener<String> listener) {
        // This method does not send a ResquestParent. It collects the form fields in a map keyed
        // by part name and passes the map and the file part separately to ApiService.upload.
        Map<String, RequestBody> maps = new HashMap<>();
        // A ResquestParent around a MemberIdRequest is built only so its token, time stamp, nonce
        // and signature can be read. The member id comes from UserSpreManager's cached login
        // response, and getMemberId is called on that cache directly, so the cache must exist
        // before upload runs. Otherwise a NullPointerException is thrown before any request is
        // built.
        ResquestParent<MemberIdRequest> memberIdRequestResquestParent = new ResquestParent<>(new MemberIdRequest(UserSpreManager.getInstance().getLoginResponseCache().getMemberId()));
        // Each field becomes its own text/plain RequestBody. The token is read from the envelope
        // built just above.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), memberIdRequestResquestParent.getToken());
        // The time stamp is converted to text by concatenating it with a String, so whatever
        // getTimeStamp returns is sent as its String form. For example, a stamp of 12345 becomes
        // the five characters 12345.
        RequestBody bodyTimeStamp = RequestBody.create(MediaType.parse("text/plain"), memberIdRequestResquestParent.getTimeStamp() + "");
        RequestBody bodyNonceStr = RequestBody.create(MediaType.parse("text/plain"), memberIdRequestResquestParent.getNonceStr());
        // memberId is read from the login cache a second time rather than from the
        // MemberIdRequest. Token, time stamp, nonce and signature all come from the single
        // envelope instance created at the top of the method.
        RequestBody bodyMemberId = RequestBody.create(MediaType.parse("text/plain"), UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        RequestBody bodySignature = RequestBody.create(MediaType.parse("text/plain"), memberIdRequestResquestParent.getSignature());
        // The map keys are the form-field names sent to the server: token, timeStamp, nonceStr,
        // signature and memberId. HashMap guarantees no iteration order, and a repeated put with
        // the same key would replace the earlier body.
        maps.put("token", body);
        maps.put("timeStamp", bodyTimeStamp);
        maps.put("nonceStr", bodyNonceStr);
        maps.put("signature", bodySignature);
        maps.put("memberId", bodyMemberId);
        // 创建 RequestBody，用于封装上传的文件类型
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("multipart/form-data"), file);

        // The file body, created with the fixed content type multipart/form-data whatever the file
        // holds, is wrapped in FileRequestBody together with the same listener later given to
        // sendRxJava. Both objects therefore hold that listener. The part is then named file and
        // carries file.getName() as its file name.
        FileRequestBody fileRequestBody = new FileRequestBody<String>(requestBody, listener);

        // 创建 MultipartBody.Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        // 执行请求
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().upload(maps, part);
        // This passes the label upload and the flag false, like most envelope calls. The listener
        // is typed for a String result.
        return new RxjavaUtils<String>().sendRxJava("upload", false, observable, listener);
    }

    //添加发布的动态
    public Subscription addReleaseDynamics(AddReleaseDynamicsRequest request,
                                           ResultResponseListener<String> listener) {
        // AddReleaseDynamicsRequest is wrapped, and the result is typed as String.
        ResquestParent<AddReleaseDynamicsRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().addReleaseDynamics(parent);
        return new RxjavaUtils<String>().sendRxJava("addReleaseDynamics", false, observable, listener);
    }

    //直播首页接口
    public Subscription getLiveInitLivePageInfo(LivePageInfoRequest request,
                                                ResultResponseListener<LivePageInfoResponse> listener) {
        // LivePageInfoRequest is also the body for getMuteStatus, so one populated request can
        // serve both calls.
        ResquestParent<LivePageInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LivePageInfoResponse>> observable = ApiClient.getApiService().getLiveInitLivePageInfo(parent);
        return new RxjavaUtils<LivePageInfoResponse>().sendRxJava("getLiveInitLivePageInfo", false, observable, listener);
    }

    //保存直播模式
    public Subscription saveLiveStreamMode(LiveStreamModeRequest request,
                                           ResultResponseListener<String> listener) {
        // LiveStreamModeRequest is shared by this method, giveupLiving and getLiveScenePageInfo.
        // The first two return a String; the third returns a page model.
        ResquestParent<LiveStreamModeRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().saveLiveStreamMode(parent);
        return new RxjavaUtils<String>().sendRxJava("saveLiveStreamMode", false, observable, listener);
    }

    //直播放弃中接口
    public Subscription giveupLiving(LiveStreamModeRequest request,
                                     ResultResponseListener<String> listener) {
        // This uses the same LiveStreamModeRequest as saveLiveStreamMode and differs only in the
        // ApiService method and the label.
        ResquestParent<LiveStreamModeRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().giveupLiving(parent);
        return new RxjavaUtils<String>().sendRxJava("giveupLiving", false, observable, listener);
    }

    //获取直播页面信息
    public Subscription getLiveScenePageInfo(LiveStreamModeRequest request,
                                             ResultResponseListener<LiveScenePageInfoResponse> listener) {
        // This reuses LiveStreamModeRequest, and the listener is typed for
        // LiveScenePageInfoResponse.
        ResquestParent<LiveStreamModeRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LiveScenePageInfoResponse>> observable = ApiClient.getApiService().getLiveScenePageInfo(parent);
        return new RxjavaUtils<LiveScenePageInfoResponse>().sendRxJava("getLiveScenePageInfo", false, observable, listener);
    }

    //关闭或暂停直播
    public Subscription closeOrSuspendLive(CloseLivingRequest request,
                                           ResultResponseListener<String> listener) {
        // CloseLivingRequest also feeds getLiveDataWarehouse. Here the result is a String.
        ResquestParent<CloseLivingRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().closeOrSuspendLive(parent);
        return new RxjavaUtils<String>().sendRxJava("closeOrSuspendLive", false, observable, listener);
    }

    //直播播放器商品列表
    public Subscription liveSccenePlayerProductList(PlayerProductRequest request,
                                                    ResultResponseListener<List<LivePlayerProductResponse>> listener) {
        // The method, the ApiService call and the label all use the spelling
        // liveSccenePlayerProductList. The payload is a List<LivePlayerProductResponse>.
        ResquestParent<PlayerProductRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<LivePlayerProductResponse>>> observable = ApiClient.getApiService().liveSccenePlayerProductList(parent);
        return new RxjavaUtils<List<LivePlayerProductResponse>>().sendRxJava("liveSccenePlayerProductList", false, observable, listener);
    }

    //加入购物车
    public Subscription appAddshoppingcart(AddShopCarRequest request,
                                           ResultResponseListener<String> listener) {
        // The public name is appAddshoppingcart, but the ApiService method and the label are both
        // addShoppingCart.
        ResquestParent<AddShopCarRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().addShoppingCart(parent);
        return new RxjavaUtils<String>().sendRxJava("addShoppingCart", false, observable, listener);
    }

    //获取支付订单信息
    public Subscription appGerPayOrderInfo(PayOrderInfoRequset requset,
                                           ResultResponseListener<PayOrderInfoResponse> listener) {
        // The parameter is named requset and the ApiService method and label are gerPayOrderInfo.
        // The public method is appGerPayOrderInfo.
        ResquestParent<PayOrderInfoRequset> parent = new ResquestParent<>(requset);
        Observable<ResponseParent<PayOrderInfoResponse>> observable = ApiClient.getApiService().gerPayOrderInfo(parent);
        return new RxjavaUtils<PayOrderInfoResponse>().sendRxJava("gerPayOrderInfo", false, observable, listener);
    }

    //获取商品SKU
    public Subscription appGetProductSkuInfo(SkuRequest skuRequest, ResultResponseListener<SkuModel> listener) {
        // The endpoint is ApiService.getProductItemsById, while the label is the public method
        // name appGetProductSkuInfo rather than the endpoint name.
        ResquestParent<SkuRequest> parent = new ResquestParent<>(skuRequest);
        Observable<ResponseParent<SkuModel>> observable = ApiClient.getApiService().getProductItemsById(parent);
        return new RxjavaUtils<SkuModel>().sendRxJava("appGetProductSkuInfo", false, observable, listener);
    }

    //直播播放器首页接口
    public Subscription liveSccenePlayerInfo(PageInfoRequest request,
                                             ResultResponseListener<PageInfoResponse> listener) {
        // PageInfoRequest goes in and PageInfoResponse comes out. Both come from the living
        // request and response packages.
        ResquestParent<PageInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<PageInfoResponse>> observable = ApiClient.getApiService().liveSccenePlayerInfo(parent);
        return new RxjavaUtils<PageInfoResponse>().sendRxJava("liveSccenePlayerInfo", false, observable, listener);
    }

    //关注Anchor接口
    public Subscription liveSccenePlayerAttation(LivingAnchorIdAttationRequest request,
                                                 ResultResponseListener<String> listener) {
        // LivingAnchorIdAttationRequest is wrapped and sent with the flag false, and the result is
        // a String.
        ResquestParent<LivingAnchorIdAttationRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().liveSccenePlayerAttation(parent);
        return new RxjavaUtils<String>().sendRxJava("liveSccenePlayerAttation", false, observable, listener);
    }

    //点赞接口
    public Subscription liveScneThumbsUp(IdRequest request,
                                         ResultResponseListener<String> listener) {
        // This takes an IdRequest, the same type videoShareInfo uses. The result is typed as
        // String.
        ResquestParent<IdRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().liveScneThumbsUp(parent);
        return new RxjavaUtils<String>().sendRxJava("liveScneThumbsUp", false, observable, listener);
    }

    //获取新建直播中的类型接口
    public Subscription getTagList(LivingGetTagListRequest request,
                                   ResultResponseListener<LivingGetTagListResponse> listener) {
        // LivingGetTagListRequest goes to ApiService.getTagList, and a LivingGetTagListResponse
        // comes back.
        ResquestParent<LivingGetTagListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LivingGetTagListResponse>> observable = ApiClient.getApiService().getTagList(parent);
        return new RxjavaUtils<LivingGetTagListResponse>().sendRxJava("getTagList", false, observable, listener);
    }

    //获取直播基本信息
    public Subscription getLiveScene(LivingGettLiveSceneRequest request,
                                     ResultResponseListener<LivingGetLiveSceneResponse> listener) {
        // The request class is spelled LivingGettLiveSceneRequest with a doubled t, while the
        // response class is LivingGetLiveSceneResponse.
        ResquestParent<LivingGettLiveSceneRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LivingGetLiveSceneResponse>> observable = ApiClient.getApiService().getLiveScene(parent);
        return new RxjavaUtils<LivingGetLiveSceneResponse>().sendRxJava("getLiveScene", false, observable, listener);
    }

    //获取直播列表接口
    public Subscription getLiveSceneList(LivingGetLiveSceneListRequest request,
                                         ResultResponseListener<LivingGetLiveSceneListResponse> listener) {
        // LivingGetLiveSceneListRequest is wrapped, and its list arrives inside a
        // LivingGetLiveSceneListResponse object.
        ResquestParent<LivingGetLiveSceneListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LivingGetLiveSceneListResponse>> observable = ApiClient.getApiService().getLiveSceneList(parent);
        return new RxjavaUtils<LivingGetLiveSceneListResponse>().sendRxJava("getLiveSceneList", false, observable, listener);
    }

    //实名认证接口
    public Subscription addRealNameAuthentication(AddRealNameAuthenticationRequest request,
                                                  ResultResponseListener<AddRealNameAuthenticationResponse> listener) {
        // AddRealNameAuthenticationRequest goes in with the flag false, and an
        // AddRealNameAuthenticationResponse is delivered.
        ResquestParent<AddRealNameAuthenticationRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<AddRealNameAuthenticationResponse>> observable = ApiClient.getApiService().addRealNameAuthentication(parent);
        return new RxjavaUtils<AddRealNameAuthenticationResponse>().sendRxJava("addRealNameAuthentication", false, observable, listener);
    }

    //获取直播数据接口
    public Subscription getLiveDataWarehouse(CloseLivingRequest request,
                                             ResultResponseListener<LiveDataWarehouseResponse> listener) {
        // This reuses CloseLivingRequest from closeOrSuspendLive. The listener is typed for
        // LiveDataWarehouseResponse.
        ResquestParent<CloseLivingRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LiveDataWarehouseResponse>> observable = ApiClient.getApiService().getLiveDataWarehouse(parent);
        return new RxjavaUtils<LiveDataWarehouseResponse>().sendRxJava("getLiveDataWarehouse", false, observable, listener);
    }

    //获取直播通告分页接口
    public Subscription getLivingNoticePageInfo(LivingNoticePageInfoRequest request,
                                                ResultResponseListener<LivingNoticePageInfoResopnse> listener) {
        // LivingNoticePageInfoRequest is wrapped, and the response class is spelled
        // LivingNoticePageInfoResopnse.
        ResquestParent<LivingNoticePageInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LivingNoticePageInfoResopnse>> observable = ApiClient.getApiService().getLivingNoticePageInfo(parent);
        return new RxjavaUtils<LivingNoticePageInfoResopnse>().sendRxJava("getLivingNoticePageInfo", false, observable, listener);
    }

    //获取直播通告明细接口
    public Subscription getLivingNoticeInfoDetail(LivingNoticeDetailInfoRequest request,
                                                  ResultResponseListener<LivingNoticeDetailInfoResopnse> listener) {
        // LivingNoticeDetailInfoRequest goes in, and a LivingNoticeDetailInfoResopnse comes back.
        ResquestParent<LivingNoticeDetailInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LivingNoticeDetailInfoResopnse>> observable = ApiClient.getApiService().getLivingNoticeInfoDetail(parent);
        return new RxjavaUtils<LivingNoticeDetailInfoResopnse>().sendRxJava("getLivingNoticeInfoDetail", false, observable, listener);
    }

    //新建直播场景
    public Subscription addScene(LivingAddSceneRequest request,
                                 ResultResponseListener<LivingAddSceneResponse> listener) {
        // LivingAddSceneRequest is wrapped and sent to ApiService.addScene, and a
        // LivingAddSceneResponse is delivered.
        ResquestParent<LivingAddSceneRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<LivingAddSceneResponse>> observable = ApiClient.getApiService().addScene(parent);
        return new RxjavaUtils<LivingAddSceneResponse>().sendRxJava("addScene", false, observable, listener);
    }

    //直播首页列表查询
    public Subscription getLiveHomeList(PagesizeModel request,
                                        ResultResponseListener<List<LivehomeItemModel>> listener) {
        // The body is a PagesizeModel from the models package. The payload is a
        // List<LivehomeItemModel>.
        ResquestParent<PagesizeModel> parent = new ResquestParent<>(request);
        Observable<ResponseParent<List<LivehomeItemModel>>> observable = ApiClient.getApiService().getLiveHomeList(parent);
        return new RxjavaUtils<List<LivehomeItemModel>>().sendRxJava("getLiveHomeList", false, observable, listener);
    }

    //获取佣金列表接口
    public Subscription getLiveCommissionList(CommissionListRequest request,
                                              ResultResponseListener<CommissionListResponse> listener) {
        // CommissionListRequest goes in and a CommissionListResponse comes out. The detail call
        // below uses its own request class.
        ResquestParent<CommissionListRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<CommissionListResponse>> observable = ApiClient.getApiService().getLiveCommissionList(parent);
        return new RxjavaUtils<CommissionListResponse>().sendRxJava("getLiveCommissionList", false, observable, listener);
    }

    //获取佣金详情接口
    public Subscription getLiveCommissionInfo(CommissionInfoRequest request,
                                              ResultResponseListener<CommissionInfoResponse> listener) {
        // CommissionInfoRequest is wrapped, and the listener is typed for CommissionInfoResponse.
        ResquestParent<CommissionInfoRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<CommissionInfoResponse>> observable = ApiClient.getApiService().getLiveCommissionInfo(parent);
        return new RxjavaUtils<CommissionInfoResponse>().sendRxJava("getLiveCommissionInfo", false, observable, listener);
    }

    /**
     * 获取静音状态
     *
     * @param request
     * @param listener
     */
    public Subscription getMuteStatus(LivePageInfoRequest request,
                                      ResultResponseListener<MutestatuResponse> listener) {
        // The local variable is named requestParent here instead of parent, but the body is the
        // same LivePageInfoRequest type used by getLiveInitLivePageInfo.
        ResquestParent<LivePageInfoRequest> requestParent = new ResquestParent<>(request);
        Observable<ResponseParent<MutestatuResponse>> observable = ApiClient.getApiService().getMuteStatus(requestParent);
        return new RxjavaUtils<MutestatuResponse>().sendRxJava("getMuteStatus", false, observable, listener);
    }

    /**
     * 获取推流地址
     *
     * @param request
     * @param listener
     */
    public Subscription getPusherCode(PushcodeRequest request,
                                      ResultResponseListener<PushcodeResponse> listener) {
        // PushcodeRequest goes to ApiService.getPusherCode. The same request class is reused by
        // getFloatingWindowAd.
        ResquestParent<PushcodeRequest> requestParent = new ResquestParent<>(request);
        Observable<ResponseParent<PushcodeResponse>> observable = ApiClient.getApiService().getPusherCode(requestParent);
        return new RxjavaUtils<PushcodeResponse>().sendRxJava("getPusherCode", false, observable, listener);
    }

    //获取悬浮窗广告
    public Subscription getFloatingWindowAd(PushcodeRequest request,
                                            ResultResponseListener<GetFloatingWindowAdResponse> listener) {
        // This reuses PushcodeRequest as its body. The listener is typed for
        // GetFloatingWindowAdResponse.
        ResquestParent<PushcodeRequest> parent = new ResquestParent<>(request);
        Observable<ResponseParent<GetFloatingWindowAdResponse>> observable = ApiClient.getApiService().getFloatingWindowAd(parent);
        return new RxjavaUtils<GetFloatingWindowAdResponse>().sendRxJava("getFloatingWindowAd", false, observable, listener);
    }

    //获取自定义起始页
    public Subscription getCustomAdPageDecorateInfo(CustomAdPageDecorateInfoRequest request,
                                                    ResultResponseListener<HomeDataResponse> listener) {
        // The result type is HomeDataResponse, the same class getHomeCategory returns.
        ResquestParent<CustomAdPageDecorateInfoRequest> parent = new ResquestParent<>(request);

        Observable<ResponseParent<HomeDataResponse>> observable = ApiClient.getApiService().getCustomAdPageDecorateInfo(parent);

        return new RxjavaUtils<HomeDataResponse>().sendRxJava("getCustomAdPageDecorateInfo", false, observable, listener);
    }

    // 获取商品广告活动列表
    public Subscription getAdInfoActivityList(XgselfproductAdinfoRequest request,
                                              ResultResponseListener<XgselfproductAdinfoResponse> listener) {
        // XgselfproductAdinfoRequest is wrapped and sent to ApiService.getAdInfoActivityList, and
        // an XgselfproductAdinfoResponse is delivered.
        ResquestParent<XgselfproductAdinfoRequest> parent = new ResquestParent<>(request);

        Observable<ResponseParent<XgselfproductAdinfoResponse>> observable = ApiClient.getApiService().getAdInfoActivityList(parent);

        return new RxjavaUtils<XgselfproductAdinfoResponse>().sendRxJava("getAdInfoActivityList", false, observable, listener);
    }

}
