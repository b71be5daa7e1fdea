/*
 * Handles an XML element with tag gs: its pos attribute is stored in a GsSink, and colours parsed
 * by the ColorChoiceHandler base are routed through that sink to GsTarget.setAt at that position.
 * Colour lookups and the theme also come from the GsTarget.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.ColorChoiceHandler.ColorResolver;

import org.xml.sax.Attributes;

public final class GsElement extends ColorChoiceHandler {
    public static final class GsSink implements ColorResolver {
        public GsSink(GsTarget target) {
            this.target = target;
        }

        GsTarget target;
        int position;

        @Override
        public final void putColor(String uri, ArgbColor color) {
            // Uses the position set by the latest onStart, so the colour goes to the current
            // element's pos.
            target.setAt(position, color);
        }

        @Override
        public final ArgbColor getColor(String name) {
            return target.getValue(name);
        }

        @Override
        public final Theme getTheme() {
            return target.getTheme();
        }
    }



    public interface GsTarget extends Callback {
        public void setAt(int pos, ArgbColor color);

        public ArgbColor getValue(String uri);
    }

    public GsElement(GsTarget target) {
        super(new GsSink(target));
    }


    @Override
    public final void onStart(String uri, Attributes attributes, XmlParserBase parser) throws XmlParseException {
        String position = getAttribute(attributes, "pos", parser);
        // pos must parse as an int; when it is absent, the previous position, initially 0, is
        // kept.
        if (position != null)
            ((GsSink) colors).position = Integer.parseInt(position);
        // The position is stored before base processing so any colour reported from it uses the
        // new position.
        super.onStart(uri, attributes, parser);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final String getTagName() {
        return "gs";
    }
}
