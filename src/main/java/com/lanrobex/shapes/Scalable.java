/*
 * Gives the x and y factors that child sizes and offsets are multiplied by.
 */
package com.lanrobex.shapes;

public interface Scalable {
	public double getScaleX();

	public double getScaleY();
}
