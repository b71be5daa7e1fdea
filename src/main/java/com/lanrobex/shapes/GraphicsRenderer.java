/*
 * Draws metafile content onto an Android Canvas, keeping in fields the state that callers set:
 * paints, raster op, clip path, transform, text alignment, mapping mode, and window and viewport
 * origins and extents. drawRect must set the viewport before setBitmap, which divides by the
 * viewport size and calls save() to build the mapping matrix. save() recomputes the canvas matrix
 * from the viewport, mapping mode and extents. flush() pushes paints, matrix, clip and transform
 * onto stateStack, and restore() pops them. Objects are kept in a sparse table keyed by index, and
 * indexOf fills the lowest free slot.
 */
package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextPaint;
import android.util.SparseArray;

import java.util.Stack;

public class GraphicsRenderer<R extends EmfRecord> implements RenderTarget {
	private final RenderConfig renderConfig;

	/**
	 * Objects by index; indexOf reuses gaps and null entries before growing past the highest key.
	 */
	protected SparseArray<MetafileObject> objectTable;

	/**
	 * Last-in-first-out states, pushed by flush() and popped by restore().
	 */
	Stack<SavedState> stateStack;

	public Canvas canvas;
	private android.graphics.Paint strokePaint;
	private android.graphics.Paint fillPaint;
	private Bitmap bitmap;
	private Path clipPath;
	private Path pathCache;
	private boolean clipEnabled;
	private Path.FillType fillType; 
	private Matrix transform;
	private Matrix baseMatrix;
	/**
	 * Applied to the paint just before each fill or stroke.
	 */
	private RasterOp rasterOp = RasterOp.R2_COPYPEN;
	/**
	 * angle (set by setScale) and rotation (set by setStrokeWidth) both rotate text around its
	 * origin in drawTextScaled.
	 */
	private float angle = 0;
	private float rotation = 0;
	private int alpha;
	protected TextPaint textPaint;
	/**
	 * Set by setAlpha and read by getArcDirection.
	 */
	private int arcDirection = 1;
	private int backgroundColor;
	private int flags;
	private int textAlignFlags = 0;
	private int textColor;
	/**
	 * Set by setDither; when true, save() maps the data source bounds instead of the viewport.
	 */
	private boolean viewBoxSet = false;
	private MapMode mapMode = MapMode.MM_TEXT;
	/**
	 * When true, drawPath tiles tileBitmap instead of filling with fillPaint; drawBitmap sets it
	 * and setPaint clears it.
	 */
	private boolean usingPattern = false;
	private Bitmap tileBitmap = null;
	private Rect viewport ; 
	private DataReader dataSource = null;
	/**
	 * Reused buffer for canvas matrix values in drawPathWithFlag, so strokes allocate no array.
	 */
	private float[] matrixValues = new float[9];
	/**
	 * Canvas pixels per mapped unit, recomputed by setBitmap and save().
	 */
	private float scaleX = 1, scaleY = 1;
	/**
	 * Origins and extents stay null until lineTo, moveTo, strokeRect and fillRect set them; save()
	 * uses them only when non-null.
	 */
	private Point viewportOrigin = null;
	private Point windowOrigin = null;
	private Rect viewportExtent = null;

	private Rect windowExtent = null;
	
	public GraphicsRenderer(DataReader source, RenderConfig defaultFill) {
		objectTable = new SparseArray<>();
		stateStack = new Stack<>();
		this.dataSource = source;
		renderConfig = defaultFill;
	}

	@Override
	public final RenderConfig getFill() {
		return renderConfig;
	}
	/**
	 * Copies the bounds held by dataSource into offset, truncated to int. dataSource must be a
	 * StreamReader or the cast throws. When the left edge equals viewport.right, or the top
	 * equals viewport.bottom, the far edge is pushed out by 10 units.
	 */
	private void fillRectFromSource(Rect offset){
		offset.left = (int) ((StreamReader) dataSource).minX;
		offset.top = (int) ((StreamReader) dataSource).minY;
		offset.right = (int) ((StreamReader) dataSource).maxX;
		offset.bottom = (int) ((StreamReader) dataSource).maxY;
		if (offset.left == viewport.right) {
			offset.right += 10;
		}
		if (offset.top == viewport.bottom) {
			offset.bottom += 10;
		}
	}

