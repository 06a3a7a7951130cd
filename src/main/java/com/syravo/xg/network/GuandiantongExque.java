/*
 * Reports an app activation to an ad conversion endpoint and, when it succeeds, records that
 * locally and on the app's own server. The constructor copies keys from the GdtParaModel and
 * builds the complete signed request URL at once, so the conv_time it carries is the construction
 * time. doInBackground only sends a GET to that URL and returns the body, empty on failure.
 * onPostExecute treats a JSON ret of 0 as success, marks and saves the model through GreenDao,
 * then calls addGdtLog when muid is set and the channel name contains GDT.
 */
package com.syravo.xg.network;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.GdtParaModel;
import com.syravo.xg.network.models.requests.AddGdtLogRequest;
import com.syravo.xg.utils.GreenDaoUtils;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GuandiantongExque extends AsyncTask<String, Void, String> {

    private String appid = "";
    private String advertiser_id = "";
    /**
     * Fixed conversion type, sent in the unmasked c part of the URL.
     */
    private String conv_type = "MOBILEAPP_ACTIVITE";
    private String muid;
    private String sign_key;
    private String encrypt_key;
    private String gdtUrl;
    private GdtParaModel gdtParaModel;
    private String channelName;

    public GuandiantongExque(String muid, GdtParaModel gdtParaModel, String channelName) {
        this.muid = muid;
        this.appid = gdtParaModel.getAppid();
        this.advertiser_id = gdtParaModel.getAdvertiser_id();
        this.encrypt_key = gdtParaModel.getEncrypt_key();
        this.sign_key = gdtParaModel.getSign_key();
        this.gdtParaModel = gdtParaModel;
        // getDataMethod reads muid, appid, advertiser_id, sign_key and encrypt_key, so they must
        // be assigned before this call; channelName is not used there.
        this.gdtUrl = getDataMethod();
        this.channelName = channelName;
    }

    private String getDataMethod() {
        try {
            long timeStamp = Utils.nowDate2TimeStamp();
            //muid取md5
            String t = "muid=" + getMuid() + "&conv_time=" + timeStamp;
            //$t进行url编码
            String t_url = URLEncoder.encode("http://t.gdt.qq.com/conv/app/" + appid + "/conv?" + t, "UTF-8");
            //签名，sign口令 + "&" + "GET" + "&" + t_url 取md5，再对该md5做url编码
            String sign = URLEncoder.encode(Tool.getMd5(sign_key + "&" + "GET" + "&" + t_url).toLowerCase(), "UTF-8");
            //用户数据（包含签名处理）加密
            String v = twoStringXor(t + "&sign=" + sign, encrypt_key);
            //'conv_type' => 'MOBILEAPP_ACTIVITE'代表是激活回传接口
            String c = "conv_type=" + conv_type + "&app_type=ANDROID" + "&advertiser_id=" + advertiser_id;
            //拼接请求地址
            return "http://t.gdt.qq.com/conv/app/" + appid + "/conv?v=" + v + "&" + c;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An empty URL makes new URL fail in doInBackground, which then returns an empty body
            // and onPostExecute changes nothing.
            return "";
        }
    }

    /**
     * XORs the bytes of the two strings, repeating the shorter over the longer, and returns
     * single-line Base64; the output is as long as the longer input, whichever argument it is.
     * Example: 5 bytes a..e against key xy gives a^x, b^y, c^x, d^y, e^x, as i steps 0, 2, 4 and
     * the inner loop breaks at index 5. getBytes uses the platform default charset.
     */
    private String twoStringXor(String string1, String string2) {
        int x;
        byte[] s1 = string1.getBytes();
        byte[] s2 = string2.getBytes();
        if (s1.length < s2.length) {
            byte[] tmp = s1;
            s1 = s2;
            s2 = tmp;
        }
        //较短的字节数组循环异或到较长的上
        byte[] sc = new byte[s1.length];
        for (int i = 0; i < s1.length; i += s2.length) {
            for (int j = 0; j < s2.length; j++) {
                x = i + j;
                if (x >= s1.length) {
                    break;
                }
                sc[x] = (byte) (s2[j] ^ s1[x]);
            }
        }
        String backdata = Base64.encodeToString(sc, Base64.DEFAULT);
        // Base64.DEFAULT inserts line breaks, which are removed so v stays on one line inside the
        // query.
        return backdata.replaceAll("\r|\n", "");
    }

    private String getMuid() {
        // The raw muid is lower-cased before hashing, so IDs that differ only in case give the
        // same value.
        return Tool.getMd5(muid.toLowerCase());
    }

    @Override
    protected String doInBackground(String... strings) {
        StringBuffer sb = new StringBuffer();
        HttpURLConnection connection = null;
        try {
            java.net.URL url = new java.net.URL(gdtUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Connect and read each give up after 5 seconds, ending in an IOException and an empty
            // result.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                int len = 0;
                byte[] arr = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((len = is.read(arr)) != -1) {
                    bos.write(arr, 0, len);
                }
                sb.append(bos.toString("UTF-8"));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return sb.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // An empty body throws JSONException here, as does a missing ret key, so any failure
            // leaves the model unchanged.
            JSONObject gdtJson = new JSONObject(s);
            // ret is compared as text, so both a numeric 0 and the string "0" count as success.
            if (gdtJson.get("ret").toString().equals("0")) {
                gdtParaModel.setResponseSuccess(true);
                GreenDaoUtils.getSingleTon().getmDaoSession().getGdtParaModelDao().update(gdtParaModel);
                if (!TextUtils.isEmpty(muid) && channelName.contains("GDT")) {
                    addGdtLog();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void addGdtLog() {
        // The success callback only logs the values sent, and the failure callback does nothing.
        UserManager.addGdtLog(new AddGdtLogRequest(advertiser_id, "2", appid, muid, ""), new ResponseResultExtendListener<String>() {
            @Override
            public void success(String s, String s1, String s2, String s3) {
                LogUtil.E("上传成功，imei", muid);
                LogUtil.E("上传成功，advertiser_id", advertiser_id);
                LogUtil.E("上传成功，appid", appid);
            }

            @Override
            public void fialed(String s, String s1) {

            }
        });
    }
}
