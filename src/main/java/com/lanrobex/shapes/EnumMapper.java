package com.lanrobex.shapes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Maps the numeric values of a binary presentation's records and shape properties onto the
 * model's enumerations.
 */
public final class EnumMapper {

	/**
	 * The vertical tab that a binary presentation's text uses for a line break inside a
	 * paragraph.
	 */
	public static final String SOFT_BREAK = "\u000b";

	/**
	 * The text of a text atom as the styler splits it: paragraphs end with \r and soft breaks are
	 * SOFT_BREAK, as the atoms store them; a \r\n pair or a lone \n of other writers becomes \r. The
	 * text type is the header's (title, body, notes ...); the text reads the same for each.
	 */
	public static String decodeText(String text, int textType) {
		return text == null ? null : text.replace("\r\n", "\r").replace('\n', '\r');
	}

	/**
	 * The numbering scheme of an auto-number code, the enum being in code order; ArabicPeriod for a
	 * code outside it.
	 */
	/** Degrees rounded to whole ones, in which the callers compare rotations and gradient angles
	 * before they scale them to the 60000ths of a degree that the model keeps. */
	public static long toAngleUnits(float degrees) {
		return Math.round(degrees);
	}

	/** The text records in a shape's client textbox (0xF00D), or null without one. */
	public static SlideContainer getTextContainer(OfficeArtContainer shape) {
		ClientTextboxRecord box = shape.getClientTextbox();
		if (box == null) {
			return null;
		}
		byte[] body = box.getBody();
		TextBlockRecord block = new TextBlockRecord();
		for (BaseRecord record : BaseRecord.parseRecords(body, 0, body.length)) {
			block.addRecord(record);
		}
		block.setData(body);
		return new SlideContainer(block);
	}

	public static AutoNumberScheme toAutoNumber(int code) {
		AutoNumberScheme[] schemes = AutoNumberScheme.values();
		return code >= 0 && code < schemes.length ? schemes[code] : AutoNumberScheme.ArabicPeriod;
	}

	/**
	 * Which kind of slide container a loader reads.
	 */
	public enum ContainerKind {
		Slide, SlideMaster, SlideLayout, Notes, NotesMaster
	}

	private EnumMapper() {
	}

	/**
	 * Line dashing: 0 solid, 1 to 4 the system dashes (dash, dot, dash-dot, dash-dot-dot), 5 to
	 * 10 the preset ones (dot, dash, long dash, dash-dot, long dash-dot, long dash-dot-dot).
	 * Other values give solid.
	 */
	public static LineDash toDashStyle(int value) {
		switch (value) {
		case 1:
			return LineDash.SYS_DASH;
		case 2:
			return LineDash.SYS_DOT;
		case 3:
			return LineDash.SYS_DASH_DOT;
		case 4:
			return LineDash.SYS_DASH_DOT_DOT;
		case 5:
			return LineDash.DOT;
		case 6:
			return LineDash.DASH;
		case 7:
			return LineDash.LONG_DASH;
		case 8:
			return LineDash.DASH_DOT;
		case 9:
			return LineDash.LONG_DASH_DOT;
		case 10:
			return LineDash.LONG_DASH_DOT_DOT;
		default:
			return LineDash.SOLID;
		}
	}

	/**
	 * Line style: 0 single, 1 double, 2 thick-thin, 3 thin-thick, 4 thin-thick-thin.
	 */
	public static CompoundLineType toLineBreakType(int value) {
		switch (value) {
		case 1:
			return CompoundLineType.DOUBLE_LINES;
		case 2:
			return CompoundLineType.THICK_THIN_LINES;
		case 3:
			return CompoundLineType.THIN_THICK_LINES;
		case 4:
			return CompoundLineType.THIN_THICK_THIN_LINES;
		default:
			return CompoundLineType.SINGLE_LINE;
		}
	}

	/**
	 * Line end: 0 none, 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 open arrow.
	 */
	public static ArrowProperties.ArrowType toArrowType(int value) {
		switch (value) {
		case 1:
			return ArrowProperties.ArrowType.TRIANGLE;
		case 2:
			return ArrowProperties.ArrowType.STEALTH;
		case 3:
			return ArrowProperties.ArrowType.DIAMOND;
		case 4:
			return ArrowProperties.ArrowType.OVAL;
		case 5:
			return ArrowProperties.ArrowType.ARROW;
		default:
			return ArrowProperties.ArrowType.NONE;
		}
	}

	/**
	 * Line end width: 0 narrow, 1 medium, 2 wide.
	 */
	public static ArrowProperties.ArrowWidthSize toArrowWidth(int value) {
		switch (value) {
		case 0:
			return ArrowProperties.ArrowWidthSize.Small;
		case 2:
			return ArrowProperties.ArrowWidthSize.Large;
		default:
			return ArrowProperties.ArrowWidthSize.Medium;
		}
	}

