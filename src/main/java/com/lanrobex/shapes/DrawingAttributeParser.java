/*
 * Converts short attribute tokens from drawing, chart, text and slide markup into this package's
 * enum values, booleans and expression objects, and evaluates numeric shape-geometry formulas.
 * Each parser is a static chain of case-sensitive string comparisons on its argument, and the only
 * shared state is the three static fields set up when the class loads. The parsers fall into three
 * groups by how they treat an unknown token: some throw a RuntimeException, some return null, and
 * some return a fixed default. Geometry formulas go from parseGeometryFormula through
 * parseFormulaOperand into expression trees, while evaluateFormula computes the same operator
 * codes directly from purely numeric tokens. writeStyleProperties works the other way, copying a
 * bullet font's fields into numbered paragraph properties.
 */
package com.lanrobex.shapes;

import java.util.regex.Pattern;
import com.lanrobex.shapes.AxisScaling.LabelPosition;
import com.lanrobex.shapes.AxisScaling.TickMarkPosition;
import com.lanrobex.shapes.ConnectorGeometry.Side;
import com.lanrobex.shapes.MinMaxScale.ScaleMode;
import com.lanrobex.shapes.ColorSource.StyleKey;
import com.lanrobex.shapes.ComplexValue.SolidFill;
import com.lanrobex.shapes.SlideLayoutSpec.LayoutType;
import com.lanrobex.shapes.TextLayout.TextDirection;

/**
 * Every member is static and no method keeps state between calls, so the parsers can be called in
 * any order. Each one compares with the literal first ("x".equals(type)), so a null argument never
 * causes a NullPointerException in the comparisons themselves; it just fails every test.
 */
public final class DrawingAttributeParser {

	/**
	 * Filled once by the static block below with two properties. It is a single shared instance,
	 * so a setProperty call on it through any reference changes what every other holder of that
	 * reference sees.
	 */
	public final static Border2 defaultStyles;

	static {
		// The object needs setProperty calls after construction, which a plain field initializer
		// cannot make, so it is set up in a static block that runs once at class initialisation.
		defaultStyles = new Border2();
		defaultStyles.setProperty(1801, IntProperty.of(0x0002, 0x2549));
		// The solid fill's color is built from a packed hex value through ColorChoice.fromHex.
		defaultStyles.setProperty(1804, new SolidFill(ColorChoice.fromHex(0x868686)));
	}
	/**
	 * This class never adds properties to this instance, so it serves callers that need a Border2
	 * with nothing set.
	 */
	public final static Border2 emptyStyles = new Border2();

	/**
	 * Compiled once and reused by parseFormulaOperand. It is applied with matches(), so the whole
	 * token must be an optional minus sign followed by digits: "-120" matches, while "1.5", "+3"
	 * and " 7" do not.
	 */
	private static final Pattern integerPattern = Pattern.compile("-?\\d+");
	
	
	 // Charts
	public static ColorSourceSplit parseSplitType(final String type){
		// Five tokens are accepted, each matched exactly. A null or unknown token fails every test
		// and reaches the exception, whose message ends with the bad value; for example "Auto"
		// throws because the match is case-sensitive.
		if("auto".equals(type))
			return (ColorSourceSplit.Auto);
		if("cust".equals(type))
			return (ColorSourceSplit.Custom);
		if("percent".equals(type))
			return (ColorSourceSplit.Percentage);
		if("pos".equals(type))
			return (ColorSourceSplit.Position);
		if("val".equals(type))
			return (ColorSourceSplit.Value);
		
		throw new RuntimeException("SplitType shouldn't have type:"+type);
	}
	
	
	public static ChartType parseOfPieType(final String type){
		// Only "bar" and "pie" are accepted, and they map onto the general ChartType. Anything
		// else, null included, throws.
		if("bar".equals(type))
			return ChartType.Bar;
		if("pie".equals(type))
			return ChartType.Pie;
		
		throw new RuntimeException("OfPieType shouldn't have type:"+type);
	}
	
	
	public static LegendPosition parseLegendPosition(final String type){
		   // Single-letter side codes plus "tr". parseAxisPosition reads the same four letters
		   // into Side values, so a change to one vocabulary does not carry over to the other.
		   if ("b".equals(type))
		    	return LegendPosition.Bottom;
		    if ("l".equals(type))
		    	return LegendPosition.Left;
		    if ("r".equals(type))
		    	return LegendPosition.Right;
		    if ("t".equals(type))
		    	return LegendPosition.Top;
		    if (("tr").equals(type))
		    	return LegendPosition.TopRight;
		    throw new RuntimeException("LegendPosition shouldn't have type:"+type);
	}

	public static LineGrouping parseLineGrouping(final String type) {
		// Reads the same three tokens as the last three of parseBarGrouping but returns
		// LineGrouping values. "clustered" is not accepted here and throws.
		if ("percentStacked".equals(type))
			return LineGrouping.PercentStacked;
		if ("stacked".equals(type))
			return LineGrouping.Stacked;
		if ("standard".equals(type))
			return LineGrouping.Standard;
		
		throw new RuntimeException("LineGrouping shouldn't have type:"+type);
	}

	public static Bar3DChart2.BarShape parseShapeType(final String type) {
		// The exact token "pyramidToMax" maps to PyramidToMaximum. A differently cased spelling
		// such as "pyramidtomax" throws.
		if("box".equals(type))
			return Bar3DChart2.BarShape.Box;
		if("cone".equals(type))
			return Bar3DChart2.BarShape.Cone;
		if("coneToMax".equals(type))
			return Bar3DChart2.BarShape.ConeToMax;
		if("cylinder".equals(type))
			return Bar3DChart2.BarShape.Cylinder;
		if("pyramid".equals(type))
			return Bar3DChart2.BarShape.Pyramid;
		if("pyramidToMax".equals(type))
			return Bar3DChart2.BarShape.PyramidToMaximum;
		throw new RuntimeException("ShapeType shouldn't have type:"+type);
	}

	public static Justification parseJustification(String type) {
		// Four tokens. Unlike parseHorizontalAlignment, this also accepts "centerGroup"; any other
		// value throws.
		if ("center".equals(type))
			return Justification.center;
		if ("centerGroup".equals(type))
			return Justification.centerGroup;
		if ("left".equals(type))
			return Justification.left;
		if ("right".equals(type))
			return Justification.right;
		
		throw new RuntimeException("Justification shouldn't have type:"+type);
	}

	public static ArrowPosition parseTopBottom(String type) {
		// Accepts the same "bot" and "top" tokens as parseVerticalAlignment, but returns
		// ArrowPosition values and throws on anything else.
		if ("bot".equals(type))
			return ArrowPosition.bot;
		if ("top".equals(type))
			return ArrowPosition.top;
	
		throw new RuntimeException("TopBot shouldn't have type:"+type);
	}

	public static boolean parseOnOff(String type) {
		// A strict two-valued parse. Unlike parseVerticalFlag, a null or unknown token is not read
		// as false; it throws.
		if ("on".equals(type))
			return true;
		if ("off".equals(type))
			return false;
		
		throw new RuntimeException("OnOff shouldn't have type:"+type);
	}

	public static ShapeDelimiters parseShapeDelimiters(String type) {
		// Only "centered" and "match" are accepted; any other token throws.
		if ("centered".equals(type))
			return ShapeDelimiters.centered;
		if ("match".equals(type))
			return ShapeDelimiters.match;
		throw new RuntimeException("ShapeDelimiters shouldn't have type:"+type);
	}

	public static VerticalAlignment parseVerticalAlignment(String type) {
		// Takes "bot", "center" and "top" and throws otherwise. Compare parseTextAnchor, which
		// takes "b", "ctr" and "t" and falls back to CENTER instead of throwing.
		if ("bot".equals(type))
			return VerticalAlignment.bot;
		
		if ("center".equals(type))
			return VerticalAlignment.center;
		
		if ("top".equals(type))
			return VerticalAlignment.top;
		
		throw new RuntimeException("VerticalAlignment shouldn't have type:"+type);
	}

	public static FractionType parseFractionType(String type) {
		// Four fraction tokens map one-to-one onto FractionType constants of the same names;
		// anything else throws.
		if ("bar".equals(type))
			return FractionType.bar;
		if ("lin".equals(type))
			return FractionType.lin;
		if ("noBar".equals(type))
			return FractionType.noBar;
		if ("skw".equals(type))
			return FractionType.skw;
		
		throw new RuntimeException("FractionType shouldn't have type:"+type);
	}

	public static Alignment parseHorizontalAlignment(String type) {
		// Three tokens, one per Alignment constant. "centerGroup" is accepted only by
		// parseJustification and throws here.
		if ("center".equals(type))
			return Alignment.center;
		if ("left".equals(type))
			return Alignment.left;
		if ("right".equals(type))
			return Alignment.right;
		
		throw new RuntimeException("HorizontalAlignment shouldn't have type:"+type);
	}

	public static LimitLocation parseLimitLocation(String type) {
		// Two tokens, "subSup" and "undOvr", map onto same-named LimitLocation constants; anything
		// else throws.
		if ("subSup".equals(type))
			return LimitLocation.subSup;
		if ("undOvr".equals(type))
			return LimitLocation.undOvr;
		
		throw new RuntimeException("LimitLocation shouldn't have type:"+type);

	}

