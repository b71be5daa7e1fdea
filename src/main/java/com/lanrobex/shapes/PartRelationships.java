/*
 * Loads one part's relationships from the _rels folder beside the part. For example, directory
 * word/ and file document.xml give word/_rels/document.xml.rels. If that entry does not exist,
 * parsing is skipped.
 */
package com.lanrobex.shapes;

import java.util.zip.ZipEntry;

public final class PartRelationships extends RelationshipsPart {
	public PartRelationships(ZipArchive archive, String parentDir, String fileName) throws Exception {
		String basePath = new String(parentDir);
		String relsFolder = "_rels/";
		String baseRelsPath = basePath + relsFolder + fileName;
		String relationshipsPath = baseRelsPath + ".rels";
		ZipEntry entry = archive.getEntry(relationshipsPath);
		if (entry == null) {
			return;
		}
		java.io.InputStream rels = archive.openStream(entry);
		parse(rels);
	}
}
