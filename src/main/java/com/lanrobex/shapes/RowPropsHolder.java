package com.lanrobex.shapes;

/**
 * The properties of the table row being laid out.
 */
final class RowPropsHolder {

	CellProperties3 rowProps;
}
