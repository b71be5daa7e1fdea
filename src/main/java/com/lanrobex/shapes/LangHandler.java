package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * val, eastAsia and bidi are each optional and are read under the prefix of namespace -1. Any
 * missing one keeps its default in the LanguageNode node, which is reported at the start tag.
 */
public final class LangHandler
  extends WordElementHandler
{
  private LanguageNode lang;
  private Listener listener;
  
  public LangHandler(Listener paramLangParser)
  {
    super("lang");
    this.listener = paramLangParser;
    this.lang = new LanguageNode();
    this.lang.setName("lang");
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    ElementInfo localElementInfo = paramParseContext.findNamespaceById(-1);
    String str1 = localElementInfo.prefix;
    String str2 = paramAttributes.getValue(str1 + "val");
    if (str2 != null) {
      this.lang.val = str2;
    }
    str2 = paramAttributes.getValue(str1 + "eastAsia");
    if (str2 != null) {
      this.lang.eastAsia = str2;
    }
    str2 = paramAttributes.getValue(str1 + "bidi");
    if (str2 != null) {
      this.lang.bidi = str2;
    }
    this.listener.accept(this.lang);
  }
  
  public static abstract interface Listener { public abstract void accept(LanguageNode paramEastAsianLayout); }
}
