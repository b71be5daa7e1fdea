/*
 * Parses a fill element into a FillProperties model and reports it to the callback from onStart,
 * because no child elements are handled. The ext attribute is looked up under the prefix of
 * namespace -5, while type is read unprefixed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class FillHandler extends WordElementHandler
{
   public interface FillCallback
   {
      void accept(FillProperties value);
   }

   public FillProperties model;
   protected FillCallback callback;

   public FillHandler(FillCallback callback) 
   {
      super(- 6, "fill");
      if (callback != null) {  this.callback = callback;  }
      this.model = new FillProperties();
      this.model.setName("fill");
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      ElementInfo namespace = context.findNamespaceById(- 5);
      String value = attributes.getValue(namespace.prefix + "ext");
      // Each attribute is copied only when present, so absent ones leave the field as a new
      // FillProperties has it.
      if (value != null) { this.model.ext = value; }
      value = attributes.getValue("type");
      if (value != null) { this.model.type = value; }
      this.callback.accept(this.model);
   }
}
