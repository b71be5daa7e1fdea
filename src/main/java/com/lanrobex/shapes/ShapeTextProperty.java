/*
 * Holds four text insets and an optional autoFit list for a shape. Instances come from the nested
 * Builder, which starts from the same inset defaults as the constructor and copies its public
 * fields into a new instance. The class has no setters.
 */
package com.lanrobex.shapes;

public final class ShapeTextProperty extends Property {

	private WidthValue leftInset;
	private WidthValue topInset;
	private WidthValue rightInset;
	private WidthValue bottomInset;
	private IndexedRunList autoFit;

	/**
	 * autoFit gets no default here and stays null unless build assigns it.
	 */
	protected ShapeTextProperty() {
		this.leftInset = WidthValue.of(2, 72L);
		this.topInset = WidthValue.of(2, 72L);
		this.rightInset = WidthValue.of(2, 144L);
		this.bottomInset = WidthValue.of(2, 144L);
	}
	
	public final IndexedRunList getAutoFit() {
		return autoFit;
	}
	
	public final WidthValue getBottomInset() {
		return bottomInset;
	}
	
	public final WidthValue getLeftInset() {
		return leftInset;
	}
	
	public final WidthValue getRightInset() {
		return rightInset;
	}
	
	public final WidthValue getTopInset() {
		return topInset;
	}
	
	@Override
	public final boolean isEqualTo(Property other) {
		return false;
	}
	
	@Override
	public final String toString() {
		return "ShapeTextProperty";
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return this;	// Immutable
	}

	public static final class Builder {
		public WidthValue leftInset;
		public WidthValue topInset;
		public WidthValue rightInset;
		public WidthValue bottomInset;
		public IndexedRunList autoFit;
		
		public Builder() {
			this.leftInset = WidthValue.of(2, 72L);
			this.topInset = WidthValue.of(2, 72L);
			this.rightInset = WidthValue.of(2, 144L);
			this.bottomInset = WidthValue.of(2, 144L);
		}
		
		public final ShapeTextProperty build() {
			// Every field is overwritten with the builder's value, so an inset set to null on the
			// builder gives a null inset rather than the default.
			final ShapeTextProperty sp = new ShapeTextProperty();
			sp.leftInset = this.leftInset;
			sp.topInset = this.topInset;
			sp.rightInset = this.rightInset;
			sp.bottomInset = this.bottomInset;
			sp.autoFit = this.autoFit;
			return sp;
		}
	}
}
