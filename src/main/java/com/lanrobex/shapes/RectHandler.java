package com.lanrobex.shapes;

import com.lanrobex.shapes.VmlLockHandler.LockCallback;
import com.lanrobex.shapes.VmlFillHandler.FillListener;
import com.lanrobex.shapes.FormulasHandler.FormulasListener;
import com.lanrobex.shapes.HandlesHandler.HandlesListener;
import com.lanrobex.shapes.ImageDataElement.ImageDataListener;
import com.lanrobex.shapes.VmlPathHandler.PathConsumer;
import com.lanrobex.shapes.ShadowHandler.ShadowCallback;
import com.lanrobex.shapes.StrokeParser.StrokeListener;
import com.lanrobex.shapes.TextPathParser.TextPathListener;
import com.lanrobex.shapes.CalloutHandler.CalloutListener;
import com.lanrobex.shapes.ClipPathHandler.ClipPathListener;
import com.lanrobex.shapes.ExtrusionHandler.ExtrusionListener;
import com.lanrobex.shapes.SignatureLineParser.SignatureLineListener;
import com.lanrobex.shapes.SkewParser.SkewListener;
import com.lanrobex.shapes.TextDataParser.TextDataListener;
import com.lanrobex.shapes.AnchorLockParser.AnchorLockListener;
import com.lanrobex.shapes.ShadowParser.ShadowListener;
import com.lanrobex.shapes.WrapElementHandler.WrapListener;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses one "rect" element into a single VmlRect. Attributes are copied onto fields
 * in startElement. Child elements go to their own parsers, which report back through the listener
 * interfaces this class implements. The finished shape is handed on in onEnd.
 */
