package com.lanrobex.shapes;

/**
 * A VML path element.
 */
public class VmlPath extends ColorNode {
	public String primaryId;
	public String styleName;
	public String arrowOk;
	public String connectAngles;
	public String connectLocs;
	public String connectType;
	public String extrusionOk;
	public String fillOk;
	public String gradientShapeOk;
	public String id;
	public String insetPenOk;
	public String limo;
	public String shadowOk;
	public String textBoxRect;
	public String textPathOk;
	public String pathData;
}
