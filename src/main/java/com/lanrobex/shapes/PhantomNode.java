package com.lanrobex.shapes;

/**
 * A run of math text (m:r): its text pieces and run properties.
 */
public class PhantomNode extends NameLookup {

	public Batch getContent() {
		return content;
	}

	private Batch content;

	public PhantomNode(Batch content) {
		this.content = content;
	}
}
