/*
 * An input filter that removes emoji characters from each edit before it reaches the field.
 */
package com.syravo.xg.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed text.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Drops surrogate halves (so every character above U+FFFF), other-symbol characters,
            // variation selectors and the zero-width joiner.
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL || (c >= 0xFE00 && c <= 0xFE0F) || c == 0x200D) {
                dropped = true;
            } else {
                sb.append(c);
            }
        }
        // Null tells the field to keep the source as typed.
        return dropped ? sb.toString() : null;
    }
}
