package com.lanrobex.shapes;

import java.math.BigDecimal;

/**
 * A VML fill element. Each field holds the raw attribute string as read, or null when absent.
 */
public class VmlFill extends ColorNode {
	public String alignShape;
	public String altHref;
	public BigDecimal angle;
	public String aspect;
	public String color;
	public String color2;
	public String colors;
	public String detectMouseClick;
	public String focus;
	public String focusPosition;
	public String focusSize;
	public String href;
	public String id;
	public String method;
	public String on;
	public String opacity;
	public String opacity2;
	public String origin;
	public String position;
	public String recolor;
	public String relId;
	public String rotate;
	public String size;
	public String src;
	public String title;
	public String type;
	public String namespacedId;
}
