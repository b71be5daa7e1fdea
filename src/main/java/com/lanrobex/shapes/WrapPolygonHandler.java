/*
 * Parses wrapPolygon in three stages. onStart reads one attribute. startElement sends each start
 * or lineTo child to an OffsetHandler, which reports back through accept. onClose passes the
 * finished WrapPolygonNode to the callback.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a WrapPolygonNode from wrapPolygon. The start and lineTo children are added as offsets
 * in document order, and the path is reported in finish after the last child.
 */
public final class WrapPolygonHandler extends WordElementHandler implements OffsetHandler.OffsetListener
{
   public interface WrapPolygonCallback
   {
      void accept(WrapPolygonNode value);
   }

   private WrapPolygonCallback callback;
   private WrapPolygonNode model;

   public WrapPolygonHandler(WrapPolygonCallback callback) 
   {
      super(- 1001, "wrapPolygon");
      this.callback = callback;
      this.model = new WrapPolygonNode();
      this.model.setName("wrapPolygon");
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
      // edited is read unprefixed and copied only when present.
      String value = attributes.getValue("edited");
      if (value != null) { this.model.pathType = value; }
   }

   @Override
   public final void startElement(XmlParserBase context, String name, Attributes attributes) 
      throws SAXException
   {
      String localName = stripPrefix(name, context.findNamespaceById(- 1001));
      // start and lineTo share OffsetHandler, which receives the same namespace id and name this
      // handler matched.
      if ("start".equals(localName))
         { handleStart(new OffsetHandler(this, - 1001, "start"), context, name, attributes); return; }
      if ("lineTo".equals(localName))
         { handleStart(new OffsetHandler(this, - 1001, "lineTo"), context, name, attributes); return; }
      // Any other child is skipped and never becomes a point of the polygon.
      context.skipElement();
   }

   @Override
   public final void accept(Offset value)
   {
      // Points are appended in the order they are reported, so a start followed by two lineTo
      // children gives three offsets in that order.
      this.model.addChild(value);
   }
}
