package com.lanrobex.shapes;

/**
 * A node of a tree of bindings, such as the binding of a shape view.
 */
public interface BindingNode {
}
