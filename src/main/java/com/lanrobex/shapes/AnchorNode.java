package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class AnchorNode extends ColorNode {
	public Long distT;
	public Long distB;
	public Long distL;
	public Long distR;
	/** The anchor's simplePos attribute, as read. */
	public String useSimplePos;
	public HorizontalPosition simplePos;
	public Long relativeHeight;
	public String behindDoc;
	public String locked;
	public String layoutInCell;
	public String hidden;
	public String allowOverlap;
	public GraphicNode anchor;
	public CNvPr cNvPr;
	public InlineExtent extent;
	public WrapNoneStyle wrap;
	public VerticalPosition simplePos2;
	public WrapSquareNode square;
	public WrapTightData tight;
	public WrapThroughNode tightWrap;
	public WrapTopAndBottomNode topAndBottom;
	public final List<Object> children = new ArrayList<>();

	public void add(GraphicNode child) {
		children.add(child);
		anchor = child;
	}

	public void add(CNvPr child) {
		children.add(child);
		cNvPr = child;
	}

	public void add(WrapTopAndBottomNode child) {
		children.add(child);
		topAndBottom = child;
	}

	public void add(WrapThroughNode child) {
		children.add(child);
		tightWrap = child;
	}

	public void add(WrapTightData child) {
		children.add(child);
		tight = child;
	}

	public void add(WrapSquareNode child) {
		children.add(child);
		square = child;
	}

	public void add(WrapNoneStyle child) {
		children.add(child);
		wrap = child;
	}

	public void add(EffectExtentValue child) {
		children.add(child);
	}

	public void add(Extent child) {
		children.add(child);
	}

	public void add(VerticalPosition child) {
		children.add(child);
		simplePos2 = child;
	}

	public void add(HorizontalPosition child) {
		children.add(child);
		simplePos = child;
	}

	public void add(Offset child) {
		children.add(child);
	}

	public void add(GraphicFrameLocksNode child) {
		children.add(child);
		extent = new InlineExtent();
		extent.addChild(child);
	}
}
