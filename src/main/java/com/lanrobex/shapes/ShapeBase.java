/*
 * Base for a document shape backed by a ShapeProperties5 record. It exposes the shape's kind,
 * fill, outline, geometry, wrap and transform, converting stored lengths to pixels through
 * UnitConverter. It keeps a placed position (offsetX/offsetY) separate from the transform offsets,
 * plus a dirty state made from the modified and visible flags. Geometry helpers build an Android
 * Matrix from flips, translation and rotation to map the corners or the axis-aligned box.
 * Subclasses supply show/hide, the text and group tests, children and the deep copy that clone
 * uses.
 */
package com.lanrobex.shapes;

import android.graphics.Matrix;
import com.lanrobex.shapes.DoubleRect.SerializableDoubleRect;
import android.graphics.RectF;

import java.io.Serializable;
import java.util.List;

public abstract class ShapeBase implements Serializable, Cloneable {
	
	protected ShapeProperties5 content;
	/**
	 * Placed position, set only through setPosition and separate from the transform offsets read
	 * by getOffsetLeft and getOffsetTop.
	 */
	protected float offsetX;
	protected float offsetY;
	protected boolean visible = false;
	/**
	 * Set when the shape is resized (SetBoundsAction sets the size through setWidth and
	 * setHeight), so the drawable rebuilds its size-dependent paints before the next draw. A shape
	 * shown again once its picture is loaded (WordView.onImageLoaded) is rebuilt the same way.
	 */
	protected boolean modified = false;

	/**
	 * Being shown also counts as dirty. clearModified resets both flags, so isVisible reads false
	 * afterwards as well.
	 */
	public final boolean isModified() {
		return this.modified || this.visible;
	}

	public final void clearModified() {
		this.modified = false;
		this.visible = false;
	}

	
	public final boolean isVisible() {
		return this.visible;
	}
	
	public abstract void show();
	
	public abstract void hide();
	
	public abstract boolean isText();
	
	public abstract boolean isGroup();
	
	public abstract List<ShapeBase> getChildren();
	
	public ShapeBase(ShapeProperties5 properties) {
		this.content = properties;
	}

	public final ShapeKind getShapeType() {

		return this.content.getPropertyType().getValue();
	}

	// 无旋转、无翻转，且轮廓填充不是图案、渐变或半透明纯色时才按内嵌图片处理
	public final boolean isInlineImage() {
		if (content.getGroupingType() != null && DiagramType.InlineImage == this.content.getGroupingType().getValue()) {
			if (getRotation() == 0.0F && !isFlipVertical() && !isFlipHorizontal()) {
				boolean patternFill = content.getOutline() != null
						&& content.getOutline().getFill() != null
						&& Fill.PatternFill.class.isInstance(content.getOutline().getFill());
				if (!patternFill) {
					boolean gradientFill = content.getOutline() != null
							&& content.getOutline().getFill() != null
							&& Fill.GradientFill.class.isInstance(content.getOutline().getFill());
					if (!gradientFill) {
						boolean translucentSolidFill = false;
						if (content.getOutline() != null
								&& content.getOutline().getFill() != null
								&& Fill.SolidFill.class.isInstance(content.getOutline().getFill())) {
							Fill.SolidFill solidFill = (Fill.SolidFill) content.getOutline().getFill();
							// Only an opacity of exactly 100000 is accepted; a missing opacity
							// also counts as opaque.
							if (solidFill.getFillOpacity() != null && solidFill.getFillOpacity().getValue() != 100000)
								translucentSolidFill = true;
						}
						if (!translucentSolidFill) {
							return true;
						}
					}
				}
			}
			return false;
		}
		return false;
	}

	public final boolean isTextBox() {
		// Decided only by the geometry's class: preset geometry makes a text box, custom geometry
		// makes a picture.
		return PresetGeometryProperty.class.isInstance(this.content.getGeometry());
	}

	public final boolean isPicture() {

		return CustomGeometryProperty.class.isInstance(this.content.getGeometry());
	}

	public final boolean hasOutline() {
		// getWrapType dereferences this around type, so it needs this check to be true first.
		return this.content.getTransform().getAroundType() != null;
	}

	public final String getText() {
		return content.getShapeId().getValue();
	}

	public final short getStyleId() {
		return this.content.getShapeType();
	}

	public final WrapType getWrapType() {
		return content.getTransform().getAroundType().getValue();
	}

	public final WrapStyle getWrapStyle() {
		return this.content.getTransform().getShapeWrap();
	}

	public final boolean isInlineWrap() {
		// hasWrapStyle guards against a null transform or wrap, but the wrap's own wrap type must
		// still be non-null.
		if (hasWrapStyle() && WrapType.Inline == content.getTransform().getShapeWrap().getWrapType().getValue())
			return true;

		return false;

	}

