package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

/**
 * An owner callback whose users read the owner through parent.
 */
public abstract class ChildElementBase<T> extends OwnerCallback<T> {
	protected WeakReference<T> parent;

	public ChildElementBase(T parent) {
		super(parent);
		this.parent = ownerRef;
	}
}
