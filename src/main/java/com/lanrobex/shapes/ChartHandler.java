package com.lanrobex.shapes;

/**
 * Builds the element tree of a chart part.
 */
public final class ChartHandler extends BaseSaxHandler {

	public ChartHandler() {
		super("chartSpace", ChartSpace::new);
	}
}
