/*
 * Builds a framed icon of a single right-pointing triangle. computeGuides centers a square of side
 * 3m/4, where m is the smaller frame side. buildPaths draws the triangle from that square's left
 * edge to a tip on its right edge, as a background subpath, a darkened face and an outline, then
 * adds the frame border. The fields start at zero, so computeGuides must run before buildPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonForwardNextGeometry extends ShapeGeometry2 {
    private double midX;
    private double leftX;
    private double topY;
    private double bottomY;

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int)this.width, (int)this.height);
    }

    @Override
    public final List<ShapePath> buildPaths() {
        List result = new ArrayList();
        ShapePath background;
        (background = new ShapePath()).extrusionOk = false;
        background.stroke = false;
        background.addCommand(new MoveTo(0.0D, 0.0D));
        background.addCommand(new LineTo(this.width, 0.0D));
        background.addCommand(new LineTo(this.width, this.height));
        background.addCommand(new LineTo(0.0D, this.height));
        background.addCommand(new ClosePath());
        // The triangle's tip is at (midX, height/2), midway between topY and bottomY.
        background.addCommand(new MoveTo(this.midX, this.height / 2.0D));
        background.addCommand(new LineTo(this.leftX, this.topY));
        background.addCommand(new LineTo(this.leftX, this.bottomY));
        background.addCommand(new ClosePath());
        result.add(background);
        ShapePath darkenFace;
        (darkenFace = new ShapePath()).extrusionOk = false;
        darkenFace.fill = ShapePath.FillType.Darken;
        darkenFace.stroke = false;
        darkenFace.addCommand(new MoveTo(this.midX, this.height / 2.0D));
        darkenFace.addCommand(new LineTo(this.leftX, this.topY));
        darkenFace.addCommand(new LineTo(this.leftX, this.bottomY));
        darkenFace.addCommand(new ClosePath());
        result.add(darkenFace);
        ShapePath outlines;
        (outlines = new ShapePath()).extrusionOk = false;
        outlines.fill = ShapePath.FillType.None;
        // The outline visits the bottom corner before the top one, the opposite order to the
        // filled paths.
        outlines.addCommand(new MoveTo(this.midX, this.height / 2.0D));
        outlines.addCommand(new LineTo(this.leftX, this.bottomY));
        outlines.addCommand(new LineTo(this.leftX, this.topY));
        outlines.addCommand(new ClosePath());
        result.add(outlines);
        ShapePath border;
        (border = new ShapePath()).fill = ShapePath.FillType.None;
        border.addCommand(new MoveTo(0.0D, 0.0D));
        border.addCommand(new LineTo(this.width, 0.0D));
        border.addCommand(new LineTo(this.width, this.height));
        border.addCommand(new LineTo(0.0D, this.height));
        border.addCommand(new ClosePath());
        result.add(border);
        return result;
    }

    @Override
    public final void computeGuides() {
        // For a 400 x 200 frame, m = 200 and t = 75, so topY = 25, bottomY = 175, leftX = 125 and
        // midX = 275. The result is a triangle 150 wide and 150 tall, centered in the frame.
        double t = Math.min(this.width, this.height) * 3.0D / 8.0D;
        this.topY = this.height / 2.0D + 0.0D - t;
        this.bottomY = this.height / 2.0D + t - 0.0D;
        this.leftX = this.width / 2.0D + 0.0D - t;
        this.midX = this.width / 2.0D + t - 0.0D;
    }
}
