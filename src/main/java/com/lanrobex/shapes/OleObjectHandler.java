/*
 * Parses an OLEObject element in stages. onStart copies its attributes into an OleObjectProperties
 * model. startElement hands LinkType, LockedField and FieldCodes children to their own handlers,
 * with this handler as their callback, and the setter overrides write what those handlers report
 * into the same model. The model reaches the callback only in onClose, after the nested children
 * have been dispatched.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OleObjectHandler extends WordElementHandler implements LinkTypeHandler.LinkTypeCallback, LockedFieldHandler.LockedFieldCallback, FieldCodesHandler.FieldCodesCallback
{
   public interface OleObjectCallback
   {
      void accept(OleObjectProperties value);
   }

   public OleObjectProperties model;
   protected OleObjectCallback callback;

   public OleObjectHandler(OleObjectCallback callback) 
   {
      super(- 6, "OLEObject");
      if (callback != null) {  this.callback = callback;  }
      this.model = new OleObjectProperties();
      this.model.setName("OLEObject");
   }

   @Override
   public final void onClose(XmlParserBase context) 
      throws XmlParseException
   {
      super.onClose(context);
      this.callback.accept(this.model);
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      // Only id is namespaced, under the prefix of namespace -200; the other five attributes are
      // read unprefixed and stored as raw strings.
      ElementInfo namespace = context.findNamespaceById(- 200);
      String value = attributes.getValue(namespace.prefix + "id");
      if (value != null) { this.model.id = value; }
      value = attributes.getValue("DrawAspect");
      if (value != null) { this.model.drawAspect = value; }
      value = attributes.getValue("ObjectID");
      if (value != null) { this.model.objectId = value; }
      value = attributes.getValue("ProgID");
      if (value != null) { this.model.progId = value; }
      value = attributes.getValue("ShapeID");
      if (value != null) { this.model.shapeId = value; }
      value = attributes.getValue("UpdateMode");
      if (value != null) { this.model.updateMode = value; }
   }

   @Override
   public final void startElement(XmlParserBase context, String name, Attributes attributes) 
      throws SAXException
   {
      // Child names are compared after removing the namespace -6 prefix; compareTo returning 0
      // means exact, case-sensitive equality.
      String localName = stripPrefix(name, context.findNamespaceById(- 6));
      if ((localName.compareTo("LinkType")) == 0)
         { handleStart(new LinkTypeHandler(this), context, name, attributes); return; }
      if ((localName.compareTo("LockedField")) == 0)
         { handleStart(new LockedFieldHandler(this), context, name, attributes); return; }
      if ((localName.compareTo("FieldCodes")) == 0)
         { handleStart(new FieldCodesHandler(this), context, name, attributes); return; }
      // Any other child is passed to skipElement, so its content never reaches the model.
      context.skipElement();
   }

   @Override
   public final void setDescription(String value)
   {
      this.model.description = value;
   }

   @Override
   public final void setName(String value)
   {
      // Writes model.name directly rather than going through the model's setName.
      this.model.name = value;
   }

   @Override
   public final void setIdentifier(String value)
   {
      this.model.identifier = value;
   }
}
