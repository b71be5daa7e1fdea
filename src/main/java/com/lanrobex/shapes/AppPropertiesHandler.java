package com.lanrobex.shapes;

/**
 * Builds the element tree of docProps/app.xml.
 */
public final class AppPropertiesHandler extends BaseSaxHandler {

	public AppPropertiesHandler() {
		super("Properties", ExtendedProperties::new);
	}
}
