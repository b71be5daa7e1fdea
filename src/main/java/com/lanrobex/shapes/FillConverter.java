/*
 * Converts parsed fill descriptions from shapes, text, strokes, lines and shape properties into
 * ComplexValue objects. Most convertFill overloads test the fill variants in one fixed order: no
 * fill, solid, gradient, picture, pattern, then group. The first non-null variant wins, and null
 * is returned when none is set. A gradient goes to one of three builders, chosen by whether it has
 * a linear part or a path part. Only convertOutline and convertStroke read the instance fields;
 * the gradient builders and the line overload are static.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.PptxImporter;

import java.util.HashMap;
import java.util.Map;

import com.lanrobex.shapes.ComplexValue.BorderValue;
import com.lanrobex.shapes.ComplexValue.GradientValue;
import com.lanrobex.shapes.ComplexValue.GradientValue.GradientValueBuilder;
import com.lanrobex.shapes.ComplexValue.MarkerValue;
import com.lanrobex.shapes.ComplexValue.NoValue;
import com.lanrobex.shapes.ComplexValue.PictureValue;
import com.lanrobex.shapes.ComplexValue.PictureValue.PictureValueBuilder;
import com.lanrobex.shapes.ComplexValue.ShadowValue;
import com.lanrobex.shapes.ComplexValue.SolidFill;

/**
 * Turns parsed fill descriptions into ComplexValue objects. Picture fills need the three-argument
 * constructor: they resolve a relationship through theme and look the result up in partCache.
 */
public final class FillConverter {

	/**
	 * This part's relationships map a picture's embed id to a target. The path of partName and
	 * that target together form the key looked up in partCache.
	 */
	private PackagePart theme;

	private ResourceKey partName;

	private Map<ResourceKey, CompositeKey> partCache;

	/**
	 * The map is stored by reference, so pictures the caller adds to it later are still found.
	 */
	public FillConverter(PackagePart theme, ResourceKey partName, HashMap<ResourceKey, CompositeKey> partCache) {
		this.theme = theme;
		this.partName = partName;
		this.partCache = partCache;
	}

	public FillConverter(){
	}

	/**
	 * Example: a fill with both solidFill and gradFill set gives a SolidFill, because solidFill is
	 * tested first. A fill with nothing set gives null.
	 */
	public final ComplexValue convertFill(ShapeFillProps fill) {
		ComplexValue value = null;
		if (fill.noFill != null) {
			value = NoValue.getInstance();
		} else if (fill.solidFill != null) {
			value = new SolidFill(ColorConverter.convert(fill.solidFill));
		}else if (fill.gradFill != null){
			// A linear part is tested before a path part, so a gradient that has both is built by
			// convertScaledGradient. A gradient with neither goes to convertRotatedGradient.
			if(fill.gradFill.linear != null){
				value = convertScaledGradient(fill.gradFill);
			}else if(fill.gradFill.path != null){
				value = convertGradient(fill.gradFill);
			}else {
				value = convertRotatedGradient(fill.gradFill);
			}
		} else if (fill.blipFill != null) {
			value = convertOutline(fill.blipFill);
		}else if (fill.pattFill != null){
			FillPattern pattern = FillPattern.Pct5;
			if(fill.pattFill.preset !=null){
				pattern = DrawingAttributeParser.parsePatternFillType(fill.pattFill.preset);
			}
			ColorChoice fgCol = ColorConverter.convert(fill.pattFill.foreground);
			ColorChoice bgCol = ColorConverter.convert(fill.pattFill.background);
			// ShadowValue takes the background color before the foreground, which is the reverse
			// of the order in which they are converted.
			value = new ShadowValue(pattern,bgCol,fgCol);
		}else if (fill.grpFill != null){
			// A group fill yields MarkerValue. An explicit no-fill yields NoValue instead.
			value = MarkerValue.getInstance();
		}
		return value;
	}