	/**
	 * Line end length: 0 short, 1 medium, 2 long.
	 */
	public static ArrowProperties.ArrowLengthSize toArrowLength(int value) {
		switch (value) {
		case 0:
			return ArrowProperties.ArrowLengthSize.Small;
		case 2:
			return ArrowProperties.ArrowLengthSize.Large;
		default:
			return ArrowProperties.ArrowLengthSize.Medium;
		}
	}

	/**
	 * Line join: 0 bevel, 1 miter, 2 round.
	 */
	public static ArrowProperties.LineJoin toLineJoin(int value) {
		switch (value) {
		case 0:
			return ArrowProperties.LineJoin.Bevel;
		case 1:
			return ArrowProperties.LineJoin.Miter;
		default:
			return ArrowProperties.LineJoin.Round;
		}
	}

	/**
	 * Line cap: 0 round, 1 square, 2 flat.
	 */
	public static ArrowProperties.LineCap toLineCap(int value) {
		switch (value) {
		case 0:
			return ArrowProperties.LineCap.Round;
		case 1:
			return ArrowProperties.LineCap.Square;
		default:
			return ArrowProperties.LineCap.Flat;
		}
	}

	/**
	 * Black and white mode of a shape, 0 to 10 in ColorMode's order; other values give
	 * automatic.
	 */
	public static ColorMode toPositionType(int value) {
		ColorMode[] modes = ColorMode.values();
		if (value >= 0 && value < modes.length) {
			return modes[value];
		}
		return ColorMode.Automatic;
	}

	/**
	 * Paragraph alignment: 0 left, 1 center, 2 right, 3 justify, 4 distributed, 5 Thai
	 * distributed, 6 justify low.
	 */
	public static TextAlignment toAlignment(int value) {
		switch (value) {
		case 1:
			return TextAlignment.Center;
		case 2:
			return TextAlignment.Right;
		case 3:
			return TextAlignment.Justified;
		case 4:
			return TextAlignment.Distributed;
		case 5:
			return TextAlignment.ThaiDistributed;
		case 6:
			return TextAlignment.JustifiedLow;
		default:
			return TextAlignment.Left;
		}
	}

	/**
	 * Font alignment of a paragraph: 0 roman (baseline), 1 hanging (top), 2 center, 3 upheld
	 * fixed (bottom); anything else automatic.
	 */
	public static AutoFitMode toAutoFit(int value) {
		switch (value) {
		case 0:
			return AutoFitMode.Baseline;
		case 1:
			return AutoFitMode.Top;
		case 2:
			return AutoFitMode.Center;
		case 3:
			return AutoFitMode.Bottom;
		default:
			return AutoFitMode.Automatic;
		}
	}

	/**
	 * Tab stop alignment: 0 left, 1 center, 2 right, 3 decimal.
	 */
	public static TabStop.Alignment toTabAlignment(int value) {
		switch (value) {
		case 1:
			return TabStop.Alignment.Center;
		case 2:
			return TabStop.Alignment.Right;
		case 3:
			return TabStop.Alignment.Deceimal;
		default:
			return TabStop.Alignment.Left;
		}
	}

	/**
	 * Slide size: 0 on-screen show (4:3), 1 letter, 2 A4, 3 35 mm, 4 overhead, 5 banner, 6
	 * custom.
	 */
	public static PaperSize toSlideSizeType(int value) {
		switch (value) {
		case 1:
			return PaperSize.LETTER;
		case 2:
			return PaperSize.A4;
		case 3:
			return PaperSize.THIRTY_FIVE_MM;
		case 4:
			return PaperSize.OVERHEAD;
		case 5:
			return PaperSize.BANNER;
		case 6:
			return PaperSize.CUSTOM;
		default:
			return PaperSize.SCREEN4X3;
		}
	}

	/**
	 * Slide layout of a slide atom: 0 title slide, 1 title and body, 7 title only, 8 two columns,
	 * 16 blank; any other layout is custom.
	 */
	public static SlideLayoutSpec.LayoutType toSlideType(int value) {
		switch (value) {
		case 0:
			return SlideLayoutSpec.LayoutType.Title;
		case 1:
			return SlideLayoutSpec.LayoutType.Text;
		case 7:
			return SlideLayoutSpec.LayoutType.TitleOnly;
		case 8:
			return SlideLayoutSpec.LayoutType.TwoColumnText;
		case 16:
			return SlideLayoutSpec.LayoutType.Blank;
		default:
			return SlideLayoutSpec.LayoutType.Custom;
		}
	}

	/**
	 * Date and time formats of a date field, by format id: 0 "M/d/yyyy", 1 "EEEE, MMMM d, yyyy",
	 * 2 "d MMMM yyyy", 3 "MMMM d, yyyy", 4 "d-MMM-yy", 5 "MMMM yy", 6 "MMM-yy", 7 "M/d/yyyy h:mm a",
	 * 8 "M/d/yyyy h:mm:ss a", 9 "H:mm", 10 "H:mm:ss", 11 "h:mm a", 12 "h:mm:ss a".
	 */
	private static final String[] DATE_FORMATS = { "M/d/yyyy", "EEEE, MMMM d, yyyy", "d MMMM yyyy", "MMMM d, yyyy",
			"d-MMM-yy", "MMMM yy", "MMM-yy", "M/d/yyyy h:mm a", "M/d/yyyy h:mm:ss a", "H:mm", "H:mm:ss", "h:mm a",
			"h:mm:ss a" };

