/*
 * Fills one grid cell for a product record: a square image half the screen wide, a name, a brand
 * badge, a price line with a grey tail, an optional coupon tag, a tag price and a sales count. The
 * fields are assigned by the subclass after inflation, so bind needs an inflated instance.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.WeiTaoBaoProduct;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

public class WeiTaobaoProductViewHold extends LinearLayout {

	Context context;

	ImageView priductImg;
	ImageView iv_brand;
	TextView tv_name;
	RelativeLayout relaWaterMark;
	TextView tv_sale_price;
	TextView tv_coupon;
	TextView tv_taobao_price;
	TextView tv_taobao_sale_num;

	public WeiTaobaoProductViewHold(Context context) {
		super(context);
		this.context = context;
	}

	public WeiTaobaoProductViewHold(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void bind(WeiTaoBaoProduct data) {
		// Both sides use half the screen width; on a 1080-pixel screen the image is 540 by 540.
		ViewGroup.LayoutParams lp = priductImg.getLayoutParams();
		lp.width = Tool.getScreenWidth(context) / 2;
		lp.height = Tool.getScreenWidth(context) / 2;
		priductImg.setLayoutParams(lp);
		ImageLoader.loadImage(data.getProductPic(), priductImg);
		// Concatenating with "" turns a null name into the text null.
		tv_name.setText("" + data.getProductName());

		// Only "1" and "2" set a badge; an empty or other value leaves the background from the
		// previous bind.
		if (!TextUtils.isEmpty(data.getSource())) {
			if ("1".equals(data.getSource())) {
				// 淘宝
				iv_brand.setBackgroundResource(R.drawable.home_taobao_brand);
			} else if ("2".equals(data.getSource())) {
				// 天猫
				iv_brand.setBackgroundResource(R.drawable
						.home_taobao_tianmao_brand);
			}
		}
		String price_dollar = "";
		if (!TextUtils.isEmpty(data.getMallPrice())) {
			price_dollar = "¥"
					+ Tool.formatPrice(data.getMallPrice(),
							2)+" " ;
		}
		// pos is the length of the price part including its trailing space, or 0 when there is no
		// mall price; getMoney uses it to find where the tail starts.
		int pos = price_dollar.length();

		if (!TextUtils.isEmpty(data.getContent())) {
			price_dollar = price_dollar + data.getContent();
		}
		if (pos > 0) {
			Spannable string = getMoney(price_dollar, pos);
			tv_sale_price.setText(string);
		} else {
			tv_sale_price.setText(price_dollar);
		}

		// 优惠券面值
		String coupon = "";
		// The coupon tag shows only for a non-empty amount above zero, and the formatted value
		// gets a fixed suffix.
		if (!TextUtils.isEmpty(data.getCouponAmount()) && Double.valueOf(data.getCouponAmount())>0) {
			tv_coupon.setVisibility(View.VISIBLE);
			coupon = Tool.formatPrice(data.getCouponAmount(),
					2) + "元券";
			tv_coupon.setText(coupon);
		}else{
			tv_coupon.setVisibility(View.GONE);
		}


		String price = "";
		if (!TextUtils.isEmpty(data.getSaleTypeName())) {
			price =   price + data.getSaleTypeName();
		}
		// The sale type name is optional, but the space before the sign is always added.
		price = price+" ¥"
				+ Tool.formatPrice(data.getTagPrice(),
						2);


		tv_taobao_price.setText(price);

		// 销量
		if (!TextUtils.isEmpty(data.getSaleNum())) {
			// Set to empty text otherwise, so a recycled cell does not keep the previous count.
			tv_taobao_sale_num.setText(data.getSaleNum());

		}else{
			tv_taobao_sale_num.setText("");
		}



	}

	/**
	 * Enlarges index 0 and makes everything from pos - 1 to the end smaller and grey. For "¥9.90
	 * abc" with pos 6, index 0 is the sign and indices 5 to 8 cover " abc". bind calls this only
	 * when pos > 0, so pos - 1 is never negative.
	 */
	public Spannable getMoney(String money,int pos) {
		Spannable sp = new SpannableString(money);
		sp.setSpan(new AbsoluteSizeSpan(14, true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new AbsoluteSizeSpan(11, true), pos-1,
				sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), pos - 1, sp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

}
