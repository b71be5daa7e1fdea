package com.lanrobex.shapes;

/**
 * A VML curve as read: its identity, the curve points (from, to and the two control points), the
 * coordinate size, and the references to its fill, stroke, shadow, text box and wrapping
 * children. Values are raw attribute strings, or null when absent.
 */
public class VmlShapeData extends ColorNode {
	public String styleId;
	public String name;
	public String bookmarkRef;
	public String fieldRef;
	public String fieldResult;
	public String cellBorder;
	public String fillRef;
	public String formatFlags;
	public String keepLines;
	public String hideMark;
	public String keepNext;
	public String colorChoice;
	public String coordSize;
	public String from;
	public String to;
	public String control1;
	public String control2;
	public String horizontalRef;
	public String verticalRef;
	public String wrapRef;
	public ListFormat listFormat;

	/**
	 * True when the curve links to another part (an image or hyperlink target).
	 */
	public final boolean hasRelationship() {
		return fillRef != null || bookmarkRef != null;
	}
}
