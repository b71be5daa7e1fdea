package com.lanrobex.shapes;

/**
 * A subscript (m:sSub): base and subscript.
 */
public class SubScriptNode extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public MathArgument getBase() {
		return base;
	}

	public MathArgument getSubscript() {
		return subscript;
	}

	private Scope properties;
	private MathArgument base;
	private MathArgument subscript;

	public SubScriptNode(Scope properties, MathArgument base, MathArgument subscript) {
		this.properties = properties;
		this.base = base;
		this.subscript = subscript;
	}
}
