package com.lanrobex.shapes;

import java.util.ArrayList;

/**
 * The text style of a master or layout: the paragraph property set of each list level, held
 * under ids 804 (default level) and 805 on (levels 1 to 9) as element holders.
 * DEFAULT_NUMBERING, the end of every level lookup chain, reads DEFAULT, which answers every
 * paragraph property the text layout reads at every level, as PropertyRegistry.INSTANCE does for
 * runs.
 */
public class Defaults extends PropertyContainer {

	public static final Defaults DEFAULT = new Defaults();

	static {
		// No indents, left aligned, a one-inch tab, single lines with no space before or after,
		// no bullet (when one is set: in the text's colour, size and font) and no tab stops.
		PropertySet3 paragraph = new PropertySet3();
		paragraph.put(201, IntProperty.of(2, 0));
		paragraph.put(202, IntProperty.of(2, 0));
		paragraph.put(204, IntProperty.of(2, 0));
		paragraph.put(205, EnumValue.of(TextAlignment.Left));
		paragraph.put(206, IntProperty.of(2, PropertySet3.getDefaultTabSize()));
		paragraph.put(207, BooleanValue.FALSE);
		paragraph.put(212, IntProperty.of(1, 100000));
		paragraph.put(213, IntProperty.of(3, 0));
		paragraph.put(214, IntProperty.of(3, 0));
		paragraph.put(215, ColorChoice.fromScheme(ColorSource.StyleKey.TextColor));
		paragraph.put(216, IntProperty.of(1, 100000));
		paragraph.put(217, ElementHolder.of(ParagraphProperties.DEFAULT));
		paragraph.put(218, Bullet.None.create());
		paragraph.put(219, new ShapeList(new ArrayList<TabStop>()));
		for (int id = 804; id <= 813; id++) {
			DEFAULT.put(id, ElementHolder.of(paragraph));
		}
	}

	public static final NumberingLevelLookup DEFAULT_NUMBERING = new NumberingLevelLookup(DEFAULT);
}
