package com.lanrobex.shapes;

/**
 * An upper limit (m:limUpp): base and the limit above it.
 */
public class GappedLimitProps extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public Context2 getBase() {
		return base;
	}

	public Context2 getLimit() {
		return limit;
	}

	private Scope properties;
	private Context2 base;
	private Context2 limit;

	public GappedLimitProps(Scope properties, Context2 base, Context2 limit) {
		this.properties = properties;
		this.base = base;
		this.limit = limit;
	}
}
