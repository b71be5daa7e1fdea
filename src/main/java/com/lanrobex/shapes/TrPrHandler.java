/*
 * Handles a "trPr" element by looking up each child's handler by name in a map of nine entries.
 * Most child handlers report back to this class, which implements six listener interfaces. Three
 * nested listeners handle the on/off children "hidden", "cantSplit" and "tblHeader". All values go
 * into the rowProps created in onStart, under RowProps constants or the keys 1100 to 1103. onClose
 * hands the finished object to the owner.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.CnfStyleParser.CnfStyleListener;

import com.lanrobex.shapes.OnOffElement.StyleNameCallback;

import com.lanrobex.shapes.JustificationElement.JustificationListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

import com.lanrobex.shapes.RowHeightHandler.RowHeightListener;
import com.lanrobex.shapes.WidthHandler.WidthListener;

/**
 * Collects row properties from the "trPr" children into a fresh RowProps per element and
 * passes them to the owner in endElement.
 */
public final class TrPrHandler extends KeyedElementParser implements CnfStyleListener, JustificationListener, TrackedDeleteListener, TrackedInsertRowListener,
		RowHeightListener, WidthListener {

	public interface RowPropsListener {

		void setProperties(TableBorderProperties props);

	}

	/**
	 * The owner is held weakly and is only set for a non-null argument.
	 */
	protected WeakReference<RowPropsListener> ownerRef;

	protected RowProps rowProps;

	public TrPrHandler(RowPropsListener values) {
		super("trPr");

		if (values != null) {
			this.ownerRef = new WeakReference<TrPrHandler.RowPropsListener>(values);
		}

		// Names are the child elements' local names; "del" and "ins" are routed to the
		// tracked-change handlers with this class as their listener.
		this.handlersByName = new HashMap<String, OoxmlTagHandler>();

		this.handlersByName.put("cnfStyle", new CnfStyleParser(this));
		this.handlersByName.put("cantSplit", new OnOffElement("cantSplit", new CantSplitListener(this)));
		this.handlersByName.put("trHeight", new RowHeightHandler(this));
		this.handlersByName.put("tblHeader", new OnOffElement("tblHeader", new TblHeaderListener(this)));
		this.handlersByName.put("tblCellSpacing", new WidthHandler(this, "tblCellSpacing"));

		this.handlersByName.put("jc", new JustificationElement(this));
		this.handlersByName.put("hidden", new OnOffElement("hidden", new HiddenListener(this)));
		this.handlersByName.put("del", new TrackedDeleteHandler(this));
		this.handlersByName.put("ins", new TrackedInsertRowHandler(this));

	}

	/**
	 * Stores the "hidden" value under RowProps.startId.
	 */
	static final class HiddenListener extends OwnedListener<TrPrHandler> implements StyleNameCallback {

		public HiddenListener(TrPrHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(BooleanAttribute value) throws XmlParseException {
			this.owner.get().rowProps.setValue(RowProps.startId, BooleanProperty.valueOf(value.getValue()));
		}

	}

	/**
	 * Stores the "cantSplit" value under key 1100.
	 */
	static final class CantSplitListener extends OwnedListener<TrPrHandler> implements StyleNameCallback {

		public CantSplitListener(TrPrHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(BooleanAttribute value) throws XmlParseException {
			this.owner.get().rowProps.setValue(1100, BooleanProperty.valueOf(value.getValue()));
		}

	}

	/**
	 * Stores the "tblHeader" value under RowProps.endId.
	 */
	static final class TblHeaderListener extends OwnedListener<TrPrHandler> implements StyleNameCallback {

		public TblHeaderListener(TrPrHandler handler) {
			super(handler);
		}

		@Override
		public final void accept(BooleanAttribute value) throws XmlParseException {
			this.owner.get().rowProps.setValue(RowProps.endId, BooleanProperty.valueOf(value.getValue()));
		}

	}

	/**
	 * The superclass close runs first, and then the properties gathered since onStart are passed
	 * to the owner.
	 */
	@Override
	public final void onClose(XmlParserBase parser) throws XmlParseException {

		super.onClose(parser);

		this.ownerRef.get().setProperties(this.rowProps);

	}

	/**
	 * The "tblCellSpacing" width goes under RowProps.CELL_SPACING, and the side string is not
	 * used.
	 */
	@Override
	public final void onWidth(WidthValue value, String side) {
		this.rowProps.setValue(RowProps.CELL_SPACING, value);
	}

	@Override
	public final void onStart(String namespace, Attributes attributes, XmlParserBase parser) throws XmlParseException {

		super.onStart(namespace, attributes, parser);

		this.rowProps = new RowProps();

	}

	/**
	 * The cnfStyle bits are stored under 1101. setRule and setHeight store RowHeightHandler's rule
	 * (0, 1 or 2) under 1103 and its height under 1102.
	 */
	@Override
	public final void setBits(int flags) {
		this.rowProps.setValue(1101, IntValue.of(flags));
	}

	/**
	 * Sets RowProps.INSERTED to true. setHidden below does the same for RowProps.DELETED.
	 */
	@Override
	public final void setHeaderFlag() {
		this.rowProps.setValue(RowProps.INSERTED, BooleanProperty.TRUE);
	}

	/**
	 * The justification value is stored under RowProps.styleId.
	 */
	@Override
	public final void setJustification(IntValue val) {
		this.rowProps.setValue(RowProps.styleId, val);
	}

	@Override
	public final void setRule(IntValue val) {
		this.rowProps.setValue(1103, val);
	}

	@Override
	public final void setHeight(IntValue val) {
		this.rowProps.setValue(1102, val);
	}

	@Override
	public final void setHidden() {
		this.rowProps.setValue(RowProps.DELETED, BooleanProperty.TRUE);
	}

}
