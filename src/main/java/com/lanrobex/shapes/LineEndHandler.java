/*
 * Reads a line end element in namespace -1000 into an EdgeStyle node and reports it to the
 * listener at the start tag. The element name is chosen by whoever constructs the handler.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class LineEndHandler
  extends WordElementHandler
{
  private EdgeStyle line;
  private Listener listener;
  
  public LineEndHandler(Listener paramEdgeStyleParser, String paramString)
  {
    // The caller's name is used both for matching in the superclass and as the node's name. One
    // class can therefore serve each line end element it is constructed for.
    super(-1000, paramString);
    this.listener = paramEdgeStyleParser;
    this.line = new com.lanrobex.shapes.EdgeStyle();
    this.line.setName(paramString);
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    // type, w and len are read without a prefix and stored as raw strings in type, width and
    // length. An absent one keeps the node's initial value.
    String str = paramAttributes.getValue("type");
    if (str != null) {
      this.line.type = str;
    }
    str = paramAttributes.getValue("w");
    if (str != null) {
      this.line.width = str;
    }
    str = paramAttributes.getValue("len");
    if (str != null) {
      this.line.length = str;
    }
    this.listener.accept(this.line);
  }
  
  public static abstract interface Listener { public abstract void accept(EdgeStyle paramEdgeStyle); }
}
