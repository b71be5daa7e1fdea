package com.lanrobex.shapes;

/**
 * The margins of a table cell (tcMar): each side's width filed under its name, as TblCellMar does
 * for a table's tblCellMar.
 */
public class CellMarginsNode extends TblCellMar {
}
