/*
 * Applies the tint, shade and alpha modifiers found under a color element to a shared
 * CellPosition, changing its argb value in place. startElement reads each child's "val" attribute
 * and scales it from thousandths of a percent to a 0..256 factor, where 100000 gives 256. It folds
 * the factor into the current color and then skips the child. The caller owns the CellPosition and
 * reads argb after the children are done.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ArgbModifierHandler extends OoxmlTagHandler {

	/**
	 * Shared mutable color cell; modifiers accumulate on it in document order, so each one acts on
	 * the result of the one before.
	 */
	CellPosition color;

	public ArgbModifierHandler(CellPosition color) {
		this.color = color;
	}

	@Override
	public final ElementInfo getNamespaceContext(XmlParserBase ctx) {
		return ctx.findNamespaceById(-1000);
	}

	@Override
	public final void startElement(XmlParserBase valueBag, String uri,
			Attributes attrs) throws SAXException {
		String name = resolveName(uri, valueBag);
		if (name.compareTo("tint") == 0) {
			String value = getAttribute(attrs, "val", valueBag);
			if (value != null) {
				int tint = Integer.parseInt(value);
				// thousandths of a percent to a 0..256 factor
				tint = (tint << 3) / 3125;
				// v is the white part of the blend, and each channel becomes (v + tint * c) >> 8;
				// e.g. val 50000 gives tint 128 and v 32640, so red 0 becomes 127.
				int v = (256 - tint) * 255;
				int argb = color.argb;
				color.argb = ArgbUtils.argb(
						v + tint * ArgbUtils.red(argb) >> 8,
						v + tint * ArgbUtils.green(argb) >> 8,
						v + tint * (argb & 0xff) >> 8,
						ArgbUtils.alpha(argb));
			}
		} else if (name.compareTo("shade") == 0) {
			String value = getAttribute(attrs, "val", valueBag);
			if (value != null) {
				final int shade = Integer.parseInt(value);
				// Scales each channel toward black; val 50000 gives k 128, so red 200 becomes 100,
				// and alpha is kept.
				int k = (shade << 3) / 3125;
				int argb = color.argb;
				color.argb = ArgbUtils.argb(k * ArgbUtils.red(argb) >> 8,
						k * ArgbUtils.green(argb) >> 8,
						k * (argb & 0xff) >> 8,
						ArgbUtils.alpha(argb));
			}
		}

		else if (name.compareTo("alpha") == 0) {
			String value = getAttribute(attrs, "val", valueBag);
			if (value != null) {
				final int alphaPercent = Integer.parseInt(value);
				// val 100000 would give 256, so it is clamped to 255 to fit the alpha byte; only
				// the top byte is replaced.
				int alpha = Math.min(255, (alphaPercent << 3) / 3125);
				color.argb = (alpha << 24) | (0x00FFFFFF & color.argb);
			}
		}
		// Every child is skipped after its attribute is read, so nested content under a modifier
		// is never parsed.
		valueBag.skipElement();
	}

	@Override
	public final String getTagName() {
		return null;
	}

}
