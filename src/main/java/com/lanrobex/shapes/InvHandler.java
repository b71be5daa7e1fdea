package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * inv in namespace -1000 has no attributes read here. The node simply marks its presence and is
 * reported at the start tag.
 */
public final class InvHandler
  extends SimpleElementParser
{
  private ColorBlackNode inv;
  private Listener listener;
  
  public InvHandler(Listener paramColorBlackParser)
  {
    super(-1000, "inv");
    this.listener = paramColorBlackParser;
    this.inv = new ColorBlackNode();
    this.inv.setName("inv");
  }
  
  public final void readAttributes(String paramString, Attributes paramAttributes, ParseContext paramParseContext)
    throws ParseException2
  {
    super.readAttributes(paramString, paramAttributes, paramParseContext);
    this.listener.accept(this.inv);
  }
  
  public static abstract interface Listener { public abstract void accept(ColorBlackNode paramColorBlackNode); }
}
