/*
 * Downloads a file from the URL given to execute into a fixed XG.apk path in the disk cache
 * directory, reporting percent progress against a length supplied by the caller. The
 * DownLoadListener drives the UI. It gets shownotifi before the download and refreshView on each
 * progress step. At the end it gets finishNotify and dismisNotification, then noConnect if
 * isNotConnection was set, or installApk otherwise.
 */
package com.syravo.xg.network;

import android.os.AsyncTask;

import com.syravo.xg.MyApplication;
import com.syravo.xg.interfaces.DownLoadListener;
import com.syravo.xg.manager.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
    private int STAEOFNETWORK = 1;
    private InputStream is;
    private FileOutputStream fos;
    /**
     * Expected total byte count, used as the progress denominator; it must be positive, because
     * zero makes the division in doInBackground throw ArithmeticException.
     */
    int filelen = 0;
    private DownLoadListener downLoadListener;
    private boolean isNotConnection;//是不是没网了


    /**
     * The listener must be non-null, because onPreExecute calls it unconditionally.
     */
    public DownloadTask(int filelen, DownLoadListener listener) {
        this.filelen = filelen;
        this.downLoadListener = listener;
    }

    @Override
    protected void onPreExecute() {
        downLoadListener.shownotifi();
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the percentage computed in doInBackground.
        downLoadListener.refreshView( filelen, values[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        downLoadListener.finishNotify();
        downLoadListener.dismisNotification();
        // The string returned by doInBackground is not read; only the flag chooses between
        // noConnect and installApk.
        if(isNotConnection){
            downLoadListener.noConnect();
        }else {
            downLoadListener.installApk();
            }
    }

    @Override
    protected String doInBackground(String... strings) {
        // Cleared first; only a non-200 status or a caught MalformedURLException or IOException
        // sets it.
        isNotConnection=false;
        String fileName = FileUtils.getDiskCacheDir(MyApplication.getInstance(), "xinggou") + "XG.apk";
        File file = new File(fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            // strings[0] must hold the URL; calling execute with no argument throws
            // ArrayIndexOutOfBoundsException.
            URL url = new URL(strings[0]);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //通过httpurlconnection得到输入的对象

                is = httpURLConnection.getInputStream();
                //然后我们将流写到本地，创建一个输出流
                fos = new FileOutputStream(file);
                // 100 KB read buffer; the target file is truncated and rewritten on every run.
                byte[] b = new byte[1024 * 100];
                int len;
                long totallen = 0;
                int progress = 0;
                while ((len = is.read(b)) != -1) {
                    fos.write(b, 0, len);
                    totallen += len;
                    // The total is multiplied as a long before dividing, so large files do not
                    // overflow. Trace with filelen 1000: at 50 bytes the scale is 5 > 0, so
                    // progress becomes 1 and 5 is published. At 60 bytes the scale is 6 > 2, so 6
                    // is published and progress becomes 2. Each publish raises the bar by two
                    // points.
                    int scale = (int) ((totallen * 100) / filelen);
                    // Only publish when the percentage has moved past the last reported step
                    if (scale > progress * 2) {
                        progress++;
                        publishProgress(scale);
                    }

                    fos.flush();
                }
            } else {
                isNotConnection=true;
                return "";
            }
        } catch (MalformedURLException e) {
            isNotConnection=true;
            // The notification is dismissed here and again in onPostExecute, so on failure
            // dismisNotification runs twice.
            downLoadListener.dismisNotification();
            e.printStackTrace();
        } catch (IOException e) {
            isNotConnection=true;
            downLoadListener.dismisNotification();
            e.printStackTrace();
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
        // Success also returns null; the outcome is carried by isNotConnection.
        return null;
    }


}
