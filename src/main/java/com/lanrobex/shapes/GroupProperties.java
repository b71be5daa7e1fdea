/*
 * Holds a property scope and the list of math arguments it groups. Both getters return the stored
 * references themselves, and the no-argument constructor leaves properties null with an empty
 * list.
 */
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

	public List<MathArgument> getElements() {
		return elements;
	}

	private Scope properties;
	private List<MathArgument> elements = new ArrayList<MathArgument>();

	public GroupProperties() {
		super();
	}

	public GroupProperties(Scope scope, List<MathArgument> ctxs) {
		super();
		properties = scope;
		this.elements = ctxs;
	}

}
