package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a shapetype element. Attributes are copied into shapeType, and each recognised child goes
 * to its own parser with this object as listener. The callbacks below add each child result to
 * shapeType. When the element ends, the result goes to the sink, to the listener or to neither,
 * depending on which constructor was used.
 */
public final class ShapeTypeParser extends WordElementHandler
implements VmlLockHandler.LockCallback, VmlFillHandler.FillListener, 
FormulasHandler.FormulasListener, HandlesHandler.HandlesListener, ImageDataElement.ImageDataListener, 
VmlPathHandler.PathConsumer, ShadowHandler.ShadowCallback, StrokeParser.StrokeListener, 
TextPathParser.TextPathListener, TextBoxListener, CalloutHandler.CalloutListener, 
ClipPathHandler.ClipPathListener, ComplexHandler.ComplexListener, ExtrusionHandler.ExtrusionListener, 
SignatureLineParser.SignatureLineListener, SkewParser.SkewListener, TextDataParser.TextDataListener, 
AnchorLockParser.AnchorLockListener, ShadowParser.ShadowListener, WrapElementHandler.WrapListener
{
    /** Receives the id and the shape type number of the parsed element. */
    protected ParseListener sink;

    /** The shapetype object that is parsed. */
    public VmlShapeType shapeType;

    /**
     * Implemented by owners that want the whole parsed shapetype object, not just its id and type
     * number.
     */
    public interface ShapeTypeListener
    {
        /**
         * Callback function that is called when the shapetype element
         * has been parsed successfully. The shapetype object will be
         * provided as the parameter of this method.
         */
        public void onShapeType(VmlShapeType shapeType);
    }

    /** The listener that listens to this element. */
    protected ShapeTypeListener listener;

    /**
     * Builds a parser that reports only the id and shape type number through sink. listener stays
     * null, so onEnd never calls onShapeType on this instance.
     */
    public ShapeTypeParser(ParseListener sink)
    {
        super(-5,"shapetype");

        // Only a non-null sink is stored.
        if (sink != null)
        {
            this.sink = sink;
        }

        // Prepare the shapetype object to be filled during parsing.
        this.shapeType = new VmlShapeType();
        this.shapeType.setName("shapetype");
    }

    /**
     * Builds a parser that hands over the whole shapeType object. sink stays null, so the id and
     * type report in onEnd is skipped.
     */
    public ShapeTypeParser(ShapeTypeListener listener)
    {
        super(-5,"shapetype");

        // Only a non-null listener is stored.
        if (listener != null)
        {
            this.listener = listener;
        }

        // Prepare the shapetype object to be filled during parsing.
        this.shapeType = new VmlShapeType();
        this.shapeType.setName("shapetype");
    }

    /**
     * Runs after all children have been parsed, so shapeType already holds every child result when
     * it is reported.
     */
    @Override
    public final void onClose(XmlParserBase p) throws XmlParseException
    {
        super.onClose(p);

        if (this.shapeType != null)
        {
            // The sink is told nothing unless the spt attribute was present. The listener below is
            // notified either way.
            if (this.shapeType.lineMultiplier!= null)
            {
                // styleId comes from the id attribute and is null if the element had none.
                String styleId = this.shapeType.styleId;
                // spt is stored as a Float, and shortValue drops the fractional part, so "202" and
                // "202.7" both report 202.
                Short spt = this.shapeType.lineMultiplier.shortValue();
                if (this.sink != null)
                {
                    this.sink.onShortProp(styleId,spt);
                }
            }
        }
        if (this.listener != null)
        {
            this.listener.onShapeType(this.shapeType);
        }
    }

    /**
     * Copies attributes into shapeType. Names built with the namespace prefix are looked up in
     * that namespace, and the rest are read without a prefix. An absent attribute leaves its field
     * untouched. A present one is stored as text, except for the numeric ones parsed below.
     */
    @Override
    public final void onStart(String tagName, Attributes attr, XmlParserBase p) throws XmlParseException
    {
        // Invoke base class implementation to read basic attributes.
        super.onStart(tagName,attr,p);

        // Namespace handling.
        ElementInfo info = p.findNamespaceById(-6);
        String v;
        // Prepended to each prefixed name, so it has to match the prefix the document declared for
        // that namespace.
        String prefix = info.prefix;
        
        v = attr.getValue("adj");
        if (v != null)
        {
            this.shapeType.bookmarkName = v;
        }
        v = attr.getValue(prefix+"allowincell");
        if (v != null)
        {
            this.shapeType.verticalAlign = v;
        }
        v = attr.getValue(prefix+"allowoverlap");
        if (v != null)
        {
            this.shapeType.textDirection = v;
        }
        v = attr.getValue("alt");
        if (v != null)
        {
            this.shapeType.fontColor = v;
        }
        v = attr.getValue(prefix+"borderbottomcolor");
        if (v != null)
        {
            this.shapeType.marginTop = v;
        }
        v = attr.getValue(prefix+"borderleftcolor");
        if (v != null)
        {
            this.shapeType.shadingColor = v;
        }
        v = attr.getValue(prefix+"borderrightcolor");
        if (v != null)
        {
            this.shapeType.marginBottom = v;
        }
        v = attr.getValue(prefix+"bordertopcolor");
        if (v != null)
        {
            this.shapeType.shadingPattern = v;
        }
        v = attr.getValue(prefix+"bullet");
        if (v != null)
        {
            this.shapeType.lineSpacing = v;
        }
        v = attr.getValue(prefix+"button");
        if (v != null)
        {
            this.shapeType.spacingBefore = v;
        }
        v = attr.getValue(prefix+"bwmode");
        if (v != null)
        {
            this.shapeType.lineWidth = v;
        }
        v = attr.getValue(prefix+"bwnormal");
        if (v != null)
        {
            this.shapeType.lineSpace = v;
        }
        v = attr.getValue(prefix+"bwpure");
        if (v != null)
        {
            this.shapeType.lineColor = v;
        }
        v = attr.getValue("chromakey");
        if (v != null)
        {
            this.shapeType.hMerge = v;
        }
        v = attr.getValue("class");
        if (v != null)
        {
            this.shapeType.fontFamily = v;
        }
        v = attr.getValue(prefix+"clip");
        if (v != null)
        {
            this.shapeType.ilvl = v;
        }
        v = attr.getValue(prefix+"cliptowrap");
        if (v != null)
        {
            this.shapeType.numId = v;
        }
        v = attr.getValue(prefix+"connectortype");
        if (v != null)
        {
            this.shapeType.lineStyle = v;
        }
        v = attr.getValue("coordorigin");
        if (v != null)
        {
            this.shapeType.underline = v;
        }
        v = attr.getValue("coordsize");
        if (v != null)
        {
            this.shapeType.highlight = v;
        }
        v = attr.getValue(prefix+"dgmlayout");
        if (v != null)
        {
            // Long.parseLong accepts only a plain integer in long range. Anything else throws
            // NumberFormatException, which is unchecked and is not wrapped in XmlParseException.
            this.shapeType.marginLeft = BigInteger.valueOf(Long.parseLong(v));
        }
        v = attr.getValue(prefix+"dgmlayoutmru");
        if (v != null)
        {
            this.shapeType.gridSpan = BigInteger.valueOf(Long.parseLong(v));
        }
        v = attr.getValue(prefix+"dgmnodekind");
        if (v != null)
        {
            this.shapeType.marginRight = BigInteger.valueOf(Long.parseLong(v));
        }
        v = attr.getValue(prefix+"doubleclicknotify");
        if (v != null)
        {
            this.shapeType.height = v;
        }
        v = attr.getValue("fillcolor");
        if (v != null)
        {
            this.shapeType.tcFitText = v;
        }
        v = attr.getValue("filled");
        if (v != null)
        {
            this.shapeType.vMerge = v;
        }
        v = attr.getValue(prefix+"forcedash");
        if (v != null)
        {
            this.shapeType.tabStops = v;
        }
        v = attr.getValue(prefix+"hr");
        if (v != null)
        {
            this.shapeType.indentLeft = v;
        }
        v = attr.getValue(prefix+"hralign");
        if (v != null)
        {
            this.shapeType.alignment = v;
        }
        v = attr.getValue("href");
        if (v != null)
        {
            // href is stored in basedOn.
            this.shapeType.basedOn = v;
        }
        v = attr.getValue(prefix+"hrnoshade");
        if (v != null)
        {
            this.shapeType.indentFirst = v;
        }
        v = attr.getValue(prefix+"hrpct");
        if (v != null)
        {
            // Float.valueOf throws NumberFormatException on text that is not a number, such as
            // "50%".
            this.shapeType.opacity = Float.valueOf(v);
        }
        v = attr.getValue(prefix+"hrstd");
        if (v != null)
        {
            this.shapeType.indentRight = v;
        }
        v = attr.getValue("id");
        if (v != null)
        {
            // This id is what onEnd reports to the sink.
            this.shapeType.styleId = v;
        }
        v = attr.getValue(prefix+"insetmode");
        if (v != null)
        {
            this.shapeType.layoutType = v;
        }
        v = attr.getValue("insetpen");
        if (v != null)
        {
            this.shapeType.pageBreakBefore = v;
        }
        v = attr.getValue(prefix+"master");
        if (v != null)
        {
            this.shapeType.tableStyle = v;
        }
        v = attr.getValue(prefix+"ole");
        if (v != null)
        {
            this.shapeType.tabAlign = v;
        }
        v = attr.getValue(prefix+"oleicon");
        if (v != null)
        {
            this.shapeType.tabLeader = v;
        }
        v = attr.getValue(prefix+"oned");
        if (v != null)
        {
            this.shapeType.caps = v;
        }
        v = attr.getValue("opacity");
        if (v != null)
        {
            this.shapeType.noWrap = v;
        }
        v = attr.getValue("path");
        if (v != null)
        {
            this.shapeType.hyperlinkTarget = v;
        }
        v = attr.getValue(prefix+"preferrelative");
        if (v != null)
        {
            this.shapeType.outlineLevel = v;
        }
        v = attr.getValue("print");
        if (v != null)
        {
            this.shapeType.bold = v;
        }
        v = attr.getValue(prefix+"regroupid");
        if (v != null)
        {
            // Same integer rule as dgmlayout.
            this.shapeType.width = BigInteger.valueOf(Long.parseLong(v));
        }
        v = attr.getValue(prefix+"spid");
        if (v != null)
        {
            this.shapeType.italic = v;
        }
        v = attr.getValue(prefix+"spt");
        if (v != null)
        {
            // Kept as a Float here; onEnd narrows it to a short for the sink.
            this.shapeType.lineMultiplier = Float.valueOf(v);
        }
        v = attr.getValue("strokecolor");
        if (v != null)
        {
            this.shapeType.keepNext = v;
        }
        v = attr.getValue("stroked");
        if (v != null)
        {
            this.shapeType.hideMark = v;
        }
        v = attr.getValue("strokeweight");
        if (v != null)
        {
            this.shapeType.keepLines = v;
        }
        v = attr.getValue("style");
        if (v != null)
        {
            // The style attribute is stored in the name field.
            this.shapeType.name = v;
        }
        v = attr.getValue("target");
        if (v != null)
        {
            // target is stored in nextStyle.
            this.shapeType.nextStyle = v;
        }
        v = attr.getValue("title");
        if (v != null)
        {
            this.shapeType.fontSize = v;
        }
        v = attr.getValue(prefix+"userdrawn");
        if (v != null)
        {
            this.shapeType.wrapMode = v;
        }
        v = attr.getValue(prefix+"userhidden");
        if (v != null)
        {
            this.shapeType.spacingAfter = v;
        }
        v = attr.getValue("wrapcoords");
        if (v != null)
        {
            this.shapeType.strike = v;
        }
    }

    /**
     * The same raw name is resolved against several namespaces in turn, and the first namespace
     * that yields a listed local name wins. An element whose name matches nothing in any of them
     * is skipped along with its content.
     */
    @Override
    public final void startElement(XmlParserBase p, String rawName, Attributes atts) throws SAXException
    {
        /* Find out the type of the child element and create the right parser
         * for it, with this parser as its listener.
         */

        String name = stripPrefix(rawName,p.findNamespaceById(-7));

        // Decide what to do based on the element name.
        if (name.compareTo("anchorlock") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            AnchorLockParser cth = new AnchorLockParser(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else if (name.compareTo("bordertop") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            BorderTopElement cth = new BorderTopElement(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else if (name.compareTo("borderbottom") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            BorderBottomElement cth = new BorderBottomElement(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else if (name.compareTo("borderleft") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            BorderLeftElement cth = new BorderLeftElement(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else if (name.compareTo("borderright") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            BorderRightElement cth = new BorderRightElement(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else if (name.compareTo("wrap") == 0)
        {
            // Create appropriate parser and invoke its parsing routine.
            WrapElementHandler cth = new WrapElementHandler(this);
            this.handleStart(cth,p,rawName,atts);
        }
        else
        {
            // Reached only when the name is none of the elements above under the first namespace.
            name = stripPrefix(rawName,p.findNamespaceById(-6));

            // Decide what to do based on the element name.
            if (name.compareTo("skew") == 0)
            {
                // Create appropriate parser and invoke its parsing routine.
                SkewParser cth = new SkewParser(this);
                this.handleStart(cth,p,rawName,atts);
            }
            else if (name.compareTo("extrusion") == 0)
            {
                // Create appropriate parser and invoke its parsing routine.
                ExtrusionHandler cth = new ExtrusionHandler(this);
                this.handleStart(cth,p,rawName,atts);
            }
            else if (name.compareTo("callout") == 0)
            {
                // Create appropriate parser and invoke its parsing routine.
                CalloutHandler cth = new CalloutHandler(this);
                this.handleStart(cth,p,rawName,atts);
            }
            else if (name.compareTo("lock") == 0)
            {
                // Create appropriate parser and invoke its parsing routine.
                VmlLockHandler cth = new VmlLockHandler(this);
                this.handleStart(cth,p,rawName,atts);
            }
            else if (name.compareTo("clippath") == 0)
            {
                // Create appropriate parser and invoke its parsing routine.
                ClipPathHandler cth = new ClipPathHandler(this);
                this.handleStart(cth,p,rawName,atts);
            }
            else if (name.compareTo("signatureline") == 0)
            {
                // Create appropriate parser and invoke its parsing routine.
                SignatureLineParser cth = new SignatureLineParser(this);
                this.handleStart(cth,p,rawName,atts);
            }
            else if (name.compareTo("complex") == 0)
            {
                // Create appropriate parser and invoke its parsing routine.
                ComplexHandler cth = new ComplexHandler(this);
                this.handleStart(cth,p,rawName,atts);
            }
            else
            {
                // Third namespace, tried only after the first two gave no match.
                name = stripPrefix(rawName,p.findNamespaceById(-5));

                // Decide what to do based on the element name.
                if (name.compareTo("path") == 0)
                {
                    // Create appropriate parser and invoke its parsing routine.
                    VmlPathHandler cth = new VmlPathHandler(this);
                    this.handleStart(cth,p,rawName,atts);
                }
                else if (name.compareTo("formulas") == 0)
                {
                    // Create appropriate parser and invoke its parsing routine.
                    FormulasHandler cth = new FormulasHandler(this);
                    this.handleStart(cth,p,rawName,atts);
                }
                else if (name.compareTo("handles") == 0)
                {
                    // Create appropriate parser and invoke its parsing routine.
                    HandlesHandler cth = new HandlesHandler(this);
                    this.handleStart(cth,p,rawName,atts);
                }
                else if (name.compareTo("fill") == 0)
                {
                    // Create appropriate parser and invoke its parsing routine.
                    VmlFillHandler cth = new VmlFillHandler(this);
                    this.handleStart(cth,p,rawName,atts);
                }
                else if (name.compareTo("stroke") == 0)
                {
                    // Create appropriate parser and invoke its parsing routine.
                    StrokeParser cth = new StrokeParser(this);
                    this.handleStart(cth,p,rawName,atts);
                }
                else if (name.compareTo("shadow") == 0)
                {
                    // Create appropriate parser and invoke its parsing routine.
                    ShadowHandler cth = new ShadowHandler(this);
                    this.handleStart(cth,p,rawName,atts);
                }
                else if (name.compareTo("textbox") == 0)
                {
                    // Create appropriate parser and invoke its parsing routine.
                    TextBoxParser cth = new TextBoxParser(this,null);
                    // With no content listener, the text box does not replace the parser listener
                    // while its content is read.
                    this.handleStart(cth,p,rawName,atts);
                }
                else if (name.compareTo("textpath") == 0)
                {
                    // Create appropriate parser and invoke its parsing routine.
                    TextPathParser cth = new TextPathParser(this);
                    this.handleStart(cth,p,rawName,atts);
                }
                else if (name.compareTo("imagedata") == 0)
                {
                    // Create appropriate parser and invoke its parsing routine.
                    ImageDataElement cth = new ImageDataElement(this);
                    this.handleStart(cth,p,rawName,atts);
                }
                else
                {
                    name = stripPrefix(rawName,p.findNamespaceById(-8));

                    // Decide what to do based on the element name.
                    if (name.compareTo("ClientData") != 0)
                    {
                        name = stripPrefix(rawName,p.findNamespaceById(-9));

                        // Decide what to do based on the element name.
                        if (name.compareTo("textdata") == 0)
                        {
                            // Create appropriate parser and invoke its parsing routine.
                            TextDataParser cth = new TextDataParser(this);
                            this.handleStart(cth,p,rawName,atts);
                        }
                        else
                        {
                            // Step over the element. Unknown or unimplemented element.
                            p.skipElement();
                        }
                    }
                    else
                    {
                        // Step over the element.
                        p.skipElement();
                    }
                }
            }
        }
    }

    /**
     * Each callback below receives the result of one child parser started in startChild. It passes
     * that result to the matching add method of shapeType.
     */
    @Override
    public final void onAnchorLock(ShapeAnchor anchorlock)
    {
        this.shapeType.addChild(anchorlock);
    }

    /**
     * Overloaded by onShadow(VmlShadow). The argument's type alone decides which add method
     * receives it.
     */
    @Override
    public final void onShadow(BorderEdge border)
    {
        this.shapeType.addChild(border);
    }

    /**
     * The accept methods are overloads as well. The result type of the child parser picks the
     * target collection.
     */
    @Override
    public final void accept(LayoutElement wrap)
    {
        this.shapeType.addChild(wrap);
    }

    @Override
    public final void onSkew(VmlSkew skew)
    {
        this.shapeType.addChild(skew);
    }

    @Override
    public final void accept(ExtrusionNode extrusion)
    {
        this.shapeType.addChild(extrusion);
    }

    @Override
    public final void accept(VmlCallout callout)
    {
        this.shapeType.addChild(callout);
    }

    @Override
    public final void accept(VmlLock lock)
    {
        this.shapeType.addChild(lock);
    }

    @Override
    public final void accept(VmlClipPath clippath)
    {
        this.shapeType.addChild(clippath);
    }

    @Override
    public final void onSignatureLine(VmlSignatureLine signatureline)
    {
        this.shapeType.addChild(signatureline);
    }

    @Override
    public final void accept(VmlComplex complex)
    {
        this.shapeType.addChild(complex);
    }

    @Override
    public final void accept(VmlPath path)
    {
        this.shapeType.addChild(path);
    }

    @Override
    public final void accept(VmlFormulas formulas)
    {
        this.shapeType.addChild(formulas);
    }

    @Override
    public final void accept(VmlHandles handles)
    {
        this.shapeType.addChild(handles);
    }

    @Override
    public final void accept(VmlFill fill)
    {
        this.shapeType.addChild(fill);
    }

    @Override
    public final void onStroke(VmlStroke stroke)
    {
        this.shapeType.addChild(stroke);
    }

    /**
     * Second onShadow overload; only the parameter type separates it from the BorderEdge one.
     */
    @Override
    public final void onShadow(VmlShadow shadow)
    {
        this.shapeType.addChild(shadow);
    }

    @Override
    public final void onTextBox(VmlTextBox textbox)
    {
        this.shapeType.addChild(textbox);
    }

    @Override
    public final void onTextPath(VmlTextPath textpath)
    {
        this.shapeType.addChild(textpath);
    }

    @Override
    public final void accept(ImageData imagedata)
    {
        this.shapeType.addChild(imagedata);
    }

    @Override
    public final void onTextData(VmlTextData textdata)
    {
        this.shapeType.addChild(textdata);
    }
}
