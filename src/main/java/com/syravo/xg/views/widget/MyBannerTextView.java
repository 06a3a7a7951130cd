/*
 * Single-line marquee TextView that keeps scrolling by always reporting itself focused and
 * ignoring focus changes. setTextView joins items into one line and pads them with spaces sized
 * from the screen width, so items pass through the marquee with gaps between them.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

import java.util.List;

public class MyBannerTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Context used for the sp-to-px conversion in measureTextString.
     */
    Context mContext;

    Paint textPaint;


    public MyBannerTextView(Context context) {
        super(context);
        mContext = context;
        setFocusable(true);
        initView(context);
    }

    public MyBannerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFocusable(true);
        initView(context);

    }

    public MyBannerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setFocusable(true);
        initView(context);

    }

    private void initView(Context context) {
        // 获取textPaint对象
        textPaint = getPaint();
        // 注意，这一行必须加上
        setSingleLine();
        // 设置现实文字过长时，在尾部使用跑马灯效果
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // The marquee only scrolls while the view is selected.
        setSelected(true);

    }

    public void setTextView(List<String> content, Context mContext, int textSize) {
        // Every item except the last gets measureTextString padding; the last is appended as is,
        // and an empty list sets empty text.
        StringBuilder textStr = new StringBuilder();
        String textItem = "";
        String content2 = "";
        for (int i = 0; i < content.size(); i++) {
            content2 = content.get(i);
            if (i == content.size() - 1) {
                textStr.append(content2);
            } else {
                textItem = measureTextString(content2, mContext, textSize);
                textStr.append(textItem);
            }
        }

        setText(textStr.toString());
    }

    public void setTextView(String content, Context mContext, int textSize) {
        String textItem = measureTextString(content, mContext, textSize);
        // The padded content is followed by the content again, so "Hi" becomes four spaces, "Hi",
        // the trailing gap, then "Hi".
        setText(textItem + content);
    }

    private String measureTextString(String content, Context mContext, int textSize) {
        // Sets the size on the view's own paint, so measurements below use textSize in sp.
        textPaint.setTextSize(Utils.sp2px(this.mContext, textSize));

        // The usable width is the screen width less 140 dp, and one third of it is the smallest
        // gap added after an item.
        float length = (float) Tool.getScreenWidth(mContext) - SizeUtils.dp2px(140);

        float eachSpace = length / 3;
        float contentLength = textPaint.measureText(content);
        StringBuilder textItem = new StringBuilder();
        textItem.append("    " + content);
        float oneSpaceLength = textPaint.measureText(" ");
        // Worked example: a 1080 px screen at density 3 gives length 660 and eachSpace 220. A 500
        // px item leaves 160, which is below 220, so the gap becomes 380 px; with 10 px spaces
        // that is 38 + 1 = 39 spaces. An item of 660 px or more gets 22 + 1 = 23 spaces instead.
        if (contentLength >= length) {
            int overSpaceLengthBy = (int) (eachSpace / oneSpaceLength);
            for (int i = 0; i < overSpaceLengthBy + 1; i++) {
                textItem.append(" ");
            }
        } else {
            float emptySpace = length - contentLength;
            if (emptySpace < eachSpace) {
                emptySpace += eachSpace;
            }
            int spaceLengthBy = (int) (emptySpace / oneSpaceLength);
            for (int i = 0; i < spaceLengthBy + 1; i++) {
                textItem.append(" ");
            }
        }
        return textItem.toString();
    }


    /**
     * 始终视为已获得焦点，使跑马灯持续滚动
     */
   @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Left empty without calling super, so losing focus never reaches TextView's handling and the
     * marquee keeps running.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }


}
