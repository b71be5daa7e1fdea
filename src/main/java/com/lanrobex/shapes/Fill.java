/*
 * Models the fill of a shape as a Property hierarchy. An abstract base holds an optional opacity
 * and an optional rotate-with-shape flag. The kinds built on it are a shared auto fill, a single
 * no-fill instance, solid, pattern, linear and path gradient, picture or tile (BlipFill) fills,
 * and a group fill that pairs a BlipFill with a backing fill. Each kind's copy builds a deep copy,
 * clone delegates to copy, and isEqualTo compares field by field after first running the base
 * opacity and rotate check. Gradient fills are assembled by builders: create() supplies the
 * concrete instance, build() moves the collected stops and tile values into it, and the subclass
 * builder then sets its own fields.
 */
package com.lanrobex.shapes;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * Fill type is managed by this class. It must be one of these: {@link #AUTO_FILL}, {@link NoFill},
 * {@link SolidFill}, {@link GradientFill}, {@link PatternFill}, {@link BlipFill}, {@link
 * GroupFill}
 * </p>
 */
public abstract class Fill extends Property {
    /**
     * Opacity and rotate may stay null. Copy code checks them before copying, and base isEqualTo
     * checks them before comparing.
     */
    protected Percentage fillOpacity;
    /**
     * Holds the flag set through setRotate; every copy method in this file reads it directly and
     * copies it only when it is non-null.
     */
    protected BooleanProperty rotate;


    /**
     * Leaves opacity and rotate null; AUTO_FILL, NoFill, the gradient fills, GroupFill and the
     * single-argument SolidFill constructor all start this way.
     */
    protected Fill() {
    }


    /**
     * Returns a deep copy of this fill. {@link #AUTO_FILL} and {@link NoFill} are shared
     * instances and return themselves.
     */
    public abstract Fill copy() throws CloneNotSupportedException;


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Because clone goes through copy, cloning AUTO_FILL or NoFill yields the very same
        // instance rather than a new object.
        return copy();
    }


    /**
     * <p>
     * Indicates whether the fill follows the text color.
     * </p>
     */
    public boolean isFollowText() {
        // Among the fills in this file only AUTO_FILL overrides this to return true, and
        // AUTO_FILL's isEqualTo depends on that answer.
        return false;
    }


    @Override
    public boolean isEqualTo(final Property property) {
        // Subclasses call this first, so it is the common gate: two fills can only match when
        // their opacity and rotate values agree.
        if (property instanceof Fill) {

            Fill other = (Fill) property;
            // A null value here matches only a null value there. Opacity checks that the other
            // value is non-null before calling isEqualTo, while rotate passes other.rotate as it
            // is to BooleanProperty.isEqualTo. Example: this opacity null and other opacity set
            // gives false without calling Percentage at all.
            return (this.fillOpacity == null ? other.fillOpacity == null
                    : other.fillOpacity != null && this.fillOpacity.isEqualTo(other.fillOpacity))
                    && (this.rotate == null ? other.rotate == null
                    : this.rotate.isEqualTo(other.rotate));
        } else {
            return false;
        }
    }


    public final Percentage getFillOpacity() {
        return fillOpacity;
    }


    /**
     * Stores the reference as given; the copy methods pass freshly copied values into this setter
     * so the copy shares no opacity object with its source.
     */
    public final void setFillOpacity(final Percentage fillOpacity) {
        this.fillOpacity = fillOpacity;
    }


    /**
     * Used by the SolidFill, PatternFill and BlipFill constructors that take an opacity; rotate
     * still stays null and is set afterwards when needed.
     */
    protected Fill(final Percentage fillOpacity) {
        this.fillOpacity = fillOpacity;
    }


    @Override
    public String toString() {
        // Subclasses embed this text in their own output; with nothing set it reads
        // "fillOpacity=null, isRotate=null".
        return "fillOpacity=" + fillOpacity + ", isRotate=" + rotate;
    }


    public final BooleanProperty getRotate() {
        return this.rotate;
    }


    /**
     * Sets the rotate-with-shape flag.
     */
    public final void setRotate(final BooleanProperty isRotate) {
        // The reference is kept as is, with no copy made here.
        this.rotate = isRotate;
    }


    /**
     * <p>
     * Represent auto fill. This is a single shared instance.
     * </p>
     */
    public static final Fill AUTO_FILL = new Fill() {
        // Returns AUTO_FILL itself rather than a new object. Any rotate or opacity it carries is
        // replaced with a copy of that value on the same shared instance, so all holders of
        // AUTO_FILL keep seeing one object.
        @Override
        public final Fill copy() throws CloneNotSupportedException {
            // The anonymous class is created once, in this static field, so this local and the
            // receiver are the same object.
            Fill autoFill = AUTO_FILL;
            if (rotate != null) {
                autoFill.setRotate(rotate.copy());
            }

            if (this.fillOpacity != null) {
                autoFill.setFillOpacity(fillOpacity.copy());
            }
            return autoFill;
        }


        @Override
        public final String toString() {
            // The follow-text flag is written as a literal because isFollowText is fixed to true
            // for this instance.
            return "AUTO_FILL: [" + super.toString() + ", isFollowText=true]";
        }


        @Override
        public final boolean isFollowText() {
            return true;
        }


        @Override
        public final boolean isEqualTo(final Property property) {
            if (property instanceof Fill) {
                // Matches any Fill with equal opacity and rotate that also follows text. Among the
                // fills in this file that can only be AUTO_FILL, because every other kind inherits
                // the false answer.
                return super.isEqualTo(property) && ((Fill) property).isFollowText();
            } else {
                return false;
            }
        }
    };

    /**
     * <p>
     * Represent no fill. This is a single shared instance.
     * </p>
     */
    public static class NoFill extends Fill {
        /**
         * Created eagerly; both getInstance and copy hand out this instance, so code using those
         * paths always holds the same NoFill.
         */
        private final static NoFill DEFAULT = new NoFill();


        private NoFill() {
        }


        public final static NoFill getInstance() {
            return DEFAULT;
        }


        @Override
        public final Fill copy() throws CloneNotSupportedException {
            return DEFAULT;
        }


        @Override
        public final boolean isEqualTo(final Property obj) {
            // Identity only: opacity and rotate are never compared. Since copy returns DEFAULT, a
            // copy always compares equal to its source.
            return this == obj;

        }


        @Override
        public String toString() {
            return "NoFill";
        }
    }


    /**
     * <p>
     * Solid fill should be used when a solid colored fill is to be used to fill the parent
     * element.
     * </p>
     */
    public static final class SolidFill extends Fill {
        /**
         * The single color painted over the whole area; it is compared in isEqualTo and
         * deep-copied in copy.
         */
        protected Color3 fillColor;


        /**
         * Opacity and rotate stay null here; use the two-argument form or the setters to add them.
         */
        public SolidFill(final Color3 fillColor) {
            this.fillColor = fillColor;
        }


        public SolidFill(final Color3 fillColor, final Percentage opaque) {
            super(opaque);
            this.fillColor = fillColor;
        }


        public final Color3 getFillColor() {
            return fillColor;
        }


        @Override
        public final Fill copy() throws CloneNotSupportedException {
            // A new fill is built only when a color is present; with a null fillColor this method
            // returns null, so callers of copy must allow for that.
            SolidFill fill = null;
            if (this.fillColor != null) {
                fill = new SolidFill(this.fillColor.copy());

                if (this.fillOpacity != null) {
                    fill.setFillOpacity(this.fillOpacity.copy());
                }

                if (rotate != null) {
                    fill.setRotate(rotate.copy());
                }
            }
            return fill;
        }


        @Override
        public final boolean isEqualTo(final Property property) {
            if (property instanceof SolidFill) {
                // The exact SolidFill type is required. The base check runs first so the color is
                // only looked at when opacity and rotate agree, and the color test is made through
                // the other fill's color.
                return super.isEqualTo(property) && ((SolidFill) property).getFillColor()
                        .isEqualTo(this.fillColor);
            } else {
                return false;
            }
        }


        @Override
        public final String toString() {
            return "SolidFill: [" + super.toString() + ", fillColor=" + fillColor + "]";
        }
    }


    /**
     * <p>
     * Represent pattern fill, given either by a pattern id or by a {@link FillPattern}.
     * </p>
     */
    public static final class PatternFill extends Fill {
        /**
         * Exactly one of patternId and patternEnum is set by each constructor; the other stays
         * null, and copy and isEqualTo branch on which one is present.
         */
        private IntValue patternId;
        private FillPattern patternEnum;
        /**
         * The background and foreground colors of the pattern; either may be null, and copy and
         * isEqualTo both check for null first.
         */
        private Color3 bgColor;
        private Color3 fgColor;


        /**
         * The id-based constructors set patternId and leave patternEnum null; the second one also
         * passes an opacity to the base class.
         */
        public PatternFill(
                final IntValue preset,
                final Color3 backColor,
                final Color3 foregroundColor) {
            this.patternId = preset;
            this.bgColor = backColor;
            this.fgColor = foregroundColor;
        }


        public PatternFill(
                final IntValue preset,
                final Color3 backColor,
                final Color3 foregroundColor,
                final Percentage opaque) {
            super(opaque);
            this.patternId = preset;
            this.bgColor = backColor;
            this.fgColor = foregroundColor;
        }


        /**
         * The FillPattern constructors set patternEnum and leave patternId null.
         */
        public PatternFill(
                final FillPattern preset,
                final Color3 backColor,
                final Color3 foregroundColor) {
            this.patternEnum = preset;
            this.bgColor = backColor;
            this.fgColor = foregroundColor;
        }


        public PatternFill(
                final FillPattern preset,
                final Color3 backColor,
                final Color3 foregroundColor,
                final Percentage opaque) {
            super(opaque);
            this.patternEnum = preset;
            this.bgColor = backColor;
            this.fgColor = foregroundColor;
        }


        public final IntValue getPatternId() {
            return patternId;
        }


        public final FillPattern getPatternEnum() {
            return patternEnum;
        }


        public final Color3 getBgColor() {
            return bgColor;
        }


        public final Color3 getFgColor() {
            return fgColor;
        }


        @Override
        public final int hashCode() {
            // Uses the usual 31-multiplier chain over the two colors and both pattern keys,
            // leaving out opacity and rotate. With all four null it gives 1, 31, 961, 29791, then
            // 923521.
            final int prime = 31;
            int result = 1;
            result =
                    prime * result + ((bgColor == null) ? 0 : bgColor.hashCode());
            result =
                    prime * result + ((fgColor == null) ? 0 : fgColor.hashCode());
            result =
                    prime * result + ((patternId == null) ? 0 : patternId.hashCode());
            result =
                    prime * result + ((patternEnum == null) ? 0 : patternEnum.hashCode());
            return result;
        }


        /**
         * Both colors are compared null-safely first. The pattern is then compared by whichever
         * key this fill holds: the id when present, otherwise the FillPattern by equals. When this
         * fill holds neither, the result is true no matter which key the other fill has.
         */
        @Override
        public final boolean isEqualTo(final Property property) {
            if (!(property instanceof PatternFill)) {
                return false;
            }

            if (super.isEqualTo(property)) {
                PatternFill other = (PatternFill) property;
                if (bgColor == null) {
                    if (other.bgColor != null)
                        return false;
                } else if (!bgColor.isEqualTo(other.bgColor))
                    return false;
                if (fgColor == null) {
                    if (other.fgColor != null)
                        return false;
                } else if (!fgColor.isEqualTo(other.fgColor))
                    return false;
                if (patternId != null) {
                    return patternId.isEqualTo(other.patternId);
                } else if (patternEnum != null) {
                    return patternEnum.equals(other.patternEnum);
                }
                return true;
            }
            return false;
        }


        @Override
        public final String toString() {
            return "PatternFill: [" + super.toString() + ", patternId=" + patternId +
                    ", patternEnum=" + patternEnum + ", bgColor=" + bgColor +
                    ", fgColor=" + fgColor + "]";
        }


        @Override
        public final Fill copy() throws CloneNotSupportedException {
            IntValue id = null;
            FillPattern enumPattern = null;
            // These locals share names with the fields, which is why the reads below use the this
            // prefix to reach the source values.
            Color3 bgColor = null;
            Color3 fgColor = null;
            Percentage left = null;

            if (this.patternId != null) {
                id = this.patternId.copy();
            }
            if (this.patternEnum != null) {
                // The FillPattern reference is reused rather than copied; only the id, colors and
                // opacity get copy() calls.
                enumPattern = this.patternEnum;
            }
            if (this.bgColor != null) {
                bgColor = this.bgColor.copy();
            }
            if (this.fgColor != null) {
                fgColor = this.fgColor.copy();
            }
            if (this.fillOpacity != null) {
                left = this.fillOpacity.copy();
            }
            PatternFill ptf = null;
            // The constructor is chosen by the key the source carries, preferring the id. Opacity
            // goes in through the constructor, and rotate is applied once the object exists.
            if (id != null) {
                ptf = new PatternFill(id, bgColor, fgColor, left);
            } else if (enumPattern != null) {
                ptf = new PatternFill(enumPattern, bgColor, fgColor, left);
            }

            if (this.rotate != null) {
                ptf.setRotate(this.rotate.copy());
            }
            return ptf;
        }
    }


    /**
     * Holds the stop lists and tile settings shared by linear and path gradients. Its fields are
     * filled by GradientFillBuilder.build rather than by a constructor.
     */
    public static abstract class GradientFill extends Fill {
        /**
         * colors and positions are parallel lists: entry i of each describes one stop. Builders
         * start them as empty lists, so a built fill always has both, which isEqualTo relies on.
         */
        protected List<Color3> colors;
        protected List<Float> positions;
        protected EnumProperty<GradientColorType> colorType;
        protected IntValue focus;

        /**
         * Tile mode plus four tile percentages; all are optional and compared null-safely in
         * isEqualTo.
         */
        protected EnumProperty<TileMode> tileMode;
        protected Percentage leftTile;
        protected Percentage topTile;
        protected Percentage bottomTile;
        protected Percentage rightTile;


        /**
         * Leaves every field null; instances are meant to come from a builder's create followed by
         * build.
         */
        protected GradientFill() {
        }


        /**
         * Returns the field's list itself, so changes made through it alter this fill's stops.
         */
        public final List<Color3> getColors() {
            return colors;
        }


        public final List<Float> getPositions() {
            return positions;
        }


        public final EnumProperty<GradientColorType> getColorType() {
            return colorType;
        }


        public final IntValue getFocus() {
            return focus;
        }


        public final Percentage getLeftTile() {
            return leftTile;
        }


        public final Percentage getTopTile() {
            return topTile;
        }


        public final Percentage getRightTile() {
            return rightTile;
        }


        public final Percentage getBottomTile() {
            return bottomTile;
        }


        @Override
        public String toString() {
            // Fields are listed in a fixed order ending with isRotate; fillOpacity does not appear
            // because the base toString is not called.
            StringBuilder sb = new StringBuilder();

            if (colors != null) {
                sb.append("StopColors: [");
                // The separator is skipped after the last index; with three colors, ", " follows
                // entries 0 and 1 only.
                for (int i = 0; i != colors.size(); ++i) {
                    sb.append(colors.get(i).toString());
                    if (i != colors.size() - 1) {
                        sb.append(", ");
                    }
                }
                sb.append("], ");
            }

            // The stop lists are printed only when non-null, while the scalar fields always print,
            // as "null" when unset.
            if (positions != null) {
                sb.append("StopPositions: [");
                for (int i = 0; i != positions.size(); ++i) {
                    sb.append(positions.get(i).toString());
                    if (i != positions.size() - 1) {
                        sb.append(", ");
                    }
                }
                sb.append("], ");
            }

            sb.append("gradientColorType=").append(colorType)
                    .append(", ");

            sb.append("focus=").append(focus).append(", ");
            sb.append("tileMode=").append(tileMode).append(", ");

            sb.append("leftTile=").append(leftTile).append(", ");
            sb.append("topTile=").append(topTile).append(", ");
            sb.append("rightTile=").append(rightTile).append(", ");
            sb.append("bottomTile=").append(bottomTile).append(", ");

            sb.append("isRotate=").append(super.rotate);

            return sb.toString();
        }


        @Override
        public boolean isEqualTo(final Property obj) {
            if (!(obj instanceof GradientFill)) {
                return false;
            }

            GradientFill gradientFill = (GradientFill) obj;

            // Both flags start true and become false on the first differing element, or together
            // when the list sizes differ.
            boolean colorEqual = true;
            boolean positionEqual = true;
            // A size mismatch in either list makes both flags false without looking at any
            // element. Example: 3 colors against 2 colors gives false even if the first two match.
            if (!(this.colors.size() == gradientFill.colors.size() && this.positions.size() == gradientFill.positions
                    .size())) {
                colorEqual = positionEqual = false;
            } else {
                for (int i = 0; i < colors.size(); ++i) {
                    if (!this.colors.get(i).isEqualTo(gradientFill.colors.get(i))) {
                        colorEqual = false;
                        break;
                    }
                }

                for (int i = 0; i < positions.size(); ++i) {
                    // Positions use Float.equals, which compares bit patterns: 0.0f and -0.0f
                    // count as different, and NaN equals NaN.
                    if (!this.positions.get(i).equals(gradientFill.positions.get(i))) {
                        positionEqual = false;
                        break;
                    }
                }
            }


            // A scalar field left unset on this side matches only an unset field on the other.
            return super.isEqualTo(obj) && colorEqual && positionEqual &&
                    (this.tileMode == null ? gradientFill.tileMode == null
                            : this.tileMode.isEqualTo(gradientFill.tileMode)) &&
                    (this.leftTile == null ? gradientFill.leftTile == null
                            : gradientFill.leftTile != null
                            && this.leftTile.isEqualTo(gradientFill.leftTile)) &&
                    (this.colorType == null ? gradientFill.colorType == null
                            : this.colorType.isEqualTo(gradientFill.colorType)) &&
                    (this.focus == null ? gradientFill.focus == null
                            : this.focus.isEqualTo(gradientFill.focus)) &&
                    (this.topTile == null ? gradientFill.topTile == null
                            : gradientFill.topTile != null
                            && this.topTile.isEqualTo(gradientFill.topTile)) &&
                    (this.rightTile == null ? gradientFill.rightTile == null
                            : gradientFill.rightTile != null
                            && this.rightTile.isEqualTo(gradientFill.rightTile)) &&
                    (this.bottomTile == null ? gradientFill.bottomTile == null
                            : gradientFill.bottomTile != null
                            && this.bottomTile.isEqualTo(gradientFill.bottomTile));
        }


        /**
         * Collects gradient values in any order before the fill is made. The lists start as empty
         * ArrayLists so stops can be appended at once, and opacity and rotate are kept here so
         * build can write them straight into the protected base fields.
         */
        public static abstract class GradientFillBuilder<T extends GradientFill> {
            protected List<Color3> colors = new ArrayList<Color3>();
            protected List<Float> positions = new ArrayList<Float>();
            protected EnumProperty<GradientColorType> colorType;
            protected IntValue focus;
            protected EnumProperty<TileMode> tileMode;
            protected Percentage leftTile;
            protected Percentage rightTile;
            protected Percentage topTile;
            protected Percentage bottomTile;
            protected Percentage fillOpacity;
            protected BooleanProperty rotate;


            /**
             * Appends in call order; the n-th color added pairs with the n-th position added, so
             * both lists must be filled in the same order.
             */
            public final GradientFillBuilder<T> addColor(final Color3 color) {
                this.colors.add(color);
                return this;
            }


            /**
             * The float is boxed into a Float, which isEqualTo later compares with Float.equals.
             */
            public final GradientFillBuilder<T> addPosition(final float position) {
                this.positions.add(position);
                return this;
            }


            /**
             * This setter and those that follow replace any previous value and return the builder
             * so calls can be chained.
             */
            public final GradientFillBuilder<T>
            setColorType(final EnumProperty<GradientColorType> colorTypeProperty) {
                colorType = colorTypeProperty;
                return this;
            }


            public final GradientFillBuilder<T> setFocus(final IntValue focus) {
                this.focus = focus;
                return this;
            }


            public final GradientFillBuilder<T>
            setTileMode(final EnumProperty<TileMode> tileMode) {
                this.tileMode = tileMode;
                return this;
            }


            public final GradientFillBuilder<T>
            setLeftTile(final Percentage leftTile) {
                this.leftTile = leftTile;
                return this;
            }


            public final GradientFillBuilder<T> setTopTile(final Percentage topTile) {
                this.topTile = topTile;
                return this;
            }


            public final GradientFillBuilder<T>
            setRightTile(final Percentage rightTile) {
                this.rightTile = rightTile;
                return this;
            }


            public final GradientFillBuilder<T>
            setBottomTile(final Percentage bottomTile) {
                this.bottomTile = bottomTile;
                return this;
            }


            /**
             * Opacity and rotate belong to the base Fill, and build assigns them directly instead
             * of through the fill's setters.
             */
            public final GradientFillBuilder<T>
            setFillOpacity(final Percentage fillOpacity) {
                this.fillOpacity = fillOpacity;
                return this;
            }


            /**
             * Sets the rotate-with-shape flag.
             */
            public final GradientFillBuilder<T> setRotate(final BooleanProperty isRotate) {
                this.rotate = isRotate;
                return this;
            }


            public T build() {
                // create() gives the concrete subclass; the shared fields are set on it here, and
                // the subclass builder sets its own fields afterwards.
                GradientFill gradientFill = create();

                /**
                 * Set stop info
                 */
                gradientFill.colors = colors;
                // The builder's own list objects are handed over rather than copied, so stops
                // added to this builder after build also show up in the built fill.
                gradientFill.positions = positions;

                gradientFill.focus = focus;
                gradientFill.tileMode = tileMode;
                gradientFill.leftTile = leftTile;
                gradientFill.topTile = topTile;
                gradientFill.rightTile = rightTile;
                gradientFill.bottomTile = bottomTile;
                gradientFill.fillOpacity = fillOpacity;
                gradientFill.rotate = rotate;
                gradientFill.colorType = colorType;
                // These checks only log; the fill is returned either way. Example: 3 colors with 2
                // positions logs the size mismatch, and 1 color with 1 position logs the low entry
                // count.
                if (gradientFill.colors.size() != gradientFill.positions.size()) {
                    LogUtil.log("Olive Word:"
                            + " Gradient Different Size : Colors " + gradientFill.colors.size()
                            + " Positions " + gradientFill.positions.size());
                } else if (gradientFill.colors.size() < 2 || gradientFill.positions.size() < 2) {
                    LogUtil.log("Olive Word:"
                            + " Gradient entry size : " + gradientFill.colors.size());
                }
                // This is an unchecked cast: it holds as long as create() returns an instance of
                // T.
                return (T) gradientFill;
            }


            /**
             * Each concrete builder returns its own fill kind here; build calls it first and then
             * fills in the shared fields.
             */
            protected abstract T create();


            /**
             * Appends deep copies of a fill's values into this builder. The lists are not cleared
             * first, so running it on a builder that already has stops adds to them. A null source
             * leaves the builder untouched.
             */
            protected final void copyFrom(final GradientFill gradientFill)
                    throws CloneNotSupportedException {
                if (gradientFill != null) {
                    if (gradientFill.colors != null) {
                        // Colors are copied one by one so the new fill shares no Color3 objects
                        // with the source; positions are boxed Floats, which cannot be changed, so
                        // they are added as they are.
                        for (Color3 color : gradientFill.colors) {
                            this.addColor(color.copy());
                        }
                    }

                    if (gradientFill.positions != null) {
                        for (Float position : gradientFill.positions) {
                            this.addPosition(position);
                        }
                    }

                    // Each scalar is copied only when present, so a null in the source stays null
                    // in the builder.
                    if ((gradientFill.focus) != null) {
                        this.setFocus(gradientFill.focus.copy());
                    }
                    if (gradientFill.tileMode != null) {
                        this.setTileMode(gradientFill.tileMode.copy());
                    }
                    if (gradientFill.leftTile != null) {
                        this.setLeftTile(gradientFill.leftTile.copy());
                    }
                    if (gradientFill.topTile != null) {
                        this.setTopTile(gradientFill.topTile.copy());
                    }
                    if (gradientFill.rightTile != null) {
                        this.setRightTile(gradientFill.rightTile.copy());
                    }
                    if (gradientFill.bottomTile != null) {
                        this.setBottomTile(gradientFill.bottomTile.copy());
                    }
                    if (gradientFill.fillOpacity != null) {
                        this.setFillOpacity(gradientFill.fillOpacity.copy());
                    }
                    if (gradientFill.rotate != null) {
                        this.setRotate(gradientFill.rotate.copy());
                    }
                    if (gradientFill.colorType != null) {
                        this.setColorType(gradientFill.colorType.copy());
                    }
                    // Same size checks as build, but written through the Android log, and
                    // printStackTrace records which caller produced the bad stop lists without
                    // throwing.
                    if (this.colors.size() != this.positions.size()) {
                        Log.i("Olive Word", "Gradient Different Size : Colors " + this.colors.size()
                                + " Positions " + this.positions.size());
                        Throwable th = new Throwable();
                        th.printStackTrace();
                    } else if (this.colors.size() < 2 || this.positions.size() < 2) {
                        Log.i("Olive Word", "Gradient color size : " + this.colors.size()
                                + "Gradient position size : " + this.positions.size());
                        Throwable th = new Throwable();
                        th.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Adds a direction and a scaled flag to the shared gradient data.
     */
    public static final class LinearGradientFill extends GradientFill {


        private Degree degree;
        private BooleanProperty scaled;


        /**
         * Instances come from LinearGradientFillBuilder.create, which build then fills in.
         */
        protected LinearGradientFill() {
        }


        @Override
        public final boolean isEqualTo(final Property obj) {
            if (!(obj instanceof LinearGradientFill)) {
                return false;
            }

            LinearGradientFill linearGradientFill = (LinearGradientFill) obj;

            // After the shared gradient check, degree and scaled are compared by calling isEqualTo
            // on this fill's own values.
            return super.isEqualTo(obj) && this.degree.isEqualTo(linearGradientFill.degree) &&
                    this.scaled.isEqualTo(linearGradientFill.scaled);
        }


        public final Degree getDegree() {
            return degree;
        }


        public final BooleanProperty getScaled() {
            return scaled;
        }


        @Override
        public final String toString() {
            return "LinearGradientFill: [" + super.toString() + ", degree=" + degree
                    + ", scaled=" + scaled + "]";
        }


        @Override
        public final Fill copy() throws CloneNotSupportedException {
            // copyFrom supplies copies of all shared gradient and base values; only the two linear
            // fields are copied here.
            LinearGradientFillBuilder linearGradientPropertyBuilder =
                    new LinearGradientFillBuilder();
            linearGradientPropertyBuilder.copyFrom(this);

            if (this.degree != null) {
                // Degree is copied with copyDegree(), unlike the other fields, which use copy().
                linearGradientPropertyBuilder.degree = this.degree.copyDegree();
            }

            if (this.scaled != null) {
                // Both linear fields are written straight into the builder's public fields, since
                // this builder has no setters for them.
                linearGradientPropertyBuilder.scaled = this.scaled.copy();
            }

            return linearGradientPropertyBuilder.buildLinearGradient();
        }


        /**
         * Extends the raw GradientFillBuilder, so build and create are typed as GradientFill here,
         * and the casts in buildLinearGradient narrow the result.
         */
        public static final class LinearGradientFillBuilder
                extends GradientFillBuilder {


            public Degree degree;
            public BooleanProperty scaled;


            @Override
            protected final GradientFill create() {
                return new LinearGradientFill();
            }


            @Override
            public final GradientFill build() {
                // Overridden so a plain build() also sets degree and scaled instead of stopping at
                // the shared fields.
                return this.buildLinearGradient();
            }


            public final LinearGradientFill buildLinearGradient() {
                // The base build calls create rather than build, so there is no recursion, and the
                // cast holds because create returns a LinearGradientFill.
                LinearGradientFill gradientFill = (LinearGradientFill) super.build();

                gradientFill.degree = this.degree;
                gradientFill.scaled = this.scaled;
                return gradientFill;
            }
        }
    }


    /**
     * Adds a shade shape and four offset percentages to the shared gradient data.
     */
    public static final class PathGradientFill extends GradientFill {

        private EnumProperty<PathShape> shadeType;

        private Percentage leftOffset;
        private Percentage topOffset;
        private Percentage bottomOffset;
        private Percentage rightOffset;


        /**
         * Instances come from PathGradientFillBuilder.create, which build then fills in.
         */
        protected PathGradientFill() {
        }


        @Nonnull
        public final EnumProperty<PathShape> getShadeType() {
            return shadeType;
        }


        @Nullable
        public final Percentage getLeftOffset() {
            return leftOffset;
        }


        @Nullable
        public final Percentage getTopOffset() {
            return topOffset;
        }


        @Nullable
        public final Percentage getRightOffset() {
            return rightOffset;
        }


        @Nullable
        public final Percentage getBottomOffset() {
            return bottomOffset;
        }


        @Override
        public final boolean isEqualTo(final Property obj) {
            if (!(obj instanceof PathGradientFill))
                return false;

            PathGradientFill gradientFill = (PathGradientFill) obj;
            // After the shared gradient check, the shade type and each offset are compared by
            // calling isEqualTo on this fill's own values.
            return super.isEqualTo(obj) && this.shadeType.isEqualTo(gradientFill.shadeType) &&
                    this.leftOffset.isEqualTo(gradientFill.leftOffset) &&
                    this.topOffset.isEqualTo(gradientFill.topOffset) &&
                    this.rightOffset.isEqualTo(gradientFill.rightOffset) &&
                    this.bottomOffset.isEqualTo(gradientFill.bottomOffset);
        }


        @Override
        public final String toString() {
            // Prints the shared gradient text, then the shade type and the four offsets.
            return "PathGradientFill: [" + super.toString() + ", shadeType=" + shadeType
                    + ", leftOffset=" + leftOffset + ", topOffset=" + topOffset
                    + ", rightOffset=" + rightOffset + ", bottomOffset" + bottomOffset + "]";
        }


        @Override
        public final Fill copy() throws CloneNotSupportedException {
            // Copies the shared values with copyFrom, then the path-only fields, each only when
            // present.
            PathGradientFillBuilder pathGradientFillBuilder = new PathGradientFillBuilder();
            pathGradientFillBuilder.copyFrom(this);

            if (this.shadeType != null) {
                pathGradientFillBuilder.shadeType = this.shadeType.copy();
            }

            if (this.leftOffset != null) {
                pathGradientFillBuilder.leftOffset = this.leftOffset.copy();
            }
            if (this.topOffset != null) {
                pathGradientFillBuilder.topOffset = this.topOffset.copy();
            }
            if (this.rightOffset != null) {
                pathGradientFillBuilder.rightOffset = this.rightOffset.copy();
            }
            if (this.bottomOffset != null) {
                pathGradientFillBuilder.bottomOffset = this.bottomOffset.copy();
            }
            return pathGradientFillBuilder.buildPathGradient();
        }


        /**
         * Like the linear builder it extends the raw GradientFillBuilder; its path fields are
         * public so copy can set them directly.
         */
        public static final class PathGradientFillBuilder
                extends GradientFillBuilder {

            public EnumProperty<PathShape> shadeType;

            public Percentage leftOffset;
            public Percentage topOffset;
            public Percentage rightOffset;
            public Percentage bottomOffset;


            @Override
            protected final GradientFill create() {
                return new PathGradientFill();
            }


            @Override
            public final GradientFill build() {
                // Routes through buildPathGradient so the path fields are always applied.
                return this.buildPathGradient();
            }


            public final PathGradientFill buildPathGradient() {
                // The cast holds because create returns a PathGradientFill; the path fields are
                // set after the shared ones.
                PathGradientFill gradientFill = (PathGradientFill) super.build();

                gradientFill.shadeType = this.shadeType;

                gradientFill.leftOffset = this.leftOffset;
                gradientFill.rightOffset = this.rightOffset;
                gradientFill.topOffset = this.topOffset;
                gradientFill.bottomOffset = this.bottomOffset;
                return gradientFill;
            }
        }
    }


    /**
     * Pairs a picture fill with a backing fill of any kind, along with the base opacity and
     * rotate.
     */
    public static final class GroupFill extends Fill {
        private static final GroupFill DEFAULT = new GroupFill();

        private BlipFill blipFill;
        private Fill backFill;

        /**
         * Leaves both parts null.
         */
        public GroupFill() {
        }


        public GroupFill(final BlipFill blipFill, final Fill backFill) {
            this.blipFill = blipFill;
            this.backFill = backFill;
        }


        public final BlipFill getBlipFill() {
            return this.blipFill;
        }


        public final Fill getBackFill() {
            return this.backFill;
        }


        @Override
        public final boolean isEqualTo(final Property obj) {
            if (obj instanceof GroupFill) {
                GroupFill fill = (GroupFill) obj;
                // After the base check, the picture part and then the backing part are compared,
                // each through this fill's own part.
                return super.isEqualTo(fill) && this.blipFill.isEqualTo(fill.blipFill) &&
                        this.backFill.isEqualTo(fill.backFill);
            }
            return false;
        }


        @Override
        public final String toString() {
            // The output shows only the two parts, for example "GroupFill:
            // [{blipFill=...}{backFill=...}]"; opacity and rotate are left out.
            StringBuilder builder = new StringBuilder();
            builder.append("GroupFill: [");

            builder.append("{blipFill=" + this.blipFill + "}");
            builder.append("{backFill=" + this.backFill + "}");
            builder.append("]");
            return builder.toString();
        }


        @Override
        public final Fill copy() throws CloneNotSupportedException {
            BlipFill blipFill = null;
            Fill backFill = null;
            if (this.blipFill != null) {
                // duplicate is used because it returns a BlipFill, where copy is typed as Fill.
                blipFill = this.blipFill.duplicate();
            }
            if (this.backFill != null) {
                // The backing fill is copied through its own copy, so an AUTO_FILL or NoFill
                // backing fill remains the shared instance.
                backFill = this.backFill.copy();
            }
            GroupFill groupFill = new GroupFill(blipFill, backFill);
            // The constructor takes neither opacity nor rotate, so both are applied to the new
            // group afterwards.
            if (this.fillOpacity != null) {
                groupFill.setFillOpacity(this.fillOpacity.copy());
            }
            if (this.rotate != null) {
                groupFill.setRotate(this.rotate.copy());
            }
            return groupFill;
        }
    }


    /**
     * <p>
     * Represent blip fill. Either {@link #tile} or {@link #stretch} could exist in blip fill
     * properties.
     * </p>
     */
    public static final class BlipFill extends Fill {

        /**
         * Each constructor sets either tile or stretch and leaves the other null; toString,
         * isEqualTo and duplicate all branch on which one is set, checking tile first.
         */
        private TileProperty tile;

        /**
         * Source crop bounds, shared by both modes.
         */
        private PercentageBound srcRect;
        private PercentageBound stretch;
        private Color3 fillColor;
        private IntValue imageId;


        /**
         * Tile mode; the third parameter's type picks this overload over the stretch one.
         */
        public BlipFill(
                @Nonnull final IntValue assetId,
                @Nonnull final PercentageBound srcRect,
                @Nonnull final TileProperty templateProperty,
                final Percentage opaque,
                final Color3 fillColor) {
            super(opaque);
            this.imageId = assetId;
            this.srcRect = srcRect;
            this.tile = templateProperty;
            this.fillColor = fillColor;
        }


        /**
         * Stretch mode; same parameters as the tile form apart from the third.
         */
        public BlipFill(
                @Nonnull final IntValue assetId,
                @Nonnull final PercentageBound srcRect,
                @Nonnull final PercentageBound stretch,
                final Percentage opaque,
                final Color3 fillColor) {
            super(opaque);
            this.imageId = assetId;
            this.srcRect = srcRect;
            this.stretch = stretch;
            this.fillColor = fillColor;
        }


        public final IntValue getImageId() {
            return imageId;
        }


        public final PercentageBound getSrcRect() {
            return srcRect;
        }


        public final PercentageBound getStretch() {
            return stretch;
        }


        public final TileProperty getTile() {
            return tile;
        }


        public final Color3 getFillColor() {
            return fillColor;
        }


        @Override
        public final String toString() {
            // Gives "Texture: [...]" in tile mode and "Picture: [...]" in stretch mode; with
            // neither set it returns an empty string.
            StringBuilder builder = new StringBuilder();
            if (this.tile != null) {
                builder.append("Texture: [");

                builder.append(super.toString() + ", ");
                builder.append("ID" + "=" + this.imageId + ", ");
                builder.append("srcRect" + "=" + this.srcRect + ", ");
                builder.append("tile" + "=" + this.tile + ", ");
                builder.append("fillColor" + "=" + this.fillColor);

                builder.append("]");
            } else if (this.stretch != null) {
                builder.append("Picture: [");

                builder.append(super.toString() + ", ");
                builder.append("ID" + "=" + this.imageId + ", ");
                builder.append("srcRect" + "=" + this.srcRect + ", ");
                builder.append("stretch" + "=" + this.stretch + ", ");
                builder.append("fillColor" + "=" + this.fillColor);

                builder.append("]");
            }

            return builder.toString();

        }


        @Override
        public final boolean isEqualTo(final Property obj) {
            if (obj instanceof BlipFill) {
                BlipFill blipFill = (BlipFill) obj;

                // The branch follows the other fill's mode: if it tiles, this fill must tile too;
                // if it stretches, this one must stretch. When the other has neither, the result
                // is false. Tiles are compared with TileProperty.isEqual, while the other parts
                // use isEqualTo.
                if (blipFill.tile != null) {
                    return super.isEqualTo(obj) && this.imageId.isEqualTo(blipFill.imageId) &&
                            this.srcRect.isEqualTo(blipFill.srcRect) &&
                            this.tile != null && this.tile.isEqual(blipFill.tile) &&
                            this.fillColor.isEqualTo(blipFill.fillColor);
                } else if (blipFill.stretch != null) {
                    return super.isEqualTo(obj) && this.imageId.isEqualTo(blipFill.imageId) &&
                            this.srcRect.isEqualTo(blipFill.srcRect) &&
                            this.stretch != null && this.stretch.isEqualTo(blipFill.stretch) &&
                            this.fillColor.isEqualTo(blipFill.fillColor);
                }
            }
            return false;
        }


        /**
         * Rebuilds the fill through the constructor that matches its mode, deep-copying each part
         * that is present, then sets rotate since no constructor takes it. Returns null when
         * neither tile nor stretch is set.
         */
        public final BlipFill duplicate() throws CloneNotSupportedException {
            BlipFill blipFill1 = null;
            if (tile != null) {
                TileProperty tile1 = null;
                IntValue assetId1 = null;
                PercentageBound srcRect1 = null;
                Color3 fillColor1 = null;
                Percentage fillOpacity1 = null;

                if (this.imageId != null) {
                    assetId1 = this.imageId.copy();
                }
                if (this.srcRect != null) {
                    srcRect1 = this.srcRect.copy();
                }
                // Copied without a null check because this branch is only entered when tile is
                // non-null.
                tile1 = this.tile.copy();
                if (fillOpacity != null) {
                    fillOpacity1 = fillOpacity.copy();
                }
                if (fillColor != null) {
                    fillColor1 = fillColor.copy();
                }

                blipFill1 = new BlipFill(assetId1,
                        srcRect1,
                        tile1,
                        fillOpacity1,
                        fillColor1);
                if (rotate != null) {
                    blipFill1.setRotate(rotate.copy());
                }
                return blipFill1;
            } else if (stretch != null) {
                IntValue assetId1 = null;
                PercentageBound srcRect1 = null;
                PercentageBound stretch1 = null;
                Color3 fillColor1 = null;
                Percentage fillOpacity1 = null;

                if (this.imageId != null) {
                    assetId1 = this.imageId.copy();
                }
                if (this.srcRect != null) {
                    srcRect1 = this.srcRect.copy();
                }
                // Same reason as in the tile branch: this branch is only entered when stretch is
                // set.
                stretch1 = this.stretch.copy();
                if (fillOpacity != null) {
                    fillOpacity1 = fillOpacity.copy();
                }
                if (fillColor != null) {
                    fillColor1 = fillColor.copy();
                }

                blipFill1 = new BlipFill(assetId1,
                        srcRect1,
                        stretch1,
                        fillOpacity1,
                        fillColor1);
                if (rotate != null) {
                    blipFill1.setRotate(rotate.copy());
                }
                return blipFill1;
            }
            return null;
        }


        @Override
        public final Fill copy() throws CloneNotSupportedException {
            // Delegates so code holding a plain Fill gets the same deep copy that GroupFill gets
            // through duplicate.
            return this.duplicate();
        }
    }
}
