/*
 * Builds a tree of element handlers from the SAX events of a slide document. The first named
 * element must be sld, which becomes the root. Each later start tag asks the handler on top of a
 * stack to create a child for that name, gives the child its attributes and pushes it, and each
 * end tag pops. Text events go to the top handler when it accepts character data.
 */
package com.lanrobex.shapes;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideHandler extends BaseSaxHandler {
    public SlideHandler() {
        stack = new Stack<ElementHandler>();
    }

    @Override
    public final void onStartElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException
    {
        String name = resolveName(localName, qName);
        // Elements whose name resolves to empty are skipped both here and in endElement, so pushes
        // and pops stay paired.
        if (!"".equals(name)) {
            try {
                if (stack.isEmpty()) {
                    if (root != null) {
                        throw new RuntimeException("What happen?");
                    }
                    if ("sld".equals(name)) {
                        root = new Slide();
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
        localName = resolveName(localName, qName);
        if (!"".equals(localName)) {
            stack.pop();
        }
    }

    @Override
    public final void characters(char[] ch, int start, int length)
            throws SAXException
    {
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
