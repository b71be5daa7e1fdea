package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * An equation array (m:eqArr): its rows, one under the other.
 */
public class LimitNode extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public List<Context2> getRows() {
		return rows;
	}

	private Scope properties;
	private List<Context2> rows = new ArrayList<Context2>();

	public LimitNode(Scope properties, List<Context2> rows) {
		this.properties = properties;
		this.rows = rows;
	}
}
