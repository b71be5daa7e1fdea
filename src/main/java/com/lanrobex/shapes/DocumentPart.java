package com.lanrobex.shapes;

import java.io.InputStream;

public final class DocumentPart extends DocumentPartBase {

	protected SettingsPart settingsPart;

	public DocumentPart(ZipArchive zf, DocxPackage docx, DocumentWriter2 document) throws Exception {
		super(zf, docx);
		settingsPart = new SettingsPart(document);
	}

	@Override
	public final ElementInfo getElementInfo() {
		return createElementInfo(-1);
	}

	@Override
	public final OoxmlTagHandler getRootHandler() {
		return settingsPart;
	}

	@Override
	public final InputStream openStream() throws Exception {
		// A null path raises MissingPartException instead of returning a null stream.
		final String path = document.getCustomXmlPath();
		if (path == null) {
			throw new MissingPartException();
		}
		return openPart(path);
	}
}
