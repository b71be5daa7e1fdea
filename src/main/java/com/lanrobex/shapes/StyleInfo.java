package com.lanrobex.shapes;

import java.util.Vector;

public final class StyleInfo {
	/**
	 * Plain holder for one style entry. Both vectors start empty, never null.
	 */
	public int kind;
	public Vector<Color4> colors = new Vector<Color4>(); 
	public Vector<Integer> positions = new Vector<Integer>();
	public int left;
	public int top;
	public int right;
	public int bottom;
	public int angle;
	public boolean rotWithShape;
	public Color4 color;
	public StyleInfo() {
	}
}
