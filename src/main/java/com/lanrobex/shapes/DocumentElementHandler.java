package com.lanrobex.shapes;

/**
 * A block container whose subclasses read the writer through writerRef.
 */
public class DocumentElementHandler extends BlockContainerParser {

	public DocumentElementHandler(String name, DocxImportContext writer) {
		super(name, writer);
	}
}
