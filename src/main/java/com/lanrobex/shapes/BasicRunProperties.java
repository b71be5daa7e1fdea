package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class BasicRunProperties extends ColorNode {
	public final List<Object> children = new ArrayList<>();

	public void accept(EastAsianLayout2 child) {
		children.add(child);
	}

	public void accept(BidiVisualValue child) {
		children.add(child);
	}

	public void accept(RunFonts child) {
		children.add(child);
	}

	public void accept(Color6 child) {
		children.add(child);
	}

	public void accept(FontSize child) {
		children.add(child);
	}

	public void accept(Highlight3 child) {
		children.add(child);
	}

	public void accept(FitText2 child) {
		children.add(child);
	}

	public void accept(WValue child) {
		children.add(child);
	}

	public void accept(Language2 child) {
		children.add(child);
	}

	public void accept(Border4 child) {
		children.add(child);
	}

	public void accept(Effect child) {
		children.add(child);
	}

	public void accept(FrameProperties3 child) {
		children.add(child);
	}

	public void accept(EffectValue child) {
		children.add(child);
	}

	public void accept(Highlight2 child) {
		children.add(child);
	}

	public void accept(FieldInstruction child) {
		children.add(child);
	}

	public void accept(CheckBoxData child) {
		children.add(child);
	}

	public void accept(RunWidthChild child) {
		children.add(child);
	}

	public void accept(BorderEdge2 child) {
		children.add(child);
	}

	public void accept(TableBordersValue child) {
		children.add(child);
	}
}
