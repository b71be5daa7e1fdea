package com.lanrobex.shapes;

/**
 * Builds the element tree of a slide's comments part, kept as a generic tree.
 */
public final class CommentsHandler extends BaseSaxHandler {

	public CommentsHandler() {
		super(null, GenericElement::new);
	}
}
