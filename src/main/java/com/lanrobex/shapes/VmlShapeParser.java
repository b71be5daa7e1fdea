package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one ParagraphFormat3 from a VML shape element. Attributes are copied in readAttributes,
 * child elements are handed to dedicated parsers that report back through the listener methods
 * below, and the finished result is delivered once in finishShape.
 */
public final class VmlShapeParser
  extends ElementBase
  implements InkHandler.InkCallback, LockHandler2.LockCallback, FillHandler2.FillListener, FormulasHandler.FormulasListener, HandlesHandler.HandlesListener, ImageDataElement.ImageDataListener, PathShape4.PathConsumer, ShadowParser.ShadowListener, StrokeParser.StrokeListener, TextPathParser.TextPathListener,
  TextBoxListener, CalloutHandler.CalloutListener, ClipPathHandler.ClipPathListener, ExtrusionHandler.ExtrusionListener, SignatureLineParser.SignatureLineListener, SkewParser.SkewListener, CommentParser.CommentListener, TextDataParser.TextDataListener, AnchorLockParser.AnchorLockListener, BorderHandler.BorderListener, WrapElementHandler.WrapListener
{
    public interface ShapeListener
    {
        /**
         * Receives the finished shape once, after the element and all its children have been read.
         */
        void accept(ParagraphFormat3 paramParagraphFormat);
    }
    
    /**
     * Null in standalone mode. It is passed on only to the textbox child parser.
     */
    protected ParserListener styleContext;
    public ParagraphFormat3 shapeData;
    protected ShapeListener callback;
    
    protected ParseListener sink;
    
    /**
     * Nested mode. The sink is stored only when styleContext is non-null, so a parent passed with
     * a null styleContext is ignored and finishShape then delivers nothing.
     */
    public VmlShapeParser(ParseListener parent, ParserListener styleContext, boolean hasParentShape)
    {
        // -5 is the VML namespace
        super(-5, "shape", hasParentShape);
        if(styleContext != null)
        {
            this.styleContext = styleContext;
	 	    if (parent != null) {
	 	        sink = parent;
	 	    }  	
	 	}
		
		this.shapeData = new ParagraphFormat3();
    	this.shapeData.setName("shape");
    	this.shapeData.setHasParentShape(hasParentShape);
    } 
    
    /**
     * Standalone mode. The result goes to the callback rather than to a sink, and styleContext
     * stays null.
     */
    public VmlShapeParser(ShapeListener callback, boolean hasParentShape)
    {
        super(-5, "shape", hasParentShape);
        if (callback != null)
        {
            this.callback = callback;
        } 
        // This flag alone decides which delivery path finishShape takes.
        this.standalone = true;
    	
		this.shapeData = new ParagraphFormat3();
    	this.shapeData.setName("shape");
    	this.shapeData.setHasParentShape(hasParentShape);
    } 

    /**
     * The base class finishes first, and only then is shapeData handed on. In nested mode with no
     * sink the parsed shape is dropped silently.
     */
    @Override
    protected final void finishShape(XmlParserBase parser)
            throws ParseException3
    {
        super.finishShape(parser);
        
        if(this.standalone)
        	callback.accept(this.shapeData);
        else {
        	if (sink != null) {
		    	sink.onPart(shapeData);
		    }
		}
    }
 

    @Override
    public final void readAttributes(String localName, Attributes attrs, XmlParserBase parser)
            throws ParseException3
    {
        super.readAttributes(localName, attrs, parser);
        
        // -6 is the Office namespace; its prefix qualifies the o: attributes
        ElementInfo o = parser.findNamespaceById(-6);
        // The prefix is joined directly to the local name with no separator added, so it must
        // already carry one. For example, a prefix of "o:" makes the lookup key "o:gfxdata".
        String prefix = o.prefix;

        String vgfxdata;
        vgfxdata = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("gfxdata").toString());
    	// Each attribute follows the same rule. An absent attribute leaves the field untouched, so
    	// its current value survives, and a present one replaces it even when it is an empty
    	// string.
    	if(vgfxdata != null)
    		shapeData.gfxData = vgfxdata;

        String adj;
        adj = attrs.getValue("adj");
    	if(adj != null)
    		shapeData.adj = adj;

        String allowincell;
        allowincell = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("allowincell").toString());
    	if(allowincell != null)
    		shapeData.allowInCell = allowincell;

        String allowoverlap;
        allowoverlap = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("allowoverlap").toString());
    	if(allowoverlap != null)
    		shapeData.allowOverlap = allowoverlap;

    	String alt;
        alt = attrs.getValue("alt");
    	if(alt != null)
    		shapeData.alt = alt;

        String borderbottomcolor;
        borderbottomcolor = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("borderbottomcolor").toString());
    	if(borderbottomcolor != null)
    		shapeData.borderBottomColor = borderbottomcolor;

        String borderleftcolor;
        borderleftcolor = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("borderleftcolor").toString());
    	if(borderleftcolor != null)
    		shapeData.borderLeftColor = borderleftcolor;

        String borderrightcolor;
        borderrightcolor = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("borderrightcolor").toString());
    	if(borderrightcolor != null)
    		shapeData.borderRightColor = borderrightcolor;

        String bordertopcolor;
        bordertopcolor = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("bordertopcolor").toString());
    	if(bordertopcolor != null)
    		shapeData.borderTopColor = bordertopcolor;

        String bullet;
        bullet = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("bullet").toString());
    	if(bullet != null)
    		shapeData.bullet = bullet;

        String button;
        button = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("button").toString());
    	if(button != null)
    		shapeData.button = button;

        String bwmode;
        bwmode = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("bwmode").toString());
    	if(bwmode != null)
    		shapeData.bwMode = bwmode;

        String bwnormal;
        bwnormal = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("bwnormal").toString());
    	if(bwnormal != null)
    		shapeData.bwNormal = bwnormal;

        String bwpure;
        bwpure = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("bwpure").toString());
    	if(bwpure != null)
    		shapeData.bwPure = bwpure;

        String chromakey;
        chromakey = attrs.getValue("chromakey");
    	if(chromakey != null)
    		shapeData.chromaKey = chromakey;

        String compat;
        // The XML attribute is named "class" and is stored in styleClass.
        compat = attrs.getValue("class");
    	if(compat != null)
    		shapeData.styleClass = compat;

        String clip;
        clip = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("clip").toString());
    	if(clip != null)
    		shapeData.clip = clip;

        String cliptowrap;
        cliptowrap = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("cliptowrap").toString());
    	if(cliptowrap != null)
    		shapeData.clipToWrap = cliptowrap;

        String connectortype;
        connectortype = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("connectortype").toString());
    	if(connectortype != null)
    		shapeData.connectorType = connectortype;

        String coordorigin;
        coordorigin = attrs.getValue("coordorigin");
    	if(coordorigin != null)
    		shapeData.coordOrigin = coordorigin;

        String coordsize;
        coordsize = attrs.getValue("coordsize");
    	if(coordsize != null)
    		shapeData.coordSize = coordsize;

        String dgmlayout;
        dgmlayout = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("dgmlayout").toString());
    	// Long.parseLong accepts only a plain integer that fits in a long, for example "12"
    	// becomes BigInteger 12. Input such as "1.5", "" or a value beyond the long range throws
    	// NumberFormatException. That exception is unchecked, is not caught here, and leaves every
    	// later attribute unread.
    	if(dgmlayout != null)
    		shapeData.dgmLayout = BigInteger.valueOf(Long.parseLong(dgmlayout));

        String dgmlayoutmru;
        dgmlayoutmru = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("dgmlayoutmru").toString());
    	// Same parsing rule and failure as dgmlayout.
    	if(dgmlayoutmru != null)
    		shapeData.dgmLayoutMru = BigInteger.valueOf(Long.parseLong(dgmlayoutmru));

        String dgmnodekind;
        dgmnodekind = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("dgmnodekind").toString());
    	// Same parsing rule and failure as dgmlayout.
    	if(dgmnodekind != null)
    		shapeData.dgmNodeKind = BigInteger.valueOf(Long.parseLong(dgmnodekind));

        String doubleclicknotify;
        doubleclicknotify = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("doubleclicknotify").toString());
    	if(doubleclicknotify != null)
    		shapeData.doubleClickNotify = doubleclicknotify;

        String equationxml;
        equationxml = attrs.getValue("equationxml");
    	if(equationxml != null)
    		shapeData.equationXml = equationxml;

        String fillcolor;
        fillcolor = attrs.getValue("fillcolor");
    	if(fillcolor != null)
    		shapeData.fillColor = fillcolor;

        String filled;
        filled = attrs.getValue("filled");
    	if(filled != null)
    		shapeData.filled = filled;

        String forcedash;
        forcedash = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("forcedash").toString());
    	if(forcedash != null)
    		shapeData.forceDash = forcedash;

        String gfxdata;
        gfxdata = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("gfxdata").toString());
    	if(gfxdata != null)
    		shapeData.gfxData = gfxdata;

        String hr;
        hr = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("hr").toString());
    	if(hr != null)
    		shapeData.hr = hr;

        String hralign;
        hralign = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("hralign").toString());
    	if(hralign != null)
    		shapeData.hrAlign = hralign;

        String href;
        href = attrs.getValue("href");
    	if(href != null)
    		shapeData.href = href;

        String hrnoshade;
        hrnoshade = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("hrnoshade").toString());
    	if(hrnoshade != null)
    		shapeData.hrNoShade = hrnoshade;

        String hrpct;
        hrpct = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("hrpct").toString());
    	// Float.valueOf accepts decimal text, for example "50" becomes 50.0f and "12.5" becomes
    	// 12.5f. Unparseable text throws NumberFormatException, and the remaining attributes are
    	// skipped.
    	if(hrpct != null)
    		shapeData.hrPct = Float.valueOf(hrpct);

        String hrstd;
        hrstd = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("hrstd").toString());
    	if(hrstd != null)
    		shapeData.hrStd = hrstd;

        String id;
        id = attrs.getValue("id");
    	if(id != null)
    		shapeData.id = id;

        String insetmode;
        insetmode = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("insetmode").toString());
    	if(insetmode != null)
    		shapeData.insetMode = insetmode;

        String insetpen;
        insetpen = attrs.getValue("insetpen");
    	if(insetpen != null)
    		shapeData.insetPen = insetpen;

        String ole;
        ole = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("ole").toString());
    	if(ole != null)
    		shapeData.ole = ole;

        String oleicon;
        oleicon = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("oleicon").toString());
    	if(oleicon != null)
    		shapeData.oleIcon = oleicon;

        String oned;
        oned = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("oned").toString());
    	if(oned != null)
    		shapeData.oned = oned;

        String opacity;
        opacity = attrs.getValue("opacity");
    	if(opacity != null)
    		shapeData.opacity = opacity;

        String path;
        path = attrs.getValue("path");
    	if(path != null)
    		shapeData.path = path;

        String preferrelative;
        preferrelative = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("preferrelative").toString());
    	if(preferrelative != null)
    		shapeData.preferRelative = preferrelative;

        String print;
        print = attrs.getValue("print");
    	if(print != null)
    		shapeData.print = print;

        String regroupid;
        regroupid = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("regroupid").toString());
    	// Integer-only like dgmlayout. A malformed value aborts the rest of this method.
    	if(regroupid != null)
    		shapeData.regroupId = BigInteger.valueOf(Long.parseLong(regroupid));

        String spid;
        spid = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("spid").toString());
    	if(spid != null)
    		shapeData.spid = spid;

        String spt;
        spt = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("spt").toString());
    	// Parsed as a float like hrpct, so "202" becomes 202.0f.
    	if(spt != null)
    		shapeData.spt = Float.valueOf(spt);

        String strokecolor;
        strokecolor = attrs.getValue("strokecolor");
    	if(strokecolor != null)
    		shapeData.strokeColor = strokecolor;

        String stroked;
        stroked = attrs.getValue("stroked");
    	if(stroked != null)
    		shapeData.stroked = stroked;

        String strokeweight;
        strokeweight = attrs.getValue("strokeweight");
    	if(strokeweight != null)
    		shapeData.strokeWeight = strokeweight;

        String style;
        style = attrs.getValue("style");
    	if(style != null)
    		shapeData.style = style;

        String target;
        target = attrs.getValue("target");
    	if(target != null)
    		shapeData.target = target;

        String title;
        title = attrs.getValue("title");
    	if(title != null)
    		shapeData.title = title;

        String type;
        type = attrs.getValue("type");
    	if(type != null)
    		shapeData.type = type;

        String userdrawn;
        userdrawn = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("userdrawn").toString());
    	if(userdrawn != null)
    		shapeData.userDrawn = userdrawn;

        String userhidden;
        userhidden = attrs.getValue(new StringBuilder(String.valueOf(prefix)).append("userhidden").toString());
    	if(userhidden != null)
    		shapeData.userHidden = userhidden;

        String wrapcoords;
        wrapcoords = attrs.getValue("wrapcoords");
    	if(wrapcoords != null)
    		shapeData.wrapCoords = wrapcoords;

    }

    // Namespace ids: -7 Word, -6 Office, -5 VML, -8 Excel, -9 PowerPoint
    @Override
    public final void startChildElement(XmlParserBase parser, String name, Attributes attributes)
            throws SAXException
    {
        // Dispatch checks the same raw name against the Word, Office, VML, Excel and PowerPoint
        // prefixes in that order, and the first match wins. Matching is exact and case-sensitive,
        // because compareTo must return 0.
        String wordName;
        if ((wordName = stripPrefix(name, parser.findNamespaceById(-7))).compareTo("anchorlock") == 0)
        {
            // Every child parser is given this object as its listener, and its result comes back
            // through the matching on* method.
            startChild(new AnchorLockParser(this), parser, name, attributes);
            return;
        }
        if (wordName.compareTo("bordertop") == 0)
        {
            // All four border edges report through the single onBorder callback.
            startChild(new BorderTopHandler(this), parser, name, attributes);
            return;
        }
        if (wordName.compareTo("borderbottom") == 0)
        {
            startChild(new BorderBottomHandler(this), parser, name, attributes);
            return;
        }
        if (wordName.compareTo("borderleft") == 0)
        {
            startChild(new BorderLeftHandler(this), parser, name, attributes);
            return;
        }
        if (wordName.compareTo("borderright") == 0)
        {
            startChild(new BorderRightHandler(this), parser, name, attributes);
            return;
        }
        if (wordName.compareTo("wrap") == 0)
        {
            startChild(new WrapElementHandler(this), parser, name, attributes);
            return;
        }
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
            startChild(new LockHandler2(this), parser, name, attributes);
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
        // Office equationxml is deliberately not parsed. It bypasses all remaining checks and
        // falls through to skipElement.
        if (officeName.compareTo("equationxml") != 0)
        {
            String vmlName;
            if ((vmlName = stripPrefix(name, parser.findNamespaceById(-5))).compareTo("path") == 0)
            {
                startChild(new PathShape4(this), parser, name, attributes);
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
                startChild(new FillHandler2(this), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("stroke") == 0)
            {
                startChild(new StrokeParser(this), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("shadow") == 0)
            {
                startChild(new ShadowParser(this), parser, name, attributes);
                return;
            }
            if (vmlName.compareTo("textbox") == 0)
            {
                // The textbox parser is the only child that also gets styleContext, which is null
                // in standalone mode.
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
            String excelName;
            // Excel ClientData is also skipped. Matching it bypasses the PowerPoint checks
            // entirely.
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
        // Any element not matched above, including the two exclusions, is skipped together with
        // its whole subtree, so nothing inside it reaches shapeData.
        parser.skipElement();
    }

    @Override
    public final void onAnchorLock(ShapeAnchor anchorLock)
    {
        // Like most callbacks here, this is a plain replace. If the element appears twice, the
        // later one wins.
        shapeData.setAnchorLock(anchorLock);
    }

    @Override
    public final void onBorder(Border border)
    {
        // Borders are the exception. Each one is added rather than replaced, so several edges, or
        // repeated edges, accumulate on shapeData.
        shapeData.addBorder(border);
    }

    @Override
    public final void onWrap(FrameAnchor wrap)
    {
        shapeData.setWrap(wrap);
    }

    @Override
    public final void onSkew(CnfStyleElement skew)
    {
        shapeData.setSkew(skew);
    }

    @Override
    public final void onExtrusion(TextProperties extrusion)
    {
        shapeData.setExtrusion(extrusion);
    }

    @Override
    public final void onCallout(NumberingFormat2 callout)
    {
        shapeData.setCallout(callout);
    }

    @Override
    public final void onLock(Lock lock)
    {
        shapeData.setLock(lock);
    }

    @Override
    public final void onClipPath(BreakFormat clipPath)
    {
        shapeData.setClipPath(clipPath);
    }

    @Override
    public final void onSignatureLine(HideMarkElement signatureLine)
    {
        shapeData.setSignatureLine(signatureLine);
    }

    @Override
    public final void onInk(Ink ink)
    {
        shapeData.setInk(ink);
    }

    @Override
    public final void accept(ColumnFormat path)
    {
        // The child path element overwrites through setPath. This is separate from the path
        // attribute string copied in readAttributes.
        shapeData.setPath(path);
    }

    @Override
    public final void onFormulas(BordersElement formulas)
    {
        shapeData.setFormulas(formulas);
    }

    @Override
    public final void onHandles(ShadingFormat handles)
    {
        shapeData.setHandles(handles);
    }

    @Override
    public final void onFill(Fill fill)
    {
        shapeData.setFill(fill);
    }

    @Override
    public final void onStroke(BorderSet2 stroke)
    {
        shapeData.setStroke(stroke);
    }

    @Override
    public final void onShadow(BorderEdge shadow)
    {
        shapeData.setShadow(shadow);
    }

    @Override
    public final void onTextBox(ListFormat textbox)
    {
        shapeData.addChild(textbox);
    }

    @Override
    public final void onTextPath(CellSpacingElement textPath)
    {
        shapeData.setTextPath(textPath);
    }

    @Override
    public final void onImageData(ImageData imageData)
    {
        shapeData.setImageData(imageData);
    }

    @Override
    public final void onTextData(ColumnSpanElement textData)
    {
        shapeData.setTextData(textData);
    }

    @Override
    public final void onIsComment(FieldFormat isComment)
    {
        shapeData.setIsComment(isComment);
    }

}
