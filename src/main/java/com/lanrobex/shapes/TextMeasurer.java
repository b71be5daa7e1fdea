/*
 * Measures text widths, font metrics and x-height for a style held in fields, and pushes style
 * changes into one shared TextPaint only when a measurement needs them. Setters compare against
 * the stored value and set bits in pendingChanges. Each measuring method calls applySmallCapsSize
 * or applyNormalSize, which first flush those bits into the paint and then set the reduced or full
 * text size. When capitalization is on, text is upper-cased and split by findRunEnd into runs that
 * upper-casing left alone, measured at the current size, and runs it changed, measured at a
 * smaller size. Two reusable 256-float arrays spare width-array allocation for shorter strings.
 */
package com.lanrobex.shapes;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Holds the text style state and applies pending changes to a
 * {@link TextPaint} lazily, right before it is used for measuring.
 */
public final class TextMeasurer {
    /**
     * Single probe character whose text bounds give the x-height in getXHeight.
     */
    private static final char[] PROBE_CHARS = {'a'};
    private ScalableUnitConverter metrics;
    private String fontFamily;
    private int color;
    private float textSize;
    private boolean bold;
    private boolean italic;
    private Capitalization capitalization;
    private double smallCapsAmount;
    /**
     * Bit set of paint updates still owed: 1 font family, 2 bold/italic style, 4 text size, 8
     * color. applyPendingChanges pushes them to the paint and clears the set.
     */
    private byte pendingChanges;
    private Decoration decoration;
    private int shadowColor;
    private StrikeType textTransform;
    /**
     * A value of -1 marks the cache stale. It is reset when the typeface changes, when bit 4 is
     * flushed, and when the small-caps size is applied.
     */
    private float cachedXHeight;
    /**
     * widthBuffer holds per-character widths for measureText. scratchWidths holds each run's
     * widths inside measureCharWidths and measureStringWidth, so the two arrays never overwrite
     * each other within one measurement.
     */
    private final float[] widthBuffer;
    private final float[] scratchWidths;
    private TextPaint paint;
    /**
     * Size last pushed to the paint. It differs from textSize while the small-caps size is
     * applied.
     */
    private float appliedTextSize;

    public TextMeasurer(ScalableUnitConverter metrics) {
        this.metrics = metrics;
        this.fontFamily = "Times New Roman";
        this.color = Color.BLACK;
        this.textSize = 11;
        this.bold = false;
        this.italic = false;
        // 15 sets all four bits, so the call below pushes typeface, size and color into the new
        // paint. metrics must therefore already return a non-null typeface during construction.
        this.pendingChanges = 15;
        this.decoration = Decoration.NONE;
        this.shadowColor = this.color;
        this.textTransform = StrikeType.None;
        this.capitalization = Capitalization.None;
        this.widthBuffer = new float[256];
        this.scratchWidths = new float[256];
        this.paint = new TextPaint();
        this.paint.setAntiAlias(true);
        applyPendingChanges();
    }

    private void applyPendingChanges() {
        if (pendingChanges != 0) {
            // A new family and a new bold/italic combination both require reloading the typeface
            // and recomputing which style bits must be faked.
            boolean typefaceChanged = (pendingChanges & 1) == 1 || (pendingChanges & 2) == 2;
            if (typefaceChanged) {
                int style;
                if (bold) {
                    if (italic) {
                        style = Typeface.BOLD_ITALIC;
                    } else {
                        style = Typeface.BOLD;
                    }
                } else if (italic) {
                    style = Typeface.ITALIC;
                } else {
                    style = Typeface.NORMAL;
                }
                Typeface typeface = metrics.getTypeface(fontFamily);
                paint.setTypeface(typeface);
                // fake holds the requested style bits that the loaded typeface lacks. Example:
                // BOLD_ITALIC requested from a typeface that is only BOLD leaves ITALIC, so only
                // the skew is applied and fake bold is turned off.
                int fake = style & (~typeface.getStyle());
                if ((fake & Typeface.BOLD) == Typeface.BOLD) {
                    paint.setFakeBoldText(true);
                } else {
                    paint.setFakeBoldText(false);
                }
                if ((fake & Typeface.ITALIC) == Typeface.ITALIC) {
                    paint.setTextSkewX(-0.25f);
                } else {
                    paint.setTextSkewX(0f);
                }
                cachedXHeight = -1;
            }
            if ((pendingChanges & 8) == 8) {
                paint.setColor(color);
            }
            if ((pendingChanges & 4) == 4) {
                paint.setTextSize(textSize);
                appliedTextSize = textSize;
                cachedXHeight = -1;
            }
            pendingChanges = 0;
        }
    }

