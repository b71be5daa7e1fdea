package com.lanrobex.shapes;

/**
 * Reads a "schemeClr" color (val, the scheme slot name such as accent1, kept in name) and the transform
 * elements nested in it, which become children of the same SchemeColorDefinition.
 */
public final class SchemeClrHandler extends ColorTransformHandler<SchemeColorDefinition> {

	public interface Listener {
		void accept(SchemeColorDefinition node);
	}
	
	private Listener listener;

	public SchemeClrHandler(Listener listener) {
		super("schemeClr", new SchemeColorDefinition());
		this.listener = listener;
	}

	@Override
	protected void deliver() {
		this.listener.accept(this.color);
	}

	@Override
	protected void setVal(String val) {
		this.color.name = val;
	}
}
