/*
 * Shows an activity block: an entry picture, an optional time row and a three-column product grid.
 * afterView runs once the view fields are assigned; it configures the grid and sizes the picture.
 * bind then loads the picture, shows the time row only when an activity time is present, and
 * replaces the grid's products.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.syravo.xg.R;
import com.syravo.xg.adapters.HomeCustomHoAdapter;
import com.syravo.xg.models.MechatActiviteModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.SpaceItemDecoration;
import com.syravo.xg.utils.Tool;

public class MechatActiveViewHold extends LinearLayout {

    ImageView img_entrypic;

    TextView tv_lasttime;

    RecyclerView      mHoRecyclerVIew;
    private HomeCustomHoAdapter hoAdapter;

    RelativeLayout  rlLastTime;

    private Context mContext;

    public MechatActiveViewHold(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public MechatActiveViewHold(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;

    }

    /**
     * Reads mHoRecyclerVIew and img_entrypic, so it must run after they are assigned. It also
     * creates hoAdapter, which bind needs before it can show products.
     */
    void afterView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mHoRecyclerVIew.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), SpaceItemDecoration.Direction.LEFT));
        mHoRecyclerVIew.setLayoutManager(gridLayoutManager);
        hoAdapter = new HomeCustomHoAdapter();
        mHoRecyclerVIew.setAdapter(hoAdapter);
        mHoRecyclerVIew.setNestedScrollingEnabled(false);
        // Touches on the grid go to this layout's own onTouchEvent; when that returns true, the
        // grid's own touch handling is skipped.
        mHoRecyclerVIew.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return onTouchEvent(motionEvent);
            }
        });
        ViewGroup.LayoutParams linearParams= img_entrypic.getLayoutParams();
        // The picture is the screen width minus 20dp wide and 0.41 of that tall. On a 1080px
        // screen where 20dp is 60px, that gives 1020 wide and (int) 418.2 = 418 high.
        linearParams.width= Tool.getScreenWidth(mContext)- SizeUtils.dp2px(20);
        linearParams.height= (int) ((Tool.getScreenWidth(mContext)- SizeUtils.dp2px(20))*0.41);
      img_entrypic.setLayoutParams(linearParams);
    }

    public void bind(MechatActiviteModel model) {
        ImageLoader.loadImage(model.getEntryPic(), img_entrypic);
        if (!TextUtils.isEmpty(model.getActivityTime())) {
            tv_lasttime.setText(model.getActivityTime());
            rlLastTime.setVisibility(VISIBLE);
        } else {
            rlLastTime.setVisibility(GONE);
        }
        // hoAdapter stays null until afterView has run, and until then the product list is not
        // applied.
        if (hoAdapter != null) {
            hoAdapter.replaceWith(model.getProductList());
        }

    }

}
