package com.lanrobex.shapes;

/**
 * The placeholder properties of a shape, kept by id: 2101 placeholder type, 2103 index, 2104
 * size.
 */
public final class PlaceholderProperties extends PropertyBag {
}
