/*
 * Picture shape that adds a required blip, flip and border flags, a sheet anchor and picture data
 * to the AutoShape state. Its builder checks for the blip when the shape is created and copies the
 * flags after the AutoShape fields.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

/**
 * A shape that shows a picture blip.
 */
public class PictureShape extends AutoShape {
    /**
     * The blip is set at construction, so it is already in place when buildAutoShape copies the
     * other fields.
     */
    protected PictureShape(DocumentContext2 parent, CompositeKey id, String name,
                           @Nonnull ComplexValue.BorderValue blip) {
        super(parent, id, name);
        this.blip = blip;
    }

    protected boolean hasBorder;

    /**
     * Where the picture sits on a sheet, and its bytes there; null for slide pictures.
     */
    public ChartContext anchor;

    protected PictureData pictureData;

    public final PictureData getPictureData() {
        return this.pictureData;
    }

    protected boolean flipped;

    protected @Nonnull ComplexValue.BorderValue blip;

    public final @Nonnull ComplexValue.BorderValue getBlip() {
        return this.blip;
    }

    public static final class Builder extends AutoShape.Builder {
        public Builder(CompositeKey id, String name) {
            super(id, name);
        }

        public boolean flipped = false;
        /**
         * Borders are on unless setHasBorder(false) is called; flipped starts false.
         */
        public boolean hasBorder = true;
        public ComplexValue.BorderValue blip;
        /** Whether the picture may not be cropped. */
        public boolean lockCrop;

        public final Builder setFlipped(boolean value) {
            this.flipped = value;
            return this;
        }

        public final Builder setHasBorder(boolean value) {
            this.hasBorder = value;
            return this;
        }

        public final Builder setBlip(ComplexValue.BorderValue blip) {
            this.blip = blip;
            return this;
        }

        /**
         * Runs the AutoShape build first, which creates the shape through createShape, then copies
         * flipped and hasBorder.
         */
        public final PictureShape buildPicture(DocumentContext2 parent) {
            PictureShape result = (PictureShape) super.buildAutoShape(parent);
            result.flipped = this.flipped;
            result.hasBorder = this.hasBorder;
            return result;
        }

        /**
         * Always throws UnsupportedOperationException, so picture builders keep flagB false.
         */
        @Override
        public final Builder setFlagB(boolean value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final AutoShape buildAutoShape(DocumentContext2 parent) {
            return buildPicture(parent);
        }

        /**
         * Throws a RuntimeException when no blip was set, so build and buildPicture both fail
         * before any field is copied.
         */
        @Override
        protected final PictureShape createShape(DocumentContext2 parent, CompositeKey id, String name) {
            if (blip == null)
                throw new RuntimeException("Must have picture blip");
            return new PictureShape(parent, id, name, this.blip);
        }
    }
}