	public static BarGrouping2 parseBarGrouping(String type) {
		// Four grouping tokens. "clustered" is the only one that parseLineGrouping does not also
		// accept.
		if ("clustered".equals(type))
			return BarGrouping2.Clustered;
		if ("percentStacked".equals(type))
			return BarGrouping2.PercentStacked;
		if ("stacked".equals(type))
			return BarGrouping2.Stacked;
		if ("standard".equals(type))
			return BarGrouping2.Standard;
		throw new RuntimeException("BarGrouping shouldn't have type:"+type);
	}

	public static BarDirection parseBarDirection(String type) {
		// "bar" gives Bar and "col" gives Column; any other value throws.
		if ("bar".equals(type))
			return BarDirection.Bar;
		if ("col".equals(type))
			return BarDirection.Column;
		throw new RuntimeException("BarDirection shouldn't have type:"+type);
	}

	public static LabelAlignment parseLabelAlignment(String type) {
		// Uses abbreviated tokens ("ctr", "l", "r"), not the full words that
		// parseHorizontalAlignment takes, so "center" throws here.
		if ("ctr".equals(type))
			return LabelAlignment.Center;
		if ("l".equals(type))
			return LabelAlignment.Left;
		if ("r".equals(type))
			return LabelAlignment.Right;
		
		throw new RuntimeException("LabelAlignment shouldn't have type:"+type);
	}

	public static LayoutModeType parseLayoutModeType(String type) {
		// Two modes, "edge" and "factor"; anything else throws.
		if ("edge".equals(type))
			return LayoutModeType.Edge;
		if ("factor".equals(type))
			return LayoutModeType.Factor;

		
		throw new RuntimeException("LayoutModeType shouldn't have type:"+type);
	}

	public static LayoutTargetType parseLayoutTargetType(String type) {
		// Two targets, "inner" and "outer"; anything else throws.
		if ("inner".equals(type))
			return LayoutTargetType.Inner;
		if ("outer".equals(type))
			return LayoutTargetType.Outer;

		throw new RuntimeException("LayoutTargetType shouldn't have type:"+type);

	}

	public static DisplayUnitFormat.DisplayUnit parseBuiltUnit(String type) {
	    // Nine unit names, matched in their exact mixed-case spelling, each returning the
	    // DisplayUnit of the same magnitude. Any other token, such as "Millions", throws.
	    if ("billions".equals(type)) 
	    	return DisplayUnitFormat.DisplayUnit.Billions; 
	    if ("hundredMillions".equals(type)) 
	    	return DisplayUnitFormat.DisplayUnit.HundredMillions; 
	    if ("hundreds".equals(type)) 
	    	return DisplayUnitFormat.DisplayUnit.Hundreds; 
	    if ("hundredThousands".equals(type)) 
	    	return DisplayUnitFormat.DisplayUnit.HundredThousands; 
	    if ("millions".equals(type)) 
	    	return DisplayUnitFormat.DisplayUnit.Millions; 
	    if ("tenMillions".equals(type)) 
	    	return DisplayUnitFormat.DisplayUnit.TenMillions; 
	    if ("tenThousands".equals(type)) 
	    	return DisplayUnitFormat.DisplayUnit.TenThousands; 
	    if ("thousands".equals(type)) 
	    	return DisplayUnitFormat.DisplayUnit.Thousands; 
	    if ("trillions".equals(type)) 
	    	return DisplayUnitFormat.DisplayUnit.Trillions; 
		throw new RuntimeException("BuiltType shouldn't have type:"+type);
	}

	public static AxisPosition parseCrossBetween(String type) {    
		// "midCat" maps to MidpointOfCategory and "between" to Between; anything else throws.
		if ("between".equals(type))
			return AxisPosition.Between; 
		if ("midCat".equals(type))
			return AxisPosition.MidpointOfCategory; 
		throw new RuntimeException("CrossBetween shouldn't have type:"+type);

	}
	
	public static ScaleMode parseCrosses(String type){
		  // Returns a MinMaxScale.ScaleMode. "autoZero" maps to AxisCrossesAtZero, while "max" and
		  // "min" map to Maximum and Minimum.
		  if ("autoZero".equals(type))
		    	return ScaleMode.AxisCrossesAtZero;
		    if ("max".equals(type))
		    	return ScaleMode.Maximum;
		    if ("min".equals(type))
		    	return ScaleMode.Minimum;
		    throw new RuntimeException("Crosses shouldn't have type:"+type);
		    
	}

	public static LabelPosition parseTickLabelPosition(String type) {
		// Four positions. "none" gives LabelPosition.None; parseTickMarkType reads the same word
		// into its own enum.
		if ("high".equals(type))
	    	return LabelPosition.High;
	    if ("low".equals(type))
	    	return LabelPosition.Low;
	    if ("nextTo".equals(type))
	    	return LabelPosition.NextTo;
	    if ("none".equals(type))
	    	return LabelPosition.None;
	    throw new RuntimeException("ScalingTickLebal shouldn't have type:"+type);
	}
	
	public static TickMarkPosition parseTickMarkType(String type){
		  // Four tick-mark tokens: "cross", "in", "none" and "out". Anything else throws.
		  if ("cross".equals(type))
		    	return TickMarkPosition.Cross;
		    if ("in".equals(type))
		    	return TickMarkPosition.In;
		    if ("none".equals(type))
		    	return TickMarkPosition.None;
		    if ("out".equals(type))
		    	return TickMarkPosition.Out;
		    throw new RuntimeException("ScalingTickMark shouldn't have type:"+type);
	}
	
	public static AxisOrientation parseAxisOrientation(String type) {
		 // Two orientation tokens, "maxMin" and "minMax"; anything else throws.
		 if ("maxMin".equals(type))
		    	return AxisOrientation.MaxMin;
		    if ("minMax".equals(type))
		    	return AxisOrientation.MinMax;
		    throw new RuntimeException("ScalingOrientation shouldn't have type:"+type);
	}

	public static Side parseAxisPosition(String type) {
		    // Same single-letter codes as parseLegendPosition, but without "tr", which throws
		    // here.
		    if ("b".equals(type))
		    	return Side.Bottom;
		    if ("l".equals(type))
		    	return Side.Left;
		    if ("r".equals(type))
		    	return Side.Right;
		    if ("t".equals(type))
		    	return Side.Top;
		    throw new RuntimeException("AxisPosition shouldn't have type:"+type);
	}

	public static TileAxis parseTileFlip(String type){
		  // Unlike the parsers above, a null token is accepted and yields None, the same as
		  // "none". Only a non-null unknown token throws. "x", "y" and "xy" map to Horizontal,
		  // Vertical and HorizontalVertical.
		  TileAxis result=TileAxis.None;
		    if(type==null)
		    	result=TileAxis.None;
		    else if ("none".equals(type))
		    	result=TileAxis.None;
		    else if ("x".equals(type))
		    	result=TileAxis.Horizontal;
		    else if ("y".equals(type))
		    	result=TileAxis.Vertical;
		    else if ("xy".equals(type))
		    	result=TileAxis.HorizontalVertical;
		    else
		    	throw new RuntimeException("TileFlipEnum shoudn't have type:"+type);
		    return result;
		    
		    
	}

	public static Alignment3 parseRectangleAlignment(String type) {
		
			 // Nine position codes. A null token gives TopLeft, the same result as "tl", while any
			 // other unknown non-null token throws.
			 Alignment3 result=Alignment3.TopLeft;
		    if(type==null)
		    	result=Alignment3.TopLeft;
		    else if ("b".equals(type))
		    	result=Alignment3.Bottom;
		    else if ("bl".equals(type))
		    	result=Alignment3.BottomLeft;
		    else if ("br".equals(type))
		    	result=Alignment3.BottomRight;
		    else if ("ctr".equals(type))
		    	result=Alignment3.Center;
		    else if ("l".equals(type))
		    	result=Alignment3.Left;
		    else if ("r".equals(type))
		    	result=Alignment3.Right;
		    else if ("t".equals(type))
		    	result=Alignment3.Top;
		    else if ("tl".equals(type))
		    	result=Alignment3.TopLeft;
		    else if ("tr".equals(type))
		    	result=Alignment3.TopRight;
		    else
		    	throw new RuntimeException("RectangleAlignment shoudn't have type:"+type);
		    return result;
	}
	
