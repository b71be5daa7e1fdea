package com.lanrobex.shapes;

/**
 * The PANOSE classification of a metafile font: ten numbers that describe its look.
 */
public final class LogFont {

	public int familyType;
	public int serifStyle;
	public int weight;
	public int proportion;
	public int contrast;
	public int strokeVariation;
	public int armStyle;
	public int letterform;
	public int midline;
	public int xHeight;
}
