/*
 * Turns an empty invGamma element in namespace -1000 into an InverseGammaNode and passes it to the
 * listener when the start tag is processed. No attributes are read here.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class InvGammaHandler
  extends WordElementHandler
{
  private InverseGammaNode invGamma;
  private Listener listener;
  
  public InvGammaHandler(Listener paramColorNoFillParser)
  {
    super(-1000, "invGamma");
    this.listener = paramColorNoFillParser;
    this.invGamma = new InverseGammaNode();
    this.invGamma.setName("invGamma");
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    // The listener is told at the start tag, before the element closes.
    this.listener.accept(this.invGamma);
  }
  
  public static abstract interface Listener { public abstract void accept(InverseGammaNode paramColorNoFillNode); }
}
