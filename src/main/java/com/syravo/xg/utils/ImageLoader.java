/*
 * Wraps Glide loads for ImageViews and plain views. Each method builds one request from a URL,
 * file or resource, and picks a placeholder, a disk cache strategy and an optional transformation.
 * It then hands the request to the view or to a custom target. Three private transformations draw
 * circular, rounded and blurred bitmaps, each with an id that keys Glide's cache. Bitmap targets
 * set the picture or background by hand, and loadFitted resizes the view to the picture's aspect
 * ratio before showing it.
 */
package com.syravo.xg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syravo.xg.R;
import com.syravo.xg.interfaces.GlideImageListener;
import com.syravo.xg.interfaces.ImageLoadListener;

import java.io.File;

/**
 * Loads pictures into views with Glide: plain, circular, rounded, blurred, or sized to the screen
 * width.
 */
public class ImageLoader {

    /**
     * Placeholder and error image for the overloads that take none of their own.
     */
    private static final int DEFAULT_IMAGE = R.drawable.defaultmage;

    public static void loadImage(String url, ImageView view) {
        loadImage(url, view, DEFAULT_IMAGE);
    }

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk, so
     * showing it again skips the network.
     */
    public static void loadImage(String url, ImageView view, int placeholder) {
        Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * With withPlaceholder false nothing shows until the picture arrives.
     */
    public static void loadImage(String url, ImageView view, boolean withPlaceholder) {
        if (withPlaceholder) {
            loadImage(url, view);
        } else {
            Glide.with(view.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
        }
    }

    /**
     * Hands the picture at url to the listener as a bitmap, for the view to use as it likes.
     */
    public static void loadImage(View view, String url, ImageLoadListener listener) {
        // The view is used only for its context. The listener must be non-null, since both
        // callbacks call it unconditionally.
        Glide.with(view.getContext()).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                listener.onSuccess(bitmap);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                listener.onFail();
            }
        });
    }

    public static void loadImage4defaultmage(String url, ImageView view, int placeholder) {
        loadImage(url, view, placeholder);
    }

    public static void loadBundleImg(String url, ImageView view) {
        // centerCrop fills the view, cutting off the longer side.
        Glide.with(view.getContext()).load(url).placeholder(DEFAULT_IMAGE).error(DEFAULT_IMAGE).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    public static void loadImageAuto(String url, ImageView view) {
        // SOURCE keeps only the original download on disk, and dontAnimate shows it without a
        // crossfade.
        Glide.with(view.getContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }

    /**
     * Loads at the given size and reports it to the listener, when there is one.
     */
    public static void loadImage(String url, ImageView view, GlideImageListener listener, int width, int height) {
        // override fixes the decode size, and the listener gets back the requested width and
        // height, not the picture's own.
        Glide.with(view.getContext()).load(url).placeholder(DEFAULT_IMAGE).error(DEFAULT_IMAGE).override(width, height)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on as usual, showing the error image
                        // here and the picture after onResourceReady.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        // The listener may be null.
                        if (listener != null) listener.finishGlideLoad(width, height);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    public static void loadImageWithMemoryCache(String url, ImageView view, GlideImageListener listener) {
        // asBitmap into a custom target means Glide won't touch the view, so the three callbacks
        // below set the placeholder, error image and picture themselves.
        Glide.with(view.getContext()).load(url).asBitmap().placeholder(DEFAULT_IMAGE).error(DEFAULT_IMAGE)
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        view.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        view.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        view.setImageBitmap(bitmap);
                        // Here the listener gets the decoded bitmap's own size, unlike the
                        // override overload.
                        if (listener != null) listener.finishGlideLoad(bitmap.getWidth(), bitmap.getHeight());
                    }
                });
    }

    public static void loadResourceImage(int res, ImageView view) {
        Glide.with(view.getContext()).load(res).dontAnimate().into(view);
    }

    public static void loadLocalImage(File file, ImageView view) {
        // Local files are not copied into the disk cache.
        Glide.with(view.getContext()).load(file).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }

    public static void loadLocalImageHome(File file, ImageView view, int color) {
        Glide.with(view.getContext()).load(file).placeholder(new ColorDrawable(color)).error(new ColorDrawable(color))
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }

    /**
     * Sets the file's picture as the view's background, or the color when it can't be read.
     */
    public static void loadLocalImage(File file, View view, int color) {
        // The background is left as it was until the load ends; the ColorDrawable is used only on
        // failure.
        Glide.with(view.getContext()).load(file).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(backgroundOf(view, new ColorDrawable(color)));
    }

    public static void loadLocalImage4Circle(Context context, File file, ImageView view) {
        // Border width 0 means the circle is drawn with no ring.
        Glide.with(context).load(file).transform(new CircleTransform(context, 0, 0)).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }

    public static void loadRealBackresouse(String url, View view) {
        loadRealBackresouse(url, view, DEFAULT_IMAGE);
    }

    /**
     * Sets the picture at url as the view's background, or the resource when it can't be loaded.
     */
    public static void loadRealBackresouse(String url, View view, int errorRes) {
        // The error drawable is resolved now, before the load starts, from the view's resources.
        Glide.with(view.getContext()).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(backgroundOf(view, view.getContext().getResources().getDrawable(errorRes)));
    }

    /**
     * Builds a target that sets a loaded bitmap as the view's background, or the given drawable on
     * failure. It sets nothing while loading.
     */
    private static SimpleTarget<Bitmap> backgroundOf(View view, Drawable error) {
        return new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                view.setBackground(error);
            }
        };
    }

    public static void loadCircleImage(String url, ImageView view, int placeholder) {
        // The int placeholder selects the border overload, with width 0 and color 0, so this is a
        // circle with no ring.
        loadImage(url, view, placeholder, 0, 0);
    }

    /**
     * A circular picture with a ring of borderWidth px in borderColor.
     */
    public static void loadImage(String url, ImageView view, int placeholder, int borderWidth, int borderColor) {
        Context context = view.getContext();
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CircleTransform(context, borderWidth, borderColor)).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * Corners rounded by radiusDp.
     */
    public static void loadImageRadio(String url, ImageView view, int radiusDp, int placeholder) {
        Context context = view.getContext();
        // The radius arrives in dp and goes through Utils.dip2px. The rounded-border method below
        // takes radius and border in px as given.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new RoundTransform(context, Utils.dip2px(context, radiusDp), 0, 0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    public static void loadGlideRoundCornersTransWithBorder(ImageView view, String url, int borderWidth, int radius, int placeholder,
                                                            int borderColor, int width, int height) {
        Context context = view.getContext();
        // override sets the decode size before the corners are cut, and radius and borderWidth are
        // used as px.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).override(width, height)
                .transform(new RoundTransform(context, radius, borderWidth, borderColor)).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * A blurred picture: shrunk by sampling, then box-blurred over radius px; the color shows
     * until it loads.
     */
    public static void loadImageBlur(String url, ImageView view, int colorRes, int radius, int sampling) {
        Context context = view.getContext();
        // bitmapTransform replaces Glide's default fit, so only the blur is applied.
        Glide.with(context).load(url).placeholder(colorRes).error(colorRes)
                .bitmapTransform(new BlurTransform(context, radius, sampling)).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    public static void loadImageAutoFixed(String url, ImageView view, GlideImageListener listener) {
        // view.getWidth() is 0 before the first layout, and then the picture keeps its own width.
        loadFitted(url, view, view.getWidth(), listener);
    }

    public static void loadImageAutoFixedScreenWidthForDynamicDetail(String url, ImageView view, GlideImageListener listener) {
        loadFitted(url, view, Tool.getScreenWidth(view.getContext()), listener);
    }

    public static void loadImageAutoFixedScreenWidthProductDetail(String url, ImageView view) {
        loadFitted(url, view, Tool.getScreenWidth(view.getContext()), null);
    }

    /**
     * Shows the picture at the given width, or its own when that is 0, with the height its aspect
     * ratio gives.
     */
    private static void loadFitted(String url, ImageView view, int width, GlideImageListener listener) {
        Glide.with(view.getContext()).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Height follows the aspect ratio: width 1080 and an 800×600 bitmap give
                // 1080*600/800 = 810. The long product keeps large sizes from overflowing, and
                // Math.max guards a zero-width bitmap.
                int w = width > 0 ? width : bitmap.getWidth();
                int h = (int) ((long) w * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // With no layout params the view keeps its size, but it still shows the bitmap and
                // calls the listener.
                if (params != null) {
                    params.width = w;
                    params.height = h;
                    view.setLayoutParams(params);
                }
                view.setImageBitmap(bitmap);
                if (listener != null) listener.finishGlideLoad(w, h);
            }
        });
    }

    /**
     * Cuts a centered square out of the source and draws it as a circle, with an optional ring.
     */
    private static class CircleTransform extends BitmapTransformation {
        private final int borderWidth;
        private final int borderColor;

        CircleTransform(Context context, int borderWidth, int borderColor) {
            super(context);
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            // Crops the middle: a 300×200 source gives size 200 and a square starting at x 50, y
            // 0.
            Bitmap square = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2, (toTransform.getHeight() - size) / 2, size, size);
            // The result keeps the square's size, not outWidth or outHeight; the view scales it.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setColor(borderColor);
                border.setStrokeWidth(borderWidth);
                // A stroke straddles its path, so the ring's radius shrinks by half its width to
                // stay inside: width 4 on a 100 px circle draws at radius 48.
                canvas.drawCircle(r, r, r - borderWidth / 2f, border);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached results by this id, so each border width and color gets its own
            // entry.
            return "circle" + borderWidth + "_" + borderColor;
        }
    }

    /**
     * Draws the source through a shader into a rounded rect of the same size, with an optional
     * border.
     */
    private static class RoundTransform extends BitmapTransformation {
        private final int radius;
        private final int borderWidth;
        private final int borderColor;

        RoundTransform(Context context, int radius, int borderWidth, int borderColor) {
            super(context);
            this.radius = radius;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            RectF rect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setColor(borderColor);
                border.setStrokeWidth(borderWidth);
                // Insets by half the stroke so the border sits inside the bitmap's edge, with the
                // same corner radius.
                rect.inset(borderWidth / 2f, borderWidth / 2f);
                canvas.drawRoundRect(rect, radius, radius, border);
            }
            return result;
        }

        @Override
        public String getId() {
            // Every parameter is in the id, so different corners or borders never share a cached
            // result.
            return "round" + radius + "_" + borderWidth + "_" + borderColor;
        }
    }

    /**
     * A box blur over a downsampled copy, averaged per channel, alpha included.
     */
    private static class BlurTransform extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        BlurTransform(Context context, int radius, int sampling) {
            super(context);
            this.radius = radius;
            // Sampling below 1 is raised to 1, so the division below never divides by zero or
            // enlarges.
            this.sampling = Math.max(1, sampling);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Shrinks each side by sampling, keeping at least one pixel: 1000×800 at sampling 4
            // becomes 250×200. The blurred output keeps this smaller size.
            int w = Math.max(1, toTransform.getWidth() / sampling);
            int h = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] out = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // Samples the square window in steps of radius/4, at least 1. Radius 20 steps
                    // by 5, giving 9 offsets each way and 81 samples, while radius 0 samples only
                    // the pixel itself.
                    for (int dy = -radius; dy <= radius; dy += Math.max(1, radius / 4)) {
                        for (int dx = -radius; dx <= radius; dx += Math.max(1, radius / 4)) {
                            // Offsets past the edge clamp to the nearest border pixel, so edges
                            // blur toward their own color.
                            int px = Math.min(w - 1, Math.max(0, x + dx));
                            int py = Math.min(h - 1, Math.max(0, y + dy));
                            int c = pixels[py * w + px];
                            // The unsigned shift reads alpha as 0 to 255 without sign extension.
                            a += c >>> 24;
                            r += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                    }
                    // Each channel becomes the integer mean of its samples, packed back into ARGB.
                    out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        }

        @Override
        public String getId() {
            // Radius and sampling are in the id, so different blurs are cached apart.
            return "blur" + radius + "_" + sampling;
        }
    }
}
