/*
 * Reads a theme part from a zip archive into a Theme. The constructor splits the part name into
 * directory and file name, loads the part's relationships and registers the namespaces. parse then
 * opens the part and runs the base parser with ThemeRootHandler as the root element. The drawingml
 * main namespace gets id -1000, which keys the handlers' maps, and newRootNamespace returns it.
 */
package com.lanrobex.shapes;

public final class ThemePart extends ZipPartReader {
	protected String path;
	protected String dirPath;
	protected PartRelationships relationships;
	protected ThemeRootHandler rootHandler;
	protected static final ParserNamespace[] namespaces;
	static {
		ParserNamespace[] namespaces2 = new ParserNamespace[3];
		String namespaceUri = "http://schemas.openxmlformats.org/drawingml/2006/main";
		ParserNamespace namespace = new ParserNamespace(namespaceUri, -1000);
		namespaces2[0] = namespace;
		String namespaceUri2 = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
		ParserNamespace namespace2 = new ParserNamespace(namespaceUri2, -200);
		namespaces2[1] = namespace2;
		ParserNamespace unknownNamespace = new ParserNamespace(null, 0);
		namespaces2[2] = unknownNamespace;
		namespaces = namespaces2;
	}

	public ThemePart(ZipArchive archive, String name, Theme theme) throws Exception {
		super(archive);
		path = name;
		rootHandler = new ThemeRootHandler(theme);
		// Example: theme/theme1.xml gives dirPath theme/ and fileName theme1.xml. A name with no
		// slash gives i = -1, so dirPath has no characters and fileName is the whole name.
		int i = name.lastIndexOf('/');
		dirPath = name.substring(0, i+1);
		String fileName = name.substring(i+1);
		relationships = new PartRelationships(archive, dirPath, fileName);
		setNamespaceMap(namespaces);
	}

	@Override
	public ElementInfo newRootNamespace() {
		return findNamespaceById(-1000);
	}

	public void parse(ProgressListener listener) throws Exception {
		java.io.InputStream zipIn = openPart(path);
		super.parse(zipIn, listener);
	}

	@Override
	public OoxmlTagHandler createRootElement() {
		return rootHandler;
	}
}