	/**
	 * Callers save the paint color first and restore it after drawing, because BLACK, WHITE and
	 * NOP overwrite it here.
	 */
	private void applyRasterOp(Paint paint) {
		switch (rasterOp) {
		case R2_XORPEN:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
			break;
		case R2_NOTCOPYPEN:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			break;
		case R2_BLACK:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(Color.BLACK);
			break;
		// NOP takes the stroke paint's color, so a fill drawn under NOP uses the current pen
		// color.
		case R2_NOP:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(strokePaint.getColor());
			break;
		case R2_WHITE:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(Color.WHITE);
			break;
		case R2_COPYPEN:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(paint.getColor());
			break;
		default:
			// unsupported raster operations paint in black
			paint.setColor(Color.BLACK);
			break;
		}
	}

	private boolean isPathClipped(Path path) {
		// A path counts as clipped only when clipping is on (setAntiAlias), a clip path exists and
		// the path is not the clip path itself.
		boolean clipped = clipEnabled && clipPath != null && clipPath != path;
		return clipped;
	}

	@Override
	public final void fillPath(Path path) {

		// Appends to the clip path and draws nothing, so while clipping is on, drawn paths collect
		// into the clip path.
		clipPath.addPath(path);
	}

	@Override
	public final void clipRect(Rect rect) {
		// The rect is mapped into pixel space and tested against the canvas; if they do not meet,
		// the existing clip is kept.
		final Matrix matrix = canvas.getMatrix();
		final RectF edges = new RectF(rect);
		matrix.mapRect(edges);
		if (RectF.intersects(edges,
				new RectF(0, 0, canvas.getWidth(), canvas.getHeight()))) {
			//is in the screen raster
			canvas.clipRect(rect, Region.Op.REPLACE); 
		}
	}

	@Override
	public void drawGlyph(RasterData data, int count, float plain_angle, float angle) {

			// count and both angle arguments are not used; rotation comes from the angle and
			// rotation fields.
			drawTextScaled(data, 1);
		
	}	

	public final void drawTextScaled(RasterData data, float factor) {
		// Center takes precedence over right; with neither flag the text is left-aligned.
		if ((textAlignFlags & TextConstants.TextAlignment.TA_CENTER.getValue()) != 0) {
			textPaint.setTextAlign(Paint.Align.CENTER);
		} else if ((textAlignFlags & TextConstants.TextAlignment.TA_RIGHT.getValue()) != 0) {
			textPaint.setTextAlign(Paint.Align.RIGHT);
		} else {
			textPaint.setTextAlign(Paint.Align.LEFT);
		}
		int y;
		// Baseline draws at origin y, and bottom raises the text by the font's bottom metric.
		// Otherwise y moves down by the text size; for example, origin y 100 with size 20 gives y
		// 120.
		if ((textAlignFlags & TextConstants.TextAlignment.TA_BASELINE.getValue()) != 0) {
			y = data.origin.y;
		} else if ((textAlignFlags & TextConstants.TextAlignment.TA_BOTTOM.getValue()) != 0) {
			y = (int) (data.origin.y - textPaint.getFontMetrics().bottom);
		} else {
			y = (int) (data.origin.y + textPaint.getTextSize());
		}
		// The matrix is saved before rotating and restored at the end, so the rotation affects
		// only this text.
		final Matrix matrix = canvas.getMatrix();
		// Rotating by 360 minus the value is a counter-clockwise turn by the value; angle 90 gives
		// a 270 degree clockwise turn.
		if (angle % 360 != 0) {
			canvas.rotate(360-angle,data.origin.x,data.origin.y);
		}
		if (rotation % 360 != 0) {
				canvas.rotate(360-rotation,data.origin.x,data.origin.y);
		}
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		Rect bounds = new Rect(); 
		textPaint.getTextBounds(data.getLabel(), 0,
				data.getLabel().length(), bounds);
		float[] result = new float[1];
		if (data.getLabel().length() > 0) {
			textPaint.getTextWidths(
					data.getLabel().charAt(data.getLabel().length() - 1)
							+ "", result);
		}
		// Any factor scales the size only for this draw; the original size is restored afterwards.
		final float currentSize = textPaint.getTextSize();
		if (factor != 1) {
			textPaint.setTextSize(currentSize * factor);
		}
		// With per-character advances, each x is the previous x plus the next entry of lengths,
		// all on the same y. Origin x 10 and lengths 5, 7 for three characters give x 10, 15, 22.
		if (data.total > 0) {
			float[] posCache = new float[data.getLabel().length() * 2];
			posCache[0] = data.origin.x;
			posCache[1] = y;
			for (int i = 2; i < posCache.length; i+=2) {
				posCache[i] = posCache[i-2] + data.lengths[i/2-1];
				posCache[i+1] = y;
			}			
			canvas.drawPosText(data.getLabel(),posCache, textPaint);
		} else {
			canvas.drawText(data.getLabel(), data.origin.x, y,
					textPaint);
		}
		textPaint.setTextSize(currentSize);
		canvas.setMatrix(matrix);
	}

