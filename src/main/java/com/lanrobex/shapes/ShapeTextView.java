/*
 * A placeholder text view that holds the text of one ShapeItem and draws inside that shape's text
 * bounds. The constructor wraps the run list into a TextContent, resetCursorBlink resizes the
 * layout engine to the owner's current text bounds and lays the text out again, and onDraw moves
 * the canvas to the bounds' origin so the base drawing works in shape-local coordinates.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class ShapeTextView extends PlaceholderView {

    private BaseLayout layout = null;
    private Rect visibleRect = new Rect();
    private ShapeItem owner = null;
    private Rect2 viewport;

    public ShapeTextView(ShapeItem owner, IndexedRunList runs, ImageLoader renderer) {
        super(AppSettings.getInstance().getAppContext(), renderer);
        IndexedRunList buffer = runs;
        wordDoc = TextContent.ofDocumentAndStore(buffer.getDocument(), buffer);
        this.owner = owner;
    }

    public void resetCursorBlink() {
        viewport = owner.getTextBounds();
        layoutEngine.setWidth(viewport.getWidth());
        layoutEngine.setHeight(viewport.getHeight());
        try {
            // Interruption of the layout is printed and otherwise ignored.
            layoutEngine.layout(wordDoc, renderer);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas c) {
        c.save();
        Rect2 dbounds = owner.getTextBounds();
        c.translate(dbounds.getX(), dbounds.getY());
        super.onDraw(c);
        c.restore();
    }

    public ShapeItem getGeometryDrawable() {
        return owner;
    }
}
