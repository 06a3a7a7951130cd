/*
 * Title bar that inflates its own layout into itself, binds the left, title and right child views,
 * then applies EaseTitleBar attributes from XML: background, left and right icons, right text,
 * title text and title colour. When a left icon is given, tapping the left area finishes the
 * hosting activity. After construction, the setters change the bound child views directly, and the
 * getters expose them for further adjustment.
 */
package com.syravo.xg.views.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;

public class EaseCommonTitleBar extends RelativeLayout {
    protected TextView rightText;
    protected ImageView leftImage;
    protected TextView titleView;
    protected ImageView rightImage;
    protected LinearLayout titleLayout;
    protected RelativeLayout leftLayout;
    protected RelativeLayout rightLayout;
    protected View viewTop;
    protected LinearLayout root;

    public EaseCommonTitleBar(Context context) {
        super(context);
        // With no attributes, parseStyle does nothing, so the title keeps the layout's default
        // text and colour and the left area has no click action.
        init(context, null);
    }

    public EaseCommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is dropped; this delegates to the two-argument constructor.
        this(context, attrs);
    }

    public EaseCommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout, which is where findViewById below searches.
        LayoutInflater.from(context).inflate(R.layout.common_widget_title_bar, this);

        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightImage = (ImageView) findViewById(R.id.right_image);
        rightText = (TextView) findViewById(R.id.right_text);
        titleView = (TextView) findViewById(R.id.title);
        // titleLayout and root both look up R.id.root, so they are the same view; a background set
        // through either lands on that one layout.
        titleLayout = (LinearLayout) findViewById(R.id.root);
        viewTop = findViewById(R.id.view_top);
        root = (LinearLayout) findViewById(R.id.root);
        parseStyle(context, attrs);
    }

    private void parseStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            //TypedArray是一个数组容器
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
            // The numbers are positions in the R.styleable.EaseTitleBar array: 0 background, 1
            // left icon, 2 right icon, 3 right text, 4 title, 5 title colour. The title colour
            // falls back to colorTextWhite when unset.
            String title = ta.getString(4);
            int titleColor = ta.getColor(5, getResources().getColor(R.color.colorTextWhite));
            titleView.setText(title);
            titleView.setTextColor(titleColor);
            Drawable leftDrawable = ta.getDrawable(1);
            if (leftDrawable != null) {
                leftImage.setImageDrawable(leftDrawable);
                // The back action is installed only together with a left icon, and
                // setLeftLayoutClickListener replaces it; if the context is none of these activity
                // types, the tap does nothing.
                leftLayout.setOnClickListener(v -> {
                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity) getContext()).finish();
                    } else if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    } else if (getContext() instanceof AppCompatActivity) {
                        ((AppCompatActivity) getContext()).finish();
                    }

                });
            }

            String hintRightText = ta.getString(3);
            // An empty or missing right text keeps whatever the layout defines.
            if (!TextUtils.isEmpty(hintRightText)) {
                rightText.setText(hintRightText);
            }

            Drawable rightDrawable = ta.getDrawable(2);
            if (rightDrawable != null) {
                rightImage.setImageDrawable(rightDrawable);
            }

            Drawable bgDrawable = ta.getDrawable(0);
            if (bgDrawable != null) {
                titleLayout.setBackground(bgDrawable);
            }
            // Recycling returns the TypedArray to the framework, so it must not be read after this
            // point.
            ta.recycle();
        }
    }

    /*设置左边图标*/
    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    /*设置右边图标*/
    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setRightTextContent(String text) {
        rightText.setText(text);
    }

    /**
     * Takes a colour resource id, not a colour value; setTitleColor follows the same rule.
     */
    public void setRightTextColor(int colorId) {
        rightText.setTextColor(getResources().getColor(colorId));
    }

    public void setRightTextSize(int size) {
        // The size is applied in scaled pixels (sp).
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Changes only the icon; the left layout stays visible and keeps its click listener.
     */
    public void setLeftImageVisable(int visable) {
        leftImage.setVisibility(visable);
    }

    /**
     * Has the same effect as setRightLayoutVisibility.
     */
    public void setRightViewVisable(int visable) {
        rightLayout.setVisibility(visable);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * 设置左边布局是否可见
     */
    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    /**
     * 设置右边内容是否可见
     */
    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    /**
     * 设置标题内容
     */
    public void setTitle(String text) {
        titleView.setText(text);
    }

    /**
     * 设置标题字体颜色
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inflated root layout rather than this view itself.
        titleLayout.setBackgroundColor(color);
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleView(TextView titleView) {
        // Replacing a field only redirects later calls such as setTitle to the given view; the
        // view shown in the layout does not change. The same holds for setRightText,
        // setRightImage, setViewTop and setRoot.
        this.titleView = titleView;
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setRightText(TextView rightText) {
        this.rightText = rightText;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public void setRightImage(ImageView rightImage) {
        this.rightImage = rightImage;
    }

    public View getViewTop() {
        return viewTop;
    }

    public void setViewTop(View viewTop) {
        this.viewTop = viewTop;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public void setRoot(LinearLayout root) {
        this.root = root;
    }
}