    /**
     * Flushes pending changes and applies the small-caps size before returning, so callers see the
     * same paint state that measureText uses. Changing the paint directly bypasses pendingChanges.
     */
    public final TextPaint getPaint() {
        applySmallCapsSize();
        return paint;
    }

    /**
     * Returns the end of the run starting at start in which sb and str either agree or disagree
     * char by char, and records which case in scratch.matched. Chars in the surrogate range are
     * compared as pairs when a following char lies before end. Example: str "ABC", sb "AbC", end
     * 3: from 0 it returns 1 with matched true, from 1 it returns 2 with matched false, and from 2
     * it returns 3. str must line up with sb by index up to end.
     */
    public static int findRunEnd(final String str, final CharSequence sb,
            final int start, final int end, final ClusterMatch scratch) {
        final boolean matched;
        int pos;
        char lead = sb.charAt(start);
        if (lead >= Character.MIN_HIGH_SURROGATE && lead <= Character.MAX_LOW_SURROGATE && start + 1 < end) {
            pos = start + 2;
            matched = str.charAt(start) == sb.charAt(start) && str.charAt(start + 1) == sb.charAt(start + 1);
        } else {
            pos = start + 1;
            matched = str.charAt(start) == sb.charAt(start);
        }
        if (scratch != null) {
            scratch.matched = matched;
        }
        if (pos < end) {
            if (matched) {
                while (pos < end) {
                    // Walk to the end of the current matching section,
                    // stopping when we find a non-matching character.
                    char c0 = sb.charAt(pos);
                    if (c0 >= Character.MIN_HIGH_SURROGATE && c0 <= Character.MAX_LOW_SURROGATE && pos + 1 < end) {
                        if (str.charAt(pos) == sb.charAt(pos) && str.charAt(pos + 1) == sb.charAt(pos + 1)) {
                            pos += 2;
                        } else {
                            break;
                        }
                    } else {
                        if (str.charAt(pos) == sb.charAt(pos)) {
                            pos++;
                        } else {
                            break;
                        }
                    }
                }
            } else {
                while (pos < end) {
                    // Walk to the end of the current non-matching section,
                    // stopping when we find the next matching character.
                    char c0 = sb.charAt(pos);
                    if (c0 >= Character.MIN_HIGH_SURROGATE && c0 <= Character.MAX_LOW_SURROGATE && pos + 1 < end) {
                        if (str.charAt(pos) == sb.charAt(pos) && str.charAt(pos + 1) == sb.charAt(pos + 1)) {
                            break;
                        } else {
                            pos += 2;
                        }
                    } else {
                        if (str.charAt(pos) != sb.charAt(pos)) {
                            pos++;
                        } else {
                            break;
                        }
                    }
                }
            }
        } else {
            pos = end;
        }

        return pos;
    }

    /**
     * Applies the reduced text size used while the small caps amount is non-zero.
     */
    private void applySmallCapsSize() {
        applyPendingChanges();
        if (this.smallCapsAmount != 0) {
            // Small caps use two thirds of the full size, so 12 becomes 8. The comparison avoids
            // repeated setTextSize calls and keeps the cached x-height while the size is
            // unchanged.
            float newTextSize = 2f * this.textSize / 3f;
            if (this.appliedTextSize != newTextSize) {
                paint.setTextSize(newTextSize);
                this.appliedTextSize = newTextSize;
                this.cachedXHeight = -1;
            }
        }
    }

