package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class GraphicFrameLocksNode extends ColorNode {
	public String noDrilldown;
	public String noSelect;
	public String noChangeAspect;
	public String noMove;
	public String noResize;
	public String noGrouping;
	public String noRot;
}
