/*
 * Gathers the channelProperty children of one element into an ordered list, creating one
 * ChannelProperty handler per child and returning it so that child's attributes land there; any
 * other child name, or a uri that namespaceMatches rejects, raises a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The list of channels within the trace data that this diagram describes.
 */
public final class ChannelProperties extends ElementHandler {

    /**
     * <b>1.. number of ChannelProperty elements</b>
     */
    public List<ChannelProperty> channelProperties = new ArrayList<ChannelProperty>();

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        // No attributes
    }

    @Override
    public final ElementHandler createChild(String uri, String qName) {
        if ("channelProperty".equals(qName)
                && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            ChannelProperty r;
            r = new ChannelProperty();
            // Appending before returning keeps document order; repeated children each add an
            // entry.
            this.channelProperties.add(r);
            return r;
        } else {
            throw new RuntimeException(
                    "Element 'ChannelPropertiesType' sholdn't have child element '"
                            + qName + "'!");
        }
    }

    @Override
    public final ElementHandler createChild(String qName) {
        // Passes a null uri, so acceptance then rests on how namespaceMatches treats null.
        return createChild(null, qName);
    }
}
