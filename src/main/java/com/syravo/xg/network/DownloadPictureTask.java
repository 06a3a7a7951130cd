/*
 * Downloads the picture named by a BundlePictureResponse into the FLASH_PICTURE directory on a
 * background thread, then records the local path on that response and saves the response through
 * UserSpreManager. doInBackground returns the file path on success and an empty string on any
 * failure; onPostExecute stores that result either way.
 */
package com.syravo.xg.network;

import android.os.AsyncTask;

import com.syravo.xg.constants.Constant;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.BundlePictureResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadPictureTask extends AsyncTask<String, Integer, String> {
    /**
     * Held as fields so the finally block can close whichever stream was opened.
     */
    private InputStream is;
    private FileOutputStream fos;
    private BundlePictureResponse bundlePictureResponse;

    public DownloadPictureTask(BundlePictureResponse bundlePictureResponse) {
        this.bundlePictureResponse = bundlePictureResponse;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the main thread even after a failure, so the stored cache path can be "".
        bundlePictureResponse.setCacheStoryPicure(s);
        UserSpreManager.getInstance().setFlashNewPicture(bundlePictureResponse);
    }

    @Override
    protected String doInBackground(String... strings) {
        int i = bundlePictureResponse.getPic().lastIndexOf("/");
        if (i <= 0) {
            return "";
        }
        // Constant.FLASH_PICTURE is joined directly to the name, and the file is written at that
        // path.
        String fileName = Constant.FLASH_PICTURE + bundlePictureResponse.getPic().substring(i + 1);
        File file = new File(fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            URL url = new URL(bundlePictureResponse.getPic());
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // Only HTTP 200 is saved; any other status returns "".
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //通过httpurlconnection得到输入的对象

                is = httpURLConnection.getInputStream();
                //然后我们将流写到本地，创建一个输出流
                fos = new FileOutputStream(file);
                // Copied in 1 KB chunks with a flush after each write; an existing file of the
                // same name is overwritten.
                byte[] b = new byte[1024];
                int len;

                while ((len = is.read(b)) != -1) {
                    fos.write(b, 0, len);
                    fos.flush();
                }
            } else {
                return "";
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after the full copy, by which point the finally block has closed both
        // streams.
        return fileName;
    }


}
