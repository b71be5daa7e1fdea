package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

/**
 * An owner callback; its users read the owner through ownerRef or owner.
 */
public abstract class WeakOwnerHandler<T> extends OwnerCallback<T> {
	protected WeakReference<T> owner;

	public WeakOwnerHandler(T owner) {
		super(owner);
		this.owner = ownerRef;
	}
}
