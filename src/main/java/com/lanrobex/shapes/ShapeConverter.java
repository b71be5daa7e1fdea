/*
 * Builds a property set of paragraph formatting for one text shape by cascading each attribute
 * through up to three style sources. The constructor stores a map of paragraph styles and a colour
 * scheme, and buildShapeProperties then picks style levels from one of three tables based on the
 * type code. For each attribute, a flag bit set on tspr wins. Otherwise the selected level and
 * then level 0 of the chosen table are tried, and otherwise a fixed default is used. decodeColor
 * turns stored bullet colours into opaque colours, looking scheme indices up in the colour scheme.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ShapeConverter {
	
	/**
	 * Keyed by the bullet font index resolved in buildShapeProperties; the value found is wrapped
	 * into property 217, and a missing key yields a holder around null.
	 */
	private Map<Integer, ParagraphProperties> styles;
	/**
	 * Consulted only by decodeColor; when null, scheme-index colours are passed through undecoded.
	 */
	private ColorSchemeAtom themeTable;
	
	public ShapeConverter(Map<Integer, ParagraphProperties> styles, ColorSchemeAtom themeTable){
		this.styles = styles;
		this.themeTable = themeTable;
	}
	
	/**
	 * Resolves each paragraph property from tspr first and, when tspr does not carry the flag,
	 * from the level styles of the table that belongs to the placeholder type.
	 */
    public final PropertySet3 buildShapeProperties(int shapeId, int type, ShapeOptions tspr, ObjectTable masterTable, ObjectTable layoutStyleTable, ObjectTable docTextStyleTable) {

		// Filled only for type codes 0 and 6; stays null when shapeId is negative or not below the
		// master table's count.
		ShapeOptions styleText = null;
		if ((6 == type || type == 0) && masterTable != null) {
			final ChildStyle[] children = masterTable.getEntries();
			// Stops at i == shapeId, so the result is simply entry shapeId when it is in range;
			// for example shapeId 2 with a count of 5 yields entry 2, and shapeId 7 leaves
			// styleText null.
			for (int i = 0; i != masterTable.getCount(); ++i) {
				if (shapeId == i) {
					styleText = children[i].shapeOptions;
					break;
				}
			}
		}
		// styleBoolean is the first level, styleArray the requested level
		ShapeOptions styleBoolean = null;
		ShapeOptions styleArray = null;
		// Type codes 5, 7, 8 and 1 share the layout style table, and every attribute below falls
		// back from the requested level to level 0 for these codes.
		if ((5 == type || 7 == type || 8 == type || 1 == type) && layoutStyleTable != null) {
			final ChildStyle[] childStyles = layoutStyleTable.getEntries();
			for (int i = 0; i != layoutStyleTable.getCount(); ++i) {
				// Level 0 is captured on the first pass before the break test, so it is set
				// whenever the table has at least one entry, even if shapeId is out of range; with
				// shapeId 0 both variables point at the same entry.
				if (i == 0) {
					styleBoolean = childStyles[i].shapeOptions;
				}
				if (shapeId == i) {
					styleArray = childStyles[i].shapeOptions;
					break;
				}
			}
		}
		// styleColor is the first level, styleType the requested level
		ShapeOptions styleColor = null;
		ShapeOptions styleType = null;
		// Only type code 4 uses the document text style table, with the same requested-level then
		// level-0 fallback as the layout table.
		if (4 == type && docTextStyleTable != null) {
			final ChildStyle[] childStyles = docTextStyleTable.getEntries();
			for (int i = 0; i != docTextStyleTable.getCount(); ++i) {
				if (i == 0) {
					styleColor = childStyles[i].shapeOptions;
				}
				if (shapeId == i) {
					styleType = childStyles[i].shapeOptions;
					break;
				}
			}
		}
		
		PropertySet3 ps = new PropertySet3();
		
		// Each attribute below repeats one cascade: tspr when it carries the attribute's flag bit,
		// else the levels picked for the type code, else the initial value; type codes outside the
		// three groups get the initial value unless tspr sets the flag.
		short leftMargin = 0;
		if (tspr != null && tspr.hasFlag(256)) {
			leftMargin = tspr.leftMargin;
		} else if (6 == type || type == 0) {
			if (styleText != null && styleText.hasFlag(256)) {
				leftMargin = styleText.leftMargin;
			}
		} else if (5 == type || 7 == type || 8 == type || 1 == type) {
			if (styleArray != null && styleArray.hasFlag(256)) {
				leftMargin = styleArray.leftMargin;
			} else if (styleBoolean != null && styleBoolean.hasFlag(256)) {
				leftMargin = styleBoolean.leftMargin;
			}
		} else if (4 == type) {
			if (styleType != null && styleType.hasFlag(256)) {
				leftMargin = styleType.leftMargin;
			} else if (styleColor != null && styleColor.hasFlag(256)) {
				leftMargin = styleColor.leftMargin;
			}
		}
		
		short indent = 0;
		if (tspr != null && tspr.hasFlag(1024)) {
			indent = tspr.indent;
		} else if (6 == type || type == 0) {
			if (styleText != null && styleText.hasFlag(1024)) {
				indent = styleText.indent;
			}
		} else if (5 == type || 7 == type || 8 == type || 1 == type) {
			if (styleArray != null && styleArray.hasFlag(1024)) {
				indent = styleArray.indent;
			} else if (styleBoolean != null && styleBoolean.hasFlag(1024)) {
				indent = styleBoolean.indent;
			}
		} else if (4 == type) {
			if (styleType != null && styleType.hasFlag(1024)) {
				indent = styleType.indent;
			} else if (styleColor != null && styleColor.hasFlag(1024)) {
				indent = styleColor.indent;
			}
		}
		
		// Margins are scaled by 1587.5 and truncated to int, so a leftMargin of 576 becomes
		// 914400.
		ps.setProperty(201, IntProperty.of(2, (int) (leftMargin * 1587.5F)));
		// Stored relative to the left margin rather than as an absolute value: leftMargin 100 and
		// indent 40 give (40 - 100) * 1587.5 = -95250.
		ps.setProperty(204, IntProperty.of(2, (int) ((indent - leftMargin) * 1587.5F)));
		// Property 203 records the level index that was used to pick entries from the style
		// tables.
		ps.setProperty(203, IntValue2.valueOf(shapeId));
		
		// Unlike the other attributes, alignment has no final default: for a type code outside the
		// three groups, property 205 is left unset unless tspr carries flag 2048. Types 0 and 6
		// default to Center, and the rest default to Left.
		if (tspr != null && tspr.hasFlag(2048)) {
			ps.setProperty(205, EnumValue.of(EnumMapper.toAlignment(tspr.alignment)));
		} else if (6 == type || type == 0) {
			TextAlignment textAlignment = TextAlignment.Center;
			if (styleText != null && styleText.hasFlag(2048)) {
				textAlignment = EnumMapper.toAlignment(styleText.alignment);
			}
			ps.setProperty(205, EnumValue.of(textAlignment));
		} else if (5 == type || 7 == type || 8 == type || 1 == type) {
			TextAlignment textAlignment = TextAlignment.Left;
			if (styleArray != null && styleArray.hasFlag(2048)) {
				textAlignment = EnumMapper.toAlignment(styleArray.alignment);
			} else if (styleBoolean != null && styleBoolean.hasFlag(2048)) {
				textAlignment = EnumMapper.toAlignment(styleBoolean.alignment);
			}
			ps.setProperty(205, EnumValue.of(textAlignment));
		} else if (4 == type) {
			TextAlignment textAlignment = TextAlignment.Left;
			if (styleType != null && styleType.hasFlag(2048)) {
				textAlignment = EnumMapper.toAlignment(styleType.alignment);
			} else if (styleColor != null && styleColor.hasFlag(2048)) {
				textAlignment = EnumMapper.toAlignment(styleColor.alignment);
			}
			ps.setProperty(205, EnumValue.of(textAlignment));
		}
		
		{
			short tabSize = 0;
			if (tspr != null && tspr.hasFlag(32768)) {
				tabSize = tspr.defaultTabSize;
			} else if (6 == type || type == 0) {
				if (styleText != null && styleText.hasFlag(32768)) {
					tabSize = styleText.defaultTabSize;
				}
			} else if (5 == type || 7 == type || 8 == type || 1 == type) {
				if (styleArray != null && styleArray.hasFlag(32768)) {
					tabSize = styleArray.defaultTabSize;
				} else if (styleBoolean != null && styleBoolean.hasFlag(32768)) {
					tabSize = styleBoolean.defaultTabSize;
				}
			} else if (4 == type) {
				if (styleType != null && styleType.hasFlag(32768)) {
					tabSize = styleType.defaultTabSize;
				} else if (styleColor != null && styleColor.hasFlag(32768)) {
					tabSize = styleColor.defaultTabSize;
				}
			}
			// Tab size is stored unscaled, unlike the margins.
			ps.setProperty(206, IntProperty.of(2, tabSize));
		}
		
		{
			// Set to true only when the resolved textDirection equals exactly 1; any other value,
			// or no source, gives false.
			boolean b = false;
			if (tspr != null && tspr.hasFlag(2097152)) {
				b = 1 == tspr.textDirection;
			} else if (6 == type || type == 0) {
				if (styleText != null && styleText.hasFlag(2097152)) {
					b = 1 == styleText.textDirection;
				}
			} else if (5 == type || 7 == type || 8 == type || 1 == type) {
				if (styleArray != null && styleArray.hasFlag(2097152)) {
					b = 1 == styleArray.textDirection;
				} else if (styleBoolean != null && styleBoolean.hasFlag(2097152)) {
					b = 1 == styleBoolean.textDirection;
				}
			} else if (4 == type) {
				if (styleType != null && styleType.hasFlag(2097152)) {
					b = 1 == styleType.textDirection;
				} else if (styleColor != null && styleColor.hasFlag(2097152)) {
					b = 1 == styleColor.textDirection;
				}
			}
			ps.setProperty(207, BooleanValue.of(b));
		}
		
		{
			// Character wrap defaults to true when no source carries flag 131072.
			boolean b = true;
			if (tspr != null && tspr.hasFlag(131072)) {
				b = tspr.wrapFlags.isCharWrap();
			} else if (6 == type || type == 0) {
				if (styleText != null && styleText.hasFlag(131072)) {
					b = styleText.wrapFlags.isCharWrap();
				}
			} else if (5 == type || 7 == type || 8 == type || 1 == type) {
				if (styleArray != null && styleArray.hasFlag(131072)) {
					b = styleArray.wrapFlags.isCharWrap();
				} else if (styleBoolean != null && styleBoolean.hasFlag(131072)) {
					b = styleBoolean.wrapFlags.isCharWrap();
				}
			} else if (4 == type) {
				if (styleType != null && styleType.hasFlag(131072)) {
					b = styleType.wrapFlags.isCharWrap();
				} else if (styleColor != null && styleColor.hasFlag(131072)) {
					b = styleColor.wrapFlags.isCharWrap();
				}
			}
			ps.setProperty(208, BooleanValue.of(b));
		}
		
		{
			// Defaults to Automatic; a found fontAlign value is translated through
			// EnumMapper.toAutoFit.
			AutoFitMode autoFitMode = AutoFitMode.Automatic;
			if (tspr != null && tspr.hasFlag(65536)) {
				autoFitMode = EnumMapper.toAutoFit(tspr.fontAlign);
			} else if (6 == type || type == 0) {
				if (styleText != null && styleText.hasFlag(65536)) {
					autoFitMode = EnumMapper.toAutoFit(styleText.fontAlign);
				}
			} else if (5 == type || 7 == type || 8 == type || 1 == type) {
				if (styleArray != null && styleArray.hasFlag(65536)) {
					autoFitMode = EnumMapper.toAutoFit(styleArray.fontAlign);
				} else if (styleBoolean != null && styleBoolean.hasFlag(65536)) {
					autoFitMode = EnumMapper.toAutoFit(styleBoolean.fontAlign);
				}
			} else if (4 == type) {
				if (styleType != null && styleType.hasFlag(65536)) {
					autoFitMode = EnumMapper.toAutoFit(styleType.fontAlign);
				} else if (styleColor != null && styleColor.hasFlag(65536)) {
					autoFitMode = EnumMapper.toAutoFit(styleColor.fontAlign);
				}
			}
			ps.setProperty(209, EnumValue.of(autoFitMode));
		}
		
		{
			boolean b = true;
			if (tspr != null && tspr.hasFlag(262144)) {
				b = tspr.wrapFlags.isWordWrap();
			} else if (6 == type || type == 0) {
				if (styleText != null && styleText.hasFlag(262144)) {
					b = styleText.wrapFlags.isWordWrap();
				}
			} else if (5 == type || 7 == type || 8 == type || 1 == type) {
				if (styleArray != null && styleArray.hasFlag(262144)) {
					b = styleArray.wrapFlags.isWordWrap();
				} else if (styleBoolean != null && styleBoolean.hasFlag(262144)) {
					b = styleBoolean.wrapFlags.isWordWrap();
				}
			} else if (4 == type) {
				if (styleType != null && styleType.hasFlag(262144)) {
					b = styleType.wrapFlags.isWordWrap();
				} else if (styleColor != null && styleColor.hasFlag(262144)) {
					b = styleColor.wrapFlags.isWordWrap();
				}
			}
			ps.setProperty(210, BooleanValue.of(b));
		}
		
		{
			// Overflow is the one wrap-flag attribute that defaults to false.
			boolean b = false;
			if (tspr != null && tspr.hasFlag(524288)) {
				b = tspr.wrapFlags.isOverflow();
			} else if (6 == type || type == 0) {
				if (styleText != null && styleText.hasFlag(524288)) {
					b = styleText.wrapFlags.isOverflow();
				}
			} else if (5 == type || 7 == type || 8 == type || 1 == type) {
				if (styleArray != null && styleArray.hasFlag(524288)) {
					b = styleArray.wrapFlags.isOverflow();
				} else if (styleBoolean != null && styleBoolean.hasFlag(524288)) {
					b = styleBoolean.wrapFlags.isOverflow();
				}
			} else if (4 == type) {
				if (styleType != null && styleType.hasFlag(524288)) {
					b = styleType.wrapFlags.isOverflow();
				} else if (styleColor != null && styleColor.hasFlag(524288)) {
					b = styleColor.wrapFlags.isOverflow();
				}
			}
			ps.setProperty(211, BooleanValue.of(b));
		}
		
		{
			short lineSpacing = 0;
			if (tspr != null && tspr.hasFlag(4096)) {
				lineSpacing = tspr.lineSpacing;
			} else if (6 == type || type == 0) {
				if (styleText != null && styleText.hasFlag(4096)) {
					lineSpacing = styleText.lineSpacing;
				}
			} else if (5 == type || 7 == type || 8 == type || 1 == type) {
				if (styleArray != null && styleArray.hasFlag(4096)) {
					lineSpacing = styleArray.lineSpacing;
				} else if (styleBoolean != null && styleBoolean.hasFlag(4096)) {
					lineSpacing = styleBoolean.lineSpacing;
				}
			} else if (4 == type) {
				if (styleType != null && styleType.hasFlag(4096)) {
					lineSpacing = styleType.lineSpacing;
				} else if (styleColor != null && styleColor.hasFlag(4096)) {
					lineSpacing = styleColor.lineSpacing;
				}
			}
			// The sign chooses the encoding: a negative value is negated and multiplied by 12
			// under kind 3, so -100 becomes 1200, while zero or a positive value is multiplied by
			// 1000 under kind 1, so 80 becomes 80000.
			if (lineSpacing < 0) {
				ps.setProperty(212, IntProperty.of(3, -(lineSpacing * 12)));
			} else {
				ps.setProperty(212, IntProperty.of(1, lineSpacing * 1000));
			}
		}
		
		{
			short textUp = 0;
			if (tspr != null && tspr.hasFlag(8192)) {
				textUp = tspr.spaceBefore;
			} else if (6 == type || type == 0) {
				if (styleText != null && styleText.hasFlag(8192)) {
					textUp = styleText.spaceBefore;
				}
			} else if (5 == type || 7 == type || 8 == type || 1 == type) {
				if (styleArray != null && styleArray.hasFlag(8192)) {
					textUp = styleArray.spaceBefore;
				} else if (styleBoolean != null && styleBoolean.hasFlag(8192)) {
					textUp = styleBoolean.spaceBefore;
				}
			} else if (4 == type) {
				if (styleType != null && styleType.hasFlag(8192)) {
					textUp = styleType.spaceBefore;
				} else if (styleColor != null && styleColor.hasFlag(8192)) {
					textUp = styleColor.spaceBefore;
				}
			}
			// spaceBefore uses the same sign-based encoding as line spacing: -20 becomes 240 under
			// kind 3, and 20 becomes 20000 under kind 1.
			if (textUp < 0) {
				ps.setProperty(213, IntProperty.of(3, -(textUp * 12)));
			} else {
				ps.setProperty(213, IntProperty.of(1, textUp * 1000));
			}
		}
		
		{
			short textBottom = 0;
			if (tspr != null && tspr.hasFlag(16384)) {
				textBottom = tspr.spaceAfter;
			} else if (6 == type || type == 0) {
				if (styleText != null && styleText.hasFlag(16384)) {
					textBottom = styleText.spaceAfter;
				}
			} else if (5 == type || 7 == type || 8 == type || 1 == type) {
				if (styleArray != null && styleArray.hasFlag(16384)) {
					textBottom = styleArray.spaceAfter;
				} else if (styleBoolean != null && styleBoolean.hasFlag(16384)) {
					textBottom = styleBoolean.spaceAfter;
				}
			} else if (4 == type) {
				if (styleType != null && styleType.hasFlag(16384)) {
					textBottom = styleType.spaceAfter;
				} else if (styleColor != null && styleColor.hasFlag(16384)) {
					textBottom = styleColor.spaceAfter;
				}
			}
			// spaceAfter uses the same encoding, so the default 0 is written as kind 1 with value
			// 0.
			if (textBottom < 0) {
				ps.setProperty(214, IntProperty.of(3, -(textBottom * 12)));
			} else {
				ps.setProperty(214, IntProperty.of(1, textBottom * 1000));
			}
		}
		
		// bullet: only read when tspr itself enables it and the type is not 0 or 6
		ColorChoice color = ColorChoice.fromScheme(ColorSource.StyleKey.TextColor);
		short diameter = 100;
		short fillStyle = 0;
		Character font = null;
		// Bullet attributes are read only when tspr itself reports a bullet, so a bullet defined
		// only in a style level is never applied; type codes 0 and 6 never get a bullet.
		if (type != 0 && 6 != type && tspr != null && tspr.hasBullet()) {
			if (5 == type || 7 == type || 8 == type || 1 == type) {
				if (tspr.hasFlag(128)) {
					font = (char) tspr.bulletChar;
				} else if (styleArray != null && styleArray.hasFlag(128)) {
					font = (char) styleArray.bulletChar;
				} else if (styleBoolean != null && styleBoolean.hasFlag(128)) {
					font = (char) styleBoolean.bulletChar;
				}
				
				// Colours pass through decodeColor, so a scheme index in the top byte is replaced
				// by the matching theme colour before the RGB value is taken.
				if (tspr.hasFlag(32)) {
					color = ColorChoice.fromArgb(decodeColor(tspr.bulletColor.color).rgb);
				} else if (styleArray != null && styleArray.hasFlag(32)) {
					color = ColorChoice.fromArgb(decodeColor(styleArray.bulletColor.color).rgb);
				} else if (styleBoolean != null && styleBoolean.hasFlag(32)) {
					color = ColorChoice.fromArgb(decodeColor(styleBoolean.bulletColor.color).rgb);
				}
				
				if (tspr.hasFlag(64)) {
					diameter = tspr.bulletSize;
				} else if (styleArray != null && styleArray.hasFlag(64)) {
					diameter = styleArray.bulletSize;
				} else if (styleBoolean != null && styleBoolean.hasFlag(64)) {
					diameter = styleBoolean.bulletSize;
				}
				
				if (tspr.hasFlag(16)) {
					fillStyle = tspr.bulletFontIndex;
				} else if (styleArray != null && styleArray.hasFlag(16)) {
					fillStyle = styleArray.bulletFontIndex;
				} else if (styleBoolean != null && styleBoolean.hasFlag(16)) {
					fillStyle = styleBoolean.bulletFontIndex;
				}
			} else if (4 == type) {
				if (tspr.hasFlag(128)) {
					font = (char) tspr.bulletChar;
				} else if (styleType != null && styleType.hasFlag(128)) {
					font = (char) styleType.bulletChar;
				} else if (styleColor != null && styleColor.hasFlag(128)) {
					font = (char) styleColor.bulletChar;
				}
				
				if (tspr.hasFlag(32)) {
					color = ColorChoice.fromArgb(decodeColor(tspr.bulletColor.color).rgb);
				} else if (styleType != null && styleType.hasFlag(32)) {
					color = ColorChoice.fromArgb(decodeColor(styleType.bulletColor.color).rgb);
				} else if (styleColor != null && styleColor.hasFlag(32)) {
					color = ColorChoice.fromArgb(decodeColor(styleColor.bulletColor.color).rgb);
				}
				
				if (tspr.hasFlag(64)) {
					diameter = tspr.bulletSize;
				} else if (styleType != null && styleType.hasFlag(64)) {
					diameter = styleType.bulletSize;
				} else if (styleColor != null && styleColor.hasFlag(64)) {
					diameter = styleColor.bulletSize;
				}
				
				if (tspr.hasFlag(16)) {
					fillStyle = tspr.bulletFontIndex;
				} else if (styleType != null && styleType.hasFlag(16)) {
					fillStyle = styleType.bulletFontIndex;
				} else if (styleColor != null && styleColor.hasFlag(16)) {
					fillStyle = styleColor.bulletFontIndex;
				}
			} else {
				// For type codes outside the three groups, only tspr is consulted for the bullet
				// attributes.
				if (tspr.hasFlag(128)) {
					font = (char) tspr.bulletChar;
				}
				if (tspr.hasFlag(32)) {
					color = ColorChoice.fromArgb(decodeColor(tspr.bulletColor.color).rgb);
				}
				if (tspr.hasFlag(64)) {
					diameter = tspr.bulletSize;
				}
				if (tspr.hasFlag(16)) {
					fillStyle = tspr.bulletFontIndex;
				}
			}
		}
		// A resolved bullet character is what enables properties 215 to 217; without one, only the
		// None marker is written.
		if (font != null) {
			ps.setProperty(215, color);
			// A zero size is treated as unset and restored to 100, which is stored as 100000 under
			// kind 1.
			if (diameter == 0) {
				diameter = 100;
			}
			ps.setProperty(216, IntProperty.of(1, diameter * 1000));
			// fillStyle holds the bullet font index here and selects the paragraph style from the
			// map supplied to the constructor.
			final ParagraphProperties folderStyles = styles.get(new Integer(fillStyle));
			ps.setProperty(217, new ElementHolder(folderStyles));
			// The symbol itself is written only when tspr carries flag 128; when the character
			// came from a style level, property 218 is not set even though 215 to 217 are.
			if (tspr != null && tspr.hasFlag(128)) {
				ps.setProperty(218, Bullet.Symbol.of(font.charValue()));
			}
		} else {
			ps.setProperty(218, Bullet.None.create());
		}
		
		// Property 219 is always written, and it is an empty tab list when no source carries flag
		// 1048576.
		ShapeList out = new ShapeList(new ArrayList<TabStop>());
		ShapeOptions tabSource = null;
		if (tspr != null && tspr.hasFlag(1048576)) {
			tabSource = tspr;
		} else if (6 == type || type == 0) {
			if (styleText != null && styleText.hasFlag(1048576)) {
				tabSource = styleText;
			}
		} else if (5 == type || 7 == type || 8 == type || 1 == type) {
			if (styleArray != null && styleArray.hasFlag(1048576)) {
				tabSource = styleArray;
			} else if (styleBoolean != null && styleBoolean.hasFlag(1048576)) {
				tabSource = styleBoolean;
			}
		} else if (4 == type) {
			if (styleType != null && styleType.hasFlag(1048576)) {
				tabSource = styleType;
			} else if (styleColor != null && styleColor.hasFlag(1048576)) {
				tabSource = styleColor;
			}
		}
		// The whole tab list is taken from a single source, with no merging across levels.
		if (tabSource != null) {
			List<TabStop> tabStops = new ArrayList<>();
			ItemTable geometry = tabSource.geometry;
			short count = geometry.count;
			ElementItem[] path = geometry.items;
			// Iterates up to geometry.count, not items.length, converting each item's position and
			// alignment into a TabStop.
			for (int i = 0; i != count; i++) {
				ElementItem pathPoint = path[i];
				short x = pathPoint.position;
				TabStop.Alignment align = EnumMapper.toTabAlignment(path[i].alignment);
				tabStops.add(new TabStop(x, align));
			}
			out = new ShapeList(tabStops);
		}
		
		ps.setProperty(219, out);
		
		return ps;
    }
    
    /** Resolves scheme color indices (index in the top byte) through the theme and drops the alpha. */
    private ColorEntry decodeColor(int color) {
		// The value -1 is treated as no colour and yields null.
		if(color != -1) {
			int k0 = color >> 24;
			// Decoding applies only when the low 24 bits are zero, the value is non-zero, and the
			// top byte (after an arithmetic shift) is 0 to 7. For example, 0x03000000 gives k0 3
			// and is replaced by theme colour 3. A value of 0 is never looked up, and a negative
			// top byte fails the range test.
			if( color != 0 && color % 0x1000000 == 0 && k0 >= 0 && k0 <= 7 && themeTable != null){
				color = themeTable.getColorAt(k0);
			}
			ColorEntry bgColor = new ColorEntry(color, true);
			// Rebuilt from the red, green and blue parts with alpha 255, so any alpha in the input
			// or theme colour is dropped.
			bgColor = new ColorEntry(bgColor.getRed(), bgColor.getGreen(), bgColor.getBlue(), 255);
			return bgColor;
		}else {
			return null;
		}
    }
}
