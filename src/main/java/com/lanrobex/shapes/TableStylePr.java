/*
 * Parses one tblStylePr element into a fresh TableStyle.Region2. onStart reads the type attribute
 * and creates the region, the child property handlers fill it through the listener callbacks, and
 * onClose hands the region and type to the owner's applyConditional. Every callback writes into
 * tableStyleProps, so onStart must run before any child is parsed.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class TableStylePr extends RuleBasedElementHandler implements
		TablePropsHandler.TablePropsListener, TrPrHandler.RowPropsListener,
		TcPrHandler.CellPropsListener, ParagraphPropertiesParser.PropertiesSink,
		RunPropsHandler.Listener {

	public interface TableStylePrListener {

		void applyConditional(TableStyle.Region2 inRegion, String inType);
	}

	protected TableStyle.Region2 tableStyleProps;
	/**
	 * Held weakly and null when the constructor gets a null owner, in which case onClose cannot
	 * report the region.
	 */
	protected WeakReference<TableStylePrListener> listener;

	/**
	 * Null when the type attribute is absent. StyleDefinitionHandler.applyConditional ignores a null type.
	 */
	String type;

	public TableStylePr(TableStylePrListener inStyle,
			DocxImportContext inSink) {
		super("tblStylePr");
		if (inStyle != null) {
			listener = new WeakReference<TableStylePrListener>(inStyle);
		}
		childRules = new ChildRule[] {
				new NamedChildRule("pPr",
						new ParagraphPropertiesParser(this,
								inSink)),
				new NamedChildRule("rPr", new RunPropsHandler(this, inSink)),
				new NamedChildRule("tblPr", new TblPrHandler(this, inSink)),
				new NamedChildRule("trPr", new TrPrHandler(this)),
				new NamedChildRule("tcPr", new TcPrHandler(this, inSink)), };
	}

	@Override
	public final void accept(DefaultSectionProps inProperties,
			RunProperties props, DocumentDefaults inDefaults)
			throws XmlParseException {
		// Only the DefaultSectionProps argument reaches the region, as its cell properties.
		tableStyleProps.setCellProperties(inProperties);
	}

	@Override
	public final void onRunProperties(RunProperties props)
			throws XmlParseException {
		tableStyleProps.setRunProperties(props);
	}

	@Override
	public final void onClose(XmlParserBase inPullParser)
			throws XmlParseException {
		super.onClose(inPullParser);
		listener.get().applyConditional(tableStyleProps, type);
	}

	@Override
	public final void onStart(String name, Attributes atts,
			XmlParserBase parser) throws XmlParseException {
		super.onStart(name, atts, parser);
		type = getAttribute(atts, "type", parser);
		// A new region per element keeps one conditional region from leaking its properties into
		// the next.
		tableStyleProps = new TableStyle.Region2();
	}

	@Override
	public final void setTableProps(CellProperties2 inProperties) {
		tableStyleProps.setBorderProperties(inProperties);
	}

	/**
	 * Table border properties go to the region's setParagraphProperties slot, matching how
	 * StyleDefinitionHandler stores them for the whole table.
	 */
	@Override
	public final void setProperties(TableBorderProperties inProperties) {
		tableStyleProps.setParagraphProperties(inProperties);
	}

	@Override
	public final void setProperties(TableProperties inTableProperties) {
		tableStyleProps.setTableProperties(inTableProperties);
	}
}
