package com.lanrobex.shapes;

/**
 * The left margin and the indent of the first five outline levels of a text ruler, in master
 * units; 0 where the ruler does not set them.
 */
public final class RulerLevels {
	public short leftMargin0;
	public short indent0;
	public short leftMargin1;
	public short indent1;
	public short leftMargin2;
	public short indent2;
	public short leftMargin3;
	public short indent3;
	public short leftMargin4;
	public short indent4;
}
