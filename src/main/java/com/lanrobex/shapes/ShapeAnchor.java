package com.lanrobex.shapes;

/**
 * A VML anchorlock element.
 */
public class ShapeAnchor extends ColorNode {
}
