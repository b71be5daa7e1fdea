/*
 * Reads a table style list part into a tree of element handlers by routing SAX start, end and
 * character events through a stack. The tblStyleLst element must come first and becomes the root.
 * Later start tags become children created by whichever handler is on top, and end tags pop them.
 * Text is delivered only to handlers that implement CharacterHandler.
 */
package com.lanrobex.shapes;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableStyleListHandler extends BaseSaxHandler {
    public TableStyleListHandler() {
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
                    if ("tblStyleLst".equals(name)) {
                        root = new TableStyleList();
                        stack.push(root);
                        root.readAttributes(attributes);
                        return;
                    }
                    throw new RuntimeException(localName);
                }
                // Creating the child, reading its attributes and pushing it happen in that order.
                // So if createChild or readAttributes throws, the child is not yet on the stack,
                // and the printed stack ends at the parent.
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
        // Each characters call hands over one chunk. A parser may split one text node into several
        // calls, and each chunk is passed on separately.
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
