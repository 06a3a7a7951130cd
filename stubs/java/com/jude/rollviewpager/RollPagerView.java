/* Stand-in for jude rollviewpager (com.jude.rollviewpager) on androidx ViewPager, which no registry serves: only the members this app calls. */
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves to the next page every play delay, with a hint view along the bottom that marks
 * the current page. Touching it holds the play until the finger lifts.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler();
    private View mHintView;
    private int delay = 3000;
    private int animationDuration = -1;
    private boolean playing;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (playing && adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
                mHandler.postDelayed(this, delay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        // The attributes go to the FrameLayout only. Play delay and hint settings set in XML are
        // not read here, while the library reads them from its own attributes.
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView instanceof HintView) {
                    ((HintView) mHintView).setCurrent(position);
                }
            }
        });
        setHintView(new ColorPointHintView(context, 0xffffffff, 0x88888888));
    }

    /**
     * Without an exact height the pager takes that of its tallest page (at most the height offered), where a ViewPager
     * alone is 0 px high; the first measure lays out the pages that show.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            int pageWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int height = 0;
            for (int i = 0; i < mViewPager.getChildCount(); i++) {
                View page = mViewPager.getChildAt(i);
                page.measure(pageWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            height += getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        resume();
    }

    public void setAnimationDurtion(final int duration) {
        animationDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new Scroller(getContext(), (Interpolator) null) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, animationDuration);
                }
            });
        } catch (ReflectiveOperationException ignored) {
        }
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = (View) hintView;
        if (hintView != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            mHintView.setPadding(padding, padding, padding, padding);
            addView(mHintView, params);
            initHint();
        }
    }

    private void initHint() {
        if (mHintView instanceof HintView && mViewPager.getAdapter() != null) {
            ((HintView) mHintView).initView(mViewPager.getAdapter().getCount(), 1);
            ((HintView) mHintView).setCurrent(mViewPager.getCurrentItem());
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        initHint();
        resume();
    }

    public void pause() {
        playing = false;
        mHandler.removeCallbacks(mNext);
    }

    public void resume() {
        pause();
        if (delay > 0) {
            playing = true;
            mHandler.postDelayed(mNext, delay);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mNext);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && playing) {
            mHandler.removeCallbacks(mNext);
            mHandler.postDelayed(mNext, delay);
        }
        return super.dispatchTouchEvent(ev);
    }
}
