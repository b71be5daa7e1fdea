package com.lanrobex.shapes;

import java.math.BigDecimal;

/**
 * A VML line style element (stroke-like). Each field holds the raw attribute string as read, or null when absent.
 */
public class BorderLine extends ColorNode {
	public String altHref;
	public String color;
	public String color2;
	public String dashStyle;
	public String endArrow;
	public String endArrowLength;
	public String endArrowWidth;
	public String endCap;
	public String fillType;
	public String forceDash;
	public String href;
	public String imageAlignShape;
	public String imageAspect;
	public String imageSize;
	public String insetPen;
	public String joinStyle;
	public String lineStyle;
	public BigDecimal miterLimit;
	public String on;
	public String opacity;
	public String src;
	public String startArrow;
	public String startArrowLength;
	public String startArrowWidth;
	public String title;
	public String weight;
	public String ext;
}
