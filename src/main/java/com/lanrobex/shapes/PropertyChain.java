package com.lanrobex.shapes;

/**
 * A property container and the chain it falls back on for what it does not set.
 *
 * @param <E> the container type
 */
public final class PropertyChain<E extends PropertyContainer2<E>> {
	private final E container;
	private final PropertyChain<E> parent;

	public PropertyChain(E container, PropertyChain<E> parent) {
		this.container = container;
		this.parent = parent;
	}

	public E getContainer() {
		return container;
	}

	/** The chain to fall back on, or null at its end. */
	public PropertyChain<E> getParent() {
		return parent;
	}
}
