package com.lanrobex.shapes;

/**
 * An invGamma colour transform: the colour is inverse-gamma-shifted.
 */
public class InverseGammaNode extends ColorNode {
}
