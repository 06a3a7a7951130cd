/*
 * Static gateway between the app's screens and the remote API. Public methods collect identifiers
 * such as the cached member id, the device id and the phone brand and model. They combine these
 * with the caller's arguments in a request object, wrap that in a ResquestParent, and pass the
 * Observable from ApiClient.getApiService() to a callback. Three callback styles are used: a raw
 * rx Subscriber subscribed with subscribeOn(Schedulers.io()) and
 * observeOn(AndroidSchedulers.mainThread()); a ResponseResultExtendListener adapted through
 * PostSubscriber.getSubscriber; and a listener handed with the Observable to
 * RxjavaUtils.sendRxJava. Many write calls first pass canVist, whose two static fields are shared
 * by all guarded methods, so one method's call affects the guard seen by the next. A refused call
 * sends nothing and reports through onError, through onCompleted without onNext, or through
 * listener.fialed("", ""), depending on the method.
 */
package com.syravo.xg.manager;

import android.content.Context;
import android.text.TextUtils;

import com.syravo.xg.MyApplication;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.models.CondutionModel;
import com.syravo.xg.models.CustomServer;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.models.NewUserSecondkillModel;
import com.syravo.xg.models.PayTypeModel;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.RegionInfo;
import com.syravo.xg.models.SeckillTimeTabMode;
import com.syravo.xg.models.ShopProductClassBean;
import com.syravo.xg.models.ShoppincarActivity;
import com.syravo.xg.models.ThirdLoadModle;
import com.syravo.xg.network.ApiClient;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.RxjavaUtils;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.ResquestParent;
import com.syravo.xg.network.models.requests.ActivityListRequest;
import com.syravo.xg.network.models.requests.ActivityidRequest;
import com.syravo.xg.network.models.requests.AdByproductTypeIdRequest;
import com.syravo.xg.network.models.requests.AdInfosRequest;
import com.syravo.xg.network.models.requests.AddCommentRequest;
import com.syravo.xg.network.models.requests.AddComplaintRequest;
import com.syravo.xg.network.models.requests.AddCustomerSerRequest;
import com.syravo.xg.network.models.requests.AddGdtLogRequest;
import com.syravo.xg.network.models.requests.AddOrderInforRequest;
import com.syravo.xg.network.models.requests.AddRemindSaleRes;
import com.syravo.xg.network.models.requests.AddReturnInfRequest;
import com.syravo.xg.network.models.requests.AddShopCarRequest;
import com.syravo.xg.network.models.requests.AddressRequest;
import com.syravo.xg.network.models.requests.AfterPaymentRequest;
import com.syravo.xg.network.models.requests.AppendCommentRequest;
import com.syravo.xg.network.models.requests.ApplyComplainMsgRequest;
import com.syravo.xg.network.models.requests.BindWxRequest;
import com.syravo.xg.network.models.requests.BrandGroupProductListRequest;
import com.syravo.xg.network.models.requests.BrandGroupRequest;
import com.syravo.xg.network.models.requests.BundlePictureResquest;
import com.syravo.xg.network.models.requests.CancellationRequest;
import com.syravo.xg.network.models.requests.CancleOrderRequest;
import com.syravo.xg.network.models.requests.CommentListRequests;
import com.syravo.xg.network.models.requests.ComplainRequest;
import com.syravo.xg.network.models.requests.CouponByIDResponse;
import com.syravo.xg.network.models.requests.CouponByIdRequest;
import com.syravo.xg.network.models.requests.CouponRequest;
import com.syravo.xg.network.models.requests.CustomListRequest;
import com.syravo.xg.network.models.requests.CustomSerVerRequest;
import com.syravo.xg.network.models.requests.CustomerServeicRequest;
import com.syravo.xg.network.models.requests.CustomerServiceAmountRequest;
import com.syravo.xg.network.models.requests.DataDicRequest;
import com.syravo.xg.network.models.requests.DelRemindSaleRequest;
import com.syravo.xg.network.models.requests.DeleteAddressRequest;
import com.syravo.xg.network.models.requests.DeleteCustomerService;
import com.syravo.xg.network.models.requests.DeleteMemberFootprintRequest;
import com.syravo.xg.network.models.requests.DeleteOrderRequest;
import com.syravo.xg.network.models.requests.DepositOrderListRequest;
import com.syravo.xg.network.models.requests.DepositOrderPayRequest;
import com.syravo.xg.network.models.requests.DepositRequestModel;
import com.syravo.xg.network.models.requests.DownLoadInformationWordRequest;
import com.syravo.xg.network.models.requests.EditShoppingcarRequest;
import com.syravo.xg.network.models.requests.EffectSkuRequest;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.ExitLoginRequset;
import com.syravo.xg.network.models.requests.ExpressInfoRequest;
import com.syravo.xg.network.models.requests.FootprintListRequest;
import com.syravo.xg.network.models.requests.FreightResquest;
import com.syravo.xg.network.models.requests.GetCatalogListRequest;
import com.syravo.xg.network.models.requests.GetFaultCodeConmodityRequest;
import com.syravo.xg.network.models.requests.GetFaultCodeFirstRequest;
import com.syravo.xg.network.models.requests.GetFaultCodeSecondRequest;
import com.syravo.xg.network.models.requests.GetHotSearchWordRequest;
import com.syravo.xg.network.models.requests.GetMchtShoppingProductListRequest;
import com.syravo.xg.network.models.requests.GetPlaceRequestModel;
import com.syravo.xg.network.models.requests.GetSvipRecordRequest;
import com.syravo.xg.network.models.requests.GetThirdPartyProductBaseInfoRequest;
import com.syravo.xg.network.models.requests.GiveCouponRequest;
import com.syravo.xg.network.models.requests.HomeCategoryRequest;
import com.syravo.xg.network.models.requests.HotSearchWordRequest;
import com.syravo.xg.network.models.requests.IntegralMallRequest;
import com.syravo.xg.network.models.requests.InterventionRequest;
import com.syravo.xg.network.models.requests.IsReceiveResponse;
import com.syravo.xg.network.models.requests.ListRowsRequest;
import com.syravo.xg.network.models.requests.LoginLogByStartUpRequest;
import com.syravo.xg.network.models.requests.LoginRequest;
import com.syravo.xg.network.models.requests.MchIdRequest;
import com.syravo.xg.network.models.requests.MemberAndIdRequest;
import com.syravo.xg.network.models.requests.MemberFavoritesRequest;
import com.syravo.xg.network.models.requests.MemberFeedbackRequest;
import com.syravo.xg.network.models.requests.MemberIdRequest;
import com.syravo.xg.network.models.requests.MembserMsgRequest;
import com.syravo.xg.network.models.requests.MessageByTypeRequest;
import com.syravo.xg.network.models.requests.MyorderRequest;
import com.syravo.xg.network.models.requests.NewUserRequest;
import com.syravo.xg.network.models.requests.OneClickBindPhoneRequest;
import com.syravo.xg.network.models.requests.OneClickLoginRequest;
import com.syravo.xg.network.models.requests.OnlyInputTypeIdRequest;
import com.syravo.xg.network.models.requests.OrderDetailRequest;
import com.syravo.xg.network.models.requests.OrderPaymentRequest;
import com.syravo.xg.network.models.requests.PageAndSizeRequest;
import com.syravo.xg.network.models.requests.PayOrderInfoRequset;
import com.syravo.xg.network.models.requests.PayOrderRequest;
import com.syravo.xg.network.models.requests.PayTypeRequest;
import com.syravo.xg.network.models.requests.PreheatListRequest;
import com.syravo.xg.network.models.requests.ProductIdRequest;
import com.syravo.xg.network.models.requests.ProductInfoRequest;
import com.syravo.xg.network.models.requests.ProvenceResquest;
import com.syravo.xg.network.models.requests.RefundDetailLogReq;
import com.syravo.xg.network.models.requests.RefundInfoRequest;
import com.syravo.xg.network.models.requests.RegistRequest;
import com.syravo.xg.network.models.requests.RegistUserRequest;
import com.syravo.xg.network.models.requests.RemindsaleRequest;
import com.syravo.xg.network.models.requests.ResertPwdRequest;
import com.syravo.xg.network.models.requests.SaveMemberFavoritesResquest;
import com.syravo.xg.network.models.requests.SettingPasswordRequest;
import com.syravo.xg.network.models.requests.SexRequest;
import com.syravo.xg.network.models.requests.ShopGetMchtShoppingInfoRequest;
import com.syravo.xg.network.models.requests.ShopMallSelectRequest;
import com.syravo.xg.network.models.requests.ShoppingMallContentRequest;
import com.syravo.xg.network.models.requests.ShoppingMallDataRequest;
import com.syravo.xg.network.models.requests.ShoppingMallGetListRequest;
import com.syravo.xg.network.models.requests.ShoppingcartClearRequest;
import com.syravo.xg.network.models.requests.SingleExploNewResquest;
import com.syravo.xg.network.models.requests.SingleNerEnjoyRequest;
import com.syravo.xg.network.models.requests.SkuInfoRequest;
import com.syravo.xg.network.models.requests.SkuRequest;
import com.syravo.xg.network.models.requests.SobotinfoRequest;
import com.syravo.xg.network.models.requests.SubmitDepositAfterPaymentRequest;
import com.syravo.xg.network.models.requests.SubmitDepositOrderPaymentOfSvipRequest;
import com.syravo.xg.network.models.requests.TypeRequest;
import com.syravo.xg.network.models.requests.UpdateAddress;
import com.syravo.xg.network.models.requests.UpdateBirthRequest;
import com.syravo.xg.network.models.requests.UpdateCustomerSerRequest;
import com.syravo.xg.network.models.requests.UpdateNickRequest;
import com.syravo.xg.network.models.requests.UpdatePhoneRequest;
import com.syravo.xg.network.models.requests.UpdateSexRequest;
import com.syravo.xg.network.models.requests.UpdateSubDepositOrderRequest;
import com.syravo.xg.network.models.requests.UpdateUserHeadimgRequest;
import com.syravo.xg.network.models.requests.UploadPicModel;
import com.syravo.xg.network.models.requests.UppasswordRequest;
import com.syravo.xg.network.models.requests.UseridRequest;
import com.syravo.xg.network.models.requests.UserinfoResquest;
import com.syravo.xg.network.models.requests.VerifictionCodeRequest;
import com.syravo.xg.network.models.requests.VersionUpdateRequest;
import com.syravo.xg.network.models.requests.VisitolRequest;
import com.syravo.xg.network.models.responses.ActivityCustomResponse;
import com.syravo.xg.network.models.responses.ActivityListResponse;
import com.syravo.xg.network.models.responses.AdByproductTypeIdResponse;
import com.syravo.xg.network.models.responses.AdInfosResponse;
import com.syravo.xg.network.models.responses.AddCommentResponse;
import com.syravo.xg.network.models.responses.AddCommentResponses;
import com.syravo.xg.network.models.responses.AddCustomSerResponse;
import com.syravo.xg.network.models.responses.AddOrderInforResponse;
import com.syravo.xg.network.models.responses.AddressResponse;
import com.syravo.xg.network.models.responses.AppendCommentResponse;
import com.syravo.xg.network.models.responses.BrandGroupProductListResponse;
import com.syravo.xg.network.models.responses.BrandListResponse;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CancellUserResponse;
import com.syravo.xg.network.models.responses.CancellationResponse;
import com.syravo.xg.network.models.responses.CatalogLResponse;
import com.syravo.xg.network.models.responses.CatalogResponse;
import com.syravo.xg.network.models.responses.CommentListResponse;
import com.syravo.xg.network.models.responses.ComplainResponse;
import com.syravo.xg.network.models.responses.CouponResponst;
import com.syravo.xg.network.models.responses.CouponSingleResponse;
import com.syravo.xg.network.models.responses.CustomerServiceResponse;
import com.syravo.xg.network.models.responses.DataDicResponse;
import com.syravo.xg.network.models.responses.DataList;
import com.syravo.xg.network.models.responses.DepositOrderListResponse;
import com.syravo.xg.network.models.responses.DepositResponse;
import com.syravo.xg.network.models.responses.DownLoadInformationWorkUrlResponse;
import com.syravo.xg.network.models.responses.ExpressInfoResponose;
import com.syravo.xg.network.models.responses.FirstChild;
import com.syravo.xg.network.models.responses.FootprintResponst;
import com.syravo.xg.network.models.responses.FreightTemplateResponse;
import com.syravo.xg.network.models.responses.GetFaultCodeCommodityResponse;
import com.syravo.xg.network.models.responses.GetFaultCodeFirstResponse;
import com.syravo.xg.network.models.responses.GetFaultCodeSecondResponse;
import com.syravo.xg.network.models.responses.GetInterventionLiuYanListResponse;
import com.syravo.xg.network.models.responses.GetInterventionOrderListResponse;
import com.syravo.xg.network.models.responses.GetLuckDrawRuleResponse;
import com.syravo.xg.network.models.responses.GetPlaceResponseModel;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageResponse;
import com.syravo.xg.network.models.responses.GetStyleResponse;
import com.syravo.xg.network.models.responses.GetSvipSaveAmountOrderListResponse;
import com.syravo.xg.network.models.responses.GetThirdPartyProductBaseInfoResponse;
import com.syravo.xg.network.models.responses.HomeDataResponse;
import com.syravo.xg.network.models.responses.HotSearchWordResponse;
import com.syravo.xg.network.models.responses.HtmlJsonResponse;
import com.syravo.xg.network.models.responses.IDAndNameResponse;
import com.syravo.xg.network.models.responses.IntegralMallResponseModel;
import com.syravo.xg.network.models.responses.IsReceivedRedResponse;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.MainCategoryResponse;
import com.syravo.xg.network.models.responses.MchtProductClassrResponse;
import com.syravo.xg.network.models.responses.MemberFavoritesResponse;
import com.syravo.xg.network.models.responses.MemberMsgResponse;
import com.syravo.xg.network.models.responses.MessageResponse;
import com.syravo.xg.network.models.responses.MyCommentResponse;
import com.syravo.xg.network.models.responses.MyIntegralResponse;
import com.syravo.xg.network.models.responses.MyOrderListNewModel;
import com.syravo.xg.network.models.responses.NewUserCoupon;
import com.syravo.xg.network.models.responses.OrderDtlInfoListResponse;
import com.syravo.xg.network.models.responses.OrderPaymentResponse;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.network.models.responses.PayOrderResponse;
import com.syravo.xg.network.models.responses.PreheatListResponse;
import com.syravo.xg.network.models.responses.ProductDetailPicsResponse;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.RefundDetailResponse;
import com.syravo.xg.network.models.responses.RefundInfoResponse;
import com.syravo.xg.network.models.responses.RemindSaleListR;
import com.syravo.xg.network.models.responses.ShopDataResponse;
import com.syravo.xg.network.models.responses.ShopMallClazzResponse;
import com.syravo.xg.network.models.responses.ShopMallSelectResponse;
import com.syravo.xg.network.models.responses.ShopProductListResponse;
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
import com.syravo.xg.network.models.responses.SystemBootPagesResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.network.models.responses.UserOrderCountResponse;
import com.syravo.xg.network.models.responses.VersionResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.SecurePreferences;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no instance state: every method is static, and the only mutable state is the lastTime and
 * lastUrl pair that canVist reads and rewrites on each call.
 */
