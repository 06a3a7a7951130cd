/*
 * Gathers static helpers used across the app. They cover price and time formatting, screen and
 * device facts, the soft keyboard, installed-app checks, camera size choice, and saving pictures.
 * The sharing helpers build ShareSDK parameters through params and send them through share, to a
 * WeChat chat, to Moments or to a named platform. Time helpers take seconds or milliseconds as
 * strings, depending on the method.
 */
package com.syravo.xg.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.MyApplication;
import com.syravo.xg.constants.Constant;
import com.syravo.xg.interfaces.ShareClickListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.views.widget.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Device facts, formatting, input and share helpers used across the app.
 */
public class Tool {

    /**
     * Share type codes passed to ShareParams.setShareType.
     */
    private static final int SHARE_TEXT = 1;
    private static final int SHARE_IMAGE = 2;
    private static final int SHARE_WEBPAGE = 4;
    private static final int SHARE_WXMINIPROGRAM = 11;
    /**
     * Exactly eleven digits, the first being 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static String formatPrice(double price, int scale) {
        // Going through Double.toString makes 2.675 at scale 2 round to 2.68. toPlainString keeps
        // the result out of exponent notation.
        return new BigDecimal(Double.toString(price)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(String price, int scale) {
        try {
            // A null, blank or non-numeric price is caught here and gives zero at the scale, such
            // as "0.00" for scale 2.
            return new BigDecimal(price.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return formatPrice(0, scale);
        }
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * The screen height less the navigation bar, when the window shows one.
     */
    public static int getScreenHeightWithoutVirtualkeyboard(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Taken from the display's metrics, not from the resources used by getScreenHeight.
        return dm.heightPixels;
    }

    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the view is null.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInputSoft(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard, so calling this while it is showing can hide it.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * The version name when name is true, else the version code.
     */
    public static String getAppVersion(Context context, boolean code) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // When code is true this returns versionCode as text, otherwise versionName. A failed
            // package lookup gives "".
            return code ? String.valueOf(info.versionCode) : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceID(Context context) {
        // The context is not used; the id comes from UserSpreManager.
        return UserSpreManager.getInstance().getDeviceId();
    }

    /**
     * The channel the manifest names in its UMENG_CHANNEL meta-data, or "".
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // String.valueOf lets a numeric meta-data value come back as text.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void intentPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        // NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The device's first IPv4 address that is not a loopback one, or "".
     */
    public static String getIP(Context context) {
        try {
            // Interfaces are scanned in the order the system lists them. Any exception ends the
            // scan with "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMODEL() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean checkPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** A time in seconds, as the product page holds its times. */
    public static String timeStamp2Date(String seconds, String format) {
        if (TextUtils.isEmpty(seconds) || "null".equals(seconds)) return "";
        // The seconds are multiplied by 1000 into milliseconds. The literal "null" gives "", while
        // other non-numeric text throws NumberFormatException.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static String formatSimpleDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return GsonInstance.getInstance().fromJson(json, type);
    }

    public static String getGson(Object object) {
        return GsonInstance.getInstance().toJson(object);
    }

    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Each digest byte is masked to 0 to 255 and written as two lowercase hex digits,
            // giving 32 characters. A null text is caught and gives "".
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Milliseconds as "mm:ss".
     */
    public static String timeParse(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 60: 3,725,000 ms is 3725 s, shown as "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Seconds as "mm分ss秒".
     */
    public static String getLostTime(long seconds) {
        // For example, 125 gives "02分05秒".
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }

    /**
     * Seconds as "HH:mm:ss".
     */
    public static String getLostTimeAll(long seconds) {
        // For example, 3725 gives "01:02:05". Hours are not capped at 24.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    private static Calendar calendar(String millis) {
        Calendar calendar = Calendar.getInstance();
        // The string must be whole milliseconds, and fields are read in the default time zone.
        calendar.setTimeInMillis(Long.parseLong(millis));
        return calendar;
    }

    /**
     * Whether two millisecond times fall on the same day.
     */
    public static boolean isSameData(String millis1, String millis2) {
        Calendar c1 = calendar(millis1);
        Calendar c2 = calendar(millis2);
        // Comparing year together with day of year keeps the same date in different years apart.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether two times in seconds, as the product page holds its times, fall in the same year. */
    public static boolean getIsTheSameYear(String seconds1, String seconds2) {
        // Appending "000" turns the seconds text into milliseconds before parsing.
        return calendar(seconds1 + "000").get(Calendar.YEAR) == calendar(seconds2 + "000").get(Calendar.YEAR);
    }

    /**
     * Whole days between two millisecond times.
     */
    public static long getDistanceDay(Long millis1, Long millis2) {
        // The difference is floored to whole days, so 36 hours gives 1. A null argument throws on
        // unboxing.
        return Math.abs(millis1 - millis2) / (24L * 60 * 60 * 1000);
    }

    public static boolean isHuaWeiMate9() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.startsWith("MHA");
    }

    public static boolean isApkInDebug(Context context) {
        // LogUtil relies on this flag to decide whether to log.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // The result is true only when the adapter's last item is visible, at least one child is
        // laid out and scrolling has stopped. An empty list gives false. The layout manager must
        // be a LinearLayoutManager or a subclass of it.
        return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1
                && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }

    public static boolean equals(Object a, Object b) {
        // Null-safe: two nulls are equal, and a null never equals a non-null.
        return a == b || (a != null && a.equals(b));
    }

    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(MyApplication.getInstance().getResources(), bitmap);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // The lookup failing with NameNotFoundException is taken to mean the package is
            // absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static void gotoWxin(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Starting the activity fails when WeChat is absent, and the failure turns into a
            // toast.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("请先安装微信");
        }
    }

    /**
     * The supported size nearest to the screen's aspect ratio, the larger on a tie.
     */
    public static Camera.Size getOptimalSizeDefault(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        if (sizes == null || sizes.isEmpty()) return null;
        // Ratios are taken as long side over short side, so portrait and landscape sizes compare
        // alike.
        double target = (double) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            double diff = Math.abs(ratio - target);
            // The first size always has a diff below Double.MAX_VALUE, so best is set before any
            // tie compares areas. For example, on a 1080x2340 screen (ratio 2.167), 2340x1080
            // (diff 0) beats 1920x1080 (diff 0.389).
            if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public static Camera.Size getPictureOptimalSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        return getOptimalSizeDefault(sizes, screenWidth, screenHeight);
    }

    /**
     * Deletes the files under a folder, and the folder.
     */
    public static void deletePic(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            // Children go first because File.delete does not remove a folder that still has
            // entries; a plain file has no children and is simply deleted.
            for (File child : children) deletePic(child);
        }
        file.delete();
    }

    public static String saveImageToGallery(Bitmap bitmap) {
        return saveImageToGallery(bitmap, Constant.PRODUCT_DETAIL_SHARE_PICTURE_NORMAL);
    }

    /**
     * Writes the bitmap as a JPEG into the folder and returns its path, or "" on failure.
     */
    public static String saveImageToGallery(Bitmap bitmap, String folder) {
        // The file name is the current time in milliseconds with ".jpg".
        return FileUtil.saveBitmap(bitmap, new File(folder, System.currentTimeMillis() + ".jpg"));
    }

    public static String saveImageToGallery(Context context, int drawableRes) {
        // The decoded resource is saved into the default share-picture folder.
        return saveImageToGallery(BitmapFactory.decodeResource(context.getResources(), drawableRes));
    }

    private static void share(String platformName, Platform.ShareParams params, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // With a null listener, setPlatformActionListener is skipped, and the platform's current
        // listener is left as it is.
        if (listener != null) platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    private static Platform.ShareParams params(int type, String title, String text, String url, String imageUrl, String imagePath) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(type);
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        // Image fields are set only when non-empty, so callers pass "" to mean no image of that
        // kind. Title, text and url are always set.
        if (!TextUtils.isEmpty(imageUrl)) params.setImageUrl(imageUrl);
        if (!TextUtils.isEmpty(imagePath)) params.setImagePath(imagePath);
        return params;
    }

    /**
     * Shares a WeChat mini program card: userName is the program's original id, path the page in it.
     */
    public static void shareWechatMiniprogram(String title, String text, String url, String imageUrl, String userName,
                                              String path, int miniProgramType, String imagePath, PlatformActionListener listener) {
        Platform.ShareParams params = params(SHARE_WXMINIPROGRAM, title, text, url, imageUrl, imagePath);
        params.setWxUserName(userName);
        params.setWxPath(path);
        params.setWxMiniProgramType(miniProgramType);
        share(Wechat.NAME, params, listener);
    }

    public static void shareWechatMiniprogram(String title, String text, String url, String imageUrl, String userName,
                                              String path, int miniProgramType, String imagePath) {
        shareWechatMiniprogram(title, text, url, imageUrl, userName, path, miniProgramType, imagePath, null);
    }

    public static void shareWechatMiniprogram(String title, String url, String text, String userName, String path,
                                              String miniProgramType, String imagePath) {
        // The type arrives as text: empty means 0, and other non-numeric text throws
        // NumberFormatException. In this form url comes before text, while the delegate takes text
        // before url.
        shareWechatMiniprogram(title, text, url, "", userName, path, TextUtils.isEmpty(miniProgramType) ? 0 : Integer.parseInt(miniProgramType), imagePath, null);
    }

    /**
     * As above; image is a network address when isImageUrl, else a local file.
     */
    public static void shareWechatMiniprogram(String title, String url, String text, String userName, String path,
                                              int miniProgramType, String image, boolean isImageUrl) {
        // Exactly one of the two image fields gets the image; the other is passed "" and is left
        // unset.
        shareWechatMiniprogram(title, text, url, isImageUrl ? image : "", userName, path, miniProgramType, isImageUrl ? "" : image, null);
    }

    public static void shareWechat(String text) {
        // A text-only share to a WeChat chat.
        share(Wechat.NAME, params(SHARE_TEXT, "", text, "", "", ""), null);
    }

    /**
     * Shares the picture at imagePath to a WeChat chat.
     */
    public static void shareWechat(String title, String url, String text, String imagePath) {
        share(Wechat.NAME, params(SHARE_IMAGE, title, text, url, "", imagePath), null);
    }

    /**
     * Shares a web page when url is set, else the picture (a network address when isImageUrl).
     */
    public static void shareWechat(String title, String text, String url, String image, boolean isImageUrl) {
        // An empty or null url gives an image share. Otherwise the share is a web page whose
        // thumbnail is the image.
        share(Wechat.NAME, params(TextUtils.isEmpty(url) ? SHARE_IMAGE : SHARE_WEBPAGE, title, text, url,
                isImageUrl ? image : "", isImageUrl ? "" : image), null);
    }

    public static void shareWechatComment(String title, String text, String url, String image, boolean isImageUrl) {
        // Same as the five-argument shareWechat, but sent to Moments.
        share(WechatMoments.NAME, params(TextUtils.isEmpty(url) ? SHARE_IMAGE : SHARE_WEBPAGE, title, text, url,
                isImageUrl ? image : "", isImageUrl ? "" : image), null);
    }

    public static void shareWechatMoments(String title, String url, String text, String imagePath) {
        // An image share to Moments; url is passed along, but the type stays image.
        share(WechatMoments.NAME, params(SHARE_IMAGE, title, text, url, "", imagePath), null);
    }

    public static void shareWechatMomentsWebPage(String title, String text, String url, String imageUrl) {
        // A web page card on Moments whose thumbnail is loaded from imageUrl.
        share(WechatMoments.NAME, params(SHARE_WEBPAGE, title, text, url, imageUrl, ""), null);
    }

    /**
     * Shares to one platform; shareType 0 means a web page.
     */
    public static void showShareWithPlatform(String platformName, String title, String text, String titleUrl, String imageUrl,
                                             String url, int shareType, final ShareClickListener listener) {
        // Any shareType other than 0 is passed to ShareSDK as given. The listener must be
        // non-null, because every callback calls it.
        Platform.ShareParams params = params(shareType == 0 ? SHARE_WEBPAGE : shareType, title, text, url, imageUrl, "");
        params.setTitleUrl(titleUrl);
        share(platformName, params, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                listener.shareSuccess(platform, action, res);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                listener.shareError(platform, action, throwable);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                listener.shareCancel(platform, action);
            }
        });
    }

    /**
     * Opens the system share sheet with the title, text and link.
     */
    public static void showShare(Activity activity, String title, String url, String content, String comment, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is content, then comment on its own line when set, then url. For example,
        // content "A", no comment and url "u" give "A\nu". A null content shows as "null".
        intent.putExtra(Intent.EXTRA_TEXT, content + (TextUtils.isEmpty(comment) ? "" : "\n" + comment) + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void showShare(Activity activity, String content, String url, String title, String contentUrl, String imageUrl, int logoRes) {
        // contentUrl wins over url whenever it is non-empty.
        showShare(activity, title, TextUtils.isEmpty(contentUrl) ? url : contentUrl, content, "", imageUrl);
    }
}
