/*
 * Reads page layout values for a section. Each id is taken from the section's relationship table,
 * falling back to RelationshipTable.DEFAULTS when absent. Height and top margin require unit 2,
 * while width is returned without a unit check.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

public final class SectionPropertiesGetter {

	public RelationshipTable source;

	public SectionPropertiesGetter(RelationshipTable source) {
		this.source = source;
	}

	private <T extends Property2> T getSectionProperty(int propertyID) {
		Property2 prop = source.get(propertyID);
		if (prop == null) {
			prop = RelationshipTable.DEFAULTS.get(propertyID);
		}
		return (T) prop;
	}

	@Nonnull
	public final int getPageWidth() {
		IntValue2 d = (IntValue2) getSectionProperty(2201);
		return d.getValue();
	}

	@Nonnull
	public final int getPageHeight() {
		IntProperty flag = (IntProperty) getSectionProperty(2202);
		Preconditions.checkState(flag.getUnit() == 2);
		return flag.getValue();
	}

	@Nonnull
	public final int getTopMargin() {
		IntProperty flag = (IntProperty) getSectionProperty(2203);
		Preconditions.checkState(flag.getUnit() == 2);
		return flag.getValue();
	}

}
