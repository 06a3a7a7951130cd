/*
 * Builds the signed request envelope in the constructor. The token, the timestamp in seconds, the
 * nonce and the signature are all fixed at that moment. Mutating the reqData object afterwards
 * therefore leaves a signature computed over its old JSON.
 */
package com.syravo.xg.network.models;

import com.google.gson.Gson;
import com.syravo.xg.manager.UserSpreManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The envelope of every request: the payload under reqData, the member's token, and a signature, the
 * lower-case MD5 hex of token + timeStamp + nonceStr + the payload's JSON, for that fresh timestamp and
 * 16-character nonce.
 */
public class ResquestParent<T> {

    /**
     * 62 letters and digits; each nonce character is one uniform draw from them.
     */
    private static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * A single SecureRandom shared by all envelopes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private String token;
    private long timeStamp;
    private String nonceStr;
    private String signature;
    private T reqData;

    public ResquestParent(T reqData) {
        // Takes the token from the cached login response; a null token becomes an empty string in
        // the other constructor.
        this(reqData, UserSpreManager.getInstance().getLoginResponseCache().getToken());
    }

    public ResquestParent(T reqData, String token) {
        this.reqData = reqData;
        // Null becomes "", so the signed text then starts directly with the timestamp.
        this.token = token == null ? "" : token;
        // Whole seconds since the epoch, so 1700000123456 ms becomes 1700000123.
        this.timeStamp = System.currentTimeMillis() / 1000;
        StringBuilder nonce = new StringBuilder();
        // 16 draws of nextInt(62), so the indices run from 0 to 61.
        for (int i = 0; i < 16; i++) {
            nonce.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        this.nonceStr = nonce.toString();
        // Signs whatever default Gson produces, which omits null fields; a null reqData signs the
        // four letters null.
        this.signature = sign(this.token, timeStamp, nonceStr, new Gson().toJson(reqData));
    }

    private static String sign(String token, long timeStamp, String nonceStr, String reqDataJson) {
        try {
            // Concatenates without separators, so token abc, timestamp 1700000000 and nonce N give
            // abc1700000000N followed by the JSON.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((token + timeStamp + nonceStr + reqDataJson).getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the value non-negative, and %032x left-pads with zeros, so a digest
            // whose first byte is 0 still yields 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public String getToken() {
        return token;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getSignature() {
        return signature;
    }
}
