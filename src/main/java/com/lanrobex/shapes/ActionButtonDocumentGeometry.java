/*
 * Builds a framed icon of a page with one corner folded down. computeGuides derives the page and
 * fold coordinates from width and height, buildPaths turns them into five paths, and getBounds
 * reports the whole frame. The coordinate fields stay zero until computeGuides runs, so it must
 * follow any size change and come before buildPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonDocumentGeometry extends ShapeGeometry2 {
    private double leftX;
    private double innerBottomY;
    private double innerRightX;
    private double innerLeftX;
    private double topY;
    private double innerTopY;

    /**
     * The int casts truncate, so a frame 99.7 wide reports a right edge of 99.
     */
    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int)this.width, (int)this.height);
    }

    @Override
    public final List<ShapePath> buildPaths() {
        // The list holds, in order, a background, a lightly darkened page body, a darkened fold
        // triangle, the icon outlines and the frame border.
        List result = new ArrayList();
        ShapePath background;
        (background = new ShapePath()).extrusionOk = false;
        background.stroke = false;
        background.addCommand(new MoveTo(0.0D, 0.0D));
        background.addCommand(new LineTo(this.width, 0.0D));
        background.addCommand(new LineTo(this.width, this.height));
        background.addCommand(new LineTo(0.0D, this.height));
        background.addCommand(new ClosePath());
        // This subpath is the page with its corner cut diagonally; for a 320 x 320 frame it runs
        // (70,40), (190,40), (250,100), (250,280), (70,280).
        background.addCommand(new MoveTo(this.leftX, this.innerBottomY));
        background.addCommand(new LineTo(this.innerRightX, this.innerBottomY));
        background.addCommand(new LineTo(this.innerLeftX, this.topY));
        background.addCommand(new LineTo(this.innerLeftX, this.innerTopY));
        background.addCommand(new LineTo(this.leftX, this.innerTopY));
        background.addCommand(new ClosePath());
        result.add(background);
        ShapePath darkenLessFace;
        (darkenLessFace = new ShapePath()).extrusionOk = false;
        darkenLessFace.fill = ShapePath.FillType.DarkenLess;
        darkenLessFace.stroke = false;
        darkenLessFace.addCommand(new MoveTo(this.leftX, this.innerBottomY));
        darkenLessFace.addCommand(new LineTo(this.innerRightX, this.innerBottomY));
        // Stepping down to (innerRightX, topY) before turning right leaves out the fold triangle
        // that darkenFace fills next.
        darkenLessFace.addCommand(new LineTo(this.innerRightX, this.topY));
        darkenLessFace.addCommand(new LineTo(this.innerLeftX, this.topY));
        darkenLessFace.addCommand(new LineTo(this.innerLeftX, this.innerTopY));
        darkenLessFace.addCommand(new LineTo(this.leftX, this.innerTopY));
        darkenLessFace.addCommand(new ClosePath());
        result.add(darkenLessFace);
        ShapePath darkenFace;
        (darkenFace = new ShapePath()).extrusionOk = false;
        darkenFace.fill = ShapePath.FillType.Darken;
        darkenFace.stroke = false;
        darkenFace.addCommand(new MoveTo(this.innerRightX, this.innerBottomY));
        darkenFace.addCommand(new LineTo(this.innerRightX, this.topY));
        darkenFace.addCommand(new LineTo(this.innerLeftX, this.topY));
        darkenFace.addCommand(new ClosePath());
        result.add(darkenFace);
        ShapePath outlines;
        (outlines = new ShapePath()).extrusionOk = false;
        outlines.fill = ShapePath.FillType.None;
        outlines.addCommand(new MoveTo(this.leftX, this.innerBottomY));
        outlines.addCommand(new LineTo(this.innerRightX, this.innerBottomY));
        outlines.addCommand(new LineTo(this.innerLeftX, this.topY));
        outlines.addCommand(new LineTo(this.innerLeftX, this.innerTopY));
        outlines.addCommand(new LineTo(this.leftX, this.innerTopY));
        outlines.addCommand(new ClosePath());
        // A second, open subpath draws the fold's two inner edges and ends back at the start of
        // the cut.
        outlines.addCommand(new MoveTo(this.innerLeftX, this.topY));
        outlines.addCommand(new LineTo(this.innerRightX, this.topY));
        outlines.addCommand(new LineTo(this.innerRightX, this.innerBottomY));
        result.add(outlines);
        // Unlike the other four paths, the border leaves extrusionOk at ShapePath's default.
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
        // Offsets are fractions of the smaller side m: t = 3m/8, dl = 9m/32, outS = 3m/16. For 320
        // x 320 that gives t = 120, dl = 90 and outS = 60, so innerBottomY 40, innerTopY 280,
        // leftX 70, innerLeftX 250, innerRightX 190 and topY 100.
        double t = Math.min(this.width, this.height) * 3.0D / 8.0D;
        this.innerBottomY = this.height / 2.0D + 0.0D - t;
        this.innerTopY = this.height / 2.0D + t - 0.0D;
        double dl = Math.min(this.width, this.height) * 9.0D / 32.0D;
        this.leftX = this.width / 2.0D + 0.0D - dl;
        this.innerLeftX = this.width / 2.0D + dl - 0.0D;
        double outS = Math.min(this.width, this.height) * 3.0D / 16.0D;
        this.innerRightX = this.innerLeftX + 0.0D - outS;
        this.topY = this.innerBottomY + outS - 0.0D;
    }
}
