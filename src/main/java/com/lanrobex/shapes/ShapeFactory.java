/*
 * Maps preset geometry names to ShapeGeometry classes and builds a new instance by reflection on
 * each request. A static table is filled once when the class loads. Both createShape methods
 * upper-case the first letter of the requested name, look it up and construct the matching class.
 * They return null when the name is unknown or construction fails. The two-argument form first
 * tries a public constructor taking a Map of guide values, then falls back to the no-argument
 * constructor.
 */
package com.lanrobex.shapes;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public final class ShapeFactory 
{
	// Preset geometry name (first letter upper case) to implementing class
	private static final Map<String, Class<? extends ShapeGeometry>> presetClasses;

	/**
	 * Runs once at class initialisation, before any createShape call can read the map. The map is
	 * private and no method writes to it afterwards. Insertion order has no effect on HashMap
	 * lookup. A key must equal the requested name after its first letter is upper-cased, so every
	 * later letter must match exactly. A key that differs in any other letter is never found, and
	 * that preset then yields null.
	 */
	static 
	{
		(presetClasses = new HashMap<String, Class<? extends ShapeGeometry>>()).put("AccentBorderCallout1", AccentBorderCallout1Shape.class);
		presetClasses.put("AccentBorderCallout2", AccentBorderCallout2Shape.class);
		presetClasses.put("AccentBorderCallout3", AccentBorderCallout3Shape.class);
		presetClasses.put("AccentCallout1", Shape4Adjust.class);
		presetClasses.put("AccentCallout2", Shape6Adjust.class);
		presetClasses.put("AccentCallout3", Shape8Adjust.class);
		presetClasses.put("ActionButtonBackPrevious", ActionButtonBackPreviousShape.class);
		presetClasses.put("ActionButtonBeginning", ActionButtonBeginningShape.class);
		presetClasses.put("ActionButtonBlank", RectangleShape.class);
		presetClasses.put("ActionButtonDocument", ActionButtonDocumentShape.class);
		presetClasses.put("ActionButtonEnd", ActionButtonEndShape.class);
		presetClasses.put("ActionButtonForwardNext", ActionButtonForwardNextShape.class);
		presetClasses.put("ActionButtonHelp", ActionButtonHelpShape.class);
		presetClasses.put("ActionButtonHome", ActionButtonHomeShape.class);
		presetClasses.put("ActionButtonInformation", ActionButtonInformationShape.class);
		presetClasses.put("ActionButtonMovie", ActionButtonMovieShape.class);
		presetClasses.put("ActionButtonReturn", ActionButtonReturnShape.class);
		presetClasses.put("ActionButtonSound", ActionButtonSoundShape.class);
		presetClasses.put("Arc", Arc.class);
		presetClasses.put("BentArrow", FourAdjustGeometry.class);
		presetClasses.put("BentConnector2", BentConnector2Shape.class);
		presetClasses.put("BentConnector3", BentConnector3Shape.class);
		presetClasses.put("BentConnector4", BentConnector4Shape.class);
		presetClasses.put("BentConnector5", StepLines.class);
		presetClasses.put("BentUpArrow", BentUpArrowShape.class);
		presetClasses.put("Bevel", BevelShape.class);
		presetClasses.put("BlockArc", BlockArcShape.class);
		presetClasses.put("BorderCallout1", BorderCallout1Shape.class);
		presetClasses.put("BorderCallout2", BorderCallout2Shape.class);
		presetClasses.put("BorderCallout3", BorderCallout3Shape.class);
		presetClasses.put("BracePair", BracePairShape.class);
		presetClasses.put("BracketPair", BracketPairShape.class);
		presetClasses.put("Callout1", Callout1Shape.class);
		presetClasses.put("Callout2", Callout2Shape.class);
		presetClasses.put("Callout3", EightAdjustRectGeometry.class);
		presetClasses.put("Can", CanShape.class);
		presetClasses.put("ChartPlus", PlusSign.class);
		presetClasses.put("ChartStar", ChartStarShape.class);
		presetClasses.put("ChartX", ChartXShape.class);
		presetClasses.put("Chevron", Chevron.class);
		presetClasses.put("Chord", ChordShape.class);
		presetClasses.put("CircularArrow", MultiArc.class);
		presetClasses.put("Cloud", CloudShape.class);
		presetClasses.put("CloudCallout", CloudCalloutShape.class);
		presetClasses.put("Corner", CornerShape.class);
		presetClasses.put("CornerTabs", CornerTabsShape.class);
		presetClasses.put("Cube", CubeShape3.class);
		presetClasses.put("CurvedConnector2", CurvedConnector2Shape.class);
		presetClasses.put("CurvedConnector3", CurvedConnector3Shape.class);
		presetClasses.put("CurvedConnector4", CurvedConnector4Shape.class);
		presetClasses.put("CurvedConnector5", CurvedConnector5Shape.class);
		presetClasses.put("CurvedDownArrow", CurvedDownArrowShape.class);
		presetClasses.put("CurvedLeftArrow", CurvedLeftArrowShape.class);
		presetClasses.put("CurvedRightArrow", CurvedRightArrowShape.class);
		presetClasses.put("CurvedUpArrow", CurvedUpArrowShape.class);
		presetClasses.put("Decagon", DecagonShape.class);
		presetClasses.put("DiagStripe", DiagStripeShape.class);
		presetClasses.put("Diamond", DiamondShape.class);
		presetClasses.put("Dodecagon", DodecagonShape.class);
		presetClasses.put("Donut", DonutShape.class);
		presetClasses.put("DoubleWave", DoubleWaveShape.class);
		presetClasses.put("DownArrow", DownArrowShape.class);
		presetClasses.put("DownArrowCallout", DownArrowCalloutShape.class);
		presetClasses.put("Ellipse", EllipseShape.class);
		presetClasses.put("EllipseRibbon", EllipseRibbonShape.class);
		presetClasses.put("EllipseRibbon2", ThreeAdjustGeometry.class);
		presetClasses.put("FlowChartAlternateProcess", ArcCornerGeometry.class);
		presetClasses.put("FlowChartCollate", FlowChartCollateShape.class);
		presetClasses.put("FlowChartConnector", FourArcGeometry.class);
		presetClasses.put("FlowChartDecision", FlowChartDecisionShape.class);
		presetClasses.put("FlowChartDelay", FlowChartDelayShape.class);
		presetClasses.put("FlowChartDisplay", FlowChartDisplayShape.class);
		presetClasses.put("FlowChartDocument", RoundedBottom.class);
		presetClasses.put("FlowChartExtract", Triangle.class);
		presetClasses.put("FlowChartInputOutput", Parallelogram.class);
		presetClasses.put("FlowChartInternalStorage", FlowChartInternalStorageShape.class);
		presetClasses.put("FlowChartMagneticDisk", FlowChartMagneticDiskShape.class);
		presetClasses.put("FlowChartMagneticDrum", FlowChartMagneticDrumShape.class);
		presetClasses.put("FlowChartMagneticTape", FlowChartMagneticTapeShape.class);
		presetClasses.put("FlowChartManualInput", FlowChartManualInputShape.class);
		presetClasses.put("FlowChartManualOperation", FlowChartManualOperationShape.class);
		presetClasses.put("FlowChartMerge", FlowChartMergeShape.class);
		presetClasses.put("FlowChartMultidocument", FlowChartMultidocumentShape.class);
		presetClasses.put("FlowChartOfflineStorage", FlowChartOfflineStorageShape.class);
		presetClasses.put("FlowChartOffpageConnector", FlowChartOffpageConnectorShape.class);
		presetClasses.put("FlowChartOnlineStorage", FlowChartOnlineStorageShape.class);
		presetClasses.put("FlowChartOr", CircleCross.class);
		presetClasses.put("FlowChartPredefinedProcess", FlowChartPredefinedProcessShape.class);
		presetClasses.put("FlowChartPreparation", FlowChartPreparationShape.class);
		presetClasses.put("FlowChartProcess", Rectangle.class);
		presetClasses.put("FlowChartPunchedCard", Snip.class);
		presetClasses.put("FlowChartPunchedTape", FlowChartPunchedTapeShape.class);
		presetClasses.put("FlowChartSort", Diamond.class);
		presetClasses.put("FlowChartSummingJunction", CircleCrossFrame.class);
		presetClasses.put("FlowChartTerminator", FlowChartTerminatorShape.class);
		presetClasses.put("FoldedCorner", CornerFold.class);
		presetClasses.put("Frame", Frame.class);
		presetClasses.put("Funnel", FunnelShape.class);
		presetClasses.put("Gear6", Gear6Shape.class);
		presetClasses.put("Gear9", Gear9Shape.class);
		presetClasses.put("HalfFrame", HalfFrameShape.class);
		presetClasses.put("Heart", HeartShape.class);
		presetClasses.put("Heptagon", HeptagonShape.class);
		presetClasses.put("Hexagon", Hexagon.class);
		presetClasses.put("HomePlate", PentagonArrow.class);
		presetClasses.put("HorizontalScroll", HorizontalScrollShape.class);
		presetClasses.put("IrregularSeal1", IrregularSeal1Shape.class);
		presetClasses.put("IrregularSeal2", IrregularSeal2Shape.class);
		presetClasses.put("LeftArrow", ArrowGeometry.class);
		presetClasses.put("LeftArrowCallout", ArrowCalloutGeometry.class);
		presetClasses.put("LeftBrace", LeftBraceShape.class);
		presetClasses.put("LeftBracket", SingleAdjustShape.class);
		presetClasses.put("LeftCircularArrow", ArcSpanShape.class);
		presetClasses.put("LeftRightArrow", TwoAdjustShape.class);
		presetClasses.put("LeftRightArrowCallout", FourAdjustShape.class);
		presetClasses.put("LeftRightCircularArrow", PresetShapeFiveAdj.class);
		presetClasses.put("LeftRightRibbon", PresetShapeThreeAdj.class);
		presetClasses.put("LeftRightUpArrow", LeftRightUpArrowShape.class);
		presetClasses.put("LeftUpArrow", LeftUpArrowShape.class);
		presetClasses.put("LightningBolt", LightningBoltShape.class);
		presetClasses.put("Line", LineShape.class);
		presetClasses.put("LineInv", LineInvShape.class);
		presetClasses.put("MathDivide", MathDivideShape.class);
		presetClasses.put("MathEqual", MathEqualShape.class);
		presetClasses.put("MathMinus", MathMinusShape.class);
		presetClasses.put("MathMultiply", MathMultiplyShape.class);
		presetClasses.put("MathNotEqual", MathNotEqualShape.class);
		presetClasses.put("MathPlus", MathPlusShape.class);
		presetClasses.put("Moon", CrescentShape.class);
		presetClasses.put("NonIsoscelesTrapezoid", NonIsoscelesTrapezoidShape.class);
		presetClasses.put("NoSmoking", NoSmokingShape.class);
		presetClasses.put("NotchedRightArrow", NotchedRightArrowShape.class);
		presetClasses.put("Octagon", OctagonShape.class);
		presetClasses.put("Parallelogram", AdjustableParallelogram.class);
		presetClasses.put("Pentagon", PentagonGeometry.class);
		presetClasses.put("Pie", AngleArcShape.class);
		presetClasses.put("PieWedge", PieWedgeShape.class);
		presetClasses.put("Plaque", CutCornerShape.class);
		presetClasses.put("PlaqueTabs", PlaqueTabsShape.class);
		presetClasses.put("Plus", PlusShape.class);
		presetClasses.put("QuadArrow", QuadArrowShape.class);
		presetClasses.put("QuadArrowCallout", QuadArrowCalloutShape.class);
		presetClasses.put("Rect", RectShape.class);
		presetClasses.put("Ribbon", RibbonShape.class);
		presetClasses.put("Ribbon2", Ribbon2Shape.class);
		presetClasses.put("RightArrow", RightArrowShape.class);
		presetClasses.put("RightArrowCallout", RightArrowCalloutShape.class);
		presetClasses.put("RightBrace", RightBraceShape.class);
		presetClasses.put("RightBracket", RightBracketShape.class);
		presetClasses.put("Round1Rect", Round1RectShape.class);
		presetClasses.put("Round2DiagRect", Round2DiagRectShape.class);
		presetClasses.put("Round2SameRect", Round2SameRectShape.class);
		presetClasses.put("RoundRect", RoundRectShape.class);
		presetClasses.put("RtTriangle", RtTriangleShape.class);
		presetClasses.put("SmileyFace", SmileyFaceShape.class);
		presetClasses.put("Snip1Rect", SnipCornerShape.class);
		presetClasses.put("Snip2DiagRect", SnipTwoCornerShape.class);
		presetClasses.put("Snip2SameRect", Snip2SameRectShape.class);
		presetClasses.put("SnipRoundRect", RoundedCornerShape.class);
		presetClasses.put("SquareTabs", CornerSquaresShape.class);
		presetClasses.put("Star10", Star10Shape.class);
		presetClasses.put("Star12", TwelvePointStarShape.class);
		presetClasses.put("Star16", Star16Shape.class);
		presetClasses.put("Star24", Star24Shape.class);
		presetClasses.put("Star32", Star32Shape.class);
		presetClasses.put("Star4", Star4Shape.class);
		presetClasses.put("Star5", Star5Shape.class);
		presetClasses.put("Star6", Star6Shape.class);
		presetClasses.put("Star7", Star7Shape.class);
		presetClasses.put("Star8", Star8Shape.class);
		presetClasses.put("StraightConnector1", StraightConnector1Shape.class);
		presetClasses.put("StripedRightArrow", FoldedCornerShape3.class);
		presetClasses.put("Sun", SunShape.class);
		presetClasses.put("SwooshArrow", TwoAdjustCurvedShape.class);
		presetClasses.put("Teardrop", DiagonalEllipseShape.class);
		presetClasses.put("Trapezoid", TrapezoidShape.class);
		presetClasses.put("Triangle", TriangleShape.class);
		presetClasses.put("UpArrow", UpArrowShape.class);
		presetClasses.put("UpArrowCallout", UpArrowCalloutShape.class);
		presetClasses.put("UpDownArrow", ArrowBandShape.class);
		// put with a key already present replaces the earlier value. Both calls store
		// ArrowBandShape, so the map holds one UpDownArrow entry.
		presetClasses.put("UpDownArrow", ArrowBandShape.class);
		presetClasses.put("UpDownArrowCallout", UpDownArrowCalloutShape.class);
		presetClasses.put("UturnArrow", FiveAdjustShape.class);
		presetClasses.put("VerticalScroll", VerticalScrollShape.class);
		presetClasses.put("Wave", WaveShape.class);
		presetClasses.put("WedgeEllipseCallout", WedgeEllipseCalloutShape.class);
		presetClasses.put("WedgeRectCallout", WedgeRectCalloutShape.class);
		presetClasses.put("WedgeRoundRectCallout", WedgeRoundRectCalloutShape.class);
	}

	/**
	 * Creates a fresh instance for a preset name through the class's no-argument constructor.
	 * Callers must handle null, which covers both an unknown name and a failed construction.
	 */
	@CheckForNull
	public static ShapeGeometry createShape(@Nonnull String s)
	{
		// Only the first character changes: "flowChartProcess" becomes "FlowChartProcess" and is
		// found, but "flowchartprocess" is not. This step sits outside the try, so the caller gets
		// the exception rather than null. An empty string throws StringIndexOutOfBoundsException
		// and a null name throws NullPointerException.
		s = (new StringBuilder()).append(Character.toUpperCase(s.charAt(0))).append(s.substring(1)).toString();
		Class shapeClass;
		// An unknown name skips straight to the null return without logging.
		if((shapeClass = presetClasses.get(s)) != null)
			try {
				// Each call runs the constructor again, so every result is a separate object. A
				// missing or inaccessible constructor, or any exception the constructor throws,
				// ends in the catch blocks below.
				return (ShapeGeometry)shapeClass.newInstance();
			}
			catch(Exception exception){
				// The failure is logged with no message and swallowed, so control falls through to
				// return null.
				LogUtil.log(null, exception);
			}
			catch(Error error) {
				// Protect against android bug...
				LogUtil.log("Android bug...", error);
			}
		// Reached alike for an unknown name, a caught Exception or a caught Error.
		return null;
	}
	
	/**
	 * Does the same lookup as the one-argument form, but lets a preset class receive the guide map
	 * when it is constructed.
	 */
	@CheckForNull
	public static ShapeGeometry createShape(@Nonnull String s, Map<String, Double> guides)
	{
		// Follows the same first-letter rule as above, with the same uncaught exceptions for an
		// empty or null name.
		s = (new StringBuilder()).append(Character.toUpperCase(s.charAt(0))).append(s.substring(1)).toString();
		Class shapeClass;
		if((shapeClass = presetClasses.get(s)) != null)
			try {
				try {
					// getConstructor finds only a public constructor whose single parameter is
					// declared exactly as Map. A constructor declared with HashMap, or a
					// non-public one, is not found and triggers the fallback.
					Constructor<? extends ShapeGeometry> con = shapeClass.getConstructor(new Class[]{ Map.class });
					// guides is passed as given, including null. An exception from the constructor
					// arrives wrapped in InvocationTargetException and reaches the outer handler,
					// so it does not trigger the fallback.
					return (ShapeGeometry)con.newInstance(new Object[]{ guides });
				} catch(NoSuchMethodException e) {
					// Without a Map constructor, guides is dropped and the class is built as in
					// the one-argument createShape.
					return (ShapeGeometry)shapeClass.newInstance();					
				}
			}
			catch(Exception exception){
				// Other reflection failures, such as a SecurityException from getConstructor or a
				// failing no-argument constructor, are logged here, and null is returned.
				LogUtil.log(null, exception);
			}
			catch(Error error) {
				// Protect against android bug...
				LogUtil.log("Android bug...", error);
			}
		return null;
	}
	
	

}
