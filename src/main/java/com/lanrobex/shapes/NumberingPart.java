package com.lanrobex.shapes;

import java.io.InputStream;

/**
 * Document part containing the numbering definitions of the document.
 * 
 *
 */
public final class NumberingPart extends PartBase {
	/**
	 * writer reaches every abstractNum, num and lvl handler. It must not be null, because their
	 * constructors dereference it.
	 */
	public NumberingPart(ZipArchive archive, DocxPackage packageLookup, DocxImportContext writer) throws Exception {
		super(archive, packageLookup);

		/* create handler */
		numberingHandler = new NumberingHandler(writer);
	}
	
	@Override
	public final ElementInfo getElementInfo() {
		return elementInfo(-1);
	}
	
	@Override
	public final OoxmlTagHandler getHandler() {
		return numberingHandler;
	}
	
	/**
	 * Try to open the numbering file. As it is optional we return null, if it is missing.
	 */
	@Override
	public final InputStream openStream() throws Exception {
		String style = resolver.getNumberingPath();
		if (style == null)
			return null;
		return openStream(style);
	}
	
	protected NumberingHandler numberingHandler;
}
