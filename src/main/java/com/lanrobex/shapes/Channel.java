package com.lanrobex.shapes;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Properties of a particular channel (i.e. X, Y or other dimension) in the
 * trace data.
 */
public final class Channel extends ElementHandler {

    /**
     * <b>Optional</b>
     * <p>
     * xml:id identifier. It can be used for to refer to this instance from
     * other instances.
     * Type: xsd:ID*
     */
    public String channelId;

    /**
     * <b>Required</b>
     * <p>
     * The name of this channel, for example X.
     * Type: Internal Type, xsd:string
     */
    public String name;

    /**
     * <b>Optional</b>
     * <p>
     * The type of this channel. Its logical type. Possible values
     * [xsd:NMTOKEN]:
     * decimal -values relative to some zero point (coordinates, time offset,
     upAngle)
     * integer - for discreet values
     * float -values relative to some zero point when graphing can produce
     continuously varying changes (downAngle)
     * boolean - for objects
     * string - for objects
     * array - for objects, more complex than string, such as chemical
     structure
     * dateTime - ISO 8601 timestamp
     * extended - for defined types in custom namespace
     */
    public String type = "decimal";

    /**
     * <b>Optional</b>
     * <p>
     * The default in case no values are specified on the trace. Defaults to zero.
     * Type: Binary Type, xsd:anySimpleType
     */
    public String defaultValue = "0";

    /**
     * <b>Optional</b>
     * <p>
     * The minimum of possible values for trace's sampled on this channel in the encoded
     * unit type of mapping. Only applicable for quantitative types.
     */
    public BigDecimal minimum;

    /**
     * <b>Optional</b>
     * <p>
     * The maximum of possible values for trace's sampled on this channel in the encoded
     * unit type of mapping. Only applicable for quantitative types.
     */
    public BigDecimal maximum;

    /**
     * <b>Optional</b>
     * <p>
     * The sign of the values of this channel (+ve - all are 0 or greater, -ve - all are 0 or
     * smaller, other - anything else). Only applicable for quantitative types. A "+ve" or "-ve"
     * gives a guide as to the whether the type is logically suitable for logarithmic conversion.
     * Note: If maximum and minimum are specified, it would be redundant (though not an
     * error) for this element to have a conflicting value, say -ve for a range of [0,100].
     */
    public String orientation = "+ve";

    /**
     * <b>Optional</b>
     * <p>
     * Specifies what the values of this channel are relative to.
     */
    public String respectTo;

    /**
     * <b>Optional</b>
     * <p>
     * The units in which the values of this channel are given.
     * Type: Internal Type, xsd:string
     */
    public String units;

    /**
     * <b>Optional</b>
     * <p>
     * Transform into screen coordinates for display of trace data.
     */
    public MappingType mapping;

    /**
     * name is read without a null check, so a channel with no name throws. Other attributes
     * overwrite their defaults only when present: type "decimal", default "0", orientation "+ve".
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        String v;
        if ((v = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id")) != null) {
            this.channelId = new String(v);
        }
        v = attributes.getValue("", "name");
        this.name = new String(v);
        if ((v = attributes.getValue("", "type")) != null) {
            this.type = new String(v);
        }
        // The XML attribute is named default. It is kept as a raw string because its meaning
        // follows the channel type.
        if ((v = attributes.getValue("", "default")) != null) {
            this.defaultValue = new String(v);
        }
        // min and max go through double, so "0.10" is stored as 0.1. A non-numeric value throws
        // NumberFormatException. min is not compared with max.
        if ((v = attributes.getValue("", "min")) != null) {
            this.minimum = BigDecimal.valueOf(Double.parseDouble(v));
        }
        if ((v = attributes.getValue("", "max")) != null) {
            this.maximum = BigDecimal.valueOf(Double.parseDouble(v));
        }
        if ((v = attributes.getValue("", "orientation")) != null) {
            this.orientation = new String(v);
        }
        if ((v = attributes.getValue("", "respectTo")) != null) {
            this.respectTo = new String(v);
        }
        if ((v = attributes.getValue("", "units")) != null) {
            this.units = new String(v);
        }
    }

    /**
     * Only one InkML mapping child is kept, and a later one replaces the earlier.
     */
    @Override
    public final ElementHandler createChild(String uri, String qName) {
        if ("mapping".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            this.mapping = new MappingType();
            return this.mapping;
        } else {
            throw new RuntimeException(
                    "Element 'ChannelType' sholdn't have child element '"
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
