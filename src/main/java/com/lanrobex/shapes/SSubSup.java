/*
 * Records a subscript-superscript object as it is parsed. createChild dispatches by child name to
 * four fields and creates each handler when its element starts. The parser then fills the returned
 * handler, so the fields hold whatever was last seen for each name.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SSubSup extends ElementHandler {
    public SSubSupPr props;
    public OMathArg base;
    public OMathArg sub;
    public OMathArg sup;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {

    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // The sSubSupPr child holds the properties. A repeat replaces the earlier handler, and if
        // it is absent props stays null.
        if ("sSubSupPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            props = new SSubSupPr();
            return props;
        }
        // The e child becomes the base. Like the other fields, it is chosen by name, so the
        // document order of e, sub and sup does not matter.
        if ("e".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            base = new OMathArg();
            return base;
        }
        // The sub child gets its own field. A second sub overwrites the first.
        if ("sub".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            sub = new OMathArg();
            return sub;
        }
        // The sup child uses the same argument handler type as sub but is kept separately.
        if ("sup".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            sup = new OMathArg();
            return sup;
        }
        // Any other child, or a recognised name outside the math namespace, ends the parse with an
        // unchecked exception.
        throw new RuntimeException("Element 'CT_SSubSup' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload delegates with a null uri, so whether a name is accepted depends on
        // namespaceMatches.
        return createChild(null, localName);
    }

}
