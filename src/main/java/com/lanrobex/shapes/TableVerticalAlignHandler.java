package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Handles vAlign by reading the prefixed val into a VerticalAlignNode. The model is passed on from
 * startElement, since nothing nested is parsed.
 */
public final class TableVerticalAlignHandler extends WordElementHandler
{
   public interface TableVerticalAlignCallback
   {
      void accept(VerticalAlignNode value);
   }

   private TableVerticalAlignCallback callback;
   private VerticalAlignNode model;

   public TableVerticalAlignHandler(TableVerticalAlignCallback callback) 
   {
      super("vAlign");
      this.callback = callback;
      this.model = new VerticalAlignNode();
      this.model.setName("vAlign");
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
