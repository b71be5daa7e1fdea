/*
 * Copies up to five prefixed attributes of an underline element into an UnderlineNode and passes
 * the node to the callback in onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads an underline element into a UnderlineNode and reports it straight from startElement, since the
 * element has no children to wait for.
 */
public final class UnderlineParser extends WordElementHandler
{
   public interface UnderlineCallback
   {
      void accept(UnderlineNode value);
   }

   private UnderlineCallback callback;
   private UnderlineNode model;

   public UnderlineParser(UnderlineCallback callback) 
   {
      super("underline");
      this.callback = callback;
      this.model = new UnderlineNode();
      this.model.setName("underline");
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      // All five attributes are read under the same namespace -1 prefix, so an attribute written
      // under a different prefix is not picked up.
      ElementInfo namespace = context.findNamespaceById(- 1);
      String value = attributes.getValue(namespace.prefix + "val");
      if (value != null) { this.model.val = value; }
      value = attributes.getValue(namespace.prefix + "color");
      if (value != null) { this.model.color = value; }
      // Theme color, tint and shade are kept as raw strings; no theme lookup or tint arithmetic
      // happens here.
      value = attributes.getValue(namespace.prefix + "themeColor");
      if (value != null) { this.model.themeColor = value; }
      value = attributes.getValue(namespace.prefix + "themeTint");
      if (value != null) { this.model.themeTint = value; }
      value = attributes.getValue(namespace.prefix + "themeShade");
      if (value != null) { this.model.themeShade = value; }
      // Absent attributes leave their fields as a new UnderlineNode has them.
      this.callback.accept(this.model);
   }
}
