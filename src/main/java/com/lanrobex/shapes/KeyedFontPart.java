/*
 * A package part whose stream is the font file found at a given index through the resolver. That
 * stream is parsed by a FontDataHandler built from the font key, the font name and the import
 * context.
 */
package com.lanrobex.shapes;

import java.io.InputStream;

/**
 * Part with font data, opened from the font path of the given index.
 */
public final class KeyedFontPart extends PartBase {
	public KeyedFontPart(ZipArchive archive, DocxPackage packageLookup, DocxImportContext writer, String fontKey, String fontName, int fontIndex) throws Exception {
		super(archive, packageLookup, writer);
		fontData = new FontDataHandler(fontKey, fontName, writer);
		this.fontIndex = fontIndex;
	}
	
	@Override
	public final ElementInfo getElementInfo() {
		return elementInfo(-1);
	}
	@Override
	public final OoxmlTagHandler getHandler() {
		return fontData;
	}
	
	@Override
	public final InputStream openStream() throws Exception {
		String fontPath = resolver.getPartPath(fontIndex);
		// When the resolver has no path for that index, the result is a null stream rather than an
		// error.
		if (fontPath == null)
			return null;
		
		return openStream(fontPath);
	}
	
	protected FontDataHandler fontData;
	protected int fontIndex;
}
