/*
 * Turns an empty inv element in namespace -1000 into an InverseNode and passes it to the listener
 * as soon as the start tag has been processed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class InvHandler
  extends WordElementHandler
{
  private InverseNode inv;
  private Listener listener;
  
  public InvHandler(Listener paramColorBlackParser)
  {
    super(-1000, "inv");
    this.listener = paramColorBlackParser;
    this.inv = new InverseNode();
    this.inv.setName("inv");
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    // The listener receives the node at the start tag, before the end tag is seen.
    this.listener.accept(this.inv);
  }
  
  public static abstract interface Listener { public abstract void accept(InverseNode paramColorBlackNode); }
}
