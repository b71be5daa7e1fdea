package com.lanrobex.shapes;

/**
 * A w10:wrap element as read: the wrap type and side, and the anchor the position is relative
 * to horizontally and vertically. Values are raw attribute strings, or null when absent.
 */
public class FrameAnchor extends LayoutElement {
	public String anchorX;
	public String anchorY;
}
