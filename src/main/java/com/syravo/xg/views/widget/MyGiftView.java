/*
 * Floats like-icons up a live-room overlay. Each addImageView adds one randomly chosen icon at the
 * bottom center and grows it from 0.2 to full size over one second. At the same time it moves the
 * icon along a random cubic Bezier curve toward the top while fading it out over three seconds.
 * The view's measured size, stored by onMeasure, bounds the start, control and end points. The
 * update listener removes each icon from this layout when its curve finishes, so icons do not pile
 * up.
 */
package com.syravo.xg.views.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.syravo.xg.R;

/**
 * 直播间点赞礼物类
 */

public class MyGiftView extends RelativeLayout {

    /**
     * Both values are set in onMeasure from this view's own measured size, not the device screen,
     * and stay 0 until the first measure pass.
     */
    private int screenHeight;//屏幕高度
    private int screenWidth;//屏幕宽
    private Drawable[] drawables;//礼物随机数组
    /**
     * A single LayoutParams instance, 60 by 70 px at the bottom center, is shared by every icon
     * added.
     */
    private LayoutParams params;//礼物图片的布局参数

    public MyGiftView(Context context) {
        super(context);
        init();
    }

    public MyGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        drawables = new Drawable[5];
        drawables[0] = ContextCompat.getDrawable(getContext(), R.drawable.live_icon_zan1);
        drawables[1] = ContextCompat.getDrawable(getContext(), R.drawable.live_icon_zan2);
        drawables[2] = ContextCompat.getDrawable(getContext(), R.drawable.live_icon_zan3);
        drawables[3] = ContextCompat.getDrawable(getContext(), R.drawable.live_icon_zan4);
        drawables[4] = ContextCompat.getDrawable(getContext(), R.drawable.live_icon_zan5);
        //初始化礼物的布局参数
        params = new LayoutParams(60, 70);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }

    public void addImageView(){
        final ImageView img = new ImageView(getContext());
        // Math.random() lies in [0, 1), so the index is always 0 to 4.
        img.setImageDrawable(drawables[(int)(Math.random()*drawables.length)]);
        img.setLayoutParams(params);
        this.addView(img);
        //获取初始动画
        AnimatorSet mAnimSet = setAnim(img);
        //获取贝塞尔动画
        ValueAnimator mValueAnim = getBezierValueAnimator(img);
        // Both animators run together: the scale takes 1000 ms, while position and fade take 3000
        // ms.
        mAnimSet.start();
        mValueAnim.start();
    }

    /**
     * 贝塞尔曲线动画
     */
    private ValueAnimator getBezierValueAnimator(View target) {
        //初始化一个自定义的贝塞尔估值器
        BezierEvaluator evaluator = new BezierEvaluator(getPointF(), getPointF());
        //获取终点
        PointF endPoint = new PointF((float) (Math.random()*screenWidth), (float) (Math.random()*50));
        //获取属性动画
        ValueAnimator animator=ValueAnimator.ofObject(evaluator,new PointF(screenWidth/2,screenHeight),endPoint);
        animator.addUpdateListener(new BezierListener(target));
        animator.setTarget(target);
        animator.setDuration(3000);
        return animator;
    }

    private PointF getPointF(){
        PointF pointF=new PointF();
        pointF.x=(float) (Math.random()*screenWidth);//0-屏幕的宽度
        // Control points stay within the top quarter of the view, which bends the path upward
        // before it reaches the end point.
        pointF.y=(float) (Math.random()*screenHeight/4);//0-屏幕高度的1/4
        return pointF;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenWidth=this.getMeasuredWidth();
        screenHeight=this.getMeasuredHeight();
    }

    /**
     * 0-1缩放动画
     */
    private AnimatorSet setAnim(View target) {
        //点赞图片对象,X方向上从小到大
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target,View.SCALE_X,0.2f,1f);
        //点赞图片对象,Y方向上从小到大
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target,View.SCALE_Y,0.2f,1f);
        //动画集合
        AnimatorSet set=new AnimatorSet();
        set.setDuration(1000);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(scaleXAnimator,scaleYAnimator);
        set.setTarget(target);
        return set;
    }

    /**自定义贝塞尔估值器
     *
     */
    public class BezierEvaluator implements TypeEvaluator<PointF> {
        private PointF pointF1;
        private PointF pointF2;

        public BezierEvaluator(PointF pointF1, PointF pointF2) {
            this.pointF1 = pointF1;
            this.pointF2 = pointF2;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            float leftTime = 1.0f - t;
            PointF point = new PointF();//结果
            point.x = leftTime * leftTime * leftTime * (startValue.x)
                    + 3 * leftTime * leftTime * t * (pointF1.x)
                    + 3 * leftTime * t * t * (pointF2.x)
                    + t * t * t * (endValue.x);
            point.y = leftTime * leftTime * leftTime * (startValue.y)
                    + 3 * leftTime * leftTime * t * (pointF1.y)
                    + 3 * leftTime * t * t * (pointF2.y)
                    + t * t * t * (endValue.y);
            return point;
        }
    }

    /**
     * 自定义的动画更新监听的监听器
     */
    private class BezierListener implements ValueAnimator.AnimatorUpdateListener{
        private View target;

        public BezierListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
            // Alpha falls from 1 to 0 with the animated fraction, so the icon is fully transparent
            // when it is removed.
            target.setAlpha(1-animation.getAnimatedFraction());
            //释放内存
            if (animation.getAnimatedFraction()==1){
                if (target!=null){
                    removeView(target);
                }
            }
        }
    }
}
