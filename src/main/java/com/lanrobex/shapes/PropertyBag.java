package com.lanrobex.shapes;

/**
 * The placeholder properties of a shape: 2101 the placeholder kind, 2103 its index.
 */
public class PropertyBag extends PropertyContainer {
}
