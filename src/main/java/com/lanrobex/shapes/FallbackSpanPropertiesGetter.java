/*
 * Resolves span properties from the registry given at construction and, for any id it lacks, from
 * the getter held in PropertyRegistry.wrapped.
 */
package com.lanrobex.shapes;

public final class FallbackSpanPropertiesGetter extends SpanPropertiesGetterBase {

	private PropertyRegistry direct;
	private SpanPropertiesGetterBase fallback;

	public FallbackSpanPropertiesGetter(PropertyRegistry direct) {
		this.direct = direct;
		// The fallback is read once here, so later reassignment of PropertyRegistry.wrapped does
		// not affect this instance.
		this.fallback = PropertyRegistry.wrapped;
	}

	@Override
	protected final Property2 getProperty(final int id) {
		Property2 result = direct.get(id);
		if (result == null) {
			result = fallback.getProperty(id);
		}
		return result;
	}
}
