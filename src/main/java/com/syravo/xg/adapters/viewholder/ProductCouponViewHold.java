/*
 * Renders one row of a product-coupon choice list: a caption and a selection icon. bind first asks
 * canUser for the coupon's status against the whole list and the given proID. It then picks the
 * caption text from the coupon's id and that status, and the caption color and icon from the
 * status alone. canUser can write a new canUse flag back onto the coupon model, so that state
 * carries into the next bind of the same coupon.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.MechatCouponStatuModel;
import com.syravo.xg.models.ProductCouponModel;
import com.syravo.xg.utils.Tool;

import java.util.List;

public class ProductCouponViewHold extends LinearLayout {

    /**
     * Both views are assigned only when the subclass inflates its layout; until then they are
     * null, so bind must not run earlier.
     */
    TextView tCouponNmae;
    ImageView iCouponSelect;

    public ProductCouponViewHold(Context context) {
        super(context);
    }

    public ProductCouponViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ProductCouponModel productCouponModel,List<ProductCouponModel> productCouponModels,String proID) {
        //1.是否可用 2.是否其他商品已减
        MechatCouponStatuModel mechatCouponStatuModel=canUser(productCouponModels,productCouponModel,proID);
        // An empty or null id marks the no-coupon row, which shows its own description instead of
        // an amount; canUser reports it usable whenever the list is non-empty.
        if (TextUtils.isEmpty(productCouponModel.getId())){//不使用优惠券
            tCouponNmae.setText(productCouponModel.getCouponDescrip());
        }else {//使用优惠券
            if (mechatCouponStatuModel.isCanUse()){//可使用
                tCouponNmae.setText(Tool.formatPrice(productCouponModel.getMoney(),2)+"元商品券");
            }else {
                if (mechatCouponStatuModel.isOtherUse()){//其它已减
                    tCouponNmae.setText(Tool.formatPrice(productCouponModel.getMoney(),2)+"元商品券（其他商品已减）");
                }else {
                    tCouponNmae.setText(Tool.formatPrice(productCouponModel.getMoney(),2)+"元商品券（不可用）");
                }
            }
        }
        // Color and icon follow only the status, so a usable coupon shows checked or unchecked by
        // its own isSelect, while any unusable one gets the grey color and the disabled icon
        // whatever its selection.
        if (mechatCouponStatuModel.isCanUse()){//可使用
            tCouponNmae.setTextColor(getResources().getColor(R.color.color_333333));
            if (productCouponModel.isSelect()){
                iCouponSelect.setImageResource(R.drawable.ic_check_round);
            }else {
                iCouponSelect.setImageResource(R.drawable.ic_unselected_roundnew);
            }
        }else {
            tCouponNmae.setTextColor(getResources().getColor(R.color.color_999999));
            iCouponSelect.setImageResource(R.drawable.icon_product_coupon_unableselect);
        }

    }

    /**
     * 计算商品券的可用状态：是否可用、是否其他商品已减
     */
    private MechatCouponStatuModel canUser(List<ProductCouponModel> productCouponModels,ProductCouponModel productCouponModel,String proID){
        // If the loop never touches this status, as with an empty list or no entry carrying the
        // clicked id, it is returned exactly as constructed.
        MechatCouponStatuModel mechatCouponStatuModel=new MechatCouponStatuModel();
        // Example: clicked coupon id A, canUse true, not selected, proID B, and the list entry
        // with id A selected but not usable. The loop skips other ids, reaches A and takes the
        // not-selected branch. Since A differs from B and the entry is selected but unusable, it
        // marks the coupon unusable and returns canUse false, otherUse true, which bind shows as
        // the other-product caption in grey.
        for (ProductCouponModel productCouponModels1:productCouponModels){
            if (TextUtils.isEmpty(productCouponModel.getId())){//"不使用优惠券"始终可用
                mechatCouponStatuModel.setCanUse(true);
                mechatCouponStatuModel.setOtherUse(false);
            }else {//"使用优惠券"
                // Only entries whose id equals the clicked coupon's id change the result; if
                // several match, the last one wins.
                if (!productCouponModels1.getId().equals(productCouponModel.getId())){//只处理点击的优惠券
                    continue;
                }
                //点击的商品券
                if (productCouponModel.isCanUse()){
                    if (productCouponModel.isSelect()){//点击是选择
                        mechatCouponStatuModel.setCanUse(true);
                        mechatCouponStatuModel.setOtherUse(false);
                    }else {//点击是未选择
                        // Here the coupon's own id is compared with proID; when they match the
                        // coupon stays usable without consulting the list entry's flags.
                        if (!productCouponModel.getId().equals(proID)){//非当前使用
                            if (productCouponModels1.isSelect()&&!productCouponModels1.isCanUse()){//其他商品已减
                                // Writing canUse back onto the model means a later bind of this
                                // coupon goes to the unusable branch below.
                                productCouponModel.setCanUse(false);
                                mechatCouponStatuModel.setCanUse(false);
                                mechatCouponStatuModel.setOtherUse(true);
                            }else {
                                productCouponModel.setCanUse(true);
                                mechatCouponStatuModel.setCanUse(true);
                                mechatCouponStatuModel.setOtherUse(false);
                            }
                        }else {
                            mechatCouponStatuModel.setCanUse(true);
                            mechatCouponStatuModel.setOtherUse(false);
                        }
                    }
                }else{//点击的商品券不可用
                    // Once the coupon is unusable, otherUse only chooses the caption: a
                    // selected-and-unusable list entry gives the other-product caption, anything
                    // else the plain unavailable one.
                    if (productCouponModels1.isSelect()&&!productCouponModels1.isCanUse()){//有其他商品已减
                        mechatCouponStatuModel.setCanUse(false);
                        mechatCouponStatuModel.setOtherUse(true);
                    }else {//没有其他商品已减
                        mechatCouponStatuModel.setCanUse(false);
                        mechatCouponStatuModel.setOtherUse(false);
                    }
                }
            }
        }
        return mechatCouponStatuModel;
    }
}
