package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element holds well-known elements.
 */
public final class Definitions extends ElementHandler {

    /**
     * <b>0..number of trace elements</b>
     * <p>
     * A trace is a continuous sequence of contiguous sampling data from an
     * instantaneous pen-down to the pen-up data.
     */
    public List<PathEntry> traces = new ArrayList<PathEntry>();

    /**
     * <b>0..number of traceFormat elements</b>
     * <p>
     * This element specifies which channels are present and describes those
     * channels if necessary.
     */
    public List<TraceFormat> traceFormats = new ArrayList<TraceFormat>();

    /**
     * <b>0..number of mapping elements</b>
     * <p>
     * This element specifies scaling (using mapping element) for the units used
     * by the translation and for scaling the ink.
     */
    public List<MappingType> mappings = new ArrayList<MappingType>();

    /**
     * <b>0..number of inkSource elements</b>
     * <p>
     * These elements prescribe fully or by reference the characteristics of a
     * source of the traces.
     */
    public List<InkSource> inkSources = new ArrayList<InkSource>();

    /**
     * <b>0..number of timestamp elements</b>
     * <p>
     * These elements provide the means to specify a timestamp interpolation
     * function for the traces which can be referred to by a trace using a
     * timestampRef attribute.
     */
    public List<Timestamp> timestamps = new ArrayList<Timestamp>();

    /**
     * <b>0..number of brush elements</b>
     * <p>
     * These elements provide the means to specify a brush for the traces which
     * can be referred to by a trace using a brushRef attribute.
     */
    public List<Brush> brushes = new ArrayList<Brush>();

    /**
     * <b>0..number of context elements</b>
     */
    public List<InkContext> contexts = new ArrayList<InkContext>();

    /**
     * <b>0..number of canvas elements</b>
     * <p>
     * These elements prescribe fully or by reference the characteristics of a
     * canvas that traces are to be interpreted.
     */
    public List<InkCanvas> canvases = new ArrayList<InkCanvas>();

    /**
     * <b>0..number of canvasTransform elements</b>
     * <p>
     * These elements describe the transforms used to convert between canvases.
     */
    public List<CanvasTransform> canvasTransforms = new ArrayList<CanvasTransform>();

    /**
     * <b>0..number of traceGroup elements</b>
     * <p>
     * These elements allow the grouping of normal, mark or use elements into
     * logically related groups.
     */
    public List<PathGroup> traceGroups = new ArrayList<PathGroup>();

    /**
     * <b>0..number of traceView elements</b>
     * <p>
     * The traceViews contain views which point at traces and may have
     * transforms applied to them. A view is a presentation of a trace.
     */
    public List<TraceView> traceViews = new ArrayList<TraceView>();

    /**
     * The element has no attributes that are read.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    /**
     * Every child kind is appended to its own list in document order. Order across kinds is not
     * kept: a trace that appears between two brushes leaves no trace of that position. Lists for
     * kinds that never occur stay empty.
     */
    @Override
    public final ElementHandler createChild(String uri, String qName) {
        // These are the elements that brushRef, canvasRef and similar attributes point to by
        // xml:id. This class only collects them and builds no lookup by id.
        if ("brush".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            Brush r;
            r = new Brush();
            this.brushes.add(r);
            return r;
        } else if ("canvas".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            InkCanvas r;
            r = new InkCanvas();
            this.canvases.add(r);
            return r;
        } else if ("canvasTransform".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            CanvasTransform r;
            r = new CanvasTransform();
            this.canvasTransforms.add(r);
            return r;
        } else if ("context".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            InkContext r;
            r = new InkContext();
            this.contexts.add(r);
            return r;
        } else if ("inkSource".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            InkSource r;
            r = new InkSource();
            this.inkSources.add(r);
            return r;
        } else if ("mapping".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            MappingType r;
            r = new MappingType();
            this.mappings.add(r);
            return r;
        } else if ("timestamp".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            Timestamp r;
            r = new Timestamp();
            this.timestamps.add(r);
            return r;
        } else if ("trace".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            PathEntry r;
            r = new PathEntry();
            this.traces.add(r);
            return r;
        } else if ("traceFormat".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            TraceFormat r;
            r = new TraceFormat();
            this.traceFormats.add(r);
            return r;
        } else if ("traceGroup".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            PathGroup r;
            r = new PathGroup();
            this.traceGroups.add(r);
            return r;
        } else if ("traceView".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            TraceView r;
            r = new TraceView();
            this.traceViews.add(r);
            return r;
        } else {
            // Unknown names, or names outside InkML, throw and abort the parse.
            throw new RuntimeException(
                    "Element 'DefinitionsType' sholdn't have child element '"
                            + qName + "'!");
        }
    }

    /**
     * This delegates with a null namespace URI, so matching depends on how isNamespace treats
     * null.
     */
    @Override
    public final ElementHandler createChild(String qName) {
        return createChild(null, qName);
    }
}
