package com.lanrobex.shapes;

/**
 * A gamma colour transform: the colour is gamma-shifted.
 */
public class ColorTintTransform extends ColorNode {
}
