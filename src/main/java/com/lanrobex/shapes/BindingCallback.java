package com.lanrobex.shapes;

/**
 * Links a binding to what it reads: the source object of its own node, and the callback of its
 * parent node (null at the root).
 */
public interface BindingCallback<T> {

	BindingCallback<T> getParentCallback();

	Object getSource();
}
