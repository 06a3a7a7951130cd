/*
 * A title row whose inner mRoot layout is stretched to the full screen width once the subclass has
 * found it after inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syravo.xg.utils.Tool;

public class NewBrandTitleViewHold extends LinearLayout {
    LinearLayout mRoot;
    private Context mContext;

    /**
     * Called by the subclass after mRoot is assigned. By then mRoot sits inside this view, so it
     * has layout params to change.
     */
    void afterView() {
        ViewGroup.LayoutParams lParams = mRoot.getLayoutParams();
        lParams.width = Tool.getScreenWidth(mContext);//设置当前控件布局的宽度
        mRoot.setLayoutParams(lParams);//将设置好的布局参数应用到控件中
    }

    public NewBrandTitleViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public NewBrandTitleViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }


}
