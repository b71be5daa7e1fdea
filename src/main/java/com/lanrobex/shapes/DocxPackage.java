/*
 * Locates the parts of a DOCX package from its relationships. The reading constructor takes the
 * main document path from the root relationships, keeps its directory as basePath and builds the
 * main document's relationships from that directory. Every path lookup then resolves a
 * relationship target against basePath through resolveRelative. Relationships of other parts are
 * cached by part path, either by loadSubRelations or on demand by getSubRelTarget, and are read by
 * resolveTargetById. The no-argument constructor fills in default paths under word/ without
 * reading an archive.
 */
package com.lanrobex.shapes;

import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Generic DOCX Package
 * 
 */
public final class DocxPackage implements Serializable {

	protected String basePath;
	private PackageRootRels rootRels;
	private Map<String, PackageRelationships> subRelations;
	public DocumentPart2 relationships;

	public DocxPackage() {
		basePath = "word/";
		rootRels = new PackageRootRels("word/document.xml", "docProps/core.xml");
		relationships = new DocumentPart2();
		subRelations = new HashMap<String, PackageRelationships>();
	}

	public DocxPackage(ZipArchive reader, RandomAccessFile os) throws Exception {
		rootRels = new PackageRootRels(reader);
		final String mainDocumentPath = rootRels.mainDocumentPath;
		// For "word/document.xml" this gives basePath "word/", and the name below is
		// "document.xml".
		basePath = directoryOf(mainDocumentPath);
		final String mainDocumentName = fileNameOf(mainDocumentPath);
		relationships = new DocumentPart2(reader, basePath, mainDocumentName, os);
		subRelations = new HashMap<String, PackageRelationships>();
	}

	/**
	 * Looks the relationship up by an integer part type in partsByType. It returns null when no
	 * relationships are set and also when no part of that type was recorded, so callers of the
	 * find methods must handle null.
	 */
	public final String getPartPath(int type) throws XmlParseException {
		if (relationships != null) {
			final Relationship2 pdd = relationships.partsByType.get(type);
			if (pdd != null) {
				return resolveRelative(basePath, pdd.target);
			}
		}
		return null;
	}

	/**
	 * Uses only the main document relationships; if getTarget gives null for an unknown id,
	 * resolveRelative passes that null straight back.
	 */
	public final String getPartPathById(String id) throws XmlParseException {
		final String partName = relationships.getTarget(id);
		return resolveRelative(basePath, partName);
	}

	/**
	 * Resolves a relationship id against the main document relations when source
	 * is null, otherwise against the loaded relations of the source part.
	 */
	public final String resolveTargetById(String source, String id) throws XmlParseException {
		String target = null;
		if (source == null) {
			target = relationships.getTarget(id);
		} else {
			// A source with nothing cached yields null here, and nothing is loaded on demand.
			final PackageRelationships desc = getSubRelations(source);
			if (desc != null) {
				target = desc.getTarget(id);
			}
		}
		if (target == null) {
			return null;
		}
		return resolveRelative(basePath, target);
	}

	/**
	 * Returns the id of the matching relationship, not its target path.
	 */
	public final String getRelTarget(String s, String type) {
		return relationships.findByType(s, type).id;
	}

	public final String getRelTargetByType(String s) throws XmlParseException {
		return relationships.getRelationship(s).id;
	}

	/**
	 * Returns the target as stored, not resolved against basePath as getPartPathById does.
	 */
	public final String getTargetById(String id) throws XmlParseException {
		final String target = relationships.getTarget(id);
		return target;
	}

	public final String getMainDocumentPath() {
		return rootRels.mainDocumentPath;
	}

	public final String findNumberingPath() throws XmlParseException {
		return getPartPath(3);
	}

	public final String getBasePath() {
		return basePath;
	}

	public final String getCorePropsPath() {
		return rootRels.corePropertiesPath;
	}

	public final String findCommentsPath() throws XmlParseException {
		return getPartPath(4);
	}

	public final String findEndnotesPath() throws XmlParseException {
		return getPartPath(6);
	}

	public final DocumentPart2 getRelationships() {
		return relationships;
	}

	public final PackageRootRels getContentTypes() {
		return rootRels;
	}

	public final String findFontTablePath() throws XmlParseException {
		return getPartPath(0);
	}

	public final String findFootnotesPath() throws XmlParseException {
		return getPartPath(5);
	}

	public final String getPartPathType2() throws XmlParseException {
		return getPartPath(2);
	}

	public final String findStylesPath() throws XmlParseException {
		return getPartPath(1);
	}

	public final String findSettingsPath() throws XmlParseException {
		return getPartPath(7);
	}

	/**
	 * Keeps the trailing slash, so "word/document.xml" gives "word/"; a path with no slash gives
	 * "" because lastIndexOf returns -1.
	 */
	private static String directoryOf(String path) {
		final int l = 1 + path.lastIndexOf('/');
		return path.substring(0, l);
	}

	private static String fileNameOf(String path) {
		final int l = 1 + path.lastIndexOf('/');
		return path.substring(l);
	}

