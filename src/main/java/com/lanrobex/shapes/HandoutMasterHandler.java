package com.lanrobex.shapes;

/**
 * Builds the element tree of a handout master part.
 */
public final class HandoutMasterHandler extends BaseSaxHandler {

	public HandoutMasterHandler() {
		super("handoutMaster", HandoutMaster::new);
	}
}
