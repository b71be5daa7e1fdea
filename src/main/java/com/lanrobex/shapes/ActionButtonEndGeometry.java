/*
 * Builds a framed icon of a right-pointing triangle followed by a vertical bar. computeGuides
 * places both inside a centered square of side 3m/4, where m is the smaller frame side. buildPaths
 * reuses those coordinates for a background, a darkened face, outlines and the frame border, and
 * getBounds reports the whole frame. computeGuides must run before buildPaths, because the fields
 * start at zero.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonEndGeometry extends ShapeGeometry2 {
    private double innerLeftX;
    private double leftX;
    private double topY;
    private double bottomY;
    private double innerRightX;
    private double rightX;

    /**
     * The casts truncate, so a 99.7 x 50.2 frame reports 99 x 50.
     */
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
        // After the frame come two icon subpaths: the triangle with its tip at (innerLeftX,
        // height/2), and the bar from innerRightX to rightX.
        background.addCommand(new MoveTo(this.innerLeftX, this.height / 2.0D));
        background.addCommand(new LineTo(this.leftX, this.topY));
        background.addCommand(new LineTo(this.leftX, this.bottomY));
        background.addCommand(new ClosePath());
        background.addCommand(new MoveTo(this.innerRightX, this.topY));
        background.addCommand(new LineTo(this.rightX, this.topY));
        background.addCommand(new LineTo(this.rightX, this.bottomY));
        background.addCommand(new LineTo(this.innerRightX, this.bottomY));
        background.addCommand(new ClosePath());
        result.add(background);
        ShapePath darkenFace;
        (darkenFace = new ShapePath()).extrusionOk = false;
        // The darkened face covers the same two icon subpaths as the background, without the frame
        // rectangle.
        darkenFace.fill = ShapePath.FillType.Darken;
        darkenFace.stroke = false;
        darkenFace.addCommand(new MoveTo(this.innerLeftX, this.height / 2.0D));
        darkenFace.addCommand(new LineTo(this.leftX, this.topY));
        darkenFace.addCommand(new LineTo(this.leftX, this.bottomY));
        darkenFace.addCommand(new ClosePath());
        darkenFace.addCommand(new MoveTo(this.innerRightX, this.topY));
        darkenFace.addCommand(new LineTo(this.rightX, this.topY));
        darkenFace.addCommand(new LineTo(this.rightX, this.bottomY));
        darkenFace.addCommand(new LineTo(this.innerRightX, this.bottomY));
        darkenFace.addCommand(new ClosePath());
        result.add(darkenFace);
        ShapePath outlines;
        (outlines = new ShapePath()).extrusionOk = false;
        outlines.fill = ShapePath.FillType.None;
        // The triangle is traced in the opposite direction to the filled paths, visiting the
        // bottom corner before the top.
        outlines.addCommand(new MoveTo(this.innerLeftX, this.height / 2.0D));
        outlines.addCommand(new LineTo(this.leftX, this.bottomY));
        outlines.addCommand(new LineTo(this.leftX, this.topY));
        outlines.addCommand(new ClosePath());
        outlines.addCommand(new MoveTo(this.innerRightX, this.topY));
        outlines.addCommand(new LineTo(this.rightX, this.topY));
        outlines.addCommand(new LineTo(this.rightX, this.bottomY));
        outlines.addCommand(new LineTo(this.innerRightX, this.bottomY));
        outlines.addCommand(new ClosePath());
        result.add(outlines);
        // The border is the only path that leaves extrusionOk at its default.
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
        // With m the smaller side, t = 3m/8, and the tip and the bar sit 9m/16 and 21m/32 from
        // leftX. For 320 x 320 this gives topY 40, bottomY 280, leftX 40, rightX 280, innerLeftX
        // 220 and innerRightX 250, so a 30-unit gap separates the tip from a 30-wide bar.
        double t = Math.min(this.width, this.height) * 3.0D / 8.0D;
        this.topY = this.height / 2.0D + 0.0D - t;
        this.bottomY = this.height / 2.0D + t - 0.0D;
        this.leftX = this.width / 2.0D + 0.0D - t;
        this.rightX = this.width / 2.0D + t - 0.0D;
        double dA = Math.min(this.width, this.height) * 3.0D / 4.0D;
        double dr = dA * 3.0D / 4.0D;
        double ir = dA * 7.0D / 8.0D;
        this.innerLeftX = this.leftX + dr - 0.0D;
        this.innerRightX = this.leftX + ir - 0.0D;
    }
}
