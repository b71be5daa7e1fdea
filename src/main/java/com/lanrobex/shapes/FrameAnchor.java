package com.lanrobex.shapes;

/**
 * A w10 wrap element.
 */
public class FrameAnchor extends ColorNode {
	public String anchorX;
	public String anchorY;
	public String side;
	public String type;
}
