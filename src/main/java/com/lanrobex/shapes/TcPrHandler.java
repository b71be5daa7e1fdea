/*
 * Collects the properties of one table cell from a "tcPr" element into a TableProperties and hands
 * it to an owner when the element ends. Nine named child rules route child elements to
 * sub-handlers. Those call back this handler or one of four nested listeners, and every callback
 * writes into the shared cellProps under a numeric key from 501 to 521. startElement must create
 * cellProps before any child callback runs. Unrecognized margin sides and border locations raise
 * AssertionError instead of being ignored.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.CnfStyleParser.CnfStyleListener;

import com.lanrobex.shapes.BorderElement.BorderListener;
import com.lanrobex.shapes.ShadingHandler.ShadingListener;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

import com.lanrobex.shapes.WidthHandler.WidthListener;

public final class TcPrHandler extends RuleBasedElementHandler implements CnfStyleListener, BorderListener, WidthListener, ShadingListener {

	public interface CellPropsListener {

		void setProperties(TableProperties cell);

	}

	/**
	 * Stores the integer from "gridSpan" under key 501.
	 */
	static final class GridSpanListener extends OwnedListener<TcPrHandler> implements DecimalNumberElement.BooleanCallback {

		public GridSpanListener(TcPrHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(IntAttribute val) throws XmlParseException {
			this.owner.get().cellProps.setValue(501, IntValue.of(val.getValue()));
		}

	}

	static final class VAlignListener extends OwnedListener<TcPrHandler> implements StringValElement.TextCallback {

		public VAlignListener(TcPrHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(StringAttribute val) throws XmlParseException {

			// -1 marks no match. A missing value throws XmlParseException, and any value other than
			// the four throws AssertionError. Note that "both" maps to 2 and "bottom" to 3.
			int alignment = -1;

			if (val.isEmpty())
				throw new XmlParseException();

			String value = val.getValue();

			if (value.compareTo("top") == 0)
				alignment = 0;
			else if (value.compareTo("center") == 0)
				alignment = 1;
			else if (value.compareTo("bottom") == 0)
				alignment = 3;
			else if (value.compareTo("both") == 0)
				alignment = 2;

			if (alignment == -1)
				throw new AssertionError();

			// The chosen alignment is stored under key 514.
			this.owner.get().cellProps.setValue(514, IntValue.of(alignment));

		}

	}

	/**
	 * Used for both "vMerge" and "hMerge", and both write key 519.
	 */
	static final class MergeListener extends OwnedListener<TcPrHandler> implements StringValElement.TextCallback {

		public MergeListener(TcPrHandler handler) {
			super(handler);
		}

		@Override
		public final void accept(StringAttribute val) throws XmlParseException {

			// a missing value or "continue" continues the merge
			if (!val.isEmpty() && val.getValue().compareTo("continue") != 0) {
				// Any other value, for example "restart", stores 0, and a continuing merge stores
				// 1.
				this.owner.get().cellProps.setValue(519, IntValue.of(0));
			} else {
				this.owner.get().cellProps.setValue(519, IntValue.of(1));
			}

		}

	}

	/**
	 * Receives per-side widths from "tcMar" and maps them to keys 504 to 507.
	 */
	static final class CellMarginListener extends OwnedListener<TcPrHandler> implements WidthListener {

		public CellMarginListener(TcPrHandler owner) {
			super(owner);
		}

		@Override
		public final void onWidth(WidthValue val, String side) {

			// The value -1 means no match. Top maps to 504, bottom to 505, left to 506 and right
			// to 507, and any other side raises AssertionError.
			int type = -1;

			if (side.compareTo("top") == 0)
				type = 504;
			else if (side.compareTo("bottom") == 0)
				type = 505;
			else if (side.compareTo("left") == 0)
				type = 506;
			else if (side.compareTo("right") == 0)
				type = 507;

			if (type == -1)
				throw new AssertionError();

			this.owner.get().cellProps.setValue(type, val);

		}

	}

	protected WeakReference<CellPropsListener> ownerRef;
	protected WeakReference<DocxImportContext> documentRef;

	/**
	 * Despite its name, this field holds the margin listener that the "tcMar" rule reports to.
	 */
	protected CellMarginListener borderListener;
	protected TableProperties cellProps;

	public TcPrHandler(CellPropsListener owner, DocxImportContext document) {
		super("tcPr");

		if (document != null)
			this.documentRef = new WeakReference<DocxImportContext>(document);

		if (document != owner)
			this.ownerRef = new WeakReference<CellPropsListener>(owner);

		this.borderListener = new CellMarginListener(this);

		// The border and shading rules call document.getImageStore() directly, so a document is
		// needed to build this handler.
		ChildRule rules[] = new ChildRule[9];
		rules[0] = new NamedChildRule("cnfStyle", new CnfStyleParser(this));
		rules[1] = new NamedChildRule("tcW", new WidthHandler(this, "tcW"));
		rules[2] = new NamedChildRule("gridSpan", new DecimalNumberElement("gridSpan", new GridSpanListener(this)));
		rules[3] = new NamedChildRule("vMerge", new StringValElement("vMerge", new MergeListener(this)));
		rules[4] = new NamedChildRule("tcBorders", new TableBorders(this, document.getImageStore()));
		rules[5] = new NamedChildRule("shd", new ShadingHandler(this, document.getImageStore()));
		rules[6] = new NamedChildRule("tcMar", new CellMarginsElement(this.borderListener, "tcMar"));
		rules[7] = new NamedChildRule("vAlign", new StringValElement("vAlign", new VAlignListener(this)));

		rules[8] = new NamedChildRule("hMerge", new StringValElement("hMerge", new MergeListener(this)));

		this.children = rules;

	}

	/**
	 * Stores the "tcW" width under key 503 and ignores the side.
	 */
	@Override
	public final void onWidth(WidthValue width, String side) {
		this.cellProps.setValue(503, width);
	}

	@Override
	public final void startElement(String namespace, Attributes attributes, XmlParserBase parser) throws XmlParseException {

		super.startElement(namespace, attributes, parser);

		this.cellProps = new TableProperties();

	}

	@Override
	public final void setBorder(String location, BorderProperty spec) {

		// The value 0 marks no match. Besides the four edges and the two inside lines (508 to
		// 513), the diagonals tl2br and tr2bl map to 520 and 521.
		int id = 0;

		if (location.compareTo("top") == 0)
			id = 508;
		else if (location.compareTo("bottom") == 0)
			id = 509;
		else if (location.compareTo("left") == 0)
			id = 510;
		else if (location.compareTo("right") == 0)
			id = 511;
		else if (location.compareTo("insideH") == 0)
			id = 512;
		else if (location.compareTo("insideV") == 0)
			id = 513;
		else if (location.compareTo("tl2br") == 0)
			id = 520;
		else if (location.compareTo("tr2bl") == 0)
			id = 521;

		if (id == 0)
			throw new AssertionError();

		this.cellProps.setValue(id, spec);

	}

	/**
	 * The bits reported from "cnfStyle" are stored under key 518. The shading color, fill and
	 * pattern below go to 515, 516 and 517.
	 */
	@Override
	public final void setBits(int bits) {
		this.cellProps.setValue(518, IntValue.of(bits));
	}

	@Override
	public final void setColor(ColorProperty value) {
		this.cellProps.setValue(515, value);
	}

	@Override
	public final void setFill(ColorProperty color) {
		this.cellProps.setValue(516, color);
	}

	@Override
	public final void setPattern(IntValue val) {
		this.cellProps.setValue(517, val);
	}

	/**
	 * Reports the cell properties collected since startElement to the owner.
	 */
	@Override
	protected final void endElement(XmlParserBase parser) throws XmlParseException {

		CellPropsListener owner;
		owner = this.ownerRef.get();

		owner.setProperties(this.cellProps);

	}

}
