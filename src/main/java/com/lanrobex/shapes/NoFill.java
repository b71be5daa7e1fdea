package com.lanrobex.shapes;

/**
 * The noFill element: the shape or line has no fill. It has no attributes or children.
 */
public final class NoFill extends ElementHandler {
}
