/*
 * Runs the launch screen. It loads the boot-page settings and, while consent is still pending,
 * shows a privacy dialog. Once consent is known, initPageMessage starts the rest of the screen:
 * home categories, a visitor login when there is no member id, splash ad info, a skip countdown,
 * the landing-page report, and a background task that syncs ad parameters and push registration
 * before logging the startup. onResume shows the locally cached splash image or a default
 * drawable. intentMethod opens MainActivity_ with the ad download flag and the boot page.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTrackerFromPv;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;
import com.syravo.greendao.GdtParaModelDao;
import com.syravo.greendao.MainCategoryIdDao;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.constants.GdtConstant;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.DataCleanManager;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.FlashIntenModel;
import com.syravo.xg.models.GdtParaModel;
import com.syravo.xg.models.JpushResistIdModel;
import com.syravo.xg.models.QiNiuImage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.api.HttpInterfaceManager;
import com.syravo.xg.network.api.ResponseCallback;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.requests.BundlePictureResquest;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.HomeCategoryRequest;
import com.syravo.xg.network.models.requests.LoginLogByStartUpRequest;
import com.syravo.xg.network.models.requests.SaveLandingPageRequest;
import com.syravo.xg.network.models.requests.VisitolRequest;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.HomeDataResponse;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.StartUpResponse;
import com.syravo.xg.network.models.responses.SysConfigResponse;
import com.syravo.xg.network.models.responses.SystemBootPagesResponse;
import com.syravo.xg.utils.ExecutorsUtil;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.GreenDaoUtils;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.MyAlertFlashDialog;
import com.xuanwu.jiyansdk.AuthHelper;
import com.xuanwu.jiyansdk.utils.CompletionCallback;
import com.xuanwu.jiyansdk.utils.JiYanException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen tracker whose page-view record (tisPV) is fetched lazily in onResume and used to report
 * ad impressions and clicks.
 */
public class FlashActivity extends BaseActivity implements ScreenTrackerFromPv {
	FrameLayout flSkip;
	private String channelName;
	TextView tvSkip;
	private List<PageViewDetailBean> adPVDetailBeans = new ArrayList<>();
	ImageView imgGuideFirst;
	private String memberId;
	/**
	 * Countdown in seconds. The first tick fires at once and drops it to 4. Ticks at 3 and 2
	 * update the label, and the tick that reaches 1 leaves the screen, so the exit comes about
	 * three seconds after the countdown starts.
	 */
	private int flashTime = 5;
	private BundlePictureResponse flashNewPicture;
	/**
	 * Set true by downLoadNewFlashLoad when the server picture must be fetched, then passed on in
	 * the intent extras.
	 */
	private boolean isDownLoadFlashPicture = false;
	private boolean isGetUserInfo;

	private MyAlertFlashDialog myAlertDialog;
	private String privacyPloicyUrl;

	/**
	 * Reads the cached login each time instead of the memberId field.
	 */
	public String getMemberId() {
		LoginResponse setLoginResponseCache = UserSpreManager.getInstance().getLoginResponseCache();
		return setLoginResponseCache.getMemberId();
	}

