package com.lanrobex.shapes;

/**
 * A content control around table cells: the cells of its content.
 */
public class SdtCell extends BlockGroup {
}
