package com.lanrobex.shapes;

import java.util.Vector;

public final class StyleInfo {
	/**
	 * Plain holder for one style entry. Both vectors start empty, never null.
	 */
	public int styleKind;
	public Vector<Color4> colors = new Vector<Color4>(); 
	public Vector<Integer> colorIndexes = new Vector<Integer>();
	public int effectIndex;
	public int lineIndex;
	public int styleIndex;
	public int fillIndex;
	public int fontIndex;
	public boolean hasAlpha;
	public Color4 color;
	public StyleInfo() {
	}
}
