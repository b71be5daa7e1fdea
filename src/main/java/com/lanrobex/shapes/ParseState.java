/*
 * Holds state shared across a parse: the document, parts by id, and part styles mapping
 * CompositeKey to ImageFile. The two-argument constructor chains to the no-argument one, so the
 * maps exist before the fields are assigned.
 */
package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

public final class ParseState {
	public Map<Integer, CompositeKey> partsById;
	public DocumentContext2 document;

	public ParseState() {
		this.idMap = new HashMap<Integer, Integer>();
		this.partStyles = new HashMap<CompositeKey, ImageFile>();
	}

	public Map<CompositeKey, ImageFile> partStyles;
	public ParseState(DocumentContext2 document, Map<Integer, CompositeKey> partsById) {
		this();
		this.partsById = partsById;
		this.document = document;
	}
	private Map<Integer, Integer> idMap;
	
}
