/*
 * Parses the styles root by forwarding each child start element to a replaceable handler.
 * StylesElementHandler routes docDefaults to the shared DocDefaults and, at the first other
 * element, installs a StyleElementHandler for the rest of the part. That handler passes style
 * elements to the shared StyleDefinitionHandler and skips anything else. After each style ends,
 * onChildEnd passes its RelationshipInfo to the import context. Because the switch is one-way, a
 * docDefaults element appearing after the first style is skipped.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Styles extends WordElementHandler {
	protected WeakReference<DocxImportContext> document;
	protected StartElementHandler handler;
	protected StyleDefinitionHandler style;
	protected DocDefaults docDefaults;

	static final class StylesElementHandler implements StartElementHandler {
		WeakReference<Styles> stylesRef;

		public StylesElementHandler(Styles inStyles) {
			stylesRef = new WeakReference<Styles>(inStyles);
		}

		@Override
		public final void startElement(XmlParserBase inPullParser,
				String inName, Attributes inParameters)
				throws SAXException {
			Styles styles = stylesRef.get();
			String localName = styles.resolveName(inName, inPullParser);
			if (localName.compareTo("docDefaults") == 0)
				Styles.handleStart(styles.docDefaults, inPullParser, inName,
						inParameters);
			else {
				// Past the defaults only style elements are expected.
				StyleElementHandler target = new StyleElementHandler(styles);
				// The element that triggers the switch is handled by the new handler before it is
				// installed, so it is not lost.
				target.startElement(inPullParser, localName, inParameters);
				styles.handler = target;
			}
		}
	}

	static final class StyleElementHandler implements StartElementHandler {
		WeakReference<Styles> stylesRef;

		public StyleElementHandler(Styles inStyles) {
			stylesRef = new WeakReference<Styles>(inStyles);
		}

		@Override
		public final void startElement(XmlParserBase inPullParser,
				String inLocalName, Attributes inParameters)
				throws SAXException {
			Styles styles = stylesRef.get();
			if (styles.resolveName(inLocalName, inPullParser).compareTo("style") == 0)
				Styles.handleStart(styles.style, inPullParser,
						inLocalName, inParameters);
			else
				inPullParser.skipElement();
		}
	}

	/**
	 * With a null context all handlers stay null, and startElement then has no handler to call.
	 */
	public Styles(DocxImportContext inSink) {
		super("styles");
		if (inSink != null) {
			this.document = new WeakReference<DocxImportContext>(inSink);
			handler = new StylesElementHandler(this);
			style = new StyleDefinitionHandler(inSink);
			docDefaults = new DocDefaults(inSink);
		}

	}

	@Override
	public final void onChildEnd(OoxmlTagHandler inChild) {
		super.onChildEnd(inChild);
		if (inChild instanceof StyleDefinitionHandler) {
			StyleDefinitionHandler style = (StyleDefinitionHandler) inChild;
			// Null when the style had no styleId; it is passed on unchanged.
			RelationshipInfo relInfo = style.currentStyle;
			document.get().addRelationship(relInfo);
		}
	}

	@Override
	public final void startElement(XmlParserBase inPullParser,
			String inLocalName, Attributes inParameters)
			throws SAXException {
		handler.startElement(inPullParser, inLocalName, inParameters);
	}

}
