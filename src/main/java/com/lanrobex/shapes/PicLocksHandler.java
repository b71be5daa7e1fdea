/*
 * Collects the eleven lock flags of a picLocks element into a PicLocks node. onStart copies each
 * flag that is present as a raw string, and all children are skipped. onClose then hands the node
 * to the listener, so the parent receives it once the element ends.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the lock flags of a picLocks element and reports them when the element ends.
 */
public final class PicLocksHandler extends WordElementHandler {

	private PicLocks locks;

	private PicLocksListener listener;

	public PicLocksHandler(final PicLocksListener listener) {
		// Registered under namespace id -1002, the same id NvPicPrHandler uses.
		super(-1002, "picLocks");
		this.listener = listener;
		locks = new PicLocks();
		locks.setName("picLocks");
	}

	public interface PicLocksListener {
		void onPicLocks(PicLocks results);
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		listener.onPicLocks(locks);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		super.onStart(qName, atts, context);
		String noGrp;
		String noSelect;
		String noRot;
		String noChangeAspect;
		String noMove;
		String noResize;
		String noEditPoints;
		String noAdjustHandles;
		String noChangeArrowheads;
		String noChangeShapeType;
		String noCrop;


		// Attribute names here are read without a namespace prefix, unlike the handlers that
		// prepend the prefix of namespace -1. A flag that is absent leaves the field at its
		// default, and no value is parsed or validated.
		if ((noGrp = atts.getValue("noGrp")) != null) {
			locks.noGrp = noGrp;
		}

		if ((noSelect = atts.getValue("noSelect")) != null) {
			locks.noSelect = noSelect;
		}

		if ((noRot = atts.getValue("noRot")) != null) {
			locks.noRot = noRot;
		}

		if ((noChangeAspect = atts.getValue("noChangeAspect")) != null) {
			locks.noChangeAspect = noChangeAspect;
		}

		if ((noMove = atts.getValue("noMove")) != null) {
			locks.noMove = noMove;
		}

		if ((noResize = atts.getValue("noResize")) != null) {
			locks.noResize = noResize;
		}

		if ((noEditPoints = atts.getValue("noEditPoints")) != null) {
			locks.noEditPoints = noEditPoints;
		}

		if ((noAdjustHandles = atts.getValue("noAdjustHandles")) != null) {
			locks.noAdjustHandles = noAdjustHandles;
		}

		if ((noChangeArrowheads = atts.getValue("noChangeArrowheads")) != null) {
			locks.noChangeArrowheads = noChangeArrowheads;
		}

		if ((noChangeShapeType = atts.getValue("noChangeShapeType")) != null) {
			locks.noChangeShapeType = noChangeShapeType;
		}

		if ((noCrop = atts.getValue("noCrop")) != null) {
			locks.noCrop = noCrop;
		}
	}

	@Override
	public void startElement(XmlParserBase context, String qName, Attributes atts)
	throws SAXException {
		// picLocks takes no child content here, so any nested element is skipped.
		context.skipElement();
	}

}
