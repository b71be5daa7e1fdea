/*
 * Collects the attributes of one comment element into a fresh CellProperties and, when the element
 * closes, hands it to the import context keyed by the element's numeric id. onStart has to run
 * before onClose for each element, because it resets both the id and the property set that onClose
 * passes on.
 */
package com.lanrobex.shapes;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.xml.sax.Attributes;

public final class CommentElement extends DocumentElementHandler {
    /**
     * Replaced on every onStart, so properties never carry over from one comment to the next.
     */
    protected CellProperties commentInfo;
    protected String commentId;

    public CommentElement(DocxImportContext documentWriter2) {
        super("comment", documentWriter2);
    }

    @Override
    public final void onClose(XmlParserBase xmlParserBase) throws XmlParseException {
        super.onClose(xmlParserBase);
        // A comment without an id is dropped; an id that is not a decimal integer makes
        // Integer.parseInt throw NumberFormatException.
        if (this.commentId != null) {
            writerRef.get().setCellProperties(Integer.parseInt(this.commentId), this.commentInfo);
        }
    }

    @Override
    public final void onStart(String str, Attributes attributes, XmlParserBase xmlParserBase) throws XmlParseException {
        super.onStart(str, attributes, xmlParserBase);
        this.commentId = getAttribute(attributes, "id", xmlParserBase);
        this.commentInfo = new CellProperties();
        // Author, initials and date each set their property only when present, so an absent
        // attribute leaves no entry.
        String attribute = getAttribute(attributes, "author", xmlParserBase);
        if (attribute != null) {
            this.commentInfo.setProperty(1400, new StringValue(attribute));
        }
        String attribute2 = getAttribute(attributes, "initials", xmlParserBase);
        if (attribute2 != null) {
            this.commentInfo.setProperty(1401, new StringValue(attribute2));
        }
        String attribute3 = getAttribute(attributes, "date", xmlParserBase);
        if (attribute3 != null) {
            // the attribute's value is parsed as an xsd:dateTime; the current time is stored if it cannot be
            GregorianCalendar calendar;
            try {
                calendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(attribute3).toGregorianCalendar();
            } catch (DatatypeConfigurationException | IllegalArgumentException e) {
                calendar = (GregorianCalendar) GregorianCalendar.getInstance();
            }
            if (calendar != null) {
                this.commentInfo.setProperty(1402, new DateProperty(calendar));
            }
        }
    }
}
