/*
 * Holds the package's root relationships and resolves the main document and core properties
 * targets by relationship type. One constructor builds a new set from two target paths. The other
 * reads the set from an archive through RelationshipsPart and throws XmlParseException if either
 * target is missing.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public final class PackageRootRels extends RelationshipsPart implements Serializable {
	public String mainDocumentPath;
	public String corePropertiesPath;

	public PackageRootRels(String mainDocument, String coreProperties) {
		addRelationship(mainDocument, "officeDocument/2006/relationships/officeDocument", null);
		addRelationship(coreProperties, "package/2006/relationships/metadata/core-properties", null);
		mainDocumentPath = findTargetByType("officeDocument/2006/relationships/officeDocument");
		corePropertiesPath = findTargetByType("package/2006/relationships/metadata/core-properties");
	}

	/**
	 * super(archive) parses the relationships before the lookups, so the null checks below reflect
	 * what the archive holds.
	 */
	public PackageRootRels(ZipArchive archive) throws Exception {
		super(archive);
		mainDocumentPath = findTargetByType("officeDocument/2006/relationships/officeDocument");
		corePropertiesPath = findTargetByType("package/2006/relationships/metadata/core-properties");
		if (mainDocumentPath == null) {
			throw new XmlParseException("Missing main document.");
		}
		if (corePropertiesPath == null) {
			throw new XmlParseException("Missing core properties.");
		}
	}
}
