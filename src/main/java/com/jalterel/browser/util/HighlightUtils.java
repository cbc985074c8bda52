/*
 * Wraps the text in a SpannableString and gives each case-sensitive, non-overlapping occurrence of
 * the query its own foreground colour span. An empty or null query returns the text uncoloured.
 */
package com.jalterel.browser.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the places where a query occurs in a text.
 */
public class HighlightUtils {
    public static CharSequence highlight(int color, String text, String query) {
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(query)) {
            return spannable;
        }
        int start = text.indexOf(query);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + query.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching on from the end of the last match keeps matches from overlapping: "aaaa"
            // with "aa" colours 0–2 and 2–4.
            start = text.indexOf(query, start + query.length());
        }
        return spannable;
    }
}
