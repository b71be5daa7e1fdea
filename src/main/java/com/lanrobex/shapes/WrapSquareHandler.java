/*
 * Reads wrapSquare. onStart copies wrapText and the four dist attributes. startElement routes
 * effectExtent children to EffectExtentParser, and accept adds what that parser reports to the
 * model. onClose passes the model on.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads wrapSquare into a WrapSquareNode. effectExtent children are added through the listener,
 * and the model goes to the callback in finish.
 */
public final class WrapSquareHandler extends WordElementHandler implements EffectExtentParser.Listener
{
   public interface WrapSquareCallback
   {
      void accept(WrapSquareNode value);
   }

   private WrapSquareCallback callback;
   private WrapSquareNode model;

   public WrapSquareHandler(WrapSquareCallback callback) 
   {
      super(- 1001, "wrapSquare");
      this.callback = callback;
      this.model = new WrapSquareNode();
      this.model.setName("wrapSquare");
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
      // The dist values are parsed with Long.valueOf, so distT="114300" becomes 114300. A
      // non-numeric or out-of-range value throws NumberFormatException out of onStart.
      value = attributes.getValue("distT");
      // distT, distB, distL and distR are stored as top, bottom, left and right.
      if (value != null) { this.model.top = Long.valueOf(value); }
      value = attributes.getValue("distB");
      if (value != null) { this.model.bottom = Long.valueOf(value); }
      value = attributes.getValue("distL");
      if (value != null) { this.model.left = Long.valueOf(value); }
      value = attributes.getValue("distR");
      if (value != null) { this.model.right = Long.valueOf(value); }
   }

   @Override
   public final void startElement(XmlParserBase context, String name, Attributes attributes) 
      throws SAXException
   {
      String localName = stripPrefix(name, context.findNamespaceById(- 1001));
      if ("effectExtent".equals(localName))
         { handleStart(new EffectExtentParser(this), context, name, attributes); return; }
      // Only effectExtent is dispatched; anything else is skipped without affecting the model.
      context.skipElement();
   }

   @Override
   public final void accept(EffectExtentValue value)
   {
      // Uses addEffectExtent, so each reported extent goes to the model as it arrives rather than
      // being held until onClose.
      this.model.addEffectExtent(value);
   }
}
