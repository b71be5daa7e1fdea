package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The most recently used colours of a presentation (p:clrMru), kept by colour model in document
 * order; RGB hex colours (srgbClr) are not kept.
 */
public final class MruColorList extends ElementHandler {

	public List<ScrgbColor> rgbColors = new ArrayList<ScrgbColor>();

	public List<SysColor> systemColors = new ArrayList<SysColor>();

	public List<HslColor> hslColors = new ArrayList<HslColor>();

	public List<SchemeColor> schemeColors = new ArrayList<SchemeColor>();

	public List<PrstColor> presetColors = new ArrayList<PrstColor>();

	/** Scheme colours met as references; none of the clrMru children lands here. */
	public List<SchemeColor> schemeRefColors = new ArrayList<SchemeColor>();

	@Override
	public final ElementHandler createChild(String localName) {
		if ("scrgbClr".equals(localName)) {
			ScrgbColor child = new ScrgbColor();
			rgbColors.add(child);
			return child;
		} else if ("sysClr".equals(localName)) {
			SysColor child = new SysColor();
			systemColors.add(child);
			return child;
		} else if ("hslClr".equals(localName)) {
			HslColor child = new HslColor();
			hslColors.add(child);
			return child;
		} else if ("schemeClr".equals(localName)) {
			SchemeColor child = new SchemeColor();
			schemeColors.add(child);
			return child;
		} else if ("prstClr".equals(localName)) {
			PrstColor child = new PrstColor();
			presetColors.add(child);
			return child;
		}
		// srgbClr entries have no list here and are read as generic elements.
		return new GenericElement();
	}
}