	public String getDeviceNumber() {
		return UserSpreManager.getInstance().getDeviceId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Removes the window background, so only the layout's own background is drawn.
		this.getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
		// A launcher MAIN intent on an activity that is not the task root means the app is already
		// running underneath. Finishing brings that task forward instead of restarting the launch
		// flow.
		if (!isTaskRoot()) {
			final Intent intent = getIntent();
			final String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		// Sets the toast colours for all ToastUtil toasts from here on.
		ToastUtil.setMsgColor(getResources().getColor(R.color.white));
		ToastUtil.setBgColor(getResources().getColor(R.color.colorTextG3));
		UserSpreManager.getInstance().setIsShowRedRain(false);
	}

	/**
	 * Copies the constant parameter list into the database only when the row count differs from
	 * the list size. For example, a list of 5 and 5 rows does nothing, while 3 rows are all
	 * deleted and 5 inserted. Rows with the same count but different content are kept. This runs
	 * on the background task's thread.
	 */
	private void initGdtData() {
		List<GdtParaModel> mGdtList = new GdtConstant().getmGdtList();
		long countGdt = gdtParaModelDao.queryBuilder().count();
		if (countGdt != mGdtList.size()) {
			if (countGdt != 0) {
				gdtParaModelDao.deleteAll();
			}
			for (GdtParaModel parmModel : mGdtList) {
				gdtParaModelDao.insert(parmModel);
			}
		}
		mGdtList.clear();
	}

	private IntentMethod intentMethod;

	/**
	 * UI组件点击事件统一管理
	 */
	public void clickListener(View view) {
		switch (view.getId()) {
			case R.id.fl_skip:
				// Skip leaves at once, and intentMethod cancels the countdown first.
				intentMethod();
				break;
			case R.id.imgGuideFirst:
				BundlePictureResponse flashNewPicture = UserSpreManager.getInstance().getFlashNewPicture();

				// Only acts when a cached ad with a picture exists; the cache is filled by
				// downLoadNewFlashLoad.
				if (flashNewPicture != null && !TextUtils.isEmpty(flashNewPicture.getPic())) {
					// Stops the countdown from leaving, and makes onResume go to the main screen
					// after the user returns from the ad target.
					intentChildPage = true;
					FlashIntenModel flashIntenModel = new FlashIntenModel();
					flashIntenModel.setDownLoadFlashPicture(isDownLoadFlashPicture);
					flashIntenModel.setResponse(systemBootPage);
					intentMethod = new IntentMethod(flashIntenModel);
					intentMethod.intentResourceBannerMethod(getActivity(),
							flashNewPicture.getLinkType(), flashNewPicture.getLinkValue());
					//StatisticalData广告点击上传
					StatisticalDataAPI.sharedInstance().
							trackPageViewDetailClick(adPVDetailBeans, this.flashNewPicture);
				}
				break;
		}
	}

	/**
	 * The boot-page request decides whether the consent dialog is shown or page setup starts. The
	 * config result is only cached.
	 */
	void initView() {
		// 获取系统启动页面数据
		getSystemBootPage();
		getSysConfig(getClass().getSimpleName());
	}

	private void initProjectSDK() {
		MyApplication.getInstance().checkInitSdk();
	}

	/**
	 * 初始化页面数据
	 */
	private void initPageMessage() {
		// Keeps a non-empty memberId, otherwise falls back to the cached login. The same pattern
		// repeats before each request that needs the id.
		memberId = memberId != null && !memberId.isEmpty()
				? memberId : UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
		getHomeCategory(); // 获取首页分类ID
		if (TextUtils.isEmpty(memberId)) {
			getvisitolLogin(); // 游客登录
		}
		getFlashAdinfo(); // 获取闪屏页信息
		tvSkip.setText("跳过广告 3");
		tvSkip.setVisibility(View.VISIBLE);
		/**
		 * 每1000毫秒刷新一次，第一次时延时0毫秒
		 */
		if (timer != null) {
			timer.schedule(task, 0, 1000);
		}
		channelName = Tool.getChannelName(this);
		// 初始化一键登录SDK并提交落地页信息
		if (mHandle != null) {
			// Posts mRunnable to this thread's queue, so it runs after the current work finishes.
			mHandle.post(mRunnable);
		}
		// The "" argument is ignored by doInBackground.
		new TrackingIOAsyncTash(channelName).executeOnExecutor(ExecutorsUtil.getExecutorsThreadPool(), "");
	}

	public void getSysConfig(String tag) {
		HttpInterfaceManager.getSysConfig(tag, new EmptyResquest(), new ResponseCallback<SysConfigResponse>() {
			@Override
			public void onResponse(SysConfigResponse data, String state, String message, String extra) {
				UserSpreManager.getInstance().setSysconfigResponseCache(data);
			}

			@Override
			public void onError(boolean isNetError, String code, String info, ResponseParent<SysConfigResponse> response) {
				// Errors go to the base class handler; the cache keeps its earlier value.
				onErrorHandle(isNetError, code, info);
			}
		});
	}


	//取消别名
	private void cancleAlias() {
		// An empty alias with a random sequence number in 0..9999 removes the push alias bound to
		// this device.
		JPushInterface.setAlias(getActivity(), new Random().nextInt(10000), "");
	}

	/**
	 * The stored first-run flag (isAPPLYPermission) stays true until the user agrees. While it is
	 * true the consent dialog is shown; otherwise page setup starts directly. A failed request
	 * closes the screen.
	 */
	public void getSystemBootPage() {
		UserManager.getSystemBootPage(new ResponseResultExtendListener<SystemBootPagesResponse>() {
			@Override
			public void success(SystemBootPagesResponse response, String state, String message, String extraMessage) {
				// Stored for TextClick; the "?type=1" query matches the rule_type it sends.
				privacyPloicyUrl = response.getPrivacyPolicyUrl() + "?type=1";
				if (UserSpreManager.getInstance().isAPPLYPermission()) {
					showPersionDialog();
				} else {
					// 如果用户同意隐私策略，记得在这里上传同意状态给Mobsdk。否则会极大影响集成Mobsdk各SDK的正常使用
					MobSDK.submitPolicyGrantResult(true);
					flSkip.setVisibility(View.VISIBLE);
					initPageMessage();
					initProjectSDK();

					//清除覆盖安装缓存
					if (response.getAppClearMark().equals("1")) {
						if (!UserSpreManager.getInstance().getClearAppCache().equals(response.getAppClearVersion())) {
							DataCleanManager
									.clearWebViewCache(getActivity());
						}
					}
				}
				// Saved in both branches, so later screens can read the boot data.
				UserSpreManager.getInstance().setSystemBootData(response);

			}

			@Override
			public void fialed(String code, String extraMessage) {
				finish();
			}
		});
	}

	/**
	 * Builds one+two+three+four into one string and makes the second and third parts clickable.
	 * For example, if one has 10 chars and two has 6, the privacy span covers [10,16) and the
	 * agreement span starts at 16.
	 */
	private void showPersionDialog() {
		String one = getResources().getString(R.string.app_flash_persopn_yinsi1);
		String two = getResources().getString(R.string.app_flash_persopn_yinsi2);
		String three = getResources().getString(R.string.app_pingtai);
		String four = getResources().getString(R.string.app_flash_persopn_yinsi3);
		SpannableStringBuilder sp = new SpannableStringBuilder(one + two + three + four);
		sp.setSpan(new TextClick(), one.length(), (one + two).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new TextClickUser(), (one + two).length(), (one + two + three).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		myAlertDialog = new MyAlertFlashDialog(getActivity(), true);
		myAlertDialog.show();
		myAlertDialog.setLeftText("同意");
		myAlertDialog.setLeftColor(R.color.colorAccent);
		myAlertDialog.setRightText("不同意");
		myAlertDialog.setRightColor(R.color.color_333333);
		// The dialog cannot be dismissed without choosing, so the flow always continues through
		// one of the two buttons.
		myAlertDialog.setCancleAble(false);
		myAlertDialog.setTitle("温馨提示");
		myAlertDialog.setContent(sp);
		// Agreeing clears the first-run flag so later launches skip the dialog, then runs the same
		// setup as the already-consented branch.
		myAlertDialog.setOnPositiveListener(p -> {
			//已经同意授权  首次进入程序修改为false
			UserSpreManager.getInstance().setAPPLYPermission(false);
			flSkip.setVisibility(View.VISIBLE);
			initPageMessage();
			initProjectSDK();

			MobSDK.submitPolicyGrantResult(true);
			myAlertDialog.dismiss();
		});
		// Refusing reports the denial and opens the second dialog, which leads back here or exits.
		myAlertDialog.setOnNesitiveListener(p -> {
			MobSDK.submitPolicyGrantResult(false);
			showAlertDialog();
			myAlertDialog.dismiss();

		});
	}

	/**
	 * Offers a loop: view policy reopens the consent dialog, and the other button finishes the
	 * activity, which closes the launch screen.
	 */
	void showAlertDialog() {
		MyAlertDialog alertDialog = new MyAlertDialog(getActivity(), true);
		alertDialog.show();
		alertDialog.setTitle("需同意<<醒购隐私保护政策》才能继续使用醒购APP");
		alertDialog.setContent("如不同意该保护政策，很遗憾，您将无法使用醒购APP");
		alertDialog.setRightColor(R.color.color_333333);
		alertDialog.setLeftColor(R.color.colorPrimary);
		alertDialog.setRightText("退出应用");
		alertDialog.setLeftText("查看政策");
		alertDialog.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View pview) {
				showPersionDialog();
				alertDialog.dismiss();
			}
		});

