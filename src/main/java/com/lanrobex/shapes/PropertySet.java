package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties of one matrix column group (m:mcPr): count, mcJc ..., by name.
 */
public final class PropertySet extends NameLookup {

	public Map<String, Property2> values = new HashMap<String, Property2>();
}
