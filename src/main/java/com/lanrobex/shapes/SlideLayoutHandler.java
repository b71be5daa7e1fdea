/*
 * Turns the SAX event stream of a slide layout part into a tree of element handlers, rooted at the
 * handler created for a top-level sldLayout element. A stack mirrors the open elements. A start
 * tag asks the top handler for a child matching its name, passes it the attributes and pushes it,
 * and an end tag pops. Character data reaches the top handler only if it implements
 * CharacterHandler.
 */
package com.lanrobex.shapes;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideLayoutHandler extends BaseSaxHandler {
    public SlideLayoutHandler() {
        stack = new Stack<ElementHandler>();
    }

    @Override
    public final void onStartElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException
    {
        String name = resolveName(localName, qName);
        if (!"".equals(name)) {
            try {
                // An empty stack while a root is already set means a second top-level element
                // followed the end of the first, and that case is rejected. Any top-level name
                // other than sldLayout is rejected as well.
                if (stack.isEmpty()) {
                    if (root != null) {
                        throw new RuntimeException("What happen?");
                    }
                    if ("sldLayout".equals(name)) {
                        root = new SlideLayoutElement();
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
