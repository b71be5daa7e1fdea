package com.lanrobex.office.resource;

import java.io.InputStream;

/**
 * Opens the resources shipped beside this class on the class path, such as the fonts of
 * FontProvider.
 */
public final class InternalResource {
	private InternalResource() {
	}

	/** The resource with the name in this package, or null when there is none. */
	public static InputStream openResource(String name) {
		return InternalResource.class.getResourceAsStream(name);
	}
}
