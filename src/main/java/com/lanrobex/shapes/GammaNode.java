package com.lanrobex.shapes;

/**
 * A gamma colour transform: the colour is gamma-shifted.
 */
public class GammaNode extends ColorNode {
}
