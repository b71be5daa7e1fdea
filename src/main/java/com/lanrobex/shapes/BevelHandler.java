/*
 * Turns an empty bevel element in namespace -1000 into a BevelNode and hands it to the listener as
 * soon as the start tag has been processed. No attributes are read here.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class BevelHandler
  extends WordElementHandler
{
  private BevelNode bevel;
  private Listener listener;
  
  public BevelHandler(Listener paramBevelParser)
  {
    super(-1000, "bevel");
    this.listener = paramBevelParser;
    this.bevel = new BevelNode();
    this.bevel.setName("bevel");
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    // The listener is told at the start tag, so it receives the node before the element's end tag
    // is seen.
    this.listener.accept(this.bevel);
  }
  
  public static abstract interface Listener { public abstract void accept(BevelNode paramBevelNode); }
}
