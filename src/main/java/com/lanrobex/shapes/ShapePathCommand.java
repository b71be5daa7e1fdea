package com.lanrobex.shapes;

/**
 * One command of a shape path, in the coordinates of the path.
 */
public abstract class ShapePathCommand implements Cloneable {
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
