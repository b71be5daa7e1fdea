package com.lanrobex.shapes;

/**
 * A custom XML element around table cells: the cells it holds.
 */
public class CustomXmlCell extends BlockGroup {
}
