package com.lanrobex.shapes;

/**
 * A run of math text (m:r): its text pieces and run properties.
 */
public class MathRunNode extends NameLookup {

	public Batch getContent() {
		return content;
	}

	private Batch content;

	public MathRunNode(Batch content) {
		this.content = content;
	}
}
