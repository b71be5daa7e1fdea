package com.lanrobex.shapes;

/**
 * A property-change child of a table row or cell.
 */
public class PictureFormat2 extends ColorNode {
}
