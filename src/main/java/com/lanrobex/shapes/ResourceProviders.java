package com.lanrobex.shapes;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the provider that ResourceProvider's static lookups use.
 */
public final class ResourceProviders {

	public static final AtomicReference<ResourceProvider> current =
			new AtomicReference<ResourceProvider>(new DrawableResources());

	private ResourceProviders() {
	}
}
