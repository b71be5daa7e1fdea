package com.lanrobex.shapes;

/**
 * A function (m:func): its name and argument; SeriesNode lays it out.
 */
public class FunctionNode extends NameLookup {

	public MathArgument getContext() {
		return context;
	}

	private MathArgument context;

	public FunctionNode(MathArgument context) {
		this.context = context;
	}
}