		alertDialog.setOnNesitiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View pview) {
				alertDialog.dismiss();
				finish();
			}
		});

	}

	/**
	 * 提交落地页信息
	 */
	private void saveLandingPage() {
		String imei = Tool.getDeviceID(getActivity());// 设备imei

		String model = Tool.getMODEL();// model: 设备型号

		String systemVersionNumber = Tool.getSystemVersion(); // 系统版本号

		SaveLandingPageRequest resquest = new SaveLandingPageRequest();
		resquest.setType("1");
		resquest.setReqImei(imei);
		resquest.setReqModel(model);
		resquest.setSystemVersion(systemVersionNumber);
		boolean isParaEmpty = resquest.hasParaEmpty();
		if (!isParaEmpty) {
			InterfaceManager manager = new InterfaceManager();
			addSubscription(manager.saveLandingPage(resquest, null));
		}
	}

	/**
	 * 获取闪屏页信息
	 */
	private void getFlashAdinfo() {
		memberId = memberId != null && !memberId.isEmpty()
				? memberId : UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
		BundlePictureResquest resquest = new BundlePictureResquest();
		resquest.setMemberId(memberId);
		resquest.setType("1");
		resquest.setCatalog("19"); // 类别 启动页
		resquest.setPosition("1");
		new InterfaceManager().getBundlePicture(resquest, new ResultResponseListener<List<BundlePictureResponse>>() {
			@Override
			public void success(List<BundlePictureResponse> response, String state, String message, String extraMessage) {
				if (response.size() <= 0) {
					UserSpreManager.getInstance().setFlashNewPicture(new BundlePictureResponse());
					return;
				}
				if (TextUtils.isEmpty(response.get(0).getPic())) {
					UserSpreManager.getInstance().setFlashNewPicture(new BundlePictureResponse());
					return;
				}
				// Returns after the first element, so only response.get(0) is processed.
				for (BundlePictureResponse bannerData : response) {
					downLoadNewFlashLoad(bannerData);
					return;
				}
			}

			@Override
			public void fialed(String code, String extraMessage, boolean isNetError) {
				LogUtil.E("getFlashAdinfo", "fialed");
			}
		});
	}

	/**
	 * Set when the registration id is sent. The success handler then saves it as pushed for this
	 * member.
	 */
	private boolean isPushServer = false;

	/**
	 * 获取登录日志
	 *
	 * @param serverJpushRegistId 服务器传递的JpushRegistId
	 */
	private void addLoginLogByStartUp(String serverJpushRegistId) {
		String deviceId = Tool.getDeviceID(this);// 设备imei

		String model = Tool.getMODEL();// model: 设备型号

		String brand = Tool.getBrand(); // 设备品牌
		memberId = memberId != null && !memberId.isEmpty()
				? memberId : UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
		String androidVersionNumber = Tool.getAppVersion(MyApplication.getInstance(), true);// 查看版本号，区分安装还是升级
		String versionNumber = Tool.getAppVersion(MyApplication.getInstance(), false);

		String ipAddress = Tool.getIP(MyApplication.getInstance()); // 手机端IP地址

		LoginLogByStartUpRequest resquest = new LoginLogByStartUpRequest(
				memberId, "Android", brand, model, androidVersionNumber,
				versionNumber, ipAddress, deviceId);
		JpushResistIdModel jpushResistIdModel = UserSpreManager.getInstance().getRegistrationId();
		String memberId = jpushResistIdModel.getMemberId();
		String registrationId = jpushResistIdModel.getRegistrationId();
		if (!TextUtils.isEmpty(this.memberId) && !TextUtils.isEmpty(serverJpushRegistId)) {
			if (!TextUtils.isEmpty(memberId) && !TextUtils.isEmpty(registrationId)) {
				if (serverJpushRegistId.equals(registrationId) && memberId.equals(this.memberId) && jpushResistIdModel.isPushToServer()) {
					resquest.setRegistrationId("");
				} else {
					isPushServer = true;
					resquest.setRegistrationId(serverJpushRegistId);
				}
			} else {
				isPushServer = true;
				resquest.setRegistrationId(serverJpushRegistId);
			}
		} else {
			resquest.setRegistrationId("");
		}
		addSubscription(new InterfaceManager().addLoginLogByStartUp(resquest, new ResultResponseListener<StartUpResponse>() {
			@Override
			public void success(StartUpResponse response, String state, String message,
								String extraMessage) {

				// Stores the three timestamps from the response for later message checks.
				UserSpreManager.getInstance().setMessageTime(response.getTranTime(), response.getSysTime(), response.getActivitySelectionTime());
				if (isPushServer) {
					FlashActivity.this.memberId = FlashActivity.this.memberId != null && !FlashActivity.this.memberId.isEmpty()
							? FlashActivity.this.memberId : UserSpreManager.getInstance().getLoginResponseCache().getMemberId();

					// Saving this record makes the match check above pass on the next launch, so
					// the id is not sent again.
					JpushResistIdModel jpushResistIdModel = new JpushResistIdModel();
					jpushResistIdModel.setMemberId(FlashActivity.this.memberId);
					jpushResistIdModel.setPushToServer(true);
					jpushResistIdModel.setRegistrationId(serverJpushRegistId);
					UserSpreManager.getInstance().setRegistrationId(jpushResistIdModel);
				}

			}

			@Override
			public void fialed(String code, String extraMessage, boolean isNetError) {
			}
		}));
	}


	private BundlePictureResponse systemBootPage;

	/**
	 * 下载新版本闪屏页图片
	 *
	 * @param systemBootPage
	 */
	private void downLoadNewFlashLoad(final BundlePictureResponse systemBootPage) {

		BundlePictureResponse flashNewPictureCache = UserSpreManager.getInstance().getFlashNewPicture();
		this.systemBootPage = systemBootPage;
		if (systemBootPage == null || TextUtils.isEmpty(systemBootPage.getPic())) {
			return;
		}
		QiNiuImage serve = new QiNiuImage(systemBootPage.getPic());
		QiNiuImage cache = new QiNiuImage(flashNewPictureCache.getPic());

		// The flag becomes true when there is no cached id, when the cached local path is empty,
		// or when the ids differ. When the ids match, the link fields are copied from the server
		// onto the cache and the cached local path is kept; with an empty path, the flag is true
		// and the metadata is still refreshed.
		if (TextUtils.isEmpty(cache.getImageId())) {  //Cache Id为空 说明本地没有存储
			isDownLoadFlashPicture = true;
		} else {
			if (TextUtils.isEmpty(flashNewPictureCache.getCacheStoryPicure())) {
				isDownLoadFlashPicture = true;
			}
			if (!serve.getImageId().equals(cache.getImageId())) {
				isDownLoadFlashPicture = true;
			} else {
				flashNewPictureCache.setId(systemBootPage.getId());
				flashNewPictureCache.setLinkId(systemBootPage.getLinkId());
				flashNewPictureCache.setLinkUrl(systemBootPage.getLinkUrl());
				flashNewPictureCache.setLinkType(systemBootPage.getLinkType());
				flashNewPictureCache.setPic(systemBootPage.getPic());
				flashNewPictureCache.setType(systemBootPage.getType());
				flashNewPictureCache.setAreaUrl(systemBootPage.getAreaUrl());
				flashNewPictureCache.setActivityAreaType(systemBootPage.getActivityAreaType());
				flashNewPictureCache.setActivityAreaName(systemBootPage.getActivityAreaName());
				flashNewPictureCache.setLinkValue(systemBootPage.getLinkValue());
				UserSpreManager.getInstance().setFlashNewPicture(flashNewPictureCache);
			}
		}
	}

	/**
	 * Cancels and drops the timer first, so no further tick can call this again after finish.
	 */
	private void intentMethod() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		Intent intent = new Intent(FlashActivity.this, MainActivity_.class);
		intent.putExtra("ISGETUSERINFO", isGetUserInfo);
		intent.putExtra("isDownLoadFlashPicture", isDownLoadFlashPicture);
		intent.putExtra("systemBootPage", systemBootPage);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private boolean intentChildPage = false;

	/**
	 * intentChildPage means the user came back from an ad target, so the flow goes straight to the
	 * main screen. Otherwise the first-run flag shows the bundled image, and with consent given
	 * the cached file is used when it exists.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (intentChildPage) {
			intentMethod();
		} else {
			boolean running = UserSpreManager.getInstance().isAPPLYPermission();
			String flashPathString = UserSpreManager.getInstance().getFlashNewPicture().getCacheStoryPicure();
			if (running) {
				imgGuideFirst.setImageResource(R.drawable.bg_flash);
			} else {
				if (TextUtils.isEmpty(flashPathString)) {
					ImageLoader.loadResourceImage(R.drawable.bg_flash, imgGuideFirst);

				} else {
					if (FileUtil.isFileExists(flashPathString)) {//如果文件存在直接加载
						File flashImageFile = new File(flashPathString);
						ImageLoader.loadLocalImage(flashImageFile, imgGuideFirst);
						flashNewPicture = UserSpreManager.getInstance().getFlashNewPicture();

						if (!UserSpreManager.getInstance().isAPPLYPermission()) { // 已同意授权
							// The page-view record is looked up by this activity's hashCode. When
							// none exists, no impression detail is reported.
							if (tisPV == null) {
								tisPV = StatisticalDataAPI.sharedInstance().getPVforPvKey(hashCode());
							}
							if (tisPV != null) {
								// Holds only the current impression, which the click handler
								// reports.
								adPVDetailBeans.clear();
								PageViewDetailBean pageViewDetailBean = PageViewDetailBean
										.createPageViewDetailBean(memberId,
												tisPV.getPv_id(),
												"4",
												flashNewPicture.getId(),
												"0",
												UserSpreManager.getInstance().getDeviceId(),
												flashNewPicture
										);
								StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);//手动上报PV详情
								adPVDetailBeans.add(pageViewDetailBean);
							}

						}
					} else {     //如果缓存文件不存在显示默认图
						// The cached path points to a missing file, so the record is reset. The
						// next ad fetch then sets the download flag again.
						UserSpreManager.getInstance().setFlashNewPicture(new BundlePictureResponse());
						ImageLoader.loadResourceImage(R.drawable.bg_flash, imgGuideFirst);
					}


				}
			}
		}
	}

	// 计时器
	private Timer timer = new Timer();

	/**
	 * Obtained when the activity is constructed; used by initGdtData on the background thread.
	 */
	private GdtParaModelDao gdtParaModelDao = GreenDaoUtils.getSingleTon().getmDaoSession().getGdtParaModelDao();

	/**
	 * 访客登录
	 */
	private void getvisitolLogin() {
		String imei = Tool.getDeviceID(this);// 获取设备id
		if (TextUtils.isEmpty(imei) || imei.equals("unknown")) {
			UserSpreManager.getInstance().setLoginVistorAndTrackInit(false);
			return;
		}
		String model = Tool.getMODEL();
		String brand = Tool.getBrand();
		String appVersion = Tool.getAppVersion(this, true);
		String versionName = Tool.getAppVersion(this, false);
		String ipAddress = Tool.getIP(this);
		String iemiNumber = UserSpreManager.getInstance().getDeviceId();
		String channelName = Tool.getChannelName(this);
		VisitolRequest visitolRequest = new VisitolRequest("2",
				"Android", brand, model, appVersion, versionName, ipAddress,
				channelName, iemiNumber, imei);
		UserManager.visitolLogin(visitolRequest, new PostSubscriber<LoginResponse>().getSubscriber(callback_visitol));

	}

	/**
	 * On success, the cached login makes later memberId fallbacks find the visitor's id.
	 */
	ResponseResultListener<LoginResponse> callback_visitol = new ResponseResultListener<LoginResponse>() {
		@Override
		public void success(LoginResponse rsp) {
			UserSpreManager spreManager = UserSpreManager.getInstance();
			spreManager.setLoginResponseCache(rsp);
			spreManager.setLoginVistorAndTrackInit(true);
		}

		@Override
		public void fialed(String code, String message) {
			UserSpreManager.getInstance().setLoginVistorAndTrackInit(false);
		}
	};

	/**
	 * 获取首页分类ID
	 */
	private void getHomeCategory() {
		memberId = memberId != null && !memberId.isEmpty()
				? memberId : UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
		HomeCategoryRequest request = new HomeCategoryRequest(memberId);
		addSubscription(new InterfaceManager().getHomeCategory(request, new ResultResponseListener<HomeDataResponse>() {
			@Override
			public void success(HomeDataResponse response, String state, String message, String extraMessage) {
				if (response != null) {
					MainCategoryIdDao mainCategoryIdDao = GreenDaoUtils.getSingleTon().getmDaoSession().getMainCategoryIdDao();
					if (response.getCategoryList() != null && response.getCategoryList().size() > 0) {
						if (mainCategoryIdDao.queryBuilder().count() > 0) {
							mainCategoryIdDao.deleteAll();
						}
						mainCategoryIdDao.insertInTx(response.getCategoryList());
					}
				}
			}

			@Override
			public void fialed(String code, String extraMessage, boolean isNetError) {
			}
		}));
	}

	// 有电话权限时初始化一键登录SDK，并提交落地页信息
	final Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			String[] permissions = {Manifest.permission.READ_PHONE_STATE};
			if (PermissionUtili.checkPermission(MyApplication.getInstance(), permissions)) {
				AuthHelper.initJiYanSDK(FlashActivity.this, new CompletionCallback() {
					@Override
					public <T> void handler(T t, JiYanException e) {

					}
				});
			}
			saveLandingPage();
		}
	};

	/**
	 * Runs on the timer thread and moves each step to the UI thread. Once intentChildPage is set
	 * or the count reaches 0, the label just shows 0.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					flashTime--;
					if (flashTime > 0 && !intentChildPage) {
						if (flashTime == 1) {
							intentMethod();
							tvSkip.setText("跳过广告 " + flashTime);
						} else {
							if (flashTime < 4) {
								tvSkip.setText("跳过广告 " + flashTime);
							}

						}
					} else {
						tvSkip.setText("跳过广告 " + 0);
					}
				}
			});

		}
	};

	@Override
	protected void onDestroy() {
		// Stops the countdown, releases the image request, and closes the consent dialog so it
		// does not outlive the activity.
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		Glide.clear(imgGuideFirst);


		if (null != myAlertDialog) {
			myAlertDialog.dismiss();
		}


	}

	Handler mHandle = new Handler();

	/**
	 * doInBackground runs on the shared pool. onPostExecute runs on the main thread and uses the
	 * registration id read in the background.
	 */
	class TrackingIOAsyncTash extends AsyncTask<String, Void, String> {
		private String channelName;
		private String serverJpushRegistId;

		public TrackingIOAsyncTash(String name) {
			this.channelName = name;
		}

		@Override
		protected String doInBackground(String... params) {

			// 同步广点通参数到数据库
			initGdtData();

			serverJpushRegistId = JPushInterface.getRegistrationID(getActivity());// 获取当前的jpushId
			cancleAlias();
			// Initialises the analytics SDK with the channel read on the main thread.
			UMConfigure.init(FlashActivity.this, "YOUR_UMENG_APPKEY", channelName, UMConfigure.DEVICE_TYPE_PHONE, null);//友盟统计注册
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// 保存channel号
			UserSpreManager.getInstance().setChannel(channelName);

			LoginResponse loginResponseCache = UserSpreManager.getInstance().getLoginResponseCache();
			// When the version code string parses to 53, a member with an empty bound mobile is
			// logged out, and the cleared login is saved.
			if (Integer.valueOf(Tool.getAppVersion(getActivity(), true)) == 53 && (!TextUtils.isEmpty(loginResponseCache.getMemberId()))// 有效地会员ID
					&& (loginResponseCache.isBindMobileEmpty())) { // 当绑定手机字段为空时  自动登出
				loginResponseCache.clearLogin();
				UserSpreManager.getInstance().setLoginResponseCache(loginResponseCache);
			}

			String tokenString = UserSpreManager.getInstance().getUserId();
			UserSpreManager.getInstance().getMemberType();
			// With no user id, the three stored times are reset to 0 and no startup log is sent.
			if (TextUtils.isEmpty(tokenString)) {
				UserSpreManager.getInstance().setTranTime(0L);
				UserSpreManager.getInstance().setSystemTime(0L);
				UserSpreManager.getInstance().setSelectedActivitiesTime(0L);
			} else {
				addLoginLogByStartUp(serverJpushRegistId); // 获取登录日志
			}
		}
	}


	/*
	使用SpannableString类实现部分文字点击事件处理
	 */
	private class TextClick extends ClickableSpan {
		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(FlashActivity.this, WebActivity_.class);
			intent.putExtra("ActionbarTitle", getString(R.string.agreement_privacy_policy));
			intent.putExtra("URL", privacyPloicyUrl);
			intent.putExtra("need_title_right_downLoad", "1");
			intent.putExtra("rule_type", "1");
			startActivity(intent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.BLUE);       //设置文字颜色
		}
	}

	/**
	 * Builds its URL from the stored privacy URL with "?type=3", matching rule_type "3", rather
	 * than from privacyPloicyUrl.
	 */
	private class TextClickUser extends ClickableSpan {
		@Override
		public void onClick(View widget) {
			String userPrivacy = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=3";
			Intent intent = new Intent(FlashActivity.this, WebActivity_.class);
			intent.putExtra("URL", userPrivacy);
			intent.putExtra("ActionbarTitle", getString(R.string.agreement_user));
			intent.putExtra("need_title_right_downLoad", "1");
			intent.putExtra("rule_type", "3");
			startActivity(intent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.BLUE);
		}
	}

	private PageViewBean tisPV;

	@Override
	public String getFromPageType() {
		return "";
	}

	@Override
	public String getFromPvId() {
		return "";
	}

	@Override
	public String getMchtId() {
		return "";
	}

	@Override
	public String getColumnType() {
		return null;
	}

	@Override
	public String getColumnId() {
		return null;
	}

	@Override
	public String getPageType() {
		// Page type reported for this screen. The other tracker fields return empty strings or
		// null.
		return "80";
	}

	@Override
	public String getValueId() {
		return "";
	}

	@Override
	public String getScreenUrl() {
		return null;
	}

	@Override
	public JSONObject getTrackProperties() throws JSONException {
		return null;
	}
}
