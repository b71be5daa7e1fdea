package com.lanrobex.shapes;

/**
 * A custom XML element around table rows: the rows it holds.
 */
public class CustomXmlRow extends BlockGroup {
}
