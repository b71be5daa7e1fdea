package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class PicLocks extends ColorNode {
	public String noAdjustHandles;
	public String noChangeArrowheads;
	public String noChangeAspect;
	public String noChangeShapeType;
	public String noCrop;
	public String noEditPoints;
	public String noGrp;
	public String noMove;
	public String noResize;
	public String noRot;
	public String noSelect;
}
