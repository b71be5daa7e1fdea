package com.lanrobex.shapes;

/**
 * A VML imagedata element.
 */
public class ImageData extends ColorNode {
	public String altHref;
	public String biLevel;
	public String blackLevel;
	public String chromaKey;
	public String cropBottom;
	public String cropLeft;
	public String cropRight;
	public String cropTop;
	public String detectMouseClick;
	public String embossColor;
	public String gain;
	public String gamma;
	public String grayscale;
	public String href;
	public String id;
	public Float movie;
	public Float oleId;
	public String recolorTarget;
	public String relId;
	public String src;
	public String title;
	public String linkedHref;
	public String linkedId;
	public String linkedPict;
}
