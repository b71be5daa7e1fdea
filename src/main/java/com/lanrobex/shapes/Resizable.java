package com.lanrobex.shapes;

/**
 * A table model whose cells can be given a width.
 */
public interface Resizable {
	void setCellWidth(int width);
}
