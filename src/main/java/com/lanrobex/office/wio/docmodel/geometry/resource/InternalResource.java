package com.lanrobex.office.wio.docmodel.geometry.resource;

import java.io.InputStream;

/**
 * Opens the geometry resources shipped beside this class on the class path.
 */
public final class InternalResource {
	private InternalResource() {
	}

	/** The resource with the name in this package, or null when there is none. */
	public static InputStream openStream(String name) {
		return InternalResource.class.getResourceAsStream(name);
	}
}
