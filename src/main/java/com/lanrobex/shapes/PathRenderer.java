/*
 * Draws an auto shape from its geometry: each path of the geometry is scaled to the view, turned
 * into an Android Path, filled and then stroked, with open subpaths getting arrowheads at their
 * ends. Geometry, fill, fill color overlay, line style and line color overlay are each held in a
 * chain that setParent links to the parent renderer's, so a value this shape leaves null comes
 * from the parent. initialize builds the chains and both paints at construction; setParent and
 * refresh re-size the geometry and rebuild the paints; draw only reads them. The Path, RectF and
 * marker lists are scratch state reused across paths and draw calls.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public abstract class PathRenderer<T extends AutoShape> extends ShapeView<T> {
    private Paint fillPaint;
    private Paint strokePaint2;
    private Path path;
    private RectF bounds;
    /**
     * Arrowhead anchors collected per path in draw: each pair holds a subpath end point and a
     * vector pointing out of the subpath there, which drawArrow uses as the arrow direction.
     */
    private List<Pair<MutablePoint, MarkerPoint>> endMarkers;
    private List<Pair<MutablePoint, MarkerPoint>> startMarkers;
    /**
     * Each chain starts with this shape's own value; setParent links it to the parent renderer's
     * matching chain so a null value resolves from there.
     */
    private ChainedValue<ShapeGeometry> paths;
    private ChainedValue<ComplexValue> fill;
    private ChainedValue<ColorChoice> fillOverlay;
    /**
     * strokeStyle is the head of the line style chain used for drawing; strokeBase is its current
     * tail, where setParent attaches the parent's chain.
     */
    private LineStyleResolver strokeStyle;
    private LineStyleResolver strokeBase;
    private ChainedValue<ColorChoice> strokeOverlay;

    /**
     * A point that starts unset, with both coordinates NaN. A sticky marker keeps the latest set
     * call; a non-sticky one keeps only the first set after creation or reset, so draw uses one to
     * remember the first segment's direction and the other to follow the last segment.
     */
    static final class MarkerPoint extends MutablePoint {
        private final boolean sticky;
        private boolean hasPoint;

        public static MarkerPoint create(boolean sticky) {
            return new MarkerPoint(sticky);
        }

        private MarkerPoint(boolean sticky) {
            super(Double.NaN, Double.NaN);
            this.sticky = sticky;
            this.hasPoint = false;
        }

        @Override
        public final MarkerPoint copy() {
            // The copy keeps sticky and hasPoint, so a copied non-sticky marker that already holds
            // a point still ignores later set calls.
            MarkerPoint markerPoint = new MarkerPoint(sticky);
            markerPoint.x = this.x;
            markerPoint.y = this.y;
            markerPoint.hasPoint = this.hasPoint;
            return markerPoint;
        }

        public final boolean isSet() {
            // Tests the coordinates rather than hasPoint, so a set with NaN arguments still counts
            // as unset.
            return !Double.isNaN(this.x) && !Double.isNaN(this.y);
        }

        public final void reset() {
            this.hasPoint = false;
            this.x = Double.NaN;
            this.y = Double.NaN;
        }

        @Override
        public final void set(double x, double y) {
            // Example: non-sticky, set(1,0) then set(0,1) leaves (1,0); sticky leaves (0,1).
            if (!hasPoint || sticky) {
                super.set(x, y);
                hasPoint = true;
            }
        }
    }

    public PathRenderer(ScalableUnitConverter converter, StyledBase frame, T shape, ChartOptions options) {
        super(converter, frame, shape, options);

        // initialize reads this.shape and this.frame, so it runs after the superclass constructor
        // has stored them.
        initialize();
    }

    protected void initialize() {
        AutoShape autoShape = this.shape;


        GeometrySource geometry = autoShape.getTextStyleRef();
        ShapeGeometry newGeometry = geometry != null ? geometry.getGeometry() : null;
        // Falls back to the "Rect" preset when there is no geometry source or it yields no
        // geometry.
        if (newGeometry == null) {
            newGeometry = ShapeFactory.createShape("Rect");
        }
        // A geometry whose clone throws CloneNotSupportedException makes construction fail with a
        // RuntimeException wrapping it.
        try {
            paths = new ChainedValue<>((ShapeGeometry) newGeometry.clone());
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        // reset needs paths set; it sizes the resolved geometry to the current scaled width and
        // height before anything draws it.
        reset();

        ComplexValue textStyle = autoShape.getTextStyle();

        if (textStyle == null) {
            // Fall back to the default fill of the root
            textStyle = autoShape.resolveFill(this.frame.getRoot());
        }
        // These chains have no parent until setParent, so a null value resolves to null until
        // then.
        fill = new ChainedValue<>(textStyle);
        fillOverlay = new ChainedValue<>(autoShape.getFillRef());

        fillPaint = new Paint();
        // configureFill reads fill and fillOverlay, so it must follow both assignments.
        configureFill(fillPaint);


        strokeStyle = new LineStyleResolver(autoShape.getTextBody());
        strokeBase = strokeStyle;
        Border2 border = autoShape.resolveLine(this.frame.getRoot());
        // With a border from the root, the chain becomes own line style then the border's, and
        // strokeBase moves to the border resolver so a parent is linked after it.
        if (border != null) {
            strokeStyle.fallback = new LineStyleResolver(border);
            strokeBase = strokeStyle.fallback;
        }

        strokeOverlay = new ChainedValue<>(autoShape.getLineRef());

        strokePaint2 = new Paint();
        // configureStroke reads strokeStyle and strokeOverlay, so it runs last.
        configureStroke();
    }

    @Override
    public void setParent(ShapeView<?> parent) {
        super.setParent(parent);
        // The cast below requires the parent to be a PathRenderer; any other ShapeView makes it
        // throw ClassCastException.
        DebugAssert.isTrue(PathRenderer.class.isInstance(parent));

        PathRenderer<?> parent1 = (PathRenderer<?>) parent;

        // Each chain is relinked and its dependent state rebuilt right after, so geometry size and
        // both paints reflect values now inherited from the parent.
        this.paths.parent = parent1.paths;
        reset();

        this.fill.parent = parent1.fill;
        this.fillOverlay.parent = parent1.fillOverlay;
        configureFill(fillPaint);

        {
            // The parent goes at the end of the stroke chain: after the border fallback when there
            // is one, otherwise straight after this resolver. A second setParent call replaces the
            // earlier link.
            // A resolver's own chain ends in Border2.DEFAULT's, which has no fallback, and the
            // parent goes before it.
            strokeBase.fallback = parent1.strokeStyle;

        }

        this.strokeOverlay.parent = parent1.strokeOverlay;
        configureStroke();
    }

    @Override
    public void refresh() {
        super.refresh();

        // Re-applies the current scaled size to the geometry and rebuilds both paints from the
        // chains after the superclass refresh has run.
        reset();
        configureFill(fillPaint);
        configureStroke();
    }

    private void reset() {
        ShapeGeometry geometry = paths.resolve();
        geometry.setSize(getScaledWidth(), getScaledHeight());

        // draw reuses these objects for every path and clears them itself, so only the allocation
        // happens here.
        path = new Path();
        bounds = new RectF();
        endMarkers = new ArrayList<>();
        startMarkers = new ArrayList<>();
    }

    protected final Rect2 getClipRect() {
        ShapeGeometry parsedGeometry = paths.resolve();
        Rect2 bounds = parsedGeometry.getBounds();

        // Falls back to the whole scaled box truncated to int: 100.7 by 50.2 gives Rect2(0, 0,
        // 100, 50).
        if (bounds == null) {
            bounds = new Rect2(0, 0, (int) getScaledWidth(), (int) getScaledHeight());
        }

        return bounds;
    }

    protected void configureFill(Paint fillPaint) {

        // Rebuilds the paint from scratch each call: the resolved fill and the frame's color
        // source go to ShaderPainter, the source wrapped in a ColorOverlay when an overlay color
        // resolves from its chain.
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        ColorSource colorMap = this.frame.getColorMap();

        ColorChoice overlay = fillOverlay.resolve();
        if (overlay != null) {
            colorMap = new ColorOverlay(colorMap, overlay);
        }
        ComplexValue textStyle = fill.resolve();
        ShaderPainter.INSTANCE.applyFill(fillPaint, textStyle, colorMap,
                getScaledWidth(), getScaledHeight(), this.frame.documentContext, getContext());
    }

    /**
     * Works like configureFill for the line, but the whole strokeStyle chain, not a single
     * resolved value, goes to BorderPainter.
     */
    private void configureStroke() {
        strokePaint2.reset();
        strokePaint2.setAntiAlias(true);
        strokePaint2.setStyle(Paint.Style.STROKE);

        ColorSource colorMap = this.frame.getColorMap();
        ColorChoice overlay = strokeOverlay.resolve();
        if (overlay != null) {
            colorMap = new ColorOverlay(colorMap, overlay);
        }
        new BorderPainter().applyBorder(strokePaint2, strokeStyle, colorMap,
                getScaledWidth(), getScaledHeight(), getContext(), this.frame.documentContext);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        ShapeGeometry parsedGeometry = paths.resolve();
        // Nothing is drawn when no geometry resolves; the superclass draw has already run by then.
        if (parsedGeometry == null) {
            return;
        }

        List<Path2> allPaths = parsedGeometry.getPaths();
        double scaledWidth = parsedGeometry.getWidth();
        double scaledHeight = parsedGeometry.getHeight();
        // Per subpath, firstCoord is where it started and lastCoord the current pen position;
        // lastTangent keeps the first segment's outward direction at the start and nextTangent the
        // latest segment's direction at the end.
        MutablePoint firstCoord = MutablePoint.of(Double.NaN, Double.NaN);
        MutablePoint lastCoord = MutablePoint.of(Double.NaN, Double.NaN);
        MarkerPoint lastTangent = MarkerPoint.create(false);
        MarkerPoint nextTangent = MarkerPoint.create(true);

        // Each Path2 is drawn on its own: the shared Path and marker lists are cleared, so one
        // path's fill and stroke never include another's outline.
        for (Path2 p : allPaths) {
            this.path.reset();
            this.startMarkers.clear();
            this.endMarkers.clear();

            firstCoord.set(Double.NaN, Double.NaN);
            lastCoord.set(Double.NaN, Double.NaN);
            lastTangent.reset();
            nextTangent.reset();

            double xForCmd, yForCmd, xCoord, yCoord, k;
            // Path coordinates are scaled from the path's own width and height to the geometry's;
            // see scaleRatio.
            xForCmd = scaleRatio(scaledWidth, p.width);
            yForCmd = scaleRatio(scaledHeight, p.height);

            boolean first = true;
            for (PathCommand cmd : p.commands) {
                // A MoveTo ends the previous subpath: if it ended away from its start point, arrow
                // anchors are recorded for both ends before the tangents are cleared.
                if (cmd instanceof MoveTo) {
                    MoveTo cmd2 = (MoveTo) cmd;
                    xCoord = cmd2.x * xForCmd;
                    yCoord = cmd2.y * yForCmd;

                    this.path.moveTo((float) xCoord, (float) yCoord);

                    if (!first && (lastCoord.x != firstCoord.x || lastCoord.y != firstCoord.y)) {
                        if (nextTangent.isSet()) {
                            // Copies are stored because these scratch points are overwritten for
                            // the next subpath.
                            this.endMarkers.add(Pair.create(lastCoord.copy(), nextTangent.copy()));
                        }
                        if (lastTangent.isSet()) {
                            this.startMarkers.add(Pair.create(firstCoord.copy(), lastTangent.copy()));
                        }

                    }

                    lastTangent.reset();
                    nextTangent.reset();
                    first = false;

                    firstCoord.set(xCoord, yCoord);
                    lastCoord.set(xCoord, yCoord);
                } else if (!first) {
                    if (cmd instanceof ClosePath) {
                        // Setting first back to true means neither the next MoveTo nor the
                        // end-of-path check records arrow anchors for a closed subpath.
                        this.path.close();
                        first = true;
                        nextTangent.reset();

                    } else if (cmd instanceof LineTo) {
                        LineTo cmd2 = (LineTo) cmd;
                        xCoord = cmd2.x * xForCmd;
                        yCoord = cmd2.y * yForCmd;

                        this.path.lineTo((float) xCoord, (float) yCoord);
                        // lastTangent points from the new point back to the previous one and is
                        // kept only for the first segment; nextTangent points forward and follows
                        // each segment. Example: from (0,0) to (10,0) gives lastTangent (-10,0)
                        // and nextTangent (10,0).
                        lastTangent.set(lastCoord.x - xCoord, lastCoord.y - yCoord);
                        nextTangent.set(xCoord - lastCoord.x, yCoord - lastCoord.y);
                        lastCoord.set(xCoord, yCoord);
                    } else if (cmd instanceof ArcToCommand) {
                        ArcToCommand cmd2 = (ArcToCommand) cmd;
                        double rx = cmd2.wR * xForCmd;
                        double ry = cmd2.hR * yForCmd;
                        // Angles come in 60000ths of a degree: stAng 5400000 is 90 degrees.
                        double startAngle = cmd2.stAng / 60000.0;
                        double deltaAngle = cmd2.swAng / 60000.0;
                        // A zero sweep counts as positive.
                        boolean positiveDelta = deltaAngle >= 0.0;

                        double phi1 = Math.toRadians(startAngle);
                        double phi2 = Math.toRadians(startAngle + deltaAngle);


                        double sin1 = Math.sin(phi1);
                        double cos1 = Math.cos(phi1);
                        double sin2 = Math.sin(phi2);
                        double cos2 = Math.cos(phi2);

                        // We need to adjust the normal vector for angle on the elliptic arc if the
                        // horizontal and vertical scales differ
                        if (xForCmd != yForCmd) {
                            phi1 = Math.atan2((yForCmd / xForCmd) * sin1, cos1);
                            phi2 = Math.atan2((yForCmd / xForCmd) * sin2, cos2);

                            sin1 = Math.sin(phi1);
                            cos1 = Math.cos(phi1);
                            sin2 = Math.sin(phi2);
                            cos2 = Math.cos(phi2);
                        }


                        // Converts the start angle into the ellipse's parametric angle, so
                        // (rx*cos, ry*sin) is the start point relative to the centre; the centre
                        // (k, m) is the pen position minus that offset, which makes the arc begin
                        // exactly at the pen.
                        phi1 = Math.atan2(rx * sin1, ry * cos1);
                        cos1 = Math.cos(phi1);
                        sin1 = Math.sin(phi1);

                        xCoord = rx * cos1;
                        yCoord = ry * sin1;
                        k = lastCoord.x - xCoord;

                        double m = lastCoord.y - yCoord;

                        // The start tangent points back along the arc, against the sweep, matching
                        // the backward lastTangent of a line.
                        if (positiveDelta)
                            lastTangent.set(rx * sin1, -ry * cos1);
                        else
                            lastTangent.set(-rx * sin1, ry * cos1);

                        // angle1 is the parametric start in degrees, the start angle handed to
                        // arcTo.
                        double angle1 = Math.toDegrees(phi1);

                        phi2 = Math.atan2(rx * sin2, ry * cos2);
                        double angle2 = Math.toDegrees(phi2);

                        // The sweep between the converted angles is forced to the sign of the
                        // requested sweep and kept just under a full turn. Example: a requested
                        // +90 whose converted angles give -270 becomes +90; coinciding converted
                        // angles under a positive request give 360, clamped to 359.985.
                        double deltaAngle2 = angle2 - angle1;
                        if (positiveDelta) {
                            if (deltaAngle2 <= 0.0)
                                deltaAngle2 += 360.0;

                            deltaAngle2 = Math.min(deltaAngle2, 359.985);
                        } else {
                            if (deltaAngle2 >= 0.0)
                                deltaAngle2 -= 360.0;

                            deltaAngle2 = Math.max(deltaAngle2, -359.985);
                        }

                        // bounds is the ellipse's bounding box around the centre (k, m), the form
                        // Path.arcTo takes.
                        this.bounds.set((float) (k - rx), (float) (m - ry), (float) (k + rx), (float) (m + ry));
                        this.path.arcTo(this.bounds, (float) angle1, (float) deltaAngle2);

                        // The end point uses the same parametric conversion as the start, and the
                        // pen moves to the centre plus that offset.
                        phi2 = Math.atan2(rx * sin2, ry * cos2);
                        sin2 = Math.sin(phi2);
                        cos2 = Math.cos(phi2);

                        xCoord = rx * cos2;
                        yCoord = ry * sin2;
                        if (positiveDelta)
                            nextTangent.set(-rx * sin2, ry * cos2);
                        else
                            nextTangent.set(rx * sin2, -ry * cos2);

                        lastCoord.set(k + xCoord, m + yCoord);

                    } else if (cmd instanceof QuadBezToCommand) {
                        QuadBezToCommand cmd2 = (QuadBezToCommand) cmd;
                        xCoord = cmd2.x1 * xForCmd;
                        yCoord = cmd2.y1 * yForCmd;

                        double xEndCoord = cmd2.x2 * xForCmd;
                        double yEndCoord = cmd2.y2 * yForCmd;

                        this.path.quadTo((float) xCoord, (float) yCoord, (float) xEndCoord, (float) yEndCoord);

                        // For curves the tangents come from control points: the start direction
                        // from the first control point back to the pen, the end direction from the
                        // last control point to the end point.
                        lastTangent.set(lastCoord.x - xCoord, lastCoord.y - yCoord);
                        nextTangent.set(xEndCoord - xCoord, yEndCoord - yCoord);

                        lastCoord.set(xEndCoord, yEndCoord);

                    } else if (cmd instanceof CubicBezToCommand) {
                        CubicBezToCommand cmd2 = (CubicBezToCommand) cmd;

                        xCoord = cmd2.x1 * xForCmd;
                        yCoord = cmd2.y1 * yForCmd;

                        double x2 = cmd2.x2 * xForCmd;
                        double y2 = cmd2.y2 * yForCmd;

                        double x3 = cmd2.x3 * xForCmd;
                        double y3 = cmd2.y3 * yForCmd;

                        this.path.cubicTo((float) xCoord, (float) yCoord, (float) x2, (float) y2, (float) x3, (float) y3);

                        lastTangent.set(lastCoord.x - xCoord, lastCoord.y - yCoord);
                        nextTangent.set(x3 - x2, y3 - y2);

                        lastCoord.set(x3, y3);

                    }
                }
            }

            // The last subpath, if left open, gets its arrow anchors here, since no further MoveTo
            // will record them.
            if (!first && (lastCoord.x != firstCoord.x || lastCoord.y != firstCoord.y)) {
                if (nextTangent.isSet()) {
                    this.endMarkers.add(Pair.create(lastCoord.copy(), nextTangent.copy()));
                }
                if (lastTangent.isSet()) {
                    this.startMarkers.add(Pair.create(firstCoord.copy(), lastTangent.copy()));
                }
            }

            if (p.fill != Path2.FillMode.None) {
                // The fill mode's color filter is used only when the paint has none of its own,
                // and the paint's original filter is restored afterwards so the next path starts
                // from it.
                ColorFilter originalColorFilter = fillPaint.getColorFilter();
                ColorFilter colorFilter = ColorFilterUtil.toColorFilter(p.fill);
                if (originalColorFilter == null && colorFilter != null) {
                    fillPaint.setColorFilter(colorFilter);
                }
                canvas.drawPath(this.path, this.fillPaint );
                fillPaint.setColorFilter(originalColorFilter);
            }


            // Arrowheads are appended to the same Path before it is stroked, so they take the
            // line's paint and width, and the stroke lands on top of the fill.
            if (p.stroke && strokePaint2 != null) {
                // 1805: start arrow type, 1808: end arrow type
                ArrowProperties.ArrowType startType = (ArrowProperties.ArrowType) strokeStyle.<EnumValue>getProperty(1805).getValue();
                ArrowProperties.ArrowType endType = (ArrowProperties.ArrowType) strokeStyle.<EnumValue>getProperty(1808).getValue();
                // The base arrow size is the stroke value converted by pixelsToEmu, at least 4;
                // the width and length size properties then scale it.
                float width = Math.max(4.0F, this.getContext().pixelsToEmu(this.strokeStyle.getFlagValue()));


                // Any arrow type other than NONE draws the same open V at every start anchor.
                if (startType != ArrowProperties.ArrowType.NONE) {
                    float startWidthScale = width * ((ArrowProperties.ArrowWidthSize) this.strokeStyle.<EnumValue>getProperty(1807).getValue()).scale;
                    float startLengthScale = width * ((ArrowProperties.ArrowLengthSize) this.strokeStyle.<EnumValue>getProperty(1806).getValue()).scale;

                    for (Pair<MutablePoint, MarkerPoint> startMarker : this.startMarkers) {
                        drawArrow(this.path, startMarker, startWidthScale, startLengthScale);
                    }
                }

                if (endType != ArrowProperties.ArrowType.NONE) {
                    float endWidthScale = width * ((ArrowProperties.ArrowWidthSize) this.strokeStyle.<EnumValue>getProperty(1810).getValue()).scale;
                    float endLengthScale = width * ((ArrowProperties.ArrowLengthSize) this.strokeStyle.<EnumValue>getProperty(1809).getValue()).scale;
                    for (Pair<MutablePoint, MarkerPoint> endMarker : this.endMarkers) {
                        drawArrow(this.path, endMarker, endWidthScale, endLengthScale);
                    }
                }

                canvas.drawPath(this.path, this.strokePaint2);
            }
        }
    }

    /**
     * Ratio that scales path coordinates to the geometry size; a missing base, or one under 1,
     * leaves coordinates unscaled. Example: geometry width 200 and path width 100 give 2.0, so x =
     * 50 maps to 100.
     */
    private static double scaleRatio(double value, Double base) {
        if (base == null) {
            return 1.0;
        } else {
            if (base < 1.0) {
                return 1.0;
            } else {
                return value / base;
            }
        }
    }

    /**
     * Appends an open V with its tip at the anchor: the two back points lie length units behind
     * the tip against the marker direction and width/2 to either side. Example: tip (10,10),
     * direction (1,0), width 4, length 6 give (4,8) and (4,12).
     */
    private static void drawArrow(Path path, Pair<MutablePoint, MarkerPoint> marker, float width, float length) {
        {
            double angle = Math.atan2(marker.second.y, marker.second.x);
            double sin = Math.sin(angle);
            double cos = Math.cos(angle);

            double leftX = marker.first.x + width / 2.0F * sin - (double) length * cos;
            double leftY = marker.first.y - width / 2.0F * cos - (double) length * sin;
            double rightX = marker.first.x - width / 2.0F * sin - (double) length * cos;
            double rightY = marker.first.y + width / 2.0F * cos - (double) length * sin;

            path.moveTo((float) leftX, (float) (leftY));
            path.lineTo((float) marker.first.x, (float) marker.first.y);
            path.lineTo((float) (rightX), (float) (rightY));
        }
    }

}
