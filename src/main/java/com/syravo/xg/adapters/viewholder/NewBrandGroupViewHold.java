/*
 * A brand-group card with a banner image sized from a width:height ratio string, a time label, a
 * collect button, and up to three product tiles in one row. bind works from a
 * CategoryBrandGroupModel and bindHomeGroup from a CustomListResponse. Both size the banner the
 * same way, show or hide tiles by list size, and bind each tile whose index exists. The view
 * fields are set by the AndroidAnnotations subclass after inflation, so both methods must run
 * after that. Only bind sets the time label and collect click and appends image views to the
 * caller's list.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.syravo.xg.adapters.NewBrandGroupHoAdapter;
import com.syravo.xg.interfaces.NewBrandGroupListener;
import com.syravo.xg.models.CategoryBrandGroupModel;
import com.syravo.xg.models.CategoryBrandGroupProducttModel;
import com.syravo.xg.models.HomeCustomProduct;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

import java.util.List;

public class NewBrandGroupViewHold extends LinearLayout {

    private Context mContext;
    ImageView img_entrypic;
    ImageView img_collect;
    TextView tv_lasttime;
    RecyclerView mHoRecyclerVIew;
    NewBrandGroupItemNewProductViewHold productOne;
    NewBrandGroupItemNewProductViewHold productTwo;
    NewBrandGroupItemNewProductViewHold productThree;
    LinearLayout llProducts;

    private NewBrandGroupHoAdapter newBrandGroupHoAdapter;

    /**
     * Hook the subclass calls once all views are assigned; it is empty, so no setup runs after
     * inflation.
     */
    void afterView() {

    }

    public NewBrandGroupViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public NewBrandGroupViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * scale is "width:height" for the banner. position is handed back to the listener when collect
     * is tapped. imageViews receives the banner and every visible product image.
     */
    public void bind(final CategoryBrandGroupModel categoryBrandGroupModel, final int position, final NewBrandGroupListener listener, String scale, List<ImageView> imageViews) {
        double a = 3;
        double b = 1;
        // A null or empty scale falls back to a banner three times as wide as it is tall.
        if(TextUtils.isEmpty(scale)){
            scale ="3:1";
        }
        String[] layoutScale = scale.split(":");
        // The defaults are kept unless both sides of the colon are non-empty, so "3" or ":1" stays
        // 3:1. A non-numeric side such as "x:1" makes Double.valueOf throw NumberFormatException.
        if (layoutScale != null && layoutScale.length > 1 && !TextUtils.isEmpty(layoutScale[0]) && !TextUtils.isEmpty(layoutScale[1])) {
            a = Double.valueOf(layoutScale[0]);
            b = Double.valueOf(layoutScale[1]);
        }

        // n is the height per unit of width. On a 1080px screen at density 3, 24dp is 72px, so the
        // width is 1008px. A scale of "3:1" gives n ≈ 0.333 and a height of 336px; "16:9" gives n
        // = 0.5625 and a height of 567px.
        double n = b / a;
        ViewGroup.LayoutParams  mLayoutParams = img_entrypic.getLayoutParams();
        mLayoutParams.width = Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24);
        mLayoutParams.height = (int)((Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24)) * n);
        img_entrypic.setLayoutParams(mLayoutParams);
        // The loader gets the same width and height as the layout box, so the image is fetched at
        // the size it is shown.
        ImageLoader.loadImage(categoryBrandGroupModel.getAreaEntryPic(), img_entrypic, null, Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24), (int)((Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24)) * n));


        // Pre-sale groups show the time until the start from getAdvanceTime. Other groups show the
        // model's remaining-time string as it is.
        if (categoryBrandGroupModel.isAdvanceSale()) {
            tv_lasttime.setText(getAdvanceTime(categoryBrandGroupModel));
        } else {
            tv_lasttime.setText(categoryBrandGroupModel.getActivityRemainingTime());
        }
        // The list is only appended to here and never cleared, so binding again with the same list
        // adds the views again.
        imageViews.add(img_entrypic);
        // The click captures this call's model and position, so a later tap reports the values
        // from the most recent bind.
        img_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setCollectListener(categoryBrandGroupModel, position);
            }
        });
        // GONE removes the whole product row from layout, so an empty or null list leaves no blank
        // space.
        if (categoryBrandGroupModel.getProductDataList() == null || categoryBrandGroupModel.getProductDataList().size() == 0) {
            llProducts.setVisibility(GONE);
        } else {
            // Unused slots are INVISIBLE rather than GONE, so they keep their layout space and the
            // shown tiles stay where they would be in a full row.
            if (categoryBrandGroupModel.getProductDataList().size() == 1) {
                llProducts.setVisibility(VISIBLE);
                productOne.setVisibility(VISIBLE);
                productTwo.setVisibility(INVISIBLE);
                productThree.setVisibility(INVISIBLE);
                imageViews.add(productOne.getProductImg());
            } else if (categoryBrandGroupModel.getProductDataList().size() == 2) {
                llProducts.setVisibility(VISIBLE);
                productOne.setVisibility(VISIBLE);
                productTwo.setVisibility(VISIBLE);
                productThree.setVisibility(INVISIBLE);
                imageViews.add(productOne.getProductImg());
                imageViews.add(productTwo.getProductImg());
            }else if(categoryBrandGroupModel.getProductDataList().size() >= 3){
                llProducts.setVisibility(VISIBLE);
                productOne.setVisibility(VISIBLE);
                productTwo.setVisibility(VISIBLE);
                productThree.setVisibility(VISIBLE);
                imageViews.add(productOne.getProductImg());
                imageViews.add(productTwo.getProductImg());
                imageViews.add(productThree.getProductImg());
            }
            // Tiles are bound only when their index exists. With two products, for example, the
            // third tile is not rebound, so it stays invisible with whatever it held before.
            if (categoryBrandGroupModel.getProductDataList().size() > 0) {
                CategoryBrandGroupProducttModel CategoryBrandGroupProducttModel = categoryBrandGroupModel.getProductDataList().get(0);
                productOne.bind(CategoryBrandGroupProducttModel);
            }
            if (categoryBrandGroupModel.getProductDataList().size() > 1) {
                CategoryBrandGroupProducttModel CategoryBrandGroupProducttModel2 = categoryBrandGroupModel.getProductDataList().get(1);
                productTwo.bind(CategoryBrandGroupProducttModel2);
            }
            if (categoryBrandGroupModel.getProductDataList().size() > 2) {
                CategoryBrandGroupProducttModel CategoryBrandGroupProducttModel3 = categoryBrandGroupModel.getProductDataList().get(2);
                productThree.bind(CategoryBrandGroupProducttModel3);
            }
        }
    }


    /**
     * Sizes the banner and fills the product row like bind, from a CustomListResponse. It sets no
     * time label, adds no collect click and collects no image views.
     */
    public void bindHomeGroup(CustomListResponse categoryBrandGroupModel, String scale) {
        double a = 3;
        double b = 1;
        if (TextUtils.isEmpty(scale)) {
            scale = "3:1";
        }
        String[] layoutScale = scale.split(":");
        if (layoutScale.length > 1 && !TextUtils.isEmpty(layoutScale[0]) && !TextUtils.isEmpty(layoutScale[1])) {
            a = Double.parseDouble(layoutScale[0]);
            b = Double.parseDouble(layoutScale[1]);
        }

        double n = b / a;
        ViewGroup.LayoutParams mLayoutParams = img_entrypic.getLayoutParams();
        mLayoutParams.width = Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24);
        mLayoutParams.height = (int) ((Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24)) * n);
        img_entrypic.setLayoutParams(mLayoutParams);
        ImageLoader.loadImage(categoryBrandGroupModel.getEntryPic(), img_entrypic, null, Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24), (int) ((Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24)) * n));

        // The visibility rules match bind: GONE when there are no products, and INVISIBLE for
        // slots beyond the list size.
        if (categoryBrandGroupModel.getProductList() == null || categoryBrandGroupModel.getProductList().size() == 0) {
            llProducts.setVisibility(GONE);
        } else {
            if (categoryBrandGroupModel.getProductList().size() == 1) {
                llProducts.setVisibility(VISIBLE);
                productOne.setVisibility(VISIBLE);
                productTwo.setVisibility(INVISIBLE);
                productThree.setVisibility(INVISIBLE);
            } else if (categoryBrandGroupModel.getProductList().size() == 2) {
                llProducts.setVisibility(VISIBLE);
                productOne.setVisibility(VISIBLE);
                productTwo.setVisibility(VISIBLE);
                productThree.setVisibility(INVISIBLE);
            } else if (categoryBrandGroupModel.getProductList().size() >= 3) {
                llProducts.setVisibility(VISIBLE);
                productOne.setVisibility(VISIBLE);
                productTwo.setVisibility(VISIBLE);
                productThree.setVisibility(VISIBLE);
            }
            if (categoryBrandGroupModel.getProductList().size() > 0) {
                HomeCustomProduct CategoryBrandGroupProducttModel = categoryBrandGroupModel.getProductList().get(0);
                productOne.bind(CategoryBrandGroupProducttModel);
            }
            if (categoryBrandGroupModel.getProductList().size() > 1) {
                HomeCustomProduct CategoryBrandGroupProducttModel2 = categoryBrandGroupModel.getProductList().get(1);
                productTwo.bind(CategoryBrandGroupProducttModel2);
            }
            if (categoryBrandGroupModel.getProductList().size() > 2) {
                HomeCustomProduct CategoryBrandGroupProducttModel3 = categoryBrandGroupModel.getProductList().get(2);
                productThree.bind(CategoryBrandGroupProducttModel3);
            }
        }
    }

    /**
     * Before the begin time, returns the span from now to the start, formatted by
     * Utils.stampToDateHM, followed by a sale-start suffix. Once the begin time is reached,
     * returns an empty string, so the label goes blank.
     */
    private String getAdvanceTime(CategoryBrandGroupModel categoryBrandGroupModel) {
        if (categoryBrandGroupModel.getCurrentTime() < categoryBrandGroupModel.getActivityBeginTime()) {
            return Utils.stampToDateHM(categoryBrandGroupModel.getCurrentTime(), categoryBrandGroupModel.getActivityBeginTime()) + "  开售";
        } else {
            return "";
        }
    }

    public ImageView getImg_entrypic() {
        return img_entrypic;
    }

    public void setImg_entrypic(ImageView img_entrypic) {
        this.img_entrypic = img_entrypic;
    }

    /**
     * The tile accessors return the views assigned after inflation and are null before it.
     */
    public NewBrandGroupItemNewProductViewHold getProductOne() {
        return productOne;
    }

    public void setProductOne(NewBrandGroupItemNewProductViewHold productOne) {
        this.productOne = productOne;
    }

    public NewBrandGroupItemNewProductViewHold getProductTwo() {
        return productTwo;
    }

    public void setProductTwo(NewBrandGroupItemNewProductViewHold productTwo) {
        this.productTwo = productTwo;
    }

    public NewBrandGroupItemNewProductViewHold getProductThree() {
        return productThree;
    }

    public void setProductThree(NewBrandGroupItemNewProductViewHold productThree) {
        this.productThree = productThree;
    }
}