	public static TextDirection parseTextDirection(final String text) {
		// Seven direction tokens. parseTextDirectionType uses the same mapping but returns
		// Horizontal instead of throwing on an unknown or null token.
		if ("eaVert".equals(text))
			return TextDirection.EastAsianVertical;
		if ("horz".equals(text))
			return TextDirection.Horizontal;
		if ("mongolianVert".equals(text))
			return TextDirection.MongolianVerticl;
		if ("vert".equals(text))
			return TextDirection.Vertical;
		if ("vert270".equals(text))
			return TextDirection.Vertical270;
		if ("wordArtVert".equals(text))
			return TextDirection.WordArtVertical;
		if ("wordArtVertRtl".equals(text))
			return TextDirection.WordArtVerticalRightToLeft;
		throw new RuntimeException("Illgal Direction Type :"+text);
	}
	
	
     public static Formula parseGeometryFormula(String formula){
	    // Splitting on single spaces means operands sit at fixed indexes. A formula with fewer
	    // tokens than its operator reads throws ArrayIndexOutOfBoundsException, and a null formula
	    // throws from split.
	    String[] attList=formula.split(" ");
	    // Three-operand operators read tokens 1 to 3 in order and keep that order in the node. For
	    // the same code, evaluateFormula computes x * y / z.
	    if ("*/".equals(attList[0])) {
	    	Expression x=parseFormulaOperand(attList[1]);
	    	Expression y=parseFormulaOperand(attList[2]);
	    	Expression z=parseFormulaOperand(attList[3]);
	        return new MulDivExpression(x,y,z);
	    } else if ("+-".equals(attList[0])) {
	        Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
		Expression z=parseFormulaOperand(attList[3]);
	        return new AddSubtractFormula(
	            x,y,z);
	    } else if ("+/".equals(attList[0])) {
	        Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
		Expression z=parseFormulaOperand(attList[3]);
	        return new SumDivideFormula(
	            x,y,z);
	    } else if ("?:".equals(attList[0])) {
	        Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
		Expression z=parseFormulaOperand(attList[3]);
	        return new ConditionalExpression(
	           x,y,z);
	    } else if ("abs".equals(attList[0])) {
	    	// "abs" and "sqrt" read a single operand; all other non-"val" operators read two or
	    	// three.
	    	Expression x=parseFormulaOperand(attList[1]);
	        return new AbsFormula(x);
	    } else if ("at2".equals(attList[0])) {
		// Operands go to the node in token order, x then y. For the same code, evaluateFormula
		// calls Math.atan2(y, x).
		Expression x=parseFormulaOperand(attList[1]);
	   	Expression y=parseFormulaOperand(attList[2]);
	        return new Atan2AngleFormula(
	        	x,y);
	    } else if ("cat2".equals(attList[0])) {
	        Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
		Expression z=parseFormulaOperand(attList[3]);
		return new CosAtan2ProductFormula(x,y,z);
	    } else if ("cos".equals(attList[0])) {
	    	Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
	        return new CosAngleProductFormula(
	            x,y);
	    } else if ("max".equals(attList[0])) {
	    	Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
	        return new MaxExpression(x,y);
	    } else if ("min".equals(attList[0])) {
	    	Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
	        return new MinExpression(x,y);
	    } else if ("mod".equals(attList[0])) {
	    	// "mod" builds a NormExpression from three operands. For the same code,
	    	// evaluateFormula computes sqrt(x*x + y*y + z*z), not a remainder.
	    	Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
		Expression z=parseFormulaOperand(attList[3]);
	        return new NormExpression(x,y,z);
	    } else if ("pin".equals(attList[0])) {
	    	Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
		Expression z=parseFormulaOperand(attList[3]);
	        return new PinExpression(x,y,z);
	    } else if ("sat2".equals(attList[0])) {
	    	Expression x=parseFormulaOperand(attList[1]);
	    	Expression y=parseFormulaOperand(attList[2]);
	    	Expression z=parseFormulaOperand(attList[3]);
	    	
	        return new SinAtan2Formula(
	            x,y,z);
	    } else if ("sin".equals(attList[0])) {
	        Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
	        return new SinAngleFormula(
	           x,y);
	    } else if ("sqrt".equals(attList[0])) {
	    	 Expression x=parseFormulaOperand(attList[1]);
	        return new SqrtExpression(x);
	    } else if ("tan".equals(attList[0])) {
	    	Expression x=parseFormulaOperand(attList[1]);
		Expression y=parseFormulaOperand(attList[2]);
	        return new TanProductExpression(x,y);
	    } else if ("val".equals(attList[0])) {
	    	 // "val" adds no wrapper node: the single operand's expression is returned as the
	    	 // whole formula.
	    	 return (Formula) parseFormulaOperand(attList[1]);
	    }else
	    	throw new RuntimeException("Illegal Commands");

}

     /**
      * Six tokens map onto Path2.FillMode. An unknown token throws, and unlike most parsers here,
      * the message does not include the rejected value.
      */
     public static Path2.FillMode parseColorTransformType(String type){
    	 if ("darken".equals(type)) 
    		 return Path2.FillMode.Darken;
    	 if ("darkenLess".equals(type)) 
    		 return Path2.FillMode.DarkenLess;
    	 if ("lighten".equals(type)) 
    		 return Path2.FillMode.Lighten;
    	 if ("lightenLess".equals(type)) 
    		 return Path2.FillMode.LightenLess;
    	 if ("none".equals(type)) 
    		 return Path2.FillMode.None;
    	 if ("norm".equals(type)) 
    		 return Path2.FillMode.Norm;
    	 throw new RuntimeException("Such type isn't defined");

	
    	 
     }

	/**
	 * Resolves one operand in a fixed order. A built-in guide name becomes a PresetValueFormula,
	 * an integer literal becomes a ConstantFormula, and any other text becomes a GuideRef holding
	 * the text unchanged. Because the built-in names are tested first, a token such as "w" always
	 * resolves to the built-in guide. A null token fails every name test and then throws
	 * NullPointerException from Pattern.matcher.
	 */
	public static Expression parseFormulaOperand(final String text) {
		// Declared final without a value, so each branch below must assign it exactly once. The
		// last else stores null, meaning the text is not a built-in guide.
		final GuideName guide;
		
		// Names are compared case-sensitively, so "W" is not treated as _w and becomes a GuideRef
		// instead.
		if ("3cd4".equals(text)) {
			guide = (GuideName._3cd4);
		} else if ("3cd8".equals(text)) {
			guide = (GuideName._3cd8);
		} else if ("5cd8".equals(text)) {
			guide = (GuideName._5cd8);
		} else if ("7cd8".equals(text)) {
			guide = (GuideName._7cd8);
		} else if ("b".equals(text)) {
			guide = (GuideName._b);
		} else if ("cd2".equals(text)) {
			guide = (GuideName._cd2);
		} else if ("cd4".equals(text)) {
			guide = (GuideName._cd4);
		} else if ("cd8".equals(text)) {
			guide = (GuideName._cd8);
		} else if ("h".equals(text)) {
			guide = (GuideName._h);
		} else if ("hc".equals(text)) {
			guide = (GuideName._hc);
		} else if ("hd2".equals(text)) {
			guide = (GuideName._hd2);
		} else if ("hd4".equals(text)) {
			guide = (GuideName._hd4);
		} else if ("hd5".equals(text)) {
			guide = (GuideName._hd5);
		} else if ("hd6".equals(text)) {
			guide = (GuideName._hd6);
		} else if ("hd8".equals(text)) {
			guide = (GuideName._hd8);
		} else if ("l".equals(text)) {
			guide = (GuideName._l);
		} else if ("ls".equals(text)) {
			guide = (GuideName._ls);
		} else if ("r".equals(text)) {
			guide = (GuideName._r);
		} else if ("ss".equals(text)) {
			guide = (GuideName._ss);
		} else if ("ssd2".equals(text)) {
			guide = (GuideName._ssd2);
		} else if ("ssd4".equals(text)) {
			guide = (GuideName._ssd4);
		} else if ("ssd6".equals(text)) {
			guide = (GuideName._ssd6);
		} else if ("ssd8".equals(text)) {
			guide = (GuideName._ssd8);
		} else if ("t".equals(text)) {
			guide = (GuideName._t);
		} else if ("vc".equals(text)) {
			guide = (GuideName._vc);
		} else if ("w".equals(text)) {
			guide = (GuideName._w);
		} else if ("wd2".equals(text)) {
			guide = (GuideName._wd2);
		} else if ("wd4".equals(text)) {
			guide = (GuideName._wd4);
		} else if ("wd5".equals(text)) {
			guide = (GuideName._wd5);
		} else if ("wd6".equals(text)) {
			guide = (GuideName._wd6);
		} else if ("wd8".equals(text)) {
			guide = (GuideName._wd8);
		} else if ("wd10".equals(text)) {
			guide = (GuideName._wd10);
		} else {
			guide = null;
		}

		// A built-in name returns here, before the integer test runs.
		if (guide != null) {
			return new PresetValueFormula(guide);
		}

		// Example: "-5400000" matches and becomes ConstantFormula(-5400000.0), while "2.5" fails
		// the pattern and becomes GuideRef("2.5"). Parsing as a double means long digit strings
		// cannot overflow an int; past 2^53 they lose precision instead.
		if (integerPattern.matcher(text).matches()) {
			return new ConstantFormula(Double.parseDouble(text));
		}

		// Anything else, including a misspelled built-in name, is kept as a GuideRef with the raw
		// text.
		return new GuideRef(text);
	}
	
	
	
