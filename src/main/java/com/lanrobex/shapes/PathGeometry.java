package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The math content of a text box (an equation paragraph): its rows, top to bottom.
 */
public final class PathGeometry {

	public List<ValueList> rows = new ArrayList<ValueList>();
}
