/*
 * Acts as both parser and sink. startElement starts a RelationshipHandler for each rel child and
 * passes this handler as its callback; that handler calls accept, and accept appends to the table
 * model. onStart reads only the prefixed ext attribute, and onClose hands the completed table to
 * the callback.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the rel children of relationtable into a VmlRelationTable. The model is reported in finish, after
 * every child has passed through accept.
 */
public final class RelationTableHandler extends WordElementHandler implements RelationshipHandler.RelationshipCallback
{
   public interface RelationTableCallback
   {
      void accept(VmlRelationTable value);
   }

   public VmlRelationTable model;
   protected RelationTableCallback callback;

   public RelationTableHandler(RelationTableCallback callback) 
   {
      super(- 6, "relationtable");
      if (callback != null) {  this.callback = callback;  }
      this.model = new VmlRelationTable();
      this.model.setName("relationtable");
   }

   @Override
   public final void onClose(XmlParserBase context) 
      throws XmlParseException
   {
      super.onClose(context);
      // Runs after super.onClose, by which point each rel child has already been appended through
      // accept.
      this.callback.accept(this.model);
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      ElementInfo namespace = context.findNamespaceById(- 5);
      String value = attributes.getValue(namespace.prefix + "ext");
      if (value != null) { this.model.name = value; }
   }

   @Override
   public final void startElement(XmlParserBase context, String name, Attributes attributes) 
      throws SAXException
   {
      // Names are compared after stripPrefix removes the namespace -6 prefix.
      String localName = stripPrefix(name, context.findNamespaceById(- 6));
      if ((localName.compareTo("rel")) == 0)
         { handleStart(new RelationshipHandler(this), context, name, attributes); return; }
      // Any child other than rel goes to skipElement and adds nothing to the table.
      context.skipElement();
   }

   @Override
   public final void accept(VmlRelation value)
   {
      // addChild is called once for each rel child, in document order.
      this.model.addChild(value);
   }
}
