package com.lanrobex.shapes;

/**
 * Something an EntityRegistry keeps under a resource key: a package part, a record, a picture.
 *
 * @param <T> the kind of content the entity holds
 */
public abstract class Entity<T> {

	private final ResourceKey resourceKey;

	protected Entity(ResourceKey resourceKey) {
		this.resourceKey = resourceKey;
	}

	public final ResourceKey getResourceKey() {
		return resourceKey;
	}
}
