/*
 * Handles wrap elements: at each element start it copies the anchor, side and type attributes into
 * one FrameAnchor and passes that object to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class WrapElementHandler extends WordElementHandler
{
    public FrameAnchor wrapSettings;
    protected WrapListener listener;

    public WrapElementHandler(WrapListener listener1)
    {
        super(-7, "wrap");
        if (listener1 != null)
        {
            listener = listener1;
        }
        // One FrameAnchor serves the whole life of the handler, so each element updates the same
        // instance that earlier calls handed out.
        wrapSettings = new FrameAnchor();
        wrapSettings.setName("wrap");
    }

    @Override
    public final void onStart(String s, Attributes attributes, XmlParserBase parsecontext)
        throws XmlParseException
    {
        // The base handler's start processing runs before the wrap fields change.
        super.onStart(s, attributes, parsecontext);
        String s1;
        // An absent attribute leaves the value set by an earlier element in place.
        if ((s1 = attributes.getValue("anchorx")) != null)
        {
            wrapSettings.anchorX = s1;
        }
        if ((s1 = attributes.getValue("anchory")) != null)
        {
            wrapSettings.anchorY = s1;
        }
        if ((s1 = attributes.getValue("side")) != null)
        {
            wrapSettings.wrapSide = s1;
        }
        if ((s1 = attributes.getValue("type")) != null)
        {
            wrapSettings.wrapType = s1;
        }
        // The listener gets the shared instance, so it must copy any value it needs after the next
        // element.
        listener.accept(wrapSettings);
    }

    public static interface WrapListener
    {

        /**
         * Receives the wrap settings; the object passed is always this handler's FrameAnchor.
         */
        public abstract void accept(LayoutElement frameanchor);
    }

}
