package com.lanrobex.shapes;

/**
 * Builds the element tree of [Content_Types].xml.
 */
public final class ContentTypesHandler extends BaseSaxHandler {

	public ContentTypesHandler() {
		super("Types", ContentTypes::new);
	}
}
