package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class InlineDrawing extends ColorNode {
	public Long distTop;
	public Long distBottom;
	public Long distLeft;
	public Long distRight;
	public GraphicNode graphic;
	public CNvPr cNvPr;
	public InlineExtent extent;
	public final List<Object> children = new ArrayList<>();

	public void accept(Extent child) {
		children.add(child);
	}

	public void addChild(EffectExtentValue child) {
		children.add(child);
	}

	public void accept(CNvPr child) {
		children.add(child);
		cNvPr = child;
	}

	public void accept(GraphicNode child) {
		children.add(child);
		graphic = child;
	}

	public void accept(GraphicFrameLocksNode child) {
		children.add(child);
		extent = new InlineExtent();
		extent.addChild(child);
	}
}
