/*
 * Draws one picture scaled to the full screen width, with its height taken from the picture's
 * aspect ratio, and maps clickable areas given as 0–100 percentages onto that scaled picture.
 * setImageBitmap stores the bitmap and a copy of the area list, then builds the destination
 * rectangle and each area's pixel Rect. onDraw paints the picture and, for view types "1" to "4",
 * status overlays on link type "11" areas. onTouchEvent turns a short, still, single-finger tap
 * into a hit test over the same Rects and reports the hit area to the listener.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DrawPathView extends AppCompatImageView {

    Paint paint = new Paint();
    private int screeWidth = 0;//屏幕的宽度,单位像素
    private int screeHeight = 0;//屏幕的高度,单位像素
    /**
     * Areas shared by drawing and hit-testing; each gets its pixel Rect in setImageBitmap, and
     * list order decides which area wins where Rects overlap.
     */
    private List<ModuleMapListModel> listArea = new ArrayList<>();
    private String type;
    /**
     * Destination of the source bitmap, from (0, 0) to screen width by scaled height; null until a
     * non-null bitmap is set, and onLayout also uses it to cap the bounds.
     */
    private Rect rectNew;

    /**
     * System touch slop in pixels; a finger that moves farther than this on either axis between
     * down and up is not treated as a tap.
     */
    int viewConfiguration = 0;//定义一个误差范围

    private int downPointY = 0;// 按下时纵坐标的位置
    private int curturnPointY = 0;// 松开时纵坐标的位置
    private int downPointX = 0;// 按下时横坐标的位置
    private int curturnPointX = 0;// 松开时横坐标的位置
    /**
     * mDownTime is the time of the latest ACTION_DOWN; mPreDownTime is the press time of the last
     * accepted tap, 0 until one is accepted, and is used to drop taps that come within 500 ms of
     * it.
     */
    private long mDownTime;
    private long mPreDownTime;
    private SelectAreaClickListener areaClickListener;
    /**
     * Area found by the most recent successful checkAreas call; it is not cleared on a miss.
     */
    private ModuleMapListModel pictureAreaModel;
    private Bitmap bitmapAlreadyReceived;
    private Bitmap bitmapNoStock;
    /**
     * Pixel size of mSourceBitmap, read in setImageBitmap; their ratio sets the scaled height used
     * for rectNew, the area Rects and setLayoutPara.
     */
    private int BIT_WIDTH;
    private int BIT_HEIGHT;
    private Bitmap mSourceBitmap;
    private int[] coloList = {Color.GREEN, Color.RED, Color.BLUE,
            Color.BLACK, Color.CYAN, Color.DKGRAY, Color.YELLOW, Color.WHITE};
    /**
     * Passed back unchanged with each accepted tap as the second argument of selectAreaClick.
     */
    DecorateModuleListModel decorateModuleListModel;

    public DecorateModuleListModel getDecorateModuleListModel() {
        return decorateModuleListModel;
    }

    public void setDecorateModuleListModel(DecorateModuleListModel decorateModuleListModel) {
        this.decorateModuleListModel = decorateModuleListModel;
    }

    public void setOnSelectAreaClickListener(SelectAreaClickListener areaClickListener1) {
        this.areaClickListener = areaClickListener1;
    }

    public DrawPathView(Context context) {
        super(context);
        initData(context);
    }

    public DrawPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    /**
     * 初始化数据
     */
    private void initData(Context context) {

        // Both constructors run this; the screen width, not the view's own measured width, is the
        // base for every later scaling step.
        viewConfiguration = ViewConfiguration.get(context).getScaledTouchSlop();//获取系统默认的touchSlop

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screeWidth = dm.widthPixels;
        screeHeight = dm.heightPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;

        int height = heightMeasureSpec;
        setMeasuredDimension(width, height);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);// 测量后的宽/高
        int result = 0;
        if (specMode == MeasureSpec.EXACTLY) {
            // 如果match_parent或者具体的值，直接赋值
            result = specSize;
        } else {
            int height;
            if (rectNew != null) {
                height = rectNew.bottom;
            } else {
                height = screeHeight / 2;
            }

            if (specMode == MeasureSpec.AT_MOST)
                result = Math.min(specSize, height);
            else
                result = height;
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Once a picture is set, right and bottom are replaced with rectNew's edges, so the layout
        // bounds follow the scaled picture size rather than what the parent offered.
        if (rectNew != null) {
            right = rectNew.right;
            bottom = rectNew.bottom;
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing beyond the ImageView's own drawing happens until setImageBitmap provides a
        // bitmap; the whole bitmap is stretched into rectNew with no source crop.
        if (mSourceBitmap != null) {
            canvas.drawBitmap(mSourceBitmap, null, rectNew, null);
            // Overlays are drawn only for view types "1" to "4"; any other type shows just the
            // picture.
            if ("1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type)) {

                for (int i = 0; i < listArea.size(); i++) {

                    // 只绘制链接类型为11且有状态的区域
                    if ("11".equals(listArea.get(i).getLinkType()) &&
                            !TextUtils.isEmpty(listArea.get(i).getMsgType()) &&
                            !"0".equals(listArea.get(i).getMsgType()) &&
                            (!"3".equals(listArea.get(i).getMsgType()) || listArea.get(i).isCountDown())) {
                        // 半透明背景
                        if (!TextUtils.isEmpty(listArea.get(i).getMsgType()) && ("1".equals(listArea.get(i).getMsgType()) || "2".equals(listArea.get(i).getMsgType()) || "3".equals(listArea.get(i).getMsgType()))) {
                            // Black at alpha 50 out of 255 dims the area; msgType values other
                            // than "1" to "3" pass the filter above but get no dimming and no
                            // overlay.
                            Rect rectBack = listArea.get(i).getRect();
                            Paint paint = new Paint();
                            paint.setColor(Color.BLACK);
                            paint.setAlpha(50);
                            canvas.drawRect(rectBack, paint);
                        }
                        if ("1".equals(listArea.get(i).getMsgType())) { // 已抢
                            Rect rect1 = listArea.get(i).getRect();
                            Rect rect2 = new Rect();
                            // The badge is a square centred in the area, its side 70% of the
                            // area's shorter side, with 15% trimmed from each end. Example: area
                            // (0, 0, 200, 100) is wider than tall, so top = 15, bottom = 85, side
                            // 70, left = 100 − 35 = 65, right = 135.
                            if (rect1.bottom - rect1.top < rect1.right - rect1.left) {
                                rect2.top = (int) (rect1.top + (rect1.bottom - rect1.top) * 0.15);
                                rect2.bottom = (int) (rect1.bottom - (rect1.bottom - rect1.top) * 0.15);
                                rect2.left = rect1.left + (rect1.right - rect1.left) / 2 - (rect2.bottom - rect2.top) / 2;
                                rect2.right = rect1.left + (rect1.right - rect1.left) / 2 + (rect2.bottom - rect2.top) / 2;
                            } else {
                                rect2.left = (int) (rect1.left + (rect1.right - rect1.left) * 0.15);
                                rect2.right = (int) (rect1.right - (rect1.right - rect1.left) * 0.15);
                                rect2.top = rect1.top + (rect1.bottom - rect1.top) / 2 - (rect2.right - rect2.left) / 2;
                                rect2.bottom = rect1.top + (rect1.bottom - rect1.top) / 2 + (rect2.right - rect2.left) / 2;
                            }
                            // The badge is drawn only when all four edges are strictly positive,
                            // so a badge whose left or top edge falls at 0 is skipped; a null
                            // badge bitmap is also skipped.
                            if (rect2.left > 0 && rect2.right > 0 && rect2.top > 0 && rect2.bottom > 0) {
                                if (bitmapAlreadyReceived != null) {
                                    canvas.drawBitmap(bitmapAlreadyReceived, null, rect2, null);
                                }
                            }
                        } else if ("2".equals(listArea.get(i).getMsgType())) { // 已抢完
                            Rect rect1 = listArea.get(i).getRect();
                            Rect rect2 = new Rect();
                            // Same square geometry as the "1" branch, drawn with the no-stock
                            // bitmap instead.
                            if (rect1.bottom - rect1.top < rect1.right - rect1.left) {
                                rect2.top = (int) (rect1.top + (rect1.bottom - rect1.top) * 0.15);
                                rect2.bottom = (int) (rect1.bottom - (rect1.bottom - rect1.top) * 0.15);
                                rect2.left = rect1.left + (rect1.right - rect1.left) / 2 - (rect2.bottom - rect2.top) / 2;
                                rect2.right = rect1.left + (rect1.right - rect1.left) / 2 + (rect2.bottom - rect2.top) / 2;
                            } else {
                                rect2.left = (int) (rect1.left + (rect1.right - rect1.left) * 0.15);
                                rect2.right = (int) (rect1.right - (rect1.right - rect1.left) * 0.15);
                                rect2.top = rect1.top + (rect1.bottom - rect1.top) / 2 - (rect2.right - rect2.left) / 2;
                                rect2.bottom = rect1.top + (rect1.bottom - rect1.top) / 2 + (rect2.right - rect2.left) / 2;
                            }
                            if (rect2.left > 0 && rect2.right > 0 && rect2.top > 0 && rect2.bottom > 0) {
                                if (bitmapNoStock != null) {
                                    canvas.drawBitmap(bitmapNoStock, null, rect2, null);
                                }
                            }
                        } else if ("3".equals(listArea.get(i).getMsgType())) { // 未开始

                            Rect rect1 = listArea.get(i).getRect();
                            ModuleMapListModel model = listArea.get(i);
                            // Countdown text is white, 36 px and centred horizontally on the
                            // area's centre X.
                            Paint mPaint = new Paint();
                            mPaint.setColor(Color.WHITE);//设置画笔的颜色
                            mPaint.setTextSize(36);
                            mPaint.setStyle(Paint.Style.FILL);
                            mPaint.setTextAlign(Paint.Align.CENTER);
                            //获取文字在垂直方向的信息
                            Paint.FontMetrics metrics = mPaint.getFontMetrics();
                            //计算文字baseline，使文字在区域中垂直居中
                            int baseY = (int) (rect1.centerY() - metrics.top / 2 - metrics.bottom / 2);

                            String nowTime = listArea.get(i).getCurrentDate();
                            String startTime = listArea.get(i).getRecBeginDate();
                            // 在三分钟内显示
                            if (getLasetTime(nowTime, startTime)) {
                                // Both times are parsed with Long.valueOf, so a null or
                                // non-numeric value throws NumberFormatException. Text appears
                                // only while the start is still ahead: for example, start − now =
                                // 95000 is passed to formatData13 with the pattern mm:ss, and once
                                // now reaches the start, subTime is not positive and nothing is
                                // drawn.
                                long subTime = Long.valueOf(startTime) - Long.valueOf(nowTime);
                                if (subTime > 0) {
                                    canvas.drawText(Utils.formatData13("mm:ss", subTime), rect1.centerX(), baseY, mPaint);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false only when the start is more than 180000 (3 × 60 × 1000) after now; a start at
     * or before now, or up to three minutes ahead, returns true. Example: now 1000 and start
     * 200000 give 199000 > 180000, so false.
     */
    private boolean getLasetTime(String nowTime, String startTime) {
        Long nowTimeL = Long.valueOf(nowTime);
        Long startTimeL = Long.valueOf(startTime);
        if (nowTimeL < startTimeL) {
            Long subTime = startTimeL - nowTimeL;
            if (subTime > (3 * 60 * 1000)) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Builds rectNew as screen width by width ÷ (bitmap width ÷ bitmap height), then measures and
     * lays out the view at that size at once and requests another layout pass. Example: a 1080 px
     * screen and a 750×1500 bitmap give ratio 0.5 and height 2160.
     */
    private void resetRectNew() {
        if (mSourceBitmap != null) {
            float orimageRatio = (float) BIT_WIDTH / BIT_HEIGHT;

            float oriscreeRatio = screeWidth / orimageRatio;
            rectNew = new Rect(0, 0, screeWidth, (int) oriscreeRatio);

            measure(screeWidth, (int) oriscreeRatio);
            layout(0, 0, screeWidth, (int) oriscreeRatio);
            requestLayout();
        }
    }

    /**
     * Overload that keeps the bitmap for onDraw instead of handing it to ImageView; it replaces
     * the area list, rebuilds rectNew and the area Rects, then redraws. Touch and overlays depend
     * on it having been called.
     */
    public void setImageBitmap(Bitmap bitmapOr, List<ModuleMapListModel> moduleMapListModelList) {
        // The caller's list is copied, so later changes to that list do not affect this view; the
        // model objects themselves are shared and get their Rect set here.
        listArea.clear();
        listArea.addAll(moduleMapListModelList);

        mSourceBitmap = bitmapOr;
        if (mSourceBitmap != null) {
            BIT_WIDTH = mSourceBitmap.getWidth();
            BIT_HEIGHT = mSourceBitmap.getHeight();
        }

        resetRectNew();

        // 以点击范围为基准 0-100
        for (ModuleMapListModel model : listArea) {

            // getCorrds holds comma-separated percentages; each value is floored to an int, so
            // "10.9" becomes 10, and a non-numeric value throws NumberFormatException.
            String[] list = model.getCorrds().split(",");
            List<Integer> areaList = new ArrayList<>();
            for (String item : list) {
                areaList.add((int) Math.floor(Double.valueOf(item)));
            }
            // Areas that do not yield exactly four values get no new Rect, and checkAreas skips
            // any whose Rect is null.
            if (areaList.size() == 4) {

                float orimageRatio = (float) BIT_WIDTH / BIT_HEIGHT;

                float oriscreeRatio = screeWidth / orimageRatio;
                // Left and right scale by the screen width, top and bottom by the scaled height,
                // which is truncated to int first. Example: width 1080, height 2160 and coords
                // 10,20,50,40 give Rect(108, 432, 540, 864).
                model.setRect(new Rect(areaList.get(0) * screeWidth / 100,
                        areaList.get(1) * (int) oriscreeRatio / 100,
                        areaList.get(2) * screeWidth / 100,
                        areaList.get(3) * (int) oriscreeRatio / 100));
            }
        }

        invalidate();

        ((View) getParent()).invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still sees every event, but once a picture is set, any single-pointer event is
        // reported as consumed; ACTION_DOWN returning true is what keeps the later ACTION_UP
        // coming here.
        boolean res = super.onTouchEvent(event);
        if (mSourceBitmap != null) {
            // The press position and time are recorded before singleClick so that upToCheckIsClick
            // can compare the release against them.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下时的位置
                mDownTime = System.currentTimeMillis();
                downPointY = (int) event.getY();
                downPointX = (int) event.getX();
            }
            if (event.getPointerCount() == 1) {
                singleClick(event);
                res = true;
            }
        }
        return res;
    }

    /**
     * 单击事件
     */
    private void singleClick(MotionEvent event) {
        // Only up and cancel finish a gesture; a cancelled gesture is checked the same way as a
        // lift, using its last coordinates.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                curturnPointY = (int) event.getY();
                curturnPointX = (int) event.getX();
                upToCheckIsClick(event);
                break;
            default:
                break;
        }
    }

    protected void upToCheckIsClick(MotionEvent event) {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - mDownTime;
        // durationPre is the gap between this press and the press of the last accepted tap; before
        // any tap is accepted, it counts as 500 so the first tap passes.
        long durationPre = mPreDownTime == 0 ? 500 : mDownTime - mPreDownTime;
        boolean showMoveRange = Math.abs(curturnPointY - downPointY) > viewConfiguration
                || Math.abs(curturnPointX - downPointX) > viewConfiguration;

        // A tap counts only if it is held under 200 ms, its press comes at least 500 ms after the
        // last accepted press, it lands in an area, and the finger moves no more than the slop.
        // Example: of two taps pressed 300 ms apart, the second is dropped. checkAreas runs only
        // after both time checks pass.
        if (duration < 200 && durationPre >= 500 && checkAreas(event) && !showMoveRange) {//showMoveRange：操作点的范围在这个范围内
            mPreDownTime = mDownTime;
            if (pictureAreaModel != null) { // 点击到了也给我返回去 其他空白部分就不管了
                // Both listener methods are called in turn; the second also carries
                // decorateModuleListModel.
                areaClickListener.selectAreaClick(pictureAreaModel);
                areaClickListener.selectAreaClick(pictureAreaModel, decorateModuleListModel);
            }
        }
    }

    protected boolean checkAreas(MotionEvent event) {
        int pointX = (int) event.getX();
        int pointY = (int) event.getY();
        // Scans in list order and stops at the first Rect containing the point, so the earlier of
        // two overlapping areas wins; Rect.contains includes the left and top edges but excludes
        // the right and bottom.
        for (int i = 0; i < listArea.size(); i++) {
            Rect areaRectf = listArea.get(i).getRect();
            if (areaRectf != null) {
                if (areaRectf.contains(pointX, pointY)) {
                    pictureAreaModel = listArea.get(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the layout height to the same scaled height as rectNew and leaves the width untouched,
     * so the parent lays the view out at the picture's proportions.
     */
    public void setLayoutPara() {
        if (mSourceBitmap != null) {

            float orimageRatio = (float) BIT_WIDTH / BIT_HEIGHT;

            float oriscreeRatio = screeWidth / orimageRatio;
            ViewGroup.LayoutParams layout = getLayoutParams();//取控件当前的布局参数
            layout.height = (int) oriscreeRatio;// 控件的高度按图片比例设置
            setLayoutParams(layout);//使设置好的布局参数应用到控件中
        }
    }

    public Bitmap getBitmapAlreadyReceived() {
        return bitmapAlreadyReceived;
    }

    /**
     * Badge for areas with msgType "1"; while it is null, those areas are only dimmed.
     */
    public void setBitmapAlreadyReceived(Bitmap bitmapAlreadyReceived) {
        this.bitmapAlreadyReceived = bitmapAlreadyReceived;
    }

    public Bitmap getBitmapNoStock() {
        return bitmapNoStock;
    }

    /**
     * Badge for areas with msgType "2"; while it is null, those areas are only dimmed.
     */
    public void setBitmapNoStock(Bitmap bitmapNoStock) {
        this.bitmapNoStock = bitmapNoStock;
    }
}