	public static PathShape2 parseShapeKind(String type){
		  // Three tokens are recognised. An unknown or null token returns null rather than
		  // throwing, so callers must check the result.
		  PathShape2 result=null;
		    if ("circle".equals(type))
		    	result=PathShape2.Circle;
		    else if ("rect".equals(type))
		    	result=PathShape2.Rectangle;
		    else if ("shape".equals(type))
		    	result=PathShape2.Shape;

		    return result;

	}
 
public static NamedColor parseNamedColor(String type){
	  // Returns null for any token not listed, null included. The abbreviated prefixes map as
	  // written: "dk" to Dark, "lt" to Light and "med" to Medium names. Tests run in sequence, so
	  // a color near the end of the chain is reached only after every earlier comparison fails.
	  NamedColor result=null;
	    if ("aliceBlue".equals(type)) 
	    	{result=NamedColor.AliceBlue;}
	    else if ("antiqueWhite".equals(type))
	    	{result=NamedColor.AntiqueWhite;}
	    else if ("aqua".equals(type))
	    	{result=NamedColor.Aqua;}
	    else if ("aquamarine".equals(type))
	    	{result=NamedColor.Aquamarine;}
	    else if ("azure".equals(type))
	    	{result=NamedColor.Azure;}
	    else if ("beige".equals(type))
	    	{result=NamedColor.Beige;}
	    else if ("bisque".equals(type))
	    	{result=NamedColor.Bisque;}
	    else if ("black".equals(type))
	    	{result=NamedColor.Black;}
	    else if ("blanchedAlmond".equals(type))
	    	{result=NamedColor.BlanchedAlmond;}
	    else if ("blue".equals(type))
	    	{result=NamedColor.Blue;}
	    else if ("blueViolet".equals(type))
	    	{result=NamedColor.BlueViolet;}
	    else if ("brown".equals(type))
	    	{result=NamedColor.Brown;}
	    else if ("burlyWood".equals(type))
	    	{result=NamedColor.BurlyWood;}
	    else if ("cadetBlue".equals(type))
	    	{result=NamedColor.CadetBlue;}
	    else if ("chartreuse".equals(type))
	    	{result=NamedColor.Chartreuse;}
	    else if ("chocolate".equals(type))
	    	{result=NamedColor.Chocolate;}
	    else if ("coral".equals(type))
	    	{result=NamedColor.Coral;}
	    else if ("cornflowerBlue".equals(type))
	    	{result=NamedColor.CornflowerBlue;}
	    else if ("cornsilk".equals(type))
	    	{result=NamedColor.Cornsilk;}
	    else if ("crimson".equals(type))
	    	{result=NamedColor.Crimson;}
	    else if ("cyan".equals(type))
	    	{result=NamedColor.Cyan;}
	    else if ("deepPink".equals(type))
	    	{result=NamedColor.DeepPink;}
	    else if ("deepSkyBlue".equals(type))
	    	{result=NamedColor.DeepSkyBlue;}
	    else if ("dimGray".equals(type))
	    	{result=NamedColor.DimGray;}
	    else if ("dkBlue".equals(type))
	    	{result=NamedColor.DarkBlue;}
	    else if ("dkCyan".equals(type))
	    	{result=NamedColor.DarkCyan;}
	    else if ("dkGoldenrod".equals(type))
	    	{result=NamedColor.DarkGoldenrod;}
	    else if ("dkGray".equals(type))
	    	{result=NamedColor.DarkGray;}
	    else if ("dkGreen".equals(type))
	    	{result=NamedColor.DarkGreen;}
	    else if ("dkKhaki".equals(type))
	    	{result=NamedColor.DarkKhaki;}
	    else if ("dkMagenta".equals(type))
	    	{result=NamedColor.DarkMagenta;}
	    else if ("dkOliveGreen".equals(type))
	    	{result=NamedColor.DarkOliveGreen;}
	    else if ("dkOrange".equals(type))
	    	{result=NamedColor.DarkOrange;}
	    else if ("dkOrchid".equals(type))
	    	{result=NamedColor.DarkOrchid;}
	    else if ("dkRed".equals(type))
	    	{result=NamedColor.DarkRed;}
	    else if ("dkSalmon".equals(type))
	    	{result=NamedColor.DarkSalmon;}
	    else if ("dkSeaGreen".equals(type))
	    	{result=NamedColor.DarkSeaGreen;}
	    else if ("dkSlateBlue".equals(type))
	    	{result=NamedColor.DarkSlateBlue;}
	    else if ("dkSlateGray".equals(type))
	    	{result=NamedColor.DarkSlateGray;}
	    else if ("dkTurquoise".equals(type))
	    	{result=NamedColor.DarkTurquoise;}
	    else if ("dkViolet".equals(type))
	    	{result=NamedColor.DarkViolet;}
	    else if ("dodgerBlue".equals(type))
	    	{result=NamedColor.DodgerBlue;}
	    else if ("firebrick".equals(type))
	    	{result=NamedColor.Firebrick;}
	    else if ("floralWhite".equals(type))
	    	{result=NamedColor.FloralWhite;}
	    else if ("forestGreen".equals(type))
	    	{result=NamedColor.ForestGreen;}
	    else if ("fuchsia".equals(type))
	    	{result=NamedColor.Fuchsia;}
	    else if ("gainsboro".equals(type))
	    	{result=NamedColor.Gainsboro;}
	    else if ("ghostWhite".equals(type))
	    	{result=NamedColor.GhostWhite;}
	    else if ("gold".equals(type))
	    	{result=NamedColor.Gold;}
	    else if ("goldenrod".equals(type))
	    	{result=NamedColor.Goldenrod;}
	    else if ("gray".equals(type))
	    	{result=NamedColor.Gray;}
	    else if ("green".equals(type))
	    	{result=NamedColor.Green;}
	    else if ("greenYellow".equals(type))
	    	{result=NamedColor.GreenYellow;}
	    else if ("honeydew".equals(type))
	    	{result=NamedColor.Honeydew;}
	    else if ("hotPink".equals(type))
	    	{result=NamedColor.HotPink;}
	    else if ("indianRed".equals(type))
	    	{result=NamedColor.IndianRed;}
	    else if ("indigo".equals(type))
	    	{result=NamedColor.Indigo;}
	    else if ("ivory".equals(type))
	    	{result=NamedColor.Ivory;}
	    else if ("khaki".equals(type))
	    	{result=NamedColor.Khaki;}
	    else if ("lavender".equals(type))
	    	{result=NamedColor.Lavender;}
	    else if ("lavenderBlush".equals(type))
	    	{result=NamedColor.LavenderBlush;}
	    else if ("lawnGreen".equals(type))
	    	{result=NamedColor.LawnGreen;}
	    else if ("lemonChiffon".equals(type))
	    	{result=NamedColor.LemonChiffon;}
	    else if ("lime".equals(type))
	    	{result=NamedColor.Lime;}
	    else if ("limeGreen".equals(type))
	    	{result=NamedColor.LimeGreen;}
	    else if ("linen".equals(type))
	    	{result=NamedColor.Linen;}
	    else if ("ltBlue".equals(type))
	    	{result=NamedColor.LightBlue;}
	    else if ("ltCoral".equals(type))
	    	{result=NamedColor.LightCoral;}
	    else if ("ltCyan".equals(type))
	    	{result=NamedColor.LightCyan;}
	    else if ("ltGoldenrodYellow".equals(type))
	    	{result=NamedColor.LightGoldenrodYellow;}
	    else if ("ltGray".equals(type))
	    	{result=NamedColor.LightGray;}
	    else if ("ltGreen".equals(type))
	    	{result=NamedColor.LightGreen;}
	    else if ("ltPink".equals(type))
	    	{result=NamedColor.LightPink;}
	    else if ("ltSalmon".equals(type))
	    	{result=NamedColor.LightSalmon;}
	    else if ("ltSeaGreen".equals(type))
	    	{result=NamedColor.LightSeaGreen;}
	    else if ("ltSkyBlue".equals(type))
	    	{result=NamedColor.LightSkyBlue;}
	    else if ("ltSlateGray".equals(type))
	    	{result=NamedColor.LightSlateGray;}
	    else if ("ltSteelBlue".equals(type))
	    	{result=NamedColor.LightSteelBlue;}
	    else if ("ltYellow".equals(type))
	    	{result=NamedColor.LightYellow;}
	    else if ("magenta".equals(type))
	    	{result=NamedColor.Magenta;}
	    else if ("maroon".equals(type))
	    	{result=NamedColor.Maroon;}
	    else if ("medAquamarine".equals(type))
	    	{result=NamedColor.MediumAquamarine;}
	    else if ("medBlue".equals(type))
	    	{result=NamedColor.MediumBlue;}
	    else if ("medOrchid".equals(type))
	    	{result=NamedColor.MediumOrchid;}
	    else if ("medPurple".equals(type))
	    	{result=NamedColor.MediumPurple;}
	    else if ("medSeaGreen".equals(type))
	    	{result=NamedColor.MediumSeaGreen;}
	    else if ("medSlateBlue".equals(type))
	    	{result=NamedColor.MediumSlateBlue;}
	    else if ("medSpringGreen".equals(type))
	    	{result=NamedColor.MediumSpringGreen;}
	    else if ("medTurquoise".equals(type))
	    	{result=NamedColor.MediumTurquoise;}
	    else if ("medVioletRed".equals(type))
	    	{result=NamedColor.MediumVioletRed;}
	    else if ("midnightBlue".equals(type))
	    	{result=NamedColor.MidnightBlue;}
	    else if ("mintCream".equals(type))
	    	{result=NamedColor.MintCream;}
	    else if ("mistyRose".equals(type))
	    	{result=NamedColor.MistyRose;}
	    else if ("moccasin".equals(type))
	    	{result=NamedColor.Moccasin;}
	    else if ("navajoWhite".equals(type))
	    	{result=NamedColor.NavajoWhite;}
	    else if ("navy".equals(type))
	    	{result=NamedColor.Navy;}
	    else if ("oldLace".equals(type))
	    	{result=NamedColor.OldLace;}
	    else if ("olive".equals(type))
	    	{result=NamedColor.Olive;}
	    else if ("oliveDrab".equals(type))
	    	{result=NamedColor.OliveDrab;}
	    else if ("orange".equals(type))
	    	{result=NamedColor.Orange;}
	    else if ("orangeRed".equals(type))
	    	{result=NamedColor.OrangeRed;}
	    else if ("orchid".equals(type))
	    	{result=NamedColor.Orchid;}
	    else if ("paleGoldenrod".equals(type))
	    	{result=NamedColor.PaleGoldenrod;}
	    else if ("paleGreen".equals(type))
	    	{result=NamedColor.PaleGreen;}
	    else if ("paleTurquoise".equals(type))
	    	{result=NamedColor.PaleTurquoise;}
	    else if ("paleVioletRed".equals(type))
	    	{result=NamedColor.PaleVioletRed;}
	    else if ("papayaWhip".equals(type))
	    	{result=NamedColor.PapayaWhip;}
	    else if ("peachPuff".equals(type))
	    	{result=NamedColor.PeachPuff;}
	    else if ("peru".equals(type))
	    	{result=NamedColor.Peru;}
	    else if ("pink".equals(type))
	    	{result=NamedColor.Pink;}
	    else if ("plum".equals(type))
	    	{result=NamedColor.Plum;}
	    else if ("powderBlue".equals(type))
	    	{result=NamedColor.PowderBlue;}
	    else if ("purple".equals(type))
	    	{result=NamedColor.Purple;}
	    else if ("red".equals(type))
	    	{result=NamedColor.Red;}
	    else if ("rosyBrown".equals(type))
	    	{result=NamedColor.RosyBrown;}
	    else if ("royalBlue".equals(type))
	    	{result=NamedColor.RoyalBlue;}
	    else if ("saddleBrown".equals(type))
	    	{result=NamedColor.SaddleBrown;}
	    else if ("salmon".equals(type))
	    	{result=NamedColor.Salmon;}
	    else if ("sandyBrown".equals(type))
	    	{result=NamedColor.SandyBrown;}
	    else if ("seaGreen".equals(type))
	    	{result=NamedColor.SeaGreen;}
	    else if ("seaShell".equals(type))
	    	{result=NamedColor.SeaShell;}
	    else if ("sienna".equals(type))
	    	{result=NamedColor.Sienna;}
	    else if ("silver".equals(type))
	    	{result=NamedColor.Silver;}
	    else if ("skyBlue".equals(type))
	    	{result=NamedColor.SkyBlue;}
	    else if ("slateBlue".equals(type))
	    	{result=NamedColor.SlateBlue;}
	    else if ("slateGray".equals(type))
	    	{result=NamedColor.SlateGray;}
	    else if ("snow".equals(type))
	    	{result=NamedColor.Snow;}
	    else if ("springGreen".equals(type))
	    	{result=NamedColor.SpringGreen;}
	    else if ("steelBlue".equals(type))
	    	{result=NamedColor.SteelBlue;}
	    else if ("tan".equals(type))
	    	{result=NamedColor.Tan;}
	    else if ("teal".equals(type))
	    	{result=NamedColor.Teal;}
	    else if ("thistle".equals(type))
	    	{result=NamedColor.Thistle;}
	    else if ("tomato".equals(type))
	    	{result=NamedColor.Tomato;}
	    else if ("turquoise".equals(type))
	    	{result=NamedColor.Turquoise;}
	    else if ("violet".equals(type))
	    	{result=NamedColor.Violet;}
	    else if ("wheat".equals(type))
	    	{result=NamedColor.Wheat;}
	    else if ("white".equals(type))
	    	{result=NamedColor.White;}
	    else if ("whiteSmoke".equals(type))
	    	{result=NamedColor.WhiteSmoke;}
	    else if ("yellow".equals(type))
	    	{result=NamedColor.Yellow;}
	    else if ("yellowGreen".equals(type))
	    	{result=NamedColor.YellowGreen;}
	    // null here means the token matched no color.
	    return result;
}
	
