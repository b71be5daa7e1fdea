/*
 * Reads a cnfStyle element into a CnfStyleValue in one pass: the constructor creates the named
 * value object, and onStart copies val plus the twelve row, column, band and corner flags as
 * unparsed strings before passing that same object to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class CnfStyleHandler extends WordElementHandler {

	public interface CnfStyleListener {
		void accept(CnfStyleValue element);
	}

	/**
	 * Created once per handler and handed out by reference, so a second onStart on the same
	 * handler would overwrite fields of the object the listener already holds.
	 */
	private CnfStyleValue cnfStyle;
	private CnfStyleListener listener;

	public CnfStyleHandler(CnfStyleListener listener) {
		super("cnfStyle");
		this.listener = listener;
		this.cnfStyle = new CnfStyleValue();
		this.cnfStyle.setName("cnfStyle");
	}

	@Override
	public void onStart(String nsUri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(nsUri, attributes, context);
		// Each lookup key is this prefix followed by the local attribute name, so an attribute
		// written with another prefix is not found and its field keeps the default.
		String prefix = context.findNamespaceById(-1).prefix;
		String val = attributes.getValue(prefix + "val");
		if (val != null) {
			this.cnfStyle.val = val;
		}
		String firstRow = attributes.getValue(prefix + "firstRow");
		if (firstRow != null) {
			this.cnfStyle.firstRow = firstRow;
		}
		String lastRow = attributes.getValue(prefix + "lastRow");
		if (lastRow != null) {
			this.cnfStyle.lastRow = lastRow;
		}
		String firstColumn = attributes.getValue(prefix + "firstColumn");
		if (firstColumn != null) {
			this.cnfStyle.firstColumn = firstColumn;
		}
		String lastColumn = attributes.getValue(prefix + "lastColumn");
		if (lastColumn != null) {
			this.cnfStyle.lastColumn = lastColumn;
		}
		String oddVBand = attributes.getValue(prefix + "oddVBand");
		if (oddVBand != null) {
			this.cnfStyle.oddVBand = oddVBand;
		}
		String evenVBand = attributes.getValue(prefix + "evenVBand");
		if (evenVBand != null) {
			this.cnfStyle.evenVBand = evenVBand;
		}
		String oddHBand = attributes.getValue(prefix + "oddHBand");
		if (oddHBand != null) {
			this.cnfStyle.oddHBand = oddHBand;
		}
		String evenHBand = attributes.getValue(prefix + "evenHBand");
		if (evenHBand != null) {
			this.cnfStyle.evenHBand = evenHBand;
		}
		String firstRowFirstColumn = attributes.getValue(prefix
				+ "firstRowFirstColumn");
		if (firstRowFirstColumn != null) {
			this.cnfStyle.firstRowFirstColumn = firstRowFirstColumn;
		}
		String firstRowLastColumn = attributes.getValue(prefix
				+ "firstRowLastColumn");
		if (firstRowLastColumn != null) {
			this.cnfStyle.firstRowLastColumn = firstRowLastColumn;
		}
		String lastRowFirstColumn = attributes.getValue(prefix
				+ "lastRowFirstColumn");
		if (lastRowFirstColumn != null) {
			this.cnfStyle.lastRowFirstColumn = lastRowFirstColumn;
		}
		String lastRowLastColumn = attributes.getValue(prefix
				+ "lastRowLastColumn");
		if (lastRowLastColumn != null) {
			this.cnfStyle.lastRowLastColumn = lastRowLastColumn;
		}
		// The listener runs at start, not close; nothing later in this handler changes the value,
		// so it is already complete here.
		this.listener.accept(this.cnfStyle);
	}

}
