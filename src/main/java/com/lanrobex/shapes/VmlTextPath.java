package com.lanrobex.shapes;

/**
 * A VML textpath element.
 */
public class VmlTextPath extends ColorNode {
	public String fitPath;
	public String fitShape;
	public String styleId;
	public String on;
	public String string;
	public String style;
	public String trim;
	public String xScale;
}
