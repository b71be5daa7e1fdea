/*
 * Builds a custDash element's CustomDashNode by starting a new DsElement for each ds child, with
 * this handler as its listener, and appending each DashStop it reports.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects ds children into a CustomDashNode in the order they arrive. The listener receives the
 * group at finish, after every child has been added.
 */
public final class CustomDashElement extends WordElementHandler implements
        DsElement.DsListener {
    public interface CustomDashListener {
        void accept(CustomDashNode value);
    }

    private CustomDashNode dash;
    private CustomDashListener listener;

    public CustomDashElement(CustomDashListener listener) {
        super(-1000, "custDash");
        this.listener = listener;
        this.dash = new CustomDashNode();
        this.dash.setName("custDash");
    }

    @Override
    public void onClose(XmlParserBase reader) throws XmlParseException {
        super.onClose(reader);
        listener.accept(dash);
    }

    @Override
    public void startElement(final XmlParserBase reader, final String tag, final Attributes attrs) throws SAXException {
        // Prefixes are resolved with namespace -1000, which matches the base constructor's id.
        final ElementInfo namespace = reader.findNamespaceById(-1000);

        final String local = stripPrefix(tag, namespace);

        if ("ds".equals(local)) {
            // A new DsElement per child means each ds yields its own DashStop object.
            handleStart(new DsElement(this), reader, tag, attrs);
            return;
        }
        // Children other than ds are skipped, so the node can end up with no stops.
        reader.skipElement();
    }

    @Override
    public void accept(DashStop value) {
        dash.addChild(value);
    }
}
