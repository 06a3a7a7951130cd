/*
 * The constructor installs one InputFilter that rebuilds incoming text without the code points
 * isEmoji matches, and containsEmoji gives a quick pass to text with none. Any later setFilters
 * call that replaces the filter array would remove this filter.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that refuses emoji: typed or pasted emoji are dropped with a short notice.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null accepts the input unchanged, so plain typing shows no toast and
                // builds no copy.
                if (!containsEmoji(source.subSequence(start, end))) {
                    return null;
                }
                StringBuilder kept = new StringBuilder();
                // Walks by code point rather than by char, so a surrogate pair is kept or dropped
                // whole. For example, a source of one letter plus one emoji keeps only the letter.
                for (int i = start; i < end; ) {
                    int codePoint = Character.codePointAt(source, i);
                    if (!isEmoji(codePoint)) {
                        kept.appendCodePoint(codePoint);
                    }
                    i += Character.charCount(codePoint);
                }
                // The toast fires once per filtered insertion, even when everything was removed
                // and an empty builder is returned.
                Toast.makeText(getContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                return kept;
            }
        }});
    }

    public static boolean containsEmoji(CharSequence text) {
        for (int i = 0; i < text.length(); ) {
            int codePoint = Character.codePointAt(text, i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        // A code point counts as emoji if it lies in any of these ranges or equals either of the
        // two single values.
        return (codePoint >= 0x1F000 && codePoint < 0x20000)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }
}
