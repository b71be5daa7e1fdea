/*
 * Reads the framePr attributes (drop cap, line count, size, spacing, wrap, anchors, position,
 * alignment, height rule and anchor lock) into a FramePr and hands it to the listener when the
 * start tag is parsed. Each attribute is looked up with the prefix of namespace -1 and copied only
 * when present, so absent attributes keep the model's defaults. Only lines is converted; every
 * other value is stored as its raw text.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public final class FramePrHandler extends WordElementHandler {

	private FramePr model;
	private FramePrListener listener;

	public FramePrHandler(FramePrListener listener) {
		super("framePr");
		this.listener = listener;
		model = new FramePr();
		model.setName("framePr");
	}

	@Override
	public final void onStart(String uri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attributes, context);

		// The prefix is fetched once and reused for all fifteen lookups.
		String prefix = context.findNamespaceById(-1).prefix;
		
		String dropCap;
		dropCap = attributes.getValue(prefix + "dropCap");
		
		if (dropCap != null) {
			this.model.dropCap = dropCap;
			
			
		}
		String lines;
		lines = attributes.getValue(prefix + "lines");
		
		if (lines != null) {
			// lines is parsed to a long and then wrapped, so "3" gives BigInteger 3. Non-numeric
			// or out-of-range text throws NumberFormatException, and the listener is never
			// reached.
			this.model.lines = BigInteger.valueOf(Long.parseLong(lines));
			
			
		}
		String w;
		w = attributes.getValue(prefix + "w");
		
		if (w != null) {
			this.model.w = w;
			
			
		}
		String h;
		h = attributes.getValue(prefix + "h");
		
		if (h != null) {
			this.model.h = h;
			
			
		}
		String vSpace;
		vSpace = attributes.getValue(prefix + "vSpace");
		
		if (vSpace != null) {
			this.model.vSpace = vSpace;
			
			
		}
		String hSpace;
		hSpace = attributes.getValue(prefix + "hSpace");
		
		if (hSpace != null) {
			this.model.hSpace = hSpace;
			
			
		}
		String wrap;
		wrap = attributes.getValue(prefix + "wrap");
		
		if (wrap != null) {
			this.model.wrap = wrap;
			
			
		}
		String hAnchor;
		hAnchor = attributes.getValue(prefix + "hAnchor");
		
		if (hAnchor != null) {
			this.model.hAnchor = hAnchor;
			
			
		}
		String vAnchor;
		vAnchor = attributes.getValue(prefix + "vAnchor");
		
		if (vAnchor != null) {
			this.model.vAnchor = vAnchor;
			
			
		}
		String x;
		x = attributes.getValue(prefix + "x");
		
		if (x != null) {
			this.model.x = x;
			
			
		}
		String xAlign;
		xAlign = attributes.getValue(prefix + "xAlign");
		
		if (xAlign != null) {
			this.model.xAlign = xAlign;
			
			
		}
		String y;
		y = attributes.getValue(prefix + "y");
		
		if (y != null) {
			this.model.y = y;
			
			
		}
		String yAlign;
		yAlign = attributes.getValue(prefix + "yAlign");
		
		if (yAlign != null) {
			this.model.yAlign = yAlign;
			
			
		}
		String hRule;
		hRule = attributes.getValue(prefix + "hRule");
		
		if (hRule != null) {
			this.model.hRule = hRule;
			
			
		}
		String anchorLock;
		anchorLock = attributes.getValue(prefix + "anchorLock");
		
		if (anchorLock != null) {
			this.model.anchorLock = anchorLock;
			
			
		}

		// The model goes out once, holding whatever subset of attributes the tag carried.
		this.listener.accept(model);
	}

	public interface FramePrListener {
		void accept(FramePr linearGradient);
	}
}
