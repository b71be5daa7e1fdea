/*
 * Builds a cloud-shaped callout: a filled cloud outline, a chain of three small circles leading
 * from the cloud toward a movable tip point, and unfilled arcs drawn over the outline. The two
 * adjust values move the tip, measured from the center as fractions of 100000 of the width and
 * height. calculateGuides turns the inherited w and h plus these adjust values into the circle
 * centers, radii and text box stored in fields. It must run before getPaths or getTextRect, which
 * only read those fields.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloudCalloutShape extends ShapeGeometry {
	public CloudCalloutShape(double adjust1, double adjust2) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}

	public CloudCalloutShape() {

	}

	/**
	 * Keys "adj1" and "adj2" override the defaults; a missing key leaves its default in place, and
	 * a null map throws NullPointerException at d.get.
	 */
	public CloudCalloutShape(Map<String, Double> d) {
		this();
		Double v1 = d.get("adj1");
		if (v1 != null) {
			adjust1 = v1;
		}
		v1 = d.get("adj2");
		if (v1 != null) {
			adjust2 = v1;
		}
	}

	/**
	 * With w = h = 21600 these defaults give dx ≈ -4500 and dy = 13500, which puts the tip left of
	 * center and 2700 below the bottom edge.
	 */
	private double adjust1 = -20833;
	private double adjust2 = 62500;

	private double tipX;
	private double tipY;

	private double l2;
	private double b2;
	private double r2;
	private double t2;

	private double angle;

	private double l3;
	private double t3;
	private double r3;
	private double b3;

	private double pointX;
	private double pointOffset;

	private double arrowX;
	private double arrowY;
	private double arrowOffset;

	private double endX;
	private double endY;
	private double endOffset;

	@Override
	public final Rect2 getTextRect() {

		return new Rect2((int) l3, (int) t3, (int) r3, (int) b3);

	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		{
			// The cloud outline is given in a 43200 by 43200 space declared on the path, so it
			// does not depend on w and h.
			Path2 p = new Path2();
			p.width = 43200.0;
			p.height = 43200.0;
			p.addCommand(new MoveTo(3900, 14370));
			p.addCommand(new ArcToCommand(6753, 9190, -11429249, 7426832));
			p.addCommand(new ArcToCommand(5333, 7267, -8646143, 5396714));
			p.addCommand(new ArcToCommand(4365, 5945, -8748475, 5983381));
			p.addCommand(new ArcToCommand(4857, 6595, -7859164, 7034504));
			p.addCommand(new ArcToCommand(5333, 7273, -4722533, 6541615));
			p.addCommand(new ArcToCommand(6775, 9220, -2776035, 7816140));
			p.addCommand(new ArcToCommand(5785, 7867, 37501, 6842000));
			p.addCommand(new ArcToCommand(6752, 9215, 1347096, 6910353));
			p.addCommand(new ArcToCommand(7720, 10543, 3974558, 4542661));
			p.addCommand(new ArcToCommand(4360, 5918, -16496525, 8804134));
			p.addCommand(new ArcToCommand(4345, 5945, -14809710, 9151131));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			Path2 p = new Path2();
			// Full circle around the tip with radius pointOffset; 360 * 60000 is a whole turn in
			// the 60000ths of a degree also used for angle in calculateGuides.
			p.addCommand(new MoveTo(pointX, tipY));
			p.addCommand(new ArcToCommand(pointOffset, pointOffset, 0, 360 * 60000));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			Path2 p = new Path2();
			p.addCommand(new MoveTo(arrowX, arrowY));
			p.addCommand(new ArcToCommand(arrowOffset, arrowOffset, 0,
					360 * 60000));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			Path2 p = new Path2();
			p.addCommand(new MoveTo(endX, endY));
			p.addCommand(new ArcToCommand(endOffset, endOffset, 0, 360 * 60000));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			// Stroke-only arcs with no fill, in the same 43200 space as the outline; each MoveTo
			// starts a separate arc, so none of them joins the next.
			Path2 p = new Path2();
			p.stroke = true;
			p.fill = Path2.FillMode.None;
			p.width = 43200.0;
			p.height = 43200.0;
			p.addCommand(new MoveTo(4693, 26177));
			p.addCommand(new ArcToCommand(4345, 5945, 5204520, 1585770));
			p.addCommand(new MoveTo(6928, 34899));
			p.addCommand(new ArcToCommand(4360, 5918, 4416628, 686848));
			p.addCommand(new MoveTo(16478, 39090));
			p.addCommand(new ArcToCommand(6752, 9215, 8257449, 844866));
			p.addCommand(new MoveTo(28827, 34751));
			p.addCommand(new ArcToCommand(6752, 9215, 387196, 959901));
			p.addCommand(new MoveTo(34129, 22954));
			p.addCommand(new ArcToCommand(5785, 7867, -4217541, 4255042));
			p.addCommand(new MoveTo(41798, 15354));
			p.addCommand(new ArcToCommand(5333, 7273, 1819082, 1665090));
			p.addCommand(new MoveTo(38324, 5426));
			p.addCommand(new ArcToCommand(4857, 6595, -824660, 891534));
			p.addCommand(new MoveTo(29078, 3952));
			p.addCommand(new ArcToCommand(4857, 6595, -8950887, 1091722));
			p.addCommand(new MoveTo(22141, 4720));
			p.addCommand(new ArcToCommand(4365, 5945, -9809656, 1061181));
			p.addCommand(new MoveTo(14000, 5192));
			p.addCommand(new ArcToCommand(6753, 9190, -4002417, 739161));
			p.addCommand(new MoveTo(4127, 15789));
			p.addCommand(new ArcToCommand(6753, 9190, 9459261, 711490));
			paths.add(p);
		}

		return paths;
	}

	@Override
	public final void calculateGuides() {
		double dx = w * adjust1 / 100000;
		double dy = h * adjust2 / 100000;
		tipX = w / 2 + dx - 0;
		tipY = h / 2 + dy - 0;

		// point on the ellipse edge in the direction of the tip
		double ht = h / 2 * Math.cos(Math.atan2(dy, dx));
		// wt and ht scale the tip direction's sine and cosine by the opposite half-axis, so
		// atan2(wt, ht) is the ellipse parameter of the point where the ray from the center toward
		// the tip meets the edge.
		double wt = w / 2 * Math.sin(Math.atan2(dy, dx));
		double edgeDx = w / 2 * Math.cos(Math.atan2(wt, ht));
		double edgeDy = h / 2 * Math.sin(Math.atan2(wt, ht));
		double edgeX = w / 2 + edgeDx - 0;
		double edgeY = h / 2 + edgeDy - 0;
		double distX = edgeX + 0 - tipX;
		double distY = edgeY + 0 - tipY;

		// If the tip lies exactly on that edge, dist is 0 and the later divisions by dist yield
		// NaN.
		double dist = Math.sqrt(distX * distX + distY * distY + 0);

		// the three tail bubbles are spread along the line from the tip to the edge
		double gap = dist + 0 - Math.min(w, h) * 6600 / 21600;
		// For w = h = 21600 with default adjust values, dist ≈ 3430 and gap ≈ -3170, so step ≈
		// -1057, the middle circle's center sits ≈ 743 from the tip and the last one ≈ 2687 from
		// it.
		double step = gap * 1 / 3;
		endOffset = Math.min(w, h) * 1800 / 21600;
		double arrowDist = step + endOffset - 0;
		double arrowDx = arrowDist * distX / dist;
		double arrowDy = arrowDist * distY / dist;
		double arrowCenterX = arrowDx + tipX - 0;
		arrowY = arrowDy + tipY - 0;
		double endDist = Math.min(w, h) * 4800 / 21600 + step * 2 / 1 - 0;
		double endDx = endDist * distX / dist;
		double endDy = endDist * distY / dist;
		double endCenterX = endDx + tipX - 0;
		endY = endDy + tipY - 0;
		arrowOffset = Math.min(w, h) * 1200 / 21600;
		pointOffset = Math.min(w, h) * 600 / 21600;
		// Each small circle starts at its center shifted right by its radius, matching the arc's
		// start angle of 0 in getPaths.
		pointX = tipX + pointOffset - 0;
		arrowX = arrowCenterX + arrowOffset - 0;
		endX = endCenterX + endOffset - 0;

		// Text box bounds are fixed fractions of 21600 of the shape, for example l3 = 2977 and r3
		// = 17087 when w = 21600.
		l3 = (2977.0 * w / 21600);
		t3 = (3262.0 * h / 21600);
		r3 = (17087.0 * w / 21600);
		b3 = (17337.0 * h / 21600);
		l2 = (67.0 * w / 21600);
		b2 = (21577.0 * h / 21600);
		r2 = (21582.0 * w / 21600);
		t2 = (1235.0 * h / 21600);

		double m = Math.atan2(dy, dx);
		angle = 60000.0 * Math.toDegrees(m);
	}

}
