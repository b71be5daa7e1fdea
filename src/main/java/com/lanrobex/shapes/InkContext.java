package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * InkContext: The CT_Context type both holds informational elements and refers to
 * non-informational elements such as a canvas and tranform. One or many
 * contexts are assigned to a trace as part of trace grouping.
 */
public final class InkContext extends ElementHandler {

    /**
     * <b>Optional</b>
     * <p>
     * xml:id identifier that uniquely specifies a context
     * Type: xsd:ID*
     */
    public String contextId;

    /**
     * <b>Optional</b>
     * <p>
     * xml:id attribute of a referenced previously defined context.
     * Type: xsd:IDREF*
     */
    public String contextRef;

    /**
     * <b>Optional</b>
     * <p>
     * xml:id attribute of a referenced previously defined canvas.
     * Type: xsd:IDREF*
     */
    public String canvasRef;

    /**
     * <b>Optional</b>
     * <p>
     * xml:id attribute of a referenced previously defined canvas transform.
     * Type: xsd:IDREF*
     */
    public String canvasTransformRef;

    /**
     * <b>Optional</b>
     * <p>
     * xml:id attribute of a referenced previously defined trace format.
     * Type: xsd:IDREF*
     */
    public String traceFormatRef;

    /**
     * <b>Optional</b>
     * <p>
     * xml:id attribute of a referenced previously defined inkSource.
     * Type: xsd:IDREF*
     */
    public String inkSourceRef;

    /**
     * <b>Optional</b>
     * <p>
     * XML:ID attribute of a referenced brush.
     * Type: xsd:IDREF*
     */
    public String brushRef;

    /**
     * <b>Optional</b>
     * <p>
     * xml:id attribute of a referenced previously defined timestamp.
     * Type: xsd:IDREF*
     */
    public String timestampRef;

    /**
     * <b>Optional</b>
     * <p>
     * The canvas on which to interpret the values in the traces.
     * Note: If there is no definitions element, or a definitions element
     * with no canvas elements then this must be present.
     */
    public InkCanvas canvas;

    /**
     * <b>Optional</b>
     * <p>
     * The linear transform to be applied to the traces after centering and
     * before use on canvas.
     * Note: If there is no definitions element, or a definitions element with
     * no canvasTransform elements then this may be present.
     */
    public CanvasTransform canvasTransform;

    /**
     * <b>Optional</b>
     * <p>
     * The definition of the information sampled in the traces.
     * Note: If there is no canvas defined then this must not be present.
     */
    public TraceFormat traceFormat;

    /**
     * <b>Optional</b>
     * <p>
     * The definition of the ink source.
     * Note: If the channels traceFormat element is present there should not be
     * a traceFormat within the inkSource.
     */
    public InkSource inkSource;

    /**
     * <b>Optional</b>
     * <p>
     * Brush definition for ink
     */
    public Brush brush;

    /**
     * <b>Optional</b>
     * <p>
     * Timestamp definition in terms of a timestamp interval and a start and
     * stop time
     */
    public Timestamp timestamp;

    /**
     * All attributes are optional id references, stored as raw strings and left null when absent.
     * Nothing here resolves them against definitions, so a reference to an id that does not exist
     * passes parsing.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        String v;
        // contextId comes from xml:id in the XML namespace. The reference attributes are
        // unprefixed.
        if ((v = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id")) != null) {
            this.contextId = new String(v);
        }
        if ((v = attributes.getValue("", "contextRef")) != null) {
            this.contextRef = new String(v);
        }
        if ((v = attributes.getValue("", "canvasRef")) != null) {
            this.canvasRef = new String(v);
        }
        if ((v = attributes.getValue("", "canvasTransformRef")) != null) {
            this.canvasTransformRef = new String(v);
        }
        if ((v = attributes.getValue("", "traceFormatRef")) != null) {
            this.traceFormatRef = new String(v);
        }
        if ((v = attributes.getValue("", "inkSourceRef")) != null) {
            this.inkSourceRef = new String(v);
        }
        if ((v = attributes.getValue("", "brushRef")) != null) {
            this.brushRef = new String(v);
        }
        if ((v = attributes.getValue("", "timestampRef")) != null) {
            this.timestampRef = new String(v);
        }
    }

    /**
     * Each child kind has a single field, so a repeated child replaces the earlier one. An element
     * may carry both a reference attribute and an inline child of the same kind, for example
     * canvasRef and canvas. Both are kept side by side.
     */
    @Override
    public final ElementHandler createChild(String uri, String qName) {
        if ("canvas".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.canvas = new InkCanvas();
            return this.canvas;
        } else if ("canvasTransform".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.canvasTransform = new CanvasTransform();
            return this.canvasTransform;
        } else if ("traceFormat".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.traceFormat = new TraceFormat();
            return this.traceFormat;
        } else if ("inkSource".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.inkSource = new InkSource();
            return this.inkSource;
        } else if ("brush".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.brush = new Brush();
            return this.brush;
        } else if ("timestamp".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.timestamp = new Timestamp();
            return this.timestamp;
        } else {
            // Any other child name, or a known name outside the InkML namespace, throws and aborts
            // the parse.
            throw new RuntimeException(
                    "Element 'ContextType' sholdn't have child element '" + qName + "'!");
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
