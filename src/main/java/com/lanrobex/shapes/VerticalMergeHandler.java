/*
 * Reads the vMerge element's val attribute, under the namespace -1 prefix, into a
 * VerticalMergeNode and reports it from onStart, because no child elements are handled.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class VerticalMergeHandler extends WordElementHandler
{
   public interface VerticalMergeCallback
   {
      void accept(VerticalMergeNode value);
   }

   private VerticalMergeCallback callback;
   private VerticalMergeNode model;

   public VerticalMergeHandler(VerticalMergeCallback callback) 
   {
      super("vMerge");
      this.callback = callback;
      this.model = new VerticalMergeNode();
      this.model.setName("vMerge");
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      ElementInfo namespace = context.findNamespaceById(- 1);
      String value = attributes.getValue(namespace.prefix + "val");
      // Without val, the field keeps whatever a new VerticalMergeNode holds; this handler supplies
      // no default of its own.
      if (value != null) { this.model.val = value; }
      this.callback.accept(this.model);
   }
}
