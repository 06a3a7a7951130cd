/*
 * Runs the rain on one background thread that starts only once start() has been called and the
 * surface texture is available, whichever happens second. On each frame the thread may add a
 * packet, moves every packet down, drops those past the bottom or opened, and repaints the rest as
 * rectangles. The packet list is shared between that thread and the touch lookups, so both lock on
 * it. Listeners get onRun when the thread begins and onHalt when it ends, or at once if halt()
 * comes before a thread exists.
 */
package com.syravo.xg.views.giftrain;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws the packet rain on a TextureView's surface from its own thread: packets fall for rainTime
 * seconds, a share bombPercent of them bombs, until the rain ends or halt() is called.
 */
public class RedPacketRender implements TextureView.SurfaceTextureListener, Runnable {
    /**
     * Sleep between frames, giving at most about 62 frames a second before drawing time is
     * counted.
     */
    private static final long FRAME_MS = 16;

    private final Activity mActivity;
    private final String rainType;
    private final int rainTime;
    private final double bombPercent;
    private final List<RedPacket> mPackets = new ArrayList<>();
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnStateChangeListener mListener;
    private SurfaceTexture mSurfaceTexture;
    private int mWidth;
    private int mHeight;
    /**
     * Volatile because the UI thread writes these flags while the render thread reads mHalted in
     * its loop.
     */
    private volatile boolean mStarted;
    private volatile boolean mHalted;
    private Thread mThread;

    public interface OnStateChangeListener {
        void onRun();

        void onHalt();
    }

    public RedPacketRender(Activity activity, String rainType, int rainTime, double bombPercent) {
        mActivity = activity;
        this.rainType = rainType;
        this.rainTime = rainTime;
        this.bombPercent = bombPercent;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    public synchronized void start() {
        mStarted = true;
        startIfReady();
    }

    /**
     * With no thread yet, onHalt is reported here; with a running thread the loop sees mHalted,
     * exits and reports onHalt itself.
     */
    public void halt() {
        mHalted = true;
        if (mThread == null && mListener != null) {
            mListener.onHalt();
        }
    }

    /**
     * Synchronized together with the mThread null check, so at most one render thread is ever
     * created per renderer, and a halted renderer never starts one.
     */
    private synchronized void startIfReady() {
        if (mStarted && mSurfaceTexture != null && mThread == null && !mHalted) {
            mThread = new Thread(this, "red-packet-rain");
            mThread.start();
        }
    }

    /**
     * Scans from the end because later packets are drawn over earlier ones, so the topmost packet
     * under the point is returned; null when none matches.
     */
    public RedPacket getClickRedPacket(int x, int y) {
        synchronized (mPackets) {
            for (int i = mPackets.size() - 1; i >= 0; i--) {
                if (mPackets.get(i).contains(x, y)) {
                    return mPackets.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns every unopened packet under the point in list order, or a new empty list when
     * nothing matches.
     */
    public List<RedPacket> getClickRedPackets(int x, int y) {
        List<RedPacket> list = new ArrayList<>();
        synchronized (mPackets) {
            for (RedPacket packet : mPackets) {
                if (packet.contains(x, y)) {
                    list.add(packet);
                }
            }
        }
        return list;
    }

    /**
     * Marking the packet opened hides it from hit tests at once; the loop removes it on its next
     * frame.
     */
    public void openGift(RedPacket redPacket) {
        redPacket.opened = true;
    }

    public void openBoom(RedPacket redPacket) {
        redPacket.opened = true;
    }

    @Override
    public void run() {
        if (mListener != null) mListener.onRun();
        // The deadline is fixed when the thread starts, e.g. rainTime 10 ends the rain 10,000 ms
        // later; halting ends it sooner.
        long end = System.currentTimeMillis() + rainTime * 1000L;
        // Packet width is 48 dp in pixels, e.g. 144 px at density 3, and height is 1.25 times
        // that.
        float size = mActivity.getResources().getDisplayMetrics().density * 48;
        Surface surface = new Surface(mSurfaceTexture);
        while (!mHalted && System.currentTimeMillis() < end) {
            synchronized (mPackets) {
                // About one frame in five adds a packet, and only when the view is wider than a
                // packet, so the random x range (0 to mWidth - size) is positive. It starts one
                // packet width above the top edge and falls size/8 to size/4 per frame, e.g. 18 to
                // 36 px at size 144.
                if (mRandom.nextInt(10) < 2 && mWidth > size) {
                    // nextDouble lies in [0, 1), so bombPercent 0.3 makes about 30 percent bombs,
                    // 0 makes none and 1 or more makes only bombs.
                    int type = mRandom.nextDouble() < bombPercent ? 10 : 20;
                    mPackets.add(new RedPacket(type, mRandom.nextFloat() * (mWidth - size), -size, size,
                            size * 1.25f, size / 8 * (1 + mRandom.nextFloat())));
                }
                // Iterating backwards lets index i be removed without shifting the packets still
                // to visit.
                for (int i = mPackets.size() - 1; i >= 0; i--) {
                    RedPacket packet = mPackets.get(i);
                    packet.y += packet.speed;
                    if (packet.y > mHeight || packet.opened) {
                        mPackets.remove(i);
                    }
                }
                // Drawing inside the lock keeps the list stable while draw iterates it and keeps
                // touch lookups from seeing a half-updated frame.
                draw(surface);
            }
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        surface.release();
        mHalted = true;
        if (mListener != null) mListener.onHalt();
    }

    private void draw(Surface surface) {
        Canvas canvas;
        try {
            // lockCanvas can throw or return null once the surface is gone; that frame is then
            // skipped.
            canvas = surface.lockCanvas(null);
        } catch (RuntimeException e) {
            return;
        }
        if (canvas == null) {
            return;
        }
        // Wipes the previous frame to transparent pixels so moved packets leave no trail.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (RedPacket packet : mPackets) {
            // Type 10 is drawn black and any other type red.
            mPaint.setColor(packet.getType() == 10 ? Color.BLACK : Color.RED);
            canvas.drawRect(packet.x, packet.y, packet.x + packet.width, packet.y + packet.height, mPaint);
        }
        surface.unlockCanvasAndPost(canvas);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        mWidth = width;
        mHeight = height;
        startIfReady();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Only the spawn range and the bottom edge follow the new size; falling packets keep their
        // positions.
        mWidth = width;
        mHeight = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Stops the loop; returning true lets the TextureView release the texture itself.
        mHalted = true;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
