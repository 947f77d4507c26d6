/*
 * Sets an absolute text size, in pixels, on the text a regex matches, and merges matches that
 * touch into one span.
 */
package cn.garlezo.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextSpanUtils {
    public static CharSequence applySizeSpan(CharSequence sourceStr, String positiveRegex, int sizeSpan) {
        try {
            SpannableStringBuilder span = new SpannableStringBuilder(sourceStr);
            Pattern pattern = Pattern.compile(positiveRegex);
            Matcher matcher = pattern.matcher(sourceStr);
            int startPoint = 0;
            int endPoint = 0;
            while (matcher.find()) {
                // A match starting where the last one ended extends the run. For example, \d on
                // "ab12c3" builds run 2–4 for "12". The gap at "c" then closes that run, and a new
                // run 5–6 starts for "3".
                if (matcher.start() == endPoint) {
                    endPoint = matcher.end();
                } else {
                    if (startPoint != endPoint) {
                        span.setSpan(new AbsoluteSizeSpan(sizeSpan), startPoint, endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    startPoint = matcher.start();
                    endPoint = matcher.end();
                }
            }
            // Closes the last run, since the loop spans a run only when a later match breaks it.
            if (startPoint != endPoint) {
                span.setSpan(new AbsoluteSizeSpan(sizeSpan), startPoint, endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return span;
        } catch (Exception e) {
            return sourceStr;
        }
    }
}