public class UserManager {
    /**
     * Timestamp from Utils.nowDate2TimeStamp() stored by the most recent canVist call, whether
     * that call allowed or refused. It starts at 0, so the first guarded call cannot match a
     * stored time unless the clock value is itself 0.
     */
    private static long lastTime;
    /**
     * Key passed to the most recent canVist call. It starts non-null so the first
     * lastUrl.equals(url) has a receiver. Keys are plain literals chosen per method; login and
     * fastLogin both pass "login", so each guards the other.
     */
    private static String lastUrl = "";

    /**
     * 防止重复点击
     *
     * @param url
     * @return
     */
    private static boolean canVist(String url) {
        // Read once and used both for the comparison and as the new stored time, so the comparison
        // and the stored value can never disagree within one call.
        long curritTime = Utils.nowDate2TimeStamp();
        // For longs, a difference that is at least 0 and below 1 can only be exactly 0. The call
        // is therefore refused only when the key matches and the current timestamp equals the
        // stored one. Example: lastUrl "login" and lastTime 1700; a new "login" call at 1700 gives
        // 0 and is refused, while one at 1701 gives -1 and is allowed. How long the blocking
        // window lasts depends on the unit nowDate2TimeStamp returns.
        if (lastUrl.equals(url) && (lastTime - curritTime) >= 0 && (lastTime - curritTime < 1)) {
            // A refused call still rewrites the stored pair with the same values, so further taps
            // inside the same timestamp keep being refused.
            lastTime = curritTime;
            lastUrl = url;
            return false;
        } else {
            // A different key or a different timestamp replaces the stored pair and lets the
            // request go out. Calling any other guarded method in between therefore resets the
            // guard for this one.
            lastUrl = url;
            lastTime = curritTime;
            return true;
        }
    }

