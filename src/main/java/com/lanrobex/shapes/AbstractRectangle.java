package com.lanrobex.shapes;

/**
 * A rectangle of double coordinates: its origin and size.
 */
public abstract class AbstractRectangle {
	public abstract double x();

	public abstract double y();

	public abstract double width();

	public abstract double height();
}
