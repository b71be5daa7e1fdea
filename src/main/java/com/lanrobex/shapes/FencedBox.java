/*
 * Lays out and draws a delimited group. Each element's non-null term becomes a SequenceBox child,
 * and the box paints an opening mark, separators between children and a closing mark around them.
 * measure sums the child widths and takes the largest ascent and descent, position sets each
 * child's x and y offsets, and draw renders the children at those offsets and strokes the marks.
 * All three passes reapply the delimiter's text style first and use the text painter's descent as
 * the spacing unit, so their padding agrees only while that style stays the same. Bracket shapes
 * are built from lines and arcs, picked by matching the symbol's escape text.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint.Cap;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Delimiter
 *
 */
public final class FencedBox extends MathLayoutBox {
    
    /**
     * Only drawBracket reads this, and only for the double-bar symbol, to decide which edge of the
     * slot the two strokes hug.
     */
    enum Side {
        Left, Right
    }

    /**
     * Source of the child terms and of the begin, separator and end characters that draw looks up
     * on every call.
     */
    private DelimiterProperties fence;

    /**
     * The children are built from the fence before reset() runs.
     */
    public FencedBox(final DelimiterProperties fence,
                     final ScalableUnitConverter unitConverter, final ColorSource colorSource,
                     final int level, final LimitMode argType) {
        super(unitConverter, colorSource, level, argType);
        this.fence = fence;
        addChildren();
        reset();
    }

    private void addChildren() {
        if (!fence.getElements().isEmpty()) {
            final int size = fence.getElements().size();
            for (int i = 0; i != size; i++) {
                final MathArgument c = fence.getElements().get(i);
                final SequenceNode s = c.term;
                // Null terms are skipped, so child index i need not match element index i in
                // fence.getElements().
                if (s != null) {
                    addChild(new SequenceBox(s, context, style, level, argType));
                }
            }
        }
    }

    @Override
    public final void measure() {
        // The fence's own text style is set before getDescent() is read below.
        if (fence.getProperties() != null) {
            Scope scopeBeg = fence.getProperties();
            if (scopeBeg.context != null) {
                applyTextStyle(scopeBeg.context, style, level, argType);
            }
        }
        // The descent of the current text style is the unit for all horizontal padding; call it s
        // below.
        float space = textPainter.getDescent();
        int size = getChildCount();
        for (int i = 0; i != size; i++) {
            MathLayoutBox mc = getChild(i);
            // Each child is reset before its ascent, descent and advance are read, so the maxima
            // and sum use fresh sizes.
            mc.reset();

            if (ascent < mc.getAscent())
                ascent = mc.getAscent();
            if (descent < mc.getDescent())
                descent = mc.getDescent();

            advance += mc.getAdvance();
        }

        // Padding is 2s before the first child, s between each pair of children and 2s after the
        // last. For example, with three children and s = 4 this adds 8 + 8 + 8 = 24 to the
        // children's total width. With no children it still adds 3s.
        advance += 2 * space + (size - 1) * space + 2 * space;

        // Ascent and descent are the largest over all children, so the box is as tall as its
        // tallest parts on both sides of the baseline.
        totalHeight = ascent + descent;
    }

    @Override
    public final void position() {
        // The style is applied again here so that the descent below gives the same s that measure
        // used.
        if (fence.getProperties() != null) {
            Scope scopeBeg = fence.getProperties();
            if (scopeBeg.context != null) {
                applyTextStyle(scopeBeg.context, style, level, argType);
            }
        }
        float space = textPainter.getDescent();
        float advance = 0f;
        int size = getChildCount();
        for (int i = 0; i != size; i++) {
            // Children are offset from this box's own offsetX, with the running advance local to
            // this method.
            float dx = offsetX;
            MathLayoutBox mc = getChild(i);

            // The first child sits after the 2s lead-in. Every child then adds its width plus one
            // s gap, matching the padding in measure.
            if (i == 0) {
                mc.setOffsetX(dx + 2 * space);
                advance += 2 * space + mc.getAdvance() + space;
            } else {
                mc.setOffsetX(dx + advance);
                advance += mc.getAdvance() + space;
            }
            // Each child is shifted down by the difference between the box's ascent and its own,
            // which puts every child on a shared baseline.
            mc.setOffsetY(ascent - mc.getAscent());
        }
    }

