package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

/**
 * Base of the small callbacks that write a parsed value into the handler that owns them. The owner
 * is held weakly so that a callback does not keep its handler alive.
 */
public abstract class OwnerCallback<T> {
	protected WeakReference<T> ownerRef;

	public OwnerCallback(T owner) {
		ownerRef = new WeakReference<T>(owner);
	}
}
