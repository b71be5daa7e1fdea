package com.lanrobex.shapes;

import java.util.HashMap;

/**
 * Handler for the root-level of the numbering XML part.
 * 
 *
 */
public final class NumberingHandler extends NamespacedElementParser {

	public NumberingHandler(DocxImportContext writer) {
		super("numbering");
		kind = -1; // the root is w:numbering, like its children
		
		// One handler instance per element name is registered under namespace -1 and reused for
		// every abstractNum or num.
		HashMap map = new HashMap();
		map.put("abstractNum", new AbstractNumHandler(writer));
		map.put("num", new NumHandler(writer));
		handlersByNamespace.put(-1, map);
	}
}
