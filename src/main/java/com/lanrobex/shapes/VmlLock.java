package com.lanrobex.shapes;

/**
 * A VML lock element. Each flag is kept as the raw attribute string.
 */
public class VmlLock extends ColorNode {
	public String adjustHandles;
	public String aspectRatio;
	public String cropping;
	public String ext;
	public String grouping;
	public String position;
	public String rotation;
	public String selection;
	public String shapeType;
	public String text;
	public String ungrouping;
	public String verticies;
}
