package com.lanrobex.shapes;

/**
 * A line with no fill (a:noFill inside a:ln): the border is not drawn.
 */
public class BorderNone extends ColorNode {
}
