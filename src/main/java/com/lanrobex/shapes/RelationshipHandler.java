package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads a rel element into VmlRelation and reports it straight away. ext uses the namespace
 * -5 prefix, while idcntr, iddest and idsrc are unprefixed and kept as strings.
 */
public final class RelationshipHandler extends WordElementHandler
{
   public interface RelationshipCallback
   {
      void accept(VmlRelation value);
   }

   public VmlRelation model;
   protected RelationshipCallback callback;

   public RelationshipHandler(RelationshipCallback callback) 
   {
      super(- 6, "rel");
      if (callback != null) {  this.callback = callback;  }
      this.model = new VmlRelation();
      this.model.setName("rel");
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      ElementInfo namespace = context.findNamespaceById(- 5);
      String value = attributes.getValue(namespace.prefix + "ext");
      if (value != null) { this.model.ext = value; }
      value = attributes.getValue("idcntr");
      if (value != null) { this.model.idCntr = value; }
      value = attributes.getValue("iddest");
      if (value != null) { this.model.idDest = value; }
      value = attributes.getValue("idsrc");
      if (value != null) { this.model.idSrc = value; }
      this.callback.accept(this.model);
   }
}
