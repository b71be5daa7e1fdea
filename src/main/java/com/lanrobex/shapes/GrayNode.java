package com.lanrobex.shapes;

/**
 * A gray colour transform: the colour becomes its gray shade.
 */
public class GrayNode extends ColorNode {
}
