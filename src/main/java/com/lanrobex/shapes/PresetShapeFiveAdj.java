/*
 * Computes the outline of an arrow curved along an ellipse centred in the width and height box.
 * computeGuides clamps the five adjust values and derives outer, middle and inner ellipses from
 * the thickness and head size. It places an arrowhead near angle adjust3 with its tip at pointA,
 * and a tail near angle adjust4. It intersects the head's cross edge with the outer and inner
 * ellipses and stores every point and arc angle in fields. getPaths and getBounds only read those
 * fields, so computeGuides must run after width and height are set, or they see zeros.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PresetShapeFiveAdj extends ShapeGeometry {

	/**
	 * Outputs of computeGuides, read by getPaths and getBounds; angles are in 60000ths of a
	 * degree, so 21600000 is a full turn, 10800000 a half turn and 5400000 a quarter turn.
	 */
	private double pointAx;
	private double pointAy;
	private double angleLimit;
	private double pointBx;
	private double pointBy;
	private double pointCx;
	private double pointCy;
	private double adjustLimit;
	private double pointDx;
	private double pointDy;
	private double pointEx;
	private double pointEy;
	private double gapA;
	private double pointFx;
	private double pointFy;
	private double angleB;
	private double pointGx;
	private double pointGy;
	private double angleA;
	private double angleC;
	private double pointHx;
	private double pointHy;
	private double angleD;
	private double pointIx;
	private double pointIy;
	private double angleE;
	private double boxLeft;
	private double boxTop;
	private double boxRight;
	private double boxBottom;
	private double radiusX;
	private double radiusY;
	private double angleF;
	private double angleG;
	private double pointJx;
	private double pointJy;
	private double innerX;
	private double innerY;
	private double angleH;
	private double angleI;

	/**
	 * Defaults; adjust1 and adjust5 are fractions of min(width, height) over 100000, while adjust2
	 * to adjust4 are angles in 60000ths of a degree.
	 */
	private double adjust1 = 12500f;
	private double adjust2 = 1142319f;
	private double adjust3 = 20457681.0;
	private double adjust4 = 11942319f;
	private double adjust5 = 12500f;

	public PresetShapeFiveAdj(double adjust1, double adjust2, double adjust3,
			double adjust4, double adjust5) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
		this.adjust5 = adjust5;
	}

	public PresetShapeFiveAdj() {
	}

	/**
	 * Only keys present with a non-null value replace a default, so an empty map keeps all five
	 * defaults; a null map throws NullPointerException at the first get.
	 */
	public PresetShapeFiveAdj(Map<String, Double> adjusts) {
		this();
		Double v;
		if ((v = adjusts.get("adj1")) != null) {
			this.adjust1 = v.doubleValue();
		}
		if ((v = adjusts.get("adj2")) != null) {
			this.adjust2 = v.doubleValue();
		}
		if ((v = adjusts.get("adj3")) != null) {
			this.adjust3 = v.doubleValue();
		}
		if ((v = adjusts.get("adj4")) != null) {
			this.adjust4 = v.doubleValue();
		}
		if ((v = adjusts.get("adj5")) != null) {
			this.adjust5 = v.doubleValue();
		}
	}

	@Override
	public final Rect2 getBounds() {
		// The int casts truncate the inscribed box, which is zero until computeGuides has run.
		return new Rect2((int) boxLeft, (int) boxTop, (int) boxRight,
				(int) boxBottom);

	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		{
			// One closed outline runs from tail point E through F and B, along the outer arc to
			// barb G, out to the tip A, back to barb H and J, then along the inner arc to I.
			Path2 path = new Path2();
			path.addCommand(new MoveTo(pointEx, pointEy));
			path.addCommand(new LineTo(pointFx, pointFy));
			path.addCommand(new LineTo(pointBx, pointBy));
			path.addCommand(new ArcToCommand(radiusX, radiusY, angleF, angleG));
			path.addCommand(new LineTo(pointGx, pointGy));
			path.addCommand(new LineTo(pointAx, pointAy));
			path.addCommand(new LineTo(pointHx, pointHy));
			path.addCommand(new LineTo(pointJx, pointJy));
			path.addCommand(new ArcToCommand(innerX, innerY, angleH, angleI));
			path.addCommand(new LineTo(pointIx, pointIy));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		return paths;
	}

	@Override
	public final void computeGuides() {
		// adjust5 (head size) is held in [0, 25000], and adjustLimit caps the thickness adjust1 at
		// twice that; with the default 12500, adjust1 may reach 25000.
		double adjust5 = this.adjust5 < 0 ? 0 : this.adjust5 > 25000.0 ? 25000.0
				: this.adjust5;
		adjustLimit = adjust5 * 2.0 / 1.0;

		double adjust1 = this.adjust1 < 0 ? 0 : this.adjust1 > adjustLimit ? adjustLimit
				: this.adjust1;
		// Both angles stay below one full turn; adjust3 also stays at least 1.
		double adjust3 = this.adjust3 < 1 ? 1 : this.adjust3 > 21599999.0 ? 21599999.0
				: this.adjust3;
		double adjust4 = this.adjust4 < 0 ? 0 : this.adjust4 > 21599999.0 ? 21599999.0
				: this.adjust4;
		// Example, width 200, height 100, defaults: thickness 12.5, headSize 12.5, halfThickness
		// 6.25, radii 93.75 by 43.75, inner 81.25 by 31.25, middle 87.5 by 37.5.
		double thickness = Math.min(width, height) * adjust1 / 100000.0;
		double headSize = Math.min(width, height) * adjust5 / 100000.0;
		double halfThickness = thickness * 1.0 / 2.0;
		radiusX = width / 2.0 + halfThickness - headSize;
		radiusY = height / 2.0 + halfThickness - headSize;
		innerX = radiusX + 0 - thickness;
		innerY = radiusY + 0 - thickness;
		// ellipse running through the middle of the arrow body
		double midX = innerX + halfThickness - 0;
		double midY = innerY + halfThickness - 0;

		// start point of the body on the middle ellipse
		double sideA = midX * Math.sin(Math.toRadians(adjust3 / 60000.0));
		double sideB = midY * Math.cos(Math.toRadians(adjust3 / 60000.0));
		double startDx = midX * Math.cos(Math.atan2(sideA, sideB));
		double startDy = midY * Math.sin(Math.atan2(sideA, sideB));
		double startX = width / 2.0 + startDx - 0;
		double startY = height / 2.0 + startDy - 0;

		// largest sweep that keeps the arrow head off the inner ellipse
		double minInner = Math.min(innerX, innerY);
		double startDx2 = startDx * startDx / 1.0;
		double startDy2 = startDy * startDy / 1.0;
		double minInner2 = minInner * minInner / 1.0;
		double diff = startDx2 + 0 - minInner2;
		double ratio = diff * (startDy2 + 0 - minInner2) / startDx2;
		double root = 1.0 - ratio * 1.0 / startDy2;
		double slope = diff * 1.0 / startDx;
		double limitAngle = 60000.0 * Math.toDegrees(Math.atan2(
				(1.0 + Math.sqrt(root)) / (slope * 1.0 / startDy), 1.0));
		double limitAnglePositive = limitAngle > 0 ? limitAngle
				: limitAngle + 21600000.0 - 0;
		double sweep = limitAnglePositive + 0 - adjust3;
		double sweepPositive = sweep > 0 ? sweep : sweep + 21600000.0 - 0;
		angleLimit = Math.abs(sweepPositive + 0 - 10800000.0 > 0 ? sweepPositive + 0
				- 21600000.0 : sweepPositive);

		double adjust2 = this.adjust2 < 0 ? 0 : this.adjust2 > angleLimit ? angleLimit
				: this.adjust2;

		// angleA = adjust3 + adjust2 puts the tip on the middle ellipse; headDx and headDy push
		// the start point headSize outward (headOuter) and inward (pointD) along direction angleA.
		angleA = adjust3 + adjust2 - 0;
		sideA = midX * Math.sin(Math.toRadians(angleA / 60000.0));
		sideB = midY * Math.cos(Math.toRadians(angleA / 60000.0));
		pointAx = width / 2.0 + midX * Math.cos(Math.atan2(sideA, sideB)) - 0;
		pointAy = height / 2.0 + midY * Math.sin(Math.atan2(sideA, sideB)) - 0;
		double headDx = headSize * Math.cos(Math.toRadians(angleA / 60000.0));
		double headDy = headSize * Math.sin(Math.toRadians(angleA / 60000.0));
		double headOuterX = startX + headDx - 0;
		double headOuterY = startY + headDy - 0;
		pointDx = startX + 0 - headDx;
		pointDy = startY + 0 - headDy;
		double innerDx = pointDx + 0 - width / 2.0;
		double innerDy = pointDy + 0 - height / 2.0;
		double outerDx = headOuterX + 0 - width / 2.0;
		double outerDy = headOuterY + 0 - height / 2.0;

		// intersection of the arrow head edge with the outer ellipse
		double minXY = Math.min(radiusX, radiusY);
		double Sx = innerDx * minXY / radiusX;
		double Sy = innerDy * minXY / radiusY;
		double Tx = outerDx * minXY / radiusX;
		double Ty = outerDy * minXY / radiusY;

		double vec1x = Tx + 0 - Sx;
		double vec1y = Ty + 0 - Sy;
		double length1 = Math.sqrt(vec1x * vec1x + vec1y * vec1y + 0);
		double det = Sx * Ty / 1.0 + 0 - Tx * Sy / 1.0;
		double dr = minXY * minXY / 1.0;
		double dr2 = length1 * length1 / 1.0;
		double rootD = Math.sqrt(Math.max(dr * dr2 / 1.0 + 0 - det * det / 1.0, 0));
		double sgnDy = vec1y * -1.0 / 1.0 > 0 ? -1.0 : 1.0;
		double sgnTerm = sgnDy * vec1x / 1.0 * rootD / 1.0;
		double detDy = det * vec1y / 1.0;
		double x = (detDy + sgnTerm) / dr2;
		double x2 = (detDy + 0 - sgnTerm) * 1.0 / dr2;
		double absTerm = Math.abs(vec1y) * rootD / 1.0;
		double detDx = det * vec1x / -1.0;
		double y = (detDx + absTerm) / dr2;
		double y2 = (detDx + 0 - absTerm) * 1.0 / dr2;

		double dX1 = Tx + 0 - x;
		double dX2 = Tx + 0 - x2;
		double dY1 = Ty + 0 - y;
		double dY2 = Ty + 0 - y2;
		double dist1 = Math.sqrt(dX1 * dX1 + dY1 * dY1 + 0);
		double dist2 = Math.sqrt(dX2 * dX2 + dY2 * dY2 + 0);
		// Of the two roots, the one nearer T (the outer head end) is kept, then scaled back to
		// ellipse coordinates.
		double outerHitX = dist2 + 0 - dist1 > 0 ? x : x2;
		double outerHitY = dist2 + 0 - dist1 > 0 ? y : y2;
		double outerHitDx = outerHitX * radiusX / minXY;
		double outerHitDy = outerHitY * radiusY / minXY;

		pointCx = width / 2.0 + outerHitDx - 0;
		pointCy = height / 2.0 + outerHitDy - 0;

		// intersection of the arrow head edge with the inner ellipse
		Sx = innerDx * minInner / innerX;
		Sy = innerDy * minInner / innerY;
		Tx = outerDx * minInner / innerX;
		Ty = outerDy * minInner / innerY;

		vec1x = Tx + 0 - Sx;
		vec1y = Ty + 0 - Sy;
		length1 = Math.sqrt(vec1x * vec1x + vec1y * vec1y + 0);
		det = Sx * Ty / 1.0 + 0 - Tx * Sy / 1.0;
		dr = minInner * minInner / 1.0;
		dr2 = length1 * length1 / 1.0;
		rootD = Math.sqrt(Math.max(dr * dr2 / 1.0 + 0 - det * det / 1.0, 0));
		sgnTerm = sgnDy * vec1x / 1.0 * rootD / 1.0;
		detDy = det * vec1y / 1.0;
		x = (detDy + sgnTerm) / dr2;
		x2 = (detDy + 0 - sgnTerm) * 1.0 / dr2;
		absTerm = Math.abs(vec1y) * rootD / 1.0;
		detDx = det * vec1x / -1.0;
		y = (detDx + absTerm) / dr2;
		y2 = (detDx + 0 - absTerm) * 1.0 / dr2;

		dX1 = Sx + 0 - x;
		dX2 = Sx + 0 - x2;
		dY1 = Sy + 0 - y;
		dY2 = Sy + 0 - y2;
		dist1 = Math.sqrt(dX1 * dX1 + dY1 * dY1 + 0);
		dist2 = Math.sqrt(dX2 * dX2 + dY2 * dY2 + 0);
		double innerHitX = dist2 + 0 - dist1 > 0 ? x : x2;
		double innerHitY = dist2 + 0 - dist1 > 0 ? y : y2;
		double innerHitDx = innerHitX * innerX / minInner;
		double innerHitDy = innerHitY * innerY / minInner;

		pointJx = width / 2.0 + innerHitDx - 0;
		pointJy = height / 2.0 + innerHitDy - 0;

		// end point of the body on the middle ellipse
		sideA = midX * Math.sin(Math.toRadians(adjust4 / 60000.0));
		sideB = midY * Math.cos(Math.toRadians(adjust4 / 60000.0));
		double endX = width / 2.0 + midX * Math.cos(Math.atan2(sideA, sideB)) - 0;
		double endY = height / 2.0 + midY * Math.sin(Math.atan2(sideA, sideB)) - 0;
		angleB = adjust4 + 0 - adjust2;
		sideA = midX * Math.sin(Math.toRadians(angleB / 60000.0));
		sideB = midY * Math.cos(Math.toRadians(angleB / 60000.0));
		pointEx = width / 2.0 + midX * Math.cos(Math.atan2(sideA, sideB)) - 0;
		pointEy = height / 2.0 + midY * Math.sin(Math.atan2(sideA, sideB)) - 0;
		headDx = headSize * Math.cos(Math.toRadians(angleB / 60000.0));
		headDy = headSize * Math.sin(Math.toRadians(angleB / 60000.0));
		double endOuterX = endX + headDx - 0;
		double endOuterY = endY + headDy - 0;
		double endInnerX = endX + 0 - headDx;
		double endInnerY = endY + 0 - headDy;

		double hitDx = pointCx + 0 - pointJx;
		double hitDy = pointCy + 0 - pointJy;
		double gap = Math.sqrt(hitDx * hitDx + hitDy * hitDy + 0) * 1.0 / 2.0 + 0
				- headSize;
		pointGx = gap > 0 ? pointCx : headOuterX;
		pointGy = gap > 0 ? pointCy : headOuterY;
		pointHx = gap > 0 ? pointJx : pointDx;
		pointHy = gap > 0 ? pointJy : pointDy;

		// outer arc angles
		double outerHitAngle = 60000.0 * Math.toDegrees(Math.atan2(outerHitDy, outerHitDx));
		outerHitAngle = outerHitAngle > 0 ? outerHitAngle : outerHitAngle + 21600000.0 - 0;
		double outerSweep = outerHitAngle + 0 - adjust3;
		double outerSweepPositive = outerSweep > 0 ? outerSweep : outerSweep + 21600000.0 - 0;
		double outerStart = adjust4 + 0 - outerSweepPositive;
		angleF = outerStart > 0 ? outerStart : outerStart + 21600000.0 - 0;
		double outerArcSweep = outerHitAngle + 0 - angleF;
		angleG = outerArcSweep > 0 ? outerArcSweep : outerArcSweep + 21600000.0 - 0;

		// inner arc angles
		double innerHitAngle = 60000.0 * Math.toDegrees(Math.atan2(innerHitDy, innerHitDx));
		angleH = innerHitAngle > 0 ? innerHitAngle : innerHitAngle + 21600000.0 - 0;
		double innerSweep = angleH + 0 - adjust3;
		double innerStart = adjust4 + 0 - (innerSweep > 0 ? innerSweep + 0 - 21600000.0 : innerSweep);
		double innerStartAngle = innerStart + 0 - 21600000.0 > 0 ? innerStart + 0 - 21600000.0
				: innerStart;
		double innerArcSweep = innerStartAngle + 0 - angleH;
		angleI = innerArcSweep > 0 ? innerArcSweep + 0 - 21600000.0 : innerArcSweep;

		// pointB sits on the outer ellipse at angleF, where the outer arc begins; innerStart sits
		// on the inner ellipse at innerStartAngle.
		sideA = radiusX * Math.sin(Math.toRadians(angleF / 60000.0));
		sideB = radiusY * Math.cos(Math.toRadians(angleF / 60000.0));
		pointBx = width / 2.0 + radiusX * Math.cos(Math.atan2(sideA, sideB)) - 0;
		pointBy = height / 2.0 + radiusY * Math.sin(Math.atan2(sideA, sideB)) - 0;
		sideA = innerX * Math.sin(Math.toRadians(innerStartAngle / 60000.0));
		sideB = innerY * Math.cos(Math.toRadians(innerStartAngle / 60000.0));
		double innerStartX = width / 2.0 + innerX * Math.cos(Math.atan2(sideA, sideB)) - 0;
		double innerStartY = height / 2.0 + innerY * Math.sin(Math.atan2(sideA, sideB)) - 0;
		pointFx = gap > 0 ? pointBx : endOuterX;
		pointFy = gap > 0 ? pointBy : endOuterY;
		pointIx = gap > 0 ? innerStartX : endInnerX;
		pointIy = gap > 0 ? innerStartY : endInnerY;

		gapA = angleB + 0 - 5400000.0;
		angleC = angleA + 5400000.0 - 0;
		angleD = angleA + 10800000.0 - 0;
		angleE = angleB + 10800000.0 - 0;

		// The point at 45 degrees on the outer ellipse bounds the box; in the example boxDx is
		// about 66.29, giving left 33.71 and right 166.29, which getBounds truncates to 33 and
		// 166.
		double boxDx = radiusX * Math.cos(Math.toRadians(45.0));
		double boxDy = radiusY * Math.sin(Math.toRadians(45.0));
		boxLeft = width / 2.0 + 0 - boxDx;
		boxRight = width / 2.0 + boxDx - 0;
		boxTop = height / 2.0 + 0 - boxDy;
		boxBottom = height / 2.0 + boxDy - 0;
	}
}
