/*
 * Finds the main document part of an Office package by reading the package-level relationships
 * entry "_rels/.rels" and keeping the Target of the Relationship whose Type is the officeDocument
 * relationship URI. After parsing, getOfficeDocumentPath returns that target without a leading
 * slash, and getRelsPath and getBaseDirectory derive the part's own relationships entry and its
 * folder from it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class OfficeDocumentLocator extends RelationshipsParser {
    /**
     * Stays null until a Relationship of the officeDocument type with both Id and Target is seen;
     * a later match replaces an earlier one.
     */
    protected String officeDocumentPath;

    @Override
    protected final boolean onStartElement(String uri, String localName, Attributes attrs) {
        if ((null != attrs) && ("Relationship".compareTo(currentElement().name) == 0)) {
            String id = null;
            String type = null;
            String target = null;
            int index = attrs.getIndex("Id");
            if (-1 != index) {
                id = attrs.getValue(index);
            }
            index = attrs.getIndex("Type");
            if (-1 != index) {
                type = attrs.getValue(index);
            }
            if ((null != type) && (type
                    .compareTo("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument") == 0)) {
                index = attrs.getIndex("Target");
                if (-1 != index) {
                    target = attrs.getValue(index);
                }
                if ((null != id) && (null != target)) {
                    // A leading slash is dropped, so "/xl/workbook.xml" is kept as
                    // "xl/workbook.xml", the same slash-free form used for "_rels/.rels".
                    if (target.startsWith("/", 0)) {
                        target = target.substring(1);
                    }
                    officeDocumentPath = new String(target);
                }
            }
        }
        return true;
    }

    @Override
    protected final boolean canParse() {
        boolean rval = false;
        if (null != input) {
            rval = input.openEntry("_rels/.rels");
        }
        return rval;
    }

    public final String getOfficeDocumentPath() {
        return officeDocumentPath;
    }

    /**
     * Inserts "_rels/" before the file name and appends ".rels", so "xl/workbook.xml" gives
     * "xl/_rels/workbook.xml.rels"; a path with no slash, or no path yet, yields null.
     */
    public final String getRelsPath() {
        String rval = null;
        if (null != officeDocumentPath) {
            int index = officeDocumentPath.lastIndexOf("/");
            if (index >= 0) {
                StringBuffer sb = new StringBuffer(officeDocumentPath.substring(0, index + 1));
                String base = officeDocumentPath.substring(index + 1);

                sb.append("_rels/");
                sb.append(base);
                sb.append(".rels");
                rval = sb.toString();
            }
        }
        return rval;
    }

    /**
     * Returns the folder with its trailing slash, e.g. "xl/" for "xl/workbook.xml"; null when no
     * path is known or its last slash is not past position zero.
     */
    public final String getBaseDirectory() {
        String rval = null;
        if (null != officeDocumentPath) {
            int index = officeDocumentPath.lastIndexOf("/");
            if (index > 0) {
                rval = officeDocumentPath.substring(0, index + 1);
            }
        }
        return rval;
    }
}
