package com.syravo.xg.utils;

import android.content.Context;
import android.text.InputFilter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Unit conversion, time formatting and device helpers.
 */
public class Utils {

    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.getIsHasNetWorkState(context);
    }

    /**
     * Accepts printable ASCII only: no spaces, Chinese characters or emoji.
     */
    public static InputFilter getInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c > ' ' && c < 127) sb.append(c);
            }
            return sb.length() == end - start ? null : sb.toString();
        };
    }

    /**
     * Seconds as "HH:mm:ss", led by "d天" from a day on.
     */
    public static String secToTime(int seconds) {
        if (seconds <= 0) return "00:00:00";
        int days = seconds / 86400;
        String time = secToTimeNoday(seconds % 86400);
        return days > 0 ? days + "天" + time : time;
    }

    /**
     * Seconds as "HH:mm:ss", the hours not folded into days.
     */
    public static String secToTimeNoday(int seconds) {
        if (seconds <= 0) return "00:00:00";
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The current Unix time in seconds.
     */
    public static long nowDate2TimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Formats a Unix time in seconds.
     */
    public static String formatData(String format, long seconds) {
        return formatData13(format, seconds * 1000);
    }

    /**
     * Formats a time in milliseconds.
     */
    public static String formatData13(String format, long millis) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The begin time as "今天 HH:mm", "明天 HH:mm" or "MM月dd日 HH:mm", seen from the current time (both
     * in milliseconds).
     */
    public static String stampToDateHM(long currentMillis, long beginMillis) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentMillis);
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(beginMillis);
        String hm = formatData13("HH:mm", beginMillis);
        if (now.get(Calendar.YEAR) == begin.get(Calendar.YEAR)) {
            int days = begin.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return "今天 " + hm;
            if (days == 1) return "明天 " + hm;
        }
        now.add(Calendar.DAY_OF_YEAR, 1);
        if (now.get(Calendar.YEAR) == begin.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == begin.get(Calendar.DAY_OF_YEAR)) return "明天 " + hm;
        return formatData13("MM月dd日 HH:mm", beginMillis);
    }

    /**
     * Whether the push service accepts the text as a tag or alias.
     */
    public static boolean isValidTagAndAlias(String text) {
        return text != null && TAG_ALIAS.matcher(text).matches();
    }

    public static String getStringRandom(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /**
     * A new random id for this installation.
     */
    public static String getDeviceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
