package com.lanrobex.shapes;

/**
 * The sdtContent of a block-level structured document tag: block content.
 */
public final class SdtContentElement extends BlockContainerParser {

	public SdtContentElement(DocxImportContext writer) {
		super("sdtContent", writer);
	}
}
