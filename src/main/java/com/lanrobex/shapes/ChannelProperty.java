package com.lanrobex.shapes;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each channelProperty element describes a property of a channel.
 */
public final class ChannelProperty extends ElementHandler {

    /**
     * <b>Required</b>
     * <p>
     * IDREF of channel being described
     * Type: Internal Type, xsd:string
     */
    public String channel;

    /**
     * <b>Required</b>
     * <p>
     * Name of property. For example, accuracy
     * Type: Internal Type, xsd:string
     */
    public String name;

    /**
     * <b>Required</b>
     * <p>
     * Numeric value of property.
     */
    public BigDecimal value;

    /**
     * <b>Optional</b>
     * <p>
     * Units associated with value. For example, "pels".
     * Type: Internal Type, xsd:string
     */
    public String units;

    /**
     * channel, name and value are read without a null check, so an element lacking any of them
     * throws here. value passes through double, so "2.50" is stored as 2.5, and digits beyond
     * double precision are lost.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        String v;
        v = attributes.getValue("", "channel");
        this.channel = new String(v);
        v = attributes.getValue("", "name");
        this.name = new String(v);
        v = attributes.getValue("", "value");
        this.value = BigDecimal.valueOf(Double.parseDouble(v));
        if ((v = attributes.getValue("", "units")) != null) {
            this.units = new String(v);
        }
    }

    /**
     * This element takes no children, and any child name throws.
     */
    @Override
    public final ElementHandler createChild(String uri, String qName) {
        throw new RuntimeException(
                "Element 'channelPropertyType' sholdn't have child element '"
                        + qName + "'!");
    }

    @Override
    public final ElementHandler createChild(String qName) {
        return createChild(null, qName);
    }
}
