/*
 * Describes a pair of square brackets with rounded corners facing each other across the width. One
 * adjust value, in hundred-thousandths of the shorter side, sets the corner radius. computeGuides
 * clamps the adjust and derives the radius, edge coordinates and text insets from the current
 * size. buildPaths and getTextRect read those fields, so computeGuides must run first. buildPaths
 * returns a closed fill-only rounded rectangle and a stroke-only path made of two open pieces, one
 * per bracket.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BracketPairShape extends ShapeGeometry {

    /**
     * This default gives a radius of about one sixth of the shorter side.
     */
    private double adj = 16667;

    // These are all calculated from the width, height and adjust value.
    private double radius;
    private double xRightEdge;
    private double yBottomEdge;
    private double textInset;
    private double textRight;
    private double textBottom;

    public BracketPairShape(double adj) {
        this();
        this.adj = adj;
    }

    public BracketPairShape(){
    }

    /**
     * Only "adj" is read; an absent or null value leaves the default.
     */
    public BracketPairShape(Map<String, Double> params){
        this();
        Double v;
        v=params.get("adj");
        if(v!=null) {
            adj = v;
        }
    }

    @Override
    public final Rect2 getTextRect() {
        // The same text inset is used on all four sides, and the casts drop fractions.
        return new Rect2((int) textInset, (int) textInset, (int) textRight, (int) textBottom);
    }

    @Override
    public final List<Path2> buildPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        final Path2 path = new Path2();

        // This consists of two sub-paths (one fill-only, one stroke-only).
        path.extrusionOk = false;
        // Turning off stroking leaves this closed rounded rectangle as fill only, so its top and
        // bottom edges are never drawn.
        path.stroke = false;
        path.addCommand(new MoveTo(0.0, radius));
        path.addCommand(new ArcToCommand(radius, radius, 10800000, 5400000));
        path.addCommand(new LineTo((xRightEdge), 0.0));
        path.addCommand(new ArcToCommand(radius, radius, 16200000, 5400000));
        path.addCommand(new LineTo((width), (yBottomEdge)));
        path.addCommand(new ArcToCommand(radius, radius, 0, 5400000));
        path.addCommand(new LineTo((radius), (height)));
        path.addCommand(new ArcToCommand(radius, radius, 5400000, 5400000));

        path.addCommand(new ClosePath());
        paths.add(path);

        final Path2 path2 = new Path2();
        path2.fill = Path2.FillMode.None;

        // The stroke path starts at the bottom-left corner's end and traces the left bracket
        // upward, then lifts the pen to draw the right bracket. The straight top and bottom edges
        // are left out.
        path2.addCommand(new MoveTo((radius), (height)));
        path2.addCommand(new ArcToCommand(radius, radius, 5400000, 5400000));
        path2.addCommand(new LineTo(0.0, radius));
        path2.addCommand(new ArcToCommand(radius, radius, 10800000, 5400000));
        // MoveTo the next sub-part.
        path2.addCommand(new MoveTo((xRightEdge), 0.0));
        path2.addCommand(new ArcToCommand(radius, radius, 16200000, 5400000));
        path2.addCommand(new LineTo((width), (yBottomEdge)));
        path2.addCommand(new ArcToCommand(radius, radius, 0, 5400000));

        paths.add(path2);

        return paths;
    }

    @Override
    public final void computeGuides() {

        // Clamp the adjust value between 0.0 and 50%.
        final double clampedAdj = (adj < 0.0) ? 0.0 : (adj > 50000.0) ? 50000.0 : adj;
        // The clamp keeps the radius at most half the shorter side. With width 200, height 100 and
        // adj 16667: radius = 16.667, xRightEdge = 183.333, yBottomEdge = 83.333.
        radius = Math.min(width, height) * clampedAdj / 100000.0;

        xRightEdge = (width) - radius;
        yBottomEdge = (height) - radius;

        // The text inset is 29289/100000 of the radius.
        textInset = radius * (29289.0 / 100000.0);
        textRight = (width) - textInset;
        textBottom = (height) - textInset;
    }

}
