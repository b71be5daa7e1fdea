/*
 * Builds a circular arrow as a band between an inner and an outer ellipse centred in the shape,
 * ending in a triangular head. Each angle is divided by 60000 before Math.toRadians, so angles are
 * in 60000ths of a degree: 21600000 is a full turn and 10800000 a half turn. Sizes are fractions
 * of min(width, height) out of 100000. updateGuides computes every point, radius and arc angle
 * into fields in one pass, and getPaths traces them as one closed outline, so it and getTextRect
 * must only run after updateGuides.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftCircularArrowGeometry extends ShapeGeometry2
{
	public LeftCircularArrowGeometry(double adj1, double adj2, double adj3, double adj4, double adj5)
	{
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
	}
	
	public LeftCircularArrowGeometry()
	{
	}

	public LeftCircularArrowGeometry(Map<String, Double> adjustSettings)
	{
		this();

		Double tmp;
		if ((tmp = adjustSettings.get("adj1")) != null) {
			adj1 = tmp;
		}
		if ((tmp = adjustSettings.get("adj2")) != null) {
			adj2 = tmp;
		}
		if ((tmp = adjustSettings.get("adj3")) != null) {
			adj3 = tmp;
		}
		if ((tmp = adjustSettings.get("adj4")) != null) {
			adj4 = tmp;
		}
		if ((tmp = adjustSettings.get("adj5")) != null) {
			adj5 = tmp;
		}
	}

	private double adj1 = 12500;
	/**
	 * adj2 defaults to a negative value, but updateGuides uses only its magnitude, so its sign has
	 * no effect.
	 */
	private double adj2 = -1142319;
	private double adj3 = 1142319;
	private double adj4 = 10800000;
	private double adj5 = 12500;

	private double adjMax1;

	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;

	private double arc1RadiusX;
	private double arc1RadiusY;
	private double arc1StartAngle;
	private double arc1SweepAngle;

	private double arc2RadiusX;
	private double arc2RadiusY;
	private double arc2StartAngle;
	private double arc2SweepAngle;

	private double startX, startY;
	private double aux1X, aux1Y;
	private double innerX, innerY;

	private double p1X, p1Y;
	private double p2X, p2Y;
	private double p3X, p3Y;
	private double p4X, p4Y;
	private double p5X, p5Y;

	private double ang1;
	private double ang2;
	private double ang3;

	private double rotation;
	private double rotationMin;

	@Override
	public final Rect2 getTextRect()
	{
		// The text area is the rectangle inscribed in the outer ellipse at 45 degrees around the
		// centre.
		return new Rect2((int) textLeft, (int) textTop, (int) textRight, (int) textBottom);
	}

	@Override
	public final List<ShapePath> getPaths()
	{
		final List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath path = new ShapePath();
		// The outline starts on the outer ellipse at the adj4 angle, goes in to the inner ellipse
		// on the same ray, follows the inner arc, passes the head points p2 to p5, and returns
		// along the outer arc.
		path.addCommand(new MoveTo(startX, startY));
		path.addCommand(new LineTo(p1X, p1Y));
		path.addCommand(new ArcToCommand2(arc1RadiusX, arc1RadiusY, arc1StartAngle, arc1SweepAngle));
		path.addCommand(new LineTo(p2X, p2Y));
		path.addCommand(new LineTo(p3X, p3Y));
		path.addCommand(new LineTo(p4X, p4Y));
		path.addCommand(new LineTo(p5X, p5Y));
		path.addCommand(new ArcToCommand2(arc2RadiusX, arc2RadiusY, arc2StartAngle, arc2SweepAngle));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void updateGuides()
	{
		{
			double lf_adj5 = adj5;
			if (lf_adj5 < 0)
			{
				lf_adj5 = 0;
			}
			else if (lf_adj5 > 25000)
			{
				lf_adj5 = 25000;
			}

			// Because adj1 is capped at 2 * adj5, the band thickness R is never larger than the
			// head base, which spans 2 * miR.
			adjMax1 = lf_adj5 * 2 / 1;
			double lf_adj1 = adj1;
			if (lf_adj1 < 0)
			{
				lf_adj1 = 0;
			}
			else if (lf_adj1 > adjMax1)
			{
				lf_adj1 = adjMax1;
			}

			double lf_adj3 = adj3;
			// adj3 is held between 1 and 21599999 and adj4 between 0 and 21599999, both just under
			// one full turn.
			if (lf_adj3 < 1)
			{
				lf_adj3 = 1;
			}
			else if (lf_adj3 > 21599999)
			{
				lf_adj3 = 21599999;
			}

			double lf_adj4 = adj4;
			if (lf_adj4 < 0)
			{
				lf_adj4 = 0;
			}
			else if (lf_adj4 > 21599999)
			{
				lf_adj4 = 21599999;
			}

			double R = Math.min(width, height) * lf_adj1 / 100000;
			double miR = Math.min(width, height) * lf_adj5 / 100000;
			double halfR = R * 1 / 2;

			// The inner radii are the outer radii minus R, and the middle ellipse lies halfway
			// between them. Example: a 100x100 shape with the defaults gives R = miR = 12.5, outer
			// radius 43.75, inner radius 31.25 and middle radius 37.5.
			arc2RadiusX = width / 2 + halfR - miR;
			arc2RadiusY = height / 2 + halfR - miR;

			arc1RadiusX = arc2RadiusX + 0 - R;
			arc1RadiusY = arc2RadiusY + 0 - R;

			double midRadiusX = arc1RadiusX + halfR - 0;
			double midRadiusY = arc1RadiusY + halfR - 0;

			// point on the middle ellipse at the end angle
			double sinEnd = midRadiusX * Math.sin(Math.toRadians(lf_adj3 / 60000));
			double cosEnd = midRadiusY * Math.cos(Math.toRadians(lf_adj3 / 60000));
			// atan2(rx * sin, ry * cos) turns a visual angle into the ellipse's own parameter, so
			// (dx5, dy5) is where a ray from the centre at that angle meets the ellipse; the point
			// p3, the start point, p1 and aux1 are found with the same pattern.
			double dx5 = midRadiusX * Math.cos(Math.atan2(sinEnd, cosEnd));
			double dy5 = midRadiusY * Math.sin(Math.atan2(sinEnd, cosEnd));
			double tipX = width / 2 + dx5 - 0;
			double tipY = height / 2 + dy5 - 0;

			// smallest allowed arrow head angle, limited by the inner ellipse
			double dr1 = Math.min(arc1RadiusX, arc1RadiusY);
			double sdx5 = dx5 * dx5 / 1;
			double sdy5 = dy5 * dy5 / 1;
			double sdr1 = dr1 * dr1 / 1;
			double dd1 = sdx5 + 0 - sdr1;
			double dd2 = dd1 * (sdy5 + 0 - sdr1) / sdx5;
			double dd3 = 1 - dd2 * 1 / sdy5;
			double dd4 = dd1 * 1 / dx5;
			double tipAng = 60000 * Math.toDegrees(Math.atan2((1 + Math.sqrt(dd3)) / (dd4 * 1 / dy5), 1));
			// atan2 can give a result of zero or below, and adding a full turn moves it into (0,
			// 21600000]; innerAng and outerAng are handled the same way.
			double tipAngPos = tipAng > 0 ? tipAng : tipAng + 21600000 - 0;
			double angDiff = tipAngPos + 0 - lf_adj3;
			double angDiffPos = angDiff > 0 ? angDiff : angDiff + 21600000 - 0;
			// A difference above a half turn loses a full turn, so angDiffNorm stays within a half
			// turn either side of zero, and its negated magnitude becomes the lower bound for
			// adj2.
			double angDiffNorm = angDiffPos + 0 - 10800000 > 0 ? angDiffPos + 0 - 21600000 : angDiffPos;

			rotationMin = Math.abs(angDiffNorm) * -1 / 1;

			// adj2 is forced to zero or below and held no lower than rotationMin, so the rotation
			// angle lies between adj3 + rotationMin and adj3.
			double lf_adj2 = Math.abs(adj2) * -1 / 1;
			if (lf_adj2 < rotationMin)
			{
				lf_adj2 = rotationMin;
			}
			else if (lf_adj2 > 0)
			{
				lf_adj2 = 0;
			}

			rotation = lf_adj3 + lf_adj2 - 0;

			double dx1 = midRadiusX * Math.cos(Math.atan2(midRadiusX * Math.sin(Math.toRadians(rotation / 60000)),
					midRadiusY * Math.cos(Math.toRadians(rotation / 60000))));

			double dy1 = midRadiusY * Math.sin(Math.atan2(midRadiusX * Math.sin(Math.toRadians(rotation / 60000)),
					midRadiusY * Math.cos(Math.toRadians(rotation / 60000))));

			// p3 lies on the middle ellipse at the rotation angle.
			p3X = width / 2 + dx1 - 0;
			p3Y = height / 2 + dy1 - 0;

			double dx3 = arc2RadiusX * Math.cos(Math.atan2(arc2RadiusX * Math.sin(Math.toRadians(lf_adj4 / 60000)),
					arc2RadiusY * Math.cos(Math.toRadians(lf_adj4 / 60000))));

			double dy3 = arc2RadiusY * Math.sin(Math.atan2(arc2RadiusX * Math.sin(Math.toRadians(lf_adj4 / 60000)),
					arc2RadiusY * Math.cos(Math.toRadians(lf_adj4 / 60000))));

			// The start point and p1 lie on the outer and inner ellipse along the same ray at the
			// adj4 angle and form the flat end of the band; with the 100x100 defaults they are
			// (6.25, 50) and (18.75, 50).
			startX = width / 2 + dx3 - 0;
			startY = height / 2 + dy3 - 0;

			double dx4 = arc1RadiusX * Math.cos(Math.atan2(arc1RadiusX * Math.sin(Math.toRadians(lf_adj4 / 60000)),
					arc1RadiusY * Math.cos(Math.toRadians(lf_adj4 / 60000))));

			double dy4 = arc1RadiusY * Math.sin(Math.atan2(arc1RadiusX * Math.sin(Math.toRadians(lf_adj4 / 60000)),
					arc1RadiusY * Math.cos(Math.toRadians(lf_adj4 / 60000))));

			p1X = width / 2 + dx4 - 0;
			p1Y = height / 2 + dy4 - 0;

			// ends of the arrow head base
			double dxw = miR * Math.cos(Math.toRadians(rotation / 60000));
			double dyw = miR * Math.sin(Math.toRadians(rotation / 60000));
			// The base is a segment of length 2 * miR centred on the adj3 point of the middle
			// ellipse and pointing along the rotation angle; outerX/outerY and innerX/innerY are
			// its two ends.
			double outerX = tipX + dxw - 0;
			double outerY = tipY + dyw - 0;

			double dx2 = miR * Math.cos(Math.toRadians(rotation / 60000));
			double dy2 = miR * Math.sin(Math.toRadians(rotation / 60000));

			innerX = tipX + 0 - dx2;
			innerY = tipY + 0 - dy2;

			double ix = innerX + 0 - width / 2;
			double iy = innerY + 0 - height / 2;
			double ox = outerX + 0 - width / 2;
			double oy = outerY + 0 - height / 2;

			// intersection of the base line with the outer ellipse
			double dr2 = Math.min(arc2RadiusX, arc2RadiusY);
			// Scaling x by dr2 / arc2RadiusX and y by dr2 / arc2RadiusY maps the outer ellipse
			// onto a circle of radius dr2, so the base line, taken relative to the centre, can be
			// cut with that circle using the determinant form of line-circle intersection.
			double x1 = ix * dr2 / arc2RadiusX;
			double y1 = iy * dr2 / arc2RadiusY;
			double x2 = ox * dr2 / arc2RadiusX;
			double y2 = oy * dr2 / arc2RadiusY;
			double dx = x2 + 0 - x1;
			double dy = y2 + 0 - y1;
			double dist = Math.sqrt(dx * dx + dy * dy + 0);
			double det = x1 * y2 / 1 + 0 - x2 * y1 / 1;
			double sdr2 = dr2 * dr2 / 1;
			double sdist = dist * dist / 1;
			// When the line misses the circle, the clamp at zero stops sqrt from returning NaN,
			// and both candidates then collapse to the point on the line nearest the centre.
			double discRoot = Math.sqrt(Math.max(sdr2 * sdist / 1 + 0 - det * det / 1, 0));
			// sgn is -1 only when dy is negative, and a zero dy counts as positive.
			double sgn = dy * -1 / 1 > 0 ? -1 : 1;
			double qx = sgn * dx / 1 * discRoot / 1;
			double bx = det * dy / 1;
			double sx1 = (bx + qx) / sdist;
			double sx2 = (bx + 0 - qx) * 1 / sdist;
			double qy = Math.abs(dy) * discRoot / 1;
			double by = det * dx / -1;
			double sy1 = (by + qy) / sdist;
			double sy2 = (by + 0 - qy) * 1 / sdist;
			double ex1 = x2 + 0 - sx1;
			double ex2 = x2 + 0 - sx2;
			double ey1 = y2 + 0 - sy1;
			double ey2 = y2 + 0 - sy2;
			double dist1 = Math.sqrt(ex1 * ex1 + ey1 * ey1 + 0);
			double dist2 = Math.sqrt(ex2 * ex2 + ey2 * ey2 + 0);
			// Of the two intersections, the one nearer the scaled outer end (x2, y2) is kept and
			// then scaled back by the ellipse radii over dr2.
			double outerDx = (dist2 + 0 - dist1 > 0 ? sx1 : sx2) * arc2RadiusX / dr2;
			double outerDy = (dist2 + 0 - dist1 > 0 ? sy1 : sy2) * arc2RadiusY / dr2;

			p5X = width / 2 + outerDx - 0;
			p5Y = height / 2 + outerDy - 0;

			// intersection of the base line with the inner ellipse
			double x3 = ix * dr1 / arc1RadiusX;
			double y3 = iy * dr1 / arc1RadiusY;
			double x4 = ox * dr1 / arc1RadiusX;
			double y4 = oy * dr1 / arc1RadiusY;
			double dxIn = x4 + 0 - x3;
			double dyIn = y4 + 0 - y3;
			double distIn = Math.sqrt(dxIn * dxIn + dyIn * dyIn + 0);
			double detIn = x3 * y4 / 1 + 0 - x4 * y3 / 1;
			double sdistIn = distIn * distIn / 1;
			double discRootIn = Math.sqrt(Math.max(sdr1 * sdistIn / 1 + 0 - detIn * detIn / 1, 0));
			double qxIn = sgn * dxIn / 1 * discRootIn / 1;
			double bxIn = detIn * dyIn / 1;
			double sx3 = (bxIn + qxIn) / sdistIn;
			double sx4 = (bxIn + 0 - qxIn) * 1 / sdistIn;
			double qyIn = Math.abs(dyIn) * discRootIn / 1;
			double byIn = detIn * dxIn / -1;
			double sy3 = (byIn + qyIn) / sdistIn;
			double sy4 = (byIn + 0 - qyIn) * 1 / sdistIn;
			double ex3 = x3 + 0 - sx3;
			double ex4 = x3 + 0 - sx4;
			double ey3 = y3 + 0 - sy3;
			double ey4 = y3 + 0 - sy4;
			double dist3 = Math.sqrt(ex3 * ex3 + ey3 * ey3 + 0);
			double dist4 = Math.sqrt(ex4 * ex4 + ey4 * ey4 + 0);
			// Here the intersection nearer the scaled inner end (x3, y3) is kept and mapped back
			// onto the inner ellipse.
			double innerDx = (dist4 + 0 - dist3 > 0 ? sx3 : sx4) * arc1RadiusX / dr1;
			double innerDy = (dist4 + 0 - dist3 > 0 ? sy3 : sy4) * arc1RadiusY / dr1;
			double baseX = width / 2 + innerDx - 0;
			double baseY = height / 2 + innerDy - 0;

			double innerAng = 60000 * Math.toDegrees(Math.atan2(innerDy, innerDx));
			double innerAngPos = innerAng > 0 ? innerAng : innerAng + 21600000 - 0;
			double sweep1 = lf_adj4 + 0 - innerAngPos;
			double sweep1Pos = sweep1 > 0 ? sweep1 : sweep1 + 21600000 - 0;

			// The start angle equals adj4 or adj4 plus a full turn, and sweeping back by
			// sweep1Pos, which is never negative, ends the inner arc at the angle of its base
			// intersection.
			arc1StartAngle = innerAngPos + sweep1Pos - 0;
			arc1SweepAngle = 0 - sweep1Pos;

			// use the ellipse intersections only when the base reaches beyond them
			double ax = p5X + 0 - baseX;
			double ay = p5Y + 0 - baseY;
			// overlap is half the distance between the outer and inner intersections minus miR.
			// When it is positive, p2 and p4 move onto the ellipses; otherwise they stay at the
			// ends of the base segment.
			double overlap = Math.sqrt(ax * ax + ay * ay + 0) * 1 / 2 + 0 - miR;

			p4X = overlap > 0 ? p5X : outerX;
			p4Y = overlap > 0 ? p5Y : outerY;
			p2X = overlap > 0 ? baseX : innerX;
			p2Y = overlap > 0 ? baseY : innerY;

			double outerAng = 60000 * Math.toDegrees(Math.atan2(outerDy, outerDx));
			double outerAngPos = outerAng > 0 ? outerAng : outerAng + 21600000 - 0;
			double sweep2 = outerAngPos + 0 - lf_adj4;
			double sweep2Neg = sweep2 > 0 ? sweep2 + 0 - 21600000 : sweep2;

			// sweep2Neg is never positive, so the outer arc starts at the angle of its
			// intersection (less a full turn when sweep2 was positive), sweeps forward, and ends
			// at adj4, where the outline began.
			arc2StartAngle = lf_adj4 + sweep2Neg - 0;
			arc2SweepAngle = 0 - sweep2Neg;

			double dx6 = midRadiusX * Math.cos(Math.atan2(midRadiusX * Math.sin(Math.toRadians(lf_adj4 / 60000)),
					midRadiusY * Math.cos(Math.toRadians(lf_adj4 / 60000))));

			double dy6 = midRadiusY * Math.sin(Math.atan2(midRadiusX * Math.sin(Math.toRadians(lf_adj4 / 60000)),
					midRadiusY * Math.cos(Math.toRadians(lf_adj4 / 60000))));

			aux1X = width / 2 + dx6 - 0;
			aux1Y = height / 2 + dy6 - 0;

			ang1 = lf_adj4 + 5400000 - 0;
			ang2 = rotation + 0 - 5400000;
			ang3 = rotation + 10800000 - 0;

			double idx = arc2RadiusX * Math.cos(Math.toRadians(45));
			double idy = arc2RadiusY * Math.sin(Math.toRadians(45));

			// With the 100x100 defaults, idx is about 30.94, so the text area spans about 19.06 to
			// 80.94 on both axes.
			textLeft = width / 2 + 0 - idx;
			textRight = width / 2 + idx - 0;
			textTop = height / 2 + 0 - idy;
			textBottom = height / 2 + idy - 0;
		}
	}
}
