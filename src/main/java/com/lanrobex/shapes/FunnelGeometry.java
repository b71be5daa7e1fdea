/*
 * Draws a funnel as one path. An outline runs over the large top ellipse, down to a small ellipse
 * at the bottom and back, and a closed inner ellipse forms the opening. updateGuides fixes the
 * angle where the sides leave each ellipse and turns it into points with the ellipse polar radius
 * formula. getPaths reads those fields, so updateGuides must run first.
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

public class FunnelGeometry extends ShapeGeometry2 {

	private double startX, startY, arcStartAngle, arcEndAngle, lineX, lineY, arcRx, arcRy, arcAngle, arcEndAngle2, lineBottomX, bevelX, bevelY;

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		{
			ShapePath path = new ShapePath();
			path.addCommand(new MoveTo(startX, startY));
			path.addCommand(new ArcToCommand2(width / 2.0, height / 4., arcStartAngle, arcEndAngle));
			path.addCommand(new LineTo(lineX, lineY));
			path.addCommand(new ArcToCommand2(arcRx, arcRy, arcAngle, arcEndAngle2));
			path.addCommand(new ClosePath());

			path.addCommand(new MoveTo(lineBottomX, height / 4.0));
			path.addCommand(new ArcToCommand2(bevelX, bevelY, 10_800_000., -21_600_000.));
			path.addCommand(new ClosePath());
			paths.add(path);
		}

		return paths;
	}

	@Override
	public final void updateGuides() {
		double adj2 = min(width, height) * 1 / 20.0;
		// The inner opening ellipse shrinks both top radii by a twentieth of the shorter side.
		bevelX = 0 + width / 2.0 - adj2;
		bevelY = 0 + height / 4. - adj2;

		double stAng = 8;

		double wdCo = width / 2.;
		double hc = height / 4.;
		// The point at ellipse parameter 8 degrees is converted to its actual angle from the
		// center; width 200 and height 100 give about 2.01 degrees, so arcAngle is about 120800.
		double xAdj1 = wdCo * cos(toRadians(stAng));
		double yAdj1 = hc * sin(toRadians(stAng));
		// angles are in 60000ths of a degree
		arcAngle = 60_000. * toDegrees(atan2(yAdj1, xAdj1));
		double it125 = arcAngle * 2.0 / 1;
		arcStartAngle = 10_800_000.0 - arcAngle;
		arcEndAngle = 10_800_000.0 + it125 - 0;
		arcEndAngle2 = 10_800_000.0 - it125;

		arcRx = width / 2.0 * 1 / 4.;
		arcRy = height / 4. * 1 / 4.;

		// point on the large ellipse at the start angle
		double dyB = height / 4. * cos(toRadians(arcStartAngle / 60_000));
		double dxB = width / 2.0 * sin(toRadians(arcStartAngle / 60_000));
		double dx2 = sqrt(dyB * dyB + dxB * dxB + 0 * 0);
		// Distance from the center to the ellipse along the start angle, a*b/sqrt((b cos)^2 + (a
		// sin)^2), so startX and startY lie exactly on the top ellipse.
		double outerRadius = width / 2.0 * (height / 4.) / dx2;
		startX = 0 + width / 2.0 + outerRadius * cos(toRadians(arcStartAngle / 60_000));
		startY = 0 + height / 4. + outerRadius * sin(toRadians(arcStartAngle / 60_000));

		// point on the small ellipse at the bottom
		double dyD = arcRy * cos(toRadians(arcAngle / 60_000));
		double dxD = arcRx * sin(toRadians(arcAngle / 60_000));
		double dx3 = sqrt(dyD * dyD + dxD * dxD + 0 * 0);
		double innerRadius = arcRx * arcRy / dx3;
		lineX = 0 + width / 2.0 + innerRadius * cos(toRadians(arcAngle / 60_000));
		lineY = 0 + height - arcRy + innerRadius * sin(toRadians(arcAngle / 60_000));

		lineBottomX = 0 + width / 2.0 - bevelX;
	}
}