public final class RectHandler extends ElementBase implements LockCallback,
		FillListener, FormulasListener, HandlesListener, ImageDataListener,
		PathConsumer, ShadowCallback, StrokeListener, TextPathListener,
		TextBoxListener, CalloutListener, ClipPathListener, ExtrusionListener,
		SignatureLineListener, SkewListener, TextDataListener,
		AnchorLockListener, ShadowListener, WrapListener {
	/**
	 * The one instance filled by startElement and the accept methods and passed on at the end. A
	 * new RectHandler is needed for each element.
	 */
	public VmlRect shape;
	public static interface RectListener{
		public void accept(VmlRect shapeProps);
	}
	protected ParseListener listener;
	protected ParserListener parserListener;
	protected RectListener callback;

	// The parsed shape is handed to the callback when the element ends.
	public RectHandler(RectListener callback, boolean ignoreEmptyParts) {
		// The element is registered under namespace id -5 with local name "rect", the same name
		// given to the shape below.
		super(-5, "rect", ignoreEmptyParts);
		if(callback!=null){
			this.callback = callback;
		}
		// With this set, onEnd hands the shape only to the callback and never to a ParseListener.
		useCallback = true;
		shape = new VmlRect();
		shape.setName("rect");
		shape.setIgnoreEmptyParts(ignoreEmptyParts);
	}

	// The parsed shape is handed to the listener when the element ends.
	public RectHandler(final ParseListener listener,
			ParserListener parserListener, boolean ignoreEmptyParts) {
		super(-5, "rect", ignoreEmptyParts);
		if (parserListener != null) {
			this.parserListener = parserListener;
		}
		if (listener != null) {
			this.listener = listener;
		}
		shape = new VmlRect();
		shape.setName("rect");
		shape.setIgnoreEmptyParts(ignoreEmptyParts);
	}

	@Override
	public final void startElement(String localName, Attributes atts,
			XmlParserBase parser) throws XmlParseException {
		// The base class processes the element before any attribute here is read.
		super.startElement(localName, atts, parser);
		final ElementInfo ns = parser.findNamespaceById(-6);
		String val1;
		// Only the attributes built as ns0 + name take this prefix. The others are looked up under
		// their bare names.
		String ns0 = ns.prefix;

		// Prefixed attributes use the namespace -6
		val1 = atts.getValue(ns0 + "gfxdata");
		// An absent attribute leaves the field as the constructor left it. A present one, even if
		// empty, overwrites it.
		if (val1 != null) {
			shape.strokeAlign=val1;
		}

		val1 = atts.getValue(ns0 + "allowincell");
		if (val1 != null) {
			shape.caps=val1;
		}

		val1 = atts.getValue(ns0 + "allowoverlap");
		if (val1 != null) {
			shape.spacing=val1;
		}

		val1 = atts.getValue("alt");
		if (val1 != null) {
			shape.headEndLength=val1;
		}

		val1 = atts.getValue(ns0 + "borderbottomcolor");
		if (val1 != null) {
			shape.altLanguage=val1;
		}

		val1 = atts.getValue(ns0 + "borderleftcolor");
		if (val1 != null) {
			shape.language=val1;
		}

		val1 = atts.getValue(ns0 + "borderrightcolor");
		if (val1 != null) {
			shape.typeface=val1;
		}

		val1 = atts.getValue(ns0 + "bordertopcolor");
		if (val1 != null) {
			shape.baseline=val1;
		}

		val1 = atts.getValue(ns0 + "bullet");
		if (val1 != null) {
			shape.bold=val1;
		}

		val1 = atts.getValue(ns0 + "button");
		if (val1 != null) {
			shape.fontFamily=val1;
		}

		val1 = atts.getValue(ns0 + "bwmode");
		if (val1 != null) {
			shape.joinStyle=val1;
		}

		val1 = atts.getValue(ns0 + "bwnormal");
		if (val1 != null) {
			shape.fillRule=val1;
		}

		val1 = atts.getValue(ns0 + "bwpure");
		if (val1 != null) {
			shape.fillType=val1;
		}

		val1 = atts.getValue("chromakey");
		if (val1 != null) {
			shape.pitchFamily=val1;
		}

		val1 = atts.getValue("class");
		if (val1 != null) {
			shape.headEndType=val1;
		}

		val1 = atts.getValue(ns0 + "clip");
		if (val1 != null) {
			shape.strokeCap=val1;
		}

		val1 = atts.getValue(ns0 + "cliptowrap");
		if (val1 != null) {
			shape.strokeJoin=val1;
		}

		val1 = atts.getValue(ns0 + "connectortype");
		if (val1 != null) {
			shape.endCap=val1;
		}

		val1 = atts.getValue("coordorigin");
		if (val1 != null) {
			shape.tailEndType=val1;
		}

		val1 = atts.getValue("coordsize");
		if (val1 != null) {
			shape.tailEndOff=val1;
		}

		val1 = atts.getValue(ns0 + "dgmlayout");
		if (val1 != null) {
			// Long.parseLong throws NumberFormatException on anything but a decimal integer within
			// long range. That escapes startElement unchecked, and attributes later in this method
			// are then not read. The same holds for the other BigInteger fields.
			shape.tailEndNum=BigInteger.valueOf(Long.parseLong(val1));
		}

		val1 = atts.getValue(ns0 + "dgmlayoutmru");
		if (val1 != null) {
			shape.panose=BigInteger.valueOf(Long.parseLong(val1));
		}

		val1 = atts.getValue(ns0 + "dgmnodekind");
		if (val1 != null) {
			shape.tailEndExt=BigInteger.valueOf(Long.parseLong(val1));
		}

		val1 = atts.getValue(ns0 + "doubleclicknotify");
		if (val1 != null) {
			shape.compound=val1;
		}

		val1 = atts.getValue("fillcolor");
		if (val1 != null) {
			shape.dirtyFlag=val1;
		}

		val1 = atts.getValue("filled");
		if (val1 != null) {
			shape.charset=val1;
		}

		val1 = atts.getValue(ns0 + "forcedash");
		if (val1 != null) {
			shape.strokeColor=val1;
		}

		val1 = atts.getValue(ns0 + "hr");
		if (val1 != null) {
			shape.italic=val1;
		}

		val1 = atts.getValue(ns0 + "hralign");
		if (val1 != null) {
			shape.align=val1;
		}

		val1 = atts.getValue("href");
		if (val1 != null) {
			shape.prstDash=val1;
		}

		val1 = atts.getValue(ns0 + "hrnoshade");
		if (val1 != null) {
			shape.strike=val1;
		}

		val1 = atts.getValue(ns0 + "hrpct");
		if (val1 != null) {
			// Float.valueOf also throws NumberFormatException on text it cannot parse, with the
			// same effect on the attributes that follow.
			shape.lineWidth=Float.valueOf(val1);
		}

		val1 = atts.getValue(ns0 + "hrstd");
		if (val1 != null) {
			shape.underline=val1;
		}

		val1 = atts.getValue("id");
		if (val1 != null) {
			shape.cap=val1;
		}

		val1 = atts.getValue(ns0 + "insetmode");
		if (val1 != null) {
			shape.dashStyle=val1;
		}

		val1 = atts.getValue("insetpen");
		if (val1 != null) {
			shape.miterLimit=val1;
		}

		val1 = atts.getValue(ns0 + "ole");
		if (val1 != null) {
			shape.strokeStyle=val1;
		}

		val1 = atts.getValue(ns0 + "oleicon");
		if (val1 != null) {
			shape.strokeWeight=val1;
		}

		val1 = atts.getValue(ns0 + "oned");
		if (val1 != null) {
			shape.arrowTail=val1;
		}

		val1 = atts.getValue("opacity");
		if (val1 != null) {
			shape.errFlag=val1;
		}

		val1 = atts.getValue(ns0 + "preferrelative");
		if (val1 != null) {
			shape.strokeDash=val1;
		}

		val1 = atts.getValue("print");
		if (val1 != null) {
			shape.tailEndLength=val1;
		}

		val1 = atts.getValue(ns0 + "regroupid");
		if (val1 != null) {
			shape.sizeBig=BigInteger.valueOf(Long.parseLong(val1));
		}

		val1 = atts.getValue(ns0 + "spid");
		if (val1 != null) {
			shape.arrowHead=val1;
		}

		val1 = atts.getValue(ns0 + "spt");
		if (val1 != null) {
			shape.weight = Float.valueOf(val1);
		}

		val1 = atts.getValue("strokecolor");
		if (val1 != null) {
			shape.smtId=val1;
		}

		val1 = atts.getValue("stroked");
		if (val1 != null) {
			shape.smtClean=val1;
		}

		val1 = atts.getValue("strokeweight");
		if (val1 != null) {
			shape.opacity=val1;
		}

		val1 = atts.getValue("style");
		if (val1 != null) {
			shape.cmpd=val1;
		}

		val1 = atts.getValue("target");
		if (val1 != null) {
			shape.join=val1;
		}

		val1 = atts.getValue("title");
		if (val1 != null) {
			shape.headEndWidth=val1;
		}

		val1 = atts.getValue(ns0 + "userdrawn");
		if (val1 != null) {
			shape.kerning=val1;
		}

		val1 = atts.getValue(ns0 + "userhidden");
		if (val1 != null) {
			shape.fontSize=val1;
		}

		val1 = atts.getValue("wrapcoords");
		if (val1 != null) {
			shape.tailEndWidth=val1;
		}
	}

	@Override
	protected final void onEnd(XmlParserBase parser) throws XmlParseException {
		// The base class finishes first, so the shape is complete before it is handed on.
		super.onEnd(parser);
		if(useCallback){
			callback.accept(shape);
			return;
		}
		// With no callback mode and no listener, the parsed shape is not delivered anywhere.
		if (listener != null) {
			listener.onPart(shape);
		}
	}

	@Override
	public final void startChild(XmlParserBase parser, String localName,
			Attributes atts) throws SAXException {
		String ln;
		// Namespaces are tried in a fixed order: -7, -6, -5, -8, -9. The first namespace whose
		// stripped name matches a known element decides the parser. Moving a branch to another
		// namespace changes which elements it matches.
		ElementInfo ns = parser.findNamespaceById(-7);
		ln = stripPrefix(localName, ns);

		// -7
		if (ln.compareTo("anchorlock") == 0) {

			// Each child parser gets this element as its listener, so its result arrives through
			// one of the accept methods.
			delegateTo(new AnchorLockParser(this), parser, localName, atts);
			return;

		} else if (ln.compareTo("bordertop") == 0) {

			delegateTo(new BorderTopElement(this), parser, localName, atts);
			return;

		} else if (ln.compareTo("borderbottom") == 0) {

			delegateTo(new BorderBottomElement(this), parser, localName, atts);
			return;

		} else if (ln.compareTo("borderleft") == 0) {

			delegateTo(new BorderLeftElement(this), parser, localName, atts);
			return;

		} else if (ln.compareTo("borderright") == 0) {

			delegateTo(new BorderRightElement(this), parser, localName, atts);
			return;

		} else if (ln.compareTo("wrap") == 0) {

			delegateTo(new WrapElementHandler(this), parser, localName, atts);
			return;

		} else {

			ns = parser.findNamespaceById(-6);
			ln = stripPrefix(localName, ns);

			// -6
			if (ln.compareTo("skew") == 0) {

				delegateTo(new SkewParser(this), parser, localName, atts);
				return;

			} else if (ln.compareTo("extrusion") == 0) {

				delegateTo(new ExtrusionHandler(this), parser, localName, atts);
				return;

			} else if (ln.compareTo("callout") == 0) {

				delegateTo(new CalloutHandler(this), parser, localName, atts);
				return;

			} else if (ln.compareTo("lock") == 0) {

				delegateTo(new VmlLockHandler(this), parser, localName, atts);
				return;

			} else if (ln.compareTo("clippath") == 0) {

				delegateTo(new ClipPathHandler(this), parser, localName, atts);
				return;

			} else if (ln.compareTo("signatureline") == 0) {

				delegateTo(new SignatureLineParser(this), parser, localName, atts);
				return;

			} else {

				ns = parser.findNamespaceById(-5);
				ln = stripPrefix(localName, ns);

				// -5
				if (ln.compareTo("path") == 0) {

					delegateTo(new VmlPathHandler(this), parser, localName, atts);
					return;

				} else if (ln.compareTo("formulas") == 0) {

					delegateTo(new FormulasHandler(this), parser, localName, atts);
					return;

				} else if (ln.compareTo("handles") == 0) {

					delegateTo(new HandlesHandler(this), parser, localName, atts);
					return;

				} else if (ln.compareTo("fill") == 0) {

					delegateTo(new VmlFillHandler(this), parser, localName, atts);
					return;

				} else if (ln.compareTo("stroke") == 0) {

					delegateTo(new StrokeParser(this), parser, localName, atts);
					return;

				} else if (ln.compareTo("shadow") == 0) {

					delegateTo(new ShadowHandler(this), parser, localName, atts);
					return;

				} else if (ln.compareTo("textbox") == 0) {

					// Only the textbox parser also gets parserListener. In the ParseListener
					// constructor it stays null unless a non-null value was passed.
					delegateTo(new TextBoxParser(this, parserListener), parser,
							localName, atts);
					return;

				} else if (ln.compareTo("textpath") == 0) {

					delegateTo(new TextPathParser(this), parser, localName, atts);
					return;

				} else if (ln.compareTo("imagedata") == 0) {

					delegateTo(new ImageDataElement(this), parser, localName, atts);
					return;

				} else {

					ns = parser.findNamespaceById(-8);
					ln = stripPrefix(localName, ns);

					// -8
					if (ln.compareTo("ClientData") == 0) {

						// ClientData is not handled and is skipped
						parser.skipElement();
						return;

					} else {

						ns = parser.findNamespaceById(-9);
						ln = stripPrefix(localName, ns);
						// -9

						if (ln.compareTo("textdata") == 0) {

							delegateTo(new TextDataParser(this), parser, localName, atts);
							return;

						} else {

							// Unknown children in every namespace are skipped with their whole
							// subtree, so they never reach an accept method.
							parser.skipElement();
							return;

						}
					}
				}
			}
		}
	}

	/**
	 * Every accept method appends its argument to the shape's children in arrival order. That
	 * order is the order of the child elements in the document.
	 */
	@Override
	public final void onShadow(BorderEdge border) {
		shape.addChild(border);
	}

	@Override
	public final void onAnchorLock(ShapeAnchor extent) {
		shape.addChild(extent);
	}

	@Override
	public final void accept(LayoutElement anchor) {
		shape.addChild(anchor);
	}

	@Override
	public final void onSkew(VmlSkew style) {
		shape.addChild(style);
	}

	@Override
	public final void accept(ExtrusionNode prop) {
		shape.addChild(prop);
	}

	@Override
	public final void accept(VmlCallout num) {
		shape.addChild(num);
	}

	@Override
	public final void accept(VmlLock part) {
		shape.addChild(part);
	}

	@Override
	public final void accept(VmlClipPath breakFormat) {
		shape.addChild(breakFormat);
	}

	@Override
	public final void onSignatureLine(VmlSignatureLine hideMark) {
		shape.addChild(hideMark);
	}

	@Override
	public final void accept(VmlPath format) {
		shape.addChild(format);
	}

	@Override
	public final void accept(VmlFormulas elem) {
		shape.addChild(elem);
	}

	@Override
	public final void accept(VmlHandles format) {
		shape.addChild(format);
	}

	@Override
	public final void accept(ImageData extent) {
		shape.addChild(extent);
	}

	@Override
	public final void onStroke(VmlStroke ifunc) {
		shape.addChild(ifunc);
	}

	@Override
	public final void onShadow(VmlShadow elem) {
		shape.addChild(elem);
	}

	@Override
	public final void onTextBox(VmlTextBox ctxp) {
		shape.addChild(ctxp);
	}

	@Override
	public final void onTextPath(VmlTextPath elem) {
		shape.addChild(elem);
	}

	@Override
	public final void accept(VmlFill data) {
		shape.addChild(data);
	}

	@Override
	public final void onTextData(VmlTextData elem) {
		shape.addChild(elem);
	}

}
