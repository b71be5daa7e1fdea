package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Canvases are themselves defined using canvas elements.
 */
public final class InkCanvas extends ElementHandler {

    /**
     * <b>Optional</b>
     * <p>
     * Unique identifier of this element.
     * Type: xsd:ID*
     */
    public String canvasId;

    /**
     * <b>Optional</b>
     * <p>
     * Externally referenced traceFormat specification
     * Type: xsd:anyURI
     */
    public String traceFormatRef;

    /**
     * <b>Optional</b>
     * <p>
     * This element contains a single traceFormat description either inline as a
     * list of channels or by referencing a traceFormat description from within
     * a definitions element.
     * Note: If there is no definitions element, or a definitions element with
     * no traceFormat child element then this must be present.
     */
    public TraceFormat traceFormat;

    /**
     * Both attributes are optional and stay null when absent. traceFormatRef is kept as the raw
     * reference string and is not resolved here.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        String v;
        if ((v = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id")) != null) {
            this.canvasId = new String(v);
        }
        if ((v = attributes.getValue("", "traceFormatRef")) != null) {
            this.traceFormatRef = new String(v);
        }
    }

    /**
     * Only an InkML traceFormat child is allowed, and a second one replaces the first. Other names
     * throw.
     */
    @Override
    public final ElementHandler createChild(String uri, String qName) {
        if ("traceFormat".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.traceFormat = new TraceFormat();
            return this.traceFormat;
        } else {
            throw new RuntimeException(
                    "Element 'CanvasType' sholdn't have child element '"
                            + qName + "'!");
        }
    }

    /**
     * This delegates with a null namespace URI, so matching depends on isNamespace.
     */
    @Override
    public final ElementHandler createChild(String qName) {
        return createChild(null, qName);
    }
}
