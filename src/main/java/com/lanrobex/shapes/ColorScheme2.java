package com.lanrobex.shapes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A theme colour scheme: the colour of each scheme slot (dark 1, light 1, accents, hyperlinks).
 */
public final class ColorScheme2 {

	/**
	 * Collects the slot colours; build gives the scheme.
	 */
	public static final class ColorSchemeBuilder {
		private final Map<SchemeSlot, Color3> colors = new HashMap<SchemeSlot, Color3>();

		public final ColorSchemeBuilder set(SchemeSlot slot, Color3 color) {
			colors.put(slot, color);
			return this;
		}

		public final ColorScheme2 build() {
			return new ColorScheme2(new HashMap<SchemeSlot, Color3>(colors));
		}
	}

	private final Map<SchemeSlot, Color3> colors;

	private ColorScheme2(Map<SchemeSlot, Color3> colors) {
		this.colors = Collections.unmodifiableMap(colors);
	}

	public final Map<SchemeSlot, Color3> getColors() {
		return colors;
	}
}
