/*
 * Stores an arbitrary XML element without a schema. It keeps every attribute keyed by namespace
 * and local name, every child as another GenericElement, and the character text. createChild
 * accepts any tag name but does not record it, so the tree keeps nesting and order but not child
 * names. QualifiedName supplies the value-based equality that the attribute map needs.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GenericElement extends ElementHandler implements CharacterHandler {
    public List<GenericElement> children;
    public Map<QualifiedName, String> attributes;
    public String text;

    public GenericElement() {
        this.children = new ArrayList<GenericElement>();
        this.attributes = new HashMap<QualifiedName, String>();
        
        System.out.println();
    }

    /**
     * A later attribute with the same namespace and local name replaces an earlier one, because
     * both map to equal keys.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        for (int i = 0; i < attributes.getLength(); ++i) {
            this.attributes.put(
                    new QualifiedName(attributes.getURI(i), attributes
                            .getLocalName(i)), attributes.getValue(i));
        }
    }
    
    @Override
    public final ElementHandler createChild(String name) {
        GenericElement child = new GenericElement();
        this.children.add(child);
        return child;
    }
    
    /**
     * Assigns rather than appends, so each call replaces whatever text was stored before.
     */
    @Override
    public final void setText(String text) {
        this.text = text;
    }

    public static final class QualifiedName {
        public QualifiedName(String namespace, String localName) {
            this.namespace = namespace;
            this.localName = localName;
        }

        /**
         * Combines both fields with the multiplier 31 and treats null as 0. For example, localName
         * "a" with a null namespace gives 31 * (31 + 97) = 3968.
         */
        @Override
        public final int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + ((localName == null) ? 0 : localName.hashCode());
            result = prime * result
                    + ((namespace == null) ? 0 : namespace.hashCode());
            return result;
        }

        /**
         * Two names are equal only when both fields match, with null matching only null, which
         * keeps equals consistent with hashCode.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            QualifiedName other = (QualifiedName) obj;
            if (localName == null) {
                if (other.localName != null)
                    return false;
            } else if (!localName.equals(other.localName))
                return false;
            if (namespace == null) {
                if (other.namespace != null)
                    return false;
            } else if (!namespace.equals(other.namespace))
                return false;
            return true;
        }

        @Override
        public final String toString() {
            return String.valueOf(this.localName);
        }

        /**
         * These fields are public and mutable, so changing one after the instance is used as a map
         * key leaves that entry unreachable by lookup.
         */
        public String namespace;
        public String localName;
    }
}
