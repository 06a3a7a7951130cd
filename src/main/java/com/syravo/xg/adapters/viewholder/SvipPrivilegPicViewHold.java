/*
 * Shows a square picture tile for an SVIP privilege image. initView sizes the image view, and bind
 * loads the picture URL with defaultmage as the placeholder. Both use imageView, which the
 * subclass assigns after inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

public class SvipPrivilegPicViewHold extends LinearLayout {
    ImageView imageView;
    Context context;

    public SvipPrivilegPicViewHold(Context context) {
        super(context);
        this.context = context;
    }

    public SvipPrivilegPicViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void initView() {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Four tiles share the screen width minus 70dp. If the screen is 1080px and dip2px returns
        // 210px, the width is (1080 - 210) / 4 = 217px, with integer division dropping the
        // remainder.
        layoutParams.width = (Tool.getScreenWidth(context) - Utils.dip2px(context, 70.0f)) / 4;
        // Copying the width makes the tile square.
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
    }

    public void bind(int position, AdapterClickListener adapterClickListener, UserInfoResponse.SvipPrivilegePic svipPrivilegePic) {
        ImageLoader.loadImage(svipPrivilegePic.getPic(), imageView, R.drawable.defaultmage);
    }
}
