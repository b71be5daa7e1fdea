/*
 * Builds one VmlDiagram from a diagram element and its relationtable children. onStart copies the
 * element's attributes. startElement routes each relationtable child to a RelationTableHandler,
 * which reports back through accept, and accept appends the table to the diagram; every other
 * child is skipped. The listener is called only from onClose, so it receives the diagram after all
 * children have been added.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Container handler for a diagram element. Attributes fill a VmlDiagram, relationtable children are
 * parsed and added to it, and the listener gets the drawing only when the element finishes.
 */
public final class DiagramHandler extends WordElementHandler implements RelationTableHandler.RelationTableCallback {
	public VmlDiagram diagram;

	protected DiagramHandler.DiagramListener listener;

	public interface DiagramListener {
		void accept(VmlDiagram range);
	}

	public DiagramHandler(DiagramHandler.DiagramListener listener) {
		super(-6, "diagram");
		if (listener != null) {
			this.listener = listener;
		}
		diagram = new VmlDiagram();
		diagram.setName("diagram");
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		listener.accept(diagram);
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase context) throws XmlParseException {
		super.onStart(localName, attrs, context);
		// The ext attribute key is the prefix registered for namespace -5 with ext appended, and
		// its value fills title.
		ElementInfo elementInfo = context.findNamespaceById(-5);
		String prefix = elementInfo.prefix;
		String uri = prefix + "ext";
		String value;
		value = attrs.getValue("autoformat");
		if (value != null)
			diagram.description = value;
		value = attrs.getValue("autolayout");
		if (value != null)
			diagram.alias = value;
		value = attrs.getValue("constrainbounds");
		if (value != null)
			diagram.tag = value;
		value = attrs.getValue("dgmbasetextscale");
		// Five attributes are parsed as whole numbers: for example dgmbasetextscale="12" gives
		// depth BigInteger 12, while text such as "1.5" makes Long.parseLong throw
		// NumberFormatException.
		if (value != null)
			diagram.depth = BigInteger.valueOf(Long.parseLong(value));
		value = attrs.getValue("dgmfontsize");
		if (value != null)
			diagram.top = BigInteger.valueOf(Long.parseLong(value));
		value = attrs.getValue("dgmscalex");
		if (value != null)
			diagram.height = BigInteger.valueOf(Long.parseLong(value));
		value = attrs.getValue("dgmscaley");
		if (value != null)
			diagram.left = BigInteger.valueOf(Long.parseLong(value));
		value = attrs.getValue("dgmstyle");
		if (value != null)
			diagram.width = BigInteger.valueOf(Long.parseLong(value));
		value = attrs.getValue(uri);
		if (value != null)
			diagram.title = value;
		value = attrs.getValue("reverse");
		if (value != null)
			diagram.altText = value;
	}

	@Override
	public void startElement(XmlParserBase context, String localName, Attributes attrs) throws SAXException {
		ElementInfo elementInfo = context.findNamespaceById(-6);
		// Children are compared by the name stripPrefix returns for namespace -6. A match starts a
		// RelationTableHandler with this handler as its callback, and anything else is skipped
		// whole.
		String qName = stripPrefix(localName, elementInfo);
		if (qName.compareTo("relationtable") == 0) {
			handleStart(new RelationTableHandler(this), context, localName, attrs);
			return;
		}
		context.skipElement();
	}

	@Override
	public void accept(VmlRelationTable range) {
		// Each reported table becomes a child of the diagram in the order the callbacks arrive.
		diagram.addChild(range);
	}

}
