/*
 * Base class for a tree of math layout boxes, each measured, positioned and drawn relative to its
 * parent. reset zeroes the metrics and then runs measure and position. measure resets every child
 * recursively, takes the largest ascent and descent and sums the advances. position lays children
 * left to right on a shared baseline, and draw recurses, adding each child's offsets to the
 * origin. Helper methods configure the stroke paint and the text measurer from a property
 * registry, shrinking sizes by nesting level and limit mode.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public abstract class MathLayoutBox {

	protected Paint paint = new Paint();
	protected ScalableUnitConverter context;
	protected ColorSource style;

	protected MathAlphaNormalizer frame = new MathAlphaNormalizer();
	protected TextMeasurer textPainter;

	protected int level;
	protected MathLayoutBox parent;
	/**
	 * Ordered children; index order is both layout order and the value kept in indexInParent.
	 */
	protected Vector<MathLayoutBox> children;
	protected int indexInParent;

	/**
	 * Offsets are relative to the parent's origin and are overwritten by the parent's position
	 * pass.
	 */
	protected float offsetX = 0;
	protected float offsetY = 0;
	protected float advance = 0;
	protected float totalHeight = 0;

	protected float ascent = 0;
	protected float descent = 0;

	protected LimitMode argType;

	public MathLayoutBox(ScalableUnitConverter context, ColorSource style, int level, LimitMode argType) {
		this.context = context;
		this.style = style;
		this.argType = argType;
		this.level = level;
		this.textPainter = new TextMeasurer(context);
		this.textPainter.getPaint().setTypeface(context.getTypeface(FontProvider.FontFace.OliveFontCollection));
		this.textPainter.setFontFamily(FontProvider.FontFace.OliveFontCollection.getFaceName());
		parent = null;
		children = new Vector<MathLayoutBox>();
	}

	public final MathLayoutBox getChild(int i) {
		return children.elementAt(i);
	}

	public final void addChild(MathLayoutBox child) {
		child.parent = this;
		// Index is taken before the add, so it equals the child's position in the vector.
		child.indexInParent = children.size();
		children.add(child);

	}

	/**
	 * Order matters: measure adds to advance and compares against ascent and descent, so they must
	 * be zero first, and position needs measure's ascent.
	 */
	public void reset() {
		offsetX = 0;
		offsetY = 0;
		advance = 0;
		totalHeight = 0;
		ascent = 0;
		descent = 0;

		measure();
		position();

	}

	public void measure() {
		int count = children.size();

		if (count > 0) {
			// Starting descent very low lets the first child's value win even when negative; with
			// no children every metric stays zero.
			descent = -1000;
		}

		for (int i = 0; i < count; i++) {
			MathLayoutBox child = getChild(i);
			child.reset();
			if (ascent < child.ascent)
				ascent = child.ascent;
			if (descent < child.descent)
				descent = child.descent;
			// Advance accumulates, so calling measure without reset would count the children
			// twice.
			advance += child.advance;
		}
		totalHeight = ascent + descent;
	}

	/**
	 * Children with ascents 8 and 12 and advances 5 and 7 give a parent ascent of 12, the first
	 * child at (0, 4) and the second at (5, 0), so their baselines line up.
	 */
	public void position() {
		float offset = 0;
		int count = children.size();

		for (int i = 0; i < count; i++) {
			MathLayoutBox child = getChild(i);
			child.offsetX = offset;
			child.offsetY = ascent - child.ascent;
			offset += child.advance;
		}
	}

	public void draw(float originX, float originY, Canvas g) {
		int count = children.size();
		for (int i = 0; i < count; i++) {
			MathLayoutBox child = getChild(i);
			child.draw(originX + child.offsetX, originY + child.offsetY, g);
		}
	}

	protected final String toUnicodeEscape(String s) {
		int len = s.length();
		String result = "";

		for (int i = 0; i != len; i++) {
			String curr = (Integer.toString((int) s.charAt(i), 16));
			int currLen = curr.length();
			String char_string = currLen == 1 ? "000" + curr : currLen == 2 ? "00" + curr : currLen == 3 ? "0" + curr : curr;

			result += "\\u" + char_string;
		}

		return result;
	}

	/**
	 * The paint is reset to a 1-pixel anti-aliased stroke first, and if props or style is null the
	 * method stops with those defaults.
	 */
	protected final void applyStrokeStyle(PropertyRegistry props, ColorSource style, int level, LimitMode limitMode) {
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1.0f);
		paint.setAntiAlias(true);
		if (props == null || style == null)
			return;

		// Adjust the style for each nested box.
		{
			// Fill falls back to black; NoValue gives transparent, a SolidFill gives its own color
			// and any other kind keeps black.
			ComplexValue fill = (ComplexValue) props.getProperty(107);
			int fillColor = ColorChoice.BLACK.resolve(style);
			if (fill != null) {
				if (fill.isEqualTo(ComplexValue.NoValue.getInstance())) {
					fillColor = ColorChoice.TRANSPARENT.resolve(style);
				} else if (ComplexValue.SolidFill.class.isInstance(fill)) {
					ColorChoice choice = ((ComplexValue.SolidFill) fill).getColor();
					fillColor = choice.resolve(style);
				}
			}
			paint.setColor(fillColor);

			IntProperty outline = (IntProperty) props.getProperty(104);
			if (outline == null) {
				// A missing property defaults to unit 3 and value 1800, and any other unit fails
				// checkArgument.
				outline = IntProperty.of(3, 1800);
			}
			Preconditions.checkArgument(outline.getUnit() == 3);

			float _points = 3.5f;
			float _fontSize = 5400f;
			float _outline = 4.58f;
			float _wordHeight = 7200;

			// Linear mapping from the scaled size to the stroke width.
			float[] params = { 0.00059999997f, 0.26000023f };
			outline.getValue();

			// Nested boxes shrink geometrically with level, e.g. Sup at level 2 scales by (4/7)^2
			// ≈ 0.33.
			if (LimitMode.Sup == limitMode || LimitMode.Sub == limitMode) {
				_points = outline.getValue() * pow(4f / 7f, level);
			} else if (LimitMode.Arg == limitMode) {
				_points = outline.getValue() * pow(2f / 3f, level);
			} else if (LimitMode.Lim == limitMode) {
				_points = outline.getValue() * pow(2f / 3f, level);
			} else if (LimitMode.Rad == limitMode) {
				_points = outline.getValue() * pow(0.4f, level);
			} else {
				_points = outline.getValue();
			}
			// Linear map to points, then 12700 EMU per point, e.g. 1800 unscaled gives 0.0006 *
			// 1800 + 0.26 = 1.34 points, or 17018 EMU.
			float points = (params[0] * _points + params[1]);
			paint.setStrokeWidth(context.legacyEmuToPixels((int) (points * 12700)));
		}
	}

	/**
	 * props is read without a null check here, so callers must supply one; style is used to
	 * resolve every color.
	 */
	protected final void applyTextStyle(PropertyRegistry props, ColorSource style, int level, LimitMode limitMode) {
		// Text Transform.
		{
			IntProperty p = (IntProperty) props.getProperty(119);
			if (p != null) {
				Preconditions.checkState(p.getUnit() == 1);
				// The value must be in unit 1 and is divided by 100000, so 50000 becomes 0.5.
				textPainter.setSmallCapsAmount(p.getValue() / 1000f / 100f);
			}

			BooleanValue v = (BooleanValue) props.getProperty(105);
			if (v != null) {
				textPainter.setBold(v.getValue());
			}

			EnumValue ev = (EnumValue) props.getProperty(116);
			if (ev != null) {
				textPainter.setCapitalization((Capitalization) ev.getValue());
			}
			ev = (EnumValue) props.getProperty(113);
			if (ev != null) {
				textPainter.setTextTransform((StrikeType) ev.getValue());
			}

		}

		{
			ComplexValue fill = (ComplexValue) props.getProperty(107);
			int fillColor = ColorChoice.BLACK.resolve(style);
			if (fill != null) {
				if (fill.isEqualTo(ComplexValue.NoValue.getInstance())) {
					fillColor = ColorChoice.TRANSPARENT.resolve(style);
				} else if (ComplexValue.SolidFill.class.isInstance(fill)) {
					ColorChoice choice = ((ComplexValue.SolidFill) fill).getColor();
					fillColor = choice.resolve(style);
				}
			}
			textPainter.setColor(fillColor);

			IntProperty outline = (IntProperty) props.getProperty(104);
			if (outline == null) {
				outline = IntProperty.of(3, 1800);
			}
			Preconditions.checkArgument(outline.getUnit() == 3);

			// Same level scaling as the stroke, applied to text size; the int cast drops any
			// fraction. Bigger and SBigger ignore level and use fixed factors, e.g. 1800 * 20/9 =
			// 4000.
			if (LimitMode.Sup == limitMode || LimitMode.Sub == limitMode) {
				textPainter.setTextSize(context.centiPointsToPixels((int) (outline.getValue() * pow(4f / 7f, level))));
			} else if (LimitMode.Arg == limitMode) {
				textPainter.setTextSize(context.centiPointsToPixels((int) (outline.getValue() * pow(2f / 3f, level))));
			} else if (LimitMode.Lim == limitMode) {
				textPainter.setTextSize(context.centiPointsToPixels((int) (outline.getValue() * pow(2f / 3f, level))));
			} else if (LimitMode.Rad == limitMode) {
				textPainter.setTextSize(context.centiPointsToPixels((int) (outline.getValue() * pow(0.4f, level))));
			} else if (LimitMode.Bigger == limitMode) {
				textPainter.setTextSize(context.centiPointsToPixels((int) (outline.getValue() * (20f / 9f))));
			} else if (LimitMode.SBigger == limitMode) {
				textPainter.setTextSize(context.centiPointsToPixels((int) (outline.getValue() * (4f / 3f))));
			} else {
				textPainter.setTextSize(context.centiPointsToPixels(outline.getValue()));
			}
			textPainter.setFontFamily(FontProvider.FontFace.OliveFontCollection.getFaceName());

			EnumValue e = (EnumValue) props.getProperty(110);
			if (e != null) {
				textPainter.setDecoration((Decoration) e.getValue());
			}

			// The shadow resolves against an overlay whose color is the text fill, so a default
			// shadow follows the text color; NoValue gives transparent and a missing property
			// black.
			ComplexValue shadowFill = (ComplexValue) props.getProperty(112);
			int shadowColor = ColorChoice.BLACK.resolve(style);
			if (shadowFill != null) {
				// Resolve against a style whose color is the text color.
				final ColorOverlay tempStyle = new ColorOverlay(style, ColorChoice.fromArgb(fillColor));
				if (shadowFill.isDefault()) {
					shadowColor = tempStyle.getColor(ColorSource.StyleKey.TextColor).resolve(tempStyle);
				} else if (shadowFill.isEqualTo(ComplexValue.NoValue.getInstance())) {
					shadowColor = ColorChoice.TRANSPARENT.resolve(tempStyle);
				} else if (ComplexValue.SolidFill.class.isInstance(shadowFill)) {
					ColorChoice choice = ((ComplexValue.SolidFill) shadowFill).getColor();
					shadowColor = choice.resolve(tempStyle);
				}
			}
			textPainter.setShadowColor(shadowColor);
		}
	}

	/**
	 * Repeated multiplication; zero or negative times return 1.
	 */
	private static float pow(float f, int times) {
		if (times == 0)
			return 1f;
		if (1 == times)
			return f;
		float result = 1f;
		for (int i = 0; i < times; i++) {
			result *= f;
		}
		return result;
	}

	public final int getChildCount() {
		return children.size();
	}

	public final void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public final void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public final float getOffsetX() {
		return offsetX;
	}

	public final float getOffsetY() {
		return offsetY;
	}

	public final float getAdvance() {
		return advance;
	}

	public final float getTotalHeight() {
		return totalHeight;
	}

	/**
	 * A height set here lasts only until the next reset recomputes it from ascent and descent.
	 */
	public final void setTotalHeight(float totalHeight) {
		this.totalHeight = totalHeight;
	}

	public final float getAscent() {
		return ascent;
	}

	public final float getDescent() {
		return descent;
	}

}
