/*
 * Base for every shape: holds the parent DocumentContext2, id and name given at construction, plus
 * a style, bounds, a transform and several boolean flags. Shapes are built through a Builder
 * subclass. build asks createShape for the concrete instance and then copies the builder's style,
 * bounds, transform and flags onto it. Subclass builders call build first and then apply their own
 * fields.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Base class for all types of shapes.
 */
@NotThreadSafe
public abstract class Shape {

    /**
     * Sets only the identity fields and four flags; style, bounds, transform, visible and enabled
     * are left for Builder.build to assign.
     */
    protected Shape(DocumentContext2 parent, CompositeKey id, String name) {
        this.parent = parent;
        this.id = id;
        this.name = name;
        // Default values
        this.hidden = false;
        this.locked = false;
        this.defaulted = false;
        this.placeholder = false;
    }

    protected DocumentContext2 parent;
    private CompositeKey id;
    private String name;

    private boolean placeholder;

    private boolean hidden;

    private boolean locked;

    private boolean defaulted;

    private boolean visible;

    private boolean enabled;
    private ShapeStyle style;

    private PropertyBag bounds;

    private ShapeTransform transform;

    /**
     * The placement the shape's view binds to (its ShapeTransform), or null when none was set.
     */
    public final Object getBindingSource() {
        return this.transform;
    }

    /**
     * True when bounds were set on the builder; GroupShape overrides this to return false.
     */
    public boolean isGroup() {
        return bounds != null;
    }

    /**
     * Passes the bounds through Preconditions.checkNotNull before wrapping them in a new
     * NumberingPropertiesGetter on each call, so bounds are expected to be set.
     */
    @Nonnull
    public final NumberingPropertiesGetter getBounds() {
        return new NumberingPropertiesGetter(Preconditions.checkNotNull(this.bounds));
    }

    @Nonnull
    public final ShapeStyle getStyle() {
        return this.style;
    }

    @Override
    public String toString() {
        return "Shape [ID=" + this.id + ", name=" + this.name + "]";
    }

    /**
     * Holds the values for a shape until build. Every boolean starts false and style starts as a
     * new ShapeStyle, while bounds and transform start null.
     */
    public static abstract class Builder<T extends Shape> {

        public Builder(CompositeKey id, String name) {
            this.id = id;
            this.name = name;

            // Default values
            this.hidden = false;
            this.locked = false;
            this.defaulted = false;
            this.visible = false;
            this.enabled = false;
            this.placeholder = false;
            this.style = new ShapeStyle();
        }

        private CompositeKey id;
        private String name;
        public boolean hidden;
        public boolean locked;
        private boolean defaulted;
        public boolean visible;
        public boolean enabled;
        public boolean placeholder;

        public ShapeStyle style;
        private PropertyBag bounds;
        public ShapeTransform transform;

        /** The locks of the shape: what a user may not change. */
        public boolean lockAdjustHandles;
        public boolean lockArrowheads;
        public boolean lockAspect;
        public boolean lockShapeType;
        public boolean lockEditPoints;
        public boolean lockGroup;
        public boolean lockMove;
        public boolean lockRotation;
        public boolean lockSelection;

        public final Builder<T> setStyle(ShapeStyle value) {
            this.style = value;
            return this;
        }

        /**
         * Not final, so a subclass can refuse bounds; GroupShape.Builder does so by throwing.
         */
        public Builder<T> setBounds(PropertyBag bounds) {
            this.bounds = bounds;
            return this;
        }

        public final Builder<T> setHidden(boolean value) {
            this.hidden = value;
            return this;
        }

        public final Builder<T> setLocked(boolean value) {
            this.locked = value;
            return this;
        }

        /**
         * Sets the same locked field as setLocked.
         */
        public final Builder<T> setLockedFlag(boolean value) {
            this.locked = value;
            return this;
        }

        public final Builder<T> enable() {
            this.enabled = true;
            return this;
        }

        public final Builder<T> setVisible(boolean value) {
            this.visible = value;
            return this;
        }

        public final Builder<T> setPlaceholder(boolean value) {
            this.placeholder = value;
            return this;
        }

        /**
         * build calls this before copying any field, so a subclass can check its own builder state
         * here, as PictureShape.Builder does for the blip.
         */
        protected abstract T createShape(DocumentContext2 parent, CompositeKey id, String name);

        @SuppressWarnings("unchecked")
        public T build(DocumentContext2 parent) {
            // Style, bounds and transform are copied by reference, so one ShapeStyle from this
            // builder is shared by every shape it builds unless setStyle is called in between.
            Shape result = createShape(parent, this.id, this.name);
            // API visible
            result.style = this.style;
            result.bounds = this.bounds;
            result.transform = this.transform;

            // Flags
            result.hidden = this.hidden;
            result.locked = this.locked;
            result.defaulted = this.defaulted;
            result.visible = this.visible;
            result.enabled = this.enabled;

            // Placeholders
            result.placeholder = this.placeholder;

            return (T) result;
        }

    }

}
