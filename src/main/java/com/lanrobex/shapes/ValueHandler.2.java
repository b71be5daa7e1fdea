package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class ValueHandler extends ElementHandler3
{
   public interface ValueCallback
   {
      void accept(Compatibility value);
   }

   private ValueCallback callback;
   private Compatibility model;

   /**
    * The constructor argument is used as the element name for matching and for the model. One
    * class therefore serves any element whose only attribute is val.
    */
   public ValueHandler(ValueCallback callback, String nsUri) 
   {
      super(nsUri);
      this.callback = callback;
      this.model = new Compatibility();
      this.model.setName(nsUri);
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws ParseException3
   {
      super.onStart(uri, attributes, context);
      ElementInfo namespace = context.findNamespaceById(- 1);
      // An element without the prefixed val is still reported, with val left unset.
      String value = attributes.getValue(namespace.prefix + "val");
      if (value != null) { this.model.val = value; }
      this.callback.accept(this.model);
   }
}
