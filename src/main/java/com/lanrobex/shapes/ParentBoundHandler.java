package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

/**
 * An owner callback whose users read the owner through parentRef.
 */
public abstract class ParentBoundHandler<T> extends OwnerCallback<T> {
	protected WeakReference<T> parentRef;

	public ParentBoundHandler(T parent) {
		super(parent);
		this.parentRef = ownerRef;
	}
}
