package com.lanrobex.shapes;

/**
 * Builds the element tree of the comment authors part, kept as a generic tree.
 */
public final class CommentAuthorsHandler extends BaseSaxHandler {

	public CommentAuthorsHandler() {
		super(null, GenericElement::new);
	}
}
