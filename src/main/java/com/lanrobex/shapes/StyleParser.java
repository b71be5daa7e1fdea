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

	/**
	 * The left edge (see getHorizontalOffset). VmlTransformBuilder reads offsetX() and wrapLeft()
	 * as the shape's position and width() as its extent; its v:line, v:polyline and v:curve
	 * branches fill them the same way.
	 */
	public final String offsetX() {
		return getHorizontalOffset();
	}

	/** The top edge (see getVerticalOffset). */
	public final String offsetY() {
		return getVerticalOffset();
	}

	/** The left edge of a wrapped shape. */
	public final String wrapLeft() {
		return getHorizontalOffset();
	}

	/** The top edge of a wrapped shape. */
	public final String wrapTop() {
		return getVerticalOffset();
	}

	/** The stacking order; a negative one puts the shape behind the text. */
	public final String zIndex() {
		return get("z-index");
	}

	public final String getZIndex() {
		return get("z-index");
	}

	/** The shape's width (see offsetX()). */
	public final String width() {
		return get("width");
	}

	/** The shape's height. */
	public final String height() {
		return get("height");
	}

	public final String getHorizontalPosition() {
		return get("mso-position-horizontal");
	}

	public final String getHorizontalPositionRelative() {
		return get("mso-position-horizontal-relative");
	}

	/** The left edge: margin-left, or left when the style gives that. */
	public final String getHorizontalOffset() {
		String value = get("margin-left");
		return value != null ? value : get("left");
	}

	public final String getVerticalPosition() {
		return get("mso-position-vertical");
	}

	public final String getVerticalPositionRelative() {
		return get("mso-position-vertical-relative");
	}

	/** The top edge: margin-top, or top when the style gives that. */
	public final String getVerticalOffset() {
		String value = get("margin-top");
		return value != null ? value : get("top");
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
