package com.lanrobex.shapes;

/**
 * A superscript (m:sSup): base and superscript.
 */
public class SupScriptNode extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public MathArgument getBase() {
		return base;
	}

	public MathArgument getSuperscript() {
		return superscript;
	}

	private Scope properties;
	private MathArgument base;
	private MathArgument superscript;

	public SupScriptNode(Scope properties, MathArgument base, MathArgument superscript) {
		this.properties = properties;
		this.base = base;
		this.superscript = superscript;
	}
}
