/*
 * On first show, builds a black full-screen PopupWindow around a ViewPager. The pager's adapter
 * makes one ImageView per page and removes it when it is paged away. The window and pager are made
 * only once; later show calls reuse them and do not show again while already on screen. A tap on
 * any page calls dismiss.
 */
package com.syravo.xg.views.widget.popwindows;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.models.PictureModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.video.MyJzvdStd;
import com.youth.banner.BaseObjectBanner;

import java.util.List;

/**
 * The full-screen picture viewer of a product's banner: pages through the pictures from the one
 * tapped; a tap on a picture closes it. A banner video, when given, keeps playing underneath.
 */
public class ProductShowPhotoPopWindow {
    private final Activity mActivity;
    /**
     * The caller's list is held by reference, and getCount reads its size each time the pager
     * asks.
     */
    private final List<BaseObjectBanner> mList;
    private final int mPosition;
    private PopupWindow mPopupWindow;
    private ViewPager mViewPager;
    private MyJzvdStd mJzvdStd;

    public ProductShowPhotoPopWindow(Activity activity, List<BaseObjectBanner> list, int position) {
        mActivity = activity;
        mList = list;
        mPosition = position;
    }

    public void show() {
        // Builds the window lazily, so show may come without an earlier initPopwindow call.
        if (mPopupWindow == null) {
            initPopwindow();
        }
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void setJzvdStd(MyJzvdStd jzvdStd) {
        mJzvdStd = jzvdStd;
    }

    public void initPopwindow() {
        // A second call keeps the first window and pager.
        if (mPopupWindow != null) {
            return;
        }
        mViewPager = new ViewPager(mActivity);
        mViewPager.setBackgroundColor(Color.BLACK);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                BaseObjectBanner item = mList.get(position);
                // Only PictureModel items get a picture loaded. Any other banner item shows as an
                // empty black page.
                if (item instanceof PictureModel) {
                    ImageLoader.loadImage(((PictureModel) item).getPic(), imageView);
                }
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set before the window is shown so the pager opens on the tapped picture. For example,
        // position 2 opens the third picture.
        mViewPager.setCurrentItem(mPosition);
        mPopupWindow = new PopupWindow(mViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    public void dismiss() {
        // Does nothing when the window was never built or is not showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
