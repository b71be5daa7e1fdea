/*
 * Maps preset shape names to geometry classes and builds a new geometry for a given name by
 * reflection. A static table, filled once when the class initialises, holds the names. Both
 * factory methods upper-case the first letter of the name, look it up and construct the class. The
 * one-argument method always uses the no-argument constructor, while the two-argument method first
 * tries a public constructor taking a Map of adjust values. Both return null for an unknown name
 * or when construction throws an Exception.
 */
package com.lanrobex.shapes;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public final class PresetGeometries
{

	/**
	 * Keys are case-sensitive and begin with a capital letter; the wildcard type lets the
	 * factories return a ShapeGeometry2 from newInstance without a cast. The map is public and
	 * mutable, so any entry put into it later is found by both factories just like the built-in
	 * ones.
	 */
	public final static Map<String, Class<? extends ShapeGeometry2>> presets = new HashMap<String, Class<? extends ShapeGeometry2>>();
	/**
	 * Runs once, when PresetGeometries is first initialised, so the table is complete before
	 * either factory can read it.
	 */
	static
	{
		// Each put maps one name to one class; if a key is put twice, only the last class put is
		// kept.
		presets.put("AccentBorderCallout1", AccentBorderCallout1Geometry.class);
		presets.put("AccentBorderCallout2", SixAdjustShape.class);
		presets.put("AccentBorderCallout3", EightAdjustShapeA.class);
		presets.put("AccentCallout1", FourAdjustShapeB.class);
		presets.put("AccentCallout2", SixAdjustShapeB.class);
		presets.put("AccentCallout3", EightAdjustShapeB.class);
		presets.put("ActionButtonBackPrevious", ActionButtonBackPreviousGeometry.class);
		presets.put("ActionButtonBeginning", ActionButtonBeginningGeometry.class);
		// A name need not map to a class of the same name: ActionButtonBlank resolves to
		// RectangleGeometry, while Rect resolves to RectGeometry.
		presets.put("ActionButtonBlank", RectangleGeometry.class);
		presets.put("ActionButtonDocument", ActionButtonDocumentGeometry.class);
		presets.put("ActionButtonEnd", ActionButtonEndGeometry.class);
		presets.put("ActionButtonForwardNext", ActionButtonForwardNextGeometry.class);
		presets.put("ActionButtonHelp", ShadedFrameShape.class);
		presets.put("ActionButtonHome", ActionButtonHomeGeometry.class);
		presets.put("ActionButtonInformation", ActionButtonInformationGeometry.class);
		presets.put("ActionButtonMovie", ActionButtonMovieGeometry.class);
		presets.put("ActionButtonReturn", ActionButtonReturnGeometry.class);
		presets.put("ActionButtonSound", ActionButtonSoundGeometry.class);
		presets.put("Arc", ArcGeometry2.class);
		presets.put("BentArrow", BentArrowGeometry.class);
		presets.put("BentConnector2", BentConnector2Geometry.class);
		presets.put("BentConnector3", BentConnector3Geometry.class);
		presets.put("BentConnector4", BentConnector4Geometry.class);
		presets.put("BentConnector5", BentConnector5Geometry.class);
		presets.put("BentUpArrow", BentUpArrowGeometry.class);
		presets.put("Bevel", BevelGeometry.class);
		presets.put("BlockArc", BlockArc.class);
		presets.put("BorderCallout1", BorderCallout1Geometry.class);
		presets.put("BorderCallout2", BorderCallout2Geometry.class);
		presets.put("BorderCallout3", EightAdjustShape.class);
		presets.put("BracePair", BracePairGeometry.class);
		presets.put("BracketPair", BracketPairGeometry.class);
		presets.put("Callout1", Callout1Geometry.class);
		presets.put("Callout2", Callout2Geometry.class);
		presets.put("Callout3", EightAdjustGeometry.class);
		presets.put("Can", CanGeometry.class);
		presets.put("ChartPlus", CrossGeometry.class);
		presets.put("ChartStar", CrossedSquareGeometry.class);
		presets.put("ChartX", ChartXGeometry.class);
		presets.put("Chevron", ChevronGeometry.class);
		presets.put("Chord", ChordGeometry.class);
		presets.put("CircularArrow", CircularArrowGeometry.class);
		presets.put("Cloud", CloudGeometry.class);
		presets.put("CloudCallout", TwoAdjustCurveGeometry.class);
		presets.put("Corner", TwoAdjustCornerGeometry.class);
		presets.put("CornerTabs", CornerTabsGeometry.class);
		presets.put("Cube", CubeGeometry.class);
		presets.put("CurvedConnector2", CurvedConnector2Geometry.class);
		presets.put("CurvedConnector3", CurvedConnector3Geometry.class);
		presets.put("CurvedConnector4", CurvedConnector4Geometry.class);
		presets.put("CurvedConnector5", CurvedConnector5Geometry.class);
		presets.put("CurvedDownArrow", CurvedDownArrowGeometry.class);
		presets.put("CurvedLeftArrow", CurvedLeftArrowGeometry.class);
		presets.put("CurvedRightArrow", CurvedRightArrowGeometry.class);
		presets.put("CurvedUpArrow", CurvedUpArrowGeometry.class);
		presets.put("Decagon", DecagonGeometry.class);
		presets.put("DiagStripe", DiagStripeGeometry.class);
		presets.put("Diamond", DiamondShape2.class);
		presets.put("Dodecagon", DodecagonGeometry.class);
		presets.put("Donut", DonutGeometry.class);
		presets.put("DoubleWave", DoubleWaveGeometry.class);
		presets.put("DownArrow", DownArrowGeometry.class);
		presets.put("DownArrowCallout", QuadAdjustShape.class);
		presets.put("Ellipse", EllipseGeometry.class);
		presets.put("EllipseRibbon", CurvedRibbonShape.class);
		presets.put("EllipseRibbon2", MirroredCurvedRibbonShape.class);
		presets.put("FlowChartAlternateProcess", CornerArcsShape.class);
		presets.put("FlowChartCollate", FlowChartCollateGeometry.class);
		presets.put("FlowChartConnector", FlowChartConnectorGeometry.class);
		presets.put("FlowChartDecision", FlowChartDecisionGeometry.class);
		presets.put("FlowChartDelay", HalfCircleShape.class);
		presets.put("FlowChartDisplay", FlowChartDisplayGeometry.class);
		presets.put("FlowChartDocument", FlowChartDocumentGeometry.class);
		presets.put("FlowChartExtract", FlowChartExtractGeometry.class);
		presets.put("FlowChartInputOutput", FlowChartInputOutputGeometry.class);
		presets.put("FlowChartInternalStorage", FlowChartInternalStorageGeometry.class);
		presets.put("FlowChartMagneticDisk", FlowChartMagneticDiskGeometry.class);
		presets.put("FlowChartMagneticDrum", FlowChartMagneticDrumGeometry.class);
		presets.put("FlowChartMagneticTape", FlowChartMagneticTapeGeometry.class);
		presets.put("FlowChartManualInput", FlowChartManualInputGeometry.class);
		presets.put("FlowChartManualOperation", Trapezoid.class);
		presets.put("FlowChartMerge", TriangleSkew.class);
		presets.put("FlowChartMultidocument", FlowChartMultidocumentGeometry.class);
		presets.put("FlowChartOfflineStorage", FlowChartOfflineStorageGeometry.class);
		presets.put("FlowChartOffpageConnector", FlowChartOffpageConnectorGeometry.class);
		presets.put("FlowChartOnlineStorage", FlowChartOnlineStorageGeometry.class);
		presets.put("FlowChartOr", FlowChartOrGeometry.class);
		presets.put("FlowChartPredefinedProcess", FlowChartPredefinedProcessGeometry.class);
		presets.put("FlowChartPreparation", FlowChartPreparationGeometry.class);
		presets.put("FlowChartProcess", FlowChartProcessGeometry.class);
		presets.put("FlowChartPunchedCard", SnipCornerRect.class);
		presets.put("FlowChartPunchedTape", FlowChartPunchedTapeGeometry.class);
		presets.put("FlowChartSort", FlowChartSortGeometry.class);
		presets.put("FlowChartSummingJunction", ArcCross.class);
		presets.put("FlowChartTerminator", FlowChartTerminatorGeometry.class);
		presets.put("FoldedCorner", FoldedCorner2.class);
		presets.put("Frame", PictureFrameGeometry.class);
		presets.put("Funnel", FunnelGeometry.class);
		presets.put("Gear6", Gear6Geometry.class);
		presets.put("Gear9", Gear9Geometry.class);
		presets.put("HalfFrame", HalfFrame.class);
		presets.put("Heart", HeartGeometry.class);
		presets.put("Heptagon", HeptagonGeometry.class);
		presets.put("Hexagon", HexagonGeometry.class);
		presets.put("HomePlate", HomePlateGeometry.class);
		presets.put("HorizontalScroll", HorizontalScrollGeometry.class);
		presets.put("IrregularSeal1", IrregularSeal1Geometry.class);
		presets.put("IrregularSeal2", IrregularSeal2Geometry.class);
		presets.put("LeftArrow", LeftArrowGeometry.class);
		presets.put("LeftArrowCallout", LeftArrowCalloutGeometry.class);
		presets.put("LeftBrace", LeftBraceGeometry.class);
		presets.put("LeftBracket", LeftBracketGeometry.class);
		presets.put("LeftCircularArrow", LeftCircularArrowGeometry.class);
		presets.put("LeftRightArrow", LeftRightArrowGeometry.class);
		presets.put("LeftRightArrowCallout", LeftRightArrowCalloutGeometry.class);
		presets.put("LeftRightCircularArrow", ArcBandGeometry.class);
		presets.put("LeftRightRibbon", LeftRightRibbonGeometry.class);
		presets.put("LeftRightUpArrow", LeftRightUpArrowGeometry.class);
		presets.put("LeftUpArrow", LeftUpArrowGeometry.class);
		presets.put("LightningBolt", LightningBoltGeometry.class);
		presets.put("Line", LineGeometry.class);
		presets.put("LineInv", LineInvGeometry.class);
		presets.put("MathDivide", MathDivideGeometry.class);
		presets.put("MathEqual", MathEqualGeometry.class);
		presets.put("MathMinus", MathMinusGeometry.class);
		presets.put("MathMultiply", MathMultiplyGeometry.class);
		presets.put("MathNotEqual", MathNotEqualGeometry.class);
		presets.put("MathPlus", MathPlusGeometry.class);
		presets.put("Moon", MoonGeometry.class);
		presets.put("NonIsoscelesTrapezoid", NonIsoscelesTrapezoidGeometry.class);
		presets.put("NoSmoking", NoSmokingGeometry.class);
		presets.put("NotchedRightArrow", NotchedRightArrowGeometry.class);
		presets.put("Octagon", OctagonGeometry.class);
		presets.put("Parallelogram", ParallelogramGeometry.class);
		presets.put("Pentagon", PentagonPresetGeometry.class);
		presets.put("Pie", PieGeometry.class);
		presets.put("PieWedge", PieWedgeGeometry.class);
		presets.put("Plaque", PlaqueGeometry.class);
		presets.put("PlaqueTabs", PlaqueTabsGeometry.class);
		presets.put("Plus", PlusGeometry.class);
		presets.put("QuadArrow", QuadArrowGeometry.class);
		presets.put("QuadArrowCallout", QuadArrowCalloutGeometry.class);
		presets.put("Rect", RectGeometry.class);
		presets.put("Ribbon", RibbonGeometry.class);
		presets.put("Ribbon2", Ribbon2Geometry.class);
		presets.put("RightArrow", RightArrowGeometry.class);
		presets.put("RightArrowCallout", CalloutShape.class);
		presets.put("RightBrace", RightBraceGeometry.class);
		presets.put("RightBracket", RightBracketGeometry.class);
		presets.put("Round1Rect", Round1RectGeometry.class);
		presets.put("Round2DiagRect", Round2DiagRectGeometry.class);
		presets.put("Round2SameRect", Round2SameRectGeometry.class);
		presets.put("RoundRect", RoundRectGeometry.class);
		presets.put("RtTriangle", RtTriangleGeometry.class);
		presets.put("SmileyFace", SmileyFaceGeometry.class);
		presets.put("Snip1Rect", Snip1RectGeometry.class);
		presets.put("Snip2DiagRect", Snip2DiagRectGeometry.class);
		presets.put("Snip2SameRect", TwoAdjustEdgeGeometry.class);
		presets.put("SnipRoundRect", SnipRoundRectGeometry.class);
		presets.put("SquareTabs", SquareTabsGeometry.class);
		presets.put("Star10", Star10Geometry.class);
		presets.put("Star12", Star12Geometry.class);
		presets.put("Star16", Star16Geometry.class);
		presets.put("Star24", Star24Geometry.class);
		presets.put("Star32", Star32Geometry.class);
		presets.put("Star4", Star4Geometry.class);
		presets.put("Star5", Star5Geometry.class);
		presets.put("Star6", Star6Geometry.class);
		presets.put("Star7", Star7Geometry.class);
		presets.put("Star8", Star8Geometry.class);
		presets.put("StraightConnector1", StraightConnector1Geometry.class);
		presets.put("StripedRightArrow", StripedRightArrowGeometry.class);
		presets.put("Sun", SunGeometry.class);
		presets.put("SwooshArrow", SwooshArrowGeometry.class);
		presets.put("Teardrop", TeardropGeometry.class);
		presets.put("Trapezoid", TrapezoidGeometry.class);
		presets.put("Triangle", TriangleGeometry.class);
		presets.put("UpArrow", UpArrowGeometry.class);
		presets.put("UpArrowCallout", UpArrowCalloutGeometry.class);
		presets.put("UpDownArrow", UpDownArrowGeometry.class);
		presets.put("UpDownArrow", UpDownArrowGeometry.class);
		presets.put("UpDownArrowCallout", UpDownArrowCalloutGeometry.class);
		presets.put("UturnArrow", UturnArrowGeometry.class);
		presets.put("VerticalScroll", OneAdjustGeometry.class);
		presets.put("Wave", SingleWaveGeometry.class);
		presets.put("WedgeEllipseCallout", WedgeEllipseCalloutGeometry.class);
		presets.put("WedgeRectCallout", TwoAdjustGeometry.class);
		presets.put("WedgeRoundRectCallout", WedgeRoundRectCalloutGeometry.class);
		// The Compat names are ordinary keys. They sit after the alphabetical run, but HashMap
		// keeps no order, so their position here has no effect.
		// AccentBorderCallout90CompatGeometry has a public Map constructor, so the two-argument
		// factory passes adjust values to it.
		presets.put("AccentBorderCallout90Compat", AccentBorderCallout90CompatGeometry.class);
		presets.put("AccentCallout90Compat", DiagonalShape.class);
		presets.put("BentArrowCompat", BentArrowCompatGeometry.class);
		presets.put("BentUpArrowCompat", BentUpArrowCompatGeometry.class);
		presets.put("BlockArcCompat", BlockArcCompatGeometry.class);
		presets.put("BorderCallout90Compat", BorderCallout90CompatGeometry.class);
		presets.put("Callout90Compat", BracketShape.class);
		presets.put("CircularArrowCompat", CircularArrowCompatGeometry.class);
		presets.put("LeftRightUpArrowCompat", LeftRightUpArrowCompatGeometry.class);
		presets.put("LeftUpArrowCompat", LeftUpArrowCompatGeometry.class);
		presets.put("QuadArrowCalloutCompat", QuadArrowCalloutCompatGeometry.class);
		presets.put("QuadArrowCompat", QuadArrowCompatGeometry.class);
		presets.put("TrapezoidCompat", TrapezoidCompatGeometry.class);
		presets.put("UturnArrowCompat", UturnArrowCompatGeometry.class);
		// Arc itself maps to a different class, ArcGeometry2, so the two names build different
		// geometries.
		presets.put("ArcCompat", PieShape.class);
	}

	/**
	 * Creates an instance of the shape having the given preset geometry name,
	 * using its default constructor.
	 *
	 * @param name
	 *            The preset geometry name.
	 * @return An instance of the shape, if a shape exists having the given
	 *         name, or {@code null} otherwise.
	 *
	 * @see #createGeometry(String, Map)
	 */
	@CheckForNull
	public static ShapeGeometry2 createGeometry(@Nonnull String name) {
		// Only the first character is upper-cased: "roundRect" becomes "RoundRect" and matches,
		// while "ROUNDRECT" or "round rect" stay unmatched and give null. An empty name throws
		// StringIndexOutOfBoundsException from charAt(0), and a null name throws
		// NullPointerException, before any lookup; neither is caught.
		name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		// A miss returns null below without trying any other spelling.
		Class<? extends ShapeGeometry2> clazz = PresetGeometries.presets.get(name);
		if (clazz != null) {
			try {
				// Always uses the no-argument constructor, so AccentBorderCallout90Compat built
				// here gets its defaults of -1800, 24300, -1800 and 4050; adjust values need the
				// two-argument overload.
				return clazz.newInstance();
			} catch (Exception e) {
				// A failed construction returns null, as an unknown name does; Errors pass on.
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Creates an instance of the shape having the given preset geometry name.
	 *
	 * Shapes that need adjust values implement a {@code Map<String, Double>}
	 * constructor; when present, it is used to pass the given adjust values.
	 * Otherwise the default constructor is used.
	 *
	 * @param name
	 *            The preset geometry name.
	 * @param adjust
	 *            The adjust values.
	 * @return An instance of the shape, if a shape exists having the given
	 *         name, or {@code null} otherwise.
	 */
	@CheckForNull
	public static ShapeGeometry2 createGeometry(@Nonnull String name, Map<String, Double> adjust) {
		// Same first-letter normalisation as the one-argument method, with the same uncaught
		// exceptions for an empty or null name.
		name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		Class<? extends ShapeGeometry2> clazz = PresetGeometries.presets.get(name);
		if (clazz != null) {
			try {
				// The inner try only separates a missing Map constructor from other failures; an
				// exception thrown by the fallback newInstance inside its catch still reaches the
				// outer catch.
				try {
					//If there is a constructor that takes a map, use it
					Constructor<? extends ShapeGeometry2> constructor = clazz.getConstructor(Map.class);
					// adjust is passed as given: a null map reaches the constructor, where
					// AccentBorderCallout90CompatGeometry's adjust.get throws. That exception
					// arrives wrapped in InvocationTargetException and becomes null in the outer
					// catch. Unknown keys are ignored, and missing keys keep their defaults.
					return constructor.newInstance(adjust);
				} catch (NoSuchMethodException e) {
					//Default constructor
					return clazz.newInstance();
				}
			} catch (Exception e) {
				// Exceptions from either constructor path return null; Errors pass on.
				return null;
			}
		} else {
			// An unknown name returns null without reading adjust.
			return null;
		}
	}
}
