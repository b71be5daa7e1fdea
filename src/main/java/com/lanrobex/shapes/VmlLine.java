/*
 * Builds the record for one VML line shape while a SAX-style parser walks the element.
 * readAttributes copies each attribute that is present into a fixed field of a TableCellProperties
 * object, and parses a few of them as numbers. startChild picks a child parser by local name and
 * passes this object as its listener, and each listener method appends the child's result to the
 * same properties object. endElement then hands the finished properties either to the
 * ShapeListener or to the parent ParseListener, depending on which constructor built the instance.
 * The record is therefore complete only after the parser has reported the attributes, every child
 * and then the end of the element.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the {@code line} shape element: its attributes and its child elements.
 */
public final class VmlLine extends ElementBase implements
		VmlLockHandler.LockCallback,
		VmlPathHandler.PathConsumer,
		VmlFillHandler.FillListener,
		StrokeParser.StrokeListener,
		ShadowHandler.ShadowCallback,
		FormulasHandler.FormulasListener,
		HandlesHandler.HandlesListener,
		TextBoxListener,
		TextPathParser.TextPathListener,
		CalloutHandler.CalloutListener,
		ImageDataElement.ImageDataListener,
		ClipPathHandler.ClipPathListener,
		ExtrusionHandler.ExtrusionListener,
		SignatureLineParser.SignatureLineListener,
		SkewParser.SkewListener,
		TextDataParser.TextDataListener,
		ShadowParser.ShadowListener,
		WrapElementHandler.WrapListener,
		AnchorLockParser.AnchorLockListener
{

	/**
	 * Receives the finished properties from endElement when the instance was built with the second
	 * constructor.
	 */
	public interface ShapeListener {
		void accept(TableCellProperties property);
	}

	/**
	 * Notified in endElement when callback mode is off; if it stays null, the finished properties
	 * go nowhere.
	 */
	protected ParseListener parent;

	/**
	 * Used only when a textbox child is created; it stays null under the second constructor, so
	 * that child then gets a null parse state.
	 */
	protected ParserListener parseState;

	/**
	 * Set only by the second constructor and read only when useCallback is true.
	 */
	protected ShapeListener callback;

	/**
	 * One record per line element, filled first by the attributes and then by the children, and
	 * handed on in endElement.
	 */
	public TableCellProperties properties;

	/**
	 * Delivers through the parent listener; useCallback is not set here, so endElement uses
	 * whatever value ElementBase leaves in it.
	 */
	public VmlLine(ParseListener parent, ParserListener parseState, boolean autoContent) {
		super(-5, "line", autoContent);
		// The parent and the parse state are each kept when non-null.
		if (parseState != null) {
			this.parseState = parseState;
		}
		if (parent != null) {
			this.parent = parent;
		}
		// Both constructors name the record "line" and copy autoContent into hasParentShape, so
		// the two delivery modes produce records that start out the same.
		properties = new TableCellProperties();
		properties.setName("line");
		properties.setHasParentShape(autoContent);
	}

	/**
	 * Delivers through a ShapeListener; with a null argument, callback stays null while
	 * useCallback is still set, so endElement would fail with a NullPointerException.
	 */
	public VmlLine(ShapeListener parent, boolean autoContent) {
		super(-5, "line", autoContent);
		if (parent != null) {
			this.callback = parent;
		}
		// Makes endElement call the callback instead of the parent; parent and parseState are left
		// unset here.
		useCallback = true;
		properties = new TableCellProperties();
		properties.setName("line");
		properties.setHasParentShape(autoContent);
	}

	@Override
	protected final void endElement(XmlParserBase parser) throws XmlParseException {
		// Base-class end handling runs before the record is delivered, so any work it does happens
		// before the listener sees the properties.
		super.endElement(parser);
		if (useCallback) {
			callback.accept(properties);
		} else {
			// In parent mode a null parent simply drops the record and throws nothing.
			if (parent != null) {
				parent.onPart(properties);
			}
		}
	}

	@Override
	public final void readAttributes(String localName, Attributes attrs, XmlParserBase parser)
			throws XmlParseException {
		super.readAttributes(localName, attrs, parser);
		// The prefix of this namespace is joined directly to names such as gfxdata, so it has to
		// form the full qualified attribute name on its own; attributes such as alt, class, style
		// and id are read by bare name with no prefix.
		ElementInfo ns = parser.findNamespaceById(-6);
		String prefix = ns.prefix;
		String value = attrs.getValue(prefix + "gfxdata");
		// An absent attribute leaves its field as it was; a present but empty attribute is stored
		// as an empty string.
		if (value != null) {
			properties.firstRowFormat =value;
		}
		value = attrs.getValue(prefix + "allowincell");
		if (value != null) {
			properties.textDirection =value;
		}
		value = attrs.getValue(prefix + "allowoverlap");
		if (value != null) {
			properties.textWrap =value;
		}
		value = attrs.getValue("alt");
		if (value != null) {
			properties.cellMarginRight =value;
		}
		value = attrs.getValue(prefix + "borderbottomcolor");
		if (value != null) {
			properties.shadingColor =value;
		}
		value = attrs.getValue(prefix + "borderleftcolor");
		if (value != null) {
			properties.shadingPattern =value;
		}
		value = attrs.getValue(prefix + "borderrightcolor");
		if (value != null) {
			properties.noWrap =value;
		}
		value = attrs.getValue(prefix + "bordertopcolor");
		if (value != null) {
			properties.shadingFill =value;
		}
		value = attrs.getValue(prefix + "bullet");
		if (value != null) {
			properties.tableStyleId =value;
		}
		value = attrs.getValue(prefix + "button");
		if (value != null) {
			properties.bidiVisual =value;
		}
		value = attrs.getValue(prefix + "bwmode");
		if (value != null) {
			properties.tableLeftMargin =value;
		}
		value = attrs.getValue(prefix + "bwnormal");
		if (value != null) {
			properties.cellsAutofit =value;
		}
		value = attrs.getValue(prefix + "bwpure");
		if (value != null) {
			properties.tableRightMargin =value;
		}
		// chromakey is read without a namespace prefix, unlike the bw* attributes just above it.
		value = attrs.getValue("chromakey");
		if (value != null) {
			properties.fitText =value;
		}
		value = attrs.getValue("class");
		if (value != null) {
			properties.cellMarginLeft =value;
		}
		value = attrs.getValue(prefix + "clip");
		if (value != null) {
			properties.cellsHeader =value;
		}
		value = attrs.getValue(prefix + "cliptowrap");
		if (value != null) {
			properties.cellsFooter =value;
		}
		value = attrs.getValue(prefix + "connectortype");
		if (value != null) {
			properties.textAlignment =value;
		}
		value = attrs.getValue("coordorigin");
		if (value != null) {
			properties.tableIndent =value;
		}
		value = attrs.getValue("coordsize");
		if (value != null) {
			properties.cellSpacing =value;
		}
		value = attrs.getValue(prefix + "dgmlayout");
		if (value != null) {
			// The value must be a decimal integer in long range; for example, "3" gives BigInteger
			// 3. Anything else throws NumberFormatException out of this method rather than
			// XmlParseException. The same holds for dgmlayoutmru, dgmnodekind and regroupid.
			properties.gridBefore = BigInteger.valueOf(Long.parseLong(value));
		}
		value = attrs.getValue(prefix + "dgmlayoutmru");
		if (value != null) {
			properties.gridSpan = BigInteger.valueOf(Long.parseLong(value));
		}
		value = attrs.getValue(prefix + "dgmnodekind");
		if (value != null) {
			properties.gridAfter = BigInteger.valueOf(Long.parseLong(value));
		}
		value = attrs.getValue(prefix + "doubleclicknotify");
		if (value != null) {
			properties.tableOverlap =value;
		}
		value = attrs.getValue("fillcolor");
		if (value != null) {
			properties.vMerge =value;
		}
		value = attrs.getValue("filled");
		if (value != null) {
			properties.hideMark =value;
		}
		value = attrs.getValue(prefix + "forcedash");
		if (value != null) {
			properties.cellsNoWrap =value;
		}
		value = attrs.getValue("from");
		if (value != null) {
			properties.cellsVAlign =value;
		}
		value = attrs.getValue(prefix + "hr");
		if (value != null) {
			properties.tableBorderTop =value;
		}
		value = attrs.getValue(prefix + "hralign");
		if (value != null) {
			properties.alignment =value;
		}
		value = attrs.getValue("href");
		if (value != null) {
			properties.tableJustification =value;
		}
		value = attrs.getValue(prefix + "hrnoshade");
		if (value != null) {
			properties.tableBorderInsideH =value;
		}
		value = attrs.getValue(prefix + "hrpct");
		if (value != null) {
			// Float.valueOf accepts decimal text, for example "50" gives 50.0f, and also strings
			// such as "NaN"; text that is not a number throws NumberFormatException out of this
			// method.
			properties.tableMaxWidth =Float.valueOf(value);
		}
		value = attrs.getValue(prefix + "hrstd");
		if (value != null) {
			properties.tableBorderBottom =value;
		}
		value = attrs.getValue("id");
		if (value != null) {
			properties.tableWidthType =value;
		}
		value = attrs.getValue(prefix + "insetmode");
		if (value != null) {
			properties.layoutMode =value;
		}
		value = attrs.getValue("insetpen");
		if (value != null) {
			properties.tcBorderLeftColor =value;
		}
		value = attrs.getValue(prefix + "ole");
		if (value != null) {
			properties.cellsSpan =value;
		}
		value = attrs.getValue(prefix + "oleicon");
		if (value != null) {
			properties.cellsHeight =value;
		}
		value = attrs.getValue(prefix + "oned");
		if (value != null) {
			properties.tableDescription =value;
		}
		value = attrs.getValue("opacity");
		if (value != null) {
			properties.vMergeOrigin =value;
		}
		value = attrs.getValue(prefix + "preferrelative");
		if (value != null) {
			properties.cellsIndent =value;
		}
		value = attrs.getValue("print");
		if (value != null) {
			properties.tableLook =value;
		}
		value = attrs.getValue(prefix + "regroupid");
		if (value != null) {
			properties.tableRowHeight = BigInteger.valueOf(Long.parseLong(value));
		}
		value = attrs.getValue(prefix + "spid");
		if (value != null) {
			properties.tableCaption =value;
		}
		value = attrs.getValue(prefix + "spt");
		if (value != null) {
			// spt is converted the same way as hrpct, so a non-numeric value stops attribute
			// reading at this point and the remaining attributes are not read.
			properties.cellWidthValue =Float.valueOf(value);
		}
		value = attrs.getValue("strokecolor");
		if (value != null) {
			properties.cnfStyle =value;
		}
		value = attrs.getValue("stroked");
		if (value != null) {
			properties.hMerge =value;
		}
		value = attrs.getValue("strokeweight");
		if (value != null) {
			properties.tcWidth =value;
		}
		value = attrs.getValue("style");
		if (value != null) {
			properties.tableWidth =value;
		}
		value = attrs.getValue("target");
		if (value != null) {
			properties.cellMarginTop =value;
		}
		value = attrs.getValue("title");
		if (value != null) {
			properties.cellMarginBottom =value;
		}
		value = attrs.getValue("to");
		if (value != null) {
			properties.lastRowFormat =value;
		}
		value = attrs.getValue(prefix + "userdrawn");
		if (value != null) {
			properties.vAlign =value;
		}
		value = attrs.getValue(prefix + "userhidden");
		if (value != null) {
			properties.tableStyleName =value;
		}
		value = attrs.getValue("wrapcoords");
		if (value != null) {
			properties.tableLayout =value;
		}
	}

	@Override
	public final void startChild(XmlParserBase parser, String uri, Attributes attributes) throws SAXException {
		// The child name is stripped against one namespace at a time, and each group of names is
		// compared only after stripping against its own namespace; the first match pushes a child
		// parser that reports back to this object and returns at once.
		String name = stripPrefix(uri, parser.findNamespaceById(-7));
		if (name.compareTo("anchorlock") == 0) {
			// pushChild gets the same parser, name and attributes, so the new child parser reads
			// its own attributes from this start tag.
			pushChild(new AnchorLockParser(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("bordertop") == 0) {
			pushChild(new BorderTopElement(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("borderbottom") == 0) {
			pushChild(new BorderBottomElement(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("borderleft") == 0) {
			pushChild(new BorderLeftElement(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("borderright") == 0) {
			pushChild(new BorderRightElement(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("wrap") == 0) {
			pushChild(new WrapElementHandler(this), parser, uri, attributes);
			return;
		}
		// Reached only when none of the anchor, border or wrap names matched, so the order of the
		// groups decides which parser wins if a stripped name could match in more than one group.
		name = stripPrefix(uri, parser.findNamespaceById(-6));
		if (name.compareTo("skew") == 0) {
			pushChild(new SkewParser(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("extrusion") == 0) {
			pushChild(new ExtrusionHandler(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("callout") == 0) {
			pushChild(new CalloutHandler(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("lock") == 0) {
			pushChild(new VmlLockHandler(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("clippath") == 0) {
			pushChild(new ClipPathHandler(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("signatureline") == 0) {
			pushChild(new SignatureLineParser(this), parser, uri, attributes);
			return;
		}
		name = stripPrefix(uri, parser.findNamespaceById(-5));
		if (name.compareTo("path") == 0) {
			pushChild(new VmlPathHandler(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("formulas") == 0) {
			pushChild(new FormulasHandler(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("handles") == 0) {
			pushChild(new HandlesHandler(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("fill") == 0) {
			pushChild(new VmlFillHandler(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("stroke") == 0) {
			pushChild(new StrokeParser(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("shadow") == 0) {
			pushChild(new ShadowHandler(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("textbox") == 0) {
			// The textbox parser is the only child that also receives parseState.
			pushChild(new TextBoxParser(this, parseState), parser, uri, attributes);
			return;
		} else if (name.compareTo("textpath") == 0) {
			pushChild(new TextPathParser(this), parser, uri, attributes);
			return;
		} else if (name.compareTo("imagedata") == 0) {
			pushChild(new ImageDataElement(this), parser, uri, attributes);
			return;
		}
		name = stripPrefix(uri, parser.findNamespaceById(-8));
		// a ClientData element is skipped without checking for textdata
		if (name.compareTo("ClientData") != 0) {
			// textdata is compared after stripping against a different namespace from the one used
			// for the ClientData check.
			name = stripPrefix(uri, parser.findNamespaceById(-9));
			if (name.compareTo("textdata") == 0) {
				pushChild(new TextDataParser(this), parser, uri, attributes);
				return;
			}
		}
		// Every child not matched above is skipped together with its content instead of raising an
		// error.
		parser.skipElement();
	}

	@Override
	public final void onAnchorLock(ShapeAnchor anchorLock) {
		// Each listener method appends its result to the same properties list in the order the
		// callbacks arrive; none of them checks for duplicates, so a repeated child element adds a
		// second entry.
		properties.addChild(anchorLock);
		
	}

	/**
	 * onShadow has two overloads told apart by parameter type; this one takes a BorderEdge, the
	 * other a VmlShadow, and both append to the same list.
	 */
	@Override
	public final void onShadow(BorderEdge shadowElement) {
		properties.addChild(shadowElement);
		
	}

	/**
	 * The accept overloads are resolved at compile time by parameter type, one for each listener
	 * interface that declares accept.
	 */
	@Override
	public final void accept(LayoutElement vAnchorElement) {
		properties.addChild(vAnchorElement);
		
	}

	@Override
	public final void onSkew(VmlSkew skewElement) {
		properties.addChild(skewElement);
		
	}

	@Override
	public final void accept(ExtrusionNode textProperties) {
		properties.addChild(textProperties);
		
	}

	/**
	 * A callout result is stored like every other child result, with no merging into the attribute
	 * fields.
	 */
	@Override
	public final void accept(VmlCallout numberingFormat2) {
		properties.addChild(numberingFormat2);
		
	}

	@Override
	public final void accept(VmlLock shadingFlags) {
		properties.addChild(shadingFlags);
		
	}

	@Override
	public final void accept(VmlClipPath breakFormat) {
		properties.addChild(breakFormat);
		
	}

	@Override
	public final void onSignatureLine(VmlSignatureLine hideMarkElement) {
		properties.addChild(hideMarkElement);
		
	}

	@Override
	public final void accept(VmlPath columnFormat) {
		properties.addChild(columnFormat);
		
	}

	@Override
	public final void accept(VmlFormulas bordersElement) {
		properties.addChild(bordersElement);
	}

	@Override
	public final void accept(VmlHandles shadingFormat) {
		properties.addChild(shadingFormat);
		
	}

	@Override
	public final void accept(VmlFill fillSpec) {
		properties.addChild(fillSpec);
		
	}

	@Override
	public final void onStroke(VmlStroke strokeElement) {
		properties.addChild(strokeElement);
		
	}

	/**
	 * This VmlShadow overload is kept separate from the BorderEdge one only by its type; both end
	 * up as plain children.
	 */
	@Override
	public final void onShadow(VmlShadow shadowElement) {
		properties.addChild(shadowElement);
		
	}

	/**
	 * The text box result is added like any other child, after the text box parser, which alone
	 * received parseState, has finished.
	 */
	@Override
	public final void onTextBox(VmlTextBox listFormat) {
		properties.addChild(listFormat);
		
	}

	@Override
	public final void onTextPath(VmlTextPath cellSpacingElement) {
		properties.addChild(cellSpacingElement);
		
	}

	@Override
	public final void accept(ImageData imageData) {
		properties.addChild(imageData);
		
	}

	/**
	 * Text data reaches here only through the textdata branch of startChild, after the ClientData
	 * name check.
	 */
	@Override
	public final void onTextData(VmlTextData columnSpanElement) {
		properties.addChild(columnSpanElement);
		
	}
}
