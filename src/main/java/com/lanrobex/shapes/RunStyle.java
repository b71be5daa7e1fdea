package com.lanrobex.shapes;

import android.graphics.Color;
import android.graphics.Typeface;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * RunStyle represents the styling information for a certain range in the text
 * document. Font features of the owner text range can be queried from this
 * class.
 * 
 */
public final class RunStyle extends IntRange {

	protected RunStyle() {
	}

	protected int startIndex;
	protected int endIndex; // [start, end)

	protected int underlineStyle;

	protected boolean outline;
	protected boolean allCaps;
	protected boolean smallCaps;
	protected boolean boldFlag, strikeFlag;

	protected int charSpacing;

	protected boolean hidden = false;

	protected boolean doubleUnderline;

	protected int baseline;

	protected boolean bold;
	protected boolean italic;
	protected boolean strikeThrough;
	protected boolean subscript;
	protected boolean shadow;
	protected boolean emboss;

	protected int fontNameIndex; // index in font table.
	protected int fontSize;

	protected int color; // text color
	protected boolean noFill;
	protected boolean deleted;

	protected int highlight;

	protected int colorIndex;

	/**
	 * -1 marks an unset coordinate; hasPosition requires both to be set.
	 */
	protected int positionX = -1;
	protected int positionY = -1;

	protected boolean leftBorder = false;//Text run border property
	protected boolean rightBorder = false;
	protected boolean topBorder = false;
	protected boolean bottomBorder = false;

	protected boolean leftEdge = false;
	protected boolean rightEdge = false;

	protected String label = " ";

	protected int spacing;

	protected boolean autoSize = false;

	protected boolean engrave, doubleStrike;
	protected boolean hasChildren;
	/** Colour of the underline (property 113). */
	protected int fillColor;
	/** Special-character runs: U+E002 a line break, U+E000 a page break (a placeholder), another mark. */
	protected boolean shapeMark, pictureMark, otherMark;
	/** Label runs drawn as their label text. */
	protected boolean bulleted, numbered;
	/** Picture run: picture id and size in pixels, -1 while unknown. */
	protected boolean hasListNumber;
	protected int listLevel, listWidth = -1, listHeight = -1;
	/** Shape run: the shape's id. */
	protected boolean hasOutline;
	protected int outlineLevel;

	public boolean isEngrave() {
		return engrave;
	}

	public boolean isSuperscript() {
		return boldFlag;
	}

	public boolean hasStrikethrough() {
		return strikeThrough || doubleStrike;
	}

	public boolean isSingleStrikethrough() {
		return !doubleStrike;
	}

	public int getUnderlineColor() {
		return fillColor == 0 ? effectiveColor() : fillColor;
	}

	public boolean isEmbeddedObject() {
		return otherMark;
	}

	public boolean isPlaceholder() {
		return pictureMark;
	}

	public int getPlaceholderWidth() {
		return fontSize;
	}

	public int getPlaceholderHeight() {
		return fontSize;
	}

	public boolean isLineBreak() {
		return shapeMark;
	}

	public boolean isLabelRun() {
		return bulleted;
	}

	public boolean isSymbolRun() {
		return numbered;
	}

	public boolean isImageRun() {
		return hasListNumber;
	}

	public int getImageId() {
		return listLevel;
	}

	public boolean isImageSized() {
		return listWidth >= 0 && listHeight >= 0;
	}

	public void setImageSize(int width, int height) {
		listWidth = width;
		listHeight = height;
	}

	public int getImageWidth() {
		return listWidth;
	}

	public int getImageHeight() {
		return listHeight;
	}

	public boolean isObject() {
		return hasOutline;
	}

	public int getWidthPixels() {
		return UnitConverter.emusToPixelsZoomed(listWidth);
	}

	public int getHeightPixels() {
		return UnitConverter.emusToPixelsZoomed(listHeight);
	}

	public int getShapeId() {
		return outlineLevel;
	}

	/**
	 * Test if the RunStyle indicate the owner text should be hidden.
	 * 
	 * @return true when hidden flag is set.
	 */
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * Test if the current text range has specified horizontal/vertical location.
	 * @return true if both positionX and positionY are specified
	 */
	public boolean hasPosition() {
		if (positionX != -1 && positionY != -1) {
			return true;
		} else
			return false;
	}

	/**
	 * Get character's horizontal position
	 */
	public int getPositionX() {
		// Stored in EMUs, returned in zoomed pixels. The -1 marker is converted as well, so check
		// hasPosition first.
		return UnitConverter.emusToPixelsZoomed(positionX);

	}

	/**
	 * Get character's vertical position
	 */
	public int getPositionY() {
		return UnitConverter.emusToPixelsZoomed(positionY);
	}

	/**
	 * Get the color index of the current text range in a color table .
	 */
	public int getColorIndex() {
		return colorIndex;
	}

	/**
	 * Set character's position
	 * @param x : x location
	 * @param y : y location
	 * 
	 */
	public void setPosition(int x, int y) {
		positionX = UnitConverter.pixelsToEmusZoomed(x);
		positionY = UnitConverter.pixelsToEmusZoomed(y);

	}

	/**
	 * Get left/right border status
	 * @return true when at least one of the left/right border is set
	 */
	public boolean hasLeftOrRightBorder() {
		if (leftBorder || rightBorder)
			return true;
		else
			return false;
	}

	/**
	 * Get top/bottom border status
	 * @return true when at least one of the top/bottom border is set
	 */
	public boolean hasTopOrBottomBorder() {
		if (topBorder || bottomBorder)
			return true;
		else
			return false;
	}

