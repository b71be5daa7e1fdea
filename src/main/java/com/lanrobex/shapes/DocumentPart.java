/*
 * Feeds the settings part to the importer: openStream opens the path the resolver reports for
 * settings, throwing MissingPartException when it reports none, and getHandler returns the
 * SettingsPart built on the import context.
 */
package com.lanrobex.shapes;

import java.io.InputStream;

public final class DocumentPart extends PartBase {

	protected SettingsPart settingsPart;

	public DocumentPart(ZipArchive zf, DocxPackage docx, DocxImportContext document) throws Exception {
		super(zf, docx);
		settingsPart = new SettingsPart(document);
	}

	@Override
	public final ElementInfo getElementInfo() {
		return elementInfo(-1);
	}

	@Override
	public final OoxmlTagHandler getHandler() {
		return settingsPart;
	}

	@Override
	public final InputStream openStream() throws Exception {
		final String path = resolver.getSettingsPath();
		if (path == null) {
			throw new MissingPartException();
		}
		return openPart(path);
	}
}
