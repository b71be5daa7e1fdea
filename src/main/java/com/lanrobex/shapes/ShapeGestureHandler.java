/*
 * Routes touch, gesture and key input to the text view embedded in a shape. When a tap or
 * touch-down hits a shape that has text, the handler records that shape's ShapeTextView and the
 * shift from view coordinates to the shape's text origin. Later scroll, fling, down and key events
 * are moved by that shift and forwarded to the view's own touch and key controllers. When no shape
 * is selected, it falls back to SelectionTouchHandler behaviour. selectedView stays set until
 * selectShapeAt runs again, so every event after a pick goes to the same shape view.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

public final class ShapeGestureHandler extends SelectionTouchHandler {

    private ShapeTextView selectedView = null;
    private RunStyle selectedRegion = null;
    /**
     * Shift from view coordinates into the selected shape's text coordinates. onTouchDown and
     * selectShapeAt set it when a shape is picked, and scroll and fling reuse it.
     */
    private int offsetX = 0, offsetY = 0;


    protected TouchTool tool;

    public ShapeGestureHandler(WordView view) {
        super(view);
        tool = TouchTool.DEFAULT;
    }

    @Override
    protected void selectShapeAt(float x, float y, int hitTest, RunStyle region) {
        // Both fields are cleared first, so a miss, or a shape without a layout, leaves no shape
        // selected.
        selectedView = null;
        selectedRegion = null;
        if (isSelectedShape(region)) {
            ShapeItem geometryDrawable = hitTestShape((int) x, (int) y, region);
            if (geometryDrawable != null) {
                if (geometryDrawable.getLayout() != null) {
                    ShapeBase shape = geometryDrawable.getShape();

                    // The text is centred in the shape's bounding box, so the origin is the
                    // shape's x plus half the spare width. Example: x 100, box width 120 and shape
                    // width 100 give an origin of 110.
                    int offset = (int) (shape.getX() + (shape.getBoundingBox().width - shape.getWidth()) / 2L);
                    int cy = (int) (shape.getY() + (shape.getBoundingBox().height - shape.getHeight()) / 2L);

                    int hitTestX = geometryDrawable.getLayout().measureOffset((int) (x - offset), (int) (y - cy),
                            geometryDrawable.textView != null ? geometryDrawable.textView.getWordDoc() : null,
							view.renderer);

                    WordView cshapeTextView1 = geometryDrawable.textView;
                    // The selection is saved before the caret moves so that a repeat tap can be
                    // detected.
                    int scrollBackup = cshapeTextView1.getSelectionStart();
                    int scrollBackup2 = cshapeTextView1.getSelectionEnd();
                    cshapeTextView1.selectWordsBetween(hitTestX, hitTestX);
                    // tap on an unchanged, collapsed caret
                    if (cshapeTextView1.touchController.current == cshapeTextView1.touchController.idle
                            && scrollBackup == scrollBackup2) {
                        int newStart = cshapeTextView1.getSelectionStart();
                        if (newStart == cshapeTextView1.getSelectionEnd() && scrollBackup == newStart) {
                            viewport.showKeyboard();
                        }
                    }

                    offsetX = -offset;
                    offsetY = -cy;
                    selectedView = geometryDrawable.textView;
                    selectedRegion = region;
                }
            }
        } else {
            // Before the default handling runs, the shape tied to the SelectShape status handler
            // is refreshed and the view is redrawn.
            ViewStatusHandler.ViewStatusHandlers.getInstance();
            WordView cshapeTextView = ViewStatusHandler.ViewStatusHandlers.getStatusHandler(view,
                    ViewStatusHandler.ViewStatusHandlers.ViewStatusType.SelectShape).getView();
            if (cshapeTextView instanceof ShapeTextView) {
                ShapeTextView shapeView = (ShapeTextView) cshapeTextView;
                ShapeItem shapeView1 = shapeView.getGeometryDrawable();
                shapeView1.refresh();
            }

            view.postInvalidate();

            super.selectShapeAt(x, y, hitTest, region);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, OverlayDrawable selectionOverlay) {
        super.drawOverlay(canvas, selectionOverlay);
        Point[] points = selectionOverlay.shape.getPoints();
        int halfWidth = selectionOverlay.width / 2;
        int halfHeight = selectionOverlay.height / 2;
        Path path = new Path();
        boolean valid = SelectionHandles.buildOutline(path, points, false);
        if (!valid) {
            return;
        }
        SelectionHandles.computeHandleRects(selectionOverlay.handleRects, points, halfWidth, halfHeight);
        selectionOverlay.paint.setColor(Color.GREEN);
        selectionOverlay.paint.setStyle(Paint.Style.STROKE);
        selectionOverlay.paint.setStrokeWidth(1);
        canvas.drawPath(path, selectionOverlay.paint);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (selectedView != null) {
            // offsetLocation changes the events in place, so the caller also sees the shifted
            // coordinates afterwards. The method returns true even when no shape is selected.
            e1.offsetLocation(offsetX, offsetY);
            e2.offsetLocation(offsetX, offsetY);
            selectedView.touchController.onScroll(e1, e2, distanceX, distanceY);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (selectedView != null) {
            e1.offsetLocation(offsetX, offsetY);
            e2.offsetLocation(offsetX, offsetY);
            selectedView.touchController.onFling(e1, e2, velocityX, velocityY);
            selectedView.postInvalidate();
        }
        return true;
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        // The scroll position is added so that hit-testing works in content coordinates.
        int sx = view.getScrollX();
        int sy = view.getScrollY();
        int x = (int) (event.getX() + sx);
        int y = (int) (event.getY() + sy);
        // Once a shape is selected, every later touch-down goes to it without hit-testing again.
        if (selectedView != null) {
            event.offsetLocation(offsetX, offsetY);
            selectedView.touchController.onDown(event);
            return true;
        }
        RunStyle region = shapeAt(x, y);
        ShapeItem geometryDrawable = hitTestShape(x, y, region);
        if (geometryDrawable != null) {
            selectedView = geometryDrawable.textView;
            selectedRegion = region;
            if (selectedView != null) {
                ShapeBase shape = geometryDrawable.getShape();
                // This computes the same shift as selectShapeAt: the shape's position plus the
                // centring term. Here each part is truncated on its own, so the result can differ
                // by a pixel.
                offsetX = -(int) shape.getX();
                offsetY = -(int) shape.getY();
                int cx = (int) (shape.getBoundingBox().width - shape.getWidth()) / 2;
                offsetX -= cx;
                int cy = (int) (shape.getBoundingBox().height - shape.getHeight()) / 2;
                offsetY -= cy;
                event.offsetLocation(offsetX, offsetY);
                return selectedView.touchController.onDown(event);
            }
        }
        return true;
    }

    @Override
    public void onTouchCancel(MotionEvent event) {
        int sx = view.getScrollX();
        int sy = view.getScrollY();
        int x = (int) (event.getX() + sx);
        int y = (int) (event.getY() + sy);
        RunStyle region = shapeAt(x, y);
        ShapeItem geometryDrawable = hitTestShape(x, y, region);
        if (geometryDrawable != null && geometryDrawable.textView != null) {
            ShapeTextView textView = geometryDrawable.textView;
            ShapeBase shape = geometryDrawable.getShape();

            // Unlike onTouchDown, this subtracts only the shape's position, without the centring
            // term, before handing the event to the tool.
            event.offsetLocation(-shape.getX(), -shape.getY());
            tool.handleTouch(event, geometryDrawable.textView);
            textView.postInvalidate();
        }
    }

    @Override
    public void onTouchRelease(MotionEvent event) {
        super.onTouchRelease(event);
        if (selectedView != null) {
            view.zoomed = false;

            // Work runs only when a left handle was attached. The handle is dropped first; the
            // words are reselected when no selection handle remains, and the context menu appears
            // only for a non-empty range.
            if (selectedView.leftHandle != null) {
                selectedView.leftHandle = null;

                int saveSelStart = selectedView.getSelectionStart();
                int wordId = selectedView.getSelectionEnd();

                if (!selectedView.hasSelectionHandle()) {
                    selectedView.selectWordsBetween(saveSelStart, wordId);
                }
                if (!selectedView.selectionRange.isEmpty2())
                    selectedView.showWordContextMenu();
            }
        }

    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (selectedView != null) {
            // Keys go to the selected shape's key controller, and its result is returned as is.
            return selectedView.keyController.onKey(keyCode, event);
        }
        return super.onKeyEvent(keyCode, event);
    }

    @Override
    public void dispose() {
        // When the document is not writable and a shape is selected, the edit context menu opens
        // on the root container at the shape's selection start and at the shape's top y.
        if (!DocumentFlags.isWritable()) {
            if (selectedView != null) {
                ShapeItem drawable = selectedView.getGeometryDrawable();
                ShapeBase shape = drawable.getShape();
                int cy = (int) shape.getY();
                WordView view1 = getRootContainer();
                ErrorLog.logError(this, "postInvalidate", "topWordView [%s]", view1);
                if (view1 != null) {
                    view1.showEditContextMenu(selectedView.getSelectionStart(), cy);
                }
            }
        }
    }

    @Override
    public WordView getView() {
        // Returns null until a shape view has been picked.
        return selectedView;
    }
}
