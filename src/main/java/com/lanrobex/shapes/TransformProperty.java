/*
 * Holds a shape's placement: rotation, two flip flags, offset and size, a child offset and size,
 * and an optional wrap type and wrap style. Instances come from create() with defaults, or from
 * the Builder, whose public fields start with the same defaults and are copied into a fresh
 * instance by build. copy rebuilds the object through a Builder from copies of each field, and
 * clone delegates to it.
 */
package com.lanrobex.shapes;

public final class TransformProperty extends Property {
	/**
	 * rotation, the flips, width and height are package-private, so code in the same package can
	 * change them after construction; the other fields are set only by the constructor and build.
	 */
	Degree rotation;

	BooleanProperty horizontalFlip;

	BooleanProperty verticalFlip;

	private WidthValue offsetX;

	private WidthValue offsetY;

	WidthValue width;

	WidthValue height;

	private WidthValue childOffsetX;

	private WidthValue childOffsetY;

	private WidthValue childWidth;

	private WidthValue childHeight;

	/**
	 * These optional wrap settings may be null, unlike the fields above.
	 */
	private EnumProperty<WrapType> aroundType;
	
	private WrapStyle shapeWrap;
	
	/**
	 * Public way to get the default values without a Builder.
	 */
	public static TransformProperty create() {
		return new TransformProperty();
	}

	/**
	 * aroundType and shapeWrap get no default and stay null here.
	 */
	protected TransformProperty() {
		this.rotation = new Degree(0);
		this.horizontalFlip = BooleanProperty.FALSE;
		this.verticalFlip = BooleanProperty.FALSE;
		this.offsetX = WidthValue.EMUS_ZERO;
		this.offsetY = WidthValue.EMUS_ZERO;
		this.width = WidthValue.EMUS_ZERO;
		this.height = WidthValue.EMUS_ZERO;
		this.childOffsetX = WidthValue.EMUS_ZERO;
		this.childOffsetY = WidthValue.EMUS_ZERO;
		this.childWidth = WidthValue.EMUS_ZERO;
		this.childHeight = WidthValue.EMUS_ZERO;

	}

	public final Degree getRotation() {
		return rotation;
	}

	public final BooleanProperty getHorizontalFlip() {
		return horizontalFlip;
	}

	public final BooleanProperty getVerticalFlip() {
		return verticalFlip;
	}

	public final WidthValue getOffsetX() {
		return offsetX;
	}

	public final WidthValue getOffsetY() {
		return offsetY;
	}

	public final WidthValue getWidth() {
		return width;
	}

	public final WidthValue getHeight() {
		return height;
	}

	public final WidthValue getChildOffsetX() {
		return childOffsetX;
	}

	public final WidthValue getChildOffsetY() {
		return childOffsetY;
	}

	public final WidthValue getChildWidth() {
		return childWidth;
	}

	public final WidthValue getChildHeight() {
		return childHeight;
	}
	
	public final EnumProperty<WrapType> getAroundType() {
		return aroundType;
	}
	
	public final WrapStyle getShapeWrap() {
		return shapeWrap;
	}

	@Override
	public final String toString() {
		return "TransformProperty: [" + "rotation=" + this.rotation + ", horizontalFlip=" + this.horizontalFlip
				+ ", verticalFlip=" + this.verticalFlip + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY
				+ ", width=" + this.width + ", height=" + this.height + ", childOffsetX=" + this.childOffsetX
				+ ", childOffsetY=" + this.childOffsetY + ", childWidth=" + this.childWidth + ", childHeight="
				+ this.childHeight + ", aroundType=" + this.aroundType + ", shapeWrap=" + this.shapeWrap + "]";
	}

	@Override
	public final boolean isEqualTo(Property other) {
		// A null other fails instanceof and yields false.
		if (other instanceof TransformProperty) {
			TransformProperty that = (TransformProperty) other;
			// All fields except aroundType and shapeWrap must be non-null on both objects, or the
			// comparison throws NullPointerException. A null aroundType or shapeWrap matches only null.
			return this.rotation.isEqual(that.rotation) 
				&& this.horizontalFlip.isEqualTo(that.horizontalFlip)
				&& this.verticalFlip.isEqualTo(that.verticalFlip) 
				&& this.offsetX.isEqualTo(that.offsetX)
				&& this.offsetY.isEqualTo(that.offsetY) 
				&& this.width.isEqualTo(that.width)
				&& this.height.isEqualTo(that.height) 
				&& this.childOffsetX.isEqualTo(that.childOffsetX)
				&& this.childOffsetY.isEqualTo(that.childOffsetY) 
				&& this.childWidth.isEqualTo(that.childWidth)
				&& this.childHeight.isEqualTo(that.childHeight)
				&& (this.aroundType == null ? that.aroundType == null
						: that.aroundType != null && this.aroundType.isEqual(that.aroundType))
				&& (this.shapeWrap == null ? that.shapeWrap == null
						: that.shapeWrap != null && this.shapeWrap.isEqualTo(that.shapeWrap)); 
		} else {
			return false;
		}
	}

