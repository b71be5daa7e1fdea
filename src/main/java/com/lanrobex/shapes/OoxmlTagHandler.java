package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class is used for implementing XML tag handlers.
 *
 */
public abstract class OoxmlTagHandler implements TagHandler {

    /**
     * The getTagName method defines tags that this class
     * should handle.
     * 
     * @return the tag this handler is to handle.
     */
    public abstract String getTagName();

    /**
     * Return namespace info for this element.
     * 
     * @param context
     * @return ElementInfo or <code>null</code> if no namespace applies
     */
    public abstract ElementInfo getNamespaceContext(XmlParserBase context);

    /**
     * Strip the namespace prefix from the name, based on the current
     * element's namespace. If no prefix applies the name is returned
     * unchanged.
     * 
     * @param name
     * @param info
     * @return the name without its prefix
     */
    public static String stripPrefix(final String name,
            final ElementInfo info) {
        // The prefix is removed only when a namespace applies, its prefix is non-empty and the
        // name really starts with it. For example, prefix "x:" and name "x:tbl" give "tbl"; name
        // "tbl" is returned as is.
        String name2;
        if (info != null && (name2 = info.prefix).length() != 0
                && name.startsWith(name2)) {
            return name.substring(name2.length());
        } else {
            return name;
        }
    }

    public final String resolveName(final String name, final XmlParserBase context) {
        return stripPrefix(name, getNamespaceContext(context));
    }

    /**
     * The parsed (possibly prefixed) name goes in first and this handler's bare tag name second,
     * matching the parameter order of matchesName.
     */
    public final boolean matchesTag(final String name, final XmlParserBase context) {
        return matchesName(name, getTagName(), context, getNamespaceContext(context));
    }

    /**
     * tagName is the name as parsed and name is the bare tag name. With an empty prefix the names
     * must be equal and the namespace must be the default one. Otherwise tagName must be exactly
     * prefix + name: prefix "w:" (len 2), tagName "w:p" and name "p" match because 3 == 1 + 2 and
     * "p" follows the prefix.
     */
    public static boolean matchesName(final String tagName, final String name,
            final XmlParserBase context, final ElementInfo info) {
        if (info == null) {
            // just compare the names
            return tagName.compareTo(name) == 0;
        } else {
            int len;
            if ((len = info.prefix.length()) == 0) {
                // default namespace
                final ElementInfo defaultInfo = context.findDefaultNamespace();
                // The default namespace is identified by id, not by prefix, so another namespace
                // that also has an empty prefix does not match.
                if (defaultInfo != null && info.id == defaultInfo.id) {
                    return tagName.compareTo(name) == 0;
                } else {
                    return false;
                }
            } else {
                // custom namespace
                if (tagName.regionMatches(0, info.prefix, 0, len)
                        && name.length() == tagName.length() - len) {
                    return tagName.regionMatches(len, name, 0, name.length());
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * HTML-like interface for reacting on an event
     * for a tag being opened.
     * 
     * @param context reference to the currently active parse context.
     * This reference is only valid while this event is being processed. Do
     * not save!
     * @param name element's tag name
     * @param attributes
     * @throws SAXException if the element cannot be parsed.
     */
    @Override
    abstract public void startElement(XmlParserBase context, String name,
            Attributes attributes) throws SAXException;

    /**
     * Internal method called by startElement() in the parse context.
     * 
     * @param handler
     * @param context
     * @param name
     * @param attributes
     * @throws XmlParseException 
     */
    public static void handleStart(final OoxmlTagHandler handler,
            final XmlParserBase context, final String name,
            final Attributes attributes) throws XmlParseException {
        // onStart runs before the push, so during onStart the context's current element is still
        // the parent.
        handler.onStart(name, attributes, context);
        context.pushElement(handler);
    }

    /**
     * Handlers are enabled unless a subclass overrides this.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * HTML-like interface for reacting on an event
     * "start of tag parsing". Overwrite this e.g. for creating new object.
     * 
     * @param name element's tag name
     * @param attributes
     * @param context reference to the currently active parse context.
     * This reference is only valid while this event is being processed. Do
     * not save!
     */
    public void onStart(String name, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
    }

    /**
     * HTML-like interface for adding character data within a tag.
     * 
     * @param ch characters to add.
     * @param start offset of first char in the array that must be added.
     * @param length number of consecutive characters that must be added.
     * @throws XmlParseException 
     */
    public void onCharacters(char[] ch, int start, int length) throws XmlParseException {
    }

    /**
     * HTML-like interface for being notified about end of tag parsing.
     * This is a notification that no more characters will be added. A child
     * of this handler has just finished parsing. Overwrite this if you want to
     * handle the child.
     * 
     * @param child reference to the child object just after creation in its
     * onStart(). You can use this reference to detect which child finished
     * parsing.
     */
    public void onChildEnd(OoxmlTagHandler child) {
    }

    /**
     * HTML-like interface for being notified about end of tag parsing.
     * This is a notification that no more characters will be added.
     * 
     * @param context
     * @throws org.xml.sax.SAXException
     */
    @Override
    public void endElement(final XmlParserBase context, final String uri)
            throws SAXException {
        // onClose runs while this handler is still on top of the element stack.
        onClose(context);
        // Every end must pop the handler that its start pushed. Any other element on top means
        // starts and ends got out of step, and parsing is aborted.
        if (this == context.popElement()) {
            OoxmlTagHandler parent;
            // The root element has no parent, so nobody is notified.
            if ((parent = context.currentElement()) != null) {
                parent.onChildEnd(this);
            }
        } else {
            throw new XmlParseException(
                    "Error in OOXMLTAGHandler: this != stackHead");
        }
    }

    /**
     * HTML-like interface for being notified about end of tag parsing.
     * This is a notification that no more characters will be added.
     */
    public void onClose(XmlParserBase context) throws XmlParseException {
    }

    public final String getAttribute(final Attributes ecxml,
            final String attribute, final XmlParserBase context) {
        String value;
        // The unprefixed attribute name is tried first. Only if it is absent is the namespace
        // prefix plus the name tried, e.g. "Id" then "r:Id" for prefix "r:".
        if ((value = ecxml.getValue(attribute)) == null) {
            final ElementInfo info;
            if ((info = getNamespaceContext(context)) != null) {
                value = ecxml.getValue(info.prefix + attribute);
            }
        }
        return value;
    }
}