    /**
     * Restores the 'normal' text size, which reverses the reduced size
     * applied for small caps.
     */
    private void applyNormalSize() {
        // Flushing first matters: a pending size bit sets the full size and updates
        // appliedTextSize, and the check below relies on that value.
        applyPendingChanges();
        // With small caps off, the size set when bit 4 was flushed is already the full size, so
        // nothing needs restoring.
        if (this.smallCapsAmount != 0) {
            if (appliedTextSize != this.textSize) {
                paint.setTextSize(this.textSize);
                this.appliedTextSize = this.textSize;
            }
        }
    }

    /**
     * The reduced-size ascent is negated so it is returned as a positive distance above the
     * baseline.
     */
    public final float getSmallCapsAscent() {
        applySmallCapsSize();
        return -paint.getFontMetrics().ascent;
    }

    public final float getSmallCapsDescent() {
        applySmallCapsSize();
        return paint.getFontMetrics().descent;
    }

    /**
     * These metrics are read at the full size. top is negated so the maximum extent above the
     * baseline comes back positive.
     */
    public final float getMaxAscent() {
        applyNormalSize();
        return -paint.getFontMetrics().top;
    }

    public final float getAscent() {
        applyNormalSize();
        return -paint.getFontMetrics().ascent;
    }

    public final float getDescent() {
        applyNormalSize();
        return paint.getFontMetrics().descent;
    }

    public final float getBottom() {
        applyNormalSize();
        return paint.getFontMetrics().bottom;
    }

    /**
     * Fills widths[0..count) with the advance widths of text[start, start + count). Mixed
     * capitalization measures run by run, and each run's widths are copied to their offset
     * relative to start.
     */
    private void measureCharWidths(CharSequence text, float[] widths, int start, int count) {
        if (this.capitalization == Capitalization.None) {
            // Common case first.
            paint.getTextWidths(text, start, start + count, widths);
        } else {
            // Convert to uppercase.
            String str = text.toString().toUpperCase();

            // The whole text is upper-cased, so the same indices from start are used on the
            // upper-cased copy.
            if (this.capitalization == Capitalization.All) {
                // Fast case.
                paint.getTextWidths(str, start, start + count, widths);
            } else {
                int runStart = start;
                int pos = start;
                // Run widths go to a scratch buffer because getTextWidths writes from index 0,
                // while each run must land at runStart - start.
                float[] buffer = this.getScratchWidths(count);
                final int end = start + count;
                ClusterMatch scratch = CellPositions.create(false);
                while (pos < end) {
                    pos = findRunEnd(str, text, pos, end, scratch);
                    if (scratch.matched) {
                        paint.getTextWidths(str, runStart, pos, buffer);
                    } else {
                        // Characters changed by upper-casing are measured at a reduced size.
                        final float scale = 0.72f;
                        // The size is restored right after each changed run, so the next run and
                        // later calls see the unchanged paint size.
                        float existingSize = paint.getTextSize();
                        paint.setTextSize(existingSize * scale);
                        paint.getTextWidths(str, runStart, pos, buffer);
                        paint.setTextSize(existingSize);
                    }
                    for (int i = 0; i < pos - runStart; i++) {
                        widths[i + runStart - start] = buffer[i];
                    }
                    runStart = pos;
                }
            }
        }
    }

    /**
     * Returns the shared array when it is large enough, otherwise a new one. The shared array is
     * only valid until the next measurement.
     */
    private final float[] getScratchWidths(int length) {
        if (length > scratchWidths.length) {
            return new float[length];
        } else {
            return scratchWidths;
        }
    }

