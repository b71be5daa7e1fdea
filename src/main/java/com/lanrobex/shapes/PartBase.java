package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

/**
 * A WordprocessingML part of a docx package: a subclass names the part's root namespace, its root
 * handler and the stream to read, which it finds through the package's relationships.
 */
public abstract class PartBase extends ZipPartReader {

	/**
	 * The namespace ids that the Word handlers look their elements and attributes up by.
	 */
	protected static final ParserNamespace[] WORD_NAMESPACES = {
		new ParserNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", -1),
		new ParserNamespace("http://purl.org/dc/elements/1.1/", -4),
		new ParserNamespace("urn:schemas-microsoft-com:vml", -5),
		new ParserNamespace("urn:schemas-microsoft-com:office:office", -6),
		new ParserNamespace("urn:schemas-microsoft-com:office:word", -7),
		new ParserNamespace("urn:schemas-microsoft-com:office:excel", -8),
		new ParserNamespace("urn:schemas-microsoft-com:office:powerpoint", -9),
		new ParserNamespace("http://schemas.openxmlformats.org/markup-compatibility/2006", -10),
		new ParserNamespace("http://www.w3.org/XML/1998/namespace", -11),
		new ParserNamespace("http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),
		new ParserNamespace("http://schemas.openxmlformats.org/drawingml/2006/main", -1000),
		new ParserNamespace("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", -1001),
		new ParserNamespace("http://schemas.openxmlformats.org/drawingml/2006/picture", -1002),
		new ParserNamespace(null, 0),
	};

	/**
	 * Finds the paths of this part and of the parts it refers to.
	 */
	protected DocxPackage resolver;

	public PartBase(ZipArchive archive, DocxPackage resolver) {
		super(archive);
		this.resolver = resolver;
		setNamespaceMap(WORD_NAMESPACES);
	}

	public PartBase(ZipArchive archive, DocxPackage resolver, DocxImportContext writer) {
		super(archive, writer);
		this.resolver = resolver;
		setNamespaceMap(WORD_NAMESPACES);
	}

	/**
	 * @return the namespace that the root element's name is resolved against
	 */
	public abstract ElementInfo getElementInfo();

	/**
	 * @return the handler of the part's root element
	 */
	public abstract OoxmlTagHandler getHandler();

	/**
	 * @return the part's content, or null when an optional part is absent
	 */
	public abstract InputStream openStream() throws Exception;

	@Override
	public final ElementInfo newRootNamespace() {
		return getElementInfo();
	}

	@Override
	public final OoxmlTagHandler createRootElement() {
		return getHandler();
	}

	protected final ElementInfo elementInfo(int namespaceId) {
		return findNamespaceById(namespaceId);
	}

	protected final InputStream openStream(String path) throws MissingPartException, IOException {
		return openPart(path);
	}
}
