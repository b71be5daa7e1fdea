package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the val of a jc element under the prefix of namespace -1 into a JustificationNode node. The
 * node is reported at the start tag; a missing val leaves its default.
 */
public final class JustificationHandler
  extends WordElementHandler
{
  private JustificationNode justification;
  private Listener listener;
  
  public JustificationHandler(Listener paramJustificationParser)
  {
    super("jc");
    this.listener = paramJustificationParser;
    this.justification = new JustificationNode();
    this.justification.setName("jc");
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    ElementInfo localElementInfo = paramParseContext.findNamespaceById(-1);
    String str1 = localElementInfo.prefix;
    String str2 = paramAttributes.getValue(str1 + "val");
    if (str2 != null) {
      this.justification.val = str2;
    }
    this.listener.accept(this.justification);
  }
  
  public static abstract interface Listener { public abstract void accept(JustificationNode paramJustification); }
}
