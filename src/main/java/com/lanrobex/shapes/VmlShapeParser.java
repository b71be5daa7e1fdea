/*
 * Builds a single VmlShapeNode from one VML shape element while a SAX-style parser walks it. The
 * constructor creates the node and picks one of two delivery routes: a parent ParseListener (sink)
 * or a ShapeListener callback. readAttributes copies each attribute that is present into one field
 * of the node, and startChildElement hands each known child element to its own parser. Those child
 * parsers report back through the listener methods, each of which appends the result with
 * addChild. finishShape runs last and passes the node to whichever route the constructor chose.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one VmlShapeNode from a VML shape element. Attributes are copied in readAttributes,
 * child elements are handed to dedicated parsers that report back through the listener methods
 * below, and the finished result is delivered once in finishShape.
 */
public final class VmlShapeParser
  extends ElementBase
  implements InkHandler.InkCallback, VmlLockHandler.LockCallback, VmlFillHandler.FillListener, FormulasHandler.FormulasListener, HandlesHandler.HandlesListener, ImageDataElement.ImageDataListener, VmlPathHandler.PathConsumer, ShadowParser.ShadowListener, StrokeParser.StrokeListener, TextPathParser.TextPathListener,
  TextBoxListener, CalloutHandler.CalloutListener, ClipPathHandler.ClipPathListener, ExtrusionHandler.ExtrusionListener, SignatureLineParser.SignatureLineListener, SkewParser.SkewListener, CommentParser.CommentListener, TextDataParser.TextDataListener, AnchorLockParser.AnchorLockListener, ShadowHandler.ShadowCallback, WrapElementHandler.WrapListener
{
    /**
     * Receives the finished node when the parser is built with the callback constructor; accept is
     * called from finishShape.
     */
    public interface ShapeListener
    {
        void accept(VmlShapeNode paramParagraphFormat);
    }
    
    /**
     * Used only when a textbox child is started, where it is passed on to TextBoxParser; it stays
     * unset in callback mode.
     */
    protected ParserListener styleContext;
    /**
     * Created in both constructors before any parsing, so readAttributes and every listener method
     * always have a node to write into; finishShape hands this same instance out.
     */
    public VmlShapeNode shapeData;
    /**
     * Set only by the callback constructor and used in finishShape when useCallback is true.
     */
    protected ShapeListener callback;
    
    /**
     * Set only by the nested-mode constructor; finishShape delivers through it only when
     * useCallback is false.
     */
    protected ParseListener sink;
    
    /**
     * Nested mode. The parent (as sink) and styleContext are each stored when non-null.
     */
    public VmlShapeParser(ParseListener parent, ParserListener styleContext, boolean hasParentShape)
    {
        // -5 is the VML namespace
        super(-5, "shape", hasParentShape);
        if(styleContext != null)
        {
            this.styleContext = styleContext;
        }
        if (parent != null) {
            sink = parent;
        }
		
		// The node is named "shape" and gets the same hasParentShape flag that was passed to the
		// base constructor.
		this.shapeData = new VmlShapeNode();
    	this.shapeData.setName("shape");
    	this.shapeData.setHasParentShape(hasParentShape);
    } 
    
    public VmlShapeParser(ShapeListener callback, boolean hasParentShape)
    {
        super(-5, "shape", hasParentShape);
        if (callback != null)
        {
            this.callback = callback;
        } 
        // Selects the callback route in finishShape; sink and styleContext are never set in this
        // mode.
        this.useCallback = true;
    	
		// Same node setup as the nested-mode constructor, so both routes deliver nodes that start
		// out alike.
		this.shapeData = new VmlShapeNode();
    	this.shapeData.setName("shape");
    	this.shapeData.setHasParentShape(hasParentShape);
    } 

    @Override
    protected final void finishShape(XmlParserBase parser)
            throws XmlParseException
    {
        // The base class finishes its own work before the node is delivered, so the receiver sees
        // it only after that step. In nested mode with a null sink, the node is not passed
        // anywhere.
        super.finishShape(parser);
        
        if(this.useCallback)
        	callback.accept(this.shapeData);
        else {
        	if (sink != null) {
		    	sink.onPart(shapeData);
		    }
		}
    }
 

    @Override
    public final void readAttributes(String localName, Attributes attrs, XmlParserBase parser)
            throws XmlParseException
    {
        // The base class reads its attributes first; the copies below then write only into
        // shapeData fields.
        super.readAttributes(localName, attrs, parser);
        
        // -6 is the Office namespace; its prefix qualifies the o: attributes
        ElementInfo o = parser.findNamespaceById(-6);
        // Office-namespace attributes are looked up by their qualified name, built as this prefix
        // plus the local name. For example, the prefix "o:" gives the key "o:gfxdata".
        String prefix = o.prefix;

        String vgfxdata;
        // Each attribute is copied only when getValue returns non-null, so an absent attribute
        // leaves its field as VmlShapeNode initialised it. The target field is chosen per
        // attribute and often does not share the attribute's name.
        vgfxdata = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("gfxdata").toString());
    	if(vgfxdata != null)
    		shapeData.fieldResult = vgfxdata;

        String adj;
        // Attributes without the Office prefix are looked up by their bare name, so they match
        // only when written unprefixed in the element.
        adj = attrs.getValue("adj");
    	if(adj != null)
    		shapeData.hyperlinkTarget = adj;

        String allowincell;
        allowincell = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("allowincell").toString());
    	if(allowincell != null)
    		shapeData.verticalAlign = allowincell;

        String allowoverlap;
        allowoverlap = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("allowoverlap").toString());
    	if(allowoverlap != null)
    		shapeData.textDirection = allowoverlap;

    	String alt;
        alt = attrs.getValue("alt");
    	if(alt != null)
    		shapeData.fontColor = alt;

        String borderbottomcolor;
        borderbottomcolor = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("borderbottomcolor").toString());
    	if(borderbottomcolor != null)
    		shapeData.marginTop = borderbottomcolor;

        String borderleftcolor;
        borderleftcolor = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("borderleftcolor").toString());
    	if(borderleftcolor != null)
    		shapeData.shadingColor = borderleftcolor;

        String borderrightcolor;
        borderrightcolor = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("borderrightcolor").toString());
    	if(borderrightcolor != null)
    		shapeData.marginBottom = borderrightcolor;

        String bordertopcolor;
        bordertopcolor = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("bordertopcolor").toString());
    	if(bordertopcolor != null)
    		shapeData.shadingPattern = bordertopcolor;

        String bullet;
        bullet = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("bullet").toString());
    	if(bullet != null)
    		shapeData.lineSpacing = bullet;

        String button;
        button = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("button").toString());
    	if(button != null)
    		shapeData.spacingBefore = button;

        String bwmode;
        bwmode = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("bwmode").toString());
    	if(bwmode != null)
    		shapeData.lineWidth = bwmode;

        String bwnormal;
        bwnormal = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("bwnormal").toString());
    	if(bwnormal != null)
    		shapeData.lineSpace = bwnormal;

        String bwpure;
        bwpure = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("bwpure").toString());
    	if(bwpure != null)
    		shapeData.lineColor = bwpure;

        String chromakey;
        chromakey = attrs.getValue("chromakey");
    	if(chromakey != null)
    		shapeData.hMerge = chromakey;

        String compat;
        // The XML attribute is named "class" and is stored in fontFamily.
        compat = attrs.getValue("class");
    	if(compat != null)
    		shapeData.fontFamily = compat;

        String clip;
        clip = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("clip").toString());
    	if(clip != null)
    		shapeData.ilvl = clip;

        String cliptowrap;
        cliptowrap = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("cliptowrap").toString());
    	if(cliptowrap != null)
    		shapeData.numId = cliptowrap;

        String connectortype;
        connectortype = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("connectortype").toString());
    	if(connectortype != null)
    		shapeData.lineStyle = connectortype;

        String coordorigin;
        coordorigin = attrs.getValue("coordorigin");
    	if(coordorigin != null)
    		shapeData.underline = coordorigin;

        String coordsize;
        coordsize = attrs.getValue("coordsize");
    	if(coordsize != null)
    		shapeData.highlight = coordsize;

        String dgmlayout;
        dgmlayout = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("dgmlayout").toString());
    	// The three dgm attributes must hold whole numbers that fit in a long. "3" becomes
    	// BigInteger 3, while "3.5" or "" makes Long.parseLong throw NumberFormatException, which
    	// is not an XmlParseException and ends readAttributes at this point.
    	if(dgmlayout != null)
    		shapeData.marginLeft = BigInteger.valueOf(Long.parseLong(dgmlayout));

        String dgmlayoutmru;
        dgmlayoutmru = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("dgmlayoutmru").toString());
    	if(dgmlayoutmru != null)
    		shapeData.gridSpan = BigInteger.valueOf(Long.parseLong(dgmlayoutmru));

        String dgmnodekind;
        dgmnodekind = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("dgmnodekind").toString());
    	if(dgmnodekind != null)
    		shapeData.marginRight = BigInteger.valueOf(Long.parseLong(dgmnodekind));

        String doubleclicknotify;
        doubleclicknotify = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("doubleclicknotify").toString());
    	if(doubleclicknotify != null)
    		shapeData.height = doubleclicknotify;

        String equationxml;
        equationxml = attrs.getValue("equationxml");
    	if(equationxml != null)
    		shapeData.fieldName = equationxml;

        String fillcolor;
        fillcolor = attrs.getValue("fillcolor");
    	if(fillcolor != null)
    		shapeData.tcFitText = fillcolor;

        String filled;
        filled = attrs.getValue("filled");
    	if(filled != null)
    		shapeData.vMerge = filled;

        String forcedash;
        forcedash = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("forcedash").toString());
    	if(forcedash != null)
    		shapeData.tabStops = forcedash;

        String gfxdata;
        gfxdata = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("gfxdata").toString());
    	if(gfxdata != null)
    		shapeData.fieldResult = gfxdata;

        String hr;
        hr = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("hr").toString());
    	if(hr != null)
    		shapeData.indentLeft = hr;

        String hralign;
        hralign = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("hralign").toString());
    	if(hralign != null)
    		shapeData.alignment = hralign;

        String href;
        href = attrs.getValue("href");
    	if(href != null)
    		shapeData.basedOn = href;

        String hrnoshade;
        hrnoshade = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("hrnoshade").toString());
    	if(hrnoshade != null)
    		shapeData.indentFirst = hrnoshade;

        String hrpct;
        hrpct = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("hrpct").toString());
    	// Float.valueOf accepts decimal text, so hrpct="50" stores 50.0f and "12.5" stores 12.5f.
    	// Non-numeric text throws NumberFormatException, and the attributes after this one are
    	// then not read.
    	if(hrpct != null)
    		shapeData.opacity = Float.valueOf(hrpct);

        String hrstd;
        hrstd = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("hrstd").toString());
    	if(hrstd != null)
    		shapeData.indentRight = hrstd;

        String id;
        id = attrs.getValue("id");
    	if(id != null)
    		shapeData.styleId = id;

        String insetmode;
        insetmode = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("insetmode").toString());
    	if(insetmode != null)
    		shapeData.layoutType = insetmode;

        String insetpen;
        insetpen = attrs.getValue("insetpen");
    	if(insetpen != null)
    		shapeData.pageBreakBefore = insetpen;

        String ole;
        ole = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("ole").toString());
    	if(ole != null)
    		shapeData.tabAlign = ole;

        String oleicon;
        oleicon = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("oleicon").toString());
    	if(oleicon != null)
    		shapeData.tabLeader = oleicon;

        String oned;
        oned = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("oned").toString());
    	if(oned != null)
    		shapeData.caps = oned;

        String opacity;
        opacity = attrs.getValue("opacity");
    	if(opacity != null)
    		shapeData.noWrap = opacity;

        String path;
        path = attrs.getValue("path");
    	if(path != null)
    		shapeData.fieldCode = path;

        String preferrelative;
        preferrelative = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("preferrelative").toString());
    	if(preferrelative != null)
    		shapeData.outlineLevel = preferrelative;

        String print;
        print = attrs.getValue("print");
    	if(print != null)
    		shapeData.bold = print;

        String regroupid;
        regroupid = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("regroupid").toString());
    	// Parsed the same way as the dgm attributes: regroupid="7" gives width BigInteger 7, and a
    	// non-integer value throws NumberFormatException.
    	if(regroupid != null)
    		shapeData.width = BigInteger.valueOf(Long.parseLong(regroupid));

        String spid;
        spid = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("spid").toString());
    	if(spid != null)
    		shapeData.italic = spid;

        String spt;
        spt = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("spt").toString());
    	// Parsed like hrpct: spt="202" stores 202.0f in lineMultiplier.
    	if(spt != null)
    		shapeData.lineMultiplier = Float.valueOf(spt);

        String strokecolor;
        strokecolor = attrs.getValue("strokecolor");
    	if(strokecolor != null)
    		shapeData.keepNext = strokecolor;

        String stroked;
        stroked = attrs.getValue("stroked");
    	if(stroked != null)
    		shapeData.hideMark = stroked;

        String strokeweight;
        strokeweight = attrs.getValue("strokeweight");
    	if(strokeweight != null)
    		shapeData.keepLines = strokeweight;

        String style;
        style = attrs.getValue("style");
    	// The whole style attribute string is stored as is; no style properties are parsed from it
    	// here.
    	if(style != null)
    		shapeData.name = style;

        String target;
        target = attrs.getValue("target");
    	if(target != null)
    		shapeData.nextStyle = target;

        String title;
        title = attrs.getValue("title");
    	if(title != null)
    		shapeData.fontSize = title;

        String type;
        type = attrs.getValue("type");
    	if(type != null)
    		shapeData.bookmarkName = type;

        String userdrawn;
        userdrawn = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("userdrawn").toString());
    	if(userdrawn != null)
    		shapeData.wrapMode = userdrawn;

        String userhidden;
        userhidden = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("userhidden").toString());
    	if(userhidden != null)
    		shapeData.spacingAfter = userhidden;

        String wrapcoords;
        wrapcoords = attrs.getValue("wrapcoords");
    	if(wrapcoords != null)
    		shapeData.strike = wrapcoords;

    }

    // Namespace ids: -7 Word, -6 Office, -5 VML, -8 Excel, -9 PowerPoint
    @Override
    public final void startChildElement(XmlParserBase parser, String name, Attributes attributes)
            throws SAXException
    {
        // Names are tested one namespace at a time, starting with the Word namespace (-7). Each
        // comparison uses the result of stripPrefix for that namespace, and compareTo == 0 is an
        // exact, case-sensitive match. The first match starts one child parser and returns, so an
        // element is never handled twice.
        String wordName;
        if ((wordName = stripPrefix(name, parser.findNamespaceById(-7))).compareTo("anchorlock") == 0)
        {
            // Every child parser is given this object as its listener, and its result comes back
            // through the matching callback.
            startChild(new AnchorLockParser(this), parser, name, attributes);
            return;
        }
        // The four border edge names are matched in turn, and each gets its own element class with
        // this object as the listener.
        if (wordName.compareTo("bordertop") == 0)
        {
            // All four border edges report through the single onShadow(BorderEdge) callback.
            startChild(new BorderTopElement(this), parser, name, attributes);
            return;
        }
        if (wordName.compareTo("borderbottom") == 0)
        {
            startChild(new BorderBottomElement(this), parser, name, attributes);
            return;
        }
        if (wordName.compareTo("borderleft") == 0)
        {
            startChild(new BorderLeftElement(this), parser, name, attributes);
            return;
        }
        if (wordName.compareTo("borderright") == 0)
        {
            startChild(new BorderRightElement(this), parser, name, attributes);
            return;
        }
        // A wrap child is reported back through accept(LayoutElement).
        if (wordName.compareTo("wrap") == 0)
        {
            startChild(new WrapElementHandler(this), parser, name, attributes);
            return;
        }
        // Office-namespace (-6) names are tested only after all Word names have failed to match.
        String officeName;
        if ((officeName = stripPrefix(name, parser.findNamespaceById(-6))).compareTo("skew") == 0)
        {
            startChild(new SkewParser(this), parser, name, attributes);
            return;
        }
        if (officeName.compareTo("extrusion") == 0)
        {
            startChild(new ExtrusionHandler(this), parser, name, attributes);
            return;
        }
        if (officeName.compareTo("callout") == 0)
        {
            startChild(new CalloutHandler(this), parser, name, attributes);
            return;
        }
        if (officeName.compareTo("lock") == 0)
        {
            startChild(new VmlLockHandler(this), parser, name, attributes);
            return;
        }
        if (officeName.compareTo("clippath") == 0)
        {
            startChild(new ClipPathHandler(this), parser, name, attributes);
            return;
        }
        if (officeName.compareTo("signatureline") == 0)
        {
            startChild(new SignatureLineParser(this), parser, name, attributes);
            return;
        }
        if (officeName.compareTo("ink") == 0)
        {
            startChild(new InkHandler(this), parser, name, attributes);
            return;
        }
        // An Office equationxml child skips every remaining test and falls through to skipElement.
        // Any other name goes on to the VML (-5) checks.
        if (officeName.compareTo("equationxml") != 0)
        {
            String vmlName;
            if ((vmlName = stripPrefix(name, parser.findNamespaceById(-5))).compareTo("path") == 0)
            {
                startChild(new VmlPathHandler(this), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("formulas") == 0)
            {
                startChild(new FormulasHandler(this), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("handles") == 0)
            {
                startChild(new HandlesHandler(this), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("fill") == 0)
            {
                startChild(new VmlFillHandler(this), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("stroke") == 0)
            {
                startChild(new StrokeParser(this), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("shadow") == 0)
            {
                startChild(new ShadowHandler(this), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("textbox") == 0)
            {
                // This is the only child parser that also receives styleContext. In callback mode
                // that field is unset, so the textbox parser gets null.
                startChild(new TextBoxParser(this, this.styleContext), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("textpath") == 0)
            {
                startChild(new TextPathParser(this), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("imagedata") == 0)
            {
                startChild(new ImageDataElement(this), parser, name, attributes);
                return;
            }
            // An Excel (-8) ClientData child skips the PowerPoint checks and is skipped. Any other
            // name is tested against the PowerPoint (-9) names textdata and iscomment.
            String excelName;
            if ((excelName = stripPrefix(name, parser.findNamespaceById(-8))).compareTo("ClientData") != 0)
            {
                String presentationName;
                if ((presentationName = stripPrefix(name, parser.findNamespaceById(-9))).compareTo("textdata") == 0)
                {
                    startChild(new TextDataParser(this), parser, name, attributes);
                    return;
                }
                if (presentationName.compareTo("iscomment") == 0)
                {
                    startChild(new CommentParser(this), parser, name, attributes);
                    return;
                }
            }
        }
        // Reached by any child matching none of the names above, including equationxml and
        // ClientData. The element is skipped, so nothing from it reaches shapeData.
        parser.skipElement();
    }

    @Override
    public final void onAnchorLock(ShapeAnchor anchorLock)
    {
        // Like every callback here, this adds a child. If the element appears twice, the later one
        // wins its field.
        shapeData.addChild(anchorLock);
    }

    @Override
    public final void onShadow(BorderEdge border)
    {
        // Each edge lands in the field of its name, so several edges accumulate on shapeData.
        shapeData.addChild(border);
    }

    /**
     * Called by WrapElementHandler when a Word wrap child finishes; the LayoutElement it built is
     * appended to shapeData.
     */
    @Override
    public final void accept(LayoutElement wrap)
    {
        shapeData.addChild(wrap);
    }

    /**
     * Called by SkewParser for an Office skew child.
     */
    @Override
    public final void onSkew(VmlSkew skew)
    {
        shapeData.addChild(skew);
    }

    /**
     * Receives the ExtrusionNode built by ExtrusionHandler; several accept overloads exist, and
     * Java picks among them by parameter type.
     */
    @Override
    public final void accept(ExtrusionNode extrusion)
    {
        shapeData.addChild(extrusion);
    }

    /**
     * Receives the result of CalloutHandler for an Office callout child.
     */
    @Override
    public final void accept(VmlCallout callout)
    {
        shapeData.addChild(callout);
    }

    /**
     * Receives the lock built by VmlLockHandler for an Office lock child.
     */
    @Override
    public final void accept(VmlLock lock)
    {
        shapeData.addChild(lock);
    }

    /**
     * Receives the clip path built by ClipPathHandler.
     */
    @Override
    public final void accept(VmlClipPath clipPath)
    {
        shapeData.addChild(clipPath);
    }

    /**
     * Called by SignatureLineParser for an Office signatureline child.
     */
    @Override
    public final void onSignatureLine(VmlSignatureLine signatureLine)
    {
        shapeData.addChild(signatureLine);
    }

    /**
     * Receives the ink built by InkHandler for an Office ink child.
     */
    @Override
    public final void accept(VmlInk ink)
    {
        shapeData.addChild(ink);
    }

    @Override
    public final void accept(VmlPath path)
    {
        // The child path element is kept as a child. This is separate from the path attribute
        // string copied in readAttributes.
        shapeData.addChild(path);
    }

    /**
     * Receives the formulas element of the VML namespace from FormulasHandler.
     */
    @Override
    public final void accept(VmlFormulas formulas)
    {
        shapeData.addChild(formulas);
    }

    /**
     * Receives the handles element from HandlesHandler.
     */
    @Override
    public final void accept(VmlHandles handles)
    {
        shapeData.addChild(handles);
    }

    /**
     * Receives the fill built by VmlFillHandler for a VML fill child.
     */
    @Override
    public final void accept(VmlFill fill)
    {
        shapeData.addChild(fill);
    }

    /**
     * Called by StrokeParser for a VML stroke child.
     */
    @Override
    public final void onStroke(VmlStroke stroke)
    {
        shapeData.addChild(stroke);
    }

    /**
     * Overload of onShadow for a VML shadow child from ShadowHandler; the BorderEdge overload
     * above serves the border elements instead. Both append with addChild.
     */
    @Override
    public final void onShadow(VmlShadow shadow)
    {
        shapeData.addChild(shadow);
    }

    /**
     * Called by TextBoxParser, the only child parser constructed with styleContext.
     */
    @Override
    public final void onTextBox(VmlTextBox textbox)
    {
        shapeData.addChild(textbox);
    }

    /**
     * Called by TextPathParser for a VML textpath child.
     */
    @Override
    public final void onTextPath(VmlTextPath textPath)
    {
        shapeData.addChild(textPath);
    }

    /**
     * Receives the imagedata element from ImageDataElement.
     */
    @Override
    public final void accept(ImageData imageData)
    {
        shapeData.addChild(imageData);
    }

    /**
     * Called by TextDataParser for a PowerPoint textdata child.
     */
    @Override
    public final void onTextData(VmlTextData textData)
    {
        shapeData.addChild(textData);
    }

    /**
     * Called by CommentParser for a PowerPoint iscomment child, the last name tested in
     * startChildElement.
     */
    @Override
    public final void onComment(VmlIsComment isComment)
    {
        shapeData.addChild(isComment);
    }

}
