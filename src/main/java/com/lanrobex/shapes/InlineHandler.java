/*
 * Handles an inline drawing element. onStart reads the four distance attributes, and startElement
 * passes the extent, effectExtent, docPr, cNvGraphicFramePr and graphic children to parsers that
 * call back into the accept methods. onClose reports the finished InlineDrawing. Each constructor
 * sets just one of the two destination fields and leaves the other null.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds an InlineDrawing from an inline element in namespace -1001. The result goes to either a
 * Listener or a ParseListener, whichever the constructor was given.
 */
public final class InlineHandler
  extends WordElementHandler
  implements GraphicFrameLocksParser.GraphicFrameLocksListener, GraphicParser.GraphicListener, EffectExtentParser.Listener, CNvPrHandler.CNvPrListener, ExtentHandler.ExtentListener
{
  private InlineDrawing inline;
  private Listener listener;
  private ParseListener parent;
  
  public InlineHandler(ParseListener localParentHandler)
  {
    super(-1001, "inline");
    this.parent = localParentHandler;
    this.inline = new InlineDrawing();
    this.inline.setName("inline");
  }
  
  public InlineHandler(Listener listener)
  {
    super(-1001, "inline"); 
    this.listener = listener;
    this.inline = new InlineDrawing();
    this.inline.setName("inline");
  }
  
  public final void onClose(XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onClose(paramParseContext);
    // The Listener takes precedence. When it is null, the ParseListener is told through onPartEnd,
    // and if both were null the node would be reported to no one.
    if (this.listener != null)
    {
      this.listener.accept(this.inline);
      return;
    }
    if (this.parent != null) {
      this.parent.onPartEnd(this.inline);
    }
  }
  
  public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
    throws XmlParseException
  {
    super.onStart(paramString, paramAttributes, paramParseContext);
    // The distance attributes are read by bare name, with no namespace prefix. Long.valueOf turns
    // "0" into 0L but throws NumberFormatException on a non-integer such as "12.5".
    String str3 = paramAttributes.getValue("distT");
    if (str3 != null) {
      this.inline.distTop = Long.valueOf(str3);
    }
    String distB = paramAttributes.getValue("distB");
    if (distB != null) {
      this.inline.distBottom = Long.valueOf(distB);
    }
    String distL = paramAttributes.getValue("distL");
    if (distL != null) {
      this.inline.distLeft = Long.valueOf(distL);
    }
    String distR = paramAttributes.getValue("distR");
    if (distR != null) {
      this.inline.distRight = Long.valueOf(distR);
    }
  }
  
  public final void startElement(XmlParserBase paramParseContext, String paramString, Attributes paramAttributes)
    throws SAXException
  {
    // Child names are first stripped against namespace -1001, so the next four checks match only
    // elements in that namespace.
    String str = stripPrefix(paramString, paramParseContext.findNamespaceById(-1001));
    if ("extent".equals(str))
    {
      // ExtentHandler is given the same namespace -1001 and name "extent" that were used to match
      // it here.
      handleStart(new ExtentHandler(this, -1001, "extent"), paramParseContext, paramString, paramAttributes);
      return;
    }
    if ("effectExtent".equals(str))
    {
      handleStart(new EffectExtentParser(this), paramParseContext, paramString, paramAttributes);
      return;
    }
    if ("docPr".equals(str))
    {
      handleStart(new CNvPrHandler(this, "docPr"), paramParseContext, paramString, paramAttributes);
      return;
    }
    if ("cNvGraphicFramePr".equals(str))
    {
      handleStart(new GraphicFrameLocksParser(this), paramParseContext, paramString, paramAttributes);
      return;
    }
    // the graphic element is matched in a different namespace than the others
    if ("graphic".equals(stripPrefix(paramString, paramParseContext.findNamespaceById(-1000))))
    {
      handleStart(new GraphicParser(this), paramParseContext, paramString, paramAttributes);
      return;
    }
    // Anything unmatched goes to skipElement, including a graphic element whose prefix does not
    // resolve against namespace -1000.
    paramParseContext.skipElement();
  }
  
  public final void accept(Extent paramExtent)
  {
    // Extent, docPr, frame locks and graphic results go through InlineDrawing.accept overloads,
    // while the effect extent below is appended with addChild instead.
    this.inline.accept(paramExtent);
  }
  
  public final void accept(EffectExtentValue paramHierarchyNode)
  {
    this.inline.addChild(paramHierarchyNode);
  }
  
  public final void accept(CNvPr paramCNvPr)
  {
    this.inline.accept(paramCNvPr);
  }
  
  public final void accept(GraphicNode paramGraphic)
  {
    this.inline.accept(paramGraphic);
  }
  
  public final void accept(GraphicFrameLocksNode paramBorderSet)
  {
    this.inline.accept(paramBorderSet);
  }
  
  public static abstract interface Listener { public abstract void accept(InlineDrawing paramInlineDrawing); }
}