	@Override
	public final void strokePath(Path path) {
		// Goes through drawPath, the fill routine, with clipping honoured.
		drawPath(path, false);
	}

	@Override
	public final void drawPath(Path path, boolean ignoreClip) {
		if (path == null) {
			LogUtil.c("fill: path is null!");
			return;
		}
		// Clipped paths go to the clip path instead of the canvas unless ignoreClip is set.
		if (isPathClipped(path) && !ignoreClip) {
			fillPath(path);
			return;
		}
		if (!usingPattern) {
			if (transform != null) {
				// Transforms the caller's path in place.
				path.transform(transform);
			}
			final int fillColor = fillPaint.getColor();
			applyRasterOp(fillPaint);
			fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			canvas.drawPath(path, fillPaint);
			fillPaint.setColor(fillColor);
		} else if (tileBitmap != null) {
			canvas.save();
			try {
				canvas.clipPath(path);
				Matrix matrix = canvas.getMatrix();
				RectF bounds = new RectF();
				path.computeBounds(bounds, true);
				matrix.mapRect(bounds);
				// Math.max keeps both sizes at least 1, since createBitmap rejects zero sizes.
				Bitmap canvasBitmap = Bitmap.createBitmap(Math.max(1, (int) bounds.width()),
						Math.max(1, (int) bounds.height()), renderConfig.getBitmapConfig());
				try {
					Canvas canvas1 = new Canvas(canvasBitmap);
					Rect rect = new Rect();
					// do the tile
					for (int x = 0; x < canvasBitmap.getWidth(); x += tileBitmap
							.getWidth()) {
						for (int y = 0; y < canvasBitmap.getHeight(); y += tileBitmap
								.getHeight()) {
							rect.left = x;
							rect.right = x + tileBitmap.getWidth();
							rect.top = y;
							rect.bottom = y + tileBitmap.getHeight();
							canvas1.drawBitmap(tileBitmap, null, rect, null);
						}
					}
					// The bounds are already in pixels, so the identity matrix places the bitmap;
					// restore() below brings back the matrix and clip.
					canvas.setMatrix(new Matrix());
					canvas.drawBitmap(canvasBitmap, null, new Rect(
							(int) Math.floor(bounds.left), (int) Math
									.floor(bounds.top), (int) Math
									.ceil(bounds.right), (int) Math
									.ceil(bounds.bottom)), null);
				} finally {
					// Recycled even if drawing throws.
					canvasBitmap.recycle();
				}
			} finally {
				canvas.restore();
			}
		}
	}

	

	@Override
	public final int getArcDirection() {
		return arcDirection;
	}

