package com.lanrobex.shapes;

/**
 * A sub-superscript (m:sSubSup): base with a subscript and a superscript on its right.
 */
public class EqualNode extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public Context2 getBase() {
		return base;
	}

	public Context2 getSubscript() {
		return subscript;
	}

	public Context2 getSuperscript() {
		return superscript;
	}

	private Scope properties;
	private Context2 base;
	private Context2 subscript;
	private Context2 superscript;

	public EqualNode(Scope properties, Context2 base, Context2 subscript, Context2 superscript) {
		this.properties = properties;
		this.base = base;
		this.subscript = subscript;
		this.superscript = superscript;
	}
}
