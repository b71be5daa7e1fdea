/*
 * Draws a pie slice of the ellipse that fills the width-by-height box. computeGuides clamps the
 * two angles, derives the sweep and the start point, and stores them in fields along with a text
 * box. getPaths and getTextRect then read those fields, so they show zero or stale values until
 * computeGuides has run for the current size. The slice runs from the start point along the arc to
 * the end angle, then back to the centre, and is closed.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AngleArcShape extends ShapeGeometry {

	// angles are in 1/60000 of a degree
	private double startAngle = 0.0;// adj1
	/**
	 * The default of 1.62E07 units is 270 degrees.
	 */
	private double endAngle = 1.62E07;// adj2

	private double startX;
	private double startY;

	private double endX;
	private double endY;
	private double left;
	private double right;
	private double top;
	private double bottom;

	private double startAngleClamped;
	private double sweepAngle;


	public AngleArcShape(double startAngle, double endAngle) {
		this();
		this.startAngle = startAngle;
		this.endAngle = endAngle;
	}
	
	public AngleArcShape() {
		
	}

	/**
	 * Keys missing from the map keep the field defaults, so an empty map gives the same shape as
	 * the no-argument constructor.
	 */
	public AngleArcShape(Map<String, Double> adjustments) {
		this();
		//adj1
		Double stAng = adjustments.get("adj1");
		if(stAng != null){
			startAngle = stAng;
		}
		//adj2
		Double endAng = adjustments.get("adj2");
		if(endAng != null){
			endAngle = endAng;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) left, (int) top, (int) right, (int) bottom);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path1;

		(path1 = new Path2()).addCommand(new MoveTo(startX, startY));
		path1.addCommand(new ArcToCommand(width / 2, height / 2, startAngleClamped, sweepAngle)
		);
		path1.addCommand(new LineTo(width / 2, height / 2));
		path1.addCommand(new ClosePath());
		paths.add(path1);

		return paths;
	}

	@Override
	public final void computeGuides() {
		// # clamp adjustments

		// start angle
		double val = startAngle; 
		double maxVal = 21599999;
		double minVal = 0;
		startAngleClamped = (val > maxVal) ? (maxVal) : ((val < minVal) ? minVal : val);

		// end angle
		val = endAngle; 
		maxVal = 21599999; 
		minVal = 0; 
		double endAngleClamped = (val > maxVal) ? (maxVal) : ((val < minVal) ? minVal : val);

		// angle swept from start to end, wrapped to a positive value
		double temp = endAngleClamped + 0 - startAngleClamped;
		double temp2 = temp + 21600000 - 0;
		// For example, a start of 16200000 and an end of 0 give temp -16200000, so the sweep
		// becomes 5400000 (90 degrees). Equal angles give temp 0 and therefore a full 21600000
		// turn.
		sweepAngle = (temp > 0) ? (temp) : (temp2);

		// point on the ellipse at the start angle
		double startSin = width / 2 * Math.sin(Math.toRadians(startAngleClamped / 60_000));
		double startCos = height / 2 * Math.cos(Math.toRadians(startAngleClamped / 60_000));
		// atan2 turns the polar angle into the ellipse parameter, so the point lies on the ellipse
		// in the direction of the angle. When width equals height, the parameter equals the angle.
		double startDx = width / 2 * Math.cos(Math.atan2(startSin, startCos));
		double startDy = height / 2 * Math.sin(Math.atan2(startSin, startCos));
		startX = width / 2 + startDx - 0;
		startY = height / 2 + startDy - 0;

		// point on the ellipse at the end angle
		double endSin = width / 2 * Math.sin(Math.toRadians(endAngleClamped / 60_000));
		double endCos = height / 2 * Math.cos(Math.toRadians(endAngleClamped / 60_000));
		double endDx = width / 2 * Math.cos(Math.atan2(endSin, endCos));
		double endDy = height / 2 * Math.sin(Math.atan2(endSin, endCos));
		endX = width / 2 + endDx - 0;
		endY = height / 2 + endDy - 0;

		// text box inscribed in the ellipse at 45 degrees
		temp = width / 2 * Math.cos(Math.toRadians(45)); 
		temp2 = height / 2 * Math.sin(Math.toRadians(45)); 
		left = width / 2 + 0 - temp;

		right = width / 2 + temp - 0;

		top = height / 2 + 0 - temp2;

		bottom = height / 2 + temp2 - 0;
	}

}
