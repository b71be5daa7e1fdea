package com.lanrobex.shapes;

/**
 * One VML handle (h element).
 */
public class HandleData extends ColorNode {
	public String invX;
	public String invY;
	public String map;
	public String polar;
	public String position;
	public String radiusRange;
	public String switchValue;
	public String xRange;
	public String yRange;
}
