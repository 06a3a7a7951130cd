/*
 * Draws a horizontal rounded progress bar: a rounded background strip, a gradient-filled rounded
 * bar whose length follows progress/max, and a white percentage label. init reads the appearance
 * values once from the MySeckillProgress styleable attributes and falls back to colour resources
 * and fixed dimensions. The setters change these fields afterwards, but only setProgress asks for
 * a redraw. onDraw works everything out again from the current fields on each pass.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;

public class MySeckillProgress extends View {

    Context mContext;

    //进度条高度
    private float progressHeight;
    //进度条开始色值
    private int startColor;
    //进度条中间色值
    private int middleColor;
    //进度条结束色值
    private int endColor;
    //默认的背景颜色（从没有进度开始，就是默认背景）
    private int defaultBackgroundColor;
    //描边宽度
    private float stockWidth;
    //描边色值
    private int strokeColor;
    //圆角弧度
    private float radio;
    //进度条的
    private int progress = 0;
    //进度条最大长度
    private int max = 100;
    //进度条旁边字体的大小
    private float textSize;

    public MySeckillProgress(Context context) {
        super(context);
        mContext = context;
        init(context, null);
    }

    public MySeckillProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public MySeckillProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MySeckillProgress);

        // Attributes are read by raw index, so each number here must match that attribute's
        // position in R.styleable.MySeckillProgress; if the declared attributes change order, the
        // values land in the wrong fields.
        stockWidth = arr.getDimension(8, 1f);

        textSize = arr.getDimension(5, 26);

        progressHeight = arr.getDimension(4, 20);

        startColor = arr.getColor(7, getResources().getColor(R.color.startcolor));
        middleColor = arr.getColor(2, getResources().getColor(R.color.middlecolor));
        endColor = arr.getColor(1, getResources().getColor(R.color.endcolor));
        defaultBackgroundColor = arr.getColor(0, getResources().getColor(R.color.defaultbgColor));

        radio = arr.getDimension(6, 10);

        strokeColor = arr.getColor(9, getResources().getColor(R.color.strokeColor));

        // Returns the TypedArray to the framework; arr must not be read after this call.
        arr.recycle();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // The background spans the full width minus a 10-pixel inset on each side, from y=2 down
        // to progressHeight.
        RectF rectF = new RectF(10, 2, getWidth() - 10, progressHeight);
        float radios = radio;
        //背景
        paint.setColor(defaultBackgroundColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, radios, radios, paint);

        //算进度条
        int view_width = getWidth();//控件长度
        // Integer math: with width 500, progress 30 and max 100, the bar is 150 pixels. A max of 0
        // throws ArithmeticException here.
        int pix = view_width * progress / max;// 进度条长度
        // The minimum length is a tenth of the width, so a 500-pixel view shows a 50-pixel bar
        // even at progress 0, because the check below raises any shorter length to this value.
        int min_pix = view_width * 10 / 100;// 进度条最小长度
        if (pix < 0) {
            pix = 0;
        }

        if (pix < min_pix) {
            pix = min_pix;
        }
        // 进度条大小
        paint.setShader(new LinearGradient(10, 2, pix - 10, progressHeight,
                new int[]{startColor, middleColor, endColor}, null,
                Shader.TileMode.MIRROR));
        // Fill only for the bar. The shader set just above spans x=10 to pix-10, the same bounds
        // as the bar, so the three colours stretch across the filled part at any length.
        paint.setStyle(Paint.Style.FILL);
        //画进度条
        rectF = new RectF(10, 2, pix - 10, progressHeight);
        canvas.drawRoundRect(rectF, radio, radio, paint);

        //画进度条上的当前进度的文字   首先为文字找到固定的位置
        int txtLeft;
        // At the minimum length the label starts at the bar's end; otherwise it starts one min_pix
        // back from the end. Example: width 500 and progress 30 give pix 150 and min_pix 50, so
        // the label starts at x=100.
        if (pix == min_pix)
            txtLeft = pix;
        else
            txtLeft = pix - min_pix;
        Paint textP = new Paint();
        textP.setStyle(Paint.Style.FILL);
        textP.setTextSize(textSize);
        textP.setColor(Color.WHITE);
        // With a height of 20 this gives 13, and the text baseline ends up at 18 once 5 is added
        // below.
        int textBottom = (int) (progressHeight * 2 / 3);// 文字在进度条底部
        // Truncates toward zero: progress 2 of max 3 shows 66%. Progress above max gives a figure
        // above 100, which then takes the plain branch below.
        int ff = (int) ((float) progress / max * 100);
        // 及时屏幕多窄  文字也不会超出控件
        if (ff == 100) {
            // At exactly 100% the label is moved 5 dp to the left of where it would otherwise be
            // drawn.
            canvas.drawText(ff + "%", txtLeft - Utils.dip2px(mContext, 5), textBottom + 5, textP);
        } else {
            canvas.drawText(ff + "%", txtLeft, textBottom + 5, textP);
        }
    }

    public float getProgressHeight() {
        return progressHeight;
    }

    public void setProgressHeight(float progressHeight) {
        this.progressHeight = progressHeight;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getMiddleColor() {
        return middleColor;
    }

    public void setMiddleColor(int middleColor) {
        this.middleColor = middleColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public int getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    public void setDefaultBackgroundColor(int defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    public float getStockWidth() {
        return stockWidth;
    }

    public void setStockWidth(float stockWidth) {
        this.stockWidth = stockWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getRadio() {
        return radio;
    }

    public void setRadio(float radio) {
        this.radio = radio;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate schedules onDraw and works from any thread; the other setters do not
        // redraw, so their changes show only on the next draw triggered some other way.
        postInvalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Not checked for zero, and onDraw divides by max.
        this.max = max;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
