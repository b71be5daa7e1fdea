/*
 * Describes a pair of curly braces facing each other across the width, with curve size set by one
 * adjust value in hundred-thousandths of the shorter side. computeGuides clamps the adjust and
 * derives the radius and edge coordinates from the current width and height. buildPaths and
 * getTextRect only read those fields, so computeGuides must run first. buildPaths returns two
 * paths over the same outline: one closed and filled but not stroked, and one stroked but not
 * filled that is split into two open pieces, one per brace.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BracePairShape extends ShapeGeometry {

    /**
     * This default becomes a radius of about 8.3% of the shorter side before clamping.
     */
    private double adj = 8333;

    // These are all calculated from the width, height and adjust value.
    private double radius;
    /**
     * Always twice radius. It is the x where the left brace's bottom end starts and the inset of
     * the right brace's top end from the right edge.
     */
    private double diameter;
    private double cornerLeftX;
    private double xRightEdge;
    private double yTopMid;
    private double yBottomMid;
    private double yBottomEdge;
    private double textLeft;
    private double textRight;
    private double textBottom;

    public BracePairShape(double adj) {
        this();
        this.adj = adj;
    }

    public BracePairShape(){
    }

    /**
     * Only the key "adj" is read; a missing or null value keeps the default.
     */
    public BracePairShape(Map<String, Double> params){
        this();
        Double v;
        v=params.get("adj");
        if(v!=null) {
            adj = v;
        }
    }

    @Override
    public final Rect2 getTextRect() {
        // The text box is inset horizontally by radius plus the text inset and from the bottom by
        // the text inset. The int casts drop fractions.
        return new Rect2((int) textLeft, (int) textLeft, (int) textRight, (int) textBottom);
    }

    @Override
    public final List<Path2> buildPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        final Path2 path = new Path2();

        // This consists of two sub-paths (one fill-only, one stroke-only).
        path.extrusionOk = false;
        // With stroking off, this closed outline gives only the fill area. The second path draws
        // the visible lines.
        path.stroke = false;
        path.addCommand(new MoveTo(diameter, height));
        path.addCommand(new ArcToCommand(radius, radius, 5400000, 5400000));
        path.addCommand(new LineTo(radius, yBottomMid));
        path.addCommand(new ArcToCommand(radius, radius, 0, -5400000));
        path.addCommand(new ArcToCommand(radius, radius, 5400000, -5400000));
        path.addCommand(new LineTo(radius, radius));
        path.addCommand(new ArcToCommand(radius, radius, 10800000, 5400000));
        path.addCommand(new LineTo(cornerLeftX, 0.0));
        path.addCommand(new ArcToCommand(radius, radius, 16200000, 5400000));
        path.addCommand(new LineTo(xRightEdge, yTopMid));
        path.addCommand(new ArcToCommand(radius, radius, 10800000, -5400000));
        path.addCommand(new ArcToCommand(radius, radius, 16200000, -5400000));
        path.addCommand(new LineTo(xRightEdge, yBottomEdge));
        path.addCommand(new ArcToCommand(radius, radius, 0, 5400000));
        // Closing here joins the right brace's end back to the start point, so the fill covers the
        // region between the braces.
        path.addCommand(new ClosePath());
        paths.add(path);

        // The second path repeats the left brace's commands. It leaves out the closing segment and
        // the line between braces, so only the two brace curves are stroked.
        final Path2 path2 = new Path2();
        path2.fill = Path2.FillMode.None;

        path2.addCommand(new MoveTo(diameter, height));
        path2.addCommand(new ArcToCommand(radius, radius, 5400000, 5400000));
        path2.addCommand(new LineTo(radius, yBottomMid));
        path2.addCommand(new ArcToCommand(radius, radius, 0, -5400000));
        path2.addCommand(new ArcToCommand(radius, radius, 5400000, -5400000));
        path2.addCommand(new LineTo(radius, radius));
        path2.addCommand(new ArcToCommand(radius, radius, 10800000, 5400000));
        // MoveTo the next sub-part.
        path2.addCommand(new MoveTo(cornerLeftX, 0.0));
        path2.addCommand(new ArcToCommand(radius, radius, 16200000, 5400000));
        path2.addCommand(new LineTo(xRightEdge, yTopMid));
        path2.addCommand(new ArcToCommand(radius, radius, 10800000, -5400000));
        path2.addCommand(new ArcToCommand(radius, radius, 16200000, -5400000));
        path2.addCommand(new LineTo(xRightEdge, yBottomEdge));
        path2.addCommand(new ArcToCommand(radius, radius, 0, 5400000));
        paths.add(path2);

        return paths;
    }

    @Override
    public final void computeGuides() {

        // Clamp the adjust value between 0.0 and 25%.
        final double clampedAdj = (adj < 0.0) ? 0.0 :
              (adj > 25000.0) ? 25000.0 :
              adj;
        // Example with width 200, height 100 and adj 8333: radius = 8.333, diameter = 16.666,
        // cornerLeftX = 183.334, xRightEdge = 191.667, yTopMid = 41.667, yBottomMid = 58.333,
        // yBottomEdge = 91.667.
        radius = Math.min(width, height) * clampedAdj / 100000.0;
        diameter = Math.min(width, height) * clampedAdj / 50000.0;
        cornerLeftX = (width) - diameter;

        xRightEdge = (width) - radius;
        yTopMid = (height) / 2.0 - radius;
        yBottomMid = (height) / 2.0 + radius;

        yBottomEdge = (height) - radius;

        // The text inset is 29289/100000 of the radius.
        final double textInset = radius * (29289.0 / 100000.0);
        textLeft = textInset + radius;
        textRight = (width) - textLeft;
        textBottom = (height) - textInset;
    }

}
