/*
 * Builds a gear outline as one closed path: six flat-topped teeth, centred at 30, 90, 150, 210,
 * 270 and 330 degrees, stand on an ellipse and are joined by elliptical arcs. updateGuides works
 * out the teeth at 330 and 270 degrees directly and gets the other four by mirroring across the
 * vertical and horizontal centre lines. It stores every point, arc start angle and sweep in
 * fields. getPaths and getBounds read those fields, which are zero until updateGuides has run. All
 * angles are in 60000ths of a degree.
 */
package com.lanrobex.shapes;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.min;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Gear6Geometry extends ShapeGeometry2 {

	/**
	 * adjust1 gives a1, how far a tooth's top stands off its base. adjust2 gives a2, how far each
	 * top corner is moved in along the base. Both are in 100000ths of the shorter side.
	 */
	private double adjust1 = 15_000;
	private double adjust2 = 3_526;

	/**
	 * arcCenterX and arcCenterY are the ellipse point at 270 degrees plus it135, where the final
	 * arc starts; innerLeftX is that x mirrored across the vertical centre line.
	 */
	private double arcCenterX, arcCenterY;

	private double innerLeftX;

	private double innerMidY;

	private double innerX;
	private double innerY;

	private double baseY;

	private double bottomMidY;

	private double innerBottomY;

	/**
	 * startX and topLeftY are the ellipse point at 330 degrees minus it135, where the path begins.
	 * topLeftX and bottomRightY are their mirrors, and the four together are the getBounds values.
	 */
	private double topLeftX;
	private double topLeftY;

	private double startX;
	private double bottomRightY;

	/**
	 * pt1 and pt2 are the top corners of the tooth at 330 degrees, and pt3 is the ellipse point at
	 * 330 degrees plus it135. The other ptN fields are their mirrors.
	 */
	private double pt1X;
	private double pt1Y;

	private double pt2X;
	private double pt2Y;

	private double pt3X;
	private double pt3Y;

	/**
	 * Radii of the ellipse the teeth stand on: half of each side minus a1.
	 */
	private double radiusX;
	private double radiusY;

	/**
	 * angle1, angle3, angle5, angle6, angle7 and angle8 are arc start angles, and angle2 and
	 * angle4 are sweeps. The start angles are polar angles from atan2, so each lies in
	 * (-10,800,000, 10,800,000].
	 */
	private double angle1;
	private double angle2;

	private double pt4Y;
	private double pt5Y;

	private double angle3;
	private double angle4;

	private double pt6X;
	private double pt7X;

	private double pt8Y;

	private double angle5;

	private double pt9X;
	private double pt10X;
	private double pt11X;

	private double pt12Y;

	private double angle6;

	private double pt13X;
	private double pt14X;

	private double angle7;

	private double angle8;

	public Gear6Geometry(double adjust1, double adjust2) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}

	public Gear6Geometry() {
	}

	/**
	 * Reads the keys "adj1" and "adj2"; a missing key keeps that default.
	 */
	public Gear6Geometry(Map<String, Double> adjust) {
		this();
		Double newAdjust = adjust.get("adj1");
		if (newAdjust != null) {
			this.adjust1 = newAdjust;
		}

		newAdjust = adjust.get("adj2");
		if (newAdjust != null) {
			this.adjust2 = newAdjust;
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) topLeftX, (int) topLeftY, (int) startX, (int) bottomRightY);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath path = new ShapePath();
		// The path visits the teeth at 330, 30, 90, 150, 210 and 270 degrees in turn. Each arc
		// starts at the polar angle of the point just reached; sweep angle2 covers the two gaps
		// across the horizontal axis and angle4 the other four.
		path.addCommand(new MoveTo(startX, topLeftY));
		path.addCommand(new LineTo(pt1X, pt1Y));
		path.addCommand(new LineTo(pt2X, pt2Y));
		path.addCommand(new LineTo(pt3X, pt3Y));
		path.addCommand(new ArcToCommand2(radiusX, radiusY, angle1, angle2));
		path.addCommand(new LineTo(pt2X, pt4Y));
		path.addCommand(new LineTo(pt1X, pt5Y));
		path.addCommand(new LineTo(startX, bottomRightY));
		path.addCommand(new ArcToCommand2(radiusX, radiusY, angle3, angle4));
		path.addCommand(new LineTo(pt6X, baseY));
		path.addCommand(new LineTo(pt7X, baseY));
		path.addCommand(new LineTo(innerLeftX, pt8Y));
		path.addCommand(new ArcToCommand2(radiusX, radiusY, angle5, angle4));
		path.addCommand(new LineTo(pt9X, pt5Y));
		path.addCommand(new LineTo(pt10X, pt4Y));
		path.addCommand(new LineTo(pt11X, pt12Y));
		path.addCommand(new ArcToCommand2(radiusX, radiusY, angle6, angle2));
		path.addCommand(new LineTo(pt13X, pt2Y));
		path.addCommand(new LineTo(pt14X, pt1Y));
		path.addCommand(new LineTo(topLeftX, topLeftY));
		path.addCommand(new ArcToCommand2(radiusX, radiusY, angle7, angle4));
		path.addCommand(new LineTo(pt7X, innerBottomY));
		path.addCommand(new LineTo(pt6X, innerBottomY));
		path.addCommand(new LineTo(arcCenterX, arcCenterY));
		path.addCommand(new ArcToCommand2(radiusX, radiusY, angle8, angle4));
		path.addCommand(new ClosePath());

		paths.add(path);

		return paths;
	}

	@Override
	public final void updateGuides() {
		// Clamping keeps a1 at most 20% and a2 at most 5.358% of the shorter side.
		double tempAdjust1 = adjust1;
		if (tempAdjust1 < 0) {
			tempAdjust1 = 0;
		} else if (tempAdjust1 > 20000) {
			tempAdjust1 = 20000;
		}
		double tempAdjust2 = adjust2;
		if (tempAdjust2 < 0) {
			tempAdjust2 = 0;
		} else if (tempAdjust2 > 5358) {
			tempAdjust2 = 5358;
		}

		double a1 = min(width, height) * tempAdjust1 / 100000;
		double a2 = min(width, height) * tempAdjust2 / 100000;

		double y2 = 0 + a1 * 1 / 2 + a2 * 1 / 2 - 0;
		radiusY = 0 + height / 2.0 - a1;
		radiusX = 0 + width / 2.0 - a1;

		// angles are in 60000ths of a degree
		double wd8 = 0 + radiusX - radiusY;
		// it135 is the angle whose tangent is y2 over the smaller radius: the half-angle each
		// tooth's base spans either side of its centre. Example: a 100 by 100 box at the defaults
		// gives a1 = 15, a2 ≈ 3.53, y2 ≈ 9.26, both radii 35 and it135 ≈ 14.8 degrees.
		double it135 = 60_000. * toDegrees(atan2(y2, wd8 > 0 ? radiusY : radiusX));
		double adj4 = 19_800_000.0 - it135;
		double connectionSite2 = 19_800_000.0 + it135 - 0;

		// Each block like this takes a nominal angle θ and turns it into the polar angle of the
		// ellipse point at parameter θ. It then finds the point at that polar angle, so ct1 and
		// st1 come out as radiusX·cos θ and radiusY·sin θ. The polar angle is kept wherever an arc
		// must start there.
		double xFactor = radiusX * cos(toRadians(adj4 / 60_000));
		double yFactor = radiusY * sin(toRadians(adj4 / 60_000));
		double ptAng = 60_000. * toDegrees(atan2(yFactor, xFactor));
		double xAdj1 = radiusY * cos(toRadians(ptAng / 60_000));
		double yAdj1 = radiusX * sin(toRadians(ptAng / 60_000));
		double dx1 = sqrt(xAdj1 * xAdj1 + yAdj1 * yAdj1 + 0 * 0);
		double iwd1 = radiusX;
		double ihd1 = radiusY;
		double ct1 = iwd1 * ihd1 / dx1 * cos(toRadians(ptAng / 60_000));
		double st1 = iwd1 * ihd1 / dx1 * sin(toRadians(ptAng / 60_000));

		startX = 0 + width / 2.0 + ct1;
		topLeftY = 0 + height / 2.0 + st1;

		xFactor = radiusX * cos(toRadians(connectionSite2 / 60_000));
		yFactor = radiusY * sin(toRadians(connectionSite2 / 60_000));
		angle1 = 60_000. * toDegrees(atan2(yFactor, xFactor));
		xAdj1 = radiusY * cos(toRadians(angle1 / 60_000));
		yAdj1 = radiusX * sin(toRadians(angle1 / 60_000));
		dx1 = sqrt(xAdj1 * xAdj1 + yAdj1 * yAdj1 + 0 * 0);
		iwd1 = radiusX;
		ihd1 = radiusY;
		ct1 = iwd1 * ihd1 / dx1 * cos(toRadians(angle1 / 60_000));
		st1 = iwd1 * ihd1 / dx1 * sin(toRadians(angle1 / 60_000));

		pt3X = 0 + width / 2.0 + ct1;
		pt3Y = 0 + height / 2.0 + st1;

		// atan2 takes dx first, so its sine gives the x share and its cosine the y share of a2
		// along the base. pt1x/pt1y is pt3 moved a2 toward the start point, and pt2x/pt2y is the
		// start point moved a2 toward pt3.
		double dx = startX + 0 - pt3X;
		double dy = topLeftY + 0 - pt3Y;
		double d = sqrt(dx * dx + dy * dy + 0 * 0);
		double aAdj = 60_000. * toDegrees(atan2(dx, dy));
		double xAdj = a2 * sin(toRadians(aAdj / 60_000));
		double yAdj = a2 * cos(toRadians(aAdj / 60_000));
		double pt1x = pt3X + xAdj - 0;
		double pt1y = pt3Y + yAdj - 0;
		double pt2x = startX + 0 - xAdj;
		double pt2y = topLeftY + 0 - yAdj;

		// The same direction turned a quarter turn and scaled by a1 lifts both inset points off
		// the base. pt2 comes from pt1x/pt1y and pt1 from pt2x/pt2y, so pt1 ends near the start
		// point and pt2 near pt3.
		double xAdj4 = a1 * sin(toRadians(aAdj / 60_000));
		double yAdj4 = a1 * cos(toRadians(aAdj / 60_000));

		pt2Y = pt1y + xAdj4 - 0;
		pt2X = pt1x + 0 - yAdj4;

		pt1Y = pt2y + xAdj4 - 0;
		pt1X = pt2x + 0 - yAdj4;

		double adj5 = 16_200_000.0 + it135 - 0;
		xFactor = radiusX * cos(toRadians(adj5 / 60_000));
		yFactor = radiusY * sin(toRadians(adj5 / 60_000));
		angle8 = 60_000. * toDegrees(atan2(yFactor, xFactor));
		xAdj1 = radiusY * cos(toRadians(angle8 / 60_000));
		yAdj1 = radiusX * sin(toRadians(angle8 / 60_000));
		dx1 = sqrt(xAdj1 * xAdj1 + yAdj1 * yAdj1 + 0 * 0);
		iwd1 = radiusX;
		ihd1 = radiusY;
		ct1 = iwd1 * ihd1 / dx1 * cos(toRadians(angle8 / 60_000));
		st1 = iwd1 * ihd1 / dx1 * sin(toRadians(angle8 / 60_000));

		arcCenterX = 0 + width / 2.0 + ct1;
		arcCenterY = 0 + height / 2.0 + st1;

		innerLeftX = 0 + width / 2.0 - ct1;

		// The tooth at 270 degrees lines up with the axes, so its top corners are a2 in from each
		// base point in x and a1 away from arcCenterY in y.
		pt6X = arcCenterX + 0 - a2;
		pt7X = innerLeftX + a2 - 0;

		innerBottomY = arcCenterY + 0 - a1;

		// angle4 is the sweep from the tooth at 270 degrees to the one at 330. In the 100 by 100
		// example it is -44.8 minus -75.2, about 30.4 degrees.
		angle4 = ptAng + 0 - angle8;
		double angAdj2 = 1_800_000. - it135;
		double angAdj3 = 1_800_000. + it135 - 0;

		xFactor = radiusX * cos(toRadians(angAdj2 / 60_000));
		yFactor = radiusY * sin(toRadians(angAdj2 / 60_000));
		double ptAng2 = 60_000. * toDegrees(atan2(yFactor, xFactor));

		// Subtracting from height mirrors across the horizontal centre line, and subtracting from
		// width mirrors across the vertical one.
		pt12Y = 0 + height - pt3Y;

		xFactor = radiusX * cos(toRadians(angAdj3 / 60_000));
		yFactor = radiusY * sin(toRadians(angAdj3 / 60_000));
		angle3 = 60_000. * toDegrees(atan2(yFactor, xFactor));

		bottomRightY = 0 + height - topLeftY;
		pt5Y = 0 + height - pt1Y;
		pt4Y = 0 + height - pt2Y;

		// angle2 runs from angle1 ≈ -15.2 to ptAng2 ≈ 15.2 degrees in the square example, again
		// about 30.4 degrees.
		angle2 = ptAng2 + 0 - angle1;

		double adj6 = 5_400_000. + it135 - 0;
		xFactor = radiusX * cos(toRadians(adj6 / 60_000));
		yFactor = radiusY * sin(toRadians(adj6 / 60_000));
		angle5 = 60_000. * toDegrees(atan2(yFactor, xFactor));

		pt8Y = 0 + height - arcCenterY;
		baseY = 0 + height - innerBottomY;

		double adj7 = 9_000_000. + it135 - 0;
		xFactor = radiusX * cos(toRadians(adj7 / 60_000));
		yFactor = radiusY * sin(toRadians(adj7 / 60_000));
		angle6 = 60_000. * toDegrees(atan2(yFactor, xFactor));

		pt11X = 0 + width - pt3X;
		pt10X = 0 + width - pt2X;
		pt9X = 0 + width - pt1X;

		double adj8 = 12_600_000.0 + it135 - 0;
		xFactor = radiusX * cos(toRadians(adj8 / 60_000));
		yFactor = radiusY * sin(toRadians(adj8 / 60_000));
		angle7 = 60_000. * toDegrees(atan2(yFactor, xFactor));

		topLeftX = 0 + width - startX;
		pt14X = 0 + width - pt1X;
		pt13X = 0 + width - pt2X;

		innerMidY = (pt1X + pt2X) / 2.0;
		innerX = (pt1Y + pt2Y) / 2.0;
		innerY = 0 + height - innerX;

		double shapeMidX = 0 + width;
		bottomMidY = shapeMidX / innerMidY;
	}
}
