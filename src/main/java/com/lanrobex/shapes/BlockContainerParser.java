package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the handlers of elements that hold block content (the body, table cells, comments,
 * structured document tags): paragraphs, tables, nested tags, bookmarks, comment ranges and
 * tracked changes are handed to their handlers, which write to the document writer. Other
 * children are skipped.
 */
public class BlockContainerParser extends RuleBasedElementHandler {

	protected WeakReference<DocxImportContext> parentRef;
	protected WeakReference<DocxImportContext> writerRef;

	public BlockContainerParser(String name, DocxImportContext writer) {
		super(name);
		parentRef = new WeakReference<DocxImportContext>(writer);
		writerRef = parentRef;
	}

	@Override
	public final void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		startChild(context, name, attributes);
	}

	/**
	 * Picks the handler of one block-level child.
	 */
	public void startChild(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		DocxImportContext writer = parentRef.get();
		String localName = resolveName(name, context);
		OoxmlTagHandler handler = null;
		if ("p".equals(localName)) {
			handler = new ParagraphContentParser(writer);
		} else if ("tbl".equals(localName)) {
			handler = new TblHandler(writer);
		} else if ("sdt".equals(localName)) {
			handler = new SdtElement(writer);
		} else if ("bookmarkStart".equals(localName)) {
			handler = new BookmarkStartElement(writer);
		} else if ("bookmarkEnd".equals(localName)) {
			handler = new BookmarkEndElement(writer);
		} else if ("commentRangeStart".equals(localName)) {
			handler = new CommentRangeStartElement(writer);
		} else if ("commentRangeEnd".equals(localName)) {
			handler = new CommentRangeEndElement(writer);
		} else if ("ins".equals(localName)) {
			handler = new TrackedInsertHandler(writer);
		} else if ("del".equals(localName)) {
			handler = new DeletedRunElement(writer);
		}
		if (handler != null) {
			handleStart(handler, context, name, attributes);
		} else {
			context.skipElement();
		}
	}
}
