package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * The content types of a package ([Content_Types].xml): Override entries by part name and Default
 * entries by file extension.
 */
public final class ContentTypeMap {

	private final Map<String, String> overrides = new HashMap<String, String>();
	private final Map<String, String> defaults = new HashMap<String, String>();

	public void addOverride(String partName, String contentType) {
		overrides.put(partName, contentType);
	}

	public void addDefault(String extension, String contentType) {
		defaults.put(extension, contentType);
	}
}
