package com.lanrobex.shapes;

/**
 * An external hyperlink of a slide, kept under the slide path and relationship id: its target
 * URL.
 */
public final class HyperlinkPart extends Entity<String> {

	private String target;

	public HyperlinkPart(ResourceKey key) {
		super(key);
	}

	public final void setTarget(String target) {
		this.target = target;
	}
}
