package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This complex type specifies the behavior of text within a text body within a
 * shape.
 */
public final class TextBody extends ElementHandler {

    /**
     * <b>Optional</b>
     * <p>
     * Text-specific body properties for the text body within the shape.
     */
    public TextBodyProperties bodyProperties;

    /**
     * <b>Optional</b>
     * <p>
     * Optional list style definition associated with the text content of this
     * text body.
     */
    public ListStyle listStyle;

    /**
     * <b>1..number of paragraphs</b>
     * <p>
     * This element specifies the text that exists for this shape.
     */
    public List<Paragraph> paragraphs = new ArrayList<Paragraph>();

    /**
     * The text body element has no attributes that this handler reads, so any that are present are
     * ignored.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {

    }

    @Override
    public final ElementHandler createChild(String qName) {
        // bodyPr and lstStyle keep only their last occurrence. Each p is appended, so paragraphs
        // stays in document order. Any other child name throws and stops the parse.
        if ("bodyPr".equals(qName)) {
            this.bodyProperties = new TextBodyProperties();
            return this.bodyProperties;
        } else if ("lstStyle".equals(qName)) {
            this.listStyle = new ListStyle();
            return this.listStyle;
        } else if ("p".equals(qName)) {
            Paragraph p;
            p = new Paragraph();
            this.paragraphs.add(p);
            return p;
        } else {
            throw new RuntimeException(
                    "Element 'CT_TextBody' sholdn't have child element '"
                            + qName + "'!");
        }
    }
}
