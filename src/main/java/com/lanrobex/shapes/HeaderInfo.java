package com.lanrobex.shapes;

/**
 * The fields of a picture header that a writer fills in: the record size, the wanted width and
 * height (left, top) in twips, the horizontal and vertical scale (right, bottom) in tenths of a
 * percent, and the four borders.
 */
public final class HeaderInfo {
	public int size;
	public short left;
	public short top;
	public int right;
	public int bottom;
	public LineInfo lineInfo1;
	public LineInfo lineInfo2;
	public LineInfo lineInfo3;
	public LineInfo lineInfo4;
}
