/*
 * Builds one set of section properties for each sectPr element. startElement makes an empty set,
 * and child rules route each recognised child to a parser. That parser's callbacks land here or in
 * the small owner callbacks, and each callback writes one numbered key. onClose passes the
 * finished set to the section sink. Header and footer references are resolved through the import
 * context, and a nested sectPrChange records its revision data under its own keys.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handle a <code>w:sectPr</code> element
 */
public final class SectionPropsHandler extends RuleBasedElementHandler
		implements
			PageMarginParser.PageMarginListener,
			PageNumberTypeParser.PageNumberListener,
			PageSizeParser.PageSizeListener, ColumnsHandler.ColumnsListener,
			SectionChangeHandler.SectionChangeListener {

	/**
	 * The small classes below each forward one kind of child result into the owner's current
	 * sectionProps.
	 */
	static final class EndnotePrHandler extends OwnerCallback<SectionPropsHandler>
			implements
			FootnotePr.NoteListener {

		public EndnotePrHandler(final SectionPropsHandler arg0) {
			super(arg0);
		}

		@Override
		public void accept(final NoteProps props) {
			ownerRef.get().sectionProps.set(316, props);
		}
	}

	static final class FooterRefHandler extends OwnerCallback<SectionPropsHandler>
			implements
			TypeIdHandler.TypeIdListener {

		public FooterRefHandler(final SectionPropsHandler arg0) {
			super(arg0);
		}

		@Override
		public void setTypeId(final String type, final String rId) {
			ownerRef.get().addHeaderFooterRef(FOOTER_KIND, type, rId);
		}
	}

	static final class FootnotePrHandler extends OwnerCallback<SectionPropsHandler>
			implements
			FootnotePr.NoteListener {

		public FootnotePrHandler(final SectionPropsHandler arg0) {
			super(arg0);
		}

		@Override
		public void accept(final NoteProps props) {
			ownerRef.get().sectionProps.set(315, props);
		}
	}

	static final class HeaderRefHandler extends OwnerCallback<SectionPropsHandler>
			implements
			TypeIdHandler.TypeIdListener {

		public HeaderRefHandler(final SectionPropsHandler arg0) {
			super(arg0);
		}

		@Override
		public void setTypeId(final String type, final String rId) {
			ownerRef.get().addHeaderFooterRef(HEADER_KIND, type, rId);
		}
	}

	static final class SectionTypeHandler extends OwnerCallback<SectionPropsHandler>
			implements
			StringValElement.TextCallback {

		public SectionTypeHandler(final SectionPropsHandler arg0) {
			super(arg0);
		}

		@Override
		public void accept(final StringAttribute str) throws XmlParseException {
			// An empty val throws; continuous maps to 2, evenPage to 3, nextColumn to 1, oddPage
			// to 4, and any other value to 0, all under key 300.
			if (str.isEmpty()) {
				throw new XmlParseException();
			} else {
				final String value = str.getValue();
				int t = 0;
				if (value.compareTo("continuous") == 0)
					t = 2;
				else if (value.compareTo("evenPage") == 0)
					t = 3;
				else if (value.compareTo("nextColumn") == 0)
					t = 1;
				else if (value.compareTo("oddPage") == 0)
					t = 4;
				ownerRef.get().sectionProps.set(300, IntValue.of(t));
			}
		}
	}

	static final class TitlePageHandler extends OwnerCallback<SectionPropsHandler>
			implements OnOffElement.StyleNameCallback {

		public TitlePageHandler(final SectionPropsHandler arg0) {
			super(arg0);
		}

		@Override
		public void accept(final BooleanAttribute active) throws XmlParseException {
			Boolean value = true;
			// A titlePg without a val counts as on, so an empty titlePg element stores true under
			// key 325.
			if (active.isEmpty()) {
				value = true;
			} else {
				value = Boolean.valueOf(active.getValue().booleanValue());
			}

			ownerRef.get().sectionProps.set(325, BooleanProperty
					.valueOf(value.booleanValue()));
		}
	}

	/**
	 * Kind codes passed to addHeaderFooterRef to tell footers from headers.
	 */
	private static int FOOTER_KIND = 0;

	private static int HEADER_KIND = 1;
	/**
	 * Context and sink are held weakly and stay null when the constructor receives null.
	 */
	protected WeakReference<DocxImportContext> context;
	protected WeakReference<SectionSink> sectionSink;
	/**
	 * Created in startElement, so every setter below needs startElement to have run first for the
	 * current element.
	 */
	protected DocumentDefaults sectionProps;
	protected FootnotePrHandler footnoteListener;
	protected EndnotePrHandler endnoteListener;
	protected HeaderRefHandler headerListener;
	protected FooterRefHandler footerListener;

	public SectionPropsHandler(final DocxImportContext context, final SectionSink sink) {
		super("sectPr");

		if (context != null)
			this.context = new WeakReference<DocxImportContext>(context);
		if (sink != null)
			this.sectionSink = new WeakReference<SectionSink>(sink);
		this.footnoteListener = new FootnotePrHandler(this);
		this.endnoteListener = new EndnotePrHandler(this);
		this.headerListener = new HeaderRefHandler(this);
		this.footerListener = new FooterRefHandler(this);

		// Each rule routes one child name to its parser; the parsers are created once here and
		// reused for every sectPr this handler reads.
		this.childRules = new ChildRule[] {
				new NamedChildRule("headerReference", new TypeIdHandler(
						"headerReference", headerListener)),
				new NamedChildRule("footerReference", new TypeIdHandler(
						"footerReference", footerListener)),
				new NamedChildRule("footnotePr", new FootnotePr("footnotePr",
						footnoteListener)),
				new NamedChildRule("endnotePr", new FootnotePr("endnotePr", endnoteListener)),
				new NamedChildRule("type", new StringValElement("type",
						new SectionTypeHandler(this))),
				new NamedChildRule("pgSz", new PageSizeParser(this)),
				new NamedChildRule("pgMar", new PageMarginParser(this)),
				new NamedChildRule("pgNumType", new PageNumberTypeParser(this)),
				new NamedChildRule("cols", new ColumnsHandler(this)),
				new NamedChildRule("titlePg", new OnOffElement("titlePg",
						new TitlePageHandler(this))),
				new NamedChildRule("sectPrChange", new SectionChangeHandler(context, this)) };
	}

	public void onClose(final XmlParserBase g) throws XmlParseException {
		// Hands over the set object itself; the next startElement makes a new one rather than
		// clearing it.
		sectionSink.get().accept(sectionProps);
	}

	@Override
	public void startElement(final String uri, final Attributes atts,
			final XmlParserBase g) throws XmlParseException {
		super.startElement(uri, atts, g);
		sectionProps = new DocumentDefaults();
	}

	@Override
	public void setBottom(final int margin) {
		// Each page setter stores its value under its own key; for example, setBottom(1440) puts
		// 1440 under key 305.
		sectionProps.set(305, IntValue.of(margin));
	}

	@Override
	public void setColumnCount(final int colcount) {
		// Column count, space, separator, list and equal width all arrive from the cols child
		// through ColumnsHandler.
		sectionProps.set(312, IntValue.of(colcount));
	}

	@Override
	public void setColumnSpace(final int colspace) {
		sectionProps.set(313, IntValue.of(colspace));
	}

	@Override
	public void setColumnList(final PairListValue propertyListValue) {
		sectionProps.set(317, propertyListValue);
	}

	@Override
	public void setStart(final int start) {
		sectionProps.set(311, IntValue.of(start));
	}

	@Override
	public void setSeparator(final boolean sep) {
		sectionProps.set(314, BooleanProperty.valueOf(sep));
	}

	@Override
	public void setEqualWidth(final boolean columnWidth) {
		sectionProps.set(318, BooleanProperty
				.valueOf(columnWidth));
	}

	@Override
	public void setGutter(final int gutter) {
		sectionProps.set(308, IntValue.of(gutter));
	}

	public void addHeaderFooterRef(final int kind, final String type,
			final String rId) {
		if (type == null || rId == null) {
			// Avoid cases where either type or rId are null
			return;
		}
		// Unknown types fall back to 0, the same as default; even gives 1 and first gives 2.
		int t = 0;
		if (type.compareTo("default") == 0)
			t = 0;
		else if (type.compareTo("even") == 0)
			t = 1;
		else if (type.compareTo("first") == 0)
			t = 2;

		// For example, a headerReference with type first and id rId7 gives t = 2; if
		// lookupString(2, "rId7") returns 4, then key borderKeys[2] gets 4. Headers use
		// lookupString and footers use internString, and a result of -1 stores nothing.
		if (kind == HEADER_KIND) {
			final int docprop = context.get().lookupString(t, rId);
			if (docprop != -1) {
				sectionProps.set(DocumentDefaults.borderKeys[t], IntValue.of(docprop));
			}
		} else if (kind == FOOTER_KIND) {
			final int text = context.get().internString(t, rId);
			if (text != -1) {
				sectionProps.set(DocumentDefaults.shadingKeys[t], IntValue.of(text));
			}
		}
	}

	@Override
	public void setLandscape(final boolean landscape) {
		// Stored as 1 or 0 rather than as a boolean.
		if (landscape) {
			sectionProps.set(301, IntValue.of(1));
		} else {
			sectionProps.set(301, IntValue.of(0));
		}
	}

	@Override
	public void setLeft(final int margin) {
		sectionProps.set(306, IntValue.of(margin));
	}

	@Override
	public void setHeight(final int height) {
		sectionProps.set(302, IntValue.of(height));
	}

	@Override
	public void setWidth(final int width) {
		sectionProps.set(303, IntValue.of(width));
	}

	@Override
	public void setRight(final int margin) {
		sectionProps.set(307, IntValue.of(margin));
	}

	@Override
	public void setFooter(final int footer) {
		sectionProps.set(309, IntValue.of(footer));
	}

	@Override
	public void setHeader(final int header) {
		sectionProps.set(310, IntValue.of(header));
	}

	@Override
	public void setTop(final int margin) {
		sectionProps.set(304, IntValue.of(margin));
	}

	@Override
	public void setId(final StringValue id) {
		// This setter and the next three receive the data of a nested sectPrChange.
		sectionProps.set(399, id);
	}

	@Override
	public void setDate(final StringValue date) {
		sectionProps.set(397, date);
	}

	@Override
	public void setAuthor(final StringValue author) {
		sectionProps.set(398, author);
	}

	@Override
	public void setProps(final ChildProperties props) {
		sectionProps.set(396, new StyleProperty(props));
	}

	/**
	 * Receives each completed set when a sectPr closes.
	 */
	public static interface SectionSink {
		void accept(DocumentDefaults sdt) throws XmlParseException;
	}
}
