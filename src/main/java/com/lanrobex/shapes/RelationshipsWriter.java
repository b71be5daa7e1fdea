/*
 * Serializes a RelationshipsPart as XML: the constructor declares the relationships namespace with
 * an empty prefix, and writeContent writes one element per stored relationship in the map's
 * iteration order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Package Relationships part.
 *
 */
public final class RelationshipsWriter extends AbstractPart {

    protected RelationshipsPart relationships;

    public RelationshipsWriter(RelationshipsPart r2) {
        super(AttributeNames.RELATIONSHIPS);
        namespaces = new LinkedList<>();
        namespace = new XmlNamespace("", "http://schemas.openxmlformats.org/package/2006/relationships");
        // An empty prefix makes writeNamespacePrefix add nothing, so elements come out unprefixed.
        namespaces.add(namespace);

        if (r2 != null)
        {
	        relationships = r2;
        }
    }

    @Override
    public final void writeContent(XmlWriter writer) throws IOException {
    	RelationshipsPart rels = relationships;
    	for(Relationship2 rel : rels.relationships.values()){
    		writer.writeRelationship(rel);
        }
    }
}
