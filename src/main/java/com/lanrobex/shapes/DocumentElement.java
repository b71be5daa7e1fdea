/*
 * Handles the root document element of a WordprocessingML part. The constructor sends background
 * and body children to their own handlers. On the opening tag it checks for cancellation, passes
 * the tag's namespace declarations to the shared import context, and registers the main
 * WordprocessingML namespace under the parser's default prefix.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class DocumentElement extends RuleBasedElementHandler {

	// ********************************* members ***********************************//

	protected DocxImportContext documentModel;

	// ********************************* methods ************************************//

	/**
	 * Construct the tag handler <w:document>
	 */
	public DocumentElement(DocxImportContext _document) {
		super("document");

		// Child rules exist only when a document is given; with null, no children are routed.
		if (_document != null) {
			documentModel = _document;
			children = new ChildRule[] {
					new NamedChildRule("background", new BackgroundElement(
							documentModel)),
					new NamedChildRule("body", new BodyElement(documentModel)) };
		}
	}

	/**
	 * Begin elements: save namespace info.
	 */
	@Override
	public final void startElement(String tag, Attributes attr,
			XmlParserBase parser) throws XmlParseException {
		// The cancellation check runs before any parsing work, so an interrupted thread ends the
		// whole import with an unchecked exception wrapping InterruptedException.
		if (Thread.currentThread().isInterrupted()) {
			throw new RuntimeException(new InterruptedException("cancelled"));
		}
		super.startElement(tag, attr, parser);

		documentModel.setRunList(0, XmlParserBase.getNamespaceDeclarations(attr));

		ElementInfo ei = parser.findNamespaceById(-1); // < -- the default
														// name space

		XmlNamespace pk;
		// The stored prefix carries its trailing colon, so "w:" becomes "w"; a null or empty
		// prefix registers the namespace with no prefix.
		if (ei.prefix != null && ei.prefix.length() > 0) {
			// prefix w/o the :
			String prefix = ei.prefix.substring(0, ei.prefix.length() - 1);
			pk = new XmlNamespace(prefix.getBytes(),
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main".getBytes() );
		} else {
			pk = new XmlNamespace("".getBytes(),
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main".getBytes() );
		}


		documentModel
				.setParagraphRun(0, pk);
	}

}
