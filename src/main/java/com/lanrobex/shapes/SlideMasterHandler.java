/*
 * Parses a slide master part by mapping SAX callbacks onto a stack of element handlers whose
 * bottom entry is the root built from the sldMaster element. Every further start tag becomes a
 * child created by the current top handler. The child reads its attributes and is then pushed, so
 * nested tags attach beneath it, and every end tag pops it again. Character chunks are passed on
 * only when the top handler implements CharacterHandler.
 */
package com.lanrobex.shapes;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideMasterHandler extends BaseSaxHandler {
    public SlideMasterHandler() {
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
                    if ("sldMaster".equals(name)) {
                        root = new SlideMaster();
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

    /**
     * Prefers the local name and otherwise drops any prefix from the qualified name, so "p:cSld"
     * gives "cSld". A name without a colon is returned whole, because indexOf yields -1. When both
     * names are null the result is an empty string.
     */
    private static String resolveName(String localName, String qName) {
        if (localName != null && !"".equals(localName)) {
            return localName;
        } else if (qName != null) {
            return qName.substring(qName.indexOf(':') + 1);
        }
        return "";
    }
}