    private float measureRangeWidth(CharSequence seq, int start, int end) {
        return measureStringWidth(seq.subSequence(start, end).toString());
    }

    /**
     * Sums advance widths run by run, split the same way as in measureCharWidths, for any
     * capitalization except All. All instead returns the ink-bounds width of the upper-cased
     * string. Example: "Ab" measures 'A' at the current size and 'B' at 0.72 of it.
     */
    private float measureStringWidth(String str) {
        applySmallCapsSize();
        final Rect buf = new Rect();
        // Get width.
        final int count = str.length();
        // Convert to uppercase.
        final String upper = str.toString().toUpperCase();
        if (this.capitalization != Capitalization.All) {
            int runStart = 0;
            int pos = 0;
            float width = 0f;
            ClusterMatch scratch = CellPositions.create(false);
            float[] widthBuffer = this.getScratchWidths(count - 0);
            while (pos < count) {
                pos = findRunEnd(upper, str, pos, count, scratch);
                if (scratch.matched) {
                    paint.getTextBounds(upper, runStart, pos, buf);
                    final int length = pos - runStart;
                    float runWidth = 0f;
                    paint.getTextWidths(upper, runStart, runStart + length, widthBuffer);
                    for (int i = 0; i < length; i++) {
                        runWidth += widthBuffer[i];
                    }
                    width += runWidth;
                } else {
                    final float scale = 0.72f;
                    float existingSize = paint.getTextSize();
                    paint.setTextSize(existingSize * scale);
                    final int length = pos - runStart;
                    float runWidth = 0f;
                    paint.getTextWidths(upper, runStart, runStart + length, widthBuffer);
                    for (int i = 0; i < length; i++) {
                        runWidth += widthBuffer[i];
                    }
                    width += runWidth;
                    paint.setTextSize(existingSize);
                }
                runStart = pos;
            }
            return width;
        } else {
            paint.getTextBounds(upper, 0, count, buf);
            return buf.width();
        }
    }

    private final float[] getWidthBuffer(int length) {
        if (length > widthBuffer.length) {
            return new float[length];
        } else {
            return widthBuffer;
        }
    }

    /**
     * Sums per-character advance widths at the small-caps-adjusted size. A null or empty sequence
     * gives 0.
     */
    public final float measureText(CharSequence str) {
        if (str != null) {
            applySmallCapsSize();
            float width = 0f;
            final int count = str.length();

            final float[] widthBuffer = getWidthBuffer(count);
            measureCharWidths(str, widthBuffer, 0, count);
            for (int i = 0; i < count; i++) {
                width += widthBuffer[i];
            }
            return width;
        } else {
            return 0f;
        }
    }

    /**
     * Same as above for the range [start, end). end must not be less than start.
     */
    public final float measureText(CharSequence str, int start, int end) {
        if (str != null) {
            applySmallCapsSize();
            float width = 0f;
            final int count = end - start;

            final float[] widthBuffer = getWidthBuffer(count);
            measureCharWidths(str, widthBuffer, start, count);
            for (int i = 0; i < count; i++) {
                width += widthBuffer[i];
            }
            return width;
        } else {
            return 0f;
        }
    }

    public final float getFontSpacing() {
        applyNormalSize();
        return paint.getFontSpacing();
    }

    /**
     * Computed lazily at the current, possibly reduced, size and cached until reset. The probe's
     * bounds top is negative above the baseline, so its negation is the height. If that is not
     * positive, 0.57 times the ascent's magnitude is used instead: an ascent of -10 gives 5.7.
     */
    public final float getXHeight() {
        applySmallCapsSize();
        if (this.cachedXHeight < 0) {
            final Rect buf = new Rect();
            paint.getTextBounds(PROBE_CHARS, 0, 1, buf);
            if (-buf.top > 0) {
                this.cachedXHeight = -buf.top;
            } else {
                /*
                 * Some fonts don't have xheight info. Fall back to a guess.
                 */
                this.cachedXHeight = (paint.getFontMetrics().ascent * -.57f);
            }
        }
        return this.cachedXHeight;
    }

