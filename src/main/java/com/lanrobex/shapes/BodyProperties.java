package com.lanrobex.shapes;

/**
 * The text body properties of a shape, kept by id: 1905 orientation, 1906 wrap, 1907 to 1910
 * left, top, right and bottom insets (EMU), 1914 and 1918 flags, 1919 autofit.
 */
public final class BodyProperties extends PropertyContainer {
}