	/**
	 * The text of a date field: the current date and time in the format with this id. An id
	 * outside 0 to 12 gives the empty text.
	 */
	public static String toSpacingText(int formatId) {
		if (formatId < 0 || formatId >= DATE_FORMATS.length) {
			return "";
		}
		return new SimpleDateFormat(DATE_FORMATS[formatId], Locale.getDefault()).format(new Date());
	}

	/**
	 * The fill pattern an 8x8 pattern blip shows: the one whose rows (the first byte of each
	 * 4-byte row at the end of the bitmap) match the blip's; null when the data matches none.
	 */
	public static FillPattern toFillPattern(byte[] data) {
		if (data == null || data.length < 32) {
			return null;
		}
		for (FillPattern pattern : FillPattern.values()) {
			byte[] expected = pattern.toPatternBytes();
			boolean same = true;
			for (int row = 0; row < 8 && same; row++) {
				same = data[data.length - 32 + row * 4] == expected[expected.length - 32 + row * 4];
			}
			if (same) {
				return pattern;
			}
		}
		return null;
	}

	/**
	 * Placeholder type of a placeholder atom: 1 master title, 2 master body, 3 master centered
	 * title, 4 master subtitle, 5 master notes slide image, 6 master notes body, 7 date, 8 slide
	 * number, 9 footer, 10 header, 11 notes slide image, 12 notes body, 13 title, 14 body, 15
	 * centered title, 16 subtitle, 17 vertical title, 18 vertical body, 19 object, 20 graph, 21
	 * table, 22 clip art, 23 organization chart, 24 media clip, 26 picture; any other is an object.
	 */
	public static Kind toPlaceholderType(int value) {
		switch (value) {
		case 1:
		case 13:
		case 17:
			return Kind.Title;
		case 2:
		case 6:
		case 12:
		case 14:
		case 18:
			return Kind.Body;
		case 3:
		case 15:
			return Kind.CenteredTitle;
		case 4:
		case 16:
			return Kind.Subtitle;
		case 5:
		case 11:
			return Kind.SlideImage;
		case 7:
			return Kind.DateTime;
		case 8:
			return Kind.SlideNumber;
		case 9:
			return Kind.Footer;
		case 10:
			return Kind.Header;
		case 20:
			return Kind.Chart;
		case 21:
			return Kind.Table;
		case 22:
			return Kind.ClipArt;
		case 23:
			return Kind.Diagram;
		case 24:
			return Kind.Media;
		case 26:
			return Kind.Picture;
		default:
			return Kind.Object;
		}
	}

	/** Placeholder size: 0 full, 1 half, 2 quarter. */
	public static PlaceholderSize toPlaceholderSize(int value) {
		switch (value) {
		case 1:
			return PlaceholderSize.Half;
		case 2:
			return PlaceholderSize.Quarter;
		default:
			return PlaceholderSize.Full;
		}
	}

	/** Text direction of a shape's font direction property: 1 turned 90 degrees, 3 turned 270. */
	public static TextLayout.TextDirection toTextDirection(int value) {
		switch (value) {
		case 1:
			return TextLayout.TextDirection.Vertical;
		case 3:
			return TextLayout.TextDirection.Vertical270;
		default:
			return TextLayout.TextDirection.Horizontal;
		}
	}

	/**
	 * The box of a shape in master units: its child anchor inside a group, else its client anchor;
	 * an empty box at the origin without either.
	 */
	public static ShapeGeometry getGeometryBounds(OfficeArtContainer shape) {
		GroupShapeRecord child = shape.getBounds();
		if (child != null) {
			return toBox(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
		}
		for (Record2 record : shape.getChildren()) {
			if (record instanceof BoundsRecord) {
				BoundsRecord anchor = (BoundsRecord) record;
				return toBox(anchor.getLeft(), anchor.getTop(), anchor.getRight(), anchor.getBottom());
			}
		}
		return toBox(0, 0, 0, 0);
	}

	/** The box of a group: the anchor of the group's own shape. */
	public static ShapeGeometry getShapeBounds(OfficeArtContainer group) {
		return getGeometryBounds(group.getContainer());
	}

	/** The coordinate space of a group's children: its group rectangle, else the group's box. */
	public static ShapeGeometry getChildBounds(OfficeArtContainer group) {
		GroupShapeRecord space = group.getContainer().getArrowHeadRecord();
		if (space == null) {
			return getShapeBounds(group);
		}
		return toBox(space.getLeft(), space.getTop(), space.getRight(), space.getBottom());
	}

	private static ShapeGeometry toBox(int left, int top, int right, int bottom) {
		ShapeGeometry box = new ShapeGeometry() {
		};
		box.x = left;
		box.y = top;
		box.width = right - left;
		box.height = bottom - top;
		return box;
	}
}