    /**
     * Without capitalization this returns the ink-bounds width of the range, which can differ from
     * the summed advance widths that measureText returns. Otherwise it measures per-run advance
     * widths.
     */
    public final float measureRange(CharSequence seq, int start, int end) {
        if (seq != null) {
            if (this.capitalization == Capitalization.None) {
                applySmallCapsSize();
                final Rect buf = new Rect();
                final String str = seq.subSequence(start, end).toString();
                paint.getTextBounds(str, 0, end - start, buf);
                return buf.width();
            } else {
                return measureRangeWidth(seq, start, end);
            }
        } else {
            return 0f;
        }
    }

    /**
     * Same choice as measureRange, applied to a whole string.
     */
    public final float measureString(String str) {
        if (str != null) {
            if (this.capitalization == Capitalization.None) {
                applySmallCapsSize();
                final Rect buf = new Rect();
                int count = str.length();
                paint.getTextBounds(str, 0, count, buf);
                return buf.width();
            } else {
                return measureStringWidth(str);
            }
        } else {
            return 0f;
        }
    }

    /**
     * Null resets to the default family. Only an actual change marks bit 1.
     */
    public final void setFontFamily(String fontFamily) {
        if (fontFamily == null) {
            fontFamily = "Times New Roman";
        }
        if (this.fontFamily.compareTo(fontFamily) != 0) {
            this.pendingChanges |= 1;
            this.fontFamily = fontFamily;
        }
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        if (this.color != color) {
            this.pendingChanges |= 8;
            this.color = color;
        }
    }

    /**
     * Marks bit 4 so the new size reaches the paint at the next measurement.
     */
    public final void setTextSize(float size) {
        if (this.textSize != size) {
            this.pendingChanges |= 4;
            this.textSize = size;
        }
    }

    public final float getTextSize() {
        return this.textSize;
    }

    /**
     * Bold and italic share bit 2 because both feed the same style computation.
     */
    public final void setBold(boolean bold) {
        if (this.bold != bold) {
            this.pendingChanges |= 2;
            this.bold = bold;
        }
    }

    public final boolean isBold() {
        return this.bold;
    }

    public final void setItalic(boolean italic) {
        if (this.italic != italic) {
            this.pendingChanges |= 2;
            this.italic = italic;
        }
    }

    public final boolean isItalic() {
        return this.italic;
    }

    /**
     * Also marks bit 2. Capitalization itself is read directly during measurement, not through the
     * paint.
     */
    public final void setCapitalization(Capitalization capitalization) {
        if (this.capitalization != capitalization) {
            this.pendingChanges |= 2;
            this.capitalization = capitalization;
        }
    }

    public final Capitalization getCapitalization() {
        return this.capitalization;
    }

    public final boolean isCapitalized() {
        return this.capitalization != Capitalization.None;
    }

    /**
     * Marks bit 4 so the full size is pushed first, after which applySmallCapsSize or
     * applyNormalSize settles the size. Only a zero versus non-zero amount affects measurement.
     */
    public final void setSmallCapsAmount(double size) {
        if (this.smallCapsAmount != size) {
            this.pendingChanges |= 4;
            this.smallCapsAmount = size;
        }
    }

    public final double getSmallCapsAmount() {
        return this.smallCapsAmount;
    }

    /**
     * Decoration, shadow color and text transform are only stored. They set no pending bits and
     * are not pushed to the paint.
     */
    public final void setDecoration(Decoration d) {
        this.decoration = d;
    }

    public final Decoration getDecoration() {
        return this.decoration;
    }

    public final void setShadowColor(int color) {
        this.shadowColor = color;
    }

    public final void setTextTransform(StrikeType t) {
        this.textTransform = t;
    }

    public final StrikeType getTextTransform() {
        return this.textTransform;
    }
}
