package com.lanrobex.shapes;

/**
 * A subscript (m:sSub): base and subscript.
 */
public class ArrowNode extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public Context2 getBase() {
		return base;
	}

	public Context2 getSubscript() {
		return subscript;
	}

	private Scope properties;
	private Context2 base;
	private Context2 subscript;

	public ArrowNode(Scope properties, Context2 base, Context2 subscript) {
		this.properties = properties;
		this.base = base;
		this.subscript = subscript;
	}
}