	/**
	 * Uses the same order and gives the same results as the ShapeFillProps overload, here for text
	 * fills.
	 */
	public final ComplexValue convertFill(TextFillProps fill) {
		ComplexValue value = null;
		if (fill.noFill != null) {
			value = NoValue.getInstance();
		} else if (fill.solidFill != null) {
			value = new SolidFill(ColorConverter.convert(fill.solidFill));
		}else if (fill.gradFill != null){
			if(fill.gradFill.linear != null){
				value = convertScaledGradient(fill.gradFill);
			}else if(fill.gradFill.path != null){
				value = convertGradient(fill.gradFill);
			}else {
				value = convertRotatedGradient(fill.gradFill);
			}
		} else if (fill.blipFill != null) {
			value = convertOutline(fill.blipFill);
		}else if (fill.pattFill != null){
			FillPattern pattern = FillPattern.Pct5;
			if(fill.pattFill.preset !=null){
				pattern = DrawingAttributeParser.parsePatternFillType(fill.pattFill.preset);
			}
			ColorChoice fgCol = ColorConverter.convert(fill.pattFill.foreground);
			ColorChoice bgCol = ColorConverter.convert(fill.pattFill.background);
			value = new ShadowValue(pattern,bgCol,fgCol);
		}else if (fill.grpFill != null){
			value = MarkerValue.getInstance();
		}
		return value;
	}

	/**
	 * Uses the same order and gives the same results as the ShapeFillProps overload, here for
	 * stroke fills.
	 */
	public final ComplexValue convertFill(StrokeFillProps fill) {
		ComplexValue value = null;
		if (fill.noFill != null) {
			value = NoValue.getInstance();
		} else if (fill.solidFill != null) {
			value = new SolidFill(ColorConverter.convert(fill.solidFill));
		}else if (fill.gradFill != null){
			if(fill.gradFill.linear != null){
				value = convertScaledGradient(fill.gradFill);
			}else if(fill.gradFill.path != null){
				value = convertGradient(fill.gradFill);
			}else {
				value = convertRotatedGradient(fill.gradFill);
			}
		} else if (fill.blipFill != null) {
			value = convertOutline(fill.blipFill);
		}else if (fill.pattFill != null){
			FillPattern pattern = FillPattern.Pct5;
			if(fill.pattFill.preset !=null){
				pattern = DrawingAttributeParser.parsePatternFillType(fill.pattFill.preset);
			}
			ColorChoice fgCol = ColorConverter.convert(fill.pattFill.foreground);
			ColorChoice bgCol = ColorConverter.convert(fill.pattFill.background);
			value = new ShadowValue(pattern,bgCol,fgCol);
		}else if (fill.grpFill != null){
			value = MarkerValue.getInstance();
		}
		return value;
	}

	/**
	 * Static, so LineConverter can call it without any picture context. It has no picture or group
	 * branch, so a line that sets only one of those gets null. buildLineWithDefaults then replaces
	 * that null with its own solid fill.
	 */
	public static ComplexValue convertFill(OutlineProperties ln) {
		ComplexValue value = null;
		if (ln.noFill != null) {
			value = NoValue.getInstance();
		} else if (ln.solidFill != null) {
			value = new SolidFill(ColorConverter.convert(ln.solidFill));
		}else if (ln.gradFill != null){
			if(ln.gradFill.linear != null){
				value = convertScaledGradient(ln.gradFill);
			}else if(ln.gradFill.path != null){
				value = convertGradient(ln.gradFill);
			}else {
				value = convertRotatedGradient(ln.gradFill);
			}
		} else if (ln.pattFill != null) {
			FillPattern pattern = FillPattern.Pct5;
			if(ln.pattFill.preset !=null){
				pattern = DrawingAttributeParser.parsePatternFillType(ln.pattFill.preset);
			}
			ColorChoice fgCol = ColorConverter.convert(ln.pattFill.foreground);
			ColorChoice bgCol = ColorConverter.convert(ln.pattFill.background);
			value = new ShadowValue(pattern,bgCol,fgCol);
		}
		return value;
	}

	/**
	 * Uses the same order and gives the same results as the ShapeFillProps overload, here for
	 * shape properties.
	 */
	public final ComplexValue convertFill(DmlShapeProperties sp) {
		ComplexValue value = null;
		if (sp.noFill != null) {
			value = NoValue.getInstance();
		} else if (sp.solidFill != null) {
			value = new SolidFill(ColorConverter.convert(sp.solidFill));
		}else if (sp.gradFill != null){
			if(sp.gradFill.linear != null){
				value = convertScaledGradient(sp.gradFill);
			}else if(sp.gradFill.path != null){
				value = convertGradient(sp.gradFill);
			}else {
				value = convertRotatedGradient(sp.gradFill);
			}
		} else if (sp.blipFill != null) {
			value = convertOutline(sp.blipFill);
		} else if (sp.pattFill != null){
			FillPattern pattern = FillPattern.Pct5;
			if(sp.pattFill.preset !=null){
				pattern = DrawingAttributeParser.parsePatternFillType(sp.pattFill.preset);
			}
			ColorChoice fgCol = ColorConverter.convert(sp.pattFill.foreground);
			ColorChoice bgCol = ColorConverter.convert(sp.pattFill.background);
			value = new ShadowValue(pattern,bgCol,fgCol);
		}else if (sp.grpFill != null){
			value = MarkerValue.getInstance();
		}
		return value;
	}

