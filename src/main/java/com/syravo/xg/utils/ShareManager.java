/*
 * Sends local pictures to WeChat in a single multiple-item send intent aimed at a chosen WeChat
 * screen. Each file path is turned into a content URI through the app's FileProvider, and read
 * access is granted to the receiver.
 */
package com.syravo.xg.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.syravo.xg.views.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares several local pictures at once to a WeChat chat, or to Moments.
 */
public class ShareManager {

    /**
     * FileProvider.getUriForFile throws if this authority has no provider or a path lies outside
     * its configured folders.
     */
    private static final String AUTHORITY = "com.syravo.xg.fileProvider";
    private final Context context;

    public ShareManager(Context context) {
        this.context = context;
    }

    /**
     * flag "wchat" sends to a chat, any other to Moments, where description goes along as text.
     */
    public void setShareImage(int title, List<String> paths, String description, String flag, Activity activity) {
        // When WeChat is not installed, a toast is shown and nothing is sent.
        if (!Tool.isWeixinAvilible(context)) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(FileProvider.getUriForFile(context, AUTHORITY, new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Only the exact string "wchat" picks the chat screen; null or any other value goes to
        // Moments.
        intent.setComponent("wchat".equals(flag)
                ? new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
                : new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra("Kdescription", description);
        // Without this flag WeChat could not open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