	public static Kind parsePlaceholderType(String type) {
		// Sixteen placeholder tokens, mostly abbreviated, such as "ctrTitle" for CenteredTitle and
		// "sldNum" for SlideNumber. An unknown or null token returns null.
		Kind result = null;
	    if ("body".equals(type))
	    	result=Kind.Body;
	    else if ("chart".equals(type))
	    	result=Kind.Chart;
	    else if ("clipArt".equals(type))
	    	result=Kind.ClipArt;
	    else if ("ctrTitle".equals(type))
	    	result=Kind.CenteredTitle;
	    else if ("dgm".equals(type))
	    	result=Kind.Diagram;
	    else if ("dt".equals(type))
	    	result=Kind.DateTime;
	    else if ("ftr".equals(type))
	    	result=Kind.Footer;
	    else if ("hdr".equals(type))
	    	result=Kind.Header;
	    else if ("media".equals(type))
	    	result=Kind.Media;
	    else if ("obj".equals(type))
	    	result=Kind.Object;
	    else if ("pic".equals(type))
	    	result=Kind.Picture;
	    else if ("sldImg".equals(type))
	    	result=Kind.SlideImage;
	    else if ("sldNum".equals(type))
	    	result=Kind.SlideNumber;
	    else if ("subTitle".equals(type))
	    	result=Kind.Subtitle;
	    else if ("tbl".equals(type))
	    	result=Kind.Table;
	    else if ("title".equals(type))
	    	result=Kind.Title;
	    return result;
	}
	
	public static boolean parseVerticalFlag(String flag){
		// Only "vert" gives true. "horz", null and every unknown token give false, so an
		// unrecognised value cannot be told apart from an explicit "horz".
		boolean result = false;
	    if ("horz".equals(flag))
	    	result=false;
	    else if ("vert".equals(flag))
	    	result=true;
	    return result;

	}

	public static PlaceholderSize parsePlaceholderSize(String size) {
		// Three sizes: "full", "half" and "quarter". Any other value, null included, returns null.
		PlaceholderSize result=null;
	    if ("full".equals(size))
	    	result= PlaceholderSize.Full;
	    else if ("half".equals(size))
	    	result= PlaceholderSize.Half;
	    else if ("quarter".equals(size))
	    	result= PlaceholderSize.Quarter;
	    return result;
	}

	/**
	 * Copies a bullet font into target's numbered properties: typeface to 1701, bullet font to
	 * 1703, decoded flags to 1704 and 1705, and startAt to 1702. font must be non-null because its
	 * fields are read directly.
	 */
	public static void writeStyleProperties(final BulletFont font, final ParagraphProperties target) {
		// Each field is copied only when set. A null typeface or bullet font, zero flags or zero
		// startAt leaves the matching key untouched in target, so any earlier value under that key
		// stays in place.
		if (font.typeface != null) {
			target.setProperty(1701, new TextValue(font.typeface));
		}
		if (font.bulletFont != null) {
			target.setProperty(1703, new BulletFontProperty(font.bulletFont));
		}
		if (font.flags != 0) {
			final int k = font.flags;
			// bits 0-1 hold the size type, bits 3-6 the number format
			final BulletFormat.BulletSizeType type;
			// Two bits give four codes, and code 3 has no size type of its own, so it falls to
			// DEFAULT just like 0.
			switch (k & 0x03) {			
			case 0:
				type = BulletFormat.BulletSizeType.DEFAULT;
				break;
			case 1:
				type = BulletFormat.BulletSizeType.FIXED;
				break;
			case 2:
				type = BulletFormat.BulletSizeType.VARIABLE;
				break;
			default:
				type = BulletFormat.BulletSizeType.DEFAULT;
			}
			
			final int numFormat;
			// The mask and shift give a value from 0 to 15, but only 0 to 5 pass through; 6 to 15
			// become 0. Example: flags 0x1A (binary 11010) gives size code 2, which is VARIABLE,
			// and format code 3. Bit 2 and the bits above bit 6 are never read.
			switch ((k & 0x78) >> 3) {
			case 0:
				numFormat = 0;
				break;
			case 1:
				numFormat = 1;
				break;
			case 2:
				numFormat = 2;
				break;
			case 3:
				numFormat = 3;
				break;
			case 4:
				numFormat = 4;
				break;
			case 5:
				numFormat = 5;
				break;
			default:
				numFormat = 0;
				break;				
			}
			
			// Both keys are written whenever flags is non-zero, even when the set bits decode to
			// DEFAULT and 0. For example, flags 0x04 still writes DEFAULT and 0.
			target.setProperty(1704, EnumValue.of(type));
			target.setProperty(1705, IntValue2.valueOf(numFormat));
		}
		// The test is for non-zero, so a negative startAt is written as it is.
		if (font.startAt != 0) {
			target.setProperty(1702, IntValue2.valueOf(font.startAt));
		}
	}

