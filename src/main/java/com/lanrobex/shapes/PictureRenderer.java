/*
 * Draws a table shape: the constructor resolves the style lookups the layout needs, draw builds a
 * fresh TableBox layout when flagged and then paints its cells, and refresh only raises the flag.
 * The property lookup, color transform and numbering defaults are handed to both the layout and
 * the cell renderer, so both read the same style data.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Lays the table out into a TableBox cache on draw and reuses it until refresh marks it stale.
 */
public final class PictureRenderer extends ShapeView<TableShape> {
    private PropertyLookup properties;
    private PropertyGroups colorTransform;
    private NumberingLevelLookup colorScheme;
    private boolean needsRedraw;
    private TableBox cache;

    public PictureRenderer(ScalableUnitConverter converter, StyledBase frame, TableShape shape, ChartOptions options) {
        super(converter, frame, shape, options);

        // The cell styles back a lookup whose group, if present, supplies the document properties
        // for the color transform; with no group or no element the transform falls back to
        // DocumentProperties.INSTANCE.
        this.properties = new PropertyLookup(shape.getCellStyles());
        PropertyGroup tableStyle = properties.lookup(1010);
        ElementHolder colorTransform = (tableStyle != null) ? tableStyle.getElement(frame.documentContext) : null;
        this.colorTransform = (colorTransform != null) ? new PropertyGroups((DocumentProperties) colorTransform.getElement(), frame.getRoot()) : null;


        if (this.colorTransform == null) {
            this.colorTransform = new PropertyGroups(DocumentProperties.INSTANCE, frame.getRoot());
        }

        this.colorScheme = Defaults.DEFAULT_NUMBERING;

        // Starting flagged makes the first draw lay the table out.
        this.needsRedraw = true;
    }

    @Override
    public final void refresh() {
        super.refresh();

        this.needsRedraw = true;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        if (this.needsRedraw) {
            // The flag is cleared before layout, so a layout that throws is not retried on the
            // next draw unless refresh runs again.
            this.needsRedraw = false;
            BlockLayout layout = new BlockLayout(getContext(), shape);
            // Layout width is the scaled width truncated to int, with the view's current scale
            // factors, so a layout after refresh picks up the current values.
            layout.availableWidth = (int) getScaledWidth();
            layout.horizontalScale = getScaleX();
            layout.verticalScale = getScaleY();

            cache = new TableBox();
            layout.layoutTable(cache, this.frame.getColorMap(), this.colorScheme, this.properties, this.colorTransform);
        }

        if (cache != null) {
            // A new CellBorderRenderer is made on every draw and reads the frame's color map each
            // time, so a color map change shows without a new layout.
            CellBorderRenderer renderer = new CellBorderRenderer(null, getContext(), this.frame.documentContext, null, shape, this.frame.getColorMap(), this.colorScheme);
            renderer.drawCells(cache, canvas, this.properties, this.colorTransform);
        } else {
            needsRedraw = true;
        }
    }
}
