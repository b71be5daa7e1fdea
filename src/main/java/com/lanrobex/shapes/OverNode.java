package com.lanrobex.shapes;

/**
 * A function (m:func): its name and argument; SeriesNode lays it out.
 */
public class OverNode extends NameLookup {

	public MathArgument getContext() {
		return context;
	}

	private MathArgument context;

	public OverNode(MathArgument context) {
		this.context = context;
	}
}
