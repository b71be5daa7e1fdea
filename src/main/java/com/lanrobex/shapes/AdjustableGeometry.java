package com.lanrobex.shapes;

/**
 * A preset shape of the legacy (VML) kind, drawn in a 21600 by 21600 box from adjust values. It
 * gives the subclasses VML's curve commands as path commands.
 */
public abstract class AdjustableGeometry extends ShapeGeometry2 {

	/**
	 * A quarter ellipse from (fromX, fromY) to (toX, toY), starting horizontally when xFirst is
	 * true (VML's qx), else vertically (qy).
	 */
	protected static ArcToCommand2 quadrantArc(boolean xFirst, double fromX, double fromY, double toX,
			double toY) {
		double centerX = xFirst ? fromX : toX;
		double centerY = xFirst ? toY : fromY;
		double start = angle(fromX - centerX, fromY - centerY);
		double end = angle(toX - centerX, toY - centerY);
		double sweep = end - start;
		if (sweep > 180) {
			sweep -= 360;
		} else if (sweep < -180) {
			sweep += 360;
		}
		return new ArcToCommand2(Math.abs(toX - fromX), Math.abs(toY - fromY), start * 60000, sweep * 60000);
	}

	/**
	 * A quarter ellipse from (fromX, fromY) to (toX, toY) that starts vertically.
	 */
	protected static ArcToCommand2 quadTo(double fromX, double fromY, double toX, double toY) {
		return quadrantArc(false, fromX, fromY, toX, toY);
	}

	/**
	 * Same as {@link #quadTo}.
	 */
	protected static ArcToCommand2 arcCommand(double fromX, double fromY, double toX, double toY) {
		return quadTo(fromX, fromY, toX, toY);
	}

	/**
	 * VML's arc: part of the ellipse in the box (left, top)-(right, bottom), from the point where
	 * the ray from its centre through (startX, startY) meets it to where the ray through (endX,
	 * endY) does, clockwise or not.
	 */
	protected static ArcToCommand2 arcTo(double left, double top, double right, double bottom,
			double startX, double startY, double endX, double endY, boolean clockwise) {
		double cx = (left + right) / 2;
		double cy = (top + bottom) / 2;
		double rx = Math.abs(right - left) / 2;
		double ry = Math.abs(bottom - top) / 2;
		double start = angle((startX - cx) * ry, (startY - cy) * rx);
		double end = angle((endX - cx) * ry, (endY - cy) * rx);
		double sweep = end - start;
		if (clockwise) {
			if (sweep <= 0) {
				sweep += 360;
			}
		} else if (sweep >= 0) {
			sweep -= 360;
		}
		return new ArcToCommand2(rx, ry, start * 60000, sweep * 60000);
	}

	/** The angle of (dx, dy) in degrees, clockwise from the x axis as y grows downward. */
	private static double angle(double dx, double dy) {
		return Math.toDegrees(Math.atan2(dy, dx));
	}
}