	@Override
	public final Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public final Paint getPaint() {
		return fillPaint;
	}

	@Override
	public final Canvas getCanvas() {
		return canvas;
	}

	@Override
	public final Path getPath() {
		return pathCache;
	}

	@Override
	public final Path.FillType getFillType() {
		return fillType;
	}

	@Override
	public final int getAlpha() {
		return alpha;
	}

	@Override
	public final MapMode getStroke() {
		return mapMode;
	}

	@Override
	public final Path getClipPath() {
		return clipPath;
	}

	@Override
	public final Matrix getMatrix() {
		return transform;
	}

	@Override
	public final void setBitmap(Bitmap canvasBitmap) {
		// Requires viewport to be set, since the scale divides by its size and save() copies it.
		// Clip path, path cache, fill type and paints are then reset to defaults.
		bitmap = canvasBitmap;
		canvas = new Canvas(bitmap);
		Paint paint = new Paint(); // init background
		paint.setColor(Color.TRANSPARENT); // clear the background
		canvas.drawPaint(paint);
		// save() starts every mapping from a copy of this untouched matrix.
		baseMatrix = canvas.getMatrix();
		scaleX = (float) canvas.getWidth() / viewport.width();
		scaleY = (float) canvas.getHeight() / viewport.height();
		this.save();
		clipPath = null;
		pathCache = null;		
		fillType = Path.FillType.EVEN_ODD;
		strokePaint = new Paint();
		strokePaint.setColor(Color.BLACK);
		strokePaint.setDither(false);
		strokePaint.setStyle(Paint.Style.STROKE);
		
		fillPaint = new Paint();
		fillPaint.setColor(Color.BLACK);
		
		textPaint = new TextPaint();		
		textPaint.setColor(Color.BLACK);
		reset();
	}

	@Override
	public final boolean isVisible() {
		return clipEnabled;
	}

	@Override
	public final MetafileObject getItem(int idx) {
		return objectTable.get(idx);
	}

