/*
 * Builds a ThemeDocument handler tree from the SAX events of a theme part. A stack tracks the open
 * elements, and theme must be the first named element, becoming the root. Each nested start tag is
 * turned into a child by the top handler, receives its attributes and is pushed, and each end tag
 * pops. Character data is forwarded to the top handler when it accepts text.
 */
package com.lanrobex.shapes;

import java.util.Stack;

import com.lanrobex.office.ThemeDocument;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ThemeHandler extends BaseSaxHandler {
    public ThemeHandler() {
        stack = new Stack<ElementHandler>();
    }

    @Override
    public final void onStartElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException
    {
        String name = resolveName(localName, qName);
        if (!"".equals(name)) {
            try {
                if (stack.isEmpty()) {
                    if (root != null) {
                        throw new RuntimeException("What happen?");
                    }
                    if ("theme".equals(name)) {
                        root = new ThemeDocument();
                        stack.push(root);
                        root.readAttributes(attributes);
                        return;
                    }
                    throw new RuntimeException(localName);
                }
                ElementHandler parent = stack.peek();
                ElementHandler child = parent.createChild(uri, name);
                child.readAttributes(attributes);
                stack.push(child);
            } catch (RuntimeException e) {
                for (ElementHandler o : stack) {
                    System.out.println(o);
                }
                throw e;
            }
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        // Pops without comparing the name to the top handler, so pairing depends on the parser
        // reporting properly nested events and on the same empty-name skip used in onStartElement.
        localName = resolveName(localName, qName);
        if (!"".equals(localName)) {
            stack.pop();
        }
    }

    @Override
    public final void characters(char[] ch, int start, int length)
            throws SAXException
    {
        // The type test runs at run time on the top handler, so handlers that do not implement
        // CharacterHandler receive no text.
        if (CharacterHandler.class.isAssignableFrom(stack.peek().getClass())) {
            String text = new String(ch, start, length);
            ((CharacterHandler) stack.peek()).setText(text);
        }
    }

    private static String resolveName(String localName, String qName) {
        if (localName != null && !"".equals(localName)) {
            return localName;
        } else if (qName != null) {
            return qName.substring(qName.indexOf(':') + 1);
        }
        return "";
    }
}
