/*
 * Static helpers that read and check the device's Android ID, build random letter-and-digit
 * strings, turn a Date into whole seconds, and sign a time stamp, nonce and data string with SHA-1
 * in hex. Failures while reading the ID or hashing are logged through SALog and end in an empty
 * string instead of an exception.
 */
package com.rentetec.statisticaldata.android.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.rentetec.statisticaldata.android.sdk.SALog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class StatisticalDataUtils {

    private static final String CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Android IDs that isValidAndroidId rejects. The entries are lower case because the check
     * lower-cases its input before the lookup.
     */
    private static final Set<String> INVALID_ANDROID_IDS = new HashSet<>();

    static {
        INVALID_ANDROID_IDS.add("9774d56d682e549c");
        INVALID_ANDROID_IDS.add("0123456789abcdef");
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return "";
    }

    public static boolean isValidAndroidId(String androidId) {
        // Null, empty or listed IDs give false. The lookup ignores case, so an upper-case form of
        // a listed value is rejected too.
        return !TextUtils.isEmpty(androidId) && !INVALID_ANDROID_IDS.contains(androidId.toLowerCase());
    }

    /**
     * Letters and digits, length characters long.
     */
    public static String getStringRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn from the 62 in CHARACTERS with SecureRandom. A length of 0
            // gives an empty string.
            sb.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return sb.toString();
    }

    /**
     * Seconds since the epoch.
     */
    public static int getTimestamp(Date date) {
        // Milliseconds are divided by 1000 and the remainder is dropped, so 1,500 ms gives 1.
        return (int) (date.getTime() / 1000);
    }

    /**
     * SHA-1 in lower-case hex of the time stamp, the nonce and the data, joined in that order.
     */
    public static String getSignature(int timeStamp, String nonceStr, String reqData) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // The int is written in decimal before the two strings, so 12, "ab" and "x" hash the
            // UTF-8 bytes of "12abx".
            byte[] bytes = digest.digest((timeStamp + nonceStr + reqData).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes exactly two hex digits, so the 20-byte SHA-1 digest yields 40
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return "";
    }
}
