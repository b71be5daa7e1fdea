/*
 * Binds the package's styles part to a Styles handler built in the constructor; openStream asks
 * the resolver for the styles path and throws XmlParseException when the package names none.
 */
package com.lanrobex.shapes;

import java.io.InputStream;

public final class StylesPart extends PartBase {
	protected Styles styles;

	public StylesPart(ZipArchive inArchive, DocxPackage inParentInfo,
			DocxImportContext inSink) throws Exception {
		super(inArchive, inParentInfo);
		this.styles = new Styles(inSink);
	}

	@Override
	public final ElementInfo getElementInfo() {
		return elementInfo(-1);
	}

	@Override
	public final OoxmlTagHandler getHandler() {
		return this.styles;
	}

	@Override
	public final InputStream openStream() throws Exception {
		String stylesPath = resolver.getStylesPath();
		if (stylesPath == null)
			throw new XmlParseException();
		return openPart(stylesPath);
	}
}
