package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element contains a single brush description either inline as a series of
 * properties or by referencing an external definition.
 */
public final class Brush extends ElementHandler {

    /**
     * <b>Optional</b>
     * <p>
     * xml:id identifier. It can be used for to refer to this instance from
     * other instances.
     */
    public String brushId;

    /**
     * <b>Optional</b>
     * <p>
     * xml:id attribute of a referenced brush.
     */
    public String brushRef;

    /**
     * <b>0..number of property and marker description elements</b>
     * <p>
     * If this element does not have a brushRef attribute then it is required.
     * This element reflects a single property-value pair modifying a brush.
     */
    public List<BrushProperty> brushProperties = new ArrayList<BrushProperty>();

    /**
     * <b>0.. number of annotation elements</b>
     * <p>
     * Application dependent information included here is not restricted to be
     * XML but to promote best practices annotations encoded as XML are
     * recommended here.
     * Note: the attribute type of this element is annotationType.
     */
    public List<AnnotationType> annotations = new ArrayList<AnnotationType>();

    /**
     * <b>0.. number of Annotations XML elements</b>
     * <p>
     * Application dependent information is encoded with XML namespace
     * attributes in this element.
     */
    public List<ExternalReferenceType> annotationXmls = new ArrayList<ExternalReferenceType>();

    /**
     * xml:id is read through the XML namespace URI. brushRef is read with an empty namespace,
     * which means an unprefixed attribute. Both stay null when absent.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        String v;
        if ((v = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id")) != null) {
            this.brushId = new String(v);
        }
        if ((v = attributes.getValue("", "brushRef")) != null) {
            this.brushRef = new String(v);
        }
    }

    /**
     * Children are accepted only in the InkML namespace. brushProperty, annotation and
     * annotationXML are each appended in document order. Anything else throws and aborts the
     * parse.
     */
    @Override
    public final ElementHandler createChild(String uri, String qName) {
        if ("brushProperty".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            BrushProperty r;
            r = new BrushProperty();
            this.brushProperties.add(r);
            return r;
        } else if ("annotation".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            AnnotationType r;
            r = new AnnotationType();
            this.annotations.add(r);
            return r;
        } else if ("annotationXML".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            ExternalReferenceType r;
            r = new ExternalReferenceType();
            this.annotationXmls.add(r);
            return r;
        } else {
            throw new RuntimeException(
                    "Element 'BrushType' sholdn't have child element '"
                            + qName + "'!");
        }
    }

    /**
     * This delegates with a null namespace URI, so matching then depends on how isNamespace treats
     * null.
     */
    @Override
    public final ElementHandler createChild(String qName) {
        return createChild(null, qName);
    }
}
