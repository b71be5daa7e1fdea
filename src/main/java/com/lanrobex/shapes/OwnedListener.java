package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

/**
 * An owner callback whose users read the owner through owner.
 */
public abstract class OwnedListener<T> extends OwnerCallback<T> {
	protected WeakReference<T> owner;

	public OwnedListener(T owner) {
		super(owner);
		this.owner = ownerRef;
	}
}
