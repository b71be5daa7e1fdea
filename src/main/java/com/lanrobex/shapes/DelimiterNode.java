package com.lanrobex.shapes;

/**
 * A superscript (m:sSup): base and superscript.
 */
public class DelimiterNode extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public Context2 getBase() {
		return base;
	}

	public Context2 getSuperscript() {
		return superscript;
	}

	private Scope properties;
	private Context2 base;
	private Context2 superscript;

	public DelimiterNode(Scope properties, Context2 base, Context2 superscript) {
		this.properties = properties;
		this.base = base;
		this.superscript = superscript;
	}
}