	public static AutoNumberScheme parseAutoNumberScheme(String type){
		// Forty-one numbering-scheme tokens map onto AutoNumberScheme constants with the
		// abbreviations spelled out, for example "arabicParenR" to ArabicParenRight. An unknown or
		// null token returns null.
		AutoNumberScheme result=null;
	    if ("alphaLcParenBoth".equals(type))
	    	result=AutoNumberScheme.AlphaLowerCaseParenBoth;
	    else if ("alphaLcParenR".equals(type))
	    	result=AutoNumberScheme.AlphaLowerCaseParenR;
	    else if ("alphaLcPeriod".equals(type))
	    	result=AutoNumberScheme.AlphaLowerCasePeriod;
	    else if ("alphaUcParenBoth".equals(type))
	    	result=AutoNumberScheme.AlphaUpperCaseParenBoth;
	    else if ("alphaUcParenR".equals(type))
	    	result=AutoNumberScheme.AlphaUpperCaseParenR;
	    else if ("alphaUcPeriod".equals(type))
	    	result=AutoNumberScheme.AlphaUpperCasePeriod;
	    else if ("arabic1Minus".equals(type))
	    	result=AutoNumberScheme.Arabic1Minus;
	    else if ("arabic2Minus".equals(type))
	    	result=AutoNumberScheme.Arabic2Minus;
	    else if ("arabicDbPeriod".equals(type))
	    	result=AutoNumberScheme.ArabicDoubleBytePeriod;
	    else if ("arabicDbPlain".equals(type))
	    	result=AutoNumberScheme.ArabicDoubleBytePlain;
	    else if ("arabicParenBoth".equals(type))
	    	result=AutoNumberScheme.ArabicParenBoth;
	    else if ("arabicParenR".equals(type))
	    	result=AutoNumberScheme.ArabicParenRight;
	    else if ("arabicPeriod".equals(type))
	    	result=AutoNumberScheme.ArabicPeriod;
	    else if ("arabicPlain".equals(type))
	    	result=AutoNumberScheme.ArabicPlain;
	    else if ("circleNumDbPlain".equals(type))
	    	result=AutoNumberScheme.CircleNumberDoubleBytePlain;
	    else if ("circleNumWdBlackPlain".equals(type))
	    	result=AutoNumberScheme.CircleNumberWingdingsBlackPlain;
	    else if ("circleNumWdWhitePlain".equals(type))
	    	result=AutoNumberScheme.CircleNumberWingdingsWhitePlain;

	    else if ("ea1ChsPeriod".equals(type))
	    	result=AutoNumberScheme.EastAsianChineseSimplifiedPeriod;
	    else if ("ea1ChsPlain".equals(type))
	    	result=AutoNumberScheme.EastAsianChineseSimplifiedPlain;
	    else if ("ea1ChtPeriod".equals(type))
	    	result=AutoNumberScheme.EastAsianChineseTraditionalPeriod;
	    else if ("ea1ChtPlain".equals(type))
	    	result=AutoNumberScheme.EastAsianChineseTraditionalPlain;
	    else if ("ea1JpnChsDbPeriod".equals(type))
	    	result=AutoNumberScheme.EastAsianJapaneseDoubleBytePeriod;
	    else if ("ea1JpnKorPeriod".equals(type))
	    	result=AutoNumberScheme.EastAsianJapaneseKoreanPeriod;
	    else if ("ea1JpnKorPlain".equals(type))
	    	result=AutoNumberScheme.EastAsianJapaneseKoreanPlain;
	    else if ("hebrew2Minus".equals(type))
	    	result=AutoNumberScheme.Hebrew2Minus;
	    else if ("hindiAlpha1Period".equals(type))
	    	result=AutoNumberScheme.HindiAlpha1Period;
	    else if ("hindiAlphaPeriod".equals(type))
	    	result=AutoNumberScheme.HindiAlphaPeriod;
	    else if ("hindiNumParenR".equals(type))
	    	result=AutoNumberScheme.HindiNumberParenRight;
	    else if ("hindiNumPeriod".equals(type))
	    	result=AutoNumberScheme.HindiNumberPeriod;
	    else if ("romanLcParenBoth".equals(type))
	    	result=AutoNumberScheme.RomanLowerCaseParenBoth;
	    else if ("romanLcParenR".equals(type))
	    	result=AutoNumberScheme.RomanLowerCaseParenRight;
	    else if ("romanLcPeriod".equals(type))
	    	result=AutoNumberScheme.RomanLowerCasePeriod;
	    else if ("romanUcParenBoth".equals(type))
	    	result=AutoNumberScheme.RomanUpperCaseParenBoth;
	    else if ("romanUcParenR".equals(type))
	    	result=AutoNumberScheme.RomanUpperCaseParenRight;
	    else if ("romanUcPeriod".equals(type))
	    	result=AutoNumberScheme.RomanUpperCasePeriod;
	    else if ("thaiAlphaParenBoth".equals(type))
	    	result=AutoNumberScheme.ThaiAlphaParenBoth;
	    else if ("thaiAlphaParenR".equals(type))
	    	result=AutoNumberScheme.ThaiAlphaParenRight;
	    else if ("thaiAlphaPeriod".equals(type))
	    	result=AutoNumberScheme.ThaiAlphaPeriod;
	    else if ("thaiNumParenBoth".equals(type))
	    	result=AutoNumberScheme.ThaiNumberParenBoth;
	    else if ("thaiNumParenR".equals(type))
	    	result=AutoNumberScheme.ThaiNumberParenRight;
	    else if ("thaiNumPeriod".equals(type))
	    	result=AutoNumberScheme.ThaiNumberPeriod;
	    return result;

	}

	public static TextAnchor parseTextAnchor(String anchor) {
		// Three tokens, "b", "ctr" and "t". Every other value, null included, gives CENTER, so
		// "ctr" and an unknown token give the same result.
		TextAnchor result= TextAnchor.CENTER;
	    if("b".equals(anchor))
	    	result=TextAnchor.BOTTOM_CENTER;
	    else if ("ctr".equals(anchor))
	    	result=TextAnchor.CENTER;
	    else if ("t".equals(anchor))
	    	result=TextAnchor.TOP_CENTER;
	    else
	    	result=TextAnchor.CENTER;
	    return result;
	}
	
	public static TextDirection parseTextDirectionType(final String text) {
		// Same mapping as parseTextDirection, but it never throws: an unknown or null token keeps
		// the initial Horizontal.
		TextDirection result= TextDirection.Horizontal;
		if("eaVert".equals(text))
		   result=TextDirection.EastAsianVertical;
		else if ("horz".equals(text))
			result=TextDirection.Horizontal;
		else if ("mongolianVert".equals(text))
			result=TextDirection.MongolianVerticl;
		else if ("vert".equals(text))
			result=TextDirection.Vertical;
		else if ("vert270".equals(text))
			result=TextDirection.Vertical270;
		else if ("wordArtVert".equals(text))
			result=TextDirection.WordArtVertical;
		else if ("wordArtVertRtl".equals(text))
			result=TextDirection.WordArtVerticalRightToLeft;
		return result;

	}
	
	public static TextOverflow parseTextOverflow(String overflow) {
		// "clip" and "ellipsis" select their modes. "overflow", null and unknown tokens all give
		// Overflow.
		TextOverflow result= TextOverflow.Overflow;
	    if ("clip".equals(overflow))
	    	result=TextOverflow.Clip;
	    else if ("ellipsis".equals(overflow))
	    	result=TextOverflow.Ellipsis;
	    else if ("overflow".equals(overflow))
	    	result=TextOverflow.Overflow;
	    return result;
	}
	
	public static Capitalization parseCapsType(String type) {
		// "all" and "small" select their modes. Anything else, including null, gives None.
		Capitalization result= Capitalization.None;
	    if ("none".equals(type))
	    	result=Capitalization.None;
	    else if ("all".equals(type))
	    	result=Capitalization.All;
	    else if ("small".equals(type))
	    	result=Capitalization.Small;
	    return result;

	}

	public static TextAlignment parseTextAlignment(String align) {
		// Seven alignment tokens. An unknown or null token gives Left, the same as "l".
		TextAlignment result= TextAlignment.Left;
	    if ("ctr".equals(align))
	    	result=TextAlignment.Center;
	    else if ("dist".equals(align))
	    	result=TextAlignment.Distributed;
	    else if ("just".equals(align))
	    	result=TextAlignment.Justified;
	    else if ("justLow".equals(align))
	    	result=TextAlignment.JustifiedLow;
	    else if ("l".equals(align))
	    	result=TextAlignment.Left;
	    else if ("r".equals(align))
	    	result=TextAlignment.Right;
	    else if ("thaiDist".equals(align))
	    	result=TextAlignment.ThaiDistributed;
	    return result;

	}

	public static StrikeType parseStrikeType(final String type) {
		// Reads "noStrike", "sngStrike" and "dblStrike". Any other value falls back to None, the
		// same as "noStrike".
		StrikeType result= StrikeType.None;
	    if ("noStrike".equals(type))
	    	result=StrikeType.None;
	    else if ("sngStrike".equals(type))
	    	result=StrikeType.Single;
	    else if ("dblStrike".equals(type))
	    	result=StrikeType.Double;
	    return result;
	}
	
	public static AutoFitMode parseTextBaseline(String value) {
		// Five position tokens map onto AutoFitMode. An unknown or null token keeps Automatic, the
		// same as "auto".
		AutoFitMode result=AutoFitMode.Automatic;
	    if ("auto".equals(value))
	    	result=AutoFitMode.Automatic;
	    else if ("b".equals(value))
	    	result=AutoFitMode.Bottom;
	    else if ("base".equals(value))
	    	result=AutoFitMode.Baseline;
	    else if ("ctr".equals(value))
	    	result=AutoFitMode.Center;
	    else if ("t".equals(value))
	    	result=AutoFitMode.Top;
	    return result;

	}

