package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads a VML style attribute ("position:absolute;margin-left:10pt;z-index:2;...") into its
 * properties. Names are matched without regard to case; a property not given is null.
 */
public final class StyleParser {
	private final Map<String, String> properties = new HashMap<String, String>();

	public StyleParser(String style) {
		if (style == null) {
			return;
		}
		for (String declaration : style.split(";")) {
			int colon = declaration.indexOf(':');
			if (colon > 0) {
				String name = declaration.substring(0, colon).trim().toLowerCase(Locale.ROOT);
				properties.put(name, declaration.substring(colon + 1).trim());
			}
		}
	}

	private String get(String name) {
		return properties.get(name);
	}

	public final String rotation() {
		return get("rotation");
	}

	public final String flipDirection() {
		return get("flip");
	}

	public final String width() {
		return get("width");
	}

	public final String height() {
		return get("height");
	}

	/** The width of a wrapped shape: its style width. */
	public final String wrapWidth() {
		return get("width");
	}

	/** The height of a wrapped shape: its style height. */
	public final String wrapHeight() {
		return get("height");
	}

	/** The stacking order; a negative one puts the shape behind the text. */
	public final String arrowWidth() {
		return get("z-index");
	}

	public final String getZIndex() {
		return get("z-index");
	}

	/** The left edge: margin-left, or left when the style gives that. */
	public final String offsetX() {
		String value = get("margin-left");
		return value != null ? value : get("left");
	}

	/** The top edge: margin-top, or top when the style gives that. */
	public final String offsetY() {
		String value = get("margin-top");
		return value != null ? value : get("top");
	}

	public final String getHorizontalPosition() {
		return get("mso-position-horizontal");
	}

	public final String getHorizontalPositionRelative() {
		return get("mso-position-horizontal-relative");
	}

	public final String getHorizontalOffset() {
		return offsetX();
	}

	public final String getVerticalPosition() {
		return get("mso-position-vertical");
	}

	public final String getVerticalPositionRelative() {
		return get("mso-position-vertical-relative");
	}

	public final String getVerticalOffset() {
		return offsetY();
	}

	public final String getWrapDistanceTop() {
		return get("mso-wrap-distance-top");
	}

	public final String getWrapDistanceBottom() {
		return get("mso-wrap-distance-bottom");
	}

	public final String getWrapDistanceLeft() {
		return get("mso-wrap-distance-left");
	}

	public final String getWrapDistanceRight() {
		return get("mso-wrap-distance-right");
	}
}
