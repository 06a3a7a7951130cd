/*
 * Refresh header for a profile screen that shows a background image and a four-column grid of SVIP
 * privilege pictures, and passes drag progress and state changes on to a MineTopHeaderListener.
 * Construction inflates the layout, wires the grid to its adapter, and reads the finish delay and
 * spinner style from the ClassicsHeader attributes. Callers fill the grid through setList and
 * register a listener with setListener. Tapping a picture that has a usable link id opens
 * SvipRightActivity_. The kernel from onInitialized and the shared preferences opened at
 * construction are kept in protected fields.
 */
package com.syravo.xg.views.smartRefreshLayout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.syravo.xg.R;
import com.syravo.xg.activities.SvipRightActivity_;
import com.syravo.xg.adapters.SvipPrivilegePicAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.UserInfoResponse;

import java.util.List;

public class MineTopHeader extends InternalAbstract implements RefreshHeader {

    /**
     * This default is kept when the ClassicsHeader attributes give no spinner style.
     * setSpinnerStyle can replace it afterwards.
     */
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected RefreshKernel mRefreshKernel;
    protected SharedPreferences mShared;
    /**
     * Delay in milliseconds returned from onFinish. It stays 100 unless the attributes or
     * setFinishDuration change it.
     */
    protected int mFinishDuration = 100;
    private Context context;
    private FrameLayout root;
    private ImageView ivBg;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public SvipPrivilegePicAdapter svipPrivilegePicAdapter;
    public MineTopHeaderListener listener;
    /**
     * Click callback handed to the adapter. Items that are not a SvipPrivilegePic are ignored, as
     * are those whose link id is empty or the literal string "null". Any other link id is sent as
     * the svip_right_id extra to SvipRightActivity_, which is started from the stored context.
     */
    AdapterClickListener   adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int position, Object item) {
            if (item instanceof UserInfoResponse.SvipPrivilegePic) {
                UserInfoResponse.SvipPrivilegePic svipPrivilegePic = (UserInfoResponse.SvipPrivilegePic) item;
                if (TextUtils.isEmpty(svipPrivilegePic.getLinkId()) || svipPrivilegePic.getLinkId().equals("null")) {
                } else {
                    Intent intent = new Intent(context, SvipRightActivity_.class);
                    intent.putExtra("svip_right_id", svipPrivilegePic.getLinkId());
                    context.startActivity(intent);
                }
            }
        }
        @Override
        public void setOnViewClickListener (Object view) {

        }
    };




    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Forwards every move callback unchanged. A listener must be set before the first drag,
        // because it is called here without a null check.
        listener.onMoving(isDragging,percent,offset,height,maxDragHeight);
    }

    public MineTopHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView works from its own context argument, not from the field, which is assigned
        // right after it. The click callback reads the field only later, when an item is tapped.
        initView(context,attrs);
        this.context = context;
    }

    /**
     * Both shorter constructors reach the three-argument one, so initView runs once per instance.
     */
    public MineTopHeader(Context context) {
        this(context,null);
        this.context = context;
    }

    public MineTopHeader(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;
    }

    private void initView(Context context, @Nullable AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.header_my_center, this);
        root = findViewById(R.id.root);
        ivBg = findViewById(R.id.iv_bg);
        recyclerView = findViewById(R.id.recycleView);
        svipPrivilegePicAdapter = new SvipPrivilegePicAdapter(adapterClickListener);
        gridLayoutManager =new GridLayoutManager(context,4);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(svipPrivilegePicAdapter);

        // Reads two ClassicsHeader values by index and falls back to the current field values when
        // one is absent. The second value is used as an ordinal into SpinnerStyle.values, so it
        // must lie within that array. The TypedArray is recycled right after.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);

        mFinishDuration = ta.getInt(9, mFinishDuration);
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];
        ta.recycle();
        mShared = context.getSharedPreferences("ClassicsHeader",Context.MODE_PRIVATE);

    }

    /**
     * Replaces the grid contents. A null or empty list only clears the adapter; otherwise the
     * adapter is cleared and then given the whole list through addAllNotUpdate. Both paths do
     * nothing when the adapter field is null.
     */
    public void setList(List<UserInfoResponse.SvipPrivilegePic> list) {
        if (list == null || list.size() == 0) {
            if (svipPrivilegePicAdapter != null) {
                svipPrivilegePicAdapter.clear();
            }
        } else {
            if (svipPrivilegePicAdapter != null) {
                svipPrivilegePicAdapter.clear();
                svipPrivilegePicAdapter.addAllNotUpdate(list);
            }

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // As in the shared header, both branches clear top and bottom padding and keep the
        // horizontal padding.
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

        // Returned as the delay before the header closes after a refresh, for example 100 ms by
        // default.
        return mFinishDuration;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onReleased(@NonNull final RefreshLayout refreshLayout, final int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The switch has only a default branch, so every state change is forwarded when a listener
        // is set and is dropped when none is.
        switch (newState) {
            default:
                if (listener!=null) {
                    listener.onStateChanged(layout,oldState,newState);
                }
                break;
        }
    }


    /**
     * Returns this so calls can be chained, for example
     * setSpinnerStyle(style).setFinishDuration(300).
     */
    public MineTopHeader setSpinnerStyle(SpinnerStyle spinnerStyle) {
        mSpinnerStyle = spinnerStyle;
        return this;
    }

    public MineTopHeader setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    public MineTopHeaderListener getListener() {
        return listener;
    }

    public void setListener(MineTopHeaderListener listener) {
        this.listener = listener;
    }

    public SvipPrivilegePicAdapter getSvipPrivilegePicAdapter() {
        return svipPrivilegePicAdapter;
    }

    /**
     * Replacing the adapter here does not attach it to recyclerView. The grid keeps the adapter
     * set in initView, while setList and the getter use the new one.
     */
    public void setSvipPrivilegePicAdapter(SvipPrivilegePicAdapter svipPrivilegePicAdapter) {
        this.svipPrivilegePicAdapter = svipPrivilegePicAdapter;
    }

    public ImageView getIvBg() {
        return ivBg;
    }

    /**
     * Only the stored reference changes; the view inside the inflated layout stays where it is.
     */
    public void setIvBg(ImageView ivBg) {
        this.ivBg = ivBg;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Only the stored reference changes; the inflated view tree is untouched.
     */
    public void setRoot(FrameLayout root) {
        this.root = root;
    }
}