	/**
	 * A null or empty base, or a null target, is returned unchanged. A leading "/" marks a
	 * package-absolute target, so only the slash is dropped: "/word/styles.xml" gives
	 * "word/styles.xml".
	 */
	private static String resolveRelative(String base, String s) throws XmlParseException {
		if ((base == null) || (base.length() == 0) || (s == null)) {
			return s;
		}
		if (s.startsWith("/")) {
			return s.substring(1);
		}

		/* Consume leading "./" and "../" segments; each "../" drops the last directory of base */
		int right = 0;
		int length = base.length();
		while (true) {
			if (s.charAt(right) == '.') {
				right++;
				if (s.charAt(right) == '.') {
					right++;
					if (s.charAt(right) == '/') {
						right++;
						// A "../" first drops base's trailing slash and then walks back to the
						// previous slash, so base "word/sub/" shortens to "word/". When length is
						// already 0, or base does not end in '/', control falls through to the
						// exception.
						if (length > 0) {
							if (base.charAt(length - 1) == '/') {
								length--;
								while (length > 0) {
									if (base.charAt(length - 1) == '/') {
										break;
									}
									length--;
								}
								continue;
							}
						}
					}
				} else if (s.charAt(right) == '/') {
					right++;
					continue;
				}

				throw new XmlParseException();
			}
			break;
		}
		// With base "word/": "media/a.png" and "./media/a.png" both give "word/media/a.png", and
		// "../customXml/item1.xml" gives "customXml/item1.xml". A "../" above the root, or a '.'
		// that does not start "./" or "../", throws XmlParseException.
		return base.substring(0, length) + s.substring(right);
	}

	public final PackageRelationships getSubRelations(String name) {
		return subRelations.get(name);
	}

	/**
	 * After a successful load, a second call for the same docPath is rejected by the state check.
	 * A part whose relationships part is missing (MissingPartException) leaves nothing cached, and
	 * a null docPath does nothing.
	 */
	public final void loadSubRelations(ZipArchive zip, String docPath) throws Exception {
		final PackageRelationships desc = getSubRelations(docPath);
		Preconditions.checkState(desc == null, "SubRels : %s", desc);

		try {
			if (docPath != null) {
				final PackageRelationships docRels = new PackageRelationships(directoryOf(docPath), fileNameOf(docPath));
				docRels.load(zip);
				subRelations.put(docPath, docRels);
			}
		} catch (MissingPartException ignored) {
			// ignore
		}
	}

	/**
	 * These look the relationship up by default name and relationship type through findByType,
	 * unlike the find methods, and they expect findByType to return a relationship.
	 */
	public final String getFontTablePath() throws XmlParseException {
		final Relationship2 pdd = relationships.findByType("fontTable.xml",
				"officeDocument/2006/relationships/fontTable");
		return resolveRelative(basePath, pdd.target);
	}

	public final String getSettingsPath() throws XmlParseException {
		final Relationship2 pdd = relationships.findByType("settings.xml", "officeDocument/2006/relationships/settings");
		return resolveRelative(basePath, pdd.target);
	}

	public final String getNumberingPath() throws XmlParseException {
		final Relationship2 pdd = relationships.findByType("numbering.xml",
				"officeDocument/2006/relationships/numbering");
		return resolveRelative(basePath, pdd.target);
	}

	public final String getStylesPath() throws XmlParseException {
		final Relationship2 pdd = relationships.findByType("styles.xml", "officeDocument/2006/relationships/styles");
		return resolveRelative(basePath, pdd.target);
	}

	public final String getThemePath() throws XmlParseException {
		final Relationship2 pdd = relationships.findByType("theme/theme1.xml",
				"officeDocument/2006/relationships/theme");
		return resolveRelative(basePath, pdd.target);
	}

	public final String getFootnotesPath() throws XmlParseException {
		final Relationship2 pdd = relationships.findByType("footnotes.xml",
				"officeDocument/2006/relationships/footnotes");
		return resolveRelative(basePath, pdd.target);
	}

	public final String getEndnotesPath() throws XmlParseException {
		final Relationship2 pdd = relationships.findByType("endnotes.xml",
				"officeDocument/2006/relationships/endnotes");
		return resolveRelative(basePath, pdd.target);

	}

	public final String getCommentsPath() throws XmlParseException {
		final Relationship2 pdd = relationships.findByType("comments.xml",
				"officeDocument/2006/relationships/comments");
		return resolveRelative(basePath, pdd.target);
	}

	/**
	 * An uncached file gets a PackageRelationships built from its directory and name and cached
	 * without load being called. A later loadSubRelations for that file is therefore rejected by
	 * its state check.
	 */
	public final String getSubRelTarget(String file, String type) throws XmlParseException {
		PackageRelationships desc = subRelations.get(file);
		if (desc == null) {
			desc = new PackageRelationships(directoryOf(file), fileNameOf(file));
			subRelations.put(file, desc);
		}
		return desc.getRelationship(type).id;
	}

	public final String resolveTarget(String path) throws XmlParseException {
		return resolveRelative(basePath, path);
	}
}
