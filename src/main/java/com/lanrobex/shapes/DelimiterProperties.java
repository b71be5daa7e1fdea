package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the enclosed elements and their property scope. Unset characters fall back to parentheses
 * and a vertical bar.
 */
public class DelimiterProperties extends NameLookup {

	/**
	 * EG_DelimiterProp. Properties of the delimiter.
	 */
	public Scope getProperties() {
		return properties;
	}

	/**
	 * Delimiter options: begChr. Beginning Delimiter Character.
	 * 
	 */
	public TextValue getBegChr() {
		// w:begChr
		Property2 p = lookup(properties.bindings, "begChr");
		// A binding of another type under this name throws ClassCastException.
		if (p != null) {
			return (TextValue) p;
		} else
			return TextValue.of("("); // default
	}

	/**
	 * Delimiter options: sepChr. Separator Character.
	 * 
	 */
	public TextValue getSepChr() {
		// w:sepChr
		Property2 p = lookup(properties.bindings, "sepChr");
		if (p != null) {
			return (TextValue) p;
		} else
			return TextValue.of("|"); // default
	}

	/**
	 * Delimiter options: endChr. Ending Delimiter Character.
	 * 
	 */
	public TextValue getEndChr() {
		// w:endChr
		Property2 p = lookup(properties.bindings, "endChr");
		if (p != null) {
			return (TextValue) p;
		} else
			return TextValue.of(")"); // default
	}

	/**
	 * The elements enclosed by the delimiters.
	 */
	public List<MathArgument> getElements() {
		return elements;
	}

	private Scope properties;
	private List<MathArgument> elements = new ArrayList<MathArgument>();

	/**
	 * Leaves properties null, so the character getters throw NullPointerException.
	 */
	public DelimiterProperties() {
		super();
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show through getElements. A null list
	 * replaces the empty default.
	 */
	public DelimiterProperties(Scope scope, List<MathArgument> ctxs) {
		super();
		this.properties = scope;
		this.elements = ctxs;
	}

}
