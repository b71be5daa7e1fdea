package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class FillContainer extends ColorNode {
	public String bwMode;
	public LineStyle line;
	public Transform transform;
	public NoFillNode noFill;
	public SolidFillContainer solidFill;
	public PatternFillNode pattFill;
	public FillProperties blipFill;
	public GradFill gradFill;
	public final List<Object> children = new ArrayList<>();

	public void setGradFill(GradFill child) {
		children.add(child);
		gradFill = child;
	}

	public void addChild(Transform child) {
		children.add(child);
		transform = child;
	}

	public void addChild(NoFillNode child) {
		children.add(child);
		noFill = child;
	}

	public void addChild(SolidFillContainer child) {
		children.add(child);
		solidFill = child;
	}

	public void addChild(GradFill child) {
		children.add(child);
		gradFill = child;
	}

	public void addChild(FillProperties child) {
		children.add(child);
		blipFill = child;
	}

	public void addChild(PatternFillNode child) {
		children.add(child);
		pattFill = child;
	}

	public void addChild(LineStyle child) {
		children.add(child);
		line = child;
	}

	public void addChild(PresetGeometry child) {
		children.add(child);
	}
}
