package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a matrix (m:mr): its cells, in order.
 */
public final class MatrixRowData {

	public List<MathArgument> entries = new ArrayList<MathArgument>();
}
