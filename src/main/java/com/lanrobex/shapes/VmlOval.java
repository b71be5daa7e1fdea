/*
 * Parses an oval element into one TableRowProperties object, shapeProps, which every step of the
 * parse shares. readAttributes copies the element's attributes into fixed fields of shapeProps.
 * startChild pushes a separate handler for each recognised child and passes this instance to it as
 * the listener. The callbacks then attach each reported part to shapeProps. When the element ends,
 * finishShape hands the finished object either to a ShapeConsumer or to a ParseListener, depending
 * on which constructor built the instance, so the result carries both the attributes and the
 * children.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the listener interface of each child handler so that one instance can be handed to
 * every handler pushed in startChild; the callbacks below store whatever part they receive as a
 * child of shapeProps.
 */
public final class VmlOval
extends ElementBase
implements VmlLockHandler.LockCallback, VmlFillHandler.FillListener, FormulasHandler.FormulasListener, HandlesHandler.HandlesListener, ImageDataElement.ImageDataListener, VmlPathHandler.PathConsumer, ShadowHandler.ShadowCallback, StrokeParser.StrokeListener, TextPathParser.TextPathListener, TextBoxListener, CalloutHandler.CalloutListener, ClipPathHandler.ClipPathListener, ExtrusionHandler.ExtrusionListener, SignatureLineParser.SignatureLineListener, SkewParser.SkewListener, TextDataParser.TextDataListener, AnchorLockParser.AnchorLockListener, ShadowParser.ShadowListener, WrapElementHandler.WrapListener
{

	/**
	 * This consumer consumes a single TableRowProperties instance.
	 */
	public interface ShapeConsumer {
		/**
		 * Called from finishShape with shapeProps once its attributes and reported children are in
		 * place.
		 */
		void accept(TableRowProperties part);
	}


	/**
	 * Set only by the first constructor. While it stays null the parsed shape is not reported
	 * through it.
	 */
	protected ParseListener listener;
	/**
	 * Passed to the TextBoxParser pushed for a textbox child; the consumer constructor never
	 * assigns it, so textbox handlers created then receive null.
	 */
	protected ParserListener textStyle;
	/**
	 * Receives the shape when useCallback is true, which only the second constructor sets.
	 */
	protected ShapeConsumer consumer;

	/**
	 * The object that is filled and then reported; finishShape passes this same reference out, so
	 * the receiver and this field share one instance.
	 */
	public TableRowProperties shapeProps;




	/**
	 * Constructor.
	 * @param listener A listener to callback with results.
	 * @param textStyle Handed to the handler of the textbox element.
	 */
	public VmlOval(ParseListener listener, ParserListener textStyle, boolean isCDHtmlSupported) {
		// Namespace id -5 is also the one startChild checks for path, fill, stroke, textbox and
		// the other core child elements.
		super(-5, "oval", isCDHtmlSupported);
		// The listener and the textStyle are each stored when non-null.
		if (textStyle != null) {
			this.textStyle = textStyle;
		}
		if (listener != null) {
			this.listener = listener;
		}
		// Both constructors repeat these three steps, so either way of building the handler starts
		// from a fresh object named oval whose hasParentShape follows the constructor flag.
		shapeProps = new TableRowProperties();
		shapeProps.setName("oval");
		shapeProps.setHasParentShape(isCDHtmlSupported);
	}

	/**
	 * Constructor that reports the parsed shape to a consumer.
	 * @param consumer A consumer to receive parsed part.
	 */
	public VmlOval(ShapeConsumer consumer, boolean isCDHtmlSupported) {
		super(-5, "oval", isCDHtmlSupported);
		if (consumer != null) {
			this.consumer = consumer;
		}
		// Switches finishShape to the consumer branch; without it the consumer stored above would
		// never be called.
		useCallback = true;
		shapeProps = new TableRowProperties();
		shapeProps.setName("oval");
		shapeProps.setHasParentShape(isCDHtmlSupported);
	}


	@Override
	protected final void finishShape(XmlParserBase reader) throws XmlParseException {
		// The superclass step runs before the shape is handed on.
		super.finishShape(reader);
		// The branch depends only on useCallback; in the listener branch a null listener means the
		// shape is built but not reported.
		if(useCallback) {
			consumer.accept(shapeProps);
		}
		else {
			if (listener != null) {
				listener.onPart(shapeProps);
			}
		}
	}


	@Override
	public final void readAttributes(String localName, Attributes attrs, XmlParserBase reader) throws XmlParseException {
		super.readAttributes(localName, attrs, reader);
		// Names written as prefix plus a name are looked up by qualified name with the prefix of
		// namespace -6 in front, and the rest are looked up bare. A field is written only when its
		// attribute is present, so absent attributes leave the field as it was on the new object.
		String prefix = reader.findNamespaceById(-6).prefix;

		String val;

		// Each block copies one attribute into one fixed field of shapeProps; the pairing of
		// attribute and field is set here alone, so check this method before relying on a field's
		// meaning elsewhere.
		if((val = attrs.getValue(prefix+"gfxdata")) != null) {
			shapeProps.cellsVAlign = val;
		}

		if((val = attrs.getValue(prefix+"allowincell")) != null) {
			shapeProps.textDirection = val;
		}

		if((val = attrs.getValue(prefix+"allowoverlap")) != null) {
			shapeProps.textWrap = val;
		}

		if((val = attrs.getValue("alt")) != null) {
			shapeProps.cellMarginRight = val;
		}

		if((val = attrs.getValue(prefix+"borderbottomcolor")) != null) {
			shapeProps.shadingColor = val;
		}

		if((val = attrs.getValue(prefix+"borderleftcolor")) != null) {
			shapeProps.shadingPattern = val;
		}

		if((val = attrs.getValue(prefix+"borderrightcolor")) != null) {
			shapeProps.noWrap = val;
		}

		if((val = attrs.getValue(prefix+"bordertopcolor")) != null) {
			shapeProps.shadingFill = val;
		}

		if((val = attrs.getValue(prefix+"bullet")) != null) {
			shapeProps.tableStyleId = val;
		}

		if((val = attrs.getValue(prefix+"button")) != null) {
			shapeProps.bidiVisual = val;
		}

		if((val = attrs.getValue(prefix+"bwmode")) != null) {
			shapeProps.tableLeftMargin = val;
		}

		if((val = attrs.getValue(prefix+"bwnormal")) != null) {
			shapeProps.cellsAutofit = val;
		}

		if((val = attrs.getValue(prefix+"bwpure")) != null) {
			shapeProps.tableRightMargin = val;
		}

		if((val = attrs.getValue("chromakey")) != null) {
			shapeProps.fitText = val;
		}

		if((val = attrs.getValue("class")) != null) {
			shapeProps.cellMarginLeft = val;
		}

		if((val = attrs.getValue(prefix+"clip")) != null) {
			shapeProps.cellsHeader = val;
		}

		if((val = attrs.getValue(prefix+"cliptowrap")) != null) {
			shapeProps.cellsFooter = val;
		}

		if((val = attrs.getValue(prefix+"connectortype")) != null) {
			shapeProps.textAlignment = val;
		}

		if((val = attrs.getValue("coordorigin")) != null) {
			shapeProps.tableIndent = val;
		}

		if((val = attrs.getValue("coordsize")) != null) {
			shapeProps.cellSpacing = val;
		}

		if((val = attrs.getValue(prefix+"dgmlayout")) != null) {
			// dgmlayout, dgmlayoutmru, dgmnodekind and regroupid are parsed as long and wrapped in
			// BigInteger; "3" becomes 3, while text that is not a whole number in long range makes
			// Long.parseLong throw NumberFormatException, which is not caught here.
			shapeProps.gridBefore = BigInteger.valueOf(Long.parseLong(val));
		}

		if((val = attrs.getValue(prefix+"dgmlayoutmru")) != null) {
			shapeProps.gridSpan = BigInteger.valueOf(Long.parseLong(val));
		}

		if((val = attrs.getValue(prefix+"dgmnodekind")) != null) {
			shapeProps.gridAfter = BigInteger.valueOf(Long.parseLong(val));
		}

		if((val = attrs.getValue(prefix+"doubleclicknotify")) != null) {
			shapeProps.tableOverlap = val;
		}

		if((val = attrs.getValue("fillcolor")) != null) {
			shapeProps.vMerge = val;
		}

		if((val = attrs.getValue("filled")) != null) {
			shapeProps.hideMark = val;
		}

		if((val = attrs.getValue(prefix+"forcedash")) != null) {
			shapeProps.cellsNoWrap = val;
		}

		if((val = attrs.getValue(prefix+"hr")) != null) {
			shapeProps.tableBorderTop = val;
		}

		if((val = attrs.getValue(prefix+"hralign")) != null) {
			shapeProps.alignment = val;
		}

		if((val = attrs.getValue("href")) != null) {
			shapeProps.tableJustification = val;
		}

		if((val = attrs.getValue(prefix+"hrnoshade")) != null) {
			shapeProps.tableBorderInsideH = val;
		}

		if((val = attrs.getValue(prefix+"hrpct")) != null) {
			// hrpct and spt go through Float.valueOf, so "50.5" gives 50.5f and text that is not a
			// number throws NumberFormatException out of this method.
			shapeProps.tableMaxWidth = Float.valueOf(val);
		}

		if((val = attrs.getValue(prefix+"hrstd")) != null) {
			shapeProps.tableBorderBottom = val;
		}

		if((val = attrs.getValue("id")) != null) {
			shapeProps.tableWidthType = val;
		}

		if((val = attrs.getValue(prefix+"insetmode")) != null) {
			shapeProps.layoutMode = val;
		}

		if((val = attrs.getValue("insetpen")) != null) {
			shapeProps.tcBorderLeftColor = val;
		}

		if((val = attrs.getValue(prefix+"ole")) != null) {
			shapeProps.cellsSpan = val;
		}

		if((val = attrs.getValue(prefix+"oleicon")) != null) {
			shapeProps.cellsHeight = val;
		}

		if((val = attrs.getValue(prefix+"oned")) != null) {
			shapeProps.tableDescription = val;
		}

		if((val = attrs.getValue("opacity")) != null) {
			shapeProps.vMergeOrigin = val;
		}

		if((val = attrs.getValue(prefix+"preferrelative")) != null) {
			shapeProps.cellsIndent = val;
		}

		if((val = attrs.getValue("print")) != null) {
			shapeProps.tableLook = val;
		}

		if((val = attrs.getValue(prefix+"regroupid")) != null) {
			shapeProps.tableRowHeight = BigInteger.valueOf(Long.parseLong(val));
		}

		if((val = attrs.getValue(prefix+"spid")) != null) {
			shapeProps.tableCaption = val;
		}

		if((val = attrs.getValue(prefix+"spt")) != null) {
			shapeProps.cellWidthValue = Float.valueOf(val);
		}

		if((val = attrs.getValue("strokecolor")) != null) {
			shapeProps.cnfStyle = val;
		}

		if((val = attrs.getValue("stroked")) != null) {
			shapeProps.hMerge = val;
		}

		if((val = attrs.getValue("strokeweight")) != null) {
			shapeProps.tcWidth = val;
		}

		if((val = attrs.getValue("style")) != null) {
			shapeProps.tableWidth = val;
		}

		if((val = attrs.getValue("target")) != null) {
			shapeProps.cellMarginTop = val;
		}

		if((val = attrs.getValue("title")) != null) {
			shapeProps.cellMarginBottom = val;
		}

		if((val = attrs.getValue(prefix+"userdrawn")) != null) {
			shapeProps.vAlign = val;
		}

		if((val = attrs.getValue(prefix+"userhidden")) != null) {
			shapeProps.tableStyleName = val;
		}

		if((val = attrs.getValue("wrapcoords")) != null) {
			shapeProps.tableLayout = val;
		}

	}

	@Override
	public final void startChild(XmlParserBase reader, String qName, Attributes attrs) throws SAXException {
		String elementName;

		// Names are matched one namespace at a time: first -7, then -6, then -5, then -8 and -9.
		// The first match pushes one handler with this instance as its listener and returns, so
		// each child element is given exactly one handler.
		elementName = getLocalName(qName, reader.findNamespaceById(-7));
		if(elementName.compareTo("anchorlock") == 0) {
			pushHandler(new AnchorLockParser(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("bordertop") == 0) {
			pushHandler(new BorderTopElement(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("borderbottom") == 0) {
			pushHandler(new BorderBottomElement(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("borderleft") == 0) {
			pushHandler(new BorderLeftElement(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("borderright") == 0) {
			pushHandler(new BorderRightElement(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("wrap") == 0) {
			pushHandler(new WrapElementHandler(this), reader, qName, attrs);
			return;
		}

		// Reached only when nothing matched in namespace -7; the local name is recomputed against
		// namespace -6.
		elementName = getLocalName(qName, reader.findNamespaceById(-6));
		if(elementName.compareTo("skew") == 0) {
			pushHandler(new SkewParser(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("extrusion") == 0) {
			pushHandler(new ExtrusionHandler(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("callout") == 0) {
			pushHandler(new CalloutHandler(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("lock") == 0) {
			pushHandler(new VmlLockHandler(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("clippath") == 0) {
			pushHandler(new ClipPathHandler(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("signatureline") == 0) {
			pushHandler(new SignatureLineParser(this), reader, qName, attrs);
			return;
		}

		// Reached only when nothing matched in -7 or -6; this group holds the core shape children.
		elementName = getLocalName(qName, reader.findNamespaceById(-5));
		if(elementName.compareTo("path") == 0) {
			pushHandler(new VmlPathHandler(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("formulas") == 0) {
			pushHandler(new FormulasHandler(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("handles") == 0) {
			pushHandler(new HandlesHandler(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("fill") == 0) {
			pushHandler(new VmlFillHandler(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("stroke") == 0) {
			pushHandler(new StrokeParser(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("shadow") == 0) {
			pushHandler(new ShadowHandler(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("textbox") == 0) {
			// Only the textbox handler also receives textStyle.
			pushHandler(new TextBoxParser(this, textStyle), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("textpath") == 0) {
			pushHandler(new TextPathParser(this), reader, qName, attrs);
			return;
		}
		else if(elementName.compareTo("imagedata") == 0) {
			pushHandler(new ImageDataElement(this), reader, qName, attrs);
			return;
		}

		// ClientData elements are not handled and get skipped
		elementName = getLocalName(qName, reader.findNamespaceById(-8));
		// A ClientData name in namespace -8 skips the textdata test and falls through to
		// skipElement; any other name is then tried as textdata in namespace -9.
		if(elementName.compareTo("ClientData") != 0) {
			elementName = getLocalName(qName, reader.findNamespaceById(-9));
			if(elementName.compareTo("textdata") == 0) {
				pushHandler(new TextDataParser(this), reader, qName, attrs);
				return;
			}
		}

		// skip unknown element
		reader.skipElement();
	}



	/**
	 * Each callback adds its part to shapeProps at the moment its handler reports it, so children
	 * are stored in report order.
	 */
	@Override
	public final void onAnchorLock(ShapeAnchor part)
	{
		shapeProps.addChild(part);
	}

	/**
	 * One of two onShadow overloads; Java picks this one for a BorderEdge argument and the one
	 * below for a VmlShadow.
	 */
	@Override
	public final void onShadow(BorderEdge part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void accept(LayoutElement part)
	{
		shapeProps.addChild(part);
	}

	/**
	 * Receives the part built by the SkewParser pushed for a skew child in namespace -6.
	 */
	@Override
	public final void onSkew(VmlSkew part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void accept(ExtrusionNode part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void accept(VmlCallout part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void accept(VmlLock part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void accept(VmlClipPath part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void onSignatureLine(VmlSignatureLine part)
	{
		shapeProps.addChild(part);
	}

	/**
	 * VmlPathHandler calls this as soon as it has read the path element's attributes, not when the
	 * element ends.
	 */
	@Override
	public final void accept(VmlPath part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void accept(VmlFormulas part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void accept(VmlHandles part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void accept(VmlFill part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void onStroke(VmlStroke part)
	{
		shapeProps.addChild(part);
	}

	/**
	 * The VmlShadow overload of onShadow, used for the shadow child in namespace -5.
	 */
	@Override
	public final void onShadow(VmlShadow part)
	{
		shapeProps.addChild(part);
	}

	/**
	 * Receives the textbox part; its handler was built with textStyle as well as this instance.
	 */
	@Override
	public final void onTextBox(VmlTextBox part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void onTextPath(VmlTextPath part)
	{
		shapeProps.addChild(part);
	}

	@Override
	public final void accept(ImageData part)
	{
		shapeProps.addChild(part);
	}

	/**
	 * Receives the part from the TextDataParser pushed for textdata in namespace -9; it is the
	 * last child kind startChild checks.
	 */
	@Override
	public final void onTextData(VmlTextData part)
	{
		shapeProps.addChild(part);
	}

}
