package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Handler for the CT_M element and its "mr" rows. </p>
 */

public final class MathMatrix extends ElementHandler {

    /**
     * Filled from the mPr child through MatrixPr. A repeated mPr replaces the earlier one, and no
     * mPr leaves it null.
     */
    public MatrixPr mathPr;
    /**
     * Holds one entry per mr child, in document order. An element with no mr rows leaves this list
     * empty, not null.
     */
    public List<MathRow> runs = new ArrayList<MathRow>();

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {

    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        if ("mPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            mathPr = new MatrixPr();
            return mathPr;
        }
        if ("mr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            final MathRow run= new MathRow();
            runs.add(run);
            return run;
        }
        throw new RuntimeException("Element 'CT_M' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        return createChild(null, localName);
    }

}
