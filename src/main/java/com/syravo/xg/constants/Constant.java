/*
 * Derives every picture path from one root folder on external storage, and the agreement URL from
 * ApiClient's base URL.
 */
package com.syravo.xg.constants;

import android.os.Environment;

import com.syravo.xg.network.ApiClient;

/**
 * Local folders and files the app keeps pictures in, and the default agreement page.
 */
public class Constant {

    /**
     * Read once when the class loads; the trailing slash lets each path just append its subfolder.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/xinggou/";
    public static final String FLASH_PICTURE = ROOT + "flash/";
    public static final String HOME_TITLE_PICTURE = ROOT + "title/home/";
    public static final String OTHER_TITLE_PICTURE = ROOT + "title/other/";
    public static final String PRODUCT_DETAIL_SHARE_PICTURE_NORMAL = ROOT + "share/normal/";
    public static final String PRODUCT_DETAIL_SHARE_PICTURE_NO_SCALE = ROOT + "share/noscale/";
    public static final String PRODUCT_DETAIL_SHARE_PICTURE_SCALE = ROOT + "share/scale/";
    public static final String SEARCH_WEITAO_HISTORY = ROOT + "search/weitao_history";
    /**
     * Also fixed at class load, so it keeps the base URL as it was at that moment.
     */
    public static final String XIEYIURL = ApiClient.getBaseUrl() + "n/agreement";
}
