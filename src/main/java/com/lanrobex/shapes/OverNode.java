package com.lanrobex.shapes;

/**
 * A function (m:func): its name and argument; SeriesNode lays it out.
 */
public class OverNode extends NameLookup {

	public Context2 getContext() {
		return context;
	}

	private Context2 context;

	public OverNode(Context2 context) {
		this.context = context;
	}
}
