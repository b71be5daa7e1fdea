package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a tracked change that wraps content: ins, del, moveFrom or moveTo. The change becomes a
 * SmartTag container (a RunRevision with the change's id, author and date) named after the
 * element and is handed to the listener as soon as the start tag is read; the runs inside are then added to it. Other children are skipped.
 */
public final class RevisionContainerParser extends WordElementHandler {

	public interface RevisionListener {
		void accept(SmartTag revision);
	}

	private final RevisionListener listener;
	private final RunRevision revision;

	public RevisionContainerParser(RevisionListener listener, String name) {
		super(name);
		this.listener = listener;
		revision = new RunRevision();
		revision.setName(name);
		// CustomXmlBlock and WordParagraph file a change by its elementName, the other containers by name.
		revision.elementName = name;
	}

	@Override
	public void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(localName, attributes, context);
		String prefix = context.findNamespaceById(-1).prefix;
		revision.id = attributes.getValue(prefix + "id");
		revision.author = attributes.getValue(prefix + "author");
		revision.date = attributes.getValue(prefix + "date");
	}

	@Override
	protected void onBegin(XmlParserBase context) throws XmlParseException {
		super.onBegin(context);
		listener.accept(revision);
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		if ("r".equals(resolveName(name, context))) {
			handleStart(new RunParser(run -> revision.addChild(run)), context, name, attributes);
		} else {
			context.skipElement();
		}
	}
}
