/*
 * Builds a Pict node from a pict element. startElement picks a child handler by element name:
 * movie and control are resolved with resolveName, and the VML drawing shapes are matched after
 * stripping the prefix of namespace -5. Each child handler is given this object as its listener
 * and calls back into one of the accept, onShape or onShapeType methods, which append the result
 * to props in arrival order. onClose then passes the finished node to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a pict element and collects its movie, control and VML shape children.
 */
public final class PictHandler extends WordElementHandler
implements ControlHandler.ControlListener,
IdAttributeParser.IdAttributeListener,
ArcElement.ShapeCallback,
CurveElement.CurveListener,
GroupParent,
ShapeElement.ShapeListener,
VmlLine.ShapeListener,
VmlOval.ShapeConsumer,
VmlPolyline.PropertySink,
RectHandler.RectListener,
RoundRectHandler.RoundRectCallback,
VmlShapeParser.ShapeListener,
ShapeTypeParser.ShapeTypeListener {

	/**
	 * Accumulates every child result; it is handed out only in onClose.
	 */
	private Pict props;

	private PictListener listener;

	public PictHandler(final PictListener listener) {
		super("pict");
		this.listener = listener;
		props = new Pict();
		props.setName("pict");
	}

	public interface PictListener {
		void onPict(Pict results);
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		listener.onPict(props);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		super.onStart(qName, atts, context);
	}

	@Override
	public void startElement(XmlParserBase context, String qName, Attributes atts) throws SAXException {
		// movie and control are tested first, so a name matching either one never reaches the VML
		// checks below.
		String localName = resolveName(qName, context);
		if ("movie".equals(localName)) {
			final IdAttributeParser child;
			child = new IdAttributeParser(this, "movie");
			handleStart(child, context, qName, atts);
			return;
		}
		if ("control".equals(localName)) {
			final ControlHandler child;
			child = new ControlHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
		// VML shapes are matched against the namespace registered under -5
		localName = stripPrefix(qName, context.findNamespaceById(-5));
		if ("arc".equals(localName)) {
			final ArcElement child;
			// Every VML shape handler is built with false as its second argument, here and below.
			child = new ArcElement(this, false);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("curve".equals(localName)) {
			final CurveElement child;
			child = new CurveElement(this, false);
			handleStart(child, context, qName, atts);
			return;
		}
		// group is handled by a GroupHandler with this object as its GroupParent, which is why the
		// two parent getters at the end are implemented.
		if ("group".equals(localName)) {
			final GroupHandler child;
			child = new GroupHandler(this, false);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("image".equals(localName)) {
			final ShapeElement child;
			child = new ShapeElement(this, false);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("line".equals(localName)) {
			final VmlLine child;
			child = new VmlLine(this, false);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("oval".equals(localName)) {
			final VmlOval child;
			child = new VmlOval(this, false);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("polyline".equals(localName)) {
			final VmlPolyline child;
			child = new VmlPolyline(this, false);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("rect".equals(localName)) {
			final RectHandler child;
			child = new RectHandler(this, false);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("roundrect".equals(localName)) {
			final RoundRectHandler child;
			child = new RoundRectHandler(this, false);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("shape".equals(localName)) {
			final VmlShapeParser child;
			child = new VmlShapeParser(this, false);
			handleStart(child, context, qName, atts);
			return;
		}
		// shapetype is the only VML child here whose handler takes no second argument.
		if ("shapetype".equals(localName)) {
			final ShapeTypeParser child;
			child = new ShapeTypeParser(this);
			handleStart(child, context, qName, atts);
			return;
		}
		// Any other name is skipped.
		context.skipElement();
	}

	@Override
	public void deliverIdAttribute(IdProperties result) {
		props.addChild(result);
	}

	@Override
	public void accept(ControlNode result) {
		props.addChild(result);
	}

	@Override
	public void accept(VmlArc result) {
		props.addChild(result);
	}

	@Override
	public void accept(VmlCurve result) {
		props.addChild(result);
	}

	@Override
	public void accept(VmlGroup result) {
		props.addChild(result);
	}

	@Override
	public void accept(VmlImage result) {
		props.addChild(result);
	}

	/**
	 * Like the other callbacks, these two add their result to props without inspecting it.
	 */
	@Override
	public void accept(TableCellProperties result) {
		props.addChild(result);
	}

	@Override
	public void accept(TableRowProperties result) {
		props.addChild(result);
	}

	@Override
	public void accept(VmlPolylineNode result) {
		props.addChild(result);
	}

	@Override
	public void accept(VmlRect result) {
		props.addChild(result);
	}

	@Override
	public void onShape(VmlRoundRect result) {
		props.addChild(result);
	}

	@Override
	public void accept(VmlShapeNode result) {
		props.addChild(result);
	}

	@Override
	public void onShapeType(VmlShapeType result) {
		props.addChild(result);
	}

	/**
	 * Both GroupParent getters return null: this handler offers no parent listener or context to a
	 * nested group.
	 */
	@Override
	public ParserListener getParentListener() {
		return null;
	}

	@Override
	public ParseListener getParentContext() {
		return null;
	}

}
