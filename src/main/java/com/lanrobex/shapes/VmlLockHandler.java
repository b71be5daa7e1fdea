/*
 * Parses a lock element by copying twelve attributes into a VmlLock model and reporting it to the
 * callback from onStart, since no child elements are dispatched. Only ext is namespaced; the rest
 * are matched by their plain names.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads a lock element into VmlLock. Every value is kept as the raw attribute string, with no
 * conversion or checking.
 */
public final class VmlLockHandler extends WordElementHandler
{
   public interface LockCallback
   {
      void accept(VmlLock value);
   }

   public VmlLock model;
   protected LockCallback callback;

   public VmlLockHandler(LockCallback callback) 
   {
      super(- 6, "lock");
      if (callback != null) {  this.callback = callback;  }
      this.model = new VmlLock();
      this.model.setName("lock");
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      // The namespace is resolved once up front, although only the ext lookup further down uses
      // its prefix.
      ElementInfo namespace = context.findNamespaceById(- 5);
      // Attributes are read in alphabetical order of their names; the order has no effect because
      // each lookup is independent of the others.
      String value = attributes.getValue("adjusthandles");
      if (value != null) { this.model.adjustHandles = value; }
      value = attributes.getValue("aspectratio");
      if (value != null) { this.model.aspectRatio = value; }
      value = attributes.getValue("cropping");
      if (value != null) { this.model.cropping = value; }
      value = attributes.getValue(namespace.prefix + "ext");
      if (value != null) { this.model.ext = value; }
      value = attributes.getValue("grouping");
      if (value != null) { this.model.grouping = value; }
      value = attributes.getValue("position");
      if (value != null) { this.model.position = value; }
      value = attributes.getValue("rotation");
      if (value != null) { this.model.rotation = value; }
      value = attributes.getValue("selection");
      if (value != null) { this.model.selection = value; }
      value = attributes.getValue("shapetype");
      if (value != null) { this.model.shapeType = value; }
      value = attributes.getValue("text");
      if (value != null) { this.model.text = value; }
      value = attributes.getValue("ungrouping");
      if (value != null) { this.model.ungrouping = value; }
      value = attributes.getValue("verticies");
      if (value != null) { this.model.verticies = value; }
      // A lock with none of these attributes still reaches the callback, with every field as a new
      // VmlLock leaves it.
      this.callback.accept(this.model);
   }
}
