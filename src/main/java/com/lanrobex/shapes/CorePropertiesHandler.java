package com.lanrobex.shapes;

/**
 * Builds the element tree of docProps/core.xml.
 */
public final class CorePropertiesHandler extends BaseSaxHandler {

	public CorePropertiesHandler() {
		super("coreProperties", CoreProperties::new);
	}
}
