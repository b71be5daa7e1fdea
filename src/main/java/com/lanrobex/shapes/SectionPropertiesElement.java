/*
 * Builds a DocumentDefaults map from the children of a sectPr element and hands it to the listener
 * when the element closes. startElement creates the map. Child tags are dispatched by name to the
 * page size, margin, page number and column parsers, which receive this object as their listener,
 * and to nested handlers for section type and title page. Each value is stored under a fixed
 * integer key in the 300s.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class SectionPropertiesElement extends RuleBasedElementHandler implements
		PageMarginParser.PageMarginListener, PageNumberTypeParser.PageNumberListener, PageSizeParser.PageSizeListener,
		ColumnsHandler.ColumnsListener {
	
	public interface SectionPropertiesListener {
		void onSectionProperties(DocumentDefaults sectProps) throws XmlParseException;
	}

	/**
	 * Both references are created only for non-null arguments; endElement uses listenerRef without
	 * a null check, so this element expects a listener.
	 */
	protected WeakReference <DocxImportContext> parentRef;

	protected WeakReference<SectionPropertiesListener> listenerRef;

	protected DocumentDefaults sectionProperties;
	
	private static int TYPE_NEXT_PAGE = 0;

	private static int TYPE_CONTINUOUS = 1;

	public SectionPropertiesElement(DocxImportContext parent, SectionPropertiesListener listener) {
		super("sectPr");
		if (parent != null) {
			parentRef = new WeakReference<DocxImportContext>(parent);
		}

		if (listener != null) {
			listenerRef = new WeakReference<SectionPropertiesListener>(listener);
		}

		childRules = new ChildRule[] {

				new NamedChildRule("type", new StringValElement("type",
						new SectionTypeHandler(this))),

				new NamedChildRule("pgSz", new PageSizeParser(this)),

				new NamedChildRule("pgMar", new PageMarginParser(this)),

				new NamedChildRule("pgNumType", new PageNumberTypeParser(this)),

				new NamedChildRule("cols", new ColumnsHandler(this)),

				new NamedChildRule("titlePg", new OnOffElement("titlePg",
						new TitlePageHandler(this))) };
	}

	@Override
	protected final void endElement(XmlParserBase parser) throws XmlParseException {
		// Passes on the map built since startElement; the next startElement replaces the field, so
		// the listener may keep this object.
		DocumentDefaults sectProps = sectionProperties;
		SectionPropertiesListener listener = this.listenerRef.get();
		listener.onSectionProperties(sectProps);

	}

	@Override
	public final void startElement(String lName, Attributes attr, XmlParserBase parser)
			throws XmlParseException {
		super.startElement(lName, attr, parser);

		// A new map for each sectPr, so every setter below and both nested handlers must run after
		// this call.
		sectionProperties = new DocumentDefaults();
	}

	/**
	 * Margins use keys 304 to 307 for top, bottom, left and right, with gutter at 308, footer at
	 * 309 and header at 310.
	 */
	@Override
	public final void setBottom(int topValue) {
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(305, IntValue.of(topValue));
	}

	/**
	 * Column settings fill keys 312 to 318: count 312, space 313, separator 314, column list 317,
	 * equal width 318.
	 */
	@Override
	public final void setColumnCount(int colCount) {
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(312, IntValue.of(colCount));
	}

	@Override
	public final void setColumnSpace(int colSpace) {
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(313, IntValue.of(colSpace));
	}

	@Override
	public final void setColumnList(PairListValue colArray) {
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(317, colArray);
	}

	@Override
	public final void setStart(int sectionStart) {
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(311,
				IntValue.of(sectionStart));
	}

	@Override
	public final void setSeparator(boolean separator)
	{
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(314,
				BooleanProperty.valueOf(separator));
	}

	@Override
	public final void setEqualWidth(boolean equalWidth)
	{
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(318,
				BooleanProperty.valueOf(equalWidth));
	}

	@Override
	public final void setGutter(int gutterValue) {
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(308, IntValue.of(gutterValue));
	}

	@Override
	public final void setLandscape(boolean landscape) {
		DocumentDefaults props = sectionProperties;
		// Orientation is stored as an int under key 301: 1 for landscape, 0 otherwise.
		if (landscape) {
			props.setProperty(301,
					IntValue.of(1));
		} else {
			props.setProperty(301,
					IntValue.of(0));
		}
	}

	@Override
	public final void setLeft(int leftValue) {
		sectionProperties.setProperty(306, IntValue
				.of(leftValue));
	}

	/**
	 * Page height and width use keys 302 and 303.
	 */
	@Override
	public final void setHeight(int height) {
		sectionProperties.setProperty(302,
				IntValue.of(height));
	}

	@Override
	public final void setWidth(int widthValue) {
		sectionProperties.setProperty(303,
				IntValue.of(widthValue));
	}
	
	@Override
	public final void setRight(int rightValue) {
		sectionProperties.setProperty(307,
				IntValue.of(rightValue));
	}

	@Override
	public final void setFooter(int footerValue) {
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(309, IntValue.of(footerValue));
	}

	@Override
	public final void setHeader(int headerValue) {
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(310, IntValue.of(headerValue));
	}

	@Override
	public final void setTop(int topValue) {
		DocumentDefaults sectProps = sectionProperties;
		sectProps.setProperty(304, IntValue.of(topValue));
	}

	static final class SectionTypeHandler extends WeakOwnerHandler<SectionPropertiesElement> implements
			StringValElement.TextCallback {

		public SectionTypeHandler(SectionPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(StringAttribute value) throws XmlParseException {
			// An empty type is treated as an error rather than given a default.
			if (value.isEmpty()) {
				throw new XmlParseException();
			}

			String str = value.getValue();

			// Section types map to codes under key 300: continuous 2, evenPage 3, nextColumn 1,
			// oddPage 4; any other non-empty value, such as nextPage, keeps 0.
			int iType = 0;
			if (str.compareTo("continuous") == 0) {
				iType = 2;
			} else if (str.compareTo("evenPage") == 0) {
				iType = 3;
			} else if (str.compareTo("nextColumn") == 0) {
				iType = 1;
			} else if (str.compareTo("oddPage") == 0) {
				iType = 4;
			}

			ownerRef.get().sectionProperties
					.setProperty(300, IntValue
							.of(iType));
		}
	}

	static final class TitlePageHandler extends WeakOwnerHandler<SectionPropertiesElement> implements
			OnOffElement.StyleNameCallback {

		public TitlePageHandler(SectionPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute param) throws XmlParseException {
			// A titlePg element with no value counts as on; an explicit value replaces that
			// default, and the result goes to key 325.
			boolean b = true;

			if (!param.isEmpty()) {
				b = param.getValue().booleanValue();
			}

			DocumentDefaults headerParameters = ownerRef.get().sectionProperties;

			headerParameters.setProperty(325,
					BooleanProperty.valueOf(b));
		}
	}

}