	/**
	 * Same steps as convertOutline. Without a blip, target stays null and the key is built from
	 * the path and null; partCache.get returns null when no entry matches. A tile part is tested
	 * before a stretch part, and with neither the result is null even if the picture was found.
	 */
	public final BorderValue convertStroke(BlipFill fill) {
		BorderValue value = null;
		String target = null;
		if(fill.blip != null){
			target =  PptxImporter.findRelationshipTarget(theme, fill.blip.embedId);
		}

		ResourceKey blipKey = new ResourceKey(partName.path, target);
		// The key includes the path of partName, so the same target under a different part finds a
		// different cache entry.
		CompositeKey key = partCache.get(blipKey);
		RelativeInsets insets = null, areas = null;
		// sourceRect supplies the insets, which both the tile result and the stretch result
		// receive.
		if(fill.sourceRect != null){
			int left = fill.sourceRect.left;
			int top = fill.sourceRect.top;
			int right = fill.sourceRect.right;
			int bottom = fill.sourceRect.bottom;
			insets = new RelativeInsets(left,top,right,bottom);
		}
		if(fill.tile != null){
			Alignment3 align = DrawingAttributeParser.parseRectangleAlignment(fill.tile.alignment);
			TileAxis tileAxis = DrawingAttributeParser.parseTileFlip(fill.tile.flip);
			// scaleX and scaleY become percents. offsetX and offsetY are narrowed to int by the
			// cast, then wrapped with IntProperty.of(2, ...).
			PercentValue hoffset = PercentValue.of(fill.tile.scaleX);
			PercentValue voffset = PercentValue.of(fill.tile.scaleY);
			IntProperty hsize = IntProperty.of(2, (int)fill.tile.offsetX);
			IntProperty vsize =  IntProperty.of(2, (int)fill.tile.offsetY);
			TileSpec tile = new TileSpec(EnumValue.of(align),EnumValue.of(tileAxis),hoffset,voffset,hsize,vsize);
			value = new BorderValue(key,insets,tile);
		}else if(fill.stretch != null){
			if(fill.stretch.fillRect != null){
				int left = fill.stretch.fillRect.left;
				int top = fill.stretch.fillRect.top;
				int right = fill.stretch.fillRect.right;
				int bottom = fill.stretch.fillRect.bottom;
				areas = new RelativeInsets(left,top,right,bottom);
			}
			value = new BorderValue(key,insets,areas);
		}
		return value;
	}

	/**
	 * Builds the path gradient. Each stop adds its color and then its position, which keeps the
	 * two builder lists index-aligned. fill.path and fill.stopList must be non-null; convertFill
	 * calls this only when path is set.
	 */
	public static GradientValue convertGradient(GradientFill fill) {
		GradientValueBuilder builder = new GradientValueBuilder();
		for(GradientStop g:fill.stopList.stops){
			builder.addColor(ColorConverter.convert(g));
			builder.addPosition(g.position);
		}
		// Every gradient builder here sets Clamp mode, and none of them reads a mode from the
		// fill.
		builder.setMode(EnumValue.of(TileMode.Clamp));
		// pathType and fillToRect are each optional. fillToRect edges are wrapped with the
		// PercentValue constructor, while tileRect edges use PercentValue.of.
		if(fill.path.pathType !=null){
			builder.path = EnumValue.of(DrawingAttributeParser.parseShapeKind(fill.path.pathType));
		}
		if(fill.path.fillToRect != null){
			PercentValue left = new PercentValue(fill.path.fillToRect.left);
			PercentValue right = new PercentValue(fill.path.fillToRect.right);
			PercentValue top = new PercentValue(fill.path.fillToRect.top);
			PercentValue bottom = new PercentValue(fill.path.fillToRect.bottom);
			builder.fillLeft = left;
			builder.fillRight = right;
			builder.fillTop = top;
			builder.fillBottom = bottom;
		}
		// Edges equal to 0 are skipped and leave the builder's own value. For example, a tileRect
		// of left 0, top 5000, right 0, bottom 0 sets only the top.
		if(fill.tileRect != null){
			if(fill.tileRect.left != 0)
				builder.setLeft(PercentValue.of(fill.tileRect.left));
			if(fill.tileRect.top != 0)
				builder.setTop(PercentValue.of(fill.tileRect.top));
			if(fill.tileRect.right != 0)
				builder.setRight(PercentValue.of(fill.tileRect.right));
			if(fill.tileRect.bottom != 0)
				builder.setBottom(PercentValue.of(fill.tileRect.bottom));
		}
		return builder.build();
	}

