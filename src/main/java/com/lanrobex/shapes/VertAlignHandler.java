package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reports vertAlign as a RunVerticalAlignNode holding only val. val is read with the namespace -1 prefix, and
 * the model is reported as soon as the start tag is seen.
 */
public final class VertAlignHandler extends WordElementHandler
{
   public interface VertAlignCallback
   {
      void accept(RunVerticalAlignNode value);
   }

   private VertAlignCallback callback;
   private RunVerticalAlignNode model;

   public VertAlignHandler(VertAlignCallback callback) 
   {
      super("vertAlign");
      this.callback = callback;
      this.model = new RunVerticalAlignNode();
      this.model.setName("vertAlign");
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      ElementInfo namespace = context.findNamespaceById(- 1);
      String value = attributes.getValue(namespace.prefix + "val");
      if (value != null) { this.model.val = value; }
      this.callback.accept(this.model);
   }
}
