/*
 * Draws a tapering white swipe trail that follows one finger. Move events forwarded through
 * touchEvent append points to a short rolling sample list, and a press or release clears it. Each
 * invalidate leads onDraw to rebuild left and right edge points around the samples and fill the
 * outline between them. Trail thickness scales with the screen width.
 */
package com.syravo.xg.views.giftrain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class ShadeView extends View {
    static final float CENTER_RATIO = 0.5f;
    /**
     * Points are dropped from the front only once the list holds more than this, so up to 11
     * samples are kept.
     */
    static final int MAX_POINTS_NUM = 10;
    private static final int MIN_TIME_INTERVAL = 10;
    static final float SHAPE_RATIO = 0.02f;
    private static final int alpha = 220;
    private static final int alpha_full = 255;
    private static final int gestureColor = Color.rgb(0x99, 0x99, 0x99);
    private static long last_time = 0;

    List<Vertex> leftVertexs = new ArrayList(MAX_POINTS_NUM);
    List<Vertex> rightVertexs = new ArrayList(MAX_POINTS_NUM);
    List<Vertex> sampleVertexs = new ArrayList(MAX_POINTS_NUM);
    /**
     * Half-width of the trail, since each edge point is offset this far from the centre line. The
     * constructors set it to 2% of screen width, so 1080 px gives 21.6.
     */
    float shape_width = 10;

    static class Vertex {

        public Vertex(float ax, float ay) {
            x = ax;
            y = ay;
        }

        public Vertex() {

        }

        public float x;
        public float y;
    }


    private Paint paint = new Paint();

    public ShadeView(Context context) {
        super(context);
        paint.setStyle(Style.FILL);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        shape_width = metrics.widthPixels * SHAPE_RATIO;
    }

    public ShadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Style.FILL);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        shape_width = metrics.widthPixels * SHAPE_RATIO;
    }

    /**
     * For each consecutive pair of samples, it offsets their midpoint perpendicular to the segment
     * by a width that grows toward the newest point. This yields size-1 left and size-1 right edge
     * points.
     */
    private void calcVertexs() {
        int size = sampleVertexs.size();
        leftVertexs.clear();
        rightVertexs.clear();
        for (int i = 1; i < size; i++) {
            Vertex v0 = sampleVertexs.get(i);
            Vertex v1 = sampleVertexs.get(i - 1);

            Vertex center = new Vertex();
            center.x = v0.x - (v0.x - v1.x) * CENTER_RATIO;
            center.y = v0.y - (v0.y - v1.y) * CENTER_RATIO;

            // Identical points give 0, which avoids 0/0. A vertical segment divides by zero to an
            // infinite slope, which atan turns into plus or minus half pi.
            double alpha = (v0.x == v1.x && v0.y == v1.y) ? 0 : Math.atan((v0.y - v1.y) / (v0.x - v1.x));
            Vertex left = new Vertex();
            Vertex right = new Vertex();
            // With 11 samples and shape_width 21.6, i=1 gives about 1.96, the segment at i=9 is
            // forced to the full 21.6, and i=10 gets about 19.6.
            float width = shape_width * i / size;
            if (i == (size - 2)) {
                width = shape_width;
            }
            // atan only covers minus to plus half pi, so for leftward segments the sides are
            // swapped to keep left and right steady relative to the travel direction.
            if (v0.x >= v1.x) {
                left.x = (float) (center.x + width * Math.sin(alpha));
                left.y = (float) (center.y - width * Math.cos(alpha));
                right.x = (float) (center.x - width * Math.sin(alpha));
                right.y = (float) (center.y + width * Math.cos(alpha));
            } else {
                right.x = (float) (center.x + width * Math.sin(alpha));
                right.y = (float) (center.y - width * Math.cos(alpha));
                left.x = (float) (center.x - width * Math.sin(alpha));
                left.y = (float) (center.y + width * Math.cos(alpha));
            }
            leftVertexs.add(left);
            rightVertexs.add(right);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline runs from the oldest sample along the left edge to the newest sample, then
        // back along the right edge, closing a polygon that is pointed at both ends.
        Path path = new Path();
        // At least two samples are needed to form a segment; with fewer, nothing is drawn.
        if (sampleVertexs.size() > 1) {
            calcVertexs();
            Vertex tail = sampleVertexs.get(0);
            Vertex head = sampleVertexs.get(sampleVertexs.size() - 1);

            path.moveTo(tail.x, tail.y);
            for (int i = 0; i < leftVertexs.size(); i++) {
                Vertex v = leftVertexs.get(i);
                path.lineTo(v.x, v.y);
            }
            path.lineTo(head.x, head.y);
            for (int i = rightVertexs.size() - 1; i >= 0; i--) {
                Vertex v = rightVertexs.get(i);
                path.lineTo(v.x, v.y);
            }
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha_full);
            canvas.drawPath(path, paint);
        }
        super.onDraw(canvas);
    }

    /**
     * Multi-touch events are ignored, and a press or release wipes the trail so each swipe starts
     * fresh.
     */
    public void touchEvent(MotionEvent event) {
        if (1 == event.getPointerCount()) {
            int e = event.getAction();
            if (MotionEvent.ACTION_DOWN == e) {
                clearTexs();
            } else if (MotionEvent.ACTION_MOVE == e) {
                addtexs(event);
            } else if (MotionEvent.ACTION_UP == e) {
                clearTexs();
            }
            invalidate();
        }
    }

    private void addtexs(MotionEvent event) {
        last_time = event.getEventTime();
        // Trims before adding, so at 11 points the oldest is dropped and the count stays at 11.
        if (sampleVertexs.size() > MAX_POINTS_NUM) {
            sampleVertexs.remove(0);
        }
        // These coordinates are relative to the view that received the event, not to the screen.
        Vertex v = new Vertex(event.getX(), event.getY());
        sampleVertexs.add(v);
    }

    private void clearTexs() {
        leftVertexs.clear();
        rightVertexs.clear();
        sampleVertexs.clear();
    }

}
