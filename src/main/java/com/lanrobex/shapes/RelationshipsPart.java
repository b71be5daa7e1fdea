/*
 * Reads a package's relationship XML into a map keyed by relationship id, and lets callers add
 * relationships and look up a target by type. Parsing runs through two SAX handlers: the root
 * handler accepts only a Relationships element in the package relationships namespace and then
 * swaps the reader's content handler to the entry handler, which stores each Relationship element
 * and rejects any other element. The reader and entry-handler fields are shared between parse and
 * these inner handlers. The archive constructor reads "_rels/.rels" and closes the stream even
 * when parsing throws.
 */
package com.lanrobex.shapes;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses and holds the relationships part of a package.
 */
public class RelationshipsPart {

	public Map<String, Relationship2> relationships;

	public RelationshipsPart() {
		relationships = new HashMap<String, Relationship2>();
	}
	
	public RelationshipsPart(ZipArchive zip) throws Exception {
		this();
		InputStream is = zip.openStream(zip.getEntry("_rels/.rels"));
		try {
			parse(is);
		} finally {
			is.close();
		}
	}

	public final void parse(InputStream is) throws Exception {
		reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		// The handlers match names by namespace URI: Android's reader processes namespaces by
		// default, a JAXP one only when asked.
		reader.setFeature("http://xml.org/sax/features/namespaces", true);
		// Do not resolve external entities.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This must be set before parsing starts, because the root handler switches the reader to
		// it on the first element.
		handler = new RelationshipHandler();
		reader.setContentHandler(new RelationshipsRootHandler());
		
		reader.parse(new InputSource(is));
	}

	@Nonnull
	public final Relationship2 addRelationship(String type, String target, String targetMode) {
		String id = null;
		Relationship2 rel;

		// nextId starts at 0 and parsing never advances it, so the loop skips ids already in the
		// map: with rId1 and rId2 parsed, the first call tries rId1, then rId2, and returns rId3.
		do {
			++nextId;
			id = new StringBuilder("rId").append(nextId).toString();
		} while ((rel = relationships.get(id)) != null);
		rel = new Relationship2(id, type, new RelationshipType(target), null);
		relationships.put(id, rel);
		return rel;
	}

	@Nullable
	public final String findTargetByType(String type) {
		// HashMap iteration order is unspecified, so when several relationships match, which
		// target comes back is not fixed; null when none match.
		for (Relationship2 rel : relationships.values()) {
			if (rel.type.matchesSuffix(type)) {
				return rel.target;
			}
		}

		return null;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("<Relationships>\n");
		for (Relationship2 r : relationships.values()) {
			str.append('\t');
			str.append(r);
			str.append('\n');
		}
		str.append("</Relationships>");
		return str.toString();
	}

	XMLReader			reader;
	RelationshipHandler	handler;
	private int			nextId	= 0;

	final class RelationshipHandler extends DefaultHandler {

		@Override
		public final void startElement(String uri, String name, String localName, Attributes attr) throws SAXException {
			// The second parameter is SAX's local name, so a prefixed tag still matches when its
			// URI is the relationships namespace.
			if ("Relationship".compareTo(name) == 0 && "http://schemas.openxmlformats.org/package/2006/relationships".compareTo(uri) == 0) {
				Relationship2 rel = new Relationship2(attr);
				if (relationships.containsKey(rel.id)) {
					// A duplicate id aborts the whole parse, but entries stored before it stay in
					// the map.
					throw new XmlParseException(); // Duplicate ID.
				} else {
					relationships.put(rel.id, rel);
				}
			} else {
				StringBuilder errorMessage = new StringBuilder();
				errorMessage.append("TAG : ").append(name).append('\n');
				errorMessage.append("NS : ").append(uri).append('\n');
				throw new XmlParseException(errorMessage.toString());
			}
		}
	}

	final class RelationshipsRootHandler extends DefaultHandler {
		@Override
		public final void startElement(String uri, String name, String localName, Attributes attr) throws SAXException {
			if ("Relationships".compareTo(name) == 0 && "http://schemas.openxmlformats.org/package/2006/relationships".compareTo(uri) == 0) {
				// From here on, every later element goes to the entry handler, which accepts only
				// Relationship elements.
				reader.setContentHandler(handler);
			} else {
				StringBuilder errorMessage = new StringBuilder();
				errorMessage.append("TAG : ").append(name).append('\n');
				errorMessage.append("NS : ").append(uri).append('\n');
				throw new XmlParseException(errorMessage.toString());
			}
		}
	}
}