    @Override
    public final void draw(final float x, final float y, final Canvas c) {
        String symbol;
        // The stroke style is applied together with the text style so that the bracket and
        // separator strokes use the delimiter's paint settings.
        if (fence.getProperties() != null) {
            Scope scope;
            if ((scope = fence.getProperties()).context != null) {
                applyTextStyle(scope.context, style, level, argType);
                applyStrokeStyle(fence.getProperties().context, style, level, argType);
            }
        }
        float space = textPainter.getDescent();

        // begin
        if (fence.getProperties() != null && fence.getBegChr() != null) {
            // The opening mark takes a slot 1.75s wide that starts 0.5s right of x, inside the 2s
            // lead-in. It spans from 0.25s below y down to y + totalHeight.
            float left = x + space * 0.5f;
            float top = y + space * 0.25f;
            float right = left + space * 1.75f;
            float bottom = top + totalHeight - space * 0.25f;
            symbol = toUnicodeEscape(fence.getBegChr().getValue());
            drawBracket(left, top, right, bottom, symbol, Side.Left, c);
        }

        // middle
        int size = getChildCount();
        // This running advance repeats the arithmetic in position, so after child i it ends one s
        // gap past that child.
        float advance = 0f;
        for (int i = 0; i != size; i++) {
            MathLayoutBox mc = getChild(i);
            // Child offsets were set by position, so draw must run after position.
            mc.draw(x + mc.offsetX, y + mc.offsetY, c);

            if (i == 0) {
                advance += 2 * space + mc.getAdvance() + space;
            } else {
                advance += mc.getAdvance() + space;
            }

            // Separators go only between neighbours, never after the last child.
            if (i != size - 1) {
                if (fence.getProperties() != null && fence.getSepChr() != null) {
                    String chr = frame.normalize(fence.getSepChr().getValue());
                    symbol = toUnicodeEscape(fence.getSepChr().getValue());
                    if (symbol.equals("\\u007c")) {
                        // A vertical-bar separator is stroked as a line centred in the s gap. For
                        // example, with s = 4 and a first child 10 wide, advance is 8 + 10 + 4 =
                        // 22, so the line sits at x + 20, midway in the gap from x + 18 to x + 22.
                        float left = x + advance - space / 2f;
                        float top = y + space * 0.25f;
                        float right = left;
                        float bottom = y + totalHeight;
                        c.drawLine(left, top, right, bottom, paint);
                    } else {
                        // Any other separator is drawn as text at the same gap centre, with its
                        // baseline lowered 1.75s below the vertical middle of the box.
                        float tx = x + (advance - space / 2f);
                        float ty = y
                                + (totalHeight / 2f + textPainter.getDescent() * 1.75f);
                        c.drawText(chr, tx, ty, textPainter.getPaint());
                    }
                }
            }
        }

        // end
        if (fence.getProperties() != null && fence.getEndChr() != null) {
            // The closing slot mirrors the opening one. It starts 2.25s before the measured right
            // edge this.advance and ends 0.5s before it, so it sits inside the 2s tail.
            float left = x + this.advance - 2f * space - 0.25f * space;
            float top = y + space * 0.25f;
            float right = left + space * 1.75f;
            float bottom = top + totalHeight - space * 0.25f;
            symbol = toUnicodeEscape(fence.getEndChr().getValue());
            drawBracket(left, top, right, bottom, symbol, Side.Right, c);
        }

    }

