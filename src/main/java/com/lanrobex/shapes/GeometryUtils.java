/*
 * Static helpers for point distance, a direction angle in degrees, and sleeping.
 */
package com.lanrobex.shapes;

import android.graphics.Point;

public final class GeometryUtils {

	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	public static float angle(Point p1, Point p2) {
		float x1 = p1.x, y1 = p1.y, x2 = p2.x, y2 = p2.y;
		float dx = x1 - x2;
		float dy = y1 - y2;
		float angle = (float) Math.toDegrees(Math.asin(dx / Math.sqrt(dx * dx + dy * dy)));

		// Identical points give 0/0, so asin yields NaN, which is returned as 0.
		if (Float.isNaN(angle)) {
			return 0;
		}
		// For example, dx 1 and dy -1 return 45 here, while dx 1 and dy 1 fall through to the last
		// branch and give 180 - 45 = 135.
		if (dx >= 0 && dy <= 0) {		// 第四象限
			return angle;
		}
		if (dx <= 0 && dy <= 0) {		// 第三象限
			return angle;
		}
		if (dx <= 0 && dy >= 0) {		// 第二象限
			return -180 - angle;
		}
		if (dx >= 0 && dy >= 0) {		// 第一象限
			return 180 - angle;
		}
		return 0;
	}

	public static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that the exception cleared.
			Thread.currentThread().interrupt();
		}
	}

}
