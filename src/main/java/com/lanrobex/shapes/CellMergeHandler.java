/*
 * Turns one cellMerge element into a CellMergeValue: the constructor creates and names the value,
 * and onStart copies id, author, date, vMerge and vMergeOrig as raw strings, then hands the value
 * to the listener at once, before any child content or close event.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class CellMergeHandler extends WordElementHandler {

	public interface CellMergeListener {
		void accept(CellMergeValue element);
	}

	private CellMergeValue cellMerge;
	private CellMergeListener listener;

	public CellMergeHandler(CellMergeListener listener) {
		super("cellMerge");
		this.listener = listener;
		this.cellMerge = new CellMergeValue();
		this.cellMerge.setName("cellMerge");
	}

	@Override
	public void onStart(String nsUri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(nsUri, attributes, context);
		// Attributes are looked up by qualified name, this prefix joined to the local name; an
		// absent attribute leaves its field unchanged.
		String prefix = context.findNamespaceById(-1).prefix;
		String id = attributes.getValue(prefix + "id");
		if (id != null) {
			this.cellMerge.id = id;
		}
		String author = attributes.getValue(prefix + "author");
		if (author != null) {
			this.cellMerge.author = author;
		}
		String date = attributes.getValue(prefix + "date");
		if (date != null) {
			this.cellMerge.date = date;
		}
		String vMerge = attributes.getValue(prefix + "vMerge");
		if (vMerge != null) {
			this.cellMerge.vMerge = vMerge;
		}
		String vMergeOrig = attributes.getValue(prefix + "vMergeOrig");
		if (vMergeOrig != null) {
			this.cellMerge.vMergeOrig = vMergeOrig;
		}
		this.listener.accept(this.cellMerge);
	}

}
