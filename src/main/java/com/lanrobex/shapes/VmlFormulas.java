package com.lanrobex.shapes;

/**
 * A VML formulas element; its f children are kept as children.
 */
public class VmlFormulas extends ColorNode {
}
