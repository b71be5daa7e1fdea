package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class GroupProperties extends NameLookup {
	/**
	 * EG_GroupProp. Grouping Property of equation. Properties of grouping of
	 * equation.
	 */
	public Scope getProperties() {
		return properties;
	}

	public List<Context2> getElements() {
		return elements;
	}

	private Scope properties;
	private List<Context2> elements = new ArrayList<Context2>();

	public GroupProperties() {
		super();
	}

	/**
	 * Stores the caller's list as given. A null list makes getElements return null instead of an
	 * empty list.
	 */
	public GroupProperties(Scope scope, List<Context2> ctxs) {
		super();
		properties = scope;
		this.elements = ctxs;
	}

}
