package com.lanrobex.shapes;

/**
 * An owner callback; the owner is read through ownerRef.
 */
public abstract class OwnedCallback<T> extends OwnerCallback<T> {

	public OwnedCallback(T owner) {
		super(owner);
	}
}
