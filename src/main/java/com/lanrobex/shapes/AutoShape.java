/*
 * Holds the state shared by shapes that carry text and fill or line styling: a text style, a fill
 * reference and a line reference that are each resolved against a FontScheme on request, a text
 * body, a color mode and a GeometrySource. The private fields are set only by the nested Builder.
 * Its buildAutoShape lets Shape.Builder.build create the concrete subclass through createShape,
 * then copies its own values onto the result. Concrete builders override buildAutoShape, and the
 * final build sends every plain build call there.
 */
package com.lanrobex.shapes;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Base class for shapes that carry a text style, fill and line references, a text body and a color mode.
 */
abstract public class AutoShape extends Shape {

    protected AutoShape(DocumentContext2 parent, CompositeKey id, String name) {
        super(parent, id, name);
    }

    private boolean flagF;
    private boolean flagG;
    private boolean flagC;
    private boolean flagI;
    private boolean flagH;
    private boolean flagB;

    /**
     * Starts as ComplexValue.NoValue, but buildAutoShape always overwrites it with the builder's
     * textStyle, which stays null unless setTextStyle was called, so getTextStyle can return null.
     */
    private ComplexValue textStyle = ComplexValue.NoValue.getInstance();

    /**
     * Resolved on each resolveFill call, and its fallback color is what getFillRef returns. It is
     * null when the builder's fillRef field was never assigned, and both accessors then return
     * null.
     */
    private ConstantResolver<ComplexValue> fillRef;

    private Border2 textBody;
    private ConstantResolver<ElementHolder<Border2>> lineRef;

    private ConstantResolver<ElementHolder<ParagraphProperties>> paragraphStyleRef;

    private ColorMode colorMode;

    protected @CheckForNull GeometrySource textRef;

    public final @CheckForNull ComplexValue getTextStyle() {
        return this.textStyle;
    }

    public final @CheckForNull ComplexValue resolveFill(FontScheme fontScheme) {
        return fillRef == null ? null : fillRef.resolve(fontScheme);
    }

    public final @CheckForNull ColorChoice getFillRef() {
        return fillRef == null ? null : fillRef.getFallback();
    }

    public final @Nonnull Border2 getTextBody() {
        return this.textBody;
    }

    /**
     * Returns null when no lineRef was set; otherwise it returns the element inside the holder the
     * resolver gives for this scheme.
     */
    public final @CheckForNull Border2 resolveLine(FontScheme fontScheme) {
        return lineRef == null ? null : lineRef.resolve(fontScheme).getElement();
    }

    public final @CheckForNull ColorChoice getLineRef() {
        return lineRef == null ? null : lineRef.getFallback();
    }

    public final @CheckForNull GeometrySource getTextStyleRef() {
        return this.textRef;
    }

    /**
     * Collects the values for an AutoShape. The flags start false, colorMode starts Automatic and
     * textBody starts as a new Border2, while textStyle, textRef and the three references start
     * null. fillRef, lineRef and paragraphStyleRef have no setter and are assigned directly.
     */
    public static abstract class Builder<T extends AutoShape> extends Shape.Builder {

        public Builder(CompositeKey id, String name) {
            super(id, name);
        }

        private boolean flagB = false;
        public boolean flagC = false;
        public boolean flagF = false;
        public boolean flagG = false;
        public boolean flagH = false;
        public boolean flagI = false;
        public ComplexValue textStyle;
        public ConstantResolver<ComplexValue> fillRef;
        public Border2 textBody = new Border2();
        public ConstantResolver<ElementHolder<Border2>> lineRef;
        public ConstantResolver<ElementHolder<ParagraphProperties>> paragraphStyleRef;
        public ColorMode colorMode = ColorMode.Automatic;
        public GeometrySource textRef;

        @Nonnull
        public final Builder<T> setFlagC(boolean value) {
            this.flagC = value;
            return this;
        }

        @Nonnull
        public final Builder<T> setFlagF(boolean value) {
            this.flagF = value;
            return this;
        }

        @Nonnull
        public final Builder<T> setFlagG(boolean value) {
            this.flagG = value;
            return this;
        }

        @Nonnull
        public final Builder<T> setFlagH(boolean value) {
            this.flagH = value;
            return this;
        }

        public final Builder<T> setFlagI(boolean value) {
            this.flagI = value;
            return this;
        }

        @Nonnull
        public final Builder<T> setTextRef(GeometrySource textRef) {
            this.textRef = textRef;
            return this;
        }

        @Nonnull
        public final Builder<T> setTextStyle(ComplexValue textStyle) {
            this.textStyle = textStyle;
            return this;
        }

        public final Builder<T> setTextBody(Border2 value) {
            this.textBody = value;
            return this;
        }

        public final Builder<T> setColorMode(ColorMode value) {
            this.colorMode = value;
            return this;
        }

        /**
         * Unlike the other setters this is not final, because PictureShape.Builder overrides it to
         * throw.
         */
        @Nonnull
        public Builder<T> setFlagB(boolean value) {
            this.flagB = value;
            return this;
        }

        /**
         * Shape.build calls the subclass's createShape and copies the common Shape fields; the
         * cast to AutoShape holds while that createShape returns an AutoShape. The values are then
         * copied as references, so a textBody or resolver set here is shared by the builder and
         * every shape it builds.
         */
        @SuppressWarnings("unchecked")
        public T buildAutoShape(DocumentContext2 parent) {
            AutoShape result = (AutoShape) super.build(parent);
            result.flagC = flagC;
            result.flagF = flagF;
            result.flagG = flagG;
            result.flagH = flagH;
            result.flagI = flagI;

            result.textStyle = textStyle;
            result.fillRef = fillRef;
            result.textBody = textBody;
            result.lineRef = lineRef;
            result.paragraphStyleRef = paragraphStyleRef;
            result.colorMode = colorMode;
            result.textRef = textRef;
            result.flagB = flagB;
            result.colorMode = result.colorMode;
            return (T) result;
        }

        /**
         * Final, so callers holding only a Shape.Builder still reach a subclass's buildAutoShape
         * override, such as buildPicture or buildTextBox.
         */
        @Override
        public final Shape build(DocumentContext2 parent) {
            return buildAutoShape(parent);
        }
    }

}
