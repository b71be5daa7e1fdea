/*
 * Reads wrapThrough. onStart copies wrapText, distL and distR. A wrapPolygon child is parsed by
 * its own handler with this one as callback. onClose reports the WrapThroughNode.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads wrapThrough into a WrapThroughNode. A nested wrapPolygon is parsed by
 * WrapPolygonHandler, which calls accept below with the finished path.
 */
public final class WrapThroughHandler extends WordElementHandler implements WrapPolygonHandler.WrapPolygonCallback
{
   public interface WrapThroughCallback
   {
      void accept(WrapThroughNode value);
   }

   private WrapThroughCallback callback;
   private WrapThroughNode model;

   public WrapThroughHandler(WrapThroughCallback callback) 
   {
      super(- 1001, "wrapThrough");
      this.callback = callback;
      this.model = new WrapThroughNode();
      this.model.setName("wrapThrough");
   }

   @Override
   public final void onClose(XmlParserBase context) 
      throws XmlParseException
   {
      super.onClose(context);
      this.callback.accept(this.model);
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      String value = attributes.getValue("wrapText");
      if (value != null) { this.model.wrapText = value; }
      value = attributes.getValue("distL");
      // distL and distR go through Long.valueOf, so a value such as "0" becomes 0 and a
      // non-numeric one throws NumberFormatException. This element reads no top or bottom
      // distance.
      if (value != null) { this.model.distL = Long.valueOf(value); }
      value = attributes.getValue("distR");
      if (value != null) { this.model.distR = Long.valueOf(value); }
   }

   @Override
   public final void startElement(XmlParserBase context, String name, Attributes attributes) 
      throws SAXException
   {
      String localName = stripPrefix(name, context.findNamespaceById(- 1001));
      if ("wrapPolygon".equals(localName))
         { handleStart(new WrapPolygonHandler(this), context, localName, attributes); return; }
      // Only wrapPolygon is dispatched; other children are skipped and leave the model unchanged.
      context.skipElement();
   }

   @Override
   public final void accept(WrapPolygonNode value)
   {
      // setPolygon is called once per wrapPolygon child, so if more than one appears, what the
      // model keeps is up to setPolygon.
      this.model.setPolygon(value);
   }
}
