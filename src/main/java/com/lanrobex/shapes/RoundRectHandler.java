/*
 * Builds a VmlRoundRect from one roundrect element and the elements nested inside it. A
 * constructor creates the shape, readAttributes copies each present attribute into a shape field,
 * and startChild picks a child handler by local name, trying several namespaces in turn. Each
 * child handler calls back into one of the listener methods here, and those methods append the
 * child's result to the shape. When the element ends, finish hands the shape either to the
 * RoundRectCallback or to the ParseListener sink, depending on which constructor built the
 * handler. The shape field is the single object that every one of these steps writes to.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.ShadowParser.ShadowListener;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles one roundrect element. Its attributes and the results of its child handlers all go into
 * a single VmlRoundRect, which is handed on when the element finishes.
 */
public final class RoundRectHandler
        extends ElementBase
        implements VmlLockHandler.LockCallback,
        VmlFillHandler.FillListener,
        FormulasHandler.FormulasListener,
        HandlesHandler.HandlesListener,
        ImageDataElement.ImageDataListener,
        VmlPathHandler.PathConsumer,
        ShadowHandler.ShadowCallback,
        StrokeParser.StrokeListener,
        TextPathParser.TextPathListener,
        TextBoxListener,
        CalloutHandler.CalloutListener,
        ClipPathHandler.ClipPathListener,
        ExtrusionHandler.ExtrusionListener,
        SignatureLineParser.SignatureLineListener,
        SkewParser.SkewListener,
        TextDataParser.TextDataListener,
        AnchorLockParser.AnchorLockListener,
        ShadowParser.ShadowListener,
        WrapElementHandler.WrapListener {
    /**
     * Receives the shape from finish when the handler was built with the callback constructor.
     */
    public interface RoundRectCallback {
        void onShape(VmlRoundRect shape);
    }

    /**
     * Created in each constructor and then filled by readAttributes and the listener methods;
     * finish hands this same object on.
     */
    public VmlRoundRect shape;
    protected RoundRectCallback callback;
    /**
     * Receives the shape through onPart in finish on the non-callback path; it stays null under
     * the callback constructor.
     */
    protected ParseListener sink;
    /**
     * Used only to pass on to TextBoxParser for textbox children.
     */
    protected ParserListener elementListener;

    /**
     * The sink and elementListener are each stored when non-null. With a null sink the sink
     * branch in finish adds nothing.
     */
    public RoundRectHandler(ParseListener sink, ParserListener elementListener, boolean nested) {
        // The id -5 given here is the same one startChild uses to match path, fill, stroke,
        // shadow, textbox and the other shape-level children.
        super(-5, "roundrect", nested);

        // A null argument leaves the field at its default of null rather than failing.
        if (elementListener != null) {
            this.elementListener = elementListener;
        }

        if (sink != null)
            this.sink = sink;

        // Each handler makes its own shape, so two roundrect elements never share one; the nested
        // flag is recorded on the shape as well as passed to the base class.
        this.shape = new VmlRoundRect();
        shape.setName("roundrect");
        shape.setHasParentShape(nested);
    }

    @Override
    public void onStroke(VmlStroke stroke) {
        // addChild is called once per stroke element with no check for an earlier one, so repeated
        // stroke children each add another child.
        this.shape.addChild(stroke);
    }

    @Override
    public void onAnchorLock(ShapeAnchor anchor) {
        // Result of an AnchorLockParser pushed in startChild.
        shape.addChild(anchor);
    }

    /**
     * Setting useCallback sends finish down the callback branch. Here sink and elementListener
     * stay null, so a textbox child receives a null listener.
     */
    public RoundRectHandler(RoundRectCallback callback, boolean nested) {
        super(-5, "roundrect", nested);

        // A null callback is not stored, but useCallback is still set below.
        if (callback != null)
            this.callback = callback;

        // Selects the callback branch in finish; the sink constructor does not set this flag here.
        this.useCallback = true;

        this.shape = new VmlRoundRect();
        shape.setName("roundrect");
        shape.setHasParentShape(nested);
    }

    @Override
    protected void finish(XmlParserBase parser)
            throws XmlParseException {
        // The base class finishes its own work before the shape is delivered.
        super.finish(parser);

        // the finished shape goes to the callback if one was given, else to the parent handler
        if (this.useCallback) {
            this.callback.onShape(this.shape);
        } else {
            // With a null sink the finished shape is delivered nowhere.
            if (this.sink != null) {
                this.sink.onPart(this.shape);
            }

        }

    }

    /**
     * Each attribute that is present overwrites one shape field. An absent attribute leaves that
     * field as the new VmlRoundRect set it. Most values are stored as raw strings without checks.
     */
    @Override
    public void readAttributes(String tag, Attributes attr, XmlParserBase parser)
            throws XmlParseException {
        // The base class reads its attributes first; the rest of this method only writes shape
        // fields.
        super.readAttributes(tag, attr, parser);

        // Prefixed attributes are looked up under the prefix of namespace -6, while alt, id, style
        // and the other bare names are read without a prefix. String.valueOf turns a null prefix
        // into the text null, so the lookup key would then begin with those four letters.
        ElementInfo ns = parser.findNamespaceById(-6);

        String nsPrefix = ns.prefix;

        // SAX getValue with one argument matches the exact qualified name. An attribute written
        // with a different prefix for the same namespace is therefore not found and counts as
        // absent.
        String gfxdata = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("gfxdata").toString());

        // Every block below follows the same pattern: read, then assign only when present, so a
        // missing attribute never clears a field.
        if (gfxdata != null) {
            this.shape.hyperlinkTarget = gfxdata;
        }

        String allowincell = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("allowincell").toString());

        if (allowincell != null) {
            this.shape.verticalAlign = allowincell;
        }

        String allowoverlap = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("allowoverlap").toString());

        if (allowoverlap != null) {
            this.shape.textDirection = allowoverlap;
        }

        String alt = attr.getValue("alt");

        if (alt != null) {
            this.shape.fontColor = alt;
        }

        String arcsize = attr.getValue("arcsize");

        if (arcsize != null) {
            this.shape.bookmarkName = arcsize;
        }

        String borderbottomcolor = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("borderbottomcolor").toString());

        if (borderbottomcolor != null) {
            this.shape.marginTop = borderbottomcolor;
        }

        String borderleftcolor = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("borderleftcolor").toString());

        if (borderleftcolor != null) {
            this.shape.shadingColor = borderleftcolor;
        }

        String borderrightcolor = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("borderrightcolor").toString());

        if (borderrightcolor != null) {
            this.shape.marginBottom = borderrightcolor;
        }

        String bordertopcolor = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("bordertopcolor").toString());

        if (bordertopcolor != null) {
            this.shape.shadingPattern = bordertopcolor;
        }

        String bullet = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("bullet").toString());

        if (bullet != null) {
            this.shape.lineSpacing = bullet;
        }

        String button = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("button").toString());

        if (button != null) {
            this.shape.spacingBefore = button;
        }

        String bwmode = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("bwmode").toString());

        if (bwmode != null) {
            this.shape.lineWidth = bwmode;
        }

        String bwnormal = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("bwnormal").toString());

        if (bwnormal != null) {
            this.shape.lineSpace = bwnormal;
        }

        String bwpure = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("bwpure").toString());

        if (bwpure != null) {
            this.shape.lineColor = bwpure;
        }

        String chromakey = attr.getValue("chromakey");

        if (chromakey != null) {
            this.shape.hMerge = chromakey;
        }

        String class_ = attr.getValue("class");

        if (class_ != null) {
            this.shape.fontFamily = class_;
        }

        String clip = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("clip").toString());

        if (clip != null) {
            this.shape.ilvl = clip;
        }

        String cliptowrap = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("cliptowrap").toString());

        if (cliptowrap != null) {
            this.shape.numId = cliptowrap;
        }

        String connectortype = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("connectortype").toString());

        if (connectortype != null) {
            this.shape.lineStyle = connectortype;
        }

        String coordorigin = attr.getValue("coordorigin");

        if (coordorigin != null) {
            this.shape.underline = coordorigin;
        }

        String coordsize = attr.getValue("coordsize");

        if (coordsize != null) {
            this.shape.highlight = coordsize;
        }

        String dgmlayout = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("dgmlayout").toString());

        if (dgmlayout != null) {
            // Long.parseLong accepts only an optional sign and decimal digits. For example, "12"
            // becomes BigInteger 12, while "12.5", an empty value or a number beyond the long
            // range throws NumberFormatException out of readAttributes. When that happens, fields
            // assigned earlier keep their new values and later attributes are not read.
            this.shape.marginLeft = BigInteger.valueOf(Long.parseLong(dgmlayout));
        }

        String dgmlayoutmru = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("dgmlayoutmru").toString());

        if (dgmlayoutmru != null) {
            // Parsed the same way as dgmlayout, with the same exception on non-integer text.
            this.shape.gridSpan = BigInteger.valueOf(Long.parseLong(dgmlayoutmru));
        }

        String dgmnodekind = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("dgmnodekind").toString());

        if (dgmnodekind != null) {
            // Parsed the same way as dgmlayout, with the same exception on non-integer text.
            this.shape.marginRight = BigInteger.valueOf(Long.parseLong(dgmnodekind));
        }

        String doubleclicknotify = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("doubleclicknotify").toString());

        if (doubleclicknotify != null) {
            this.shape.height = doubleclicknotify;
        }

        String fillcolor = attr.getValue("fillcolor");

        if (fillcolor != null) {
            this.shape.tcFitText = fillcolor;
        }

        String filled = attr.getValue("filled");

        if (filled != null) {
            this.shape.vMerge = filled;
        }

        String forcedash = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("forcedash").toString());

        if (forcedash != null) {
            this.shape.tabStops = forcedash;
        }

        String hr = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("hr").toString());

        if (hr != null) {
            this.shape.indentLeft = hr;
        }

        String hralign = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("hralign").toString());

        if (hralign != null) {
            this.shape.alignment = hralign;
        }

        String href = attr.getValue("href");

        if (href != null) {
            this.shape.basedOn = href;
        }

        String hrnoshade = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("hrnoshade").toString());

        if (hrnoshade != null) {
            this.shape.indentFirst = hrnoshade;
        }

        String hrpct = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("hrpct").toString());

        if (hrpct != null) {
            // Float.valueOf parses decimal text after trimming surrounding whitespace: "50" gives
            // 50.0f and "1e2" gives 100.0f. Text such as "50%" throws NumberFormatException, which
            // ends readAttributes at this point.
            this.shape.opacity = Float.valueOf(hrpct);
        }

        String hrstd = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("hrstd").toString());

        if (hrstd != null) {
            this.shape.indentRight = hrstd;
        }

        String id = attr.getValue("id");

        if (id != null) {
            this.shape.styleId = id;
        }

        String insetmode = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("insetmode").toString());

        if (insetmode != null) {
            this.shape.layoutType = insetmode;
        }

        String insetpen = attr.getValue("insetpen");

        if (insetpen != null) {
            this.shape.pageBreakBefore = insetpen;
        }

        String ole = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("ole").toString());

        if (ole != null) {
            this.shape.tabAlign = ole;
        }

        String oleicon = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("oleicon").toString());

        if (oleicon != null) {
            this.shape.tabLeader = oleicon;
        }

        String oned = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("oned").toString());

        if (oned != null) {
            this.shape.caps = oned;
        }

        // The bare opacity attribute is kept as text, unlike the prefixed hrpct value, which is
        // parsed above.
        String opacity = attr.getValue("opacity");

        if (opacity != null) {
            this.shape.noWrap = opacity;
        }

        String preferrelative = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("preferrelative").toString());

        if (preferrelative != null) {
            this.shape.outlineLevel = preferrelative;
        }

        String print = attr.getValue("print");

        if (print != null) {
            this.shape.bold = print;
        }

        String regroupid = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("regroupid").toString());

        if (regroupid != null) {
            // Integer parse as for dgmlayout; a value beyond the long range throws rather than
            // being widened into the BigInteger.
            this.shape.width = BigInteger.valueOf(Long.parseLong(regroupid));
        }

        String spid = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("spid").toString());

        if (spid != null) {
            this.shape.italic = spid;
        }

        String spt = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("spt").toString());

        if (spt != null) {
            // Parsed like hrpct; an integer string such as "202" becomes 202.0f.
            this.shape.lineMultiplier = Float.valueOf(spt);
        }

        String strokecolor = attr.getValue("strokecolor");

        if (strokecolor != null) {
            this.shape.keepNext = strokecolor;
        }

        String stroked = attr.getValue("stroked");

        if (stroked != null) {
            this.shape.hideMark = stroked;
        }

        String strokeweight = attr.getValue("strokeweight");

        if (strokeweight != null) {
            this.shape.keepLines = strokeweight;
        }

        String style = attr.getValue("style");

        if (style != null) {
            this.shape.name = style;
        }

        String target = attr.getValue("target");

        if (target != null) {
            this.shape.nextStyle = target;
        }

        String title = attr.getValue("title");

        if (title != null) {
            this.shape.fontSize = title;
        }

        String userdrawn = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("userdrawn").toString());

        if (userdrawn != null) {
            this.shape.wrapMode = userdrawn;
        }

        String userhidden = attr.getValue(new StringBuilder(String.valueOf(nsPrefix)).append("userhidden").toString());

        if (userhidden != null) {
            this.shape.spacingAfter = userhidden;
        }

        String wrapcoords = attr.getValue("wrapcoords");

        if (wrapcoords != null) {
            // No attribute is required, so an element without attributes leaves every field at the
            // value the constructor gave it.
            this.shape.strike = wrapcoords;
        }
    }

    /**
     * Pushes at most one handler per child, with this object as its listener, and returns on the
     * first name that matches. Anything that matches nothing reaches parser.skipElement.
     */
    @Override
    public void startChild(XmlParserBase parser, String tag, Attributes attr)
            throws SAXException {
        // The local name is recomputed for each namespace tried, in the order -7, -6, -5, -8, -9.
        // The handler a name selects therefore depends on which namespace getLocalName resolves it
        // against.
        ElementInfo namespace = parser.findNamespaceById(-7);

        String localname = getLocalName(tag, namespace);

        // A compareTo result of 0 means an exact, case-sensitive match.
        if (localname.compareTo("anchorlock") == 0) {
            pushChild(new AnchorLockParser(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("bordertop") == 0) {
            pushChild(new BorderTopElement(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("borderbottom") == 0) {
            pushChild(new BorderBottomElement(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("borderleft") == 0) {
            pushChild(new BorderLeftElement(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("borderright") == 0) {
            pushChild(new BorderRightElement(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("wrap") == 0) {
            pushChild(new WrapElementHandler(this), parser, tag, attr);
            return;
        }

        namespace = parser.findNamespaceById(-6);

        localname = getLocalName(tag, namespace);

        if (localname.compareTo("skew") == 0) {
            pushChild(new SkewParser(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("extrusion") == 0) {
            pushChild(new ExtrusionHandler(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("callout") == 0) {
            pushChild(new CalloutHandler(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("lock") == 0) {
            pushChild(new VmlLockHandler(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("clippath") == 0) {
            pushChild(new ClipPathHandler(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("signatureline") == 0) {
            pushChild(new SignatureLineParser(this), parser, tag, attr);
            return;
        }

        namespace = parser.findNamespaceById(-5);

        localname = getLocalName(tag, namespace);

        if (localname.compareTo("path") == 0) {
            pushChild(new VmlPathHandler(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("formulas") == 0) {
            pushChild(new FormulasHandler(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("handles") == 0) {
            pushChild(new HandlesHandler(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("fill") == 0) {
            pushChild(new VmlFillHandler(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("stroke") == 0) {
            pushChild(new StrokeParser(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("shadow") == 0) {
            pushChild(new ShadowHandler(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("textbox") == 0) {
            // TextBoxParser is the only child that also receives elementListener. Under the
            // callback constructor that argument is null.
            pushChild(new TextBoxParser(this, this.elementListener), parser, tag, attr);
            return;
        }

        if (localname.compareTo("textpath") == 0) {
            pushChild(new TextPathParser(this), parser, tag, attr);
            return;
        }

        if (localname.compareTo("imagedata") == 0) {
            pushChild(new ImageDataElement(this), parser, tag, attr);
            return;
        }

        namespace = parser.findNamespaceById(-8);

        // Namespace -8 is consulted only to recognise ClientData, so that it reaches skipElement
        // without being checked against the textdata name.
        localname = getLocalName(tag, namespace);

        // ClientData elements are skipped like unknown ones
        if (localname.compareTo("ClientData") != 0) {
            namespace = parser.findNamespaceById(-9);

            // textdata is tested against namespace -9 only when the tag did not resolve to
            // ClientData above.
            localname = getLocalName(tag, namespace);

            if (localname.compareTo("textdata") == 0) {
                pushChild(new TextDataParser(this), parser, tag, attr);
                return;
            }
        }

        // Reached for every tag not matched above, including ClientData.
        parser.skipElement();
    }

    @Override
    public void onShadow(BorderEdge edge) {
        // A border edge reported by a child handler is added to the shape like every other child
        // result.
        this.shape.addChild(edge);
    }

    @Override
    public void accept(LayoutElement layout) {
        // Like every listener method here, this only calls addChild on the shared shape, so
        // children are added in the order their callbacks arrive.
        this.shape.addChild(layout);
    }

    @Override
    public void onSkew(VmlSkew cnfStyle) {
        // Result of a SkewParser pushed for a skew child.
        this.shape.addChild(cnfStyle);
    }

    @Override
    public void accept(ExtrusionNode textProperties) {
        // The accept overloads differ only in argument type; Java picks one by the type a child
        // handler passes, and each one calls addChild.
        this.shape.addChild(textProperties);
    }

    @Override
    public void accept(VmlCallout numberingFormat) {
        // Result of a CalloutHandler pushed for a callout child.
        this.shape.addChild(numberingFormat);
    }

    @Override
    public void accept(VmlLock shadingFlags) {
        // Result of a VmlLockHandler pushed for a lock child.
        this.shape.addChild(shadingFlags);
    }

    @Override
    public void accept(VmlClipPath breakFormat) {
        // Result of a ClipPathHandler pushed for a clippath child.
        this.shape.addChild(breakFormat);
    }

    @Override
    public void onSignatureLine(VmlSignatureLine hideMark) {
        // Result of a SignatureLineParser pushed for a signatureline child.
        this.shape.addChild(hideMark);
    }

    @Override
    public void accept(VmlPath columnFormat) {
        // Result of a VmlPathHandler pushed for a path child.
        this.shape.addChild(columnFormat);
    }

    @Override
    public void accept(VmlFormulas borders) {
        // Result of a FormulasHandler pushed for a formulas child.
        this.shape.addChild(borders);
    }

    @Override
    public void accept(VmlHandles shading) {
        // Result of a HandlesHandler pushed for a handles child.
        this.shape.addChild(shading);
    }

    @Override
    public void accept(VmlFill fill) {
        // Result of a VmlFillHandler pushed for a fill child.
        this.shape.addChild(fill);
    }

    @Override
    public void onShadow(VmlShadow shadow) {
        // ShadowHandler calls this at the end of its onStart, so the shadow is added as soon as
        // the shadow element opens.
        this.shape.addChild(shadow);
    }

    @Override
    public void onTextBox(VmlTextBox listFormat) {
        // Result of a TextBoxParser, the one child handler that was also given elementListener.
        this.shape.addChild(listFormat);
    }

    @Override
    public void onTextPath(VmlTextPath cellSpacing) {
        // Result of a TextPathParser pushed for a textpath child.
        this.shape.addChild(cellSpacing);
    }

    @Override
    public void accept(ImageData imageData) {
        // Result of an ImageDataElement pushed for an imagedata child.
        this.shape.addChild(imageData);
    }

    @Override
    public void onTextData(VmlTextData columnSpan) {
        // Result of a TextDataParser, pushed only for textdata tags under namespace -9.
        this.shape.addChild(columnSpan);
    }
}
