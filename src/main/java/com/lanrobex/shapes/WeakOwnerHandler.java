package com.lanrobex.shapes;

/**
 * An owner callback; the owner is read through ownerRef.
 */
public abstract class WeakOwnerHandler<T> extends OwnerCallback<T> {

	public WeakOwnerHandler(T owner) {
		super(owner);
	}
}
