package com.lanrobex.shapes;

/**
 * A mutable point with double coordinates.
 */
class Point2 {

	double x;
	double y;

	Point2(double x, double y) {
		this.x = x;
		this.y = y;
	}

	static Point2 of(double x, double y) {
		return new Point2(x, y);
	}

	void set(double x, double y) {
		this.x = x;
		this.y = y;
	}

	Point2 copy() {
		return new Point2(x, y);
	}
}
