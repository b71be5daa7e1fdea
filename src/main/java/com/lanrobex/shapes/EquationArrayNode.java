package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * An equation array (m:eqArr): its rows, one under the other.
 */
public class EquationArrayNode extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public List<MathArgument> getRows() {
		return rows;
	}

	private Scope properties;
	private List<MathArgument> rows = new ArrayList<MathArgument>();

	public EquationArrayNode(Scope properties, List<MathArgument> rows) {
		this.properties = properties;
		this.rows = rows;
	}
}
