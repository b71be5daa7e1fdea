/*
 * Pairs a property scope with a list of PropertySet entries and a list of MatrixRowData rows. The
 * constructor stores the given lists and the getters return them, so changes made by callers show
 * up here.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class MatrixProperties extends NameLookup {
	/**
	 * EG_NaryProp. n-ary Properties.
	 * 
	 */
	public Scope getProperties() {
		return this.properties;
	}

	public List<PropertySet> getSubs() {
		return subs;
	}

	public List<MatrixRowData> getSups() {
		return sups;
	}

	private Scope properties;
	private List<PropertySet> subs = new ArrayList<PropertySet>();
	private List<MatrixRowData> sups = new ArrayList<MatrixRowData>();

	public MatrixProperties() {
	}

	public MatrixProperties(Scope props, List<PropertySet> subs,
			List<MatrixRowData> sups) {
		this.properties = props;
		this.subs = subs;
		this.sups = sups;
	}

}