	public final TransformProperty copy() throws CloneNotSupportedException {
		Builder builder = new Builder();

		// A field that is null in this object keeps the Builder default. A null rotation comes
		// back as Degree(0) and a null width as WidthValue.EMUS_ZERO, while null aroundType and
		// shapeWrap stay null because the Builder gives them no default.
		if (this.rotation != null) {
			Degree rotationCopy = this.rotation.copyDegree();
			builder.rotation = rotationCopy;
		}
		if (this.horizontalFlip != null) {
			BooleanProperty horizontalFlipCopy = this.horizontalFlip.copy();
			builder.horizontalFlip = horizontalFlipCopy;
		}
		if (this.verticalFlip != null) {
			BooleanProperty verticalFlipCopy = this.verticalFlip.copy();
			builder.verticalFlip = verticalFlipCopy;
		}

		if (this.offsetX != null) {
			WidthValue offsetXCopy = this.offsetX.copy();
			builder.offsetX = offsetXCopy;
		}
		if (this.offsetY != null) {
			WidthValue offsetYCopy = this.offsetY.copy();
			builder.offsetY = offsetYCopy;
		}
		if (this.width != null) {
			WidthValue widthCopy = this.width.copy();
			builder.width = widthCopy;
		}
		if (this.height != null) {
			WidthValue heightCopy = this.height.copy();
			builder.height = heightCopy;
		}
		if (this.childOffsetX != null) {
			WidthValue childOffsetXCopy = this.childOffsetX.copy();
			builder.childOffsetX = childOffsetXCopy;
		}

		if (this.childOffsetY != null) {
			WidthValue childOffsetYCopy = this.childOffsetY.copy();
			builder.childOffsetY = childOffsetYCopy;
		}
		if (this.childWidth != null) {
			WidthValue childWidthCopy = this.childWidth.copy();
			builder.childWidth = childWidthCopy;
		}
		if (this.childHeight != null) {
			WidthValue childHeightCopy = this.childHeight.copy();
			builder.childHeight = childHeightCopy;
		}
		if (this.aroundType != null) {
			EnumProperty aroundTypeCopy = this.aroundType.copy();
			builder.aroundType = aroundTypeCopy;
		}
		if (this.shapeWrap != null) {
			// WrapStyle is copied with duplicate and rotation with copyDegree; the other fields
			// use copy.
			WrapStyle shapeWrapCopy = this.shapeWrap.duplicate();
			builder.shapeWrap = shapeWrapCopy;
		}

		final TransformProperty copy = builder.build();
		return copy;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// The copy is rebuilt field by field rather than made by Object.clone, so
		// CloneNotSupportedException can only arise from the field copy calls inside copy.
		return this.copy();
	}

	public static final class Builder {
		public Degree rotation;
		public BooleanProperty horizontalFlip;
		public BooleanProperty verticalFlip;
		public WidthValue offsetX;
		public WidthValue offsetY;
		public WidthValue width;
		public WidthValue height;
		public WidthValue childOffsetX;
		public WidthValue childOffsetY;
		public WidthValue childWidth;
		public WidthValue childHeight;
		public EnumProperty<WrapType> aroundType;
		public WrapStyle shapeWrap;
		
		/**
		 * Same defaults as the TransformProperty constructor, so an untouched Builder builds an
		 * object with the same field values as create().
		 */
		public Builder() {
			this.rotation = new Degree(0);
			this.horizontalFlip = BooleanProperty.FALSE;
			this.verticalFlip = BooleanProperty.FALSE;
			this.offsetX = WidthValue.EMUS_ZERO;
			this.offsetY = WidthValue.EMUS_ZERO;
			this.width = WidthValue.EMUS_ZERO;
			this.height = WidthValue.EMUS_ZERO;
			this.childOffsetX = WidthValue.EMUS_ZERO;
			this.childOffsetY = WidthValue.EMUS_ZERO;
			this.childWidth = WidthValue.EMUS_ZERO;
			this.childHeight = WidthValue.EMUS_ZERO;
		}
		
		public final TransformProperty build() {
			// Every field is overwritten, null included, so a Builder field set to null produces a
			// null field. For any such field other than aroundType and shapeWrap, isEqualTo then
			// throws NullPointerException.
			final TransformProperty t = new TransformProperty();
			t.rotation = this.rotation;
			t.horizontalFlip = this.horizontalFlip;
			t.verticalFlip = this.verticalFlip;
			t.offsetX = this.offsetX;
			t.offsetY = this.offsetY;
			t.width = this.width;
			t.height = this.height;
			t.childOffsetX = this.childOffsetX;
			t.childOffsetY = this.childOffsetY;
			t.childWidth = this.childWidth;
			t.childHeight = this.childHeight;
			t.aroundType = this.aroundType;
			t.shapeWrap = this.shapeWrap;
			return t;
		}
	}
	
}
