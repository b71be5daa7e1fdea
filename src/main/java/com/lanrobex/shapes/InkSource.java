package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Ink sources, also known as devices, encode metadata and properties. Examples
 * of these devices include tablets, smartboards, whiteboards, slates, slabs,
 * bricks and writeboards.
 * The InkSource is included to augment trace files with metadata about the
 * device, such as integral capabilities (pressure, tip rotation, tilt, drawing
 * angle, and so on), and even other device capabilities if desired.
 */
public final class InkSource extends ElementHandler {

    /**
     * <b>Required</b>
     * <p>
     * This attribute uniquely identifies the source so that traces captured
     * from the source can refer back to the source.
     * Type: xsd:ID*
     */
    public String inkSourceId;

    /**
     * <b>Optional</b>
     * <p>
     * The manufacturer of this input device.
     * Type: xsd:string
     */
    public String manufacturer;

    /**
     * <b>Optional</b>
     * <p>
     * The model of this input device.
     * Type: xsd:string
     */
    public String model;

    /**
     * <b>Optional</b>
     * <p>
     * The serial number of this input device.
     * Type: xsd:string
     */
    public String serialNumber;

    /**
     * <b>Optional</b>
     * <p>
     * The document reference of the specification for this input device.
     * Type: URI
     */
    public String specificationRef;

    /**
     * <b>Optional</b>
     * <p>
     * Plain text description of the input device
     * Type: xsd:string
     */
    public String description;

    /**
     * <b>Optional</b>
     * <p>
     * This element contains a single traceFormat description either inline as a
     * list of channels or by referencing a traceFormat description from within
     * a definitions element.
     * Note: If there is no definitions element, or a definitions element with
     * no traceFormat child element then this must be present. In that case the
     * canvas for this inkSource element must not make use of synthesized
     * channels.
     */
    public TraceFormat traceFormat;

    /**
     * <b>Optional</b>
     * <p>
     * This element contains some minimal properties for the sample rate for
     * data inside the inkSource. The sample rate is uniform for all samples for
     * this device/mode.
     */
    public SampleRateType sampleRate;

    /**
     * <b>Optional</b>
     * <p>
     * This element contains some latency information for this input device.
     */
    public LatencyType latency;

    /**
     * <b>Optional</b>
     * <p>
     * This element contains physical area information in terms of width and
     * height in 1/100ths of a millimeter. Some of these dimensions may be
     * positive or negative to indicate relative or absolute digitizer
     * coordinates relative to a display.
     */
    public ActiveAreaType activeArea;

    /**
     * <b>0..number of sourceProperty elements</b>
     * <p>
     * The list of source properties under which this diagram describces how the
     * trace data is configured.
     */
    public List<SourceProperty> sourceProperties = new ArrayList<SourceProperty>();

    /**
     * <b>Optional</b>
     * <p>
     * The list of channels within the trace data that this diagram describes.
     */
    public ChannelProperties channelProperties;

    /**
     * xml:id is read without a null check, so an inkSource with no xml:id throws here. This
     * applies wherever an inkSource is nested, including contexts and definitions. The remaining
     * attributes stay null when absent.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        String v;
        v = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        this.inkSourceId = new String(v);
        if ((v = attributes.getValue("", "manufacturer")) != null) {
            this.manufacturer = new String(v);
        }
        if ((v = attributes.getValue("", "model")) != null) {
            this.model = new String(v);
        }
        // The document spells this attribute serialNo.
        if ((v = attributes.getValue("", "serialNo")) != null) {
            this.serialNumber = new String(v);
        }
        if ((v = attributes.getValue("", "specificationRef")) != null) {
            this.specificationRef = new String(v);
        }
        if ((v = attributes.getValue("", "description")) != null) {
            this.description = new String(v);
        }
    }

    /**
     * traceFormat, sampleRate, latency, activeArea and channelProperties are single fields, so a
     * repeated one replaces the earlier. sourceProperty entries are appended in document order.
     * Other names throw and stop the parse.
     */
    @Override
    public final ElementHandler createChild(String uri, String qName) {
        // The field comment advises against a traceFormat here when a channels traceFormat exists.
        // That rule is not checked, and an inline traceFormat is simply stored.
        if ("traceFormat".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.traceFormat = new TraceFormat();
            return this.traceFormat;
        } else if ("sampleRate".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.sampleRate = new SampleRateType();
            return this.sampleRate;
        } else if ("latency".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.latency = new LatencyType();
            return this.latency;
        } else if ("activeArea".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.activeArea = new ActiveAreaType();
            return this.activeArea;
        } else if ("sourceProperty".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            SourceProperty r;
            r = new SourceProperty();
            this.sourceProperties.add(r);
            return r;
        } else if ("channelProperties".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.channelProperties = new ChannelProperties();
            return this.channelProperties;
        } else {
            throw new RuntimeException(
                    "Element 'InkSourceType' sholdn't have child element '"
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
