package com.lanrobex.shapes;

/**
 * How a shape is coloured when shown or printed in black and white.
 */
public enum ColorMode {
	Color, Automatic, Gray, LightGray, InverseGray, GrayAndWhite, BlackAndGray, BlackAndWhite, Black, White, Hidden
}
