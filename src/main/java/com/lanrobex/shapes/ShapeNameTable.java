package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the legacy shape types (the spt numbers of binary and VML drawings): the shape's own
 * name, and the DrawingML preset geometry drawn for it.
 */
public final class ShapeNameTable {
	private static final Map<Short, String> NAMES = new HashMap<Short, String>();
	private static final Map<String, String> PRESETS = new HashMap<String, String>();

	private static void add(int type, String name, String preset) {
		NAMES.put((short) type, name);
		PRESETS.put(name, preset);
	}

	static {
		add(0, "NotPrimitive", "rect");
		add(1, "Rectangle", "rect");
		add(2, "RoundRectangle", "roundRect");
		add(3, "Ellipse", "ellipse");
		add(4, "Diamond", "diamond");
		add(5, "IsocelesTriangle", "triangle");
		add(6, "RightTriangle", "rtTriangle");
		add(7, "Parallelogram", "parallelogram");
		add(8, "Trapezoid", "trapezoid");
		add(9, "Hexagon", "hexagon");
		add(10, "Octagon", "octagon");
		add(11, "Plus", "plus");
		add(12, "Star", "star5");
		add(13, "Arrow", "rightArrow");
		add(14, "ThickArrow", "rightArrow");
		add(15, "HomePlate", "homePlate");
		add(16, "Cube", "cube");
		add(17, "Balloon", "wedgeRoundRectCallout");
		add(18, "Seal", "star16");
		add(19, "Arc", "arc");
		add(20, "Line", "line");
		add(21, "Plaque", "plaque");
		add(22, "Can", "can");
		add(23, "Donut", "donut");
		add(32, "StraightConnector1", "straightConnector1");
		add(33, "BentConnector2", "bentConnector2");
		add(34, "BentConnector3", "bentConnector3");
		add(35, "BentConnector4", "bentConnector4");
		add(36, "BentConnector5", "bentConnector5");
		add(37, "CurvedConnector2", "curvedConnector2");
		add(38, "CurvedConnector3", "curvedConnector3");
		add(39, "CurvedConnector4", "curvedConnector4");
		add(40, "CurvedConnector5", "curvedConnector5");
		add(41, "Callout1", "callout1");
		add(42, "Callout2", "callout2");
		add(43, "Callout3", "callout3");
		add(44, "AccentCallout1", "accentCallout1");
		add(45, "AccentCallout2", "accentCallout2");
		add(46, "AccentCallout3", "accentCallout3");
		add(47, "BorderCallout1", "borderCallout1");
		add(48, "BorderCallout2", "borderCallout2");
		add(49, "BorderCallout3", "borderCallout3");
		add(50, "AccentBorderCallout1", "accentBorderCallout1");
		add(51, "AccentBorderCallout2", "accentBorderCallout2");
		add(52, "AccentBorderCallout3", "accentBorderCallout3");
		add(53, "Ribbon", "ribbon");
		add(54, "Ribbon2", "ribbon2");
		add(55, "Chevron", "chevron");
		add(56, "Pentagon", "pentagon");
		add(57, "NoSmoking", "noSmoking");
		add(58, "Seal8", "star8");
		add(59, "Seal16", "star16");
		add(60, "Seal32", "star32");
		add(61, "WedgeRectCallout", "wedgeRectCallout");
		add(62, "WedgeRRectCallout", "wedgeRoundRectCallout");
		add(63, "WedgeEllipseCallout", "wedgeEllipseCallout");
		add(64, "Wave", "wave");
		add(65, "FoldedCorner", "foldedCorner");
		add(66, "LeftArrow", "leftArrow");
		add(67, "DownArrow", "downArrow");
		add(68, "UpArrow", "upArrow");
		add(69, "LeftRightArrow", "leftRightArrow");
		add(70, "UpDownArrow", "upDownArrow");
		add(71, "IrregularSeal1", "irregularSeal1");
		add(72, "IrregularSeal2", "irregularSeal2");
		add(73, "LightningBolt", "lightningBolt");
		add(74, "Heart", "heart");
		add(75, "PictureFrame", "rect");
		add(76, "QuadArrow", "quadArrow");
		add(84, "Bevel", "bevel");
		add(85, "LeftBracket", "leftBracket");
		add(86, "RightBracket", "rightBracket");
		add(87, "LeftBrace", "leftBrace");
		add(88, "RightBrace", "rightBrace");
		add(92, "Seal24", "star24");
		add(94, "NotchedRightArrow", "notchedRightArrow");
		add(95, "BlockArc", "blockArc");
		add(96, "SmileyFace", "smileyFace");
		add(97, "VerticalScroll", "verticalScroll");
		add(98, "HorizontalScroll", "horizontalScroll");
		add(99, "CircularArrow", "circularArrow");
		add(183, "Sun", "sun");
		add(184, "Moon", "moon");
		add(185, "BracketPair", "bracketPair");
		add(186, "BracePair", "bracePair");
		add(187, "Seal4", "star4");
		add(188, "DoubleWave", "doubleWave");
		add(202, "TextBox", "rect");
	}

	private ShapeNameTable() {
	}

	/** The name of a shape type, or null for a type not in the table. */
	public static String shapeName(short type) {
		return NAMES.get(type);
	}

	/** The preset geometry for a shape name; rect for a name not in the table. */
	public static String canonicalName(String name) {
		String preset = name == null ? null : PRESETS.get(name);
		return preset == null ? "rect" : preset;
	}

	/** The preset geometry drawn for a shape type. */
	public static String getName(short type) {
		return canonicalName(shapeName(type));
	}
}
