package com.lanrobex.shapes;

/**
 * An invGamma colour transform: the colour is inverse-gamma-shifted.
 */
public class ColorEffectList extends ColorNode {
}