	public final boolean isTopBottomWrap() {
		if (hasWrapStyle() && WrapType.TopAndBottom == content.getTransform().getShapeWrap().getWrapType().getValue())
			return true;

		return false;
	}

	public final LockProperty getBorder() {
		return content.getProtection();
	}

	public final TransformProperty getLayout() {
		return content.getTransform();
	}

	public final ShapeGeometry2 getInsets() {
		return this.content.getGeometryPath();
	}

	public final PropertyNode getTransform() {
		return this.content.getGeometry();
	}

	public final Fill getPictureInfo() {
		return this.content.getFill();
	}

	public final LineProperty getCrop() {
		return this.content.getOutline();
	}

	public final ShapeTextProperty getEffects() {
		return this.content.getExtension();
	}

	public final boolean hasTextFrame() {
		boolean result = false;
		if ((this.content.getExtension() != null) && (this.content.getExtension().getAutoFit() != null)) {
			result = true;
		}

		return result;
	}

	private boolean hasWrapStyle() {
		boolean result = false;
		if (this.content.getTransform() != null) {
			if (this.content.getTransform().getShapeWrap() != null) {
				result = true;
			}
		}
		return result;
	}

	public final long getRightInset() {

		// Each inset getter dereferences the extension. hasTextFrame's check on the extension and
		// its auto-fit is the matching guard.
		return UnitConverter.measureToPixels(this.content.getExtension().getRightInset());
	}

	public final long getLeftInset() {

		return UnitConverter.measureToPixels(this.content.getExtension().getLeftInset());
	}

	public final long getBottomInset() {

		return UnitConverter.measureToPixels(this.content.getExtension().getBottomInset());
	}

	public final long getTopInset() {

		return UnitConverter.measureToPixels(this.content.getExtension().getTopInset());
	}

	public final ShapeProperties5 getContent() {
		return this.content;
	}

	/**
	 * Delegates to the subclass copy instead of Object.clone, so the result is whatever copy
	 * builds.
	 */
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public final float getX() {
		return offsetX;
	}

	public final float getY() {
		return offsetY;
	}
	public abstract ShapeBase copy() throws CloneNotSupportedException;

	public final void setShapeId(StringValue shapeId) {
		this.content.setShapeId(shapeId);
	}

	/**
	 * setRotation and the flip setters below leave the modified flag unchanged.
	 */
	public final void setWidth(WidthValue width) {
		this.content.setWidth(width);
		this.modified = true;
	}

	public final void setHeight(WidthValue height) {
		this.content.setHeight(height);
		this.modified = true;
	}

	public final void setRotation(Degree rotation) {
		this.content.setRotation(rotation);
	}

	public final void setFlipHorizontal(BooleanProperty flip) {
		this.content.setFlipHorizontal(flip);
	}

	public final void setFlipVertical(BooleanProperty flip) {
		this.content.setFlipVertical(flip);
	}

	/**
	 * Changes only the placed position; the transform offsets and the modified flag are left
	 * alone.
	 */
	public final void setPosition(float x, float y) {
		this.offsetX = x;
		this.offsetY = y;
	}

	// 返回五个点共十个值：四个角点，以及顶边中点上方 50 处的一点
	public final float[] getBoundingPoints() {
		Matrix matrix = new Matrix();
		float left = getOffsetLeft();
		float top = getOffsetTop();
		float width = getWidth();
		float height = getHeight();
		float rotate = getRotation();

		matrix.reset();
		// Flips mirror about the shape's own centre line before any translation. A zero width or
		// height skips the flip.
		if (isFlipHorizontal()) {
			if (width > 0.0F) {
				matrix.postScale(-1.0F, 1.0F, width / 2.0F, 0.0F);
			}
		}
		if (isFlipVertical()) {
			if (height > 0.0F) {
				matrix.postScale(1.0F, -1.0F, 0.0F, height / 2.0F);
			}
		}
		
		// The five floating wrap types move to the placed position. Inline, top-and-bottom and any
		// other type use the transform offsets.
		WrapType wrapType = getWrapType();
		if ((WrapType.LineInTextBelow != wrapType) && (WrapType.FloatOverText != wrapType) && (WrapType.Square != wrapType)
				&& (WrapType.Tight != wrapType) && (WrapType.Through != wrapType)) {
			matrix.postTranslate(left, top);
		} else {
			matrix.postTranslate(offsetX, offsetY);
		}

		// The pivot is always the centre from the transform offsets, even when the floating branch
		// moved to the placed position.
		matrix.postRotate(rotate, left + width / 2.0F, top
				+ height / 2.0F);

		// Moves the rotated shape so its centre sits at the placed position plus half the box.
		// With offsetX 10, box width 40, left 0 and width 20, x shifts by 10+20-10=20.
		// box.width/2L uses integer division.
		if (WrapType.Inline == wrapType || WrapType.TopAndBottom == wrapType) {
			LongRect box = getBoundingBox();
			matrix.postTranslate(offsetX
					+ box.width
					/ 2L - (left + width / 2.0F), offsetY + box.height
					/ 2L - (top + height / 2.0F));

		}

		// Pairs in order: top-left, top-right, bottom-left, bottom-right, then the point above the
		// top edge's midpoint.
		float[] points = { 0.0F, 0.0F, width, 0.0F, 0.0F, height, width,
				height, width / 2.0F, -50.0F };
		matrix.mapPoints(points);
		return points;
	}