	public static Decoration parseLineDashStyle(final String type) {
		// Eighteen tokens. The "Heavy" suffix maps to a _THICK constant and "wavy" maps to WAVE.
		// The final else gives NONE, so a null or unknown token is read the same as "none".
		final Decoration result;
		if ("dash".equals(type)) {
			result = Decoration.DASHED;
		} else if ("dashHeavy".equals(type)) {
			result = Decoration.DASHED_THICK;
		} else if ("dashLong".equals(type)) {
			result =Decoration.DASHED_LONG;
		} else if ("dashLongHeavy".equals(type)) {
			result = Decoration.DASHED_LONG_THICK;
		} else if ("dbl".equals(type)) {
			result = Decoration.DOUBLE;
		} else if ("dotDash".equals(type)) {
			result = Decoration.DOT_DASH;
		} else if ("dotDashHeavy".equals(type)) {
			result = Decoration.DOT_DASH_THICK;
		} else if ("dotDotDash".equals(type)) {
			result = Decoration.DOT_DOT_DASH;
		} else if ("dotDotDashHeavy".equals(type)) {
			result = Decoration.DOT_DOT_DASH_THICK;
		} else if ("dotted".equals(type)) {
			result = Decoration.DOTTED;
		} else if ("dottedHeavy".equals(type)) {
			result = Decoration.DOTTED_THICK;
		} else if ("heavy".equals(type)) {
			result = Decoration.THICK;
		} else if ("none".equals(type)) {
			result = Decoration.NONE;
		} else if ("sng".equals(type)) {
			result = Decoration.SINGLE;
		} else if ("wavy".equals(type)) {
			result =Decoration.WAVE;
		} else if ("wavyDbl".equals(type)) {
			result = Decoration.WAVE_DOUBLE;
		} else if ("wavyHeavy".equals(type)) {
			result = Decoration.WAVE_THICK;
		} else if ("words".equals(type)) {
			result = Decoration.WORDS;
		} else {
			result = Decoration.NONE;
		}
		return result;
	}
	
		public static TabStop.Alignment parseTabAlignment(String align) {
		// "dec" maps to the Deceimal constant as it is spelled. An unknown or null token gives
		// Left, the same as "l".
		TabStop.Alignment result= TabStop.Alignment.Left;
	    if ("ctr".equals(align))
	    	result=TabStop.Alignment.Center;
	    else if ("dec".equals(align))
	    	result=TabStop.Alignment.Deceimal;
	    else if ("l".equals(align))
	    	result=TabStop.Alignment.Left;
	    else if ("r".equals(align))
	    	result=TabStop.Alignment.Right;
	    return result;

	}
	
	public static LayoutType parseSlideLayoutType(String type) {
		// Thirty-six layout tokens. Abbreviations such as "obj" (TitleAndObject) and "objOnly"
		// (Object) are expanded as the constants are named. An unknown or null token returns null.
		LayoutType result=null;
	    if ("blank".equals(type))
	    	result=LayoutType.Blank;
	    else if ("chart".equals(type))
	    	result=LayoutType.Chart;
	    else if ("chartAndTx".equals(type))
	    	result=LayoutType.CharAndText;
	    else if ("clipArtAndTx".equals(type))
	    	result=LayoutType.ClipArtAndText;
	    else if ("clipArtAndVertTx".equals(type))
	    	result=LayoutType.ClipArtAndVerticalText;
	    else if ("cust".equals(type))
	    	result=LayoutType.Custom;
	    else if ("dgm".equals(type))
	    	result=LayoutType.Diagram;
	    else if ("fourObj".equals(type))
	    	result=LayoutType.FourObjects;
	    else if ("mediaAndTx".equals(type))
	    	result=LayoutType.MediaAndText;
	    else if ("obj".equals(type))
	    	result=LayoutType.TitleAndObject;
	    else if ("objAndTwoObj".equals(type))
	    	result=LayoutType.ObjectAndTwoObject;
	    else if ("objAndTx".equals(type))
	    	result=LayoutType.ObjectAndText;
	    else if ("objOnly".equals(type))
	    	result=LayoutType.Object;
	    else if ("objOverTx".equals(type))
	    	result=LayoutType.ObjectOverText;
	    else if ("objTx".equals(type))
	    	result=LayoutType.TitleAndObjectAndCaption;
	    else if ("picTx".equals(type))
	    	result=LayoutType.PictureAndCaption;
	    else if ("secHead".equals(type))
	    	result=LayoutType.SectionHeader;
	    else if ("tbl".equals(type))
	    	result=LayoutType.Table;
	    else if ("title".equals(type))
	    	result=LayoutType.Title;
	    else if ("titleOnly".equals(type))
	    	result=LayoutType.TitleOnly;
	    else if ("twoColTx".equals(type))
	    	result=LayoutType.TwoColumnText;
	    else if ("twoObj".equals(type))
	    	result=LayoutType.TwoObjects;
	    else if ("twoObjAndObj".equals(type))
	    	result=LayoutType.TwoObjectsAndObject;
	    else if ("twoObjAndTx".equals(type))
	    	result=LayoutType.TwoObjectsAndText;
	    else if ("twoObjOverTx".equals(type))
	    	result=LayoutType.TwoObjectsOverText;
	    else if ("twoTxTwoObj".equals(type))
	    	result=LayoutType.TwoTextAndTwoObjects;
	    else if ("tx".equals(type))
	    	result=LayoutType.Text;
	    else if ("txAndChart".equals(type))
	    	result=LayoutType.TextAndChar;
	    else if ("txAndClipArt".equals(type))
	    	result=LayoutType.TextAndClipArt;
	    else if ("txAndMedia".equals(type))
	    	result=LayoutType.TextAndMedia;
	    else if ("txAndObj".equals(type))
	    	result=LayoutType.TextAndObject;
	    else if ("txAndTwoObj".equals(type))
	    	result=LayoutType.TextAndTwoObjects;
	    else if ("txOverObj".equals(type))
	    	result=LayoutType.TextOverObject;
	    else if ("vertTitleAndTx".equals(type))
	    	result=LayoutType.VerticalTitleAndText;
	    else if ("vertTitleAndTxOverChart".equals(type))
	    	result=LayoutType.VerticalTitleAndTextOverChart;
	    else if ("vertTx".equals(type))
	    	result=LayoutType.VerticalText;
	    return result;

	}

	public static ColorMode parseColorMode(String mode) {
		// Accepts "Automatic" with a capital letter and both "black" and "Black", while every
		// other token is lower-camel-case only. Any value that matches nothing, null included,
		// keeps Automatic.
		ColorMode result=ColorMode.Automatic;
	    if ("Automatic".equals(mode))
	    	result=ColorMode.Automatic;
	    else if ("black".equals(mode) || "Black".equals(mode))
	    	result=ColorMode.Black;
	    else if ("blackGray".equals(mode))
	    	result=ColorMode.BlackAndGray;
	    else if ("blackWhite".equals(mode))
	    	result=ColorMode.BlackAndWhite;
	    else if ("clr".equals(mode))
	    	result=ColorMode.Color;
	    else if ("gray".equals(mode))
	    	result=ColorMode.Gray;
	    else if ("grayWhite".equals(mode))
	    	result=ColorMode.GrayAndWhite;
	    else if ("hidden".equals(mode))
	    	result=ColorMode.Hidden;
	    else if ("invGray".equals(mode))
	    	result=ColorMode.InverseGray;
	    else if ("ltGray".equals(mode))
	    	result=ColorMode.LightGray;
	    else if ("white".equals(mode))
	    	result=ColorMode.White;
	    return result;

	}
	
	public static PaperSize parsePaperSize(String size) {
		// Sixteen size names, matched with their exact case, so "a4" returns null. Any value not
		// listed, null included, returns null.
		PaperSize result=null;
	    if ("35mm".equals(size))
	    	result=PaperSize.THIRTY_FIVE_MM;
	    else if ("A3".equals(size))
	    	result=PaperSize.A3;
	    else if ("A4".equals(size))
	    	result=PaperSize.A4;
	    else if ("B4ISO".equals(size))
	    	result=PaperSize.B4ISO;
	    else if ("B4JIS".equals(size))
	    	result=PaperSize.B4JIS;
	    else if ("B5ISO".equals(size))
	    	result=PaperSize.B5ISO;
	    else if ("B5JIS".equals(size))
	    	result=PaperSize.B5JIS;
	    else if ("banner".equals(size))
	    	result=PaperSize.BANNER;
	    else if ("custom".equals(size))
	    	result=PaperSize.CUSTOM;
	    else if ("hagakiCard".equals(size))
	    	result=PaperSize.HAGAKI_CARD;
	    else if ("ledger".equals(size))
	    	result=PaperSize.LEDGER;
	    else if ("letter".equals(size))
	    	result=PaperSize.LETTER;
	    else if ("overhead".equals(size))
	    	result=PaperSize.OVERHEAD;
	    else if ("screen16x10".equals(size))
	    	result=PaperSize.SCREEN16X10;
	    else if ("screen16x9".equals(size))
	    	result=PaperSize.SCREEN16X9;
	    else if ("screen4x3".equals(size))
	    	result=PaperSize.SCREEN4X3;
	    return result;

	}
	
	public static StyleKey parseThemeColorSlot(String key) {
		// Seventeen theme-slot keys, from "dk1" through "phClr" (StyleColor). An unknown or null
		// key returns null.
		StyleKey result=null;
	    if ("dk1".equals(key))
	    	result=StyleKey.Dark1;
	    else if ("lt1".equals(key))
	    	result=StyleKey.Light1;
	    else if ("dk2".equals(key))
	    	result=StyleKey.Dark2;
	    else if ("lt2".equals(key))
	    	result=StyleKey.Light2;
	    else if ("accent1".equals(key))
	    	result=StyleKey.Accent1;
	    else if ("accent2".equals(key))
	    	result=StyleKey.Accent2;
	    else if ("accent3".equals(key))
	    	result=StyleKey.Accent3;
	    else if ("accent4".equals(key))
	    	result=StyleKey.Accent4;
	    else if ("accent5".equals(key))
	    	result=StyleKey.Accent5;
	    else if ("accent6".equals(key))
	    	result=StyleKey.Accent6;
	    else if ("hlink".equals(key))
	    	result=StyleKey.Hyperlink;
	    else if ("folHlink".equals(key))
	    	result=StyleKey.HyperlinkFollowed;
	    else if ("tx1".equals(key))
	    	result=StyleKey.Text1;
	    else if ("tx2".equals(key))
	    	result=StyleKey.Text2;
	    else if ("bg1".equals(key))
	    	result=StyleKey.Background1;
	    else if ("bg2".equals(key))
	    	result=StyleKey.Background2;
	    else if ("phClr".equals(key))
	    	result=StyleKey.StyleColor;

	    return result;
	}
	
