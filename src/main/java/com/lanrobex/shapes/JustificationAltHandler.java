package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Handles the same element name, jc, as JustificationHandler but produces a TableJustificationNode node
 * instead. Which of the two runs is decided by whoever creates the handler.
 */
public final class JustificationAltHandler
  extends WordElementHandler
{
  private TableJustificationNode justificationAlt;
  private Listener listener;
  
  public JustificationAltHandler(Listener paramJustificationAltParser)
  {
    super("jc");
    this.listener = paramJustificationAltParser;
    this.justificationAlt = new TableJustificationNode();
    this.justificationAlt.setName("jc");
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    ElementInfo localElementInfo = paramParseContext.findNamespaceById(-1);
    String str1 = localElementInfo.prefix;
    String str2 = paramAttributes.getValue(str1 + "val");
    if (str2 != null) {
      this.justificationAlt.val = str2;
    }
    this.listener.accept(this.justificationAlt);
  }
  
  public static abstract interface Listener { public abstract void accept(TableJustificationNode paramRowBorderValueNode); }
}
