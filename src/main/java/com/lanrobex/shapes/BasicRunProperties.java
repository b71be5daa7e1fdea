package com.lanrobex.shapes;

/**
 * The rPr of an rPrChange (the run properties before the change), read by BasicRunPropertiesParser:
 * a RunProperties6, so RunPropertiesChangeNode keeps it as the change's old properties.
 */
public class BasicRunProperties extends RunProperties6 {

	public void accept(LanguageNode child) {
		addChild(child);
	}

	public void accept(BidiVisualValue child) {
		addChild(child);
	}

	public void accept(RunPropertiesChangeNode child) {
		addChild(child);
	}

	public void accept(RunColor child) {
		addChild(child);
	}

	public void accept(RunFontsNode child) {
		addChild(child);
	}

	public void accept(RunSpacingNode child) {
		addChild(child);
	}

	public void accept(EmphasisMark child) {
		addChild(child);
	}

	public void accept(WValue child) {
		addChild(child);
	}

	public void accept(UnderlineNode child) {
		addChild(child);
	}

	public void accept(RunVerticalAlignNode child) {
		addChild(child);
	}

	public void accept(FitTextNode child) {
		addChild(child);
	}

	public void accept(EastAsianLayoutNode child) {
		addChild(child);
	}

	public void accept(EffectValue child) {
		addChild(child);
	}

	public void accept(HighlightNode child) {
		addChild(child);
	}

	public void accept(StringValueNode child) {
		addChild(child);
	}

	public void accept(HpsMeasureNode child) {
		addChild(child);
	}

	public void accept(RunPositionNode child) {
		addChild(child);
	}

	public void accept(WordmlBorder child) {
		addChild(child);
	}

	public void accept(ShadingNode child) {
		addChild(child);
	}
}
