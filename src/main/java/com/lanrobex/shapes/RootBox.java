/*
 * Draws a radical. Child 0 is the radicand and, unless the degree is hidden or absent, child 1 is
 * the degree, built one level deeper. measure() sizes the box from those children plus a sign
 * width of 2.75 font descents. position() puts the radicand right of the sign, with the degree
 * before it. draw() paints the children, then strokes the sign and the bar over the radicand from
 * the radicand's offsets. degreeHidden, fixed in the constructor, picks the branch in every
 * method.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public final class RootBox extends MathLayoutBox {
    private RadicalNode degree;
    private boolean degreeHidden;

    public RootBox(RadicalNode degree, ScalableUnitConverter converter, ColorSource colorSource, int level, LimitMode argType) {
        super(converter, colorSource, level, argType);
        this.degree = degree;
        this.degreeHidden = degree.getDegHide().getValue();
        if(this.degree.getBase() != null && this.degree.getBase().term != null) {
            SequenceBox radicand = new SequenceBox(this.degree.getBase().term, this.context, this.style, this.level, this.argType);

            this.addChild(radicand);
        }

        // Forcing degreeHidden here keeps it false only when a degree child is actually added, so
        // child 1 is requested only when it exists.
        if(this.degree.getDegree() == null || this.degree.getDegree().term == null) {
            this.degreeHidden = true;
        }

        if(!this.degreeHidden && this.degree.getDegree() != null && this.degree.getDegree().term != null) {
            // The degree is built one level deeper in Rad mode, without changing this box's own
            // level.
            SequenceBox degreeBox = new SequenceBox(this.degree.getDegree().term, this.context, this.style, this.level + 1, LimitMode.Rad);

            this.addChild(degreeBox);
        }

        this.reset();
    }

    @Override
    public final void draw(float x, float y, Canvas canvas) {
        // The radical's text and stroke styles are applied first, so the descent and paint used
        // for the sign below match its properties.
        if(this.degree.getProps() != null && this.degree.getProps().context != null) {
            Scope props = this.degree.getProps();
            this.applyTextStyle(props.context, this.style, this.level, this.argType);
            props = this.degree.getProps();
            this.applyStrokeStyle(props.context, this.style, this.level, this.argType);
        }

        MathLayoutBox radicandBox = this.getChild(0);
        radicandBox.draw(x + radicandBox.offsetX, y + radicandBox.offsetY, canvas);
        if(!this.degreeHidden) {
            MathLayoutBox degreeBox = this.getChild(1);
            degreeBox.draw(x + degreeBox.offsetX, y + degreeBox.offsetY, canvas);
        }

        // The sign is 2.75 descents wide and ends at the radicand's left edge; it spans the
        // radicand's height plus a 0.25-descent gap, and the bar sits at the top of that gap.
        float width = this.textPainter.getDescent() * 2.75F;
        float spacing = this.textPainter.getDescent() * 0.25F;
        float startWidth = x + radicandBox.offsetX - width;
        float startHeight = y + radicandBox.offsetY - spacing;
        float endWidth = startWidth + width;
        float endHeight = startHeight + radicandBox.getTotalHeight() + spacing;
        float p1x = startWidth;
        float p1y = startHeight;
        float p3x = endWidth;
        float p3y = endHeight;
        float totalWidth = p3x - p1x;
        float totalHeight = p3y - p1y;
        // The points are fractions of the sign's box: a short tick up from 5/6 of the height, down
        // to the bottom at 4/9 of the width, up to the top at 8/9, then flat to the right edge. A
        // box 27 wide and 12 tall at (0,0) gives (0,10), (6,9), (12,12), (24,0) and (27,0).
        PointF p1 = new PointF(p1x, p1y + 0.8333333F * totalHeight);
        PointF p2 = new PointF(p1x + 0.22222222F * totalWidth, p1.y - 0.083333336F * totalHeight);
        PointF p3 = new PointF(p1x + 0.44444445F * totalWidth, p1y + totalHeight);
        PointF p4 = new PointF(p1x + 0.8888889F * totalWidth, p1y);
        PointF p5 = new PointF(p3x, p1y);
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, this.paint);
        canvas.drawLine(p2.x, p2.y, p3.x, p3.y, this.paint);
        canvas.drawLine(p3.x, p3.y, p4.x, p4.y, this.paint);
        canvas.drawLine(p4.x, p4.y, p5.x, p5.y, this.paint);
        // The bar spans the radicand's full advance at the sign's top height.
        canvas.drawLine(x + radicandBox.offsetX, y + radicandBox.offsetY - spacing, x + radicandBox.offsetX + radicandBox.advance, y + radicandBox.offsetY - spacing, this.paint);
    }

    @Override
    public final void measure() {
        if(this.degree.getProps() != null && this.degree.getProps().context != null) {
            Scope props = this.degree.getProps();
            this.applyTextStyle(props.context, this.style, this.level, this.argType);
        }

        float signWidth = this.textPainter.getDescent() * 2.75F;
        MathLayoutBox degreeBox;
        MathLayoutBox radicand;
        if(this.degreeHidden) {
            radicand = this.getChild(0);
            radicand.reset();
            // Without a degree, one descent of padding goes above and below: radicand height 20
            // and descent 4 give totalHeight 28.
            this.advance = signWidth + radicand.getAdvance();
            this.totalHeight = radicand.getTotalHeight() + this.textPainter.getDescent() * 2.0F;
            this.descent = radicand.getDescent() + this.textPainter.getDescent();
            this.ascent = this.totalHeight - this.descent;
        } else {
            radicand = this.getChild(0);
            degreeBox = this.getChild(1);
            radicand.reset();
            degreeBox.reset();
            // The sign overlaps the degree, so only 0.6 of its width is added after the degree.
            this.advance = degreeBox.getAdvance() + signWidth * 0.6F + radicand.getAdvance();
            this.ascent = radicand.getAscent() + this.textPainter.getDescent();
            // If the degree plus one descent outgrows the ascent, ascent becomes the degree height
            // plus 2.75 descents: radicand ascent 10, degree height 12 and descent 4 give 14, then
            // 16 > 14, so 12+11 = 23.
            if(degreeBox.getTotalHeight() + this.textPainter.getDescent() > this.ascent) {
                this.ascent += degreeBox.getTotalHeight() + this.textPainter.getDescent() * 2.75F - this.ascent;
            }

            this.descent = radicand.getDescent() + this.textPainter.getDescent();
            // descent is at least 0.6 of the sign width, that is 1.65 descents.
            if(this.descent < signWidth * 0.6F) {
                this.descent = signWidth * 0.6F;
            }

            this.totalHeight = this.ascent + this.descent;
        }

    }

    @Override
    public final void position() {
        if(this.degree.getProps() != null && this.degree.getProps().context != null) {
            Scope props = this.degree.getProps();
            this.applyTextStyle(props.context, this.style, this.level, this.argType);
        }

        float signWidth = this.textPainter.getDescent() * 2.75F;
        if(this.degreeHidden) {
            MathLayoutBox radicand = this.getChild(0);
            // The radicand starts after the full sign width, the same width draw() subtracts to
            // find the sign's left edge.
            radicand.setOffsetX(this.offsetX + signWidth);
            radicand.setOffsetY(this.ascent - radicand.getAscent());
        } else {
            MathLayoutBox radicand = this.getChild(0);
            MathLayoutBox degreeBox = this.getChild(1);
            degreeBox.setOffsetX(this.offsetX);
            // The degree's bottom sits one sign width above the baseline, and the radicand starts
            // after the degree plus 0.6 sign width, matching the advance from measure().
            degreeBox.setOffsetY(this.ascent - degreeBox.getTotalHeight() - signWidth);
            radicand.setOffsetX(this.offsetX + degreeBox.getAdvance() + signWidth * 0.6F);
            radicand.setOffsetY(this.ascent - radicand.getAscent());
        }

    }
}
