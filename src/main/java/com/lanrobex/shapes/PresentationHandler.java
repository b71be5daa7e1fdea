package com.lanrobex.shapes;

/**
 * Builds the element tree of presentation.xml.
 */
public final class PresentationHandler extends BaseSaxHandler {

	public PresentationHandler() {
		super("presentation", Presentation::new);
	}
}
