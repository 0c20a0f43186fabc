package com.pribetix.android.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text for counts and their units. */
public final class TagFormatter {
    private TagFormatter() {
    }

    /** A value with its unit, e.g. "03 days", "12 plays"; a unit that holds its count's place ("%s hours") gets it there. */
    public static String format(Object value, String unit) {
        return unit.contains("%s") ? String.format(unit, value) : value + " " + unit;
    }

    /** The text with each #tag in bold. */
    public static CharSequence format(CharSequence text) {
        SpannableStringBuilder formatted = new SpannableStringBuilder(text == null ? "" : text);
        Matcher tag = Pattern.compile("#\\w+").matcher(formatted);
        while (tag.find()) {
            formatted.setSpan(new StyleSpan(Typeface.BOLD), tag.start(), tag.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return formatted;
    }

    /** The first letters of a name's first two words, in capitals ("Ana Maria Lopez": "AM"). */
    public static String initials(String name) {
        StringBuilder initials = new StringBuilder();
        for (String word : (name == null ? "" : name).trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) initials.append(word.charAt(0));
        }
        return initials.toString().toUpperCase(Locale.ROOT);
    }

    /** A round avatar of the given colour and size (pixels) with the initials in white. */
    public static Drawable initialsDrawable(String initials, int color, int size) {
        return new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override public void draw(Canvas canvas) {
                float radius = Math.min(getBounds().width(), getBounds().height()) / 2f;
                paint.setColor(color);
                canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius, paint);
                paint.setColor(0xFFFFFFFF);
                paint.setTextSize(radius);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(initials, getBounds().exactCenterX(), getBounds().exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
            }

            @Override public int getIntrinsicWidth() { return size; }

            @Override public int getIntrinsicHeight() { return size; }

            @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }

            @Override public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }

            @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
        };
    }
}
