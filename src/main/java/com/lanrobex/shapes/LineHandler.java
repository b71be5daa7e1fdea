/*
 * Builds a LineStyle for a line-properties element in three stages. onStart copies four
 * attributes, startElement gives each recognised child element a fresh handler that reports back
 * through one of the accept methods, and onClose hands the finished node to the listener. This
 * class implements every child listener itself, so all children, of whatever kind, land on the
 * same lineProps node in the order their handlers deliver them. Unrecognised children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one LineStyle for an "ln" element and hands it to the listener when the element
 * closes, after every recognised child has been added.
 */
public final class LineHandler extends WordElementHandler implements
		CustomDashElement.CustomDashListener,
		GradFillHandler.GradFillListener,
		NoFillHandler.NoFillListener,
		LineEndHandler.Listener,
		BevelHandler.Listener,
		MiterHandler.Listener,
		RoundHandler.Listener,
		PattFillParser.PattFillListener,
		DashPatternParser.DashPatternListener,
		SolidFillParser.Listener {

	public interface LineListener {
		void accept(LineStyle node);
	}
	
	/**
	 * Receives the finished node from onClose.
	 */
	private LineListener listener;
	/**
	 * A single node is shared by every accept method; it is created in the constructor and never
	 * reassigned.
	 */
	private LineStyle lineProps;


	public LineHandler(LineListener listener) {
		super(-1000, "ln");

		this.listener = listener;
		this.lineProps = new LineStyle();
		this.lineProps.setName("ln");
	}
	
	@Override
	public final void onClose(XmlParserBase inner) throws XmlParseException {
		// The base close runs first, then delivery. Children are added while the element is still
		// open, so by now lineProps holds all of them.
		super.onClose(inner);
		this.listener.accept(this.lineProps);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		// Each attribute is optional, and a missing one leaves its field untouched. "w" is parsed
		// with Long.valueOf, so a non-numeric width throws NumberFormatException.
		String strWidth = attributes.getValue("w");
		if (strWidth != null) {
			this.lineProps.shapeId = Long.valueOf(strWidth);
		}
		
		String strCap = attributes.getValue("cap");
		if (strCap != null) {
			this.lineProps.name = strCap;
		}
		
		String strCmpd = attributes.getValue("cmpd");
		if (strCmpd != null) {
			this.lineProps.description = strCmpd;
		}
		
		String strAlgn = attributes.getValue("algn");
		if (strAlgn != null) {
			this.lineProps.title = strAlgn;
		}
	}
	
	@Override
	public final void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		// Local names are compared after resolving against the namespace found under -1000, the
		// same id this handler passes to its base constructor.
		String localName = stripPrefix(uri, (context.findNamespaceById(-1000)));
		if ("noFill".equals(localName)) {
			// Every match constructs a new handler with this as its listener, so two fill children
			// are each added as a separate node.
			handleStart(new NoFillHandler(this), context, uri, attributes);
		} else if ("solidFill".equals(localName)) {
			handleStart(new SolidFillParser(this), context, uri, attributes);
		} else if ("gradFill".equals(localName)) {
			handleStart(new GradFillHandler(this), context, uri, attributes);
		} else if ("pattFill".equals(localName)) {
			handleStart(new PattFillParser(this), context, uri, attributes);
		} else if ("prstDash".equals(localName)) {
			handleStart(new DashPatternParser(this), context, uri, attributes);
		} else if ("custDash".equals(localName)) {
			handleStart(new CustomDashElement(this), context, uri, attributes);
		} else if ("round".equals(localName)) {
			handleStart(new RoundHandler(this), context, uri, attributes);
		} else if ("bevel".equals(localName)) {
			handleStart(new BevelHandler(this), context, uri, attributes);
		} else if ("miter".equals(localName)) {
			handleStart(new MiterHandler(this), context, uri, attributes);
		} else if ("headEnd".equals(localName)) {
			// headEnd and tailEnd share LineEndHandler and differ only by the name passed in; both
			// report through the same listener interface.
			handleStart(new LineEndHandler(this, "headEnd"), context, uri, attributes);
		} else if ("tailEnd".equals(localName)) {
			handleStart(new LineEndHandler(this, "tailEnd"), context, uri, attributes);
		} else {
			// Any other child element goes to skipElement instead of a handler, so it adds nothing
			// to lineProps.
			context.skipElement();
		}
	}
	
	/**
	 * Every accept method appends the delivered node to lineProps; none inspects or replaces an
	 * earlier child.
	 */
	@Override
	public final void accept(NoFillNode node) {
		this.lineProps.addChild(node);
	}

	@Override
	public final void accept(SolidFillContainer node) {
		this.lineProps.addChild(node);
	}

	@Override
	public final void accept(GradFill node) {
		this.lineProps.addChild(node);
	}

	@Override
	public final void acceptPattFillProps(PatternFillNode node) {
		this.lineProps.addChild(node);
	}

	@Override
	public final void accept(DashPattern node) {
		this.lineProps.addChild(node);
	}

	@Override
	public final void accept(CustomDashNode node) {
		this.lineProps.addChild(node);
	}

	@Override
	public final void accept(RoundJoin node) {
		this.lineProps.addChild(node);
	}

	@Override
	public final void accept(BevelNode node) {
		this.lineProps.addChild(node);
	}

	@Override
	public final void accept(MiterJoin node) {
		this.lineProps.addChild(node);
	}

	@Override
	public final void accept(EdgeStyle node) {
		this.lineProps.addChild(node);
	}
}
