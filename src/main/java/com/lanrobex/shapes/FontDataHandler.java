package com.lanrobex.shapes;

/**
 * Root handler of a keyed (embedded) font part. The part's elements carry nothing the document
 * model reads, so they are all skipped.
 */
public final class FontDataHandler extends WordElementHandler {

	public FontDataHandler(String fontKey, String fontName, DocxImportContext writer) {
		super("font");
	}
}
