package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the val of a lid element, under the prefix of namespace -1, into a LanguageIdNode node. The
 * node is reported at the start tag, and a missing val leaves its default.
 */
public final class LangIdHandler
  extends WordElementHandler
{
  private LanguageIdNode langId;
  private Listener listener;
  
  public LangIdHandler(Listener paramLangIdParser)
  {
    super("lid");
    this.listener = paramLangIdParser;
    this.langId = new LanguageIdNode();
    this.langId.setName("lid");
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    ElementInfo localElementInfo = paramParseContext.findNamespaceById(-1);
    String str1 = localElementInfo.prefix;
    String str2 = paramAttributes.getValue(str1 + "val");
    if (str2 != null) {
      this.langId.val = str2;
    }
    this.listener.accept(this.langId);
  }
  
  public static abstract interface Listener { public abstract void accept(LanguageIdNode paramRubyBaseText); }
}
