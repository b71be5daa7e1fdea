/*
 * Reads a miter join element in namespace -1000 into a MiterJoin. It copies the unprefixed lim
 * attribute and reports the node to the listener at the start tag.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class MiterHandler
  extends WordElementHandler
{
  private MiterJoin miter;
  private Listener listener;
  
  public MiterHandler(Listener paramMiterParser)
  {
    super(-1000, "miter");
    this.listener = paramMiterParser;
    this.miter = new MiterJoin();
    this.miter.setName("miter");
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    // lim is stored as a string without parsing or range checks. A missing lim leaves the field as
    // the new node had it.
    String str = paramAttributes.getValue("lim");
    if (str != null) {
      this.miter.limit = str;
    }
    this.listener.accept(this.miter);
  }
  
  public static abstract interface Listener { public abstract void accept(MiterJoin paramMiterNode); }
}
