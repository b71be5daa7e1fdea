/*
 * A package part that feeds the document's font table to a FontPartHandler built from the given
 * sink and parser listener. Its stream comes from the resolver's font table path.
 */
package com.lanrobex.shapes;

import java.io.InputStream;

public final class EmbeddedFontPart extends PartBase {
	protected FontPartHandler fontHandler;
	
	public EmbeddedFontPart(ZipArchive archive, DocxPackage packageLookup, ContentSink owner, ParserListener reader) throws Exception {
		super(archive, packageLookup);
		
		fontHandler = new FontPartHandler(owner, reader);
	}
	
	@Override
	public final ElementInfo getElementInfo() {
		return elementInfo(-1);
	}
	@Override
	public final OoxmlTagHandler getHandler() {
		return fontHandler;
	}

	@Override
	public final InputStream openStream() throws Exception {
		String fontFileName = resolver.getFontTablePath();
		// Unlike the optional parts, a missing font table path is an error here rather than a null
		// stream.
		if (fontFileName == null)
			throw new MissingPartException();
		
		return openStream(fontFileName);
	}
}
