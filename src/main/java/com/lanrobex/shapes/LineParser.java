/*
 * Copies the attributes of one line-style element into a single BorderLine and passes that object
 * to a LineListener. The BorderLine is created once per parser and named after the tag. It is then
 * reused: each onStart call only overwrites the fields whose attribute is present, so absent
 * attributes keep whatever an earlier call stored. Nearly all values are kept as raw strings. Only
 * miterlimit is converted to a number, and ext is looked up under the prefix of the namespace with
 * id -5.
 */
package com.lanrobex.shapes;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/**
 * Parses the attributes of a line style element.
 */
public class LineParser extends WordElementHandler {

    /**
     * Receives the parsed line element.
     */
    public interface LineListener {
        /**
         * Notifies the listener of the parsed line.
         * @param line the parsed element
         */
        void onLine(BorderLine line);
    }

    /**
     * Result object filled in by onStart. It is public and shared across calls, so a caller
     * holding a reference sees any later overwrites.
     */
    public BorderLine line;

    /**
     * The listener that is called once the element has been parsed.
     */
    protected LineListener listener;

    /**
     * Creates a parser for the given element.
     * @param namespaceId namespace id (not used)
     * @param tag element name
     */
    public LineParser(int namespaceId, String tag) {
        // The namespaceId argument is ignored; the handler is always created with -6 and the given
        // tag.
        super(-6, tag);

        line = new BorderLine();
        line.setName(tag);
    }

    @Override
    public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attributes, context);

        // Reused for each lookup. A null result from getValue means the attribute is absent, and
        // the matching field is left untouched.
        String value;

        // althref:
        if ((value = attributes.getValue("althref")) != null) {
            line.altHref = value;
        }

        // color:
        if ((value = attributes.getValue("color")) != null) {
            line.color = value;
        }
        // color2:
        if ((value = attributes.getValue("color2")) != null) {
            line.color2 = value;
        }
        // dashstyle:
        if ((value = attributes.getValue("dashstyle")) != null) {
            line.dashStyle = value;
        }

        // endarrow:
        if ((value = attributes.getValue("endarrow")) != null) {
            line.endArrow = value;
        }

        // endarrowlength:
        if ((value = attributes.getValue("endarrowlength")) != null) {
            line.endArrowLength = value;
        }

        // endarrowwidth:
        if ((value = attributes.getValue("endarrowwidth")) != null) {
            line.endArrowWidth = value;
        }

        // endcap:
        if ((value = attributes.getValue("endcap")) != null) {
            line.endCap = value;
        }

        // filltype:
        if ((value = attributes.getValue("filltype")) != null) {
            line.fillType = value;
        }

        // forcedash:
        if ((value = attributes.getValue("forcedash")) != null) {
            line.forceDash = value;
        }

        // href:
        if ((value = attributes.getValue("href")) != null) {
            line.href = value;
        }

        // imagealignshape:
        if ((value = attributes.getValue("imagealignshape")) != null) {
            line.imageAlignShape = value;
        }

        // imageaspect:
        if ((value = attributes.getValue("imageaspect")) != null) {
            line.imageAspect = value;
        }

        // imagesize:
        if ((value = attributes.getValue("imagesize")) != null) {
            line.imageSize = value;
        }
        // insetpen:
        if ((value = attributes.getValue("insetpen")) != null) {
            line.insetPen = value;
        }

        // joinstyle:
        if ((value = attributes.getValue("joinstyle")) != null) {
            line.joinStyle = value;
        }

        // linestyle:
        if ((value = attributes.getValue("linestyle")) != null) {
            line.lineStyle = value;
        }

        // miterlimit:
        if ((value = attributes.getValue("miterlimit")) != null) {
            // The value is parsed through double, so a non-numeric value such as "8px" throws
            // NumberFormatException out of onStart. The attributes after this one are then not
            // copied for this element, and the listener is not notified.
            line.miterLimit = BigDecimal.valueOf(Double.parseDouble(value));
        }

        // on:
        if ((value = attributes.getValue("on")) != null) {
            line.on = value;
        }
        // opacity:
        if ((value = attributes.getValue("opacity")) != null) {
            line.opacity = value;
        }
        // src:
        if ((value = attributes.getValue("src")) != null) {
            line.src = value;
        }

        // startarrow:
        if ((value = attributes.getValue("startarrow")) != null) {
            line.startArrow = value;
        }

        // startarrowlength:
        if ((value = attributes.getValue("startarrowlength")) != null) {
            line.startArrowLength = value;
        }

        // startarrowwidth:
        if ((value = attributes.getValue("startarrowwidth")) != null) {
            line.startArrowWidth = value;
        }

        // title:
        if ((value = attributes.getValue("title")) != null) {
            line.title = value;
        }

        // weight:
        if ((value = attributes.getValue("weight")) != null) {
            line.weight = value;
        }

        // The ext attribute's qualified name is the namespace prefix joined directly to "ext". No
        // separator is inserted here, so any colon must already be part of the prefix.
        ElementInfo office = context.findNamespaceById(-5);
        // ext:
        if ((value = attributes.getValue(office.prefix + "ext")) != null) {
            line.ext = value;
        }
        // Passes the same BorderLine instance every time, so a listener that keeps it will see
        // changes made when this parser handles later elements.
        listener.onLine(line);
    }
}
