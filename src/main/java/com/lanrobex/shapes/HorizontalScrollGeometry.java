/*
 * Builds a scroll figure as three paths over one set of guides: an unstroked filled body with its
 * curls, a darker-filled copy of the curl shapes, and an unfilled path holding the outline and
 * curl lines. All sizes come from insetDepth, the smaller side times the adjustment over 100000.
 * The adjustment is clamped to 0..25000, so insetDepth is at most a quarter of the shorter side.
 * Halves, quarters and sums of it place every edge and arc radius. getPaths reads only the fields
 * computeGuides sets.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HorizontalScrollGeometry extends ShapeGeometry2 {
    private double adjust;
    private double bottomEdge;
    private double bottomInner;
    private double doubleDepth;
    private double farX;
    private double halfDepth;
    private double innerBottom;
    private double insetDepth;
    private double quarterDepth;
    private double rightEdge;
    private double rightInner;

    public HorizontalScrollGeometry(double adj) {
        this();
        this.adjust = adj;
    }

    public HorizontalScrollGeometry() {
        this.adjust = 12500.0d;
    }

    public HorizontalScrollGeometry(Map<String, Double> adjustments) {
        this();
        Double adj = adjustments.get("adj");
        if (adj != null) {
            this.adjust = adj.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds() {
        // With width 200, height 100 and the default 12500, the bounds run from (12.5, 12.5) to
        // (193.75, 87.5), truncated to 12, 12, 193, 87.
        return new Rect2((int) this.insetDepth, (int) this.insetDepth, (int) this.rightEdge, (int) this.bottomEdge);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> rv = new ArrayList<>();
        ShapePath outerPath = new ShapePath();
        // The body is filled but not stroked, so its edges show only where innerPath draws them.
        outerPath.extrusionOk = false;
        outerPath.stroke = false;
        outerPath.addCommand(new MoveTo(this.width, this.halfDepth));
        outerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 0.0d, 5400000.0d));
        outerPath.addCommand(new LineTo(this.rightEdge, this.halfDepth));
        outerPath.addCommand(new ArcToCommand2(this.quarterDepth, this.quarterDepth, 0.0d, 1.08E7d));
        outerPath.addCommand(new LineTo(this.rightInner, this.insetDepth));
        outerPath.addCommand(new LineTo(this.halfDepth, this.insetDepth));
        outerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 1.62E7d, -5400000.0d));
        outerPath.addCommand(new LineTo(0.0d, this.bottomInner));
        outerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 1.08E7d, -1.08E7d));
        outerPath.addCommand(new LineTo(this.insetDepth, this.bottomEdge));
        outerPath.addCommand(new LineTo(this.rightEdge, this.bottomEdge));
        outerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 5400000.0d, -5400000.0d));
        outerPath.addCommand(new ClosePath());
        // A second closed subpath in the same body path fills the small curl near the top left,
        // starting at (halfDepth, doubleDepth).
        outerPath.addCommand(new MoveTo(this.halfDepth, this.doubleDepth));
        outerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 5400000.0d, -5400000.0d));
        outerPath.addCommand(new ArcToCommand2(this.quarterDepth, this.quarterDepth, 0.0d, -1.08E7d));
        outerPath.addCommand(new ClosePath());
        rv.add(outerPath);
        // The shading path repeats the top-left curl and adds the top-right curl, both filled in
        // the DarkenLess style.
        ShapePath upperPath = new ShapePath();
        upperPath.extrusionOk = false;
        upperPath.fill = ShapePath.FillType.DarkenLess;
        upperPath.stroke = false;
        upperPath.addCommand(new MoveTo(this.halfDepth, this.doubleDepth));
        upperPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 5400000.0d, -5400000.0d));
        upperPath.addCommand(new ArcToCommand2(this.quarterDepth, this.quarterDepth, 0.0d, -1.08E7d));
        upperPath.addCommand(new ClosePath());
        upperPath.addCommand(new MoveTo(this.rightEdge, this.insetDepth));
        upperPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 5400000.0d, -1.62E7d));
        upperPath.addCommand(new ArcToCommand2(this.quarterDepth, this.quarterDepth, 1.08E7d, -1.08E7d));
        upperPath.addCommand(new ClosePath());
        rv.add(upperPath);
        ShapePath innerPath = new ShapePath();
        innerPath.extrusionOk = false;
        // A fill of None leaves this path to draw lines over the two filled paths; unlike the
        // other two, its stroke flag is left as ShapePath sets it.
        innerPath.fill = ShapePath.FillType.None;
        innerPath.addCommand(new MoveTo(0.0d, this.farX));
        innerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 1.08E7d, 5400000.0d));
        innerPath.addCommand(new LineTo(this.rightInner, this.insetDepth));
        innerPath.addCommand(new LineTo(this.rightInner, this.halfDepth));
        innerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 1.08E7d, 1.08E7d));
        innerPath.addCommand(new LineTo(this.width, this.innerBottom));
        innerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 0.0d, 5400000.0d));
        innerPath.addCommand(new LineTo(this.insetDepth, this.bottomEdge));
        innerPath.addCommand(new LineTo(this.insetDepth, this.bottomInner));
        innerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 0.0d, 1.08E7d));
        innerPath.addCommand(new ClosePath());
        // From here on, each MoveTo starts a subpath that is left open, with no ClosePath.
        innerPath.addCommand(new MoveTo(this.rightInner, this.insetDepth));
        innerPath.addCommand(new LineTo(this.rightEdge, this.insetDepth));
        innerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 5400000.0d, -5400000.0d));
        innerPath.addCommand(new MoveTo(this.rightEdge, this.insetDepth));
        innerPath.addCommand(new LineTo(this.rightEdge, this.halfDepth));
        innerPath.addCommand(new ArcToCommand2(this.quarterDepth, this.quarterDepth, 0.0d, 1.08E7d));
        innerPath.addCommand(new MoveTo(this.halfDepth, this.doubleDepth));
        innerPath.addCommand(new LineTo(this.halfDepth, this.farX));
        innerPath.addCommand(new ArcToCommand2(this.quarterDepth, this.quarterDepth, 1.08E7d, 1.08E7d));
        innerPath.addCommand(new ArcToCommand2(this.halfDepth, this.halfDepth, 0.0d, 1.08E7d));
        innerPath.addCommand(new MoveTo(this.insetDepth, this.farX));
        innerPath.addCommand(new LineTo(this.insetDepth, this.bottomEdge));
        rv.add(innerPath);
        // The list holds the paths in the order they were added: body, shading, then lines.
        return rv;
    }

    @Override
    public final void computeGuides() {
        // The clamp is a fixed 25000 and is not scaled by the aspect ratio.
        double guide0 = this.adjust < 0.0d ? 0.0d : this.adjust > 25000.0d ? 25000.0d : this.adjust;
        double dx2 = Math.min(this.width, this.height) * guide0;
        double dy2 = dx2 / 100000.0d;
        // With width 200, height 100 and the default 12500: insetDepth 12.5, halfDepth 6.25,
        // quarterDepth 3.125, farX 18.75, doubleDepth 25, bottomEdge 87.5, bottomInner 93.75,
        // innerBottom 81.25, rightInner 187.5 and rightEdge 193.75.
        this.insetDepth = dy2;
        this.halfDepth = (dy2 * 1.0d) / 2.0d;
        this.quarterDepth = (this.insetDepth * 1.0d) / 4.0d;
        this.farX = (this.insetDepth + this.halfDepth) - 0.0d;
        this.doubleDepth = (this.insetDepth + this.insetDepth) - 0.0d;
        this.bottomEdge = (this.height + 0.0d) - this.insetDepth;
        this.bottomInner = (this.height + 0.0d) - this.halfDepth;
        this.innerBottom = (this.bottomEdge + 0.0d) - this.halfDepth;
        this.rightInner = (this.width + 0.0d) - this.insetDepth;
        this.rightEdge = (this.width + 0.0d) - this.halfDepth;
    }
}
