package com.lanrobex.shapes;

/**
 * A property value that is looked up in the theme when it is read: a resolver gives the value
 * for a theme, or null, and then its fallback colour stands in.
 */
public final class Indirection implements Property2 {

	private final ConstantResolver<?> resolver;

	private Indirection(ConstantResolver<?> resolver) {
		this.resolver = resolver;
	}

	public static Indirection of(ConstantResolver<?> resolver) {
		return new Indirection(resolver);
	}

	/**
	 * Unchecked: the caller names the type that the resolver gives for this id.
	 */
	@SuppressWarnings("unchecked")
	public final <T extends Property2> T resolve(FontScheme scheme) {
		Property2 value = resolver.resolve(scheme);
		if (value == null) {
			value = resolver.getFallback();
		}
		return (T) value;
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		return o instanceof Indirection && ((Indirection) o).resolver == resolver;
	}
}
