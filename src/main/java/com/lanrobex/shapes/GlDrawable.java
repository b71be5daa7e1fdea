/*
 * Base for OpenGL ES drawables tied to a ChartBase: subclasses override allocateBuffers, prepare
 * and draw, and use the static helpers to pack arrays into native-order direct buffers and to set
 * line width and colour from a fill spec. Each instance owns a DebugLog that release frees and
 * that finalize notifies before releasing.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.annotation.Nonnull;
import javax.microedition.khronos.opengles.GL10;

public abstract class GlDrawable {

	private DebugLog debugLog;
	private ChartBase source;

	public GlDrawable(@Nonnull ChartBase source) {
		this.source = source;
		debugLog = DebugLog.create();
	}

	public void release() {
		debugLog.release();
	}

	@Override
	protected void finalize( ) throws Throwable {
		try {
			if (debugLog != null) debugLog.onFinalize();
			release();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Direct, native-order storage is the form GL calls read; 3 shorts take 3 * 16 / 8 = 6 bytes.
	 * Rewinding to 0 after put lets the reader start at the first element.
	 */
	protected static ShortBuffer createShortBuffer(short[] a) {
		ByteBuffer buf = ByteBuffer.allocateDirect(a.length * Short.SIZE / Byte.SIZE);
		buf.order(ByteOrder.nativeOrder());
		ShortBuffer s = buf.asShortBuffer();// returns a new short buffer based
											// on buf's content.
		s.put(a);
		s.position(0);
		return s;
	}

	protected static FloatBuffer createFloatBuffer(float[] a) {
		ByteBuffer buf = ByteBuffer.allocateDirect(a.length * Float.SIZE / Byte.SIZE);
		buf.order(ByteOrder.nativeOrder());
		FloatBuffer fb = buf.asFloatBuffer();// returns a new float buffer based
											 // on buf's content.
		fb.put(a);
		fb.position(0);
		return fb;
	}

	protected static void applyStrokeStyle(GL10 gl, FillSpec serPr, ChartBase src) {

		LineStyleResolver solver = serPr.apply(src.getTextFormat());
		ColorChoice strokeChoice = serPr.getOutline();
		ColorSource palette = src.getPalette();
		if (strokeChoice != null) {
			palette = new ColorOverlay(palette, strokeChoice);
		}

		// The resolver's width is in EMU and is converted to pixels by the source's context.
		gl.glLineWidth(src.getContext().emuToPixels(solver.getFlagValue()));

		ComplexValue cv = solver.getShading();
		if (ComplexValue.SolidFill.class.isInstance(cv)) {
			ComplexValue.SolidFill fill = (ComplexValue.SolidFill) cv;
			int color = fill.getColor().resolve(palette);
			// Channels are 0..255 ints scaled to 0..1 floats, so 128 becomes about 0.502; any
			// shading other than a solid fill falls back to opaque mid-grey.
			gl.glColor4f(	Color.red(color) / 255f,
							Color.green(color) / 255f,
							Color.blue(color) / 255f,
							Color.alpha(color) / 255f);
		} else {
			gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
		}
	}

	public void allocateBuffers(GL10 gl) {
		debugLog.log("allocateBuffers");
	}

	public void draw(GL10 gl) {
	}

	public void prepare() {
	}
}