	/**
	 * Get border at the beginning or end of the text
	 * @return true when at least one of the left/right edge is set
	 */
	public boolean hasEdge() {
		if (leftEdge || rightEdge)
			return true;
		else
			return false;
	}

	/**
	 * Get label for this property.
	 */
	public String getLabel() {
		return label;
	}
	
	@Override
	public int getStart() {
		return startIndex;
	}

	@Override
	public int getEnd() {
		return endIndex;
	}

	@Override
	public void shift(int diff) {
		// Moves both ends by the same amount, so the length is kept. Example: [5, 9) shifted by 3
		// becomes [8, 12). This also changes equals.
		startIndex += diff;
		endIndex += diff;
	}

	public int getFontNameIndex() {
		return fontNameIndex;
	}

	public int getFontSizeValue() {
		return fontSize;
	}
	
	private float scaledFontSize() {
		// Only the first matching flag applies, in the order boldFlag, smallCaps, subscript. The
		// compound assignment truncates to int. Example: 20 pt gives 12 with boldFlag, 12 with
		// smallCaps (12.4 truncated) and 15 with subscript.
		int fontSize = UnitConverter.halfPointsToPixelsZoomed(this.fontSize);
		if (boldFlag) {
			fontSize *= 0.6f;
		} else if(smallCaps){
			fontSize *= 0.62f;
		}else if(subscript) {
			fontSize *= 0.75f;
		} 
		return fontSize;
	}
	
	public float getLargeSize() {
		// Example: 20 pt with no flags gives 8.8.
		return scaledFontSize()*0.44f;
	}

	public float getSmallSize() {
		// Example: 20 pt with no flags gives 3.2.
		return scaledFontSize()*0.16f;
	}

	public boolean isBoldFlag() {
		return boldFlag;
	}

	public boolean isSmallCaps() {
		return smallCaps;
	}

	public boolean isAllCaps() {
		return allCaps;
	}

	public boolean isOutline() {
		return outline;
	}

	public boolean isShadow() {
		return shadow;
	}

	public boolean isStrikeThrough() {
		return strikeThrough;
	}

	public boolean isEmboss() {
		return emboss;
	}

	public boolean isSubscript() {
		return subscript;
	}
	
	public int getColor() {
		return color;
	}
	
	public int effectiveColor() {
		// noFill or deleted overrides the run colour with red.
		return noFill || deleted ? Color.RED : color; 
	}

	public int getHighlightColor() {
		return highlight;
	}
	
	public int getEffectiveHighlight() {
		// strikeFlag replaces the run highlight with a fixed colour.
		return strikeFlag ? 0xffffe4e4 : highlight;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean hasBaseline() {
		// Zero or negative counts as no baseline.
		if(baseline > 0)
			return true;
		else
			return false;
	}
	public int getBaseline() {
		return baseline;
	}

	public int getCharSpacing() {
		return charSpacing;
	}

	public int getUnderlineStyle() {
		return underlineStyle;
	}

	public boolean hasUnderline() {
		//deleted text also has underline line
		return underlineStyle > 0 || deleted;
	}
	
	public boolean isDoubleUnderline() {
		//deleted text also has underline line
		return underlineStyle == 1 || deleted;
	}

	/**
	 * Apply the RunStyle to a WordTextPaint object.
	 * 
	 * @param owner
	 *            text range providing the font names
	 * @param paint
	 *            painter object
	 */
	public void applyTo(TextContent owner, WordTextPaint paint) {
		Typeface t = null;
		// Typefaces are cached per font name in a static map of soft references. A missing or
		// garbage-collected entry is reloaded and replaced.
		String fontName = owner.document.getFontName(fontNameIndex);
		
		SoftReference<Typeface> ref;
		if((ref = typefaceCache.get(fontName)) != null) {
			t = ref.get();
		}
		if (t == null) {
			t = TypefaceCache.getTypeface(fontName, Typeface.NORMAL);
			typefaceCache.put(fontName,
					new SoftReference<Typeface>(t));
		}
		paint.setTypeface(t);

		// Mirrors the flags scaledFontSize considers. originalFontSize is only written when
		// scaling applies, otherwise the paint keeps its previous value.
		paint.sizeScaled = boldFlag || smallCaps || subscript;
		if (paint.sizeScaled)
			paint.originalFontSize = fontSize;

		paint.setTextSize(scaledFontSize());
		// A fixed colour on the paint takes precedence over the run colour.
		if(paint.useFixedColor)
			paint.setColor(paint.fixedColor);
        else
    		paint.setColor(effectiveColor());

		// The typeface is always loaded NORMAL, so bold and italic are produced by fake bold and a
		// -0.25 skew.
		paint.setFakeBoldText(bold);
		paint.setTextSkewX(italic ? -0.25f : 0);

	}

	@Override
	public String toString() {
		return String.format(new StringBuilder(this
				.getClass().getSimpleName()).append("[%d, %d)").toString(),
				startIndex, endIndex);
	}

	private final static ConcurrentMap<String, SoftReference<Typeface>> typefaceCache = 
			new ConcurrentHashMap<String, SoftReference<Typeface>>();

	public boolean hasAutoSize() {
		return autoSize;
	}

	public int getSpacing() {
		return spacing;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void clearDeleted(boolean show) {
		this.deleted = false;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (getClass() != object.getClass())
			return false;
		RunStyle that = (RunStyle) object;
		if (this.endIndex != that.endIndex)
			return false;
		if (this.startIndex != that.startIndex)
			return false;
		return true;
	}

}
