/*
 * Plain holder of public, mutable fields with no methods; the indent, first-line, space-before and
 * tab-stop fields start at -1, alignment at 0 and lineSpacing at 2.
 */
package com.lanrobex.shapes;

public final class CellXf {

	public boolean underlined = false;
	public boolean applyAlignment = false;
	public boolean strike = false;
	public boolean shadow = false;
	public boolean outline = false;
	public boolean smallCaps = false;

	public int leftIndent = -1;
	public int rightIndent = -1;
	public int firstLine = -1;
	public int spaceBefore = -1;
	public boolean keepNext = false;
	public int tabStop = -1;
	public boolean keepLines = false;
	public int alignment = 0;
	public int lineSpacing = 2;

}
