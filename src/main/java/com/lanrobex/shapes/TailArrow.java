package com.lanrobex.shapes;

/**
 * A line's tail end (a:tailEnd): the arrow type, width and length.
 */
public class TailArrow extends EdgeStyle {
}
