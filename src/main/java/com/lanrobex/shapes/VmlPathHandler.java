package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses one path element into a VmlPath and hands it to the consumer as soon as its
 * attributes are read.
 */
public final class VmlPathHandler
extends WordElementHandler
{
	/**
	 * This consumer consumes a single VmlPath instance.
	 */
	public interface PathConsumer {
		void accept(VmlPath part);
	}


	protected PathConsumer consumer;

	public VmlPath pathProps;



	/**
	 * @param consumer A consumer to receive parsed part.
	 */
	public VmlPathHandler(PathConsumer consumer) {
		// The namespace id -5 matches the one VmlOval uses to recognise path.
		super(-5, "path");
		if (consumer != null) {
			this.consumer = consumer;
		}
		pathProps = new VmlPath();
		pathProps.setName("path");
	}



	@Override
	public final void onStart(String localName, Attributes attrs, XmlParserBase reader) throws XmlParseException {
		super.onStart(localName, attrs, reader);
		// The connect* and extrusionok attributes are matched with the prefix of namespace -6. The
		// rest use bare names.
		String prefix = reader.findNamespaceById(-6).prefix;

		String val;

		if((val = attrs.getValue("arrowok")) != null) {
			pathProps.arrowOk = val;
		}

		if((val = attrs.getValue(prefix+"connectangles")) != null) {
			pathProps.connectAngles = val;
		}

		if((val = attrs.getValue(prefix+"connectlocs")) != null) {
			pathProps.connectLocs = val;
		}

		if((val = attrs.getValue(prefix+"connecttype")) != null) {
			pathProps.connectType = val;
		}

		if((val = attrs.getValue(prefix+"extrusionok")) != null) {
			pathProps.extrusionOk = val;
		}

		if((val = attrs.getValue("fillok")) != null) {
			pathProps.fillOk = val;
		}

		if((val = attrs.getValue("gradientshapeok")) != null) {
			pathProps.gradientShapeOk = val;
		}

		if((val = attrs.getValue("id")) != null) {
			pathProps.id = val;
		}

		if((val = attrs.getValue("insetpenok")) != null) {
			pathProps.insetPenOk = val;
		}

		if((val = attrs.getValue("limo")) != null) {
			pathProps.limo = val;
		}

		if((val = attrs.getValue("shadowok")) != null) {
			pathProps.shadowOk = val;
		}

		if((val = attrs.getValue("textboxrect")) != null) {
			pathProps.textBoxRect = val;
		}

		if((val = attrs.getValue("textpathok")) != null) {
			pathProps.textPathOk = val;
		}

		if((val = attrs.getValue("v")) != null) {
			pathProps.pathData = val;
		}

		// Delivered once, from readAttributes, even when no attributes are present. Attributes not
		// found leave their fields untouched.
		consumer.accept(pathProps);
	}

}
