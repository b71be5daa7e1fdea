package com.lanrobex.shapes;

import java.io.InputStream;

/**
 * Reads the styles part, with Styles as the root handler.
 */
public final class StylesPart extends PartReader {
	protected Styles styles;

	public StylesPart(ZipArchive inArchive, ParentPartInfo inParentInfo,
			DocumentWriter3 inSink) throws Exception {
		super(inArchive, inParentInfo);
		this.styles = new Styles(inSink);
	}

	@Override
	public final ElementInfo getElementInfo() {
		return createElementInfo(-1);
	}

	@Override
	public final OoxmlTagHandler getRootHandler() {
		return this.styles;
	}

	@Override
	public final InputStream openInputStream() throws Exception {
		String stylesPath = partInfo.getTargetPath();
		// A relationship with no target path fails the parse instead of yielding an empty part.
		if (stylesPath == null)
			throw new ParseException3();
		return openPart(stylesPath);
	}
}
