/*
 * Downloads an image over HTTP on a background thread, decodes it as an animated GIF drawable and
 * shows it in the given view, caching the drawable by URL. The view's tag holds the loader bound
 * to it: onPreExecute cancels any earlier loader found there and stores this one, so only the
 * latest request may set the image. A cancelled loader still caches its result in onCancelled but
 * leaves the view alone, and a finished one clears the tag.
 */
package com.syravo.xg.network;

import android.os.AsyncTask;

import com.syravo.xg.utils.GifUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifImageLoader extends AsyncTask<String, Void, GifDrawable> {

    /**
     * Receives the drawable and, through its tag, records which loader currently owns it.
     */
    private GifImageView gifImageView;
    /**
     * Set from the first execute argument on the worker thread, then used as the cache key in the
     * main-thread callbacks.
     */
    private String url;

    public GifImageLoader(GifImageView gifImageView) {
        this.gifImageView = gifImageView;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only a loader already in the tag is cancelled and replaced. This task is then recorded
        // in the tag.
        if (gifImageView.getTag() instanceof GifImageLoader) {
            GifImageLoader task = (GifImageLoader) this.gifImageView.getTag();
            if (task != null) {
                // cancel(false) does not interrupt the download; AsyncTask then routes that task's
                // result to onCancelled instead of onPostExecute, so the older request cannot
                // overwrite this one's image.
                task.cancel(false);
            }
        }
        this.gifImageView.setTag(this);
    }

    @Override
    protected GifDrawable doInBackground(String... params) {
        // Requires at least one argument; this line is outside the try, so a call with none throws
        // instead of returning null.
        url = params[0];
        GifDrawable gifDrawable;
        InputStream in = null;
        HttpURLConnection httpURLConnection = null;

        try {
            URL myFileUrl = new URL(url);

            httpURLConnection = (HttpURLConnection) myFileUrl.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);

            int len;
            // Any status other than 200 skips the body and falls through to return null, so
            // nothing is cached or shown.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = httpURLConnection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The whole body is buffered in memory, up to 10 KB per read, because GifDrawable
                // is built here from a byte array.
                byte[] buffer = new byte[10240];
                while ((len = in.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }

                byte[] data = baos.toByteArray();

                gifDrawable = new GifDrawable(data);
                return gifDrawable;
            }
        } catch (Throwable e) {
            // Throwable is caught, so bad GIF data and out-of-memory both end in a null result.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(GifDrawable gifDrawable) {
        super.onPostExecute(gifDrawable);
        if (gifDrawable != null) {
            try {
                GifUtil.cache.put(url, gifDrawable);
                gifImageView.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs only for a task that was not cancelled, so the tag still holds this loader;
        // clearing it means the next loader has nothing to cancel.
        gifImageView.setTag(null);
    }

    @Override
    protected void onCancelled(GifDrawable gifDrawable) {
        if (gifDrawable != null) {
            GifUtil.cache.put(url, gifDrawable);
        }
    }
}
