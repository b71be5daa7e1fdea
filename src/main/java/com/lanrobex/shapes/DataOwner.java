package com.lanrobex.shapes;

/**
 * What a chart data source belongs to, such as its chart or workbook.
 */
public interface DataOwner {
}
