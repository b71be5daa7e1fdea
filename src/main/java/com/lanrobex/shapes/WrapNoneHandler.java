/*
 * Reports a WrapNoneStyle for a wrapNone element. The element carries nothing to read, so the
 * model is handed over in onStart exactly as the constructor built it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class WrapNoneHandler extends WordElementHandler
{
   public interface WrapNoneCallback
   {
      void accept(WrapNoneStyle value);
   }

   private WrapNoneCallback callback;
   private WrapNoneStyle model;

   public WrapNoneHandler(WrapNoneCallback callback) 
   {
      super(- 1001, "wrapNone");
      this.callback = callback;
      this.model = new WrapNoneStyle();
      this.model.setName("wrapNone");
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      // No attributes
      this.callback.accept(this.model);
   }
}
