/*
 * Parses an ink element into a VmlInk model, copying the unprefixed annotation and i attributes,
 * and reports it from onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class InkHandler extends WordElementHandler
{
   public interface InkCallback
   {
      void accept(VmlInk value);
   }

   public VmlInk model;
   protected InkCallback callback;

   public InkHandler(InkCallback callback) 
   {
      super(- 6, "ink");
      if (callback != null) {  this.callback = callback;  }
      this.model = new VmlInk();
      this.model.setName("ink");
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      String value = attributes.getValue("annotation");
      if (value != null) { this.model.annotation = value; }
      // The i attribute is stored in the model's index field as the raw string.
      value = attributes.getValue("i");
      if (value != null) { this.model.index = value; }
      // The callback is optional here; with none, the model is reachable only through the public
      // model field.
      if (this.callback != null) { this.callback.accept(this.model); }
   }
}
