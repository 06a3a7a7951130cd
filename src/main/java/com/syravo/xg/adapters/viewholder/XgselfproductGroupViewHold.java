/*
 * Binds one promoted group: a banner image sized from the screen width and an aspect ratio, a
 * collect button, and up to three product cells. The caller passes a list of image views that bind
 * appends to, first the banner and then each shown product image, so the caller can act on every
 * image of the row. Clicks on the collect button go to the group listener with the group and its
 * position.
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
import com.syravo.xg.interfaces.XgselfproductGroupListener;
import com.syravo.xg.models.CategoryBrandGroupModel;
import com.syravo.xg.network.models.responses.XgselfproductAdinfoResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class XgselfproductGroupViewHold extends LinearLayout {
    private Context mContext;


    ImageView img_collect;
    ImageView img_entrypic;
    LinearLayout llProducts;
    NewBrandGroupItemNewProductViewHold productOne;
    NewBrandGroupItemNewProductViewHold productTwo;
    NewBrandGroupItemNewProductViewHold productThree;
    TextView tv_lasttime;
    RecyclerView mHoRecyclerVIew;
    private NewBrandGroupHoAdapter newBrandGroupHoAdapter;
    private List<ImageView> imageViewList = new ArrayList<>();

    public XgselfproductGroupViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public XgselfproductGroupViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * The images list is not cleared here, and each call adds one to four views to it, so repeated
     * binds into the same list keep growing it.
     */
    public void bind(final XgselfproductAdinfoResponse.ActivityCustomListDTO object, final int position, final XgselfproductGroupListener newBrandGroupListener, String ratio, List<ImageView> images) {
        String rationStr = "";
        // The ratio string is width:height, and an empty one falls back to 3:1.
        if (TextUtils.isEmpty(ratio)) {
            rationStr = "3:1";
        } else {
            rationStr = ratio;
        }
        String[] ratioStrs = rationStr.split(":");
        // The default height factor of one third is kept when the split yields fewer than two
        // parts or an empty part, as for "3" or ":1".
        Double result = 0.3333333333333333;
        if (ratioStrs.length > 1 && !TextUtils.isEmpty(ratioStrs[0]) && !TextUtils.isEmpty(ratioStrs[1])) {
            // The height factor is the second number over the first, so "16:9" gives 0.5625 and
            // "3:1" gives one third. Non-numeric parts throw NumberFormatException.
            result = Double.parseDouble(ratioStrs[1]) / Double.parseDouble(ratioStrs[0]);
        }

        ViewGroup.LayoutParams lp = img_entrypic.getLayoutParams();
        // The banner spans the screen width less 24dp; on a 1080-pixel screen at density 3 that is
        // 1080 - 72 = 1008 pixels wide, and with 3:1 it is 336 high.
        lp.width = Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24);
        lp.height = (int) ((Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24)) * result);
        img_entrypic.setLayoutParams(lp);
        ImageLoader.loadImage(object.getEntryPic(), img_entrypic, null, Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24), (int) ((Tool.getScreenWidth(mContext) - SizeUtils.dp2px(24)) * result));
        images.add(img_entrypic);

        img_collect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                newBrandGroupListener.setCollectListener(object, position);
            }
        });

        if (object.getProductList() != null && object.getProductList().size() != 0) {
            // Unused cells are INVISIBLE, not GONE, so they still take their space in the row.
            if (object.getProductList().size() == 1) {
                productOne.setVisibility(View.VISIBLE);
                productTwo.setVisibility(View.INVISIBLE);
                productThree.setVisibility(View.INVISIBLE);
                images.add(productOne.getProductImg());
            } else if (object.getProductList().size() == 2) {
                productOne.setVisibility(View.VISIBLE);
                productTwo.setVisibility(View.VISIBLE);
                productThree.setVisibility(View.INVISIBLE);
                images.add(productOne.getProductImg());
                images.add(productTwo.getProductImg());
            } else if (object.getProductList().size() >= 3) {
                productOne.setVisibility(View.VISIBLE);
                productTwo.setVisibility(View.VISIBLE);
                productThree.setVisibility(View.VISIBLE);
                images.add(productOne.getProductImg());
                images.add(productTwo.getProductImg());
                images.add(productThree.getProductImg());
            }

            llProducts.setVisibility(View.VISIBLE);
            // Cells bind in list order. Each item must be a CategoryBrandGroupProducttModel, or
            // the implicit cast throws ClassCastException.
            if (object.getProductList().size() > 0) {
                productOne.bind(object.getProductList().get(0));
            }
            if (object.getProductList().size() > 1) {
                productTwo.bind(object.getProductList().get(1));
            }

            if (object.getProductList().size() > 2) {
                productThree.bind(object.getProductList().get(2));
            }
        } else {
            // A null or empty product list hides the whole product area and adds no product
            // images.
            llProducts.setVisibility(View.GONE);
        }

    }

    void afterView() {
    }

    /**
     * Returns the start-time text only while the current time is before the activity begin time;
     * at or after it, the result is empty.
     */
    private String getAdvanceTime(CategoryBrandGroupModel object) {
        String time = "";
        if (object.getCurrentTime() < object.getActivityBeginTime()) {
            time = Utils.stampToDateHM(object.getCurrentTime(), object.getActivityBeginTime()) + "  开售";
        }
        return time;
    }

    /**
     * The getters and setters expose the banner and the three cells; a setter replaces the field
     * that the next bind writes to.
     */
    public ImageView getImg_entrypic() {
        return img_entrypic;
    }

    public void setImg_entrypic(ImageView img_entrypic) {
        this.img_entrypic = img_entrypic;
    }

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
