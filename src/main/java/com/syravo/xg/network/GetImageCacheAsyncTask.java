/*
 * Copies a remote image into a chosen local directory: Glide downloads the original-size file, the
 * copy's path is saved for one of three image slots, and a listener is notified. doInBackground
 * takes the first ImageDownLoadBean, rewrites its path to the full target file and marks it
 * successful. onPostExecute then picks the UserSpreManager setter and the callback by the bean's
 * type code. Any exception yields null, and then no callback runs.
 */
package com.syravo.xg.network;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.syravo.xg.MyApplication;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ImageDownLoadBean;
import com.syravo.xg.utils.FileUtil;

import java.io.File;

public class GetImageCacheAsyncTask extends AsyncTask<ImageDownLoadBean, Void, ImageDownLoadBean> {
    private DownLoadSuccessListener loadSuccessListener;

    public GetImageCacheAsyncTask(DownLoadSuccessListener loadSuccessListener) {
        super();
        this.loadSuccessListener = loadSuccessListener;
    }

    /**
     * Only downLoadSuccess(type, path) must be implemented; the other three methods have empty
     * defaults, and this task calls only the two-argument form.
     */
    public interface DownLoadSuccessListener {
        void downLoadSuccess(String type, String path);

        default void downLoadSuccess(String type, String path, String httpUrl) {

        }

        default void downLoadFaild() {

        }
        default void skip(String url) {

        }
    }


    @Override
    protected ImageDownLoadBean doInBackground(ImageDownLoadBean... strings) {
        ImageDownLoadBean imageDownLoadBean = strings[0];
        try {
            // Blocks this background thread until Glide has the file in its own cache; get()
            // throws on failure, and the catch turns that into null.
            File file = Glide.with(MyApplication.getInstance().getApplicationContext())
                    .load(imageDownLoadBean.getUrl())
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            // Checked after the download, so a URL with no '/' past index 0 is still fetched
            // before being rejected.
            int i = imageDownLoadBean.getUrl().lastIndexOf("/");
            if (i <= 0) {
                return null;
            }
            File diskCacheDir = new File(imageDownLoadBean.getPath());
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            String fileName = imageDownLoadBean.getPath() + imageDownLoadBean.getUrl().substring(i + 1);
            File cacheFile = new File(fileName);
            // The bean's path changes from the directory to the full file path, and the callbacks
            // receive that value.
            imageDownLoadBean.setPath(fileName);
            FileUtil.copy(file, cacheFile);
            imageDownLoadBean.setDownLoadSuccess(true);
        } catch (Exception e) {
            return null;
        }
        return imageDownLoadBean;
    }


    @Override
    protected void onPostExecute(ImageDownLoadBean imageDownLoadBean) {
        if(imageDownLoadBean==null){
            return;
        }
        if (imageDownLoadBean.isDownLoadSuccess()) {
            // Types "0001", "0002" and "0003" each go to their own stored path; any other type is
            // copied but neither stored nor reported.
            if ("0001".equals(imageDownLoadBean.getType())) {
                UserSpreManager.getInstance().setHomeTopLocalPicture(imageDownLoadBean.getPath());
                if (loadSuccessListener != null) {
                    loadSuccessListener.downLoadSuccess("0001", imageDownLoadBean.getPath());
                }
            } else if ("0002".equals(imageDownLoadBean.getType())) {
                UserSpreManager.getInstance().setTopLocalPicture(imageDownLoadBean.getPath());
                if (loadSuccessListener != null) {
                    loadSuccessListener.downLoadSuccess("0002", imageDownLoadBean.getPath());
                }
            } else if ("0003".equals(imageDownLoadBean.getType())) {
                UserSpreManager.getInstance().setRedPacketStartGifPicture(imageDownLoadBean.getPath());
                if (loadSuccessListener != null) {
                    loadSuccessListener.downLoadSuccess("0003", imageDownLoadBean.getPath());
                }
            }
        }
    }


}
