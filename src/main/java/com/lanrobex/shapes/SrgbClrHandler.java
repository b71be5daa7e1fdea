package com.lanrobex.shapes;

/**
 * Reads an "srgbClr" color (val, the hex RGB, kept unparsed in name) and the transform elements nested
 * in it, which become children of the same SrgbColorDefinition.
 */
public final class SrgbClrHandler extends ColorTransformHandler<SrgbColorDefinition> {

	public interface Listener {
		void accept(SrgbColorDefinition node);
	}
	
	private Listener listener;

	public SrgbClrHandler(Listener listener) {
		super("srgbClr", new SrgbColorDefinition());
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
