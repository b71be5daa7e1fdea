/*
 * Collects table-level properties from a table-properties element into a CellProperties2 and hands
 * it to a listener when the element ends. A table of named child rules routes each child element
 * to a sub-handler. Those sub-handlers call back either this handler, which implements five
 * listener interfaces, or one of three nested listeners that write into the same tableProps. Each
 * callback stores its value under a fixed numeric key. startElement must create tableProps before
 * any child callback runs, and endElement passes on the object built since then.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.BorderElement.BorderListener;
import com.lanrobex.shapes.ShadingHandler.ShadingListener;

import com.lanrobex.shapes.JustificationElement.JustificationListener;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

import com.lanrobex.shapes.TblLayoutHandler.TblLayoutListener;
import com.lanrobex.shapes.WidthHandler.WidthListener;

public class TablePropsHandler extends RuleBasedElementHandler implements JustificationListener, BorderListener, WidthListener, TblLayoutListener, ShadingListener {

	public interface TablePropsListener {

		void setTableProps(CellProperties2 props);

	}

	/**
	 * Receives the per-side widths from "tblCellMar" and stores them on the owner under keys 1003
	 * to 1006.
	 */
	static final class CellMarginListener extends OwnedListener<TablePropsHandler> implements WidthListener {

		public CellMarginListener(TablePropsHandler owner) {
			super(owner);
		}

		@Override
		public final void onWidth(WidthValue val, String side) {

			int type;

			// Sides map as top to 1003, bottom to 1004, left to 1005 and right to 1006; any other
			// side raises AssertionError. Example: a left margin is stored under 1005.
			if (side.compareTo("top") == 0)
				type = 1003;
			else if (side.compareTo("bottom") == 0)
				type = 1004;
			else if (side.compareTo("left") == 0)
				type = 1005;
			else if (side.compareTo("right") == 0)
				type = 1006;
			else
				throw new AssertionError();

			this.owner.get().tableProps.setValue(type, val);

		}

	}

	/**
	 * Receives the "tblInd" width and stores it under key 1002; the side string is ignored.
	 */
	static final class TableIndentListener extends OwnedListener<TablePropsHandler> implements WidthListener {

		public TableIndentListener(TablePropsHandler owner) {
			super(owner);
		}

		@Override
		public final void onWidth(WidthValue val, String side) {
			this.owner.get().tableProps.setValue(1002, val);
		}

	}

	/**
	 * Receives the "tblCellSpacing" width and stores it under key 1001.
	 */
	static final class CellSpacingListener extends OwnedListener<TablePropsHandler> implements WidthListener {

		public CellSpacingListener(TablePropsHandler owner) {
			super(owner);
		}

		@Override
		public final void onWidth(WidthValue val, String side) {
			this.owner.get().tableProps.setValue(1001, val);
		}

	}

	protected WeakReference<TablePropsListener> listenerRef;
	protected WeakReference<DocxImportContext> documentRef;

	protected CellProperties2 tableProps;
	protected CellSpacingListener cellSpacingListener;
	protected TableIndentListener indentListener;
	protected CellMarginListener cellMarginListener;

	/**
	 * Uses the element name "tblPrEx"; TblPrHandler passes its own name to the other constructor.
	 */
	public TablePropsHandler(TablePropsListener listener, DocxImportContext document) {
		this("tblPrEx", listener, document);
		assert listener != null;
	}

	public TablePropsHandler(String elementName, TablePropsListener listener, DocxImportContext document) {
		super(elementName);

		// Without a listener no rules or nested listeners are created, so child elements have no
		// handlers here.
		if (listener != null) {

			this.listenerRef = new WeakReference<TablePropsHandler.TablePropsListener>(listener);

			if (document != null)
				this.documentRef = new WeakReference<DocxImportContext>(document);

			this.cellSpacingListener = new CellSpacingListener(this);
			this.indentListener = new TableIndentListener(this);
			this.cellMarginListener = new CellMarginListener(this);

			// Eight rules. "tblW" and "jc" report to this handler directly, and the border and
			// shading handlers receive the document's image store.
			ChildRule rules[] = new ChildRule[8];
			rules[0] = new NamedChildRule("tblW", new WidthHandler(this));

			rules[1] = new NamedChildRule("jc", new JustificationElement(this));
			rules[2] = new NamedChildRule("tblCellSpacing", new WidthHandler(this.cellSpacingListener));
			rules[3] = new NamedChildRule("tblInd", new WidthHandler(this.indentListener));
			rules[4] = new NamedChildRule("tblBorders", new TableBorders(this, this.documentRef.get().getImageStore()));
			rules[5] = new NamedChildRule("shd", new ShadingHandler(this, this.documentRef.get().getImageStore()));
			rules[6] = new NamedChildRule("tblLayout", new TblLayoutHandler(this));
			rules[7] = new NamedChildRule("tblCellMar", new CellMarginsElement(this.cellMarginListener, "tblCellMar"));

			this.children = rules;

		}

	}

	/**
	 * Hands the properties collected since the last startElement to the listener.
	 */
	@Override
	protected final void endElement(XmlParserBase parser) throws XmlParseException {

		TablePropsListener owner;

		owner = this.listenerRef.get();
		owner.setTableProps(this.tableProps);

	}

	/**
	 * Stores the "tblW" width under key 1000; the side is not used.
	 */
	@Override
	public final void onWidth(WidthValue value, String side) {
		this.tableProps.setValue(1000, value);
	}

	/**
	 * A fresh object per element keeps values from one table out of the next one.
	 */
	@Override
	public final void startElement(String namespace, Attributes attributes, XmlParserBase parser) throws XmlParseException {

		super.startElement(namespace, attributes, parser);

		this.tableProps = new CellProperties2();

	}

	/**
	 * Locations map as top to 1007, bottom to 1008, left to 1009, right to 1010, insideH to 1011
	 * and insideV to 1012. Any other location stores nothing.
	 */
	@Override
	public final void setBorder(String location, BorderProperty spec) {

		if (location.compareTo("top") == 0)
			this.tableProps.setValue(1007, spec);
		else if (location.compareTo("bottom") == 0)
			this.tableProps.setValue(1008, spec);

		if (location.compareTo("left") == 0)
			this.tableProps.setValue(1009, spec);

		if (location.compareTo("right") == 0)
			this.tableProps.setValue(1010, spec);

		if (location.compareTo("insideH") == 0)
			this.tableProps.setValue(1011, spec);

		if (location.compareTo("insideV") == 0)
			this.tableProps.setValue(1012, spec);
	}

	/**
	 * Justification is stored under 1013. The shading color, fill and pattern below go to 1014 to
	 * 1016 and the layout to 1018; TblPrHandler uses 1017 for bidiVisual.
	 */
	@Override
	public final void setJustification(IntValue spacing) {
		this.tableProps.setValue(1013, spacing);
	}

	@Override
	public final void setColor(ColorProperty value) {
		this.tableProps.setValue(1014, value);
	}

	@Override
	public final void setFill(ColorProperty color) {
		this.tableProps.setValue(1015, color);
	}

	@Override
	public final void setPattern(IntValue value) {
		this.tableProps.setValue(1016, value);
	}

	@Override
	public final void setLayout(IntValue value) {
		this.tableProps.setValue(1018, value);
	}

}
