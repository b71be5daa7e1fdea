/*
 * Plain holder for one theme style entry: a kind, colours with positions, four edge offsets, an
 * angle, a rotate-with-shape flag and a single colour.
 */
package com.lanrobex.shapes;

import java.util.Vector;

public final class StyleInfo {
	public int kind;
	public Vector<ArgbColor> colors = new Vector<ArgbColor>(); 
	public Vector<Integer> positions = new Vector<Integer>();
	public int left;
	public int top;
	public int right;
	public int bottom;
	public int angle;
	public boolean rotWithShape;
	public ArgbColor color;
	public StyleInfo() {
	}
}
