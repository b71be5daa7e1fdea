package com.lanrobex.shapes;

/**
 * A value held under an id in a property set. NULL_VALUE marks an id that is set to nothing
 * (read back as null); PRESENT marks an id that is only set, such as a table style part's font
 * (an Indirection there).
 */
public interface Property2 {

	Property2 NULL_VALUE = new Property2() {
		@Override
		public boolean isEqualTo(Property2 o) {
			return o == this;
		}
	};

	Property2 PRESENT = Indirection.of(ConstantResolver.of(ComplexValue.MarkerValue.getInstance()));

	boolean isEqualTo(Property2 o);
}
