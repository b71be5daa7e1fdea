/*
 * Builds a band bounded above and below by cubic wave curves. computeGuides clamps both
 * adjustments, derives amplitude and horizontal offsets, and stores every point. getPaths and
 * getTextRect only read those points, so computeGuides must run first. A positive or negative adj2
 * shifts the top and bottom waves in opposite horizontal directions.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wave shape.
 * 
 * Adjustment 1: The amplitude of the wave, relative to the height.
 * Adjustment 2: The horizontal shift of the wave, relative to the width.
 */
public class WaveShape extends ShapeGeometry {

    /**
     * adjustment1 is clamped to [0, 20000] and scales the height in 100000ths; adjustment2 is
     * clamped to [-10000, 10000] and scales the width.
     */
    private double adjustment1 = 12500.0;
    private double adjustment2 = 0.0;

    private double amplitude;
    private double midLeftX;
    private double midRightX;
    private double absOffset;
    private double halfHeight;
    private double leftMidX;
    private double textLeftX;
    private double textRightX;
    private double textRightEdge;
    private double textBottomY;
    private double startX;
    private double wavePoint1X;
    private double wavePoint1Y;
    private double wavePoint2X;
    private double wavePoint2Y;
    private double wavePoint3X;
    private double endX;
    private double secondWaveX;
    private double secondWavePoint1Y;
    private double secondWavePoint2X;
    private double secondWavePoint2Y;
    private double secondWavePoint3X;

    public WaveShape(double adjustment1, double adjustment2) {
        this();
        this.adjustment1 = adjustment1;
        this.adjustment2 = adjustment2;
    }

    public WaveShape() {
    }

    /**
     * Reads "adj1" and "adj2" separately, and each missing key keeps its default.
     */
    public WaveShape(Map<String, Double> vmlParams) {
        this();
        Double a1 = vmlParams.get("adj1");
        if (a1 != null)
            this.adjustment1 = a1.doubleValue();

        Double a2 = vmlParams.get("adj2");
        if (a2 != null)
            this.adjustment2 = a2.doubleValue();

    }

    @Override
    public final Rect2 getTextRect() {
        // The second argument is textRightX, which computeGuides sets to twice the amplitude, a
        // height-based value; the bottom is height minus that amount.
        return new Rect2((int) textLeftX, (int) textRightX, (int) textRightEdge,
                (int) textBottomY);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path0 = new Path2();
        // Top wave from startX to wavePoint3X at y = amplitude, straight down to endX at
        // halfHeight, bottom wave back to secondWavePoint3X, then close.
        path0.addCommand(new MoveTo(startX, amplitude));
        path0.addCommand(new CubicBezToCommand(wavePoint1X, wavePoint1Y, wavePoint2X, wavePoint2Y,
                wavePoint3X, amplitude));
        path0.addCommand(new LineTo(endX, halfHeight));
        path0.addCommand(new CubicBezToCommand(secondWaveX, secondWavePoint1Y, secondWavePoint2X,
                secondWavePoint2Y, secondWavePoint3X, halfHeight));
        path0.addCommand(new ClosePath());
        paths.add(path0);
        return paths;
    }

    @Override
    public final void computeGuides() {
        double x0 = 0.0;
        double y0 = 0.0;

        double adj1 = adjustment1;
        if (adj1 < 0.0) {
            adj1 = 0.0;
        }
        if (adj1 > 20000.0) {
            adj1 = 20000.0;
        }
        double adj2 = adjustment2;
        if (adj2 < -10000.0) {
            adj2 = -10000.0;
        }
        if (adj2 > 10000.0) {
            adj2 = 10000.0;
        }

        // Example: height 100 with adj1 12500 gives amplitude 12.5, waveX ≈ 41.67, control y
        // values ≈ -29.17 and 54.17, and halfHeight 87.5. Control points can lie outside the box.
        amplitude = this.height * adj1 / 100000.0;
        double waveX = amplitude * 10.0 / 3.0;
        wavePoint1Y = amplitude + y0 - waveX;
        wavePoint2Y = amplitude + waveX - y0;
        halfHeight = this.height + y0 - amplitude;
        secondWavePoint2Y = halfHeight + y0 - waveX;
        secondWavePoint1Y = halfHeight + waveX - y0;
        // Example: width 200 with adj2 5000 gives offset2 20 and minOffset 0, so the top wave
        // spans 0 to 180 and the bottom wave spans 20 to 200; adj2 -5000 mirrors this to 20 to 200
        // on top and 0 to 180 below.
        double asymOffset = this.width * adj2 / 100000.0;
        double offset2 = this.width * adj2 / 50000.0;
        absOffset = Math.abs(asymOffset);
        double minOffset = offset2 > 0.0 ? 0.0 : offset2;
        startX = x0 - minOffset;
        double interimX = 0.0 + (offset2 > 0.0 ? offset2 : 0.0);
        wavePoint3X = this.width + x0 - interimX;
        double interimX2 = (minOffset + wavePoint3X) / 3.0;
        wavePoint1X = startX + interimX2 - x0;
        wavePoint2X = (wavePoint1X + wavePoint3X) / 2.0;
        secondWavePoint3X = 0.0 + interimX - x0;
        endX = this.width + minOffset - x0;
        secondWavePoint2X = secondWavePoint3X + interimX2 - x0;
        secondWaveX = (secondWavePoint2X + endX) / 2.0;
        leftMidX = this.width + x0 - absOffset;
        midLeftX = this.width / 2.0 + asymOffset - x0;
        midRightX = this.width / 2.0 + x0 - asymOffset;
        // The text spans only the overlap of the two waves: 20 to 180 in the adj2 5000 example.
        textLeftX = Math.max(startX, secondWavePoint3X);
        textRightEdge = Math.min(wavePoint3X, endX);
        // Example: height 100 with adj1 12500 gives textRightX 25 and textBottomY 75.
        textRightX = this.height * adj1 / 50000.0;
        textBottomY = this.height + y0 - textRightX;
    }

}
