package com.lanrobex.shapes;

/**
 * A VML handles element; its h children are kept as children.
 */
public class VmlHandles extends ColorNode {
}
