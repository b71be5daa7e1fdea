/*
 * Reads the package's [Content_Types].xml part and fills a ContentTypeMap from its Override and
 * Default entries. popNamespaces finds the entry in the zip, throws MissingPartException when it
 * is absent, and parses it with TypesHandler as the root. Each entry is recorded only when both of
 * its attributes are present.
 */
package com.lanrobex.shapes;

import java.util.zip.ZipEntry;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PackageTypesReader extends ZipPartReader {

	ContentTypeMap contentTypes;

	public PackageTypesReader(final ZipArchive reader, ContentTypeMap contentTypes) {
		super(reader);
		this.contentTypes = contentTypes;
	}

	@Override
	public final ElementInfo newRootNamespace() {
		return null;
	}

	public final void popNamespaces() throws Exception {
		ZipEntry info = zip.getEntry("[Content_Types].xml");
		if (info == null) {
			throw new MissingPartException();
		}
		super.parse(zip.openStream(info), null);
	}

	@Override
	public final OoxmlTagHandler createRootElement() {
		return new TypesHandler();
	}

	final class TypesHandler extends NamedElementHandler {

		public TypesHandler() {
			super("Types");
		}

		@Override
		public final void startElement(XmlParserBase context, String uri,
				Attributes attributes) throws SAXException {
			// The uri argument is used as the element name and compared directly, without
			// namespace resolution.
			String name = uri;
			if (name.compareTo("Override") == 0) {
				String partName = attributes.getValue("PartName");
				String contentType = attributes.getValue("ContentType");
				if (partName != null && contentType != null) {
					contentTypes.addOverride(partName, contentType);
				}
				// Each child is skipped after its attributes are read, so nested content is
				// ignored; elements with other names are skipped as well.
				context.skipElement();
			} else if (name.compareTo("Default") == 0) {
				String extName = attributes.getValue("Extension");
				String contentType = attributes.getValue("ContentType");
				if (extName != null && contentType != null) {
					contentTypes.addDefault(extName, contentType);
				}
				context.skipElement();
			} else {
				context.skipElement();
			}
		}
	}
}
