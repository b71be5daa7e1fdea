/*
 * Holds one relationship's Id, Type, Target and optional TargetMode, filled either from explicit
 * values or from SAX attributes. The type is kept as a PrefixedUri split against the
 * openxmlformats schemas base, so it can be rebuilt whole or compared by suffix.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Relationship2 implements Serializable {

    @Nullable
    public PrefixedUri type;

    @Nonnull
    public String id;

    @Nonnull
    public String target;

    @Nonnull
    public String targetMode;

    public Relationship2(String id, String target, String type,
            String targetMode) {
        // simple constructor
        this.id = id;
        this.target = target;
        // A type that starts with the base keeps it as prefix and the rest as suffix; any other
        // type string is kept whole with no prefix.
        this.type = new PrefixedUri(
                "http://schemas.openxmlformats.org/", type);
        this.targetMode = targetMode;
    }

    public Relationship2(String id, String target, PrefixedUri type,
            String targetMode) {
        // simple constructor
        this.id = id;
        this.target = target;
        // The PrefixedUri is stored by reference, so it is shared with the caller.
        this.type = type;
        this.targetMode = targetMode;
    }

    /**
     * Target, Type and Id are required and checked in that order. The first one missing throws
     * XmlParseException. TargetMode is optional and stays null when absent.
     */
    public Relationship2(final Attributes ecxml) throws SAXException {
        String attrValue;
        // target
        if ((attrValue = ecxml.getValue("Target")) != null) {
            this.target = attrValue;
        } else {
            throw new XmlParseException();
        }
        // type
        if ((attrValue = ecxml.getValue("Type")) != null) {
            this.type = new PrefixedUri(
                    "http://schemas.openxmlformats.org/", attrValue);
        } else {
            throw new XmlParseException();
        }
        // id
        if ((attrValue = ecxml.getValue("Id")) != null) {
            this.id = attrValue;
        } else {
            throw new XmlParseException();
        }
        // targetMode
        this.targetMode = ecxml
                .getValue("TargetMode");

    }

    @Override
    public final String toString() {
        // Values go out without quotes or escaping, e.g. Id=rId1 Type=... Target=...;
        // XmlWriter.writeRelationship produces the serialized element.
        final StringBuilder builder;
        builder = new StringBuilder();
        builder.append("<Relationship");
        builder.append(' ').append("Id=").append(id);
        builder.append(' ').append("Type=").append(type);
        builder.append(' ').append("Target=").append(target);
        if (targetMode != null) {
            builder.append(' ').append("TargetMode=").append(targetMode);
        }
        builder.append("/>");
        return builder.toString();
    }
}
