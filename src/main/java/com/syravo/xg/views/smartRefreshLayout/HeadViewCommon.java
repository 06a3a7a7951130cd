/*
 * Pull-down refresh header that inflates a layout holding a GIF view and a container, then reacts
 * to the refresh layout's state callbacks. On PullDownToRefresh it loads the pull_down drawable
 * into the GIF view and shows the container. On ReleaseToRefresh it only shows the container, and
 * other states change nothing. The kernel handed over in onInitialized is stored, and the finish
 * delay is fixed at 500 ms.
 */
package com.syravo.xg.views.smartRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.syravo.xg.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 下拉刷新  通用 刷新头部
 */
public class HeadViewCommon extends InternalAbstract implements RefreshHeader {
    private GifImageView ivGif;
    private RelativeLayout ll_ptr_classic_header;

    protected RefreshKernel mRefreshKernel;
    private Context context;

    public HeadViewCommon(Context context) {
        this(context, null);
        this.context = context;
        initView();
    }


    public HeadViewCommon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initView();
    }

    public HeadViewCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The constructors chain from one argument to two to three, and each calls this method.
     * Because of the null check on ivGif, only the first call, inside the three-argument
     * constructor, inflates the layout; the later calls return at once.
     */
    private void initView() {
        if (ivGif != null) return;
        LayoutInflater.from(context).inflate(R.layout.ptr_my_header_smart_recycleview, this);
        ivGif = (GifImageView) findViewById(R.id.iv_gif);
        ll_ptr_classic_header = (RelativeLayout) findViewById(R.id.ll_ptr_classic_header);

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both branches set top and bottom padding to zero before measuring and keep left and
        // right padding, so the height mode does not change the result.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The refresh layout waits this many milliseconds, 500, after a refresh ends before it
        // closes the header.
        return 500;
    }

    @Override
    public void onReleased(@NonNull final RefreshLayout refreshLayout, final int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the two pull states are handled. Both rely on initView having already found ivGif
        // and ll_ptr_classic_header.
        switch (newState) {
            case PullDownToRefresh:
                ivGif.setImageResource(R.drawable.pull_down);
                ll_ptr_classic_header.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                ll_ptr_classic_header.setVisibility(VISIBLE);
                break;
        }
    }
}
