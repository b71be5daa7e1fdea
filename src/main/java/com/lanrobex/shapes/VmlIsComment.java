package com.lanrobex.shapes;

/**
 * A VML iscomment element.
 */
public class VmlIsComment extends ColorNode {
}
