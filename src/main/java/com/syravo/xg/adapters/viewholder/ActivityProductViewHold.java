/*
 * Binds one product model into the activity-area cell and keeps the model and listener for the
 * click handler. The view fields are filled by the subclass once its layout is inflated, so bind
 * must run only after that. The watermark is hidden when no picture URL is given; otherwise its
 * layout gravity is set from the position code before its picture loads.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.interfaces.TrailerListener;
import com.syravo.xg.models.ProductInfoModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;

/**
 * Product cell of an activity area: picture with the area's watermark in the corner given by
 * productWkPosition (1 to 4 clockwise from top start), name, sale price and struck tag price.
 */
public class ActivityProductViewHold extends LinearLayout {
    /**
     * Package-visible so ActivityProductViewHold_ can assign them in onViewChanged; they are null
     * until then.
     */
    ImageView imgProduct;
    ImageView imgWaterMark;
    TextView txtName;
    TextView txtSalePrice;
    MiddleLineTextView txtTagPrice;
    /**
     * Both are kept from the last bind and read by productClick when the cell is tapped.
     */
    private ProductInfoModel model;
    private TrailerListener trailerListener;

    public ActivityProductViewHold(Context context) {
        super(context);
    }

    public ActivityProductViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ProductInfoModel model, String productWkPic, String productWkPosition, TrailerListener trailerListener) {
        this.model = model;
        this.trailerListener = trailerListener;
        ImageLoader.loadImage(model.getProductPic(), imgProduct);
        txtName.setText(model.getProductName());
        // Both prices are formatted through Tool.formatPrice with 2 as its second argument and
        // prefixed with the yuan sign.
        txtSalePrice.setText("¥" + Tool.formatPrice(model.getSalePrice(), 2));
        txtTagPrice.setText("¥" + Tool.formatPrice(model.getTagPrice(), 2));
        // Without a watermark URL the method returns before the gravity code runs, so the
        // watermark image is not loaded.
        if (productWkPic == null || productWkPic.isEmpty()) {
            imgWaterMark.setVisibility(GONE);
            return;
        }
        imgWaterMark.setVisibility(VISIBLE);
        // The cast requires the watermark's parent to be a FrameLayout; any other parent would
        // throw ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgWaterMark.getLayoutParams();
        // A code other than "1" to "4" leaves the gravity the view already had, which may be from
        // a previous bind of a recycled cell.
        if ("1".equals(productWkPosition)) {
            params.gravity = Gravity.START | Gravity.TOP;
        } else if ("2".equals(productWkPosition)) {
            params.gravity = Gravity.END | Gravity.TOP;
        } else if ("3".equals(productWkPosition)) {
            params.gravity = Gravity.END | Gravity.BOTTOM;
        } else if ("4".equals(productWkPosition)) {
            params.gravity = Gravity.START | Gravity.BOTTOM;
        }
        imgWaterMark.setLayoutParams(params);
        ImageLoader.loadImage(productWkPic, imgWaterMark);
    }

    /**
     * Does nothing until bind has supplied a model and a non-null listener.
     */
    void productClick() {
        if (trailerListener != null && model != null) {
            trailerListener.setOnItemClickListener(model);
        }
    }
}
