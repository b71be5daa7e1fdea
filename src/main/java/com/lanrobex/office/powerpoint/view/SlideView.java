package com.lanrobex.office.powerpoint.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;

import com.lanrobex.shapes.ColorChoice;
import com.lanrobex.shapes.ColorOverlay;
import com.lanrobex.shapes.ColorSource;
import com.lanrobex.shapes.ComplexValue;
import com.lanrobex.shapes.DocumentContext2;
import com.lanrobex.shapes.GroupRenderer;
import com.lanrobex.shapes.ShaderPainter;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * One slide view, made of master, layout and slide shape rendering
 *
 */
@KeepName
public class SlideView {
	/**
	 * Parent of this view
	 */
	private DocumentContext2 document;

	/**
	 * Master shape rendering
	 */
	private GroupRenderer masterLayer;

	/**
	 * Layout shape rendering
	 */
	private GroupRenderer layoutLayer;

	/**
	 * Slide shape rendering
	 */
	private GroupRenderer slideLayer;

	/**
	 * Background fill of the slide
	 */
	private ComplexValue canvasRenderer;

	/**
	 * Paint used to fill the slide rect
	 */
	private Paint paint;

	/**
	 * Slide note
	 */
	private SpannableStringBuilder note;

	/**
	 * Color choice applied over the slide colors
	 */
	private ColorChoice scaleOptions;

	/**
	 * Slide rect
	 */
	private Rect slideRect;

	/**
	 * Create a new view
	 * 
	 * @param document
	 *            parent document
	 * @param masterLayer
	 *            master layer shape rendering
	 * @param layoutLayer
	 *            layout rendering
	 * @param slideLayer
	 *            slide rendering
	 */
	public SlideView(DocumentContext2 document, GroupRenderer masterLayer,
			GroupRenderer layoutLayer, GroupRenderer slideLayer) {
		this.document = document;
		this.masterLayer = masterLayer;
		this.layoutLayer = layoutLayer;
		this.slideLayer = slideLayer;
		// slideRect is computed once here and again only in reset(), so it follows scaling changes
		// only after reset().
		this.updateSlideRect();
		// Paint used to fill the rect
		this.paint = new Paint();
	}

	/**
	 * Get parent document
	 */
	public final DocumentContext2 getDocument() {
		return this.document;
	}

	/**
	 * Get local view width
	 */
	public final int getScaledWidth() {
		// Scaled values use emuToPixels, while the getActual methods use emuToBasePixels. Both
		// truncate toward zero when cast to int.
		return (int) slideLayer.getContext().emuToPixels(
				this.document.getRelationshipsWriter().getPageHeight());
	}

	/**
	 * Get slide actual width in base pixels
	 */
	@Keep
	public int getActualSlideWidth() {
		return (int) slideLayer.getContext()
				.emuToBasePixels(
						this.document.getRelationshipsWriter().getPageHeight());
	}

	/**
	 * Get local view height
	 */
	public final int getScaledHeight() {
		return (int) slideLayer.getContext().emuToPixels(
				this.document.getRelationshipsWriter().getTopMargin());
	}

	/**
	 * Get slide actual height in base pixels
	 */
	@Keep
	public int getActualSlideHeight() {
		return (int) slideLayer.getContext()
				.emuToBasePixels(
						this.document.getRelationshipsWriter().getTopMargin());
	}

	/**
	 * Prepare view for rendering by updating the layers
	 */
	public final void prepare() {
		// Master layer
		this.masterLayer.updateTransform();
		// Layout layer
		this.layoutLayer.updateTransform();
		// Slide layer
		this.slideLayer.updateTransform();
	}

	/**
	 * Draw slide to a canvas
	 * 
	 * @param c
	 *            canvas
	 */
	protected final void drawSlide(Canvas c) {
		this.drawOnCanvas(c);
	}

	/**
	 * Get a capture image of the slide
	 */
	@Keep
	public Bitmap getCapture() {
		// Bitmap.createBitmap throws when either size is 0 or less. RGB_565 uses 16 bits per pixel
		// and has no alpha channel.
		Bitmap bmp = Bitmap.createBitmap(this.getScaledWidth(),
				this.getScaledHeight(), Bitmap.Config.RGB_565);
		this.drawOnCanvas(new Canvas(bmp));
		return bmp;
	}

	/**
	 * Draw on a canvas. If there is a background fill it is drawn first, then
	 * master and layout are drawn, then slide
	 * 
	 * @param c
	 */
	@Keep
	public void drawOnCanvas(Canvas c) {
		// Each step sits inside its own save/restore, so canvas state changed by one layer does
		// not carry into the next. Drawing order is background, master, layout, slide, with later
		// ones painting over earlier ones.
		c.save();
		// The background is filled only after setRenderParams gave a non-null renderer.
		if (this.canvasRenderer != null) {
			ColorSource colorSource = this.slideLayer.frame
					.getColorMap();
			// Pass current color choice to color overlay if we have
			if (this.scaleOptions != null) {
				// When a color choice is set, slide colors pass through it before the fill is
				// built.
				colorSource = new ColorOverlay(colorSource, this.scaleOptions);
			}
			// Render fill to context
			ShaderPainter.INSTANCE.applyFill(this.paint, this.canvasRenderer,
					colorSource, this.getScaledWidth(), this.getScaledHeight(),
					this.document, this.slideLayer.getContext());
			// Paint the context
			c.drawRect(this.slideRect, this.paint);
		}
		c.restore();
		c.save();
		this.masterLayer.draw(c);
		c.restore();
		c.save();
		this.layoutLayer.draw(c);
		c.restore();
		c.save();
		this.slideLayer.draw(c);
		c.restore();
	}

	/**
	 * Reset rendering of this slide
	 */
	public final void reset() {
		// Master layer
		this.masterLayer.refresh();
		// Layout layer
		this.layoutLayer.refresh();
		// Slide layer
		this.slideLayer.refresh();
		// Immediately prepare this
		this.prepare();
		// Update slide rect due to scaling
		this.updateSlideRect();
	}

	/**
	 * Update slide draw area
	 */
	private void updateSlideRect() {
		// Update slide rect
		float w = slideLayer.getContext().emuToPixels(
				this.document.getRelationshipsWriter().getPageHeight());

		float h = slideLayer.getContext().emuToPixels(
				this.document.getRelationshipsWriter().getTopMargin());

		this.slideRect = new Rect(0, 0, (int) w, (int) h);
	}

	/**
	 * Set slide background fill and color choice
	 * @param renderer
	 * @param scaleOptions
	 */
	public final void setRenderParams(ComplexValue renderer, ColorChoice scaleOptions) {
		this.canvasRenderer = renderer;
		this.scaleOptions = scaleOptions;
	}

	/**
	 * Get the note data
	 */
	@Keep
	public SpannableStringBuilder getNote() {
		return this.note;
	}

	/**
	 * Set the note data
	 * @param note
	 */
	public final void setNote(SpannableStringBuilder note) {
		this.note = note;
	}
}
