package com.lanrobex.shapes;

/**
 * An extension list (a:extLst) of a line; its extensions are kept as children.
 */
public class ExtList extends ColorNode {
}
