package com.lanrobex.shapes;

/**
 * The style of a table (property 1010), found through its spec when read.
 */
public final class PropertyGroup implements Property2 {

	private final StyleSpec spec;

	private PropertyGroup(StyleSpec spec) {
		this.spec = spec;
	}

	public static PropertyGroup of(StyleSpec spec) {
		return new PropertyGroup(spec);
	}

	public final ElementHolder<?> getElement(DocumentContext2 context) {
		return spec.resolve(context);
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		return o instanceof PropertyGroup && ((PropertyGroup) o).spec == spec;
	}
}