	public final LongRect getBoundingBox() {
		// Matrix class used to translate the origin, skew the shape,
		// move the shape to another position, scale the shape etc.
		// 根据x,y等的数据推断矩阵的参数
		Matrix matrix = new Matrix();
		float left = getOffsetLeft();
		float top = getOffsetTop();
		float width = getWidth();
		float height = getHeight();
		float rotate = getRotation();

		// With no flip and no rotation, returns the transform rectangle rounded out and skips the
		// matrix.
		if ((!isFlipHorizontal()) && (!isFlipVertical())
				&& (getRotation() == 0.0F))
			return new SerializableDoubleRect(left, top, width, height).roundOut();

		matrix.reset();
		if (isFlipHorizontal()) {
			if (width > 0.0F) {
				matrix.postScale(-1.0F, 1.0F, width / 2.0F, 0.0F);
			}
		}
		if (isFlipVertical()) {
			if (height > 0.0F) {
				matrix.postScale(1.0F, -1.0F, 0.0F, height / 2.0F);
			}
		}

		// Unlike getBoundingPoints, this always translates by the transform offsets, whatever the
		// wrap type.
		matrix.postTranslate(left, top);
		matrix.postRotate(rotate, left + width / 2.0F, top + height / 2.0F);

		RectF rect = new RectF(left, top, left + width, top + height);

		RectF mappedRect = new RectF();
		// mapRect gives the axis-aligned box around the transformed corners, so a 90 degree turn
		// swaps the box's width and height.
		matrix.mapRect(mappedRect, rect);

		SerializableDoubleRect doubleRect = new SerializableDoubleRect(
				mappedRect.left, mappedRect.top, mappedRect.width(),
				mappedRect.height());

		return doubleRect.roundOut();
	}

	public final long getWidth() {
		return UnitConverter.measureToPixels(this.content.getTransform().getWidth());
	}

	public final long getHeight() {
		return UnitConverter.measureToPixels(this.content.getTransform().getHeight());
	}

	public final long getOffsetLeft() {
		return UnitConverter.measureToPixels(content.getTransform().getOffsetX());
	}

	public final long getOffsetTop() {
		return UnitConverter.measureToPixels(content.getTransform().getOffsetY());
	}

	public final long getMarginLeft() {
		return UnitConverter.measureToPixels(content.getTransform().getChildOffsetX());
	}

	public final long getMarginTop() {
		return UnitConverter.measureToPixels(content.getTransform().getChildOffsetY());
	}

	public final float getRotation() {
		// Stored rotation is in 60000ths of a degree, so 5400000 gives 90. The value is not
		// wrapped into 0..360.
		return (float) (content.getTransform().getRotation().getValue()/60000f);

	}

	public final boolean isFlipHorizontal() {

		return content.getTransform().getHorizontalFlip().getValue();

	}

	public final boolean isFlipVertical() {

		return content.getTransform().getVerticalFlip().getValue();

	}

	/**
	 * True strictly inside 45..135 or 225..315. On a boundary, 45 and 225 count when both or
	 * neither flip is set, and 135 and 315 count when exactly one is. For example, 100 gives true,
	 * 45 with only a horizontal flip gives false, and -90 gives false because nothing is
	 * normalised.
	 */
	public final boolean isRotatedQuarter() {
		float rotate = getRotation();
		boolean isFlipHorizontal = isFlipHorizontal();
		boolean isFlipVertical = isFlipVertical();
		if (((45.0F < rotate) && (rotate < 135.0F))
				|| ((225.0F < rotate) && (rotate < 315.0F))
				|| ((isFlipHorizontal)
						&& (isFlipVertical)
						&& ((rotate == 45.0F) || (rotate == 225.0F)))
				|| ((!isFlipHorizontal)
						&& (!isFlipVertical)
						&& ((rotate == 45.0F) || (rotate == 225.0F)))
				|| ((isFlipHorizontal)
						&& (!isFlipVertical)
						&& ((rotate == 135.0F) || (rotate == 315.0F)))
				|| ((!isFlipHorizontal)
						&& (isFlipVertical)
						&& ((rotate == 135.0F) || (rotate == 315.0F))))
			return true;

		return false;
	}
}
