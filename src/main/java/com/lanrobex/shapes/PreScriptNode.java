package com.lanrobex.shapes;

/**
 * A pre-sub-superscript (m:sPre): base with a subscript and a superscript on its left.
 */
public class PreScriptNode extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public MathArgument getBase() {
		return base;
	}

	public MathArgument getSubscript() {
		return subscript;
	}

	public MathArgument getSuperscript() {
		return superscript;
	}

	private Scope properties;
	private MathArgument base;
	private MathArgument subscript;
	private MathArgument superscript;

	public PreScriptNode(Scope properties, MathArgument base, MathArgument subscript, MathArgument superscript) {
		this.properties = properties;
		this.base = base;
		this.subscript = subscript;
		this.superscript = superscript;
	}
}