    /**
     * Password login. The plain pwd is hashed with Tool.getMd5 before it is placed in the request.
     * The device id comes from UserSpreManager.getDeviceId() rather than the SecurePreferences
     * "DEVICEID" entry that exitlogin and regist read. The social account ids are forwarded
     * exactly as the caller passes them.
     */
    public static void login(String phone, String pwd, String wexinId, String qqId, String sinaId, String alipayId, String microId, Subscriber<ResponseParent<LoginResponse>> subscriber) {
        if (!canVist("login")) {
            // Refusal goes through onError with a bare Throwable whose getMessage() returns null,
            // so the caller's error path must not rely on a message being present.
            subscriber.onError(new Throwable());
            return;
        }
        // Hashing happens before the guard result is used for anything else, and only the hash is
        // sent; the plain pwd is not copied into the request.
        String password = Tool.getMd5(pwd);
        String phoneModel2 = Tool.getMODEL();
        String phoneBrand = Tool.getBrand();
        String deviceId = UserSpreManager.getInstance().getDeviceId();
        // The argument order differs from the parameter order. The literal "Android" is third,
        // brand comes before model, and deviceId is placed between sinaId and alipayId, with
        // microId last.
        LoginRequest loginRequest = new LoginRequest(phone, password, "Android", phoneBrand, phoneModel2, wexinId, qqId, sinaId, deviceId, alipayId, microId);
        // Uses the two-argument ResquestParent constructor with an empty second argument. This
        // matches fastLogin, loginthird and visitolLogin, while the non-login calls in this class
        // use the one-argument form.
        ResquestParent resquestParent = new ResquestParent<>(loginRequest, "");
        // The request runs on the io scheduler and the result is delivered on the Android main
        // thread, so the subscriber may update views directly. unsubscribeOn(io) keeps
        // unsubscription work off the main thread.
        ApiClient.getApiService().login(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * One-click login by carrier token. No password is sent, only the token, the phone, the social
     * ids and the same device brand, model and id that login sends. It shares the "login" guard
     * key with login, so a fastLogin inside the same timestamp as a login is refused through
     * onError.
     */
    public static void fastLogin(String token, String phone, String wexinId, String qqId, String sinaId, String alipayId, String microId, Subscriber<ResponseParent<LoginResponse>> subscriber) {
        if (!canVist("login")) {
            subscriber.onError(new Throwable());
            return;
        }
        String phoneModel2 = Tool.getMODEL();
        String phoneBrand = Tool.getBrand();
        String deviceId = UserSpreManager.getInstance().getDeviceId();
        // OneClickLoginRequest takes wexinId right after phone and before the "Android" literal,
        // unlike LoginRequest, so check the constructor when adding fields.
        OneClickLoginRequest loginRequest = new OneClickLoginRequest(token, phone, wexinId, "Android", phoneBrand, phoneModel2, qqId, sinaId, deviceId, alipayId, microId);
        // Writes the alipayId argument to the log under the tag "channelName". It is logging only
        // and leaves the request untouched.
        LogUtil.E("channelName",alipayId);
        ResquestParent resquestParent = new ResquestParent<>(loginRequest, "");
        ApiClient.getApiService().fastLogin(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Code-based login taking a LoginRequest that the caller has already filled; nothing is hashed
     * or added here. The result is reported to the listener through PostSubscriber. A refused
     * guard calls fialed with two empty strings instead of sending.
     */
    public static void mobileLogin(LoginRequest request, final ResponseResultExtendListener<LoginResponse> listener) {
        if (!canVist("mobileLogin")) {
            listener.fialed("", "");
            return;
        }
        // A fresh PostSubscriber per call, so no adapter state is shared between two logins.
        PostSubscriber<LoginResponse> postSubscriber = new PostSubscriber<>();
        // getSubscriber returns a raw Subscriber that adapts the response stream to the listener.
        // The raw type lets it subscribe to the typed Observable without a cast.
        Subscriber subscriber = postSubscriber.getSubscriber(listener);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().mobileLogin(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Logout for the cached member. The device id is read from SecurePreferences under "DEVICEID",
     * with an empty string when no value is stored. Refusal goes through onError, as in the login
     * methods.
     */
    public static void exitlogin(Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("exitlogin")) {
            subscriber.onError(new Throwable());
            return;
        }
        // getLoginResponseCache() is dereferenced directly, so this call, like every method that
        // reads the cached member id, needs that method to return a non-null object.
        String memberid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String deviceId = SecurePreferences.getInstance().getString("DEVICEID", "");
        ExitLoginRequset requset = new ExitLoginRequset(memberid, deviceId);
        ResquestParent resquestParent = new ResquestParent<>(requset);
        ApiClient.getApiService().exitlogin(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * 获取注册验证码
     *
     * @param phone
     * @param subscriber
     */
    public static void getRegistCode(String phone, Subscriber<ResponseParent<String>> subscriber) {
        // Refusal here calls onCompleted with no onNext. A caller waiting for a response only sees
        // completion, so completion alone must not be treated as "code sent".
        if (!canVist("getRegistCode")) {
            subscriber.onCompleted();
            return;
        }
        // The code slot is left empty because this call only asks for a code to be sent;
        // verificationCode is the call that fills it with what the user typed.
        VerifictionCodeRequest request = new VerifictionCodeRequest(phone, "");
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getRegistCode(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * Requests a code for mobileLogin. It builds the same empty-code VerifictionCodeRequest as the
     * registration and reset code calls, but reports through a listener bridged by PostSubscriber,
     * and a refusal calls fialed("", "").
     */
    public static void getMobileLoginCode(String phone, final ResponseResultExtendListener<String> listener) {
        if (!canVist("getMobileLoginCode")) {
            listener.fialed("", "");
            return;
        }
        VerifictionCodeRequest request = new VerifictionCodeRequest(phone, "");
        PostSubscriber<String> postSubscriber = new PostSubscriber<>();
        Subscriber subscriber = postSubscriber.getSubscriber(listener);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getMobileLoginCode(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }


    /**
     * Registers a new account with the hashed password, invite code, device brand and model, the
     * social ids and the phone. Unlike login, the device id is read from SecurePreferences
     * "DEVICEID", defaulting to an empty string.
     */
    public static void regist(String userName, String pwd, String inviteCode, String wexinId, String aliId, String qqId, String sinaId, String phone, Subscriber<ResponseParent<LoginResponse>> subscriber) {
        if (!canVist("regist")) {
            subscriber.onCompleted();
            return;
        }
        String password = Tool.getMd5(pwd);
        String phoneModel2 = Tool.getMODEL();
        String phoneBrand = Tool.getBrand();
        String deviceId = SecurePreferences.getInstance().getString("DEVICEID", "");
        // In RegistUserRequest the password is second, the "Android" literal sits before brand and
        // model, and wexinId moves near the end just before phone. Keep this order when changing
        // the signature.
        RegistUserRequest request = new RegistUserRequest(userName, password, inviteCode, "Android", phoneBrand, phoneModel2, aliId, qqId, sinaId, deviceId, wexinId, phone);

        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().regist(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 忘记密码获取验证码
     *
     * @param phone
     * @param subscriber
     */
    public static void getForgetPwdCode(String phone, Subscriber<ResponseParent<String>> subscriber) {
        // Same request shape as getRegistCode, sent to the forgot-password endpoint. A refusal
        // completes silently with no onNext.
        if (!canVist("getForgetPwdCode")) {
            subscriber.onCompleted();
            return;
        }
        VerifictionCodeRequest request = new VerifictionCodeRequest(phone, "");
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getForgetPwdCode(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * General-purpose code request: the same empty-code VerifictionCodeRequest sent to its own
     * endpoint, guarded under its own key.
     */
    public static void getVerificationCodeAll(String phone, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("getVerificationCodeAll")) {
            subscriber.onCompleted();
            return;
        }
        VerifictionCodeRequest request = new VerifictionCodeRequest(phone, "");
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getVerificationCodeAll(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Checks a code the user entered. This is the only code call here that fills the code slot,
     * paired with the phone that received it, so both must match what the server issued.
     */
    public static void verificationCode(String phone, String code, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("verificationCode")) {
            subscriber.onCompleted();
            return;
        }
        VerifictionCodeRequest request = new VerifictionCodeRequest(phone, code);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().verificationCode(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param pwd
     * @param subscriber
     */
    public static void resertPassword(String phone, String pwd, Subscriber<ResponseParent<String>> subscriber) {
        // Resets the password by phone. The new password is hashed with Tool.getMd5 in the same
        // way as login and regist before it goes into ResertPwdRequest.
        if (!canVist("resertPassword")) {
            subscriber.onCompleted();
            return;
        }
        String password = Tool.getMd5(pwd);
        ResertPwdRequest request = new ResertPwdRequest(phone, password);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().reserpassword(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param subscriber
     */
    public static void updatePassword(String oldPwd, String newPwd, Subscriber<ResponseParent<String>> subscriber) {
        // Changes the password of the cached member. oldPwd and newPwd go into UppasswordRequest
        // exactly as received; unlike resertPassword, no Md5 step runs here, so any transformation
        // is left to the caller.
        if (!canVist("updatePassword")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UppasswordRequest request = new UppasswordRequest(memberId, oldPwd, newPwd);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().updateassword(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取用户基本信息
     *
     * @param subscriber
     */
    public static void getUserInfo(Subscriber<ResponseParent<UserInfoResponse>> subscriber) {
        // Unguarded read, so every call goes out. The member id is taken from the login cache at
        // call time, so calling it after logout sends whatever id the cache then holds.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UserinfoResquest request = new UserinfoResquest(memberId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getuerInfo(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 上传头像
     *
     * @param name
     * @param pic
     * @param subscriber
     */
    public static void updateHeadimg(String name, String pic, Subscriber<ResponseParent<PictureModel>> subscriber) {
        // Uploads the avatar. name and pic are sent with the cached member id, and the reply is
        // parsed as a PictureModel instead of a plain string.
        if (!canVist("updateHeadimg")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateUserHeadimgRequest request = new UpdateUserHeadimgRequest(memberId, name, pic);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().uploaduserpic(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends pic and type in an UpdateNickRequest to the updateuserinfo endpoint. updateSex and
     * updateBirthday post to that same endpoint and differ only in the request class they build.
     */
    public static void updateNich(String pic, String type, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("updateNich")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateNickRequest request = new UpdateNickRequest(memberId, pic, type);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().updateuserinfo(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Same argument shape as updateNich, but builds an UpdatePhoneRequest and posts to
     * updatebindphone.
     */
    public static void updatePhone(String pic, String type, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("updatePhone")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdatePhoneRequest request = new UpdatePhoneRequest(memberId, pic, type);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().updatebindphone(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Updates the gender of the cached member through updateuserinfo, after turning the displayed
     * label into a code.
     */
    public static void updateSex(String pic, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("updateSex")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // "男" gives "1", and any other text, such as "女" or an empty string, gives "0". equals is
        // called on pic, so a null pic throws a NullPointerException before anything is sent.
        String sex = pic.equals("男") ? "1" : "0";
        UpdateSexRequest request = new UpdateSexRequest(memberId, sex);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().updateuserinfo(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The birthday string is forwarded as given, with no parsing or format check, to the same
     * updateuserinfo endpoint as the other profile edits.
     */
    public static void updateBirthday(String pic, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("updateBirthday")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateBirthRequest request = new UpdateBirthRequest(memberId, pic);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().updateuserinfo(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Pages through the member's saved addresses, returned as a list of AddressResponse.
     */
    public static void getAddressList(int page, Subscriber<ResponseParent<List<AddressResponse>>> subscriber) {
        // Guarded even though it only reads. Two page requests inside one timestamp drop the
        // second with a bare onCompleted, which a paging list must allow for.
        if (!canVist("getAddressList")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // The page size is fixed at 10 here; page is passed unchanged, so the caller decides where
        // numbering starts.
        UseridRequest request = new UseridRequest(memberId, page, 10);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getaddresslist(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Child regions of parentId, with the cached member id attached. The parent id is an int here
     * and a String in the variant below.
     */
    public static void getareabyParentId(int parentId, Subscriber<ResponseParent<List<RegionInfo>>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ProvenceResquest request = new ProvenceResquest(memberId, parentId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getareabyparentId(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Variant for callers without a login: the member id slot is an empty string, the parent id is
     * a String, and the request goes to a separate endpoint.
     */
    public static void getareabyparentIdWithoutUserid(String parentId, Subscriber<ResponseParent<List<RegionInfo>>> subscriber) {
        ProvenceResquest request = new ProvenceResquest("", parentId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getareabyparentIdWithoutUserid(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Builds a FreightResquest from parentId and addressId and calls getProductFreightTemplate.
     * The result is a FreightTemplateResponse, not a region list, and no member id is sent.
     */
    public static void getareabyparentIdFreight(String parentId,String addressId, Subscriber<ResponseParent<FreightTemplateResponse>> subscriber) {
        FreightResquest request = new FreightResquest(parentId,addressId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getProductFreightTemplate(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Creates an address for the cached member. The ids are ints, while isPrimary is a String. The
     * constructor receives regionId, townId, cityId in that order, while updateAddress passes
     * regionId, cityId, townId, so the two must not be swapped when copying code.
     */
    public static void addAddress(String consignee, String address, String fullAddress, int regionId, int townId, int cityId, String phone,
                                  String isPrimary, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("addAddress")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AddressRequest request = new AddressRequest(memberId, consignee, address, fullAddress, regionId, townId, cityId, phone, isPrimary);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addaddress(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Deletes one address by id for the cached member. The guard means a double tap sends only one
     * delete.
     */
    public static void deleteAddress(String addressId, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("deleteAddress")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        DeleteAddressRequest request = new DeleteAddressRequest(memberId, addressId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().deleteaddress(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Reuses DeleteAddressRequest for its member id and address id pair and posts it to
     * updatedefaultaddress, so the body has the same shape as a delete.
     */
    public static void updateDefaultAddress(String addressId, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("updateDefaultAddress")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        DeleteAddressRequest request = new DeleteAddressRequest(memberId, addressId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().updatedefaultaddress(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Edits an existing address. areaName and address are separate text fields, and the ids go in
     * the order regionId, cityId, townId in both the parameters and the UpdateAddress constructor.
     */
    public static void updateAddress(String addressId, String consignee, String areaName, int regionId, int cityId, int townId, String address, String phone,
                                     String isPrimary, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("updateAddress")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateAddress request = new UpdateAddress(memberId, addressId, consignee, areaName, regionId, cityId, townId, address, phone, isPrimary);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().updateMemberAddress(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Pages through the member's coupons. CouponRequest carries only the member id and page, with
     * no page size.
     */
    public static void getMemberCouponList(int page, Subscriber<ResponseParent<List<CouponResponst>>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponRequest request = new CouponRequest(memberId, page);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getmembercouponList(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Browsing history page for the cached member, with liveSceneId placed before the page in the
     * request.
     */
    public static void getMemberFootprintList(int page, String liveSceneId, Subscriber<ResponseParent<List<FootprintResponst>>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        FootprintListRequest request = new FootprintListRequest(memberId, liveSceneId, page);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getmemberfootprintList(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取乡新币列表
     *
     * @param page
     * @param subscriber
     */
    public static void getIntegraldtlList(int page, Subscriber<ResponseParent<MyIntegralResponse>> subscriber) {
        // Reuses CouponRequest (member id plus page) for the points-detail endpoint. The reply is
        // a single MyIntegralResponse rather than a list.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponRequest request = new CouponRequest(memberId, page);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getintegraldtlList(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * Order list filtered by the int orderStatus and the string orderType. No page argument is
     * sent.
     */
    public static void getOrder(int orderStatus, String orderType, Subscriber<ResponseParent<MyOrderListNewModel>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MyorderRequest request = new MyorderRequest(memberId, orderStatus, orderType);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getorder(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Reads the id from UserSpreManager.getUserId() rather than from the login cache that the
     * account methods above use; the two sources are read independently.
     */
    public static void getBundlePicture(String modelId, String liveSceneId, String longs, Subscriber<ResponseParent<List<BundlePictureResponse>>> subscriber) {
        String userId = UserSpreManager.getInstance().getUserId();
        BundlePictureResquest request = new BundlePictureResquest(modelId, liveSceneId, longs, userId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getbundlepicture(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends an EmptyResquest, so the reply depends on nothing the client supplies.
     */
    public static void getMainCategoryid(Subscriber<ResponseParent<MainCategoryResponse>> subscriber) {
        EmptyResquest request = new EmptyResquest();
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getmaincategoryid(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * No member id is sent; the list is keyed by scene, model and the int main category id.
     */
    public static void getActivityCustomList(String liveSceneId, String modelId, int mainCateid, Subscriber<ResponseParent<ActivityCustomResponse>> subscriber) {
        CustomListRequest request = new CustomListRequest(liveSceneId, modelId, mainCateid);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getactivitycustomlist(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Order lines for one order, with the order type string sent alongside the id and the cached
     * member id.
     */
    public static void getOrderDtlInfoList(String orderid, String ordertype, Subscriber<ResponseParent<List<OrderDtlInfoListResponse>>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        OrderDetailRequest request = new OrderDetailRequest(memberId, orderid, ordertype);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getorderdtlinfolist(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Cancels an order, sending the amount as a string together with the id. It is not guarded, so
     * each tap sends its own cancel request.
     */
    public static void cancleOrderById(String orderAmount, String orderId, Subscriber<ResponseParent<String>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CancleOrderRequest request = new CancleOrderRequest(memberId, orderAmount, orderId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().cancelorderbyid(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Unguarded delete. extra goes into DeleteOrderRequest's third slot, the slot that
     * confirmReceiptOrderById and addRemindDelivery fill with an empty string.
     */
    public static void deleteOrderById(String orderId, String extra, Subscriber<ResponseParent<String>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        DeleteOrderRequest request = new DeleteOrderRequest(memberId, orderId, extra);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().deleteorderbyid(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Reuses DeleteOrderRequest with an empty third argument for confirming receipt. The guard
     * prevents a double tap from confirming twice in one timestamp.
     */
    public static void confirmReceiptOrderById(String orderId, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("confirmReceiptOrderById")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // The empty third argument mirrors addRemindDelivery, which builds the same request for a
        // different endpoint.
        DeleteOrderRequest request = new DeleteOrderRequest(memberId, orderId, "");
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().confirmReceiptOrderById(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Product search by name within a scene. extra and keepidentify are forwarded as given,
     * together with the cached member id.
     */
    public static void getProductInfoList(String liveSceneId, String productName, String extra, String keepidentify, Subscriber<ResponseParent<ProductinfolistResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ProductInfoRequest request = new ProductInfoRequest(memberId, liveSceneId, productName, extra, keepidentify);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getproductinfolist(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The body is a CouponByIDResponse object from the requests package holding the member id and
     * type. Refusal completes without onNext.
     */
    public static void getCouponByActivityAreaId(String type, Subscriber<ResponseParent<List<CouponSingleResponse>>> subscriber) {
        if (!canVist("getCouponByActivityAreaId")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponByIDResponse request = new CouponByIDResponse(memberId, type);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getCouponByActivityAreaId(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Claims a coupon. In CouponByIdRequest the member id sits fourth, after the coupon, scene and
     * express area ids, with type last.
     */
    public static void addReceiveCoupon(String activitycouponid, String liveSceneId, String expressAreaId, String type, Subscriber<ResponseParent<ReceiveCouponResponse>> subscriber) {
        if (!canVist("addReceiveCoupon")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponByIdRequest request = new CouponByIdRequest(activitycouponid, liveSceneId, expressAreaId, memberId, type);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addReceiveCoupon(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * TypeRequest carries the member id and the activity id here, while getInfomationRule builds
     * the same class with its type argument in both slots.
     */
    public static void getNewUserEnjoyCategory(String activityId, Subscriber<ResponseParent<DataList>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        TypeRequest request = new TypeRequest(memberId, activityId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getNewUserEnjoyCategory(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Pages through the member's after-sale records. The reply wraps each record in
     * FirstChild<CustomServer>.
     */
    public static void getCustomerServiceList(int page_index, Subscriber<ResponseParent<List<FirstChild<CustomServer>>>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CustomSerVerRequest request = new CustomSerVerRequest(memberId, page_index);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getCustomerServiceList(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Creates an after-sale record. The constructor order differs from the parameter order:
     * reporterCompnee moves to the eleventh slot after reportersEvent, and reporterFiles comes
     * last.
     */
    public static void addCustomerService(String reporterCompnee, String biztype, String bizId, String bizName, String bizRemarks, String reporterType, String reporterMobile
            , String relationId, String reporterCompneeName, String reportersEvent, String reporterFiles, Subscriber<ResponseParent<List<AddCustomSerResponse>>> subscriber) {
        if (!canVist("addCustomerService")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // String.valueOf on a String argument resolves to valueOf(Object), so a null relationId is
        // sent as the text "null" rather than as null.
        AddCustomerSerRequest request = new AddCustomerSerRequest(memberId, biztype, bizId, bizName, bizRemarks, reporterType, reporterMobile, String.valueOf(relationId), reporterCompneeName, reportersEvent, reporterCompnee, reporterFiles);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addCustomerService(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Edits a record by repId. It has no reporterCompnee, relationId or files parameters, so those
     * fields are not part of the update request.
     */
    public static void updateCustomerService(String repId, String biztype, String bizId, String bizName, String bizRemarks,
                                             String reporterType, String reporterMobile,
                                             String reporterCompneeName, String reportersEvent, Subscriber<ResponseParent<List<AddCustomSerResponse>>> subscriber) {
        if (!canVist("updateCustomerService")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateCustomerSerRequest request = new UpdateCustomerSerRequest(memberId, repId, biztype, bizId, bizName, bizRemarks,
                reporterType, reporterMobile, reporterCompneeName, reportersEvent);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().updateCustomerService(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Adds the member nick from the login cache right after the member id, ahead of the caller's
     * fields. Refusal completes without onNext.
     */
    public static void addComplaint(String orderid, String Remarks, String reason, String complainUserId, String complainUserName, String complainUserMobile, String relatedId, String Plattip, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("addComplaint")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String memberNick = UserSpreManager.getInstance().getLoginResponseCache().getNick();
        AddComplaintRequest request = new AddComplaintRequest(memberId, memberNick, orderid, Remarks, reason, complainUserId, complainUserName, complainUserMobile, relatedId, Plattip);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addComplaint(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Refund details for one order, keyed by the cached member id and the order id.
     */
    public static void getRefundInfo(String orderID, Subscriber<ResponseParent<RefundInfoResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        RefundInfoRequest request = new RefundInfoRequest(memberId, orderID);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getRefundInfo(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Submits return shipping details. applyId and applyName go into the constructor, and
     * applyCode affects only the type chosen below.
     */
    public static void addReturnInformation(String orderid, String applyId, String applyName, String applyCode, Subscriber<ResponseParent<String>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AddReturnInfRequest request = new AddReturnInfRequest(memberId, orderid, applyId, applyName);
        // applyCode itself is never placed in the request; only its emptiness picks the type.
        // TextUtils.isEmpty is true for null or "", which gives "1", and any non-empty code such
        // as "SF123" gives "2".
        if (TextUtils.isEmpty(applyCode)) {
            request.setType("1");
        } else {
            request.setType("2");
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addReturnInformation(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Deletes one after-sale record by repId, guarded against double taps.
     */
    public static void deleteCustomerService(String repId, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("deleteCustomerService")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        DeleteCustomerService request = new DeleteCustomerService(memberId, repId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().deleteCustomerService(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Progress log of one after-sale record, keyed by repId and the cached member id.
     */
    public static void getRefundDetailLog(String repId, Subscriber<ResponseParent<RefundDetailResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        RefundDetailLogReq req = new RefundDetailLogReq(memberId, repId);
        ResquestParent resquestParent = new ResquestParent<>(req);
        ApiClient.getApiService().getRefundDetailLog(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * Subscribes the member to a reminder. The EnumRemindType value is handed to AddRemindSaleRes
     * as the enum; any conversion to text happens inside that class.
     */
    public static void addRemindSale(EnumRemindType type, String id, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("addRemindSale")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AddRemindSaleRes addRemindSaleRes = new AddRemindSaleRes(memberId, type, id);
        ResquestParent resquestParent = new ResquestParent<>(addRemindSaleRes);
        ApiClient.getApiService().addRemindSale(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Reads one page of reminders for one reminder type. The int page is passed straight through.
     */
    @Deprecated
    public static void getRemindSaleList(EnumRemindType EnumRemindType, int page, Subscriber<ResponseParent<RemindSaleListR>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        RemindsaleRequest request = new RemindsaleRequest(memberId, EnumRemindType, page);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getRemindSaleList(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Takes the type as a String, unlike addRemindSale, which takes the enum, so the caller must
     * supply the text form.
     */
    @Deprecated
    public static void deleteRemindSale(String type, String relatedId, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("deleteRemindSale")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        DelRemindSaleRequest request = new DelRemindSaleRequest(memberId, type, relatedId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().deleteRemindSale(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Dictionary lookup with no member id. All four filters are forwarded as given.
     */
    public static void getDataDic(String parentTag, String type, String id, String dictName, Subscriber<ResponseParent<List<DataDicResponse>>> subscriber) {
        DataDicRequest request = new DataDicRequest(parentTag, type, id, dictName);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getDataDic(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Third-party login. It is not guarded, so repeated taps each send. Only the device model,
     * brand and id are gathered here; everything else comes from the caller.
     */
    public static void loginthird(String openId, String userDeviceToken, String mainChannelId, String AppId,
                                  String thirdUserName, String thirdUserPhoto, String thirdUserSite, String thirdUserInfo,
                                  String thirdChannelIdType, String thirdBindMobile, String mobileToken, String extra1, String extra2,
                                  Subscriber<ResponseParent<LoginResponse>> subscriber) {
        String model1 = Tool.getMODEL();
        String brand1 = Tool.getBrand();
        String deviceId = UserSpreManager.getInstance().getDeviceId();
        // The ThirdLoadModle order differs from the parameter list. openId sits fifth, the
        // literals "2" and "Android" are ninth and tenth, deviceId goes between extra1 and extra2,
        // and mainChannelId is last.
        ThirdLoadModle ThirdLoadModle = new ThirdLoadModle(
                userDeviceToken,
                AppId,
                thirdUserName,
                thirdUserPhoto,
                openId,
                thirdUserSite,
                thirdUserInfo,
                thirdChannelIdType,
                "2",
                "Android",
                brand1, model1,
                thirdBindMobile,
                mobileToken, extra1, deviceId, extra2, mainChannelId);
        // Wrapped with the two-argument ResquestParent and an empty second argument, as in login
        // and fastLogin.
        ResquestParent resquestParent = new ResquestParent<>(ThirdLoadModle, "");
        ApiClient.getApiService().thirdPartyLogin(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The page is converted to text and placed in ComplainRequest's second slot;
     * applicationForComplaint and deleteComplaint put a complaint id in that same slot.
     */
    public static void getComplaintList(int page, Subscriber<ResponseParent<ComplainResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ComplainRequest request = new ComplainRequest(memberId, String.valueOf(page));
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getComplaintList(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 申请投诉客服介入
     *
     * @param id
     * @param subscriber
     */
    public static void applicationForComplaint(String id, Subscriber<ResponseParent<String>> subscriber) {
        // Reuses ComplainRequest with the complaint id in the slot that getComplaintList uses for
        // the page. Refusal completes without onNext.
        if (!canVist("applicationForComplaint")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ComplainRequest complainRequest = new ComplainRequest(memberId, id);
        ResquestParent resquestParent = new ResquestParent<>(complainRequest);
        ApiClient.getApiService().applicationForComplaint(resquestParent).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * Adds a message to a complaint thread with the member nick as the sender name. pictures is
     * one string forwarded as given.
     */
    public static void addComplaintLogMessage(String id, String text, String pictures, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("addComplaintLogMessage")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String memberName = UserSpreManager.getInstance().getLoginResponseCache().getNick();
        ApplyComplainMsgRequest request = new ApplyComplainMsgRequest(memberId, id, text, pictures, memberName);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addComplaintLogMessage(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends feedback with the int type turned into text, the device model from Tool.getMODEL(),
     * and a fixed "2" before appUrl.
     */
    public static void addMemberFeedback(int type, String content, String appUrl, String mobile, String relatedId, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("addMemberFeedback")) {
            subscriber.onCompleted();
            return;
        }
        String userid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String model = Tool.getMODEL();
        MemberFeedbackRequest request = new MemberFeedbackRequest(userid, String.valueOf(type), content, model, "2", appUrl, mobile, relatedId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addMemberFeedback(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Same ComplainRequest shape as applicationForComplaint, posted to deleteComplaint and guarded
     * separately.
     */
    public static void deleteComplaint(String id, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("deleteComplaint")) {
            subscriber.onCompleted();
            return;
        }
        String userid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ComplainRequest request = new ComplainRequest(userid, id);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().deleteComplaint(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends an empty request. The reply is typed as ListRowsRequest, a class from the requests
     * package.
     */
    public static void getActivityPreheatCategory(Subscriber<ResponseParent<ListRowsRequest>> subscriber) {
        EmptyResquest resquest = new EmptyResquest();
        ResquestParent resquestParent = new ResquestParent<>(resquest);
        ApiClient.getApiService().getActivityPreheatCategory(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * modleId arrives as an int and is sent as text, next to the member id, activity id and scene.
     */
    public static void getActivityPreheatList(String activityId, int modleId, String liveSceneId, Subscriber<ResponseParent<PreheatListResponse>> subscriber) {
        String userid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        PreheatListRequest request = new PreheatListRequest(userid, activityId, String.valueOf(modleId), liveSceneId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getActivityPreheatList(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Adds a model and activity pair to the member's favourites. Guarded, so a double tap adds
     * once.
     */
    public static void addMemberFavorites(String modelId, String activityId, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("addMemberFavorites")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MemberFavoritesRequest request = new MemberFavoritesRequest(memberId, modelId, activityId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addMemberFavorites(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Reuses UserinfoResquest, which carries only the member id, and reads back a list of
     * favourites.
     */
    public static void getMemberFavoritesList(Subscriber<ResponseParent<List<MemberFavoritesResponse>>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UserinfoResquest request = new UserinfoResquest(memberId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getMemberFavoritesList(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Fetches the full cart with just the member id. It is not guarded, so every refresh goes out.
     */
    public static void getShoppingCart(Subscriber<ResponseParent<ShoppingCarResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UserinfoResquest request = new UserinfoResquest(memberId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getShoppingCart(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 查询商品详情中下的商品Item集合
     *
     * @param productId
     * @param skuId
     */
    public static void getProductItemsById(String productId, String memberId, String skuId, String quantity, String modelId, String cInstructId, String cInstruParam, Subscriber<ResponseParent<SkuModel>> subscriber) {
        // The member id is a parameter here rather than a read from the login cache. All seven
        // strings go into SkuRequest in parameter order.
        SkuRequest request = new SkuRequest(productId, memberId, skuId, quantity, modelId, cInstructId, cInstruParam);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getProductItemsById(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Builds an AddShopCarRequest from separate arguments; modleId is stored as the live scene id,
     * and sourceNicheId is applied through a setter.
     */
    @Deprecated
    public static void addShoppingCart(String modleId, String skuproductItemId, String skuId, String quantity, String productId, String cInstructId, String cInstruParam, String type, String sourceNicheId, Subscriber<ResponseParent<String>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AddShopCarRequest request = new AddShopCarRequest(memberId, skuId, skuproductItemId, quantity, productId, cInstructId, cInstruParam, type);
        request.setLiveSceneId(modleId);
        // setType("0") runs after the constructor has received the type argument, so the value
        // passed to the setter is "0" whatever type the caller supplied.
        request.setType("0");
        request.setSourceNicheId(sourceNicheId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addShoppingCart(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Overload for a caller-built request that already holds the member id, scene and type;
     * nothing is added here. It is not guarded.
     */
    public static void addShoppingCart(AddShopCarRequest request, Subscriber<ResponseParent<String>> subscriber) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addShoppingCart(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 修改购物车数量（减少一个或者增加一个）
     *
     * @param productType
     * @param itemId
     * @param quantity
     * @param subscriber
     */
    public static void editShoppingCart(String productType, String itemId, String quantity, Subscriber<ResponseParent<String>> subscriber) {
        // Sends the new quantity as text for one cart item, with productType and the cached member
        // id.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        EditShoppingcarRequest request = new EditShoppingcarRequest(memberId, productType, itemId, quantity);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().editShoppingCart(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Creates an order from the chosen cart activities, the address and the remark, together with
     * the cached member id and nick.
     */
    public static void addOrderInfo(String addresId, String remark, List<ShoppincarActivity> shoppList, Subscriber<ResponseParent<AddOrderInforResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String userName = UserSpreManager.getInstance().getLoginResponseCache().getNick();
        // A null remark becomes "", so the request never carries a null remark; an empty remark
        // passes through unchanged.
        remark = remark == null ? "" : remark;
        // A fixed "2" and an empty string sit between the nick and the address id, and the
        // shoppList object is passed as the caller's list.
        AddOrderInforRequest request = new AddOrderInforRequest(memberId, userName, "2", "", addresId, remark, shoppList);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addOrderInfo(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Builds the pay-order request from the cart selection: t, the item ids and the cart ids, plus
     * address, remark, postage flag and invoice title, all as strings.
     */
    public static void orderPayment(String t, String productItemIds, String shoppingIds,
                                    String addressId, String remark, String address, String isContainPostage, String invoiceTitle, Subscriber<ResponseParent<PayOrderResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        PayOrderRequest request = new PayOrderRequest(memberId, t, productItemIds, shoppingIds, addressId, remark, address, isContainPostage, invoiceTitle);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().orderPayment(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Forwards a caller-built activity list request without additions.
     */
    public static void getProductByActivityId(ActivityListRequest request, Subscriber<ResponseParent<ActivityListResponse>> subscriber) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getProductByActivityId(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Filter options for the activity id t, wrapped in an ActivityidRequest.
     */
    public static void getProductScreeningConditions(String t, Subscriber<ResponseParent<List<CondutionModel>>> subscriber) {
        ActivityidRequest request = new ActivityidRequest(t);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getProductScreeningConditions(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Tracking info by express company id and tracking number, with the cached member id placed
     * second in the request.
     */
    @Deprecated
    public static void getExpressInfo(String expressId, String expressNumber, String extra, Subscriber<ResponseParent<ExpressInfoResponose>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ExpressInfoRequest request = new ExpressInfoRequest(expressId, memberId, expressNumber, extra);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getExpressInfo(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Pre-payment summary. The coupon JSON, the ignored svip ids and the svip cart id are not
     * constructor arguments; they are applied through setters before the request is wrapped, so a
     * new field needs its setter call before ResquestParent is built.
     */
    public static void gerPayOrderInfo(String companyName, String isContainPostage, String addressId, String couponId, String productCouponJson, String ignoredSvipIds, String svipMarketingCartId, Subscriber<ResponseParent<PayOrderInfoResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        PayOrderInfoRequset request = new PayOrderInfoRequset(memberId, isContainPostage, addressId, couponId, companyName);
        request.setProductCouponJson(productCouponJson);
        request.setIgnoredSvipIds(ignoredSvipIds);
        request.setSvipMarketingCartId(svipMarketingCartId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().gerPayOrderInfo(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Guarded submit of a caller-built payment request. A refusal completes without onNext, so the
     * caller gets no payment response for that tap.
     */
    public static void submitOrderPayment(OrderPaymentRequest request, Subscriber<ResponseParent<OrderPaymentResponse>> subscriber) {
        if (!canVist("submitOrderPayment")) {
            subscriber.onCompleted();
            return;
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().submitOrderPayment(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Visitor login with the caller's request, wrapped with the two-argument ResquestParent like
     * the other login calls and not guarded.
     */
    public static void visitolLogin(VisitolRequest visitolRequest, Subscriber<ResponseParent<LoginResponse>> subscriber) {
        ResquestParent resquestParent = new ResquestParent<>(visitolRequest, "");
        ApiClient.getApiService().visitolLogin(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Converts the current visitor into a member. It sends the cached member id, the Md5-hashed
     * password, the device brand and model, and the SecurePreferences device id. It is not
     * guarded, unlike regist.
     */
    public static void visitorsRegisteredMembers(String userName, String pwd, String inviteCode, String wexinId, String aliId, String qqId, String sinaId, String phone, Subscriber<ResponseParent<LoginResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String phoneModel2 = Tool.getMODEL();
        String phoneBrand = Tool.getBrand();
        String deviceId = SecurePreferences.getInstance().getString("DEVICEID", "");
        String password = Tool.getMd5(pwd);
        // RegistRequest order differs from RegistUserRequest: member id first, brand and model
        // right after the invite code, and deviceId between qqId and sinaId.
        RegistRequest request = new RegistRequest(memberId, userName, password, inviteCode, phoneBrand, phoneModel2, wexinId, aliId, qqId, deviceId, sinaId, phone);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().visitorsRegisteredMembers(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 一件绑定手机
     *
     * @param token
     * @param phone
     * @param source
     * @param subscriber
     */
    public static void fastBindMobile(String token, String phone, String source, Subscriber<ResponseParent<LoginResponse>> subscriber) {
        // Binds a phone to the cached member with a one-click token. The device id comes from
        // SecurePreferences "DEVICEID". It is not guarded.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String deviceId = SecurePreferences.getInstance().getString("DEVICEID", "");
        OneClickBindPhoneRequest request = new OneClickBindPhoneRequest(token, phone, source, memberId, deviceId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().fastBindMobile(resquestParent)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Message summary for the cached member; only the member id is sent.
     */
    public static void getAppMemberMessageSubscriber(Subscriber<ResponseParent<MessageResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MemberIdRequest request = new MemberIdRequest(memberId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getAppMemberMessage(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * pageRows is sent as text together with the message type and the member id.
     */
    public static void getAppMemberMessageByType(String type, int pageRows, Subscriber<ResponseParent<MemberMsgResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MembserMsgRequest request = new MembserMsgRequest(memberId, type, String.valueOf(pageRows));
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getAppMemberMessageByType(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Clears all messages of one type for the cached member. Guarded, with refusal completing
     * silently.
     */
    public static void deleteAppMessageByType(String messageType, Subscriber<ResponseParent<String>> subscriber) {
        if (!canVist("deleteAppMessageByType")) {
            subscriber.onCompleted();
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MessageByTypeRequest request = new MessageByTypeRequest(memberId, messageType);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().deleteAppMessageByType(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Uploads an image given as a base64 string into the dir folder. The whole payload travels
     * inside the request body, so request size grows with the image.
     */
    public static void uploadPic(String base64, String dir, Subscriber<ResponseParent<String>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UploadPicModel request = new UploadPicModel(memberId, dir, base64);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().uploadPic(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Payment methods available for one order id and order type.
     */
    public static void getPayType(String orderId, String orderType, Subscriber<ResponseParent<List<PayTypeModel>>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        PayTypeRequest request = new PayTypeRequest(memberId, orderId, orderType);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getPayType(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Pays an existing order. The device brand and model go into the constructor, while
     * paymentPreferentialAmount is a double applied through its setter afterwards.
     */
    public static void submitAfterPayment(String orderId, String payType, String phone, String remark, String orderType, double paymentPreferentialAmount, Subscriber<ResponseParent<OrderPaymentResponse>> subscriber) {
        String phoneBrand = Tool.getBrand();
        String phoneModel2 = Tool.getMODEL();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AfterPaymentRequest request = new AfterPaymentRequest(memberId, orderId, payType, orderType, phoneBrand, phoneModel2, phone, remark);
        request.setPaymentPreferentialAmount(paymentPreferentialAmount);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().submitAfterPayment(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Version check keyed only by the channel name from Tool.getChannelName on the application
     * instance. No member id is sent.
     */
    public static void getAppNewVersion(Subscriber<ResponseParent<VersionResponse>> subscriber) {
        String channelName = Tool.getChannelName(MyApplication.getInstance());
        VersionUpdateRequest request = new VersionUpdateRequest(channelName);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getAppNewVersion(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static void getShoppingCartNum(Subscriber<ResponseParent<Integer>> subscriber) {
    }


    /**
     * Records a visit. MemberAndIdRequest takes liveSceneId before activityId, the reverse of this
     * method's parameter order.
     */
    public static void addMemberFootprint(String activityId, String liveSceneId, Subscriber<ResponseParent<String>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MemberAndIdRequest request = new MemberAndIdRequest(memberId, liveSceneId, activityId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addMemberFootprint(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Deletes footprint t for the cached member; t is forwarded as given.
     */
    public static void deleteMemberFootprint(String t, Subscriber<ResponseParent<String>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        DeleteMemberFootprintRequest request = new DeleteMemberFootprintRequest(memberId, t);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().deleteMemberFootprint(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends product id, item id and quantity with the member id; the reply body is a Boolean.
     */
    public static void getEffectiveSku(String productId, String productItemId, String quantity, Subscriber<ResponseParent<Boolean>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        EffectSkuRequest request = new EffectSkuRequest(memberId, productId, productItemId, quantity);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getEffectiveSku(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends the member id and model id and receives a list of NewUserCoupon.
     */
    public static void addCouponAndView(String modelId, Subscriber<ResponseParent<List<NewUserCoupon>>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        NewUserRequest request = new NewUserRequest(memberId, modelId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addCouponAndView(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Per-status order counts for the cached member, requested with only the member id.
     */
    public static void getUserOrderCount(Subscriber<ResponseParent<UserOrderCountResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MemberIdRequest request = new MemberIdRequest(memberId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getUserOrderCount(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Forwards the web user name, scene and extra with the cached member id; the reply is a
     * SobotinfoResponse.
     */
    public static void getSobotInfo(String webUserName, String scene, String extra, Subscriber<ResponseParent<SobotinfoResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        SobotinfoRequest request = new SobotinfoRequest(memberId, webUserName, scene, extra);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getSobotInfo(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * After-sale info for one order and type, keyed also by the cached member id.
     */
    public static void getCustomerServiceInfo(String orderId, String type, Subscriber<ResponseParent<CustomerServiceResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CustomerServeicRequest request = new CustomerServeicRequest(memberId, orderId, type);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getCustomerServiceInfo(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The body is an IsReceiveResponse object from the requests package, carrying the member id
     * and redId.
     */
    public static void isReceivedRed(String redId, Subscriber<ResponseParent<IsReceivedRedResponse>> subscriber) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        IsReceiveResponse request = new IsReceiveResponse(memberId, redId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().isReceivedRed(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Startup log with the device brand and model, two values from Tool.getAppVersion called with
     * true and with false, the IP from Tool.getIP, and the mobile. It reads
     * MyApplication.getInstance(), so the application instance must already exist.
     */
    public static void addLoginLogByStartUp(String mobile, Subscriber<ResponseParent<StartUpResponse>> subscriber) {
        String phoneModel2 = Tool.getMODEL();
        String phoneBrand = Tool.getBrand();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String channelName = Tool.getAppVersion(MyApplication.getInstance(), true);
        String channelCode = Tool.getAppVersion(MyApplication.getInstance(), false);
        String ip = Tool.getIP(MyApplication.getInstance());
        LoginLogByStartUpRequest request = new LoginLogByStartUpRequest(memberId, "Android", phoneBrand, phoneModel2, channelName, channelCode, ip, mobile);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().addLoginLogByStartUp(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 通过网格查询商品
     *
     * @param subscriber
     * @param string
     * @param m
     */
    public static void getAdByproductTypeId(String string, String m, String memberId,
                                            Subscriber<ResponseParent<AdByproductTypeIdResponse>> subscriber) {
        // The userId from getUserId() is sent next to the caller's memberId; the two come from
        // separate sources.
        String userId = UserSpreManager.getInstance().getUserId();
        // Null or empty memberId and m become ""; string is forwarded unchanged and gets no such
        // normalising.
        memberId = TextUtils.isEmpty(memberId) ? "" : memberId;
        m = TextUtils.isEmpty(m) ? "" : m;
        AdByproductTypeIdRequest request = new AdByproductTypeIdRequest(string, m, userId, memberId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        ApiClient.getApiService().getAdByproductTypeId(resquestParent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * startindex is converted to text. Starting with this method, calls pass the Observable to
     * RxjavaUtils.sendRxJava instead of subscribing directly, so threading and error reporting are
     * decided there.
     */
    public static void getBrandGroupProductList(int startindex, String modelId, ResponseResultExtendListener<BrandGroupProductListResponse> listener) {
        BrandGroupProductListRequest request = new BrandGroupProductListRequest(String.valueOf(startindex), modelId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<BrandGroupProductListResponse>> observable = ApiClient.getApiService().getBrandGroupProductList(resquestParent);
        RxjavaUtils<BrandGroupProductListResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Uses the sendRxJava overload that takes the plain ResponseResultListener instead of the
     * extended one.
     */
    public static void getProductDetail(String s, ResponseResultListener<ProductDetailPicsResponse> listener) {
        ProductIdRequest request = new ProductIdRequest(s);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<ProductDetailPicsResponse>> observable = ApiClient.getApiService().getProductDetail(resquestParent);
        RxjavaUtils<ProductDetailPicsResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * ordenum is sent as text with the activity and express area ids; no member id is included.
     */
    public static void getSingleNewEnjoyActivityList(String activityId, String expressAreaId,
                                                     int ordenum,
                                                     ResponseResultExtendListener<SingleNewEnjoyResponse> listener) {
        SingleNerEnjoyRequest request = new SingleNerEnjoyRequest(activityId, expressAreaId, String.valueOf(ordenum));
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<SingleNewEnjoyResponse>> observable = ApiClient.getApiService().getSingleNewEnjoyActivityList(resquestParent);
        RxjavaUtils<SingleNewEnjoyResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 获取首页直播集合
     *
     * @param listener
     */
    @Deprecated
    public static void getHomeCategory(ResponseResultListener<HomeDataResponse> listener) {
        // Fills the variable named memberId from getUserId() rather than from the login cache.
        String memberId = UserSpreManager.getInstance().getUserId();
        HomeCategoryRequest homeCategoryRequest = new HomeCategoryRequest(memberId);
        ResquestParent resquestParent = new ResquestParent<>(homeCategoryRequest);
        Observable<ResponseParent<HomeDataResponse>> observable = ApiClient.getApiService().getHomeCategory(resquestParent);
        RxjavaUtils<HomeDataResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Forwards the caller's log request unchanged.
     */
    public static void addGdtLog(AddGdtLogRequest request, ResponseResultExtendListener<String> listener) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().addGdtLog(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 新人活动专享的内容
     */
    public static void getSingleNewEnjoyActivityContent(final ResponseResultExtendListener<NewUserSecondkillModel> listener) {
        // Sends an empty request, so the content returned is not keyed by member.
        EmptyResquest request = new EmptyResquest();
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<NewUserSecondkillModel>> observable = ApiClient.getApiService().getSingleNewEnjoyActivityContent(resquestParent);
        RxjavaUtils<NewUserSecondkillModel> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Ads for one express area and position id.
     */
    public static void getAdInfos(String expressAreaId, String positionId, ResponseResultExtendListener<AdInfosResponse> listener) {
        AdInfosRequest request = new AdInfosRequest(expressAreaId, positionId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<AdInfosResponse>> observable = ApiClient.getApiService().getAdInfos(resquestParent);
        RxjavaUtils<AdInfosResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 新人活动专享的活动列表
     *
     * @param activityId
     * @param expressAreaId
     * @param pageRows
     * @param listener
     */
    public static void getSingleNewEnjoyActivitySekList(String activityId, int pageRows, String expressAreaId, ResponseResultExtendListener<List<SingleNewEnjoyActivityListResponse>> listener) {
        // pageRows is converted to text and sent between the activity id and the express area id.
        PageAndSizeRequest request = new PageAndSizeRequest(activityId, String.valueOf(pageRows), expressAreaId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<List<SingleNewEnjoyActivityListResponse>>> observable = ApiClient.getApiService().getSingleNewEnjoyActivitySekList(resquestParent);
        RxjavaUtils<List<SingleNewEnjoyActivityListResponse>> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    public static void getSingleIntegralMallActivityList(int pageRows, ResponseResultExtendListener<IntegralMallResponseModel> listener) {
        // The id comes from getUserId() and is sent as the first field.
        String memberId = UserSpreManager.getInstance().getUserId();

        // A fixed "5" sits between the member id and the page rows.
        IntegralMallRequest request = new IntegralMallRequest(memberId, "5", String.valueOf(pageRows));
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<IntegralMallResponseModel>> observable = ApiClient.getApiService().getSingleIntegralMallActivityList(resquestParent);
        RxjavaUtils<IntegralMallResponseModel> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 设置密码
     *
     * @param password
     * @param listener
     */
    public static void setPassword(String password, ResponseResultExtendListener<String> listener) {
        // Sends the password exactly as received together with getUserId(); unlike resertPassword,
        // no Md5 step runs here.
        String userId = UserSpreManager.getInstance().getUserId();
        SettingPasswordRequest request = new SettingPasswordRequest(userId, password);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().setPassword(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Binds a WeChat authorization code to the current user id. The reply payload is typed only as
     * Object.
     */
    public static void bindingWeChat(String code, ResponseResultExtendListener<Object> listener) {
        String userId = UserSpreManager.getInstance().getUserId();
        BindWxRequest request = new BindWxRequest(userId, code);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<Object>> observable = ApiClient.getApiService().bindingWeChat(resquestParent);
        RxjavaUtils<Object> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Place details for one area id, with no member id.
     */
    public static void getPlace(String areaId, ResponseResultExtendListener<GetPlaceResponseModel> listener) {
        GetPlaceRequestModel requestModel = new GetPlaceRequestModel(areaId);
        ResquestParent resquestParent = new ResquestParent<>(requestModel);
        Observable<ResponseParent<GetPlaceResponseModel>> observable = ApiClient.getApiService().getPlace(resquestParent);
        RxjavaUtils<GetPlaceResponseModel> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * First fault-code tab for a brand group id.
     */
    @Deprecated
    public static void getFaultCodeFirstTab(String brandGroupId, ResponseResultExtendListener<GetFaultCodeFirstResponse> listener) {
        GetFaultCodeFirstRequest request = new GetFaultCodeFirstRequest(brandGroupId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<GetFaultCodeFirstResponse>> observable = ApiClient.getApiService().getFaultCodeFirstTab(resquestParent);
        RxjavaUtils<GetFaultCodeFirstResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Forwards a caller-built second-tab request.
     */
    public static void getFaultCodeSecondTab(final GetFaultCodeSecondRequest request, ResponseResultExtendListener<GetFaultCodeSecondResponse> listener) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<GetFaultCodeSecondResponse>> observable = ApiClient.getApiService().getFaultCodeSecondTab(resquestParent);
        RxjavaUtils<GetFaultCodeSecondResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Forwards a caller-built commodity request for a fault code.
     */
    public static void getFaultCodeCommodity(final GetFaultCodeConmodityRequest request, ResponseResultExtendListener<GetFaultCodeCommodityResponse> listener) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<GetFaultCodeCommodityResponse>> observable = ApiClient.getApiService().getFaultCodeCommodity(resquestParent);
        RxjavaUtils<GetFaultCodeCommodityResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Empty request; the reply is a list of CatalogResponse.
     */
    public static void getFourCategories(ResponseResultExtendListener<List<CatalogResponse>> listener) {
        EmptyResquest request = new EmptyResquest();
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<List<CatalogResponse>>> observable = ApiClient.getApiService().getFourCategories(resquestParent);
        RxjavaUtils<List<CatalogResponse>> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    // 获取新用户秒爆
    public static void getSingleNewExplosionActivityList(final String expressAreaId, final int num, final ResponseResultExtendListener<List<SingleNewExplosionResponse>> listener) {
        // A fixed "2" first, then the express area id and the count num, which stays an int here.
        SingleExploNewResquest request = new SingleExploNewResquest("2", expressAreaId, num);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<List<SingleNewExplosionResponse>>> observable = ApiClient.getApiService().getSingleNewExplosionActivityList(resquestParent);
        RxjavaUtils<List<SingleNewExplosionResponse>> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * userId comes from the caller, not from UserSpreManager; the reply is a Boolean.
     */
    public static void isGetUserInfo(String userId, final ResponseResultExtendListener<Boolean> listener) {
        MemberIdRequest request = new MemberIdRequest(userId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<Boolean>> observable = ApiClient.getApiService().isGetUserInfo(resquestParent);
        RxjavaUtils<Boolean> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Style list for the given sex string, forwarded as given.
     */
    public static void getStyleList(final String sex, final ResponseResultExtendListener<List<GetStyleResponse>> listener) {
        SexRequest request = new SexRequest(sex);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<List<GetStyleResponse>>> observable = ApiClient.getApiService().getStyleList(resquestParent);
        RxjavaUtils<List<GetStyleResponse>> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Forwards a caller-built favourites request.
     */
    public static void saveMemberFavorites(final SaveMemberFavoritesResquest request, final ResponseResultExtendListener<String> listener) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().saveMemberFavorites(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Guarded; a refusal calls fialed with two empty strings and sends nothing.
     */
    public static void addInterventionOrder(final InterventionRequest request, final ResponseResultExtendListener<String> listener) {
        if (!canVist("addInterventionOrder")) {
            listener.fialed("", "");
            return;
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().addInterventionOrder(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 会话更新
     *
     * @param request
     * @param listener
     */
    public static void updateInterventionOrder(final InterventionRequest request, final ResponseResultExtendListener<String> listener) {
        // Uses the same InterventionRequest type as the other intervention calls but its own guard
        // key, so an add and an update in the same timestamp are not refused against each other.
        if (!canVist("updateInterventionOrder")) {
            listener.fialed("", "");
            return;
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().updateInterventionOrder(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 取消会话
     *
     * @param request
     * @param listener
     */
    public static void updateInterventionOrderByCancel(final InterventionRequest request, final ResponseResultExtendListener<String> listener) {
        // Cancels with the same request type; it has a separate guard key, and refusal calls
        // fialed("", "").
        if (!canVist("updateInterventionOrderByCancel")) {
            listener.fialed("", "");
            return;
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().updateInterventionOrderByCancel(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Unguarded read of the intervention order list.
     */
    public static void getInterventionOrderList(final InterventionRequest request, final ResponseResultExtendListener<GetInterventionOrderListResponse> listener) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<GetInterventionOrderListResponse>> observable = ApiClient.getApiService().getInterventionOrderList(resquestParent);
        RxjavaUtils<GetInterventionOrderListResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    //添加会话留言
    public static void addProcessMsg(final InterventionRequest request, final ResponseResultExtendListener<String> listener) {
        // Guarded post of a message in an intervention; refusal calls fialed("", "").
        if (!canVist("addProcessMsg")) {
            listener.fialed("", "");
            return;
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().addProcessMsg(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    //查看会话留言
    public static void getInterventionDetailMessageList(final InterventionRequest request, final ResponseResultExtendListener<GetInterventionLiuYanListResponse> listener) {
        // Unguarded read of the messages of one intervention.
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<GetInterventionLiuYanListResponse>> observable = ApiClient.getApiService().getInterventionDetailMessageList(resquestParent);
        RxjavaUtils<GetInterventionLiuYanListResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    //获取好货集合
    public static void getShoppingMallData(final ShoppingMallDataRequest request, final ResponseResultExtendListener<ShoppingMallDataResponse> listener) {
        // Forwards a caller-built shopping mall data request.
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<ShoppingMallDataResponse>> observable = ApiClient.getApiService().getShoppingMallData(resquestParent);
        RxjavaUtils<ShoppingMallDataResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 获取商家信息
     * @param mchtId
     * @param memberId
     * @param listener
     */
    public static void getMchtShoppingInfo(String mchtId, String memberId, ResponseResultExtendListener<ShopDataResponse> listener) {
        // Both the merchant id and the member id come from the caller.
        ShopGetMchtShoppingInfoRequest request = new ShopGetMchtShoppingInfoRequest(mchtId, memberId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<ShopDataResponse>> observable = ApiClient.getApiService().getMchtShoppingInfo(resquestParent);
        RxjavaUtils<ShopDataResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Forwards a caller-built merchant product list request.
     */
    public static void getMchtShoppingProductList(final GetMchtShoppingProductListRequest request, final ResponseResultExtendListener<ShopProductListResponse> listener) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<ShopProductListResponse>> observable = ApiClient.getApiService().getMchtShoppingProductList(resquestParent);
        RxjavaUtils<ShopProductListResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 获取商家所有商品分类
     * @param mchtId
     * @param listener
     */
    public static void getMchtShoppingProductClass(final String mchtId, final ResponseResultExtendListener<List<ShopProductClassBean>> listener) {
        // Reuses GetMchtShoppingProductListRequest with only mchtId set; the other fields keep
        // whatever the no-argument constructor leaves.
        GetMchtShoppingProductListRequest request=new GetMchtShoppingProductListRequest();
        request.setMchtId(mchtId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<List<ShopProductClassBean>>> observable = ApiClient.getApiService().getMchtShoppingProductClass(resquestParent);
        RxjavaUtils<List<ShopProductClassBean>> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 获取开机广告数据
     * @param listener
     */
    public static void getSystemBootPage(final ResponseResultExtendListener<SystemBootPagesResponse> listener) {
        // Boot page data fetched with an EmptyResquest.
        ResquestParent resquestParent = new ResquestParent<>(new EmptyResquest());
        Observable<ResponseParent<SystemBootPagesResponse>> observable = ApiClient.getApiService().getSystemBootPage(resquestParent);
        RxjavaUtils<SystemBootPagesResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 添加评论
     * @param request
     * @param listener
     */
    public static void addMemberComment(AddCommentRequest request,
                                        final ResponseResultExtendListener<AddCommentResponse> listener, Context context){
        // Guarded; the Context goes to the three-argument sendRxJava overload, unlike
        // updateOrderComment, which uses the two-argument one.
        if (!canVist("addMemberComment")) {
            listener.fialed("", "");
            return;
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<AddCommentResponse>> observable = ApiClient.getApiService().addMemberComment(resquestParent);
        RxjavaUtils<AddCommentResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener,context);
    }

    /**
     * Takes the same AddCommentRequest as addMemberComment but passes no Context, and the reply is
     * a plain string.
     */
    public static void updateOrderComment(AddCommentRequest request,
                                          final ResponseResultExtendListener<String> listener) {
        if (!canVist("updateOrderComment")) {
            listener.fialed("", "");
            return;
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().updateOrderComment(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 抽奖
     * @param request
     * @param listener
     */
    public static void addMemberCommentDraw(OrderDetailRequest request,
                                            final ResponseResultListener<OrderDetailRequest> listener){
        // Sends and receives OrderDetailRequest: the reply body is typed with the request class.
        // Refusal calls fialed("", "").
        if (!canVist("addMemberCommentDraw")) {
            listener.fialed("", "");
            return;
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<OrderDetailRequest>> observable = ApiClient.getApiService().addMemberCommentDraw(resquestParent);
        RxjavaUtils<OrderDetailRequest> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Unguarded comment list for the order described by the request.
     */
    public static void getOrderCommentList(OrderDetailRequest request,
                                           final ResponseResultExtendListener<MyCommentResponse> listener){
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<MyCommentResponse>> observable = ApiClient.getApiService().getOrderCommentList(resquestParent);
        RxjavaUtils<MyCommentResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Order lines that can still be commented on, read with an OrderDetailRequest.
     */
    public static void getCanCommentOrderDtl(OrderDetailRequest request,
                                             final ResponseResultExtendListener<AddCommentResponses> listener){
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<AddCommentResponses>> observable = ApiClient.getApiService().getCanCommentOrderDtl(resquestParent);
        RxjavaUtils<AddCommentResponses> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Product data for an append-comment screen, from a caller-built request.
     */
    public static void getAppendCommentProduct(AppendCommentRequest request,
                                               final ResponseResultExtendListener<AppendCommentResponse> listener){
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<AppendCommentResponse>> observable = ApiClient.getApiService().getAppendCommentProduct(resquestParent);
        RxjavaUtils<AppendCommentResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 获取抽奖规则
     */
    public static void getLuckDrawRule(final ResponseResultListener<List<GetLuckDrawRuleResponse>> listener) {
        // Empty request; the reply is a list of GetLuckDrawRuleResponse.
        ResquestParent resquestParent = new ResquestParent<>(new EmptyResquest());
        Observable<ResponseParent<List<GetLuckDrawRuleResponse>>> observable = ApiClient.getApiService().getLuckDrawRule(resquestParent);
        RxjavaUtils<List<GetLuckDrawRuleResponse>> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Empty request for the shopping mall category tree.
     */
    public static void getShoppingMallCategory(final ResponseResultExtendListener<ShoppingMallResponse> listener) {
        ResquestParent resquestParent = new ResquestParent<>(new EmptyResquest());
        Observable<ResponseParent<ShoppingMallResponse>> observable = ApiClient.getApiService().getShoppingMallCategory(resquestParent);
        RxjavaUtils<ShoppingMallResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 根据拼团分类获取商品列表数据
     *
     * @param liveScenesId
     * @param listener
     */
    @Deprecated
    public static void getShoppingMallCategoryData(String liveScenesId, ResponseResultExtendListener<ShoppingMallContentResponse> listener) {
        // Product list data for one live scene id.
        ShoppingMallContentRequest request = new ShoppingMallContentRequest(liveScenesId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<ShoppingMallContentResponse>> observable = ApiClient.getApiService().getShoppingMallCategoryData(resquestParent);
        RxjavaUtils<ShoppingMallContentResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Empty request for the seckill time tabs.
     */
    public static void getNewSeckillTimeTab(final ResponseResultExtendListener<SeckillTimeTabMode> listener) {
        ResquestParent resquestParent = new ResquestParent<>(new EmptyResquest());
        Observable<ResponseParent<SeckillTimeTabMode>> observable = ApiClient.getApiService().getNewSeckillTimeTab(resquestParent);
        RxjavaUtils<SeckillTimeTabMode> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 获取商品列表
     *
     * @param shoppingMallGetListRequest
     * @param listener
     */
    public static void getShoppingMallProductListData(ShoppingMallGetListRequest shoppingMallGetListRequest, ResponseResultExtendListener<ShoppingMallDataResponse> listener) {
        // Forwards a caller-built product list request; the reply type is the same
        // ShoppingMallDataResponse as getShoppingMallData.
        ResquestParent resquestParent = new ResquestParent<>(shoppingMallGetListRequest);
        Observable<ResponseParent<ShoppingMallDataResponse>> observable = ApiClient.getApiService().getShoppingMallProductListData(resquestParent);
        RxjavaUtils<ShoppingMallDataResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 商城拼团分类
     *
     * @param listener
     */
    public static void getCategoryList(String liveSceneId, final ResponseResultListener<ShopMallClazzResponse> listener) {
        // Wraps liveSceneId in an OnlyInputTypeIdRequest.
        OnlyInputTypeIdRequest request = new OnlyInputTypeIdRequest(liveSceneId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<ShopMallClazzResponse>> observable = ApiClient.getApiService().getCategoryList(resquestParent);
        RxjavaUtils<ShopMallClazzResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Guarded, reporting refusal through fialed. The id from getUserId() comes first, then a fixed
     * "2", the type and the word.
     */
    public static void addHotSearchWord(String searchWord, String type, ResponseResultListener<String> listener) {
        if (!canVist("addHotSearchWord")) {
            listener.fialed("", "");
            return;
        }
        String memberId = UserSpreManager.getInstance().getUserId();
        HotSearchWordRequest hotSearchWordRequest = new HotSearchWordRequest(memberId, "2", type, searchWord);
        ResquestParent resquestParent = new ResquestParent<>(hotSearchWordRequest);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().addHotSearchWord(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Forwards a caller-built hot word request.
     */
    public static void getHotSearchWord(final GetHotSearchWordRequest request, final ResponseResultExtendListener<HotSearchWordResponse> listener) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<HotSearchWordResponse>> observable = ApiClient.getApiService().getHotSearchWord(resquestParent);
        RxjavaUtils<HotSearchWordResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * 商品筛选项（分组条件）
     *
     * @param searchName
     * @param listener
     */
    public static void getShopMallProductScreeningConditions(final String productTypeId, String searchName, String brandId,
                                                             final ResponseResultExtendListener<ShopMallSelectResponse> listener) {
        // The constructor receives the user id and two empty strings; productTypeId, searchName
        // and brandId are then applied through setters.
        ShopMallSelectRequest request = new ShopMallSelectRequest(UserSpreManager.getInstance().getUserId(), "", "");
        request.setProductTypeId(productTypeId);
        request.setSearchName(searchName);
        request.setBrandId(brandId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<ShopMallSelectResponse>> observable = ApiClient.getApiService().getShopMallProductScreeningConditions(resquestParent);
        RxjavaUtils<ShopMallSelectResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    //品牌信息
    public static void getShopMallProductBrandList(ShopMallSelectRequest request, ResponseResultListener<BrandListResponse> listener) {
        // Forwards a caller-built brand list request.
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<BrandListResponse>> observable = ApiClient.getApiService().getShopMallProductBrandList(resquestParent);
        RxjavaUtils<BrandListResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Empty request; the reply is a list of id and name pairs.
     */
    public static void getExpressNames(ResponseResultExtendListener<List<IDAndNameResponse>> listener) {
        EmptyResquest request = new EmptyResquest();
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<List<IDAndNameResponse>>> observable = ApiClient.getApiService().getExpressNames(resquestParent);
        RxjavaUtils<List<IDAndNameResponse>> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Forwards a caller-built comment list request.
     */
    public static void getUserProductAllComment(CommentListRequests request,final ResponseResultExtendListener<CommentListResponse> listener){
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<CommentListResponse>> observable = ApiClient.getApiService().getUserProductAllComment(resquestParent);
        RxjavaUtils<CommentListResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }
    /**
     * 获取品牌馆活动列表
     *
     * @param groupId
     * @param page
     * @param listener
     */
    public static void getActivityBrandGroupActivityList(String groupId, int page, final ResponseResultExtendListener<ActivityCustomResponse> listener) {
        // The page is converted to text and sent after the group id.
        BrandGroupRequest request = new BrandGroupRequest(groupId, String.valueOf(page));
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<ActivityCustomResponse>> observable = ApiClient.getApiService().getActivityBrandGroupActivityList(resquestParent);
        RxjavaUtils<ActivityCustomResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);

    }
    /**
     * 批量删除购物车商品
     * @param shoppingcartId
     * @param listener
     */
    public static void delShoppingCartList(List<Integer> shoppingcartId, final ResponseResultExtendListener<Boolean> listener) {
        // Deletes several cart rows at once by their Integer ids with getUserId(). Guarded, with
        // refusal through fialed("", "").
        if (!canVist("delShoppingCartList")) {
            listener.fialed("", "");
            return;
        }
        String memberId = UserSpreManager.getInstance().getUserId();
        ShoppingcartClearRequest request = new ShoppingcartClearRequest(memberId, shoppingcartId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<Boolean>> observable = ApiClient.getApiService().delShoppingCartList(resquestParent);
        RxjavaUtils<Boolean> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Reuses DeleteOrderRequest with an empty third argument for the delivery reminder; guarded.
     */
    public static void addRemindDelivery(String orderId, final ResponseResultExtendListener<Boolean> listener) {
        if (!canVist("addRemindDelivery")) {
            listener.fialed("", "");
            return;
        }
        String memberId = UserSpreManager.getInstance().getUserId();
        DeleteOrderRequest request=new DeleteOrderRequest(memberId,orderId,"");
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<Boolean>> observable = ApiClient.getApiService().addRemindDelivery(resquestParent);
        RxjavaUtils<Boolean> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * The productClassId argument is placed in an MchIdRequest.
     */
    public static void getMchtProductClass(String productClassId, final ResponseResultExtendListener<MchtProductClassrResponse> listener) {
        MchIdRequest request=new MchIdRequest(productClassId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<MchtProductClassrResponse>> observable = ApiClient.getApiService().getMchtProductClass(resquestParent);
        RxjavaUtils<MchtProductClassrResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Puts type in both TypeRequest slots, whereas getNewUserEnjoyCategory puts a member id in the
     * first slot.
     */
    public static void getInfomationRule(String type, final ResponseResultExtendListener<HtmlJsonResponse> listener){
        TypeRequest request=new TypeRequest(type,type);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<HtmlJsonResponse>> observable = ApiClient.getApiService().getInfomationRule(resquestParent);
        RxjavaUtils<HtmlJsonResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * DepositRequestModel order is user id, tag, id, payType, so tag comes before id, the reverse
     * of the parameter order.
     */
    public static void getPayDepositOrderInfo(String id, String tag, String payType, final ResponseResultExtendListener<DepositResponse> listener) {
        String userId=UserSpreManager.getInstance().getUserId();
        DepositRequestModel request=new DepositRequestModel(userId, tag,id,payType);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<DepositResponse>> observable = ApiClient.getApiService().getPayDepositOrderInfo(resquestParent);
        RxjavaUtils<DepositResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Passes the Context to the three-argument sendRxJava overload.
     */
    public static void submitDepositOrderPayment(DepositOrderPayRequest request, final ResponseResultExtendListener<OrderPaymentResponse> listener,Context context) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<OrderPaymentResponse>> observable = ApiClient.getApiService().submitDepositOrderPayment(resquestParent);
        RxjavaUtils<OrderPaymentResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener,context);
    }

    /**
     * DepositOrderListRequest takes page, user id and pageSize in that order.
     */
    public static void getSubDepositOrderList(int page,int pageSize, final ResponseResultExtendListener<List<DepositOrderListResponse>> listener) {
        String userId = UserSpreManager.getInstance().getUserId();
        DepositOrderListRequest request=new DepositOrderListRequest(page,userId,pageSize);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<List<DepositOrderListResponse>>> observable = ApiClient.getApiService().getSubDepositOrderList(resquestParent);
        RxjavaUtils<List<DepositOrderListResponse>> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * UpdateSubDepositOrderRequest takes the order id before the user id.
     */
    public static void updateSubDepositOrder(String orderId, final ResponseResultExtendListener<String> listener) {
        String userId=UserSpreManager.getInstance().getUserId();
        UpdateSubDepositOrderRequest request=new UpdateSubDepositOrderRequest(orderId,userId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().updateSubDepositOrder(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);

    }

    /**
     * Passes the Context to the three-argument sendRxJava overload.
     */
    public static void submitDepositAfterPayment(final SubmitDepositAfterPaymentRequest request,final ResponseResultExtendListener<OrderPaymentResponse> listener,Context context){
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<OrderPaymentResponse>> observable = ApiClient.getApiService().submitDepositAfterPayment(resquestParent);
        RxjavaUtils<OrderPaymentResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener,context);
    }

    /**
     * Forwards a caller-built catalog request.
     */
    public static void getCatalogList(GetCatalogListRequest request,final ResponseResultExtendListener<List<CatalogLResponse>> listener){
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<List<CatalogLResponse>>> observable = ApiClient.getApiService().getCatalogList(resquestParent);
        RxjavaUtils<List<CatalogLResponse>> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Forwards a caller-built request and reads back a download URL response.
     */
    public static void downLoadInformationWordUrl(DownLoadInformationWordRequest request,final ResponseResultExtendListener<DownLoadInformationWorkUrlResponse> listener){
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<DownLoadInformationWorkUrlResponse>> observable = ApiClient.getApiService().downLoadInformationWordUrl(resquestParent);
        RxjavaUtils<DownLoadInformationWorkUrlResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Forwards a caller-built request for third-party product info.
     */
    public static void getThirdPartyProductBaseInfo(GetThirdPartyProductBaseInfoRequest request,
                                                    ResponseResultExtendListener<GetThirdPartyProductBaseInfoResponse> listener) {
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<GetThirdPartyProductBaseInfoResponse>> observable = ApiClient.getApiService().getThirdPartyProductBaseInfo(resquestParent);
        RxjavaUtils<GetThirdPartyProductBaseInfoResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }
    //获取会员注销条件
    public static void getMemberCancellationCondition(final ResponseResultExtendListener<CancellUserResponse> listener){
        // Sends only getUserId() and reads back the cancellation conditions.
        MemberIdRequest request=new MemberIdRequest(UserSpreManager.getInstance().getUserId());
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<CancellUserResponse>> observable = ApiClient.getApiService().getMemberCancellationCondition(resquestParent);
        RxjavaUtils<CancellUserResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    //提交注销信息
    public static void updateMemberCancellation(CancellationRequest request,
                                                ResponseResultExtendListener<CancellationResponse> listener){
        // Forwards the caller's cancellation request unchanged.
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<CancellationResponse>> observable = ApiClient.getApiService().updateMemberCancellation(resquestParent);
        RxjavaUtils<CancellationResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    /**
     * Amount for an after-sale case, returned as a string.
     */
    public static void getCustomerServiceAmount(CustomerServiceAmountRequest request, final ResponseResultExtendListener<String> listener){
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().getCustomerServiceAmount(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }
    //获取sku的颜色（套餐）
    public static void getSkuInfo(final SkuInfoRequest request, final ResponseResultExtendListener<ShoppingcarSkuModelResponse> listener) {

        // Forwards a caller-built sku request.
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<ShoppingcarSkuModelResponse>> observable = ApiClient.getApiService().getSkuInfo(resquestParent);
        RxjavaUtils<ShoppingcarSkuModelResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }
    //查询是否购买Svip
    public static void getPurchaseSvipPage(final ResponseResultExtendListener<GetPurchaseSvipPageResponse> listener) {
        // Uses the login cache member id, while the neighbouring svip calls take a request already
        // built by the caller.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UserinfoResquest request = new UserinfoResquest(memberId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<GetPurchaseSvipPageResponse>> observable = ApiClient.getApiService().getPurchaseSvipPage(resquestParent);
        RxjavaUtils<GetPurchaseSvipPageResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }
    //提交svip订单
    public static void submitSvipOrderPayment(final SubmitDepositOrderPaymentOfSvipRequest request, final ResponseResultExtendListener<OrderPaymentResponse> listener) {
        // Forwards a caller-built svip payment request, not guarded.
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<OrderPaymentResponse>> observable = ApiClient.getApiService().submitSvipOrderPayment(resquestParent);
        RxjavaUtils<OrderPaymentResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    //领取优惠券
    public static void giveCoupons(GiveCouponRequest request, final ResponseResultExtendListener<String> listener) {
        // The guard key is "giveMemberCouponBySvip", named after the endpoint rather than this
        // method. It must stay distinct from other keys, or unrelated calls would block each
        // other.
        if (!canVist("giveMemberCouponBySvip")) {
            listener.fialed("", "");
            return;
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().giveMemberCouponBySvip(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    //查询记录
    public static void getSvipSaveAmountOrderList(GetSvipRecordRequest request, final ResponseResultExtendListener<GetSvipSaveAmountOrderListResponse> listener) {
        // A guarded read: a second page request inside the same timestamp is refused through
        // fialed("", "").
        if (!canVist("getSvipSaveAmountOrderList")) {
            listener.fialed("", "");
            return;
        }
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<GetSvipSaveAmountOrderListResponse>> observable = ApiClient.getApiService().getSvipSaveAmountOrderList(resquestParent);
        RxjavaUtils<GetSvipSaveAmountOrderListResponse> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

    //获取月积分
    public static void svipRecMonthIntegral(final ResponseResultExtendListener<String> listener) {
        // Guarded; it sends only the login cache member id in a UserinfoResquest and reads back a
        // string.
        if (!canVist("svipRecMonthIntegral")) {
            listener.fialed("", "");
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UserinfoResquest request = new UserinfoResquest(memberId);
        ResquestParent resquestParent = new ResquestParent<>(request);
        Observable<ResponseParent<String>> observable = ApiClient.getApiService().svipRecMonthIntegral(resquestParent);
        RxjavaUtils<String> rxjavaUtils = new RxjavaUtils<>();
        rxjavaUtils.sendRxJava(observable, listener);
    }

}