    /**
     * Draw a bracket according to its unicode symbol, denoting the
     * corresponding left or right bracket
     */
    private void drawBracket(final float left, final float top,
                             final float right, final float bottom, final String symbol,
                             final Side side, final Canvas c) {
        // Symbols that match no branch draw nothing. Stroke caps set in some branches stay on the
        // shared paint and carry over to later strokes that do not set their own.
        if ("\\u0028".equals(symbol)) {
            // The half-sweep in degrees is atan(height / (2 * width)). For example, height 40 and
            // width 10 give atan(2), about 63.4 degrees, so the arc starts near 116.6 degrees and
            // sweeps about 126.9 degrees, centred on the left side of the oval.
            double angle = Math.atan((bottom - top) / (2.0 * (right - left)));
            float angleInDegree = (float) ((angle * 180.0) / Math.PI);
            // The oval is twice the slot width, with its centre on the slot's right edge, so only
            // its left bulge falls inside the slot.
            RectF rect = new RectF(left, top, right + (right - left), bottom);
            paint.setStrokeCap(Cap.ROUND);
            c.drawArc(rect, 180f - angleInDegree, 2 * angleInDegree, false,
                    paint);
        } else if ("\\u0029".equals(symbol)) {
            // This mirrors the opening case: the oval's centre is on the slot's left edge and the
            // arc is centred on 0 degrees, the right side.
            RectF rect = new RectF(left - (right - left), top, right, bottom);
            double angle = Math.atan((bottom - top) / (2.0 * (right - left)));
            float angleInDegree = (float) ((angle * 180) / Math.PI);
            paint.setStrokeCap(Cap.ROUND);
            c.drawArc(rect, 360f - angleInDegree, 2 * angleInDegree, false,
                    paint);
        } else if ("\\u005b".equals(symbol)) {
            // A vertical stroke runs down the middle of the slot, with top and bottom serifs
            // width/3 long pointing right. The next branch points them left.
            float width = right - left;
            PointF p0 = new PointF(left + width / 2f, top);
            PointF p1 = new PointF(p0.x + width / 3f, p0.y);
            PointF p2 = new PointF(left + width / 2f, bottom);
            PointF p3 = new PointF(p2.x + width / 3f, p2.y);
            paint.setStrokeCap(Cap.SQUARE);
            c.drawLine(p1.x, p1.y, p0.x, p0.y, paint);
            c.drawLine(p0.x, p0.y, p2.x, p2.y, paint);
            c.drawLine(p2.x, p2.y, p3.x, p3.y, paint);
        } else if ("\\u005d".equals(symbol)) {
            float width = right - left;
            PointF p0 = new PointF(left + width / 2f, top);
            PointF p1 = new PointF(p0.x - width / 3f, p0.y);
            PointF p2 = new PointF(left + width / 2f, bottom);
            PointF p3 = new PointF(p2.x - width / 3f, p2.y);
            paint.setStrokeCap(Cap.SQUARE);
            c.drawLine(p1.x, p1.y, p0.x, p0.y, paint);
            c.drawLine(p0.x, p0.y, p2.x, p2.y, paint);
            c.drawLine(p2.x, p2.y, p3.x, p3.y, paint);
        } else if ("\\u007b".equals(symbol)) {
            // The brace is inset 0.20s at the top and bottom. It is built from four quarter arcs
            // of radius width/2 and two vertical runs at left + width/2.
            float space = textPainter.getDescent();
            float top1 = top + space * 0.20f;
            float bottom1 = bottom - space * 0.20f;
            float width = right - left;
            float height = bottom1 - top1;

            // rect0 and rect3 curl the top and bottom ends right to left + width. rect1 and rect2
            // meet in a cusp at x = left at mid-height.
            RectF rect0 = new RectF(left + width / 2, top1, left + width / 2
                    + width, top1 + width);
            RectF rect1 = new RectF(left - width / 2, top1 + height / 2 - width,
                    left + width / 2, top1 + height / 2);
            RectF rect2 = new RectF(left - width / 2, top1 + height / 2,
                    left + width / 2, top1 + height / 2 + width);
            RectF rect3 = new RectF(left + width / 2, bottom1 - width, left
                    + width + width / 2, bottom1);

            // In Android's arc angles, 0 is at 3 o'clock and 90 is at 6 o'clock. The arc from 180
            // to 270 therefore runs from the vertical's top up into the right-hand hook.
            c.drawArc(rect0, 180, 90, false, paint);
            c.drawLine(left + width / 2, top1 + width / 2, left + width / 2,
                    top1 + height / 2 - width / 2, paint);
            c.drawArc(rect1, 0, 90, false, paint);
            c.drawArc(rect2, 270, 90, false, paint);
            c.drawLine(left + width / 2, top1 + height / 2 + width / 2, left
                    + width / 2, bottom1 - width / 2, paint);
            c.drawArc(rect3, 90, 90, false, paint);

        } else if ("\\u007d".equals(symbol)) {
            // This mirrors the opening brace: the ends curl left to left, and the mid-height cusp
            // points right to left + width.
            float space = textPainter.getDescent();
            float top1 = top + space * 0.20f;
            float bottom1 = bottom - space * 0.20f;
            float width = right - left;
            float height = bottom1 - top1;

            RectF rect0 = new RectF(left - width / 2, top1, left + width / 2,
                    top1 + width);
            RectF rect1 = new RectF(left + width / 2, top1 + height / 2 - width,
                    left + width + width / 2, top1 + height / 2);
            RectF rect2 = new RectF(left + width / 2, top1 + height / 2,
                    left + width + width / 2, top1 + height / 2 + width);
            RectF rect3 = new RectF(left - width / 2, bottom1 - width, left
                    + width / 2, bottom1);

            c.drawArc(rect0, 270, 90, false, paint);
            c.drawLine(left + width / 2, top1 + width / 2, left + width / 2,
                    top1 + height / 2 - width / 2, paint);
            c.drawArc(rect1, 90, 90, false, paint);
            c.drawArc(rect2, 180, 90, false, paint);
            c.drawLine(left + width / 2, top1 + height / 2 + width / 2, left
                    + width / 2, bottom1 - width / 2, paint);
            c.drawArc(rect3, 0, 90, false, paint);

        } else if ("\\u27e8".equals(symbol)) {
            // Two strokes meet at mid-height, a quarter of the width in from one edge, with their
            // ends a quarter in from the other edge. The next branch mirrors this.
            float width = right - left;
            PointF p0 = new PointF(right - width / 4, top);
            PointF p1 = new PointF(left + width / 4, top + (bottom - top) / 2);
            PointF p2 = new PointF(right - width / 4, bottom);

            c.drawLine(p0.x, p0.y, p1.x, p1.y, paint);
            c.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
        } else if ("\\u27e9".equals(symbol)) {
            float width = right - left;
            PointF p0 = new PointF(left + width / 4, top);
            PointF p1 = new PointF(right - width / 4, top + (bottom - top) / 2);
            PointF p2 = new PointF(left + width / 4, bottom);

            c.drawLine(p0.x, p0.y, p1.x, p1.y, paint);
            c.drawLine(p1.x, p1.y, p2.x, p2.y, paint);

        } else if ("\\u230a".equals(symbol)) {
            // Floor and ceiling shapes share the middle vertical and add one width/3 foot, at the
            // bottom here and at the top in the later pair.
            float width = right - left;
            PointF p0 = new PointF(left + width / 2, top);
            PointF p1 = new PointF(left + width / 2, bottom);
            PointF p2 = new PointF(p1.x + width / 3, bottom);

            paint.setStrokeCap(Cap.SQUARE);
            c.drawLine(p0.x, p0.y, p1.x, p1.y, paint);
            c.drawLine(p1.x, p1.y, p2.x, p2.y, paint);

        } else if ("\\u230b".equals(symbol)) {
            float width = right - left;
            PointF p0 = new PointF(left + width / 2, top);
            PointF p1 = new PointF(left + width / 2, bottom);
            PointF p2 = new PointF(p1.x - width / 3, bottom);

            paint.setStrokeCap(Cap.SQUARE);
            c.drawLine(p0.x, p0.y, p1.x, p1.y, paint);
            c.drawLine(p1.x, p1.y, p2.x, p2.y, paint);

        } else if ("\\u2308".equals(symbol)) {
            float width = right - left;
            PointF p0 = new PointF(left + width / 2, top);
            PointF p1 = new PointF(p0.x + width / 3, p0.y);
            PointF p2 = new PointF(left + width / 2, bottom);

            paint.setStrokeCap(Cap.SQUARE);
            c.drawLine(p1.x, p1.y, p0.x, p0.y, paint);
            c.drawLine(p0.x, p0.y, p2.x, p2.y, paint);

        } else if ("\\u2309".equals(symbol)) {
            float width = right - left;
            PointF p0 = new PointF(left + width / 2, top);
            PointF p1 = new PointF(p0.x - width / 3, p0.y);
            PointF p2 = new PointF(left + width / 2, bottom);

            paint.setStrokeCap(Cap.SQUARE);
            c.drawLine(p1.x, p1.y, p0.x, p0.y, paint);
            c.drawLine(p0.x, p0.y, p2.x, p2.y, paint);

        } else if ("\\u007c".equals(symbol)) {
            // A single vertical runs down the slot's centre.
            PointF p0 = new PointF(left + (right - left) / 2, top);
            PointF p1 = new PointF(left + (right - left) / 2, bottom);

            c.drawLine(p0.x, p0.y, p1.x, p1.y, paint);

        } else if ("\\u2016".equals(symbol)) { // ||
            // The two strokes are width/3 apart and sit against the slot's outer edge, so the left
            // and right marks mirror each other.
            float width = (right - left);

            if (Side.Left == side) {
                PointF p0 = new PointF(left, top);
                PointF p1 = new PointF(left, bottom);
                PointF p2 = new PointF(p0.x + 1f * width / 3f, p0.y);
                PointF p3 = new PointF(p1.x + 1f * width / 3f, p1.y);

                c.drawLine(p0.x, p0.y, p1.x, p1.y, paint);
                c.drawLine(p2.x, p2.y, p3.x, p3.y, paint);
            } else if (Side.Right == side) {
                PointF p0 = new PointF(right, top);
                PointF p1 = new PointF(right, bottom);
                PointF p2 = new PointF(p0.x - 1f * width / 3f, p0.y);
                PointF p3 = new PointF(p1.x - 1f * width / 3f, p1.y);

                c.drawLine(p0.x, p0.y, p1.x, p1.y, paint);
                c.drawLine(p2.x, p2.y, p3.x, p3.y, paint);
            }
        } else if ("\\u27e6".equals(symbol)) { // white square bracket
            // This draws the square-bracket frame 3/4 of the width wide, plus an inner vertical
            // 3/8 of the width in from the outer stroke, which gives a doubled left side. The next
            // branch mirrors it.
            float width = (right - left);

            PointF p0 = new PointF(left + width / 4, top);
            PointF p1 = new PointF(p0.x + 3 * width / 4, p0.y);

            PointF p2 = new PointF(left + width / 4, bottom);
            PointF p3 = new PointF(p2.x + 3 * width / 4, p2.y);

            PointF p4 = new PointF(p0.x + 3 * width / 8, p0.y);
            PointF p5 = new PointF(p2.x + 3 * width / 8, p2.y);

            paint.setStrokeCap(Cap.SQUARE);
            c.drawLine(p1.x, p1.y, p0.x, p0.y, paint);
            c.drawLine(p0.x, p0.y, p2.x, p2.y, paint);
            c.drawLine(p2.x, p2.y, p3.x, p3.y, paint);
            c.drawLine(p4.x, p4.y, p5.x, p5.y, paint);

        } else if ("\\u27e7".equals(symbol)) { // white square bracket
            float width = (right - left);

            PointF p0 = new PointF(left + 3 * width / 4, top);
            PointF p1 = new PointF(p0.x - 3 * width / 4, p0.y);

            PointF p2 = new PointF(left + 3 * width / 4, bottom);
            PointF p3 = new PointF(p2.x - 3 * width / 4, p2.y);

            PointF p4 = new PointF(p0.x - 3 * width / 8, p0.y);
            PointF p5 = new PointF(p2.x - 3 * width / 8, p2.y);

            paint.setStrokeCap(Cap.SQUARE);
            c.drawLine(p1.x, p1.y, p0.x, p0.y, paint);
            c.drawLine(p0.x, p0.y, p2.x, p2.y, paint);
            c.drawLine(p2.x, p2.y, p3.x, p3.y, paint);
            c.drawLine(p4.x, p4.y, p5.x, p5.y, paint);
        }

    }
}