	/**
	 * Same steps as convertStroke. Every convertFill overload that handles pictures calls this
	 * method.
	 */
	public final BorderValue convertOutline(BlipFill fill) {
		BorderValue value = null;
		String target = null;
		if(fill.blip != null){
			target =  PptxImporter.findRelationshipTarget(theme, fill.blip.embedId);
		}

		ResourceKey blipKey = new ResourceKey(partName.path, target);
		CompositeKey key = partCache.get(blipKey);
		RelativeInsets insets = null, areas = null;
		if(fill.sourceRect != null){
			int left = fill.sourceRect.left;
			int top = fill.sourceRect.top;
			int right = fill.sourceRect.right;
			int bottom = fill.sourceRect.bottom;
			insets = new RelativeInsets(left,top,right,bottom);
		}
		if(fill.tile != null){
			Alignment3 align = DrawingAttributeParser.parseRectangleAlignment(fill.tile.alignment);
			TileAxis tileAxis = DrawingAttributeParser.parseTileFlip(fill.tile.flip);
			PercentValue hoffset = PercentValue.of(fill.tile.scaleX);
			PercentValue voffset = PercentValue.of(fill.tile.scaleY);
			IntProperty hsize = IntProperty.of(2, (int)fill.tile.offsetX);
			IntProperty vsize =  IntProperty.of(2, (int)fill.tile.offsetY);
			TileSpec tile = new TileSpec(EnumValue.of(align),EnumValue.of(tileAxis),hoffset,voffset,hsize,vsize);
			value = new BorderValue(key,insets,tile);
		}else if(fill.stretch != null){
			if(fill.stretch.fillRect != null){
				int left = fill.stretch.fillRect.left;
				int top = fill.stretch.fillRect.top;
				int right = fill.stretch.fillRect.right;
				int bottom = fill.stretch.fillRect.bottom;
				areas = new RelativeInsets(left,top,right,bottom);
			}
			value = new BorderValue(key,insets,areas);
		}
		return value;
	}

	/**
	 * Gradient with the fixed angle 16200000 that does not rotate with the shape.
	 */
	public static PictureValue convertRotatedGradient(GradientFill fill){
		PictureValueBuilder builder = new PictureValueBuilder();
		for(GradientStop g:fill.stopList.stops){
			builder.addColor(ColorConverter.convert(g));
			builder.addPosition(g.position);
		}
		builder.setMode(EnumValue.of(TileMode.Clamp));
		builder.angle = AngleValue.of(16200000);
		// scaled is fixed to false here, while convertScaledGradient copies it from the linear
		// part.
		builder.scaled = BooleanValue.of(false);
		// Unlike the other two gradient builders, this one sets all four tileRect edges, zeros
		// included.
		if(fill.tileRect !=null){
			builder.setLeft(PercentValue.of(fill.tileRect.left));
			builder.setTop(PercentValue.of(fill.tileRect.top));
			builder.setRight(PercentValue.of(fill.tileRect.right));
			builder.setBottom(PercentValue.of(fill.tileRect.bottom));
		}
		return builder.build();
	}

	/**
	 * Builds a linear gradient whose angle and scaled flag come from fill.linear, which must be
	 * non-null; convertFill calls this only when linear is set. Zero tileRect edges are skipped,
	 * as in convertGradient.
	 */
	public static PictureValue convertScaledGradient(GradientFill fill){
		PictureValueBuilder builder = new PictureValueBuilder();
		for(GradientStop g:fill.stopList.stops){
			builder.addColor(ColorConverter.convert(g));
			builder.addPosition(g.position);
		}
		builder.setMode(EnumValue.of(TileMode.Clamp));
		builder.angle = AngleValue.of(fill.linear.angle);
		builder.scaled = BooleanValue.of(fill.linear.scaled);
		if(fill.tileRect !=null){
			if(fill.tileRect.left != 0)
				builder.setLeft(PercentValue.of(fill.tileRect.left));
			if(fill.tileRect.top != 0)
				builder.setTop(PercentValue.of(fill.tileRect.top));
			if(fill.tileRect.right != 0)
				builder.setRight(PercentValue.of(fill.tileRect.right));
			if(fill.tileRect.bottom != 0)
				builder.setBottom(PercentValue.of(fill.tileRect.bottom));
		}
		return builder.build();
	}
}
