/*
 * Turns an empty round element in namespace -1000 into a RoundJoin and passes it to the listener
 * as soon as the start tag has been processed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class RoundHandler
  extends WordElementHandler
{
  private RoundJoin round;
  private Listener listener;
  
  public RoundHandler(Listener paramRoundParser)
  {
    super(-1000, "round");
    this.listener = paramRoundParser;
    this.round = new RoundJoin();
    this.round.setName("round");
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    // The listener is told at the start tag, before the element closes.
    this.listener.accept(this.round);
  }
  
  public static abstract interface Listener { public abstract void accept(RoundJoin paramRoundNode); }
}
