package com.lanrobex.shapes;

/**
 * A line's head end (a:headEnd): the arrow type, width and length.
 */
public class HeadArrow extends EdgeStyle {
}
