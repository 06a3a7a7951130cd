/*
 * A text view that shows long text trimmed to a set number of lines, ending in an ellipsis and a
 * clickable unfold label, or shows it in full with an optional fold label. External setText calls
 * record the full text and mark the display for a rebuild. onDraw then rebuilds the display string
 * from that full text and installs it through an inner setText that leaves the recorded text
 * alone. It also enables link clicks, so the label's ClickableSpan can report to the listener. The
 * cut point comes from a binary search that lays out candidate strings with StaticLayout at the
 * current width, with a line-end fallback when the search finds no exact fit.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.syravo.xg.R;

public class FindFolderTextView extends AppCompatTextView {

    /**
     * 展开按钮
     */
    private String mUnFoldText;
    /**
     * 折叠按钮
     */
    private String mFoldText;
    /**
     * 是否折叠再展开
     */
    private boolean mCanFoldAgain = DEFAULT_CAN_FOLD_AGAIN;
    /**
     * The colour given to the tail label when the click span updates its draw state.
     */
    private int mTailColor;
    /**
     * 是否折叠中
     */
    private boolean mIsFold = false;
    /**
     * 是否已经绘制
     */
    private boolean mHasDrawn = false;
    /**
     * 是否内部调用setText()
     */
    private boolean mIsInner = false;
    /**
     * 完整内文
     */
    private String mFullText;
    /**
     * 默认显示行数
     */
    private int mFoldLine;
    /**
     * Kept in step with setLineSpacing so the measuring layouts use the same spacing as the view.
     */
    private float mLineSpacingMultiplier = 1.0f;
    private float mLineSpacingExtra = 0.0f;

    /**
     * Defaults used when the matching XML attributes are absent.
     */
    private static final int DEFAULT_FOLD_LINE = 3;
    private static final int DEFAULT_TAIL_TEXT_COLOR = Color.GRAY;
    private static final boolean DEFAULT_CAN_FOLD_AGAIN = false;
    private static final String DEFAULT_UNFOLD_TEXT = "[查看全部]";
    private static final String DEFAULT_FOLD_TEXT = "[收起]";
    private static final String DEFAULT_ELLIPSIZE = "...";

    private int mCountBinary = 0;
    private int mCountBackUp = 0;
    private int mCountOnDraw = 0;
    private FolderTextViewClickListener folderTextViewClickListener;

    /**
     * One span is reused for whichever tail label is shown. A click forwards to the listener only
     * when one is set, and drawing recolours the label to mTailColor.
     */
    private ClickableSpan clickSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (folderTextViewClickListener != null) {
                folderTextViewClickListener.onUnFoldTextClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mTailColor);
        }
    };

    public FindFolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FolderTextView);
        mFoldText = typedArray.getString(R.styleable.FolderTextView_fold_text);
        if (mFoldText == null) mFoldText = DEFAULT_FOLD_TEXT;
        mUnFoldText = typedArray.getString(R.styleable.FolderTextView_unfold_text);
        if (mUnFoldText == null) mUnFoldText = DEFAULT_UNFOLD_TEXT;
        mFoldLine = typedArray.getInt(R.styleable.FolderTextView_fold_line, DEFAULT_FOLD_LINE);
        // A value below 1 would make getLineEnd(foldLine - 1) use a negative line index, so it is
        // rejected when the view is built.
        if (mFoldLine < 1) throw new RuntimeException("foldLine must not less than 1");
        mTailColor = typedArray.getColor(R.styleable.FolderTextView_tail_color, DEFAULT_TAIL_TEXT_COLOR);
        mCanFoldAgain = typedArray.getBoolean(R.styleable.FolderTextView_can_fold_again, DEFAULT_CAN_FOLD_AGAIN);
        typedArray.recycle();
    }

    public void setFolderTextViewClickListener(FolderTextViewClickListener folderTextViewClickListener) {
        this.folderTextViewClickListener = folderTextViewClickListener;
    }

    public FindFolderTextView(Context context) {
        this(context, null);
    }

    public FindFolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Inner calls come from updateText and must not replace mFullText with the trimmed string;
        // for outside calls, null is stored as an empty string.
        if (mIsInner) {

        } else {
            mHasDrawn = false;
            mFullText = text == null ? "" : String.valueOf(text);
        }
        super.setText(text, type);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.mLineSpacingExtra = add;
        this.mLineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(!mIsFold){
            Layout layout = getLayout();
            int foldLine = getFoldLine();
            // 已折叠的文字行数小于总行数
            if (foldLine < layout.getLineCount()) {
                int lastLineEnd = layout.getLineEnd(foldLine - 1);
                // An end offset of 0 leaves nothing to measure, so the normal height is kept.
                if (lastLineEnd > 0) {
                    CharSequence sequence = getText().subSequence(0, lastLineEnd);
                    Layout textLayout = makeTextLayout(sequence.toString());
                    setMeasuredDimension(getMeasuredWidth(), textLayout.getHeight() + getPaddingTop() + getPaddingBottom());
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilds before drawing. updateText sets mIsInner, and it is cleared after the draw so
        // that the next outside setText records new full text.
        if (!mHasDrawn) {
            resetText();
        }
        super.onDraw(canvas);
        // Set after super.onDraw, so the redraw that the inner setText requests does not rebuild
        // the text again.
        mHasDrawn = true;
        mIsInner = false;
    }

    public String getFoldText() {
        return mFoldText;
    }

    public void setFoldText(String foldText) {
        this.mFoldText = foldText;
        mHasDrawn = false;
        // Asks for a redraw so that onDraw rebuilds the text with the new label.
        invalidate();
    }

    public String getUnFoldText() {
        return mUnFoldText;
    }

    /**
     * Unlike setFoldText, this requests no rebuild; the new label appears at the next rebuild.
     */
    public void setUnFoldText(String unFoldText) {
        this.mUnFoldText = unFoldText;
    }

    public int getFoldLine() {
        return mFoldLine;
    }

    public void setFoldLine(int foldLine) {
        this.mFoldLine = foldLine;
        mHasDrawn = false;
        invalidate();
    }

    public int getTailColor() {
        return mTailColor;
    }

    public void setTailColor(int tailColor) {
        // The colour is read the next time the span is drawn.
        this.mTailColor = tailColor;
    }

    public boolean isCanFoldAgain() {
        return mCanFoldAgain;
    }

    public String getFullText() {
        return mFullText;
    }

    public void setCanFoldAgain(boolean canFoldAgain) {
        this.mCanFoldAgain = canFoldAgain;
        mHasDrawn = false;
        invalidate();
    }

    private Layout makeTextLayout(String text) {
        // The layout width is the measured width minus the horizontal padding, never below 0.
        return new StaticLayout(text, getPaint(), Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()),
                Layout.Alignment.ALIGN_NORMAL, mLineSpacingMultiplier, mLineSpacingExtra, true);
    }


    private void resetText() {
        makeTextLayout(mFullText);
        SpannableString str = new SpannableString(mFullText);
        // With mIsFold true, the full text is shown, and the fold label is added only when
        // mCanFoldAgain is set; otherwise the text is trimmed to foldLine lines and ends with the
        // unfold label.
        if (mIsFold) {
            if (mCanFoldAgain) {
                str = createUnFoldSpan(mFullText);
            }
        } else {
            str = createFoldSpan(mFullText);
        }
        updateText(str);
        // LinkMovementMethod is what lets the ClickableSpan respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void updateText(CharSequence charSequence) {
        // The flag must be set before setText, so the override skips recording the trimmed string
        // as the full text.
        mIsInner = true;
        setText(charSequence);
    }

    private SpannableString createUnFoldSpan(String beforeText) {
        String showText = beforeText + mFoldText;
        // The span covers only the added label: for text of length 10 and a label of length 4, it
        // runs from 10 to 14.
        int start = showText.length() - mFoldText.length();
        int end = showText.length();
        SpannableString spanString = new SpannableString(showText);
        spanString.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    private SpannableString createFoldSpan(String beforeText) {
        long currentTime = System.currentTimeMillis();
        String showText = tailorText(beforeText);
        // The span start relies on the tailored string ending in mUnFoldText, which every return
        // path of tailorText and tailorTextBackUp adds.
        int start = showText.length() - mUnFoldText.length();
        int end = showText.length();
        SpannableString spanString = new SpannableString(showText);
        spanString.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    /**
     * Used when the binary search finds no exact cut. If the text plus the ellipsis and label
     * needs more than foldLine lines, the text is cut at the end of line foldLine, minus one
     * character, and searched again. If it already fits, the text is returned with a space and the
     * label but no ellipsis.
     */
    private String tailorTextBackUp(String beforeText) {
        String showText = beforeText + DEFAULT_ELLIPSIZE + mUnFoldText;
        Layout estimateLayout = makeTextLayout(showText);
        int lineCount;
        if ((lineCount = estimateLayout.getLineCount()) > getFoldLine()) {
            int lastLineEnd = estimateLayout.getLineEnd(getFoldLine() - 1);
            // Capped by the text length so that substring stays in range.
            int end = beforeText.length() < lastLineEnd ? beforeText.length() : lastLineEnd;
            //如果 <= 1 表示 expand_text 在这一行放不下
            if (end <= 1) {
                // Nothing from the text is kept, only the ellipsis and the label.
                return DEFAULT_ELLIPSIZE + mUnFoldText;
            }
            // Each retry is at least one character shorter, and lengths of 1 or less return above,
            // so the recursion ends.
            return tailorText(beforeText.substring(0, end - 1));
        } else {
            return beforeText + " " + mUnFoldText;
        }
    }

    private String tailorText(String beforeText) {
        // Binary search over the cut position in [0, length-1]. A result of 0 from finPos is an
        // exact fit, positive means too long so it moves left, and negative means too short so it
        // moves right. Example: for 100 characters the first guess is 49; if that is too long,
        // right becomes 48 and the next guess is 24.
        int left = 0;
        int right = beforeText.length() - 1;
        int mid = (left + right) / 2;
        int code = finPos(beforeText, mid);
        if (code == 0) {
            return beforeText.substring(0, mid) + DEFAULT_ELLIPSIZE + mUnFoldText;
        }
        // Ends without a match when left reaches right, and then the fallback is used.
        while (code != 0 && left < right) {
            if (code > 0) {
                right = mid - 1;
            } else if (code < 0) {
                left = mid + 1;
            }
            mid = (left + right) / 2;
            code = finPos(beforeText, mid);
            if (code == 0) {
                return beforeText.substring(0, mid) + DEFAULT_ELLIPSIZE + mUnFoldText;
            }
        }
        return tailorTextBackUp(beforeText);
    }

    /**
     * An exact fit means the candidate fills foldLine lines and one extra character pushes it to
     * foldLine + 1. Example with foldLine 3: 3 lines, and 4 with the extra A, gives 0; 4 or more
     * lines gives 1; 2 lines, or 3 lines that stay at 3 with the A, gives -1.
     */
    private int finPos(String sourceText, int insertPos) {
        String showText = sourceText.substring(0, insertPos) + DEFAULT_ELLIPSIZE + mUnFoldText;
        Layout estimateLayout = makeTextLayout(showText);
        Layout estimateLayout1 = makeTextLayout(showText + "A");
        int lineCount = estimateLayout.getLineCount();
        int lineCount1 = estimateLayout1.getLineCount();
        if (lineCount == getFoldLine() && lineCount1 == getFoldLine() + 1) {
            return 0;
        } else if (lineCount > getFoldLine()) {
            return 1;
        } else {
            return -1;
        }
    }
    
    public void folderOrExpandTextview(boolean isFold){
    	// True shows the full text and false the trimmed text; the text is rebuilt on the next
    	// draw.
    	this.mIsFold = isFold;
    	mHasDrawn = false;
    	 invalidate();
    }
    
    /**是否展示展开全文文案，只展示复合行数以上的文本*/
    public boolean isMoreLine(){
    	// Empty or null text never needs the label.
    	if(TextUtils.isEmpty(mFullText)){
    		return false;
    	}
    	// True only when the text minus its last character, plus the ellipsis and unfold label,
    	// needs more than foldLine lines at the current width.
    	if(finPos(mFullText,mFullText.length() - 1) == 1){
    		return true;
    	}
    	return false;
    }

    /**
     * Called from the tail span's click, whichever label is currently shown.
     */
    public interface FolderTextViewClickListener {
        void onUnFoldTextClick();
    }
}
