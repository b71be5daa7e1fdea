/*
 * Serves a cell's margins, width, shading and six borders through final getters, each reading one
 * numeric property id. A subclass supplies getProperty, and any id it answers with null is read
 * from the shared FrameProperties.INSTANCE defaults instead. A subclass therefore only has to
 * answer the ids whose values it changes.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

public abstract class AbstractCellProperties {

    protected abstract Property2 getProperty(int id);

    /**
     * The type T is inferred from the assignment or return at each call site, and the cast to T is
     * unchecked. A property of the wrong type at an id therefore fails with ClassCastException in
     * the calling getter, not here. If both the subclass and the defaults give null, the getters
     * that call getUnit() or getValue() throw NullPointerException.
     */
    private <T extends Property2> T lookupProperty(int id) {
        Property2 result;
        if ((result = this.getProperty(id)) == null) {
            result = FrameProperties.INSTANCE.get(id);
        }

        return (T) result;
    }

    /**
     * The margins (507 to 510: right, top, bottom, left) and the cell's width (501) must be
     * measures of type 2, and only DebugAssert checks this.
     */
    public final int getLeftWidth() {
        IntProperty value = this.lookupProperty(510);
        DebugAssert.isTrue(value.getUnit() == 2);
        return value.getValue();
    }

    public final int getRightWidth() {
        IntProperty value = this.lookupProperty(507);
        DebugAssert.isTrue(value.getUnit() == 2);
        return value.getValue();
    }

    public final int getTopWidth() {
        IntProperty value = this.lookupProperty(508);
        DebugAssert.isTrue(value.getUnit() == 2);
        return value.getValue();
    }

    public final int getBottomWidth() {
        IntProperty value = this.lookupProperty(509);
        DebugAssert.isTrue(value.getUnit() == 2);
        return value.getValue();
    }

    public final int getCellWidth() {
        IntProperty value = this.lookupProperty(501);
        DebugAssert.isTrue(value.getUnit() == 2);
        return value.getValue();
    }

    @Nonnull
    public final ComplexValue getShading() {
        return this.lookupProperty(506);
    }

    public final ElementHolder<Border2> getLeftBorder() {
        return this.lookupProperty(512);
    }

    public final ElementHolder<Border2> getRightBorder() {
        return this.lookupProperty(514);
    }

    public final ElementHolder<Border2> getTopBorder() {
        return this.lookupProperty(511);
    }

    public final ElementHolder<Border2> getBottomBorder() {
        return this.lookupProperty(513);
    }

    public final ElementHolder<Border2> getDiagonalDownBorder() {
        return this.lookupProperty(515);
    }

    public final ElementHolder<Border2> getDiagonalUpBorder() {
        return this.lookupProperty(516);
    }

}
