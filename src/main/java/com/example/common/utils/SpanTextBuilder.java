/*
 * Builds styled text in one SpannableStringBuilder: the append methods add text with spans
 * covering just the new part, and setSpecifyColor with its wrappers colors matches of a substring
 * already in the text. bindTo and its aliases set the text on a TextView, then clear the builder
 * and set it to null, so any later call on the instance fails or, for the getters, returns null.
 */
package com.example.common.utils;

import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpanTextBuilder {
    /**
     * Shared by every method and returned as is by the getters, so changes made through a returned
     * reference show up in the built text.
     */
    public SpannableStringBuilder builder = new SpannableStringBuilder("");

    public final SpannableStringBuilder getStringBuilder() {
        return builder;
    }

    /**
     * Case-insensitive indexOf from position i: a negative start is treated as 0, and an empty
     * textSub matches at i itself when i is within the length. For example, "WORLD" in "Hello
     * world" from 0 gives 6.
     */
    public static int _indexOfIgnoreCase(int i, String textWhole, String textSub) {
        int length = textWhole.length();
        int subLength = textSub.length();
        if (subLength == 0) {
            if (i <= length) {
                return i;
            }
            return -1;
        }
        for (int index = Math.max(0, i); index + subLength <= length; index++) {
            if (textWhole.regionMatches(true, index, textSub, 0, subLength)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Colors the last case-insensitive match of text.
     */
    public final void highlightLast(int color, String text) {
        setSpecifyColor(text, color, true, SpanUtil.Which.LAST);
    }

    public final void append(String txt) {
        this.builder.append(txt);
    }

    /**
     * Colors text already appended; same as setSpecifyColor.
     */
    public final void highlight(String text, int color, boolean ignoreCase, SpanUtil.Which which) {
        setSpecifyColor(text, color, ignoreCase, which);
    }

    /**
     * Appends txt colored as a whole with txtColor.
     */
    public final void append(int txtColor, String txt) {
        append(txt, new ForegroundColorSpan(txtColor), null);
    }

    public final void setSpecifyColor(String text, int color, boolean ignoreCase, SpanUtil.Which which) {
        if (text == null || text.length() == 0) {
            return;
        }
        // Searching the plain text allows the String search methods, and its indexes line up with
        // the builder's characters.
        String spannableStringBuilder = this.builder.toString();
        if (spannableStringBuilder == null || spannableStringBuilder.length() == 0) {
            return;
        }
        int index;
        // Ordinal 0 colors the first match, 1 the last, 2 every match; any other value does
        // nothing.
        switch (which.ordinal()) {
            case 0:
                if (ignoreCase) {
                    index = _indexOfIgnoreCase(0, spannableStringBuilder, text);
                } else {
                    index = spannableStringBuilder.indexOf(text);
                }
                if (index != -1) {
                    setColorSpan(color, index, text.length() + index);
                }
                return;
            case 1:
                if (ignoreCase) {
                    // Case-insensitive search backwards from the end.
                    index = spannableStringBuilder.length();
                    int subLength = text.length();
                    if (subLength != 0) {
                        // text is non-empty here, so the scan starts at length minus text length;
                        // if text is longer, the start is negative and the result is -1. For
                        // "abcABC" and "abc" the scan starts at 3 and matches there.
                        index -= subLength;
                        while (index >= 0 && !spannableStringBuilder.regionMatches(true, index, text, 0, subLength)) {
                            index--;
                        }
                        if (index < 0) {
                            index = -1;
                        }
                    }
                } else {
                    index = spannableStringBuilder.lastIndexOf(text);
                }
                if (index != -1) {
                    setColorSpan(color, index, text.length() + index);
                }
                return;
            case 2:
                int start = 0;
                while (true) {
                    if (ignoreCase) {
                        index = _indexOfIgnoreCase(start, spannableStringBuilder, text);
                    } else {
                        index = spannableStringBuilder.indexOf(text, start);
                    }
                    if (index != -1) {
                        setColorSpan(color, index, text.length() + index);
                        // Skipping past the whole match keeps matches from overlapping: in "aaaa",
                        // "aa" is colored at 0-2 and 2-4 only.
                        start = index + Math.max(1, text.length());
                    } else {
                        return;
                    }
                }
            default:
                return;
        }
    }

    private void setColorSpan(int color, int spanStart, int spanEnd) {
        this.builder.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, 33);
    }

    /**
     * Once this returns the builder is null, so an instance can be bound only once.
     */
    public final void bindTo(TextView textView) {
        textView.setText(this.builder);
        this.builder.clearSpans();
        this.builder.clear();
        this.builder = null;
    }

    /**
     * start and end are the lengths before and after appending, so both spans cover just txt;
     * spanObj is optional while style is always set, and an empty txt gives start equal to end.
     */
    public final void append(String txt, CharacterStyle style, ClickableSpan spanObj) {
        int start = this.builder.length();
        this.builder.append(txt);
        int end = this.builder.length();
        if (start >= 0 && end >= 0 && start <= this.builder.length() && end <= this.builder.length() && start <= end) {
            if (spanObj != null) {
                this.builder.setSpan(spanObj, start, end, 33);
            }
            this.builder.setSpan(style, start, end, 33);
        }
    }

    /** The text built so far, under the name the gift dialog uses. */
    public final SpannableStringBuilder getText() {
        return builder;
    }

    /** Same as bindTo. */
    public final void into(TextView textView) {
        bindTo(textView);
    }

    /** The text built so far, under the name the gift panel's week tab uses. */
    public final SpannableStringBuilder getContent() {
        return builder;
    }

    /** Colors the first occurrence of text, matching case. */
    public final void highlight(int color, String text) {
        setSpecifyColor(text, color, false, SpanUtil.Which.FIRST);
    }

    /** Same as bindTo. */
    public final void applyTo(TextView textView) {
        bindTo(textView);
    }
}
