package com.lanrobex.shapes;

/**
 * A mutable point with double coordinates.
 */
class MutablePoint {

	double x;
	double y;

	MutablePoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	static MutablePoint of(double x, double y) {
		return new MutablePoint(x, y);
	}

	void set(double x, double y) {
		this.x = x;
		this.y = y;
	}

	MutablePoint copy() {
		return new MutablePoint(x, y);
	}
}