	@Override
	public final void reset() {
		// The identity matrix is set briefly so the clip covers the whole bitmap in pixels,
		// whatever the current mapping.
		final Matrix matrix = canvas.getMatrix();
		canvas.setMatrix(new Matrix());
		canvas.clipRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()),
				Region.Op.REPLACE);
		canvas.setMatrix(matrix);
	}

	@Override
	public final void save() {
		// The canvas matrix moves the mapped rect's top-left corner to 0,0 and then scales the
		// rect to fill the canvas. Viewport (100,50)-(300,150) on a 400 by 200 canvas gives offset
		// -100,-50 and scale 2, so (300,150) lands on (400,200).
		final Matrix m = new Matrix(baseMatrix);
		float w = 1, h = 1;
		Rect r = new Rect(viewport);
		int offset_x = -r.left;
		int offset_y = -r.top;
		if (viewBoxSet) {
			fillRectFromSource(r);
			offset_x = -r.left;
			offset_y = -r.top;
		}
		// In anisotropic mode the window to viewport extent ratio multiplies the scale. The offset
		// is divided by that ratio because translation comes before scaling: window width 200 and
		// viewport width 100 give w 2 and offset -100 becomes -50. Zero extents leave the ratio at
		// 1.
		if (mapMode == MapMode.MM_ANISOTROPIC) {
			if (windowExtent != null && viewportExtent != null) {
				if (viewportExtent.width() != 0 && windowExtent.width() != 0) {
					w = windowExtent.width() * 1.0f / viewportExtent.width();
					offset_x = (int) (offset_x / w);
				}
				if (viewportExtent.height() != 0
						&& windowExtent.height() != 0) {
					h = (float) windowExtent.height()
							/ (float) viewportExtent.height();
					offset_y = (int) (offset_y / h);
				}
			} else if (!this.viewBoxSet) {
				// Reached only when exactly one extent is set. The source bounds replace the rect
				// if they are under half the viewport in both width and height.
				Rect rect = new Rect();
				fillRectFromSource(rect);
				if (rect.width() < r.width() / 2.0F
						&& rect.height() < r.height() / 2.0F) {
					if (windowExtent != null || viewportExtent != null) {
						r = rect;
						offset_x = -r.left;
						offset_y = -r.top;
					}
				}
			}
		} else {
			// Viewport origin and extent take precedence over window origin and extent; the rect
			// spans from the origin to the origin plus the extent size.
			if (viewportOrigin != null && viewportExtent != null) {
				r.left = viewportOrigin.x;
				r.top = viewportOrigin.y;
				r.right = viewportOrigin.x + viewportExtent.width();
				r.bottom = viewportOrigin.y + viewportExtent.height();
				offset_x = -r.left;
				offset_y = -r.top;
			} else if (windowOrigin != null && windowExtent != null) {
				r.left = windowOrigin.x;
				r.top = windowOrigin.y;
				r.right = windowOrigin.x + windowExtent.width();
				r.bottom = windowOrigin.y + windowExtent.height();
				offset_x = -r.left;
				offset_y = -r.top;
			}
		}
		this.scaleX = canvas.getWidth() / (float) r.width();
		this.scaleY = canvas.getHeight() / (float) r.height();
		m.postTranslate(offset_x, offset_y);
		m.postScale(scaleX * w, scaleY * h);
		canvas.setMatrix(m);
	}

	@Override
	public final void restore() {
		// The clip is first reset to the full canvas. With an empty stack nothing more happens.
		this.reset();
		if (!stateStack.empty()) {
			SavedState savedState = stateStack.pop();
			// setPaint also clears usingPattern, so a pattern fill does not survive a restore.
			setPaint(((GraphicsRenderer) savedState).fillPaint);
			strokePaint = ((GraphicsRenderer) savedState).strokePaint;
			textPaint = savedState.textPaint;
			canvas.setMatrix(savedState.matrix);
			// The saved bounds are in the saved matrix's local coordinates, so the matrix is set
			// before they are applied.
			canvas.clipRect(savedState.clipBounds);
			clipPath = ((GraphicsRenderer) savedState).clipPath;
			transform = ((GraphicsRenderer) savedState).transform;
			fillType = ((GraphicsRenderer) savedState).fillType;
		}
	}

	@Override
	public final void flush() {
		SavedState savedState = new SavedState();
		savedState.setPaint(fillPaint);
		((GraphicsRenderer) savedState).strokePaint = strokePaint;
		savedState.textPaint = textPaint;
		// getMatrix returns a copy, so the saved matrix does not follow later canvas changes.
		savedState.matrix = canvas.getMatrix();
		savedState.clipBounds = canvas.getClipBounds();
		((GraphicsRenderer) savedState).clipPath = clipPath;
		((GraphicsRenderer) savedState).transform = transform;
		((GraphicsRenderer) savedState).fillType = fillType;

		stateStack.push(savedState);
	}

	@Override
	public final int indexOf(MetafileObject blip) {
		// Finds the lowest index from 0 to the highest key that is absent or null, stores blip
		// there and returns it. If none is free it uses the highest key plus 1. Keys 0,1,3 give 2,
		// keys 0,1,2 give 3, and an empty table gives 0.
		int i = 0;
		int n = objectTable.size();
		if (n > 0) {
			// SparseArray keeps keys sorted, so the last key is the highest.
			i = objectTable.keyAt(n - 1);
		}
		int result = -1;
		for (int j = 0; j <= i; j++) {
			if (objectTable.indexOfKey(j) < 0 || objectTable.get(j) == null) {
				result = j;
				break;
			}
		}
		if (result < 0) {
			result = i + 1;
		}
		i = result;
		setItem(i, blip);
		return i;
	}

	@Override
	public final void setItem(int idx, MetafileObject blip) {
		objectTable.put(idx, blip);
	}

	@Override
	public final void setAlpha(int direction) {
		arcDirection = direction;
	}

	@Override
	public final void setColor(int color) {
		backgroundColor = color;
	}

	@Override
	public final void setFlags(int flags) {
		this.flags = flags;
	}

	@Override
	public final void drawRect(Rect rect) {
		// Stores the viewport that setBitmap and save() map onto the canvas.
		this.viewport = rect; 
	}

	@Override
	public final void setPaint(Paint paint) {
		this.fillPaint = paint;
		usingPattern = false;
	}

	@Override
	public final void drawBitmap(Bitmap bitmap) {
		tileBitmap = bitmap;
		usingPattern = true;
	}

	@Override
	public final void appendPath(Path path) {
		pathCache = path;
	}

	@Override
	public final void setFillType(Path.FillType fillType) {
		this.fillType = fillType;
	}

	@Override
	public final void setDither(boolean dither) {
		// The argument is ignored, and nothing shown sets the flag back to false.
		viewBoxSet = true;
	}

	@Override
	public final void setStrokeCap(int value) {
		alpha = value;
	}

	@Override
	public final void setStroke(MapMode stroke) {
		// A null mode falls back to MM_TEXT.
		mapMode = (stroke == null) ? MapMode.MM_TEXT : stroke;
	}

	@Override
	public final void clipPath(Path path) {
		clipPath = path;
	}

	@Override
	public final void setMatrix(Matrix matrix) {
		transform = matrix;
	}

	@Override
	public final void setAntiAlias(boolean antiAlias) {
		clipEnabled = antiAlias;
	}

	@Override
	public final void drawWithPaint(Paint strokePaint) {
		this.strokePaint = strokePaint;
	}

	@Override
	public final void setPen(RasterOp op) {
		rasterOp = op;
	}

	@Override
	public final void setLayer(int alignFlags) {
		textAlignFlags = alignFlags;
	}

	@Override
	public final void setMode(int color) {
		textColor = color;
	}

	@Override
	public final void setStrokeWidth(float widthMM) {
		rotation = widthMM;
	}

	@Override
	public final void setTextPaint(TextPaint paint) {
		textPaint = paint;
	}

	@Override
	public final void setScale(float angle) {
		this.angle = angle;
	}

	@Override
	public final void moveTo(Point target) {
		windowOrigin = target;
	}

	@Override
	public final void fillRect(Rect rect) {
		windowExtent = rect;
	}

	@Override
	public final void lineTo(Point target) {
		viewportOrigin = target;
	}

	@Override
	public final void strokeRect(Rect rect) {
		viewportExtent = rect;
	}

	@Override
	public final void fillPathOnly(Path path) {
		// Goes through drawPathWithFlag, the stroke routine, with clipping honoured.
		drawPathWithFlag(path, false);
	}
	@Override
	public final void drawPathWithFlag(Path path, boolean ignoreClip) {
		if (path == null) {
			LogUtil.c("stroke: path is null!");
			return;
		}
		if (isPathClipped(path) && !ignoreClip) {
			fillPath(path);
			return;
		}
		// A transparent stroke color skips drawing entirely, including the path transform.
		if (strokePaint.getColor() != Color.TRANSPARENT) {
			if (transform != null) {
				path.transform(transform);
			}
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			strokePaint.setDither(false);
			final int strokeColor = strokePaint.getColor();
			applyRasterOp(strokePaint);
			// If the stroke is under one pixel on both axes, its width becomes one over the
			// smaller scale so it draws at about one pixel. Scale 0.5 with width 1 gives width 2.
			// The new width stays on the paint, since only the color is restored.
			if (strokePaint.getStrokeWidth() > 0) {
				float unit = strokePaint.getStrokeWidth();
				canvas.getMatrix().getValues(matrixValues);
				// the x y scaling
				if (matrixValues[0] * unit < 1 && matrixValues[4] * unit < 1) {
					float x = Math.min(matrixValues[0], matrixValues[4]);
					strokePaint.setStrokeWidth(1.0f / x);
				}
			}
			canvas.drawPath(path, strokePaint);
			strokePaint.setColor(strokeColor);
		}
	}

}