	public static FillPattern parsePatternFillType(final String type) {
		// Fifty-four pattern tokens, each returned directly. An unknown or null token throws, and
		// the message does not include the rejected value.
		if ("cross".equals(type))
			return FillPattern.Cross;
		if ("dashDnDiag".equals(type))
			return FillPattern.DashedDownwardDiagonal;
		if ("dashHorz".equals(type))
			return FillPattern.DashedHorizontal;
		if ("dashUpDiag".equals(type))
			return FillPattern.DashedUpwardDIagonal;
		if ("dashVert".equals(type))
			return FillPattern.DashedVertical;
		if ("diagBrick".equals(type))
			return FillPattern.DiagonalBrick;
		if ("diagCross".equals(type))
			return FillPattern.DiagonalCross;
		if ("divot".equals(type))
			return FillPattern.Divot;
		if ("dkDnDiag".equals(type))
			return FillPattern.DarkDownwardDiagonal;
		if ("dkHorz".equals(type))
			return FillPattern.DarkHorizontal;
		if ("dkUpDiag".equals(type))
			return FillPattern.DarkUpwardDiagonal;
		if ("dkVert".equals(type))
			return FillPattern.DarkVertical;
		if ("dnDiag".equals(type))
			return FillPattern.DownwardDiagonal;
		if ("dotDmnd".equals(type))
			return FillPattern.DottedDiamond;
		if ("dotGrid".equals(type))
			return FillPattern.DottedGrid;
		if ("horz".equals(type))
			return FillPattern.Horizontal;
		if ("horzBrick".equals(type))
			return FillPattern.HorizontalBrick;
		if ("lgCheck".equals(type))
			return FillPattern.LargeCheckerBoard;
		if ("lgConfetti".equals(type))
			return FillPattern.LargeConfetti;
		if ("lgGrid".equals(type))
			return FillPattern.LargeGrid;
		if ("ltDnDiag".equals(type))
			return FillPattern.LightDownwardDiagonal;
		if ("ltHorz".equals(type))
			return FillPattern.LightHorizontal;
		if ("ltUpDiag".equals(type))
			return FillPattern.LightUpwardDiagonal;
		if ("ltVert".equals(type))
			return FillPattern.LightVertical;
		if ("narHorz".equals(type))
			return FillPattern.NarrowHorizontal;
		if ("narVert".equals(type))
			return FillPattern.NarrowVertical;
		if ("openDmnd".equals(type))
			return FillPattern.OpenDiamond;
		if ("pct10".equals(type))
			return FillPattern.Pct10;
		if ("pct20".equals(type))
			return FillPattern.Pct20;
		if ("pct25".equals(type))
			return FillPattern.Pct25;
		if ("pct30".equals(type))
			return FillPattern.Pct30;
		if ("pct40".equals(type))
			return FillPattern.Pct40;
		if ("pct5".equals(type))
			return FillPattern.Pct5;
		if ("pct50".equals(type))
			return FillPattern.Pct50;
		if ("pct60".equals(type))
			return FillPattern.Pct60;
		if ("pct70".equals(type))
			return FillPattern.Pct70;
		if ("pct75".equals(type))
			return FillPattern.Pct75;
		if ("pct80".equals(type))
			return FillPattern.Pct80;
		if ("pct90".equals(type))
			return FillPattern.Pct90;
		if ("plaid".equals(type))
			return FillPattern.Plaid;
		if ("shingle".equals(type))
			return FillPattern.Shingle;
		if ("smCheck".equals(type))
			return FillPattern.SmallCheckerBoard;
		if ("smConfetti".equals(type))
			return FillPattern.SmallConfetti;
		if ("smGrid".equals(type))
			return FillPattern.SmallGrid;
		if ("solidDmnd".equals(type))
			return FillPattern.SolidDiamond;
		if ("sphere".equals(type))
			return FillPattern.Sphere;
		if ("trellis".equals(type))
			return FillPattern.Trellis;
		if ("upDiag".equals(type))
			return FillPattern.UpwardDiagonal;
		if ("vert".equals(type))
			return FillPattern.Vertical;
		if ("wave".equals(type))
			return FillPattern.Wave;
		if ("wdDnDiag".equals(type))
			return FillPattern.WideDownwardDiagonal;
		if ("wdUpDiag".equals(type))
			return FillPattern.WideUpwardDiagonal;
		if ("weave".equals(type))
			return FillPattern.Weave;
		if ("zigZag".equals(type))
			return FillPattern.ZigZag;
		throw new RuntimeException("Illegal Pattern Type");

	}

	public static ViewType parseViewType(String type) {
		// Eight view tokens. An unknown or null token returns null.
		ViewType result=null;
	    if ("sldView".equals(type))
	    	result=ViewType.SlideView;
	    else if ("sldMasterView".equals(type))
	    	result=ViewType.SlideMasterView;
	    else if ("notesView".equals(type))
	    	result=ViewType.NotesView;
	    else if ("handoutView".equals(type))
	    	result=ViewType.HandoutView;
	    else if ("notesMasterView".equals(type))
	    	result=ViewType.NotesMasterView;
	    else if ("outlineView".equals(type))
	    	result=ViewType.OutlineView;
	    else if ("sldSorterView".equals(type))
	    	result=ViewType.SlideSorterView;
	    else if ("sldThumbnailView".equals(type))
	    	result=ViewType.SlideThumbnailView;
	    return result;

	}
	
	/**
	 * Computes a formula's value when every operand is already a number. tokens[0] is the operator
	 * code and tokens 1 to 3 go through Double.parseDouble, so a guide name such as "w" throws
	 * NumberFormatException instead of being resolved. Unlike parseFormulaOperand, decimals and
	 * exponents are accepted. A token array shorter than the operator needs throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static double evaluateFormula(final String[] tokens) {
		if (("*/").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			final double z = Double.parseDouble(tokens[3]);
			return x * y / z;
		} else if (("+-").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			final double z = Double.parseDouble(tokens[3]);
			// "+- 10 3 2" gives 10 + 3 - 2 = 11.
			return x + y - z;
		} else if (("+/").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			final double z = Double.parseDouble(tokens[3]);
			// The sum is divided as a whole: "+/ 1 3 2" gives 2, not 2.5.
			return (x + y) / z;
		} else if (("?:").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			final double z = Double.parseDouble(tokens[3]);
			// Only a strictly positive x selects y. "?: 0 5 7" gives 7, because zero counts as not
			// positive.
			return x > 0 ? y : z;
		} else if (("abs").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			return Math.abs(x);
		} else if (("at2").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			// The operands are swapped into Math.atan2, so "at2 1 0" (x = 1, y = 0) gives 0
			// radians and "at2 0 1" gives about 1.571.
			return Math.atan2(y, x);
		} else if (("cat2").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			final double z = Double.parseDouble(tokens[3]);
			// The result is x scaled by the cosine of the angle to point (y, z). "cat2 10 3 4"
			// gives 6, since atan2(4, 3) has cosine 0.6.
			return x * Math.cos(Math.atan2(z, y));
		} else if (("cos").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			// The angle y goes to Math.cos unchanged, so it must already be in radians.
			return x * Math.cos(y);
		} else if (("max").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			// Uses Math.max, so a NaN operand gives NaN.
			return Math.max(x, y);
		} else if (("min").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			// Uses Math.min, so a NaN operand gives NaN.
			return Math.min(x, y);
		} else if (("mod").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			final double z = Double.parseDouble(tokens[3]);
			// The length of the vector (x, y, z): "mod 3 4 0" gives 5.
			return Math.sqrt(x * x + y * y + z * z);
		} else if (("pin").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			final double z = Double.parseDouble(tokens[3]);
			// Clamps y into the range x to z, testing the lower bound first. "pin 0 150 100" gives
			// 100 and "pin 0 -5 100" gives 0. If x is greater than z, a y below x still returns x.
			return y < x ? x : (y > z ? z : y);
		} else if (("sat2").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			final double z = Double.parseDouble(tokens[3]);
			// The sine counterpart of "cat2": "sat2 10 3 4" gives 8, since sin(atan2(4, 3)) is
			// 0.8.
			return x * Math.sin(Math.atan2(z, y));
		} else if (("sin").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			// As with "cos", y is an angle in radians, and the result is x times its sine.
			return x * Math.sin(y);
		} else if (("sqrt").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			// A negative x gives NaN rather than an exception.
			return Math.sqrt(x);
		} else if (("tan").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			final double y = Double.parseDouble(tokens[2]);
			// Math.tan of an angle near an odd multiple of π/2 gives a very large value, which x
			// then scales.
			return x * Math.tan(y);
		} else if (("val").equals(tokens[0])) {
			final double x = Double.parseDouble(tokens[1]);
			// The single operand is returned as parsed.
			return x;
		} else {
			// An unknown operator code, or a null tokens[0], ends here.
			throw new RuntimeException("Illeagal Command.");
		}
	}
}
