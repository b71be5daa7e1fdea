/*
 * Copies the countBy, start, distance and restart attributes into the line numbering node before
 * reporting it. The two counters become BigInteger values, while distance and restart are stored
 * as strings.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Reads lnNumType into a LineNumberingNode node under the prefix of namespace -1 and reports it at the start
 * tag.
 */
public final class LineNumberHandler
  extends WordElementHandler
{
  private LineNumberingNode lineNumbers;
  private Listener listener;
  
  public LineNumberHandler(Listener paramLineNumberParser)
  {
    super("lnNumType");
    this.listener = paramLineNumberParser;
    this.lineNumbers = new LineNumberingNode();
    this.lineNumbers.setName("lnNumType");
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    ElementInfo localElementInfo = paramParseContext.findNamespaceById(-1);
    String str1 = localElementInfo.prefix;
    String str2 = paramAttributes.getValue(str1 + "countBy");
    if (str2 != null) {
      // Long.parseLong needs a plain decimal integer. "5" gives BigInteger 5, while "5.0" or a
      // number beyond the long range throws NumberFormatException from onStart. The start
      // attribute below follows the same rule.
      this.lineNumbers.countBy = BigInteger.valueOf(Long.parseLong(str2));
    }
    str2 = paramAttributes.getValue(str1 + "start");
    if (str2 != null) {
      this.lineNumbers.start = BigInteger.valueOf(Long.parseLong(str2));
    }
    str2 = paramAttributes.getValue(str1 + "distance");
    if (str2 != null) {
      // distance is stored verbatim with no numeric check, unlike countBy and start.
      this.lineNumbers.distance = str2;
    }
    str2 = paramAttributes.getValue(str1 + "restart");
    if (str2 != null) {
      this.lineNumbers.restart = str2;
    }
    // The listener sees the node only after all four attributes have been applied.
    this.listener.accept(this.lineNumbers);
  }
  
  public static abstract interface Listener { public abstract void accept(LineNumberingNode paramDocGrid); }
}
