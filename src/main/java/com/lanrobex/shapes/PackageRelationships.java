/*
 * Holds the relationships of one package part, keyed by Id, and can either read them from the
 * part's .rels entry in a ZIP archive or add new ones with generated ids. load parses with SAX.
 * RootHandler checks the root element and then switches the reader to RelationshipHandler, which
 * turns each child into an entry through parseRelationship. maxId tracks the highest numeric rId
 * that was seen or issued, so nextId can hand out the next one.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.util.HashMap;
import java.util.zip.ZipEntry;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class PackageRelationships implements Serializable {

	protected String fileName;
	protected String basePath;
	protected String relsPath;
	/**
	 * Maps each Id to its entry; as a HashMap it has no defined order.
	 */
	protected HashMap<String, Relationship2> relationships;
	/**
	 * Highest N among ids of the form rIdN that were loaded or generated; 0 after reset.
	 */
	protected int maxId;
	
	/**
	 * Kept in fields during loading because RootHandler needs the reader to swap in handler; both
	 * are transient, so they are not serialized.
	 */
	protected transient XMLReader xmlReader;
	protected transient RelationshipHandler handler;
	
	/**
	 * if fileName=document.xml relsPath=word/_rels/document.xml.rels
	 */
	public PackageRelationships(@Nonnull String basePath, @Nonnull String fileName) {
		reset();
		this.basePath = basePath;
		this.fileName = fileName;
		// basePath is joined without a separator, so it must end with '/': "parts/" and "a.xml"
		// give "parts/_rels/a.xml.rels".
		this.relsPath = basePath + "_rels/" + fileName + ".rels";
	}

	protected void reset() {
		maxId = 0;
		this.relationships = new HashMap<String, Relationship2>();
	}

	final class RootHandler extends DefaultHandler {
		@Override
		public final void startElement(String uri, String localName, String name, Attributes attrs) throws SAXException {
			// Only a Relationships root in the package-relationships namespace is accepted; the
			// handler swap sends every later element to RelationshipHandler.
			if ("Relationships".compareTo(localName) == 0 && "http://schemas.openxmlformats.org/package/2006/relationships".compareTo(uri) == 0) {
				xmlReader.setContentHandler(handler);
			} else {
				StringBuilder message = new StringBuilder();
				message.append("TAG : ").append(localName).append('\n');
				message.append("NS : ").append(uri).append('\n');
				throw new XmlParseException(message.toString());
			}
		}
	}

	final class RelationshipHandler extends DefaultHandler {
		@Override
		public final void startElement(String uri, String localName, String name, Attributes attrs) throws SAXException {
			// Every element below the root must be a Relationship in the same namespace; anything
			// else, including unknown extension elements, aborts the parse.
			if ("Relationship".compareTo(localName) == 0 && "http://schemas.openxmlformats.org/package/2006/relationships".compareTo(uri) == 0) {
				parseRelationship(attrs);
			} else {
				StringBuilder message = new StringBuilder();
				message.append("TAG : ").append(localName).append('\n');
				message.append("NS : ").append(uri).append('\n');
				throw new XmlParseException(message.toString());
			}
		}
	}

	/**
	 * Reads the relationships part from the package archive.
	 *
	 * @throws MissingPartException
	 *             if the archive has no relationships part
	 */
	public final void load(ZipArchive archive) throws Exception {
		String relPath = relsPath;
		// A leading '/' is dropped, so "/a/_rels/b.xml.rels" and "a/_rels/b.xml.rels" look up the
		// same entry.
		if (relPath.startsWith("/")) {
			relPath = relPath.substring(1);
		}

		ZipEntry entry = archive.getEntry(relPath);
		if (entry == null) {
			throw new MissingPartException();
		}

		InputStream steam = archive.openStream(entry);
		try {
			xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// The handlers match names by namespace URI (on by default only in Android's reader).
			xmlReader.setFeature("http://xml.org/sax/features/namespaces", true);
			// external entities and DTDs are never fetched
			xmlReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			// handler must exist before parse, because RootHandler installs it on the first
			// element.
			handler = new RelationshipHandler();
			RootHandler rootHandler = new RootHandler();
			xmlReader.setContentHandler(rootHandler);
			InputSource inSrc = new InputSource(steam);
			// Entries are added to the current map without clearing it, so loading the same part
			// twice fails on the duplicate check.
			xmlReader.parse(inSrc);
		} finally {
			steam.close();
		}
	}

	public final @Nonnull
	String getRelsPath() {
		return this.relsPath;
	}

	protected final void parseRelationship(Attributes atts) throws XmlParseException {
		String targetStr, typeStr, idStr, externalStr;

		// Target, Type and Id are required, and a missing one throws; TargetMode is optional and
		// may be null.
		targetStr = atts.getValue("Target");
		if (targetStr == null) {
			throw new XmlParseException();
		}
		String target = targetStr;

		typeStr = atts.getValue("Type");
		if (typeStr == null) {
			throw new XmlParseException();
		}
		String type = typeStr;

		idStr = atts.getValue("Id");
		if (idStr == null) {
			throw new XmlParseException();
		}
		String id = idStr;

		externalStr = atts.getValue("TargetMode");
		String targetMode = externalStr;
		// Only ids of the form rId plus a number raise maxId: "rId7" gives 7, while "rIdx" or
		// "image1" are left out.
		if (id.startsWith("rId")) {
			try {
				int i = Integer.parseInt(id.substring(3));
				if (i > maxId) {
					maxId = i;
				}
			} catch (NumberFormatException nfe) {
			}
		}
		addRelationship(target, type, id, targetMode);
	}

	protected void addRelationship(String target, String type, String id, String targetMode) throws XmlParseException {
		Relationship2 r = new Relationship2(id, target, type, targetMode);
		// A repeated Id throws, and the first entry stays in the map.
		if (relationships.containsKey(id)) {
			throw new XmlParseException("Duplicate : " + id);
		}
		relationships.put(id, r);
	}

	private String nextId() {
		maxId++;
		// After loading rId1 to rId12, the next generated id is rId13.
		return "rId" + maxId;
	}

	public final Relationship2 addImageRelationship(@Nonnull String target) {
		String id = nextId();
		Relationship2 r = new Relationship2(id, target, new RelationshipType(
				"officeDocument/2006/relationships/image"), null);
		relationships.put(id, r);
		return r;
	}

	public final Relationship2 addTypedRelationship(@Nonnull String target, @Nonnull String type) {
		String id = nextId();
		Relationship2 r = new Relationship2(id, target, new RelationshipType(type), null);
		relationships.put(id, r);
		return r;
	}

	public @Nullable
	Relationship2 getRelationship(@Nullable String id) throws XmlParseException {
		if (id != null) {
			return relationships.get(id);
		}
		return null;
	}

	public final @Nullable
	String getTarget(@Nullable String rId) throws XmlParseException {
		Relationship2 r = getRelationship(rId);
		if (r != null) {
			return r.target;
		}
		return null;
	}

	public void forEachRelationship(@Nonnull XmlWriter writer) throws IOException {
		// Iteration follows HashMap order, not load or insertion order.
		for (Relationship2 value : relationships.values()) {
			writer.writeRelationship(value);
		}
	}
}
