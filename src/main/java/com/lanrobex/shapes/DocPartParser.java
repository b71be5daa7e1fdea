/*
 * Builds one DocPartProperties for a doc-part element whose name the caller supplies. The node
 * goes to the listener at onBegin, and each recognised child reported by the nested parsers is
 * then appended to it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DocPartParser extends WordElementHandler implements OnOffParser.ValueListener, StringValParser.Listener {
	
	private DocPartProperties docPart;
	
	private DocPartListener listener;

	public static interface DocPartListener {
		void accept(DocPartProperties docPart);
	}
	

	public DocPartParser(DocPartListener listener, String element) {
		super(element);
		this.listener = listener;
		docPart = new DocPartProperties();
		docPart.setName(element);
	}

	@Override
	protected final void onBegin(XmlParserBase g) throws XmlParseException {
		super.onBegin(g);
		// Passes the node itself, not a copy, so children appended afterwards through accept still
		// appear on the object the listener holds.
		listener.accept(docPart);
	}

	@Override
	public final void onStart(String t, Attributes a, XmlParserBase g) throws XmlParseException {
		super.onStart(t, a, g);
	}

	@Override
	public final void startElement(XmlParserBase g, String t, Attributes a) throws SAXException {
		String localName = resolveName(t, g);
		if ("docPartGallery".equals(localName)) {
			// Gallery and category are parsed by StringValParser and docPartUnique by OnOffParser.
			// Any other child is skipped.
			handleStart(new StringValParser(this, "docPartGallery"), g, t, a);
			return;
		}
		if ("docPartCategory".equals(localName)) {
			handleStart(new StringValParser(this, "docPartCategory"), g, t, a);
			return;
		}
		if ("docPartUnique".equals(localName)) {
			handleStart(new OnOffParser(this, "docPartUnique"), g, t, a);
			return;
		}
		g.skipElement();
	}

	@Override
	public final void accept(StringValueNode child) {
		this.docPart.addChild(child);
	}

	@Override
	public final void accept(BidiVisualValue child) {
		this.docPart.addChild(child);
	}
}
